/* Stand-in for CDT managed build model (org.eclipse.cdt.managedbuilder.internal.core), built from the buildDefinitions in the extension registry. */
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
