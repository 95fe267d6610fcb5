/* Stand-in for CDT's managed build model, read from the registry's buildDefinitions. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Holds only the root folder's info, whereas CDT configurations also keep folder and file infos of
 * their own.
 */
public class Configuration extends BuildObject implements IConfiguration {
	private final ProjectType projectType;
	private final IResource owner;
	private final FolderInfo rootFolderInfo;

	Configuration(IConfigurationElement element, ProjectType projectType) {
		super(element);
		this.projectType = projectType;
		owner = null;
		rootFolderInfo = new FolderInfo(this, new ToolChain(children("toolChain")[0]));
	}

	/** The configuration of a project, derived from one of its project type's. */
	public Configuration(Configuration superClass, IResource owner, String number) {
		super(superClass, number);
		projectType = superClass.projectType;
		this.owner = owner;
		rootFolderInfo = new FolderInfo(this, new ToolChain((ToolChain) superClass.getToolChain(), number));
	}

	public IToolChain getToolChain() {
		return rootFolderInfo.getToolChain();
	}

	public IProjectType getProjectType() {
		return projectType;
	}

	public IResource getOwner() {
		return owner;
	}

	public FolderInfo getRootFolderInfo() {
		return rootFolderInfo;
	}

	/** The tool-chain, then its tools. */
	public List<HoldsOptions> getHolders() {
		List<HoldsOptions> holders = new ArrayList<>();
		holders.add((HoldsOptions) getToolChain());
		for (ITool tool : getToolChain().getTools())
			holders.add((HoldsOptions) tool);
		return holders;
	}
}
