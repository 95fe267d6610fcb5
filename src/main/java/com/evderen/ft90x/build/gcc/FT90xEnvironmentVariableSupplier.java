/*
 * Supplies build environment variables for FT90x configurations. One is a PATH entry built from
 * the toolchain's path option, pointing at the tools and cygwin bin directories under a common
 * root. The other is a fixed CYGWIN setting. getVariables returns both, while getVariable answers
 * only for a recognised name.
 */
package com.evderen.ft90x.build.gcc;

import java.io.File;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider;
import org.eclipse.core.runtime.Platform;

public class FT90xEnvironmentVariableSupplier implements IConfigurationEnvironmentVariableSupplier 
{
	public IBuildEnvironmentVariable getVariable(String variableName, IConfiguration configuration, IEnvironmentVariableProvider provider) 
	{
		// Names are compared case-insensitively on Windows and exactly elsewhere; unrecognised
		// names get null.
		if (PathEnvironmentVariable.isVar(variableName)) 
		{
			if (variableName.equalsIgnoreCase(CygwinEnvironmentVariable.name))
				return new CygwinEnvironmentVariable();
			return PathEnvironmentVariable.create(configuration);
		}

		return null;
	}

	public IBuildEnvironmentVariable[] getVariables(IConfiguration configuration, IEnvironmentVariableProvider provider) 
	{
		IBuildEnvironmentVariable path = PathEnvironmentVariable.create(configuration);
		IBuildEnvironmentVariable cygwin = new CygwinEnvironmentVariable();
		
		if (path != null) 
		{
			return new IBuildEnvironmentVariable[] { path, cygwin };
		}

		return new IBuildEnvironmentVariable[] { cygwin };
	}

	/**
	 * Holds the two candidate directories computed by create. Whether they exist is checked only
	 * when the value is read.
	 */
	private static class PathEnvironmentVariable implements IBuildEnvironmentVariable
	{
		public static String name = "PATH";

		private File bindir;
		private File cygwinbin;

		private PathEnvironmentVariable(File bindir, File cygwinbin) {
			this.bindir = bindir;
			this.cygwinbin = cygwinbin;
		}

		public static PathEnvironmentVariable create(IConfiguration configuration) 
		{
			IToolChain toolchain = configuration.getToolChain();
			// The option's value is expected to be a String holding a filesystem path.
			IOption option = toolchain.getOptionBySuperClassId("com.evderen.managedbuild.gnu.cross.ft90x.option.path");
			String path = (String)option.getValue();
			
			File sysroot = new File(path);

			// Step up from <root>/tools/bin to <root>
			if ("bin".equals(sysroot.getName())) {
				sysroot = sysroot.getParentFile();
			}

			// The two checks are independent, so a path that ends only in "tools" also moves up
			// one level.
			if ("tools".equals(sysroot.getName())) {
				sysroot = sysroot.getParentFile();
			}

			// Example: an option value of /opt/ft/tools/bin gives root /opt/ft, so the directories
			// are /opt/ft/tools/bin and /opt/ft/cygwin/bin. A value of /opt/ft is used as the root
			// directly.
			File bindir = new File(sysroot, "tools" + File.separator + "bin");
			File cygwinbin = new File(sysroot, "cygwin" + File.separator + "bin");

			return new PathEnvironmentVariable(bindir, cygwinbin);
		}

		public static boolean isVar(String name) 
		{
			if (Platform.getOS().equals(Platform.OS_WIN32)) 
			{
				if (name.equalsIgnoreCase(PathEnvironmentVariable.name)
						|| name.equalsIgnoreCase(CygwinEnvironmentVariable.name)) 
				{
					return true;
				}
			} 
			else 
			{
				if (name.equals(PathEnvironmentVariable.name) 
						|| name.equals(CygwinEnvironmentVariable.name)) 
				{
					return true;
				}
			}

			return false;
		}

		public String getDelimiter() {
			return File.pathSeparator;
		}

		public String getName() {
			return name;
		}

		public int getOperation() {
			return ENVVAR_PREPEND;
		}

		/**
		 * Directories that do not exist are dropped, and the delimiter is added only when both
		 * exist. If neither exists the value is an empty string; if only the cygwin one exists it
		 * appears alone, with no leading separator.
		 */
		public String getValue() {

			String result = "";

			if (bindir.isDirectory()) {
				result += bindir.getAbsolutePath();
			}

			if (bindir.isDirectory() && cygwinbin.isDirectory()) {
				result += getDelimiter();
			}

			if (cygwinbin.isDirectory()) {
				result += cygwinbin.getAbsolutePath();
			}

			return result;
		}
	}

	/**
	 * Fixed CYGWIN variable with a constant value, supplied by getVariables alongside PATH.
	 */
	private static class CygwinEnvironmentVariable implements IBuildEnvironmentVariable 
	{
		public static String name = "CYGWIN";
		public static String value = "nodosfilewarning";
		
		public String getName() {
			return name;
		}

		public int getOperation() {
			return ENVVAR_PREPEND;
		}

		public String getValue() {
			return value;
		}

		public String getDelimiter() {
			return " ";
		}
	}
}
