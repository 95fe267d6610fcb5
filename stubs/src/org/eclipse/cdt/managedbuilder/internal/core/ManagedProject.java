/*
 * Stand-in for CDT's managed project and its build info (org.eclipse.cdt.managedbuilder.internal.core):
 * the project's configurations, kept in the project's .cproject as the ids of its configurations
 * and the values of the options that it sets.
 */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;

/**
 * The .cproject is written here as a Java properties file in XML, unlike CDT, whose .cproject
 * holds the project description's storage modules and full build settings.
 */
public class ManagedProject implements IManagedBuildInfo, IManagedProject {
	private static final Random NUMBERS = new Random();
	private final IProject owner;
	private final List<Configuration> configurations = new ArrayList<>();

	private ManagedProject(IProject owner) {
		this.owner = owner;
	}

	public ManagedProject(IProject owner, IProjectType type) {
		this(owner);
		for (IConfiguration extension : type.getConfigurations())
			configurations.add(new Configuration((Configuration) extension, owner,
					Integer.toString(NUMBERS.nextInt(Integer.MAX_VALUE))));
	}

	private static File file(IProject project) {
		return new File(project.getLocation().toFile(), ".cproject");
	}

	public static ManagedProject load(IProject project) throws IOException {
		if (!file(project).isFile())
			return null;
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(file(project))) {
			settings.loadFromXML(in);
		}
		ManagedProject info = new ManagedProject(project);
		for (String id : settings.getProperty("configurations").split(",")) {
			int dot = id.lastIndexOf('.');
			Configuration extension = (Configuration) ManagedBuildManager.getExtensionObject(id.substring(0, dot));
			Configuration configuration = new Configuration(extension, project, id.substring(dot + 1));
			info.configurations.add(configuration);
			for (HoldsOptions holder : configuration.getHolders())
				for (String key : settings.stringPropertyNames())
					if (key.startsWith(holder.getId() + "/")) {
						Option option = (Option) holder.getOptionBySuperClassId(key.substring(key.indexOf('/') + 1));
						holder.setOption(option, option.parse(settings.getProperty(key)));
					}
		}
		return info;
	}

	public void save() throws IOException {
		Properties settings = new Properties();
		List<String> ids = new ArrayList<>();
		for (Configuration configuration : configurations) {
			ids.add(configuration.getId());
			for (HoldsOptions holder : configuration.getHolders())
				for (IOption option : holder.ownOptions())
					settings.setProperty(holder.getId() + "/" + option.getBaseId(), ((Option) option).format());
		}
		settings.setProperty("configurations", String.join(",", ids));
		try (OutputStream out = new FileOutputStream(file(owner))) {
			settings.storeToXML(out, "Managed build settings");
		}
	}

	public IManagedProject getManagedProject() {
		return this;
	}

	/**
	 * Always the first configuration here, whereas CDT keeps a default configuration that can be
	 * changed.
	 */
	public IConfiguration getDefaultConfiguration() {
		return configurations.get(0);
	}

	public IConfiguration[] getConfigurations() {
		return configurations.toArray(new IConfiguration[0]);
	}
}
