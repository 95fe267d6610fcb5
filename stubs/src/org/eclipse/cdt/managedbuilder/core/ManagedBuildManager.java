/*
 * Stand-in for CDT's ManagedBuildManager (org.eclipse.cdt.managedbuilder.core): reads the project
 * types, tool-chains and tools from the buildDefinitions in the extension registry, creates,
 * loads and saves a project's build info, and sets option values.
 */
package org.eclipse.cdt.managedbuilder.core;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.internal.core.BuildObject;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.HoldsOptions;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedProject;
import org.eclipse.cdt.managedbuilder.internal.core.ProjectType;
import org.eclipse.cdt.managedbuilder.internal.core.Tool;
import org.eclipse.cdt.managedbuilder.internal.core.ToolChain;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;

public class ManagedBuildManager {
	private static final QualifiedName BUILD_INFO = new QualifiedName("org.eclipse.cdt.managedbuilder.core", "buildInfo");
	private static Map<String, BuildObject> extensionObjects;
	private static List<IProjectType> projectTypes;

	private static synchronized void loadExtensions() {
		if (extensionObjects != null)
			return;
		extensionObjects = new HashMap<>();
		projectTypes = new ArrayList<>();
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.cdt.managedbuilder.core.buildDefinitions")) {
			// Only projectType, toolChain and tool elements are read here; CDT also reads
			// builders, target platforms and the other build-definition elements.
			if (element.getName().equals("projectType"))
				projectTypes.add(new ProjectType(element));
			else if (element.getName().equals("toolChain"))
				new ToolChain(element);
			else if (element.getName().equals("tool"))
				new Tool(element);
		}
	}

	public static void register(BuildObject object) {
		extensionObjects.put(object.getId(), object);
	}

	public static BuildObject getExtensionObject(String id) {
		loadExtensions();
		return extensionObjects.get(id);
	}

	public static IProjectType[] getDefinedProjectTypes() {
		loadExtensions();
		return projectTypes.toArray(new IProjectType[0]);
	}

	public static IProjectType getProjectType(String id) {
		return Arrays.stream(getDefinedProjectTypes()).filter(t -> t.getId().equals(id)).findFirst().orElse(null);
	}

	public static IManagedBuildInfo createBuildInfo(IProject project, IProjectType type) {
		IManagedBuildInfo info = new ManagedProject(project, type);
		project.setSessionProperty(BUILD_INFO, info);
		return info;
	}

	/** The build info of the resource's project; the first call of a session loads it and sends the value handlers EVENT_LOAD. */
	public static IManagedBuildInfo getBuildInfo(IResource resource) {
		IProject project = resource.getProject();
		IManagedBuildInfo info = (IManagedBuildInfo) project.getSessionProperty(BUILD_INFO);
		if (info == null) {
			try {
				info = ManagedProject.load(project);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			if (info == null)
				return null;
			project.setSessionProperty(BUILD_INFO, info);
			for (IConfiguration configuration : info.getManagedProject().getConfigurations())
				for (HoldsOptions holder : ((Configuration) configuration).getHolders())
					for (IOption option : holder.getOptions())
						if (option.getValueHandler() != null)
							option.getValueHandler().handleValue(((Configuration) configuration).getRootFolderInfo(), holder,
									option, option.getValueHandlerExtraArgument(), IManagedOptionValueHandler.EVENT_LOAD);
		}
		return info;
	}

	public static boolean saveBuildInfo(IProject project, boolean force) {
		try {
			((ManagedProject) getBuildInfo(project)).save();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The configuration or resource info argument is ignored here and the holder alone stores the
	 * value, whereas CDT passes the change to the configuration or resource info.
	 */
	public static IOption setOption(IConfiguration config, IHoldsOptions holder, IOption option, String value) {
		return ((HoldsOptions) holder).setOption(option, value);
	}

	public static IOption setOption(IResourceInfo resourceInfo, IHoldsOptions holder, IOption option, String[] value) {
		return ((HoldsOptions) holder).setOption(option, Arrays.asList(value));
	}

	public static IOption setOption(IResourceInfo resourceInfo, IHoldsOptions holder, IOption option, boolean value) {
		return ((HoldsOptions) holder).setOption(option, value);
	}
}
