/* Stand-in for Eclipse debug UI launch configuration dialog parts (org.eclipse.debug.ui): the members this plug-in and the host example call. */
package org.eclipse.debug.ui;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface ILaunchConfigurationTab {
	void createControl(Composite parent);

	Control getControl();

	String getName();

	void setLaunchConfigurationDialog(ILaunchConfigurationDialog dialog);

	void setDefaults(ILaunchConfigurationWorkingCopy configuration);

	void initializeFrom(ILaunchConfiguration configuration);

	void performApply(ILaunchConfigurationWorkingCopy configuration);
}
