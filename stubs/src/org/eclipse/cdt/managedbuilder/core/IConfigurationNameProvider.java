/* Stand-in for CDT managed build. */
package org.eclipse.cdt.managedbuilder.core;

public interface IConfigurationNameProvider {
	String getNewConfigurationName(IConfiguration configuration, String[] usedConfigurationNames);
}
