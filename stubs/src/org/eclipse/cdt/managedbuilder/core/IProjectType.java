/* Stand-in for CDT managed build. */
package org.eclipse.cdt.managedbuilder.core;

public interface IProjectType extends IBuildObject {
	IConfiguration[] getConfigurations();

	IConfigurationNameProvider getConfigurationNameProvider();
}
