/* Stand-in for the Eclipse launch dialog. */
package org.eclipse.debug.ui;

public interface ILaunchConfigurationDialog {
	/** Tells the dialog that a tab's values changed. */
	void updateButtons();
}
