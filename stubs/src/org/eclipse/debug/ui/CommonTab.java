/* Plain stand-in for Eclipse's Common launch tab (org.eclipse.debug.ui): an empty page; its settings are not part of this plug-in's jobs. */
package org.eclipse.debug.ui;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class CommonTab extends AbstractLaunchConfigurationTab {
	public void createControl(Composite parent) {
		setControl(new Composite(parent, SWT.NONE));
	}

	public String getName() {
		return "Common";
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
	}
}
