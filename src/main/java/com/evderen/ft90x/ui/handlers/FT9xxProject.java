package com.evderen.ft90x.ui.handlers;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;

/**
 * The project that an FT9xx launch runs: the selected one, its build configuration and its binary.
 */
public class FT9xxProject {
	private static final String ATTR_BUILD_CONFIG_ID = "org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR";

	/**
	 * The project of the resource selected in the workbench, or null when none is selected.
	 */
	public static IProject getProject() {
		ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection();
		if (!(selection instanceof IStructuredSelection))
			return null;
		IResource resource = Adapters.adapt(((IStructuredSelection) selection).getFirstElement(), IResource.class);
		return resource == null ? null : resource.getProject();
	}

	/**
	 * The name of the build configuration that the launch names by id, else of the project's
	 * default configuration; null when the project has no build info.
	 */
	public static String getConfigName(ILaunchConfiguration config, IProject project) {
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		if (info == null)
			return null;
		String configId = "";
		try {
			configId = config.getAttribute(ATTR_BUILD_CONFIG_ID, "");
		} catch (CoreException e) {
			e.printStackTrace();
		}
		for (IConfiguration configuration : info.getManagedProject().getConfigurations()) {
			if (configuration.getId().equals(configId))
				return configuration.getName();
		}
		return info.getDefaultConfiguration().getName();
	}

	/**
	 * The artifact name, which is the project's name.
	 */
	public static String getBinaryName(IProject project) {
		return project.getName();
	}
}
