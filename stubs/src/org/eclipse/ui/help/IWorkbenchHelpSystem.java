/* Stand-in for the Eclipse workbench (org.eclipse.ui): the members this plug-in and the host example call. */
package org.eclipse.ui.help;

import org.eclipse.swt.widgets.Control;

public interface IWorkbenchHelpSystem {
	void setHelp(Control control, String contextId);
}
