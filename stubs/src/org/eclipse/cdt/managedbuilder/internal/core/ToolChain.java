/* Stand-in for CDT's managed build model, read from the registry's buildDefinitions. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.core.runtime.IConfigurationElement;

public class ToolChain extends HoldsOptions implements IToolChain {
	private final List<ITool> tools = new ArrayList<>();

	public ToolChain(IConfigurationElement element) {
		super(element);
		for (IConfigurationElement child : children("tool"))
			tools.add(new Tool(child));
	}

	ToolChain(ToolChain superClass, String number) {
		super(superClass, number);
		for (ITool tool : superClass.getTools())
			tools.add(new Tool((Tool) tool, number));
	}

	public ITool[] getTools() {
		ToolChain parent = (ToolChain) getSuperClass();
		return merge(tools, parent == null ? new ITool[0] : parent.getTools()).toArray(new ITool[0]);
	}

	public String[] getArchList() {
		return list("archList");
	}

	public String[] getOSList() {
		return list("osList");
	}

	/**
	 * An absent list gives an empty array here, whereas CDT answers "all".
	 */
	private String[] list(String attribute) {
		String value = attribute(attribute);
		return value == null ? new String[0] : value.split(",");
	}

	public IConfigurationEnvironmentVariableSupplier getEnvironmentVariableSupplier() {
		return (IConfigurationEnvironmentVariableSupplier) extension("configurationEnvironmentSupplier");
	}
}
