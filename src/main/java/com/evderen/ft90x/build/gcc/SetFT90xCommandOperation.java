/*
 * Configures a newly created cross-compile project from values a custom wizard page has stored,
 * and copies starter files into it. The project name, command prefix and command path are read
 * from the page properties, and the prefix and path are also published to the CDT shared defaults.
 * For every configuration of the named project, the toolchain's prefix and path options are set,
 * the prefix is prepended to the specs-file discovery command, and earlier discovered scanner info
 * is cleared. On the first configuration that gets through the copy step, template sources are
 * copied from the toolchain directory. Build info is then saved, and scanner discovery is re-run
 * for every configuration.
 */
package com.evderen.ft90x.build.gcc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Map;

import org.eclipse.cdt.build.core.scannerconfig.CfgInfoContext;
import org.eclipse.cdt.build.core.scannerconfig.ICfgScannerConfigBuilderInfo2Set;
import org.eclipse.cdt.build.core.scannerconfig.ScannerConfigBuilder;
import org.eclipse.cdt.build.internal.core.scannerconfig.CfgDiscoveredPathManager;
import org.eclipse.cdt.build.internal.core.scannerconfig2.CfgScannerConfigProfileManager;
import org.eclipse.cdt.core.templateengine.SharedDefaults;
import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollectorCleaner;
import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredPathInfo;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredScannerInfoStore;
import org.eclipse.cdt.make.internal.core.scannerconfig2.SCProfileInstance;
import org.eclipse.cdt.make.internal.core.scannerconfig2.ScannerConfigProfileManager;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPageManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * {@link IRunnableWithProgress} that sets cross command properties of CDT project.
 */
public class SetFT90xCommandOperation implements IRunnableWithProgress {

	/**
	 * Returns without changes when the project does not exist or has no managed build info.
	 * Resource and I/O errors are printed or logged rather than thrown.
	 */
	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// Lets the template files be copied once, even though the loop visits every configuration.
		// It is set only after the whole copy block succeeds, so a failure leaves it false and the
		// next configuration tries again.
		boolean isFilesCopied = false;
		InputStream inCrt0 = null;
		InputStream inMain = null;
		InputStream inLdscript = null;

		// All three values come from the wizard page registered under this id and are cast to
		// String; the name is then used to find the project.
		String name = (String) MBSCustomPageManager.getPageProperty("com.evderen.managedbuild.gnu.cross.ft90x.build.setcFT90xCommandWizardPage",
				"crossProjectName");
		String prefix = (String) MBSCustomPageManager.getPageProperty("com.evderen.managedbuild.gnu.cross.ft90x.build.setcFT90xCommandWizardPage",
				"crossCommandPrefix");
		String path = (String) MBSCustomPageManager.getPageProperty("com.evderen.managedbuild.gnu.cross.ft90x.build.setcFT90xCommandWizardPage",
				"crossCommandPath");
		// Stores path and prefix under those keys in the shared-defaults map, then hands the whole
		// map to updateShareDefaultsMap to persist it.
		SharedDefaults.getInstance().getSharedDefaultsMap().put("path", path);
		SharedDefaults.getInstance().getSharedDefaultsMap().put("prefix", prefix);
		SharedDefaults.getInstance().updateShareDefaultsMap(SharedDefaults.getInstance().getSharedDefaultsMap());
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		// getProject returns a handle whether or not such a project exists, which is why exists()
		// is checked next.
		IProject project = root.getProject(name);
		
		if (!project.exists()) {
			return;
		}
		
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		if (info == null) {
			return;
		}

		IConfiguration[] configs = info.getManagedProject().getConfigurations();
		
