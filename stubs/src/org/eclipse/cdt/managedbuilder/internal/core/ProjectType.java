/* Stand-in for CDT's managed build model, read from the registry's buildDefinitions. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConfigurationNameProvider;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.core.runtime.IConfigurationElement;

public class ProjectType extends BuildObject implements IProjectType {
	private final List<IConfiguration> configurations = new ArrayList<>();

	public ProjectType(IConfigurationElement element) {
		super(element);
		for (IConfigurationElement child : children("configuration"))
			configurations.add(new Configuration(child, this));
	}

	public IConfiguration[] getConfigurations() {
		return configurations.toArray(new IConfiguration[0]);
	}

	public IConfigurationNameProvider getConfigurationNameProvider() {
		return (IConfigurationNameProvider) extension("configurationNameProvider");
	}
}
