/* Stand-in for CDT's managed build model, read from the registry's buildDefinitions. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.core.runtime.IConfigurationElement;

public class Tool extends HoldsOptions implements ITool {
	public Tool(IConfigurationElement element) {
		super(element);
	}

	Tool(Tool superClass, String number) {
		super(superClass, number);
	}
}
