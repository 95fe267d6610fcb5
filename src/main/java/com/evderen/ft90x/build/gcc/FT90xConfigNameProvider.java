/*
 * Chooses a name for a new build configuration that does not clash with existing names. It tries
 * the configuration's own name, then that name plus its single architecture, then plus its single
 * OS. As a last resort it appends a counter.
 */
package com.evderen.ft90x.build.gcc;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConfigurationNameProvider;

public class FT90xConfigNameProvider implements IConfigurationNameProvider {
	/**
	 * Static, so the count keeps climbing across every call and instance and is never reset.
	 */
	private static int configNumber = 0;

	public String getNewConfigurationName(IConfiguration configuration, String[] usedConfigurationNames) 
	{
		String configName = configuration.getName();

		if (!isArrayContains(usedConfigurationNames, configName)) 
		{
			return configName;
		}

		String[] supportedArchList = configuration.getToolChain().getArchList();

		// The architecture suffix is tried only when the toolchain lists exactly one; e.g. "Debug"
		// with arch list {"x86"} gives "Debug_x86".
		if (supportedArchList.length == 1) 
		{
			String newConfigName = configName + "_" + supportedArchList[0];

			if (!isArrayContains(usedConfigurationNames, newConfigName)) 
			{
				return newConfigName;
			}
		}

		String[] supportedOsList = configuration.getToolChain().getOSList();

		if (supportedOsList.length == 1) 
		{
			String newConfigName = configName + "_" + supportedOsList[0];

			if (!isArrayContains(usedConfigurationNames, newConfigName)) 
			{
				return newConfigName;
			}
		}

		// The counter skips used names but is never reset; e.g. the third fallback yields
		// "Debug_3" even if "Debug_1" was never taken.
		do configNumber++; while (isArrayContains(usedConfigurationNames, configName + "_" + configNumber));
		return configName + "_" + configNumber;
	}

	/**
	 * A null array, or null entries within it, count as the name being absent.
	 */
	private boolean isArrayContains(String[] usedNames, String name) 
	{
		if (usedNames != null) 
		{
			for (int i = 0; i < usedNames.length; i++) 
			{
				if (usedNames[i] != null && usedNames[i].equals(name)) 
				{
					return true;
				}
			}
		} 
		else 
		{
			return false;
		}

		return false;
	}

}
