/*
 * Stand-in for Eclipse's launch manager (org.eclipse.debug.internal.core): launch configuration
 * types come from the launchConfigurationTypes in the extension registry, and configurations are
 * the .launch files in the workspace's state folder of org.eclipse.debug.core.
 */
package org.eclipse.debug.internal.core;

import java.io.File;
import java.util.Arrays;
import java.util.TreeMap;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;

public class LaunchManager implements ILaunchManager {
	static File folder() {
		File folder = new File(((Workspace) ResourcesPlugin.getWorkspace()).getStateLocation("org.eclipse.debug.core"), ".launches");
		folder.mkdirs();
		return folder;
	}

	public ILaunchConfiguration[] getLaunchConfigurations() {
		File[] files = folder().listFiles((dir, name) -> name.endsWith(".launch"));
		Arrays.sort(files);
		return Arrays.stream(files).map(LaunchConfiguration::load).toArray(ILaunchConfiguration[]::new);
	}

	public ILaunchConfigurationType getLaunchConfigurationType(String id) {
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.debug.core.launchConfigurationTypes"))
			if (id.equals(element.getAttribute("id")))
				return new LaunchConfigurationType(element);
		return null;
	}

	static class LaunchConfigurationType implements ILaunchConfigurationType {
		private final IConfigurationElement element;

		LaunchConfigurationType(IConfigurationElement element) {
			this.element = element;
		}

		public String getIdentifier() {
			return element.getAttribute("id");
		}

		public String getName() {
			return element.getAttribute("name");
		}

		/** A new configuration, kept in the workspace's state folder (container null) once saved. */
		public ILaunchConfigurationWorkingCopy newInstance(IContainer container, String name) {
			return new LaunchConfiguration(name, getIdentifier(), new TreeMap<>());
		}
	}
}
