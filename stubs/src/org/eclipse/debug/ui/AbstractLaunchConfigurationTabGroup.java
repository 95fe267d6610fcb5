/* Stand-in for the Eclipse launch dialog. */
package org.eclipse.debug.ui;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

public abstract class AbstractLaunchConfigurationTabGroup {
	/**
	 * Starts empty, not null as in Eclipse, so calls before setTabs loop over no tabs.
	 */
	private ILaunchConfigurationTab[] tabs = new ILaunchConfigurationTab[0];

	public abstract void createTabs(ILaunchConfigurationDialog dialog, String mode);

	protected void setTabs(ILaunchConfigurationTab[] tabs) {
		this.tabs = tabs;
	}

	public ILaunchConfigurationTab[] getTabs() {
		return tabs;
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		for (ILaunchConfigurationTab tab : tabs)
			tab.setDefaults(configuration);
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
		for (ILaunchConfigurationTab tab : tabs)
			tab.initializeFrom(configuration);
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		for (ILaunchConfigurationTab tab : tabs)
			tab.performApply(configuration);
	}
}