		// Every configuration receives the same prefix and path.
		for (IConfiguration config : configs) {
			IToolChain toolChain = config.getToolChain();
			IOption option;
			// The option is found by its superclass id, because each configuration's toolchain
			// holds its own derived option; setOption writes the value for that configuration.
			option = toolChain.getOptionBySuperClassId("com.evderen.managedbuild.gnu.cross.ft90x.option.prefix");
			ManagedBuildManager.setOption(config, toolChain, option, prefix);
			option = toolChain.getOptionBySuperClassId("com.evderen.managedbuild.gnu.cross.ft90x.option.path");
			ManagedBuildManager.setOption(config, toolChain, option, path);
			// Holds one scanner-discovery builder info per configuration context; each entry is
			// updated and its discovered data reset.
			ICfgScannerConfigBuilderInfo2Set cbi = CfgScannerConfigProfileManager.getCfgScannerConfigBuildInfo(config);
			Map<CfgInfoContext, IScannerConfigBuilderInfo2> map = cbi.getInfoMap();
			for (CfgInfoContext c : map.keySet()) {
				IScannerConfigBuilderInfo2 bi = map.get(c);
				
				// The prefix is prepended without any check, so a run command "gcc" with prefix
				// "xyz-" becomes "xyz-gcc", and a second run would give "xyz-xyz-gcc".
				String providerId = "specsFile";
				String runCmd = bi.getProviderRunCommand(providerId);
				
				bi.setProviderRunCommand(providerId, prefix + runCmd);
				try {
					// A failed save is logged and the loop carries on with the cleanup below.
					bi.save();
				} catch (CoreException e) {
					Activator.log(e);
				}
				
				// Cleanup discovered info
				DiscoveredPathInfo pathInfo = new DiscoveredPathInfo(project);
				// Saves a new DiscoveredPathInfo for the project over the stored discovered state
				// for this context, so earlier include paths and macros no longer apply.
				InfoContext infoContext = c.toInfoContext();
				DiscoveredScannerInfoStore dsiStore = DiscoveredScannerInfoStore.getInstance();
				try {
					dsiStore.saveDiscoveredScannerInfoToState(project, infoContext, pathInfo);
				} catch (CoreException e) {
					e.printStackTrace();
				}
				CfgDiscoveredPathManager cdpManager = CfgDiscoveredPathManager.getInstance();
				// Also drops the path manager's cached discovered info for the same context.
				cdpManager.removeDiscoveredInfo(project, c);
				
				IScannerConfigBuilderInfo2 buildInfo = map.get(c);
				
				if (buildInfo != null) {
					ScannerConfigProfileManager scpManager = ScannerConfigProfileManager.getInstance();
					String profileId = buildInfo.getSelectedProfileId();
					// Looks up the profile selected for this context; only collectors that
					// implement IScannerInfoCollectorCleaner have their collected data deleted.
					SCProfileInstance profileInstance = scpManager.getSCProfileInstance(project, infoContext, profileId);
					IScannerInfoCollector collector = profileInstance.getScannerInfoCollector();
					if (collector instanceof IScannerInfoCollectorCleaner) {
						((IScannerInfoCollectorCleaner) collector).deleteAll(project);
					}
				}
			
			}
			
			if (!isFilesCopied) {
				
				// The project type's base id decides which templates are copied; the console
				// prints below only report ids.
				IProjectType pType = config.getProjectType();
				System.out.println(config.getBaseId());
				System.out.println(pType.getName());
				System.out.println(pType.getBaseId());
					
				// These are folder handles only; missing folders are created before any file is
				// written into them.
				IFolder folder_inc = project.getFolder("Includes");
				IFolder folder_src = project.getFolder("Sources");
				IFolder folder_scr = project.getFolder("Scripts");
				IFile crt0File = folder_src.getFile("crt0.S");
				IFile mainFile = folder_src.getFile("main.c");
				IFile ldscriptFile = folder_scr.getFile("ldscript.ld");
				try {
					if (!folder_inc.exists()) {
						folder_inc.create(IResource.NONE, true, null);
					}
					if (!folder_src.exists()) {
						folder_src.create(IResource.NONE, true, null);
					}
					if (!folder_scr.exists()) {
						folder_scr.create(IResource.NONE, true, null);
					}
					// Templates are read from eclipse/templates under the directory named by the
					// FT90X_TOOLCHAIN environment variable.
					String build_path = System.getenv().get("FT90X_TOOLCHAIN");
					if (build_path == null) throw new IOException("FT90X_TOOLCHAIN is not set");
					build_path += "/eclipse/templates";
					// The check is on the lower-cased id, so any type whose id contains ".d2xx"
					// gets the D2XX startup and main templates plus two default config include
					// files; existing include files are left as they are.
					if (pType.getBaseId().toLowerCase().contains(".d2xx")) {
						inCrt0 = new FileInputStream(new File(build_path+"/crt0_D2XX.S"));
						inMain = new FileInputStream(new File(build_path+"/main_D2XX.c"));
						InputStream inInc900 = new FileInputStream(new File(build_path+"/ft900_d2xx_default_config.inc"));
						InputStream inInc930 = new FileInputStream(new File(build_path+"/ft930_d2xx_default_config.inc"));
						IFile Inc900File = folder_inc.getFile("ft900_d2xx_default_config.inc");
						IFile Inc930File = folder_inc.getFile("ft930_d2xx_default_config.inc");
						if (!Inc900File.exists()) {
							Inc900File.create(inInc900, IResource.NONE, null);	
						}
						if (!Inc930File.exists()) {
							Inc930File.create(inInc930, IResource.NONE, null);
						}
						inInc900.close();
						inInc930.close();
						System.out.println("Toolchain: " + toolChain.getBaseId());
						for (ITool tool : toolChain.getTools()) {
							System.out.println("Tool: " + tool.getBaseId());
						}
					} else if (  pType.getBaseId().equals("com.evderen.managedbuild.target.gnu.cross.ft90x.dlog.exe")
							  || pType.getBaseId().equals("com.evderen.ft90x.build.gcc.proj.custom.base")) {
						// This branch selects the DLOG startup and main templates.
						inCrt0 = new FileInputStream(new File(build_path+"/crt0_DLOG.S"));
						inMain = new FileInputStream(new File(build_path+"/main_DLOG.c"));
						System.out.println("Toolchain: " + toolChain.getBaseId());
						for (ITool tool : toolChain.getTools()) {
							System.out.println("Tool: " + tool.getBaseId());
						}
					} else {
						// Any other type gets only a main.c template, and inCrt0 stays null.
						inMain = new FileInputStream(new File(build_path+"/main.c"));
					}
					if (   !pType.getBaseId().equals("com.evderen.managedbuild.target.gnu.cross.ft90x.exe")
						&& !pType.getBaseId().equals("com.evderen.ft90x.build.gcc.ft9xxproj.base")) {
						// For these types the linker script is opened, and crt0.S and ldscript.ld
						// are created only if they do not exist yet, crt0.S only from an opened template.
						inLdscript = new FileInputStream(new File(build_path+"/ldscript.ld"));	
						
						if (inCrt0 != null && !crt0File.exists()) {
							crt0File.create(inCrt0, IResource.NONE, null);	
						}
						if (!ldscriptFile.exists()) {
							ldscriptFile.create(inLdscript, IResource.NONE, null);	
						}
					}
					// main.c is written only when a template stream was opened and the file does
					// not exist yet, so a main.c the user already has is never overwritten.
					if (inMain != null && !mainFile.exists()) {
						mainFile.create(inMain, IResource.NONE, null);	
						// Reads the newly created file back into memory in 1024-byte chunks so its
						// text can be edited.
						InputStream is = mainFile.getContents();
						ByteArrayOutputStream result = new ByteArrayOutputStream();
						byte[] buffer = new byte[1024];
						int length;
						while ((length = is.read(buffer)) != -1) {
						    result.write(buffer, 0, length);
						}
						is.close();
						// Stamp the current date into the template's {DATE} placeholder
						String content =  result.toString("UTF-8");
						// The braces are escaped because replaceAll takes a regex;
						// LocalDate.toString yields the ISO yyyy-MM-dd form.
						content = content.replaceAll("\\{DATE\\}", LocalDateTime.now().toLocalDate().toString());
						is = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
						// Replaces the file's contents with the text that now has the date stamped
						// in.
						mainFile.setContents(is, IResource.NONE, null);
						is.close();
					}
					if (inCrt0 != null) inCrt0.close();
					if (inLdscript != null) inLdscript.close();
					if (inMain != null) inMain.close();
					isFilesCopied = true;
				} catch (CoreException | IOException e) {
					// Only printed; isFilesCopied stays false, so the copy is tried again for the
					// next configuration.
					e.printStackTrace();
				}
				
				
				
			}
		}
		// Persists the option values set above; the true argument forces the save.
		ManagedBuildManager.saveBuildInfo(project, true);
		for (IConfiguration config : configs) {
			// Runs scanner discovery again for each configuration, so the prefixed specs command
			// fills the cleared discovered info.
			ScannerConfigBuilder.build(config, ScannerConfigBuilder.PERFORM_CORE_UPDATE, new NullProgressMonitor());
		}
	}
}
