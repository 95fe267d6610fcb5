/* Stand-in for Eclipse debug UI launch configuration dialog parts (org.eclipse.debug.ui): the members this plug-in and the host example call. */
package org.eclipse.debug.ui;

public interface ILaunchConfigurationDialog {
	/** Tells the dialog that a tab's values changed. */
	void updateButtons();
}
