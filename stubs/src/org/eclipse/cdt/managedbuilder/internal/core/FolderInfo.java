/* Stand-in for CDT's managed build model, read from the registry's buildDefinitions. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;

/** The build settings of a configuration's root folder. */
public class FolderInfo implements IResourceInfo {
	private final Configuration configuration;
	private final ToolChain toolChain;

	FolderInfo(Configuration configuration, ToolChain toolChain) {
		this.configuration = configuration;
		this.toolChain = toolChain;
	}

	public String getId() {
		return configuration.getId() + "/";
	}

	public String getName() {
		return "/";
	}

	public String getBaseId() {
		return configuration.getBaseId();
	}

	public IToolChain getToolChain() {
		return toolChain;
	}

	public ITool[] getTools() {
		return toolChain.getTools();
	}
}
