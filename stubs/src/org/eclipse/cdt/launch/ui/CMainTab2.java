/*
 * Stand-in for CDT's C/C++ main launch tab (org.eclipse.cdt.launch.ui): the project and program
 * groups, bound to their launch attributes, and the build group's frame.
 */
package org.eclipse.cdt.launch.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public abstract class CMainTab2 extends AbstractLaunchConfigurationTab {
	public static final String PROJECT_ATTR = "org.eclipse.cdt.launch.PROJECT_ATTR";
	public static final String PROGRAM_NAME = "org.eclipse.cdt.launch.PROGRAM_NAME";
	protected Text fProjText;
	protected Text fProgText;

	private Group group(Composite parent, int colSpan, String title) {
		Group group = new Group(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = colSpan;
		group.setLayoutData(gd);
		group.setLayout(new GridLayout());
		group.setText(title);
		return group;
	}

	protected void createProjectGroup(Composite parent, int colSpan) {
		fProjText = new Text(group(parent, colSpan, "Project:"), SWT.SINGLE | SWT.BORDER);
	}

	protected void createExeFileGroup(Composite parent, int colSpan) {
		fProgText = new Text(group(parent, colSpan, "C/C++ Application:"), SWT.SINGLE | SWT.BORDER);
	}

	/**
	 * Only the titled frame is made here; CDT's group also holds the radio buttons that choose
	 * whether to build before launching.
	 */
	protected void createBuildOptionGroup(Composite parent, int colSpan) {
		group(parent, colSpan, "Build (if required) before launching");
	}

	public String getName() {
		return "Main";
	}

	public void initializeFrom(ILaunchConfiguration config) {
		try {
			fProjText.setText(config.getAttribute(PROJECT_ATTR, ""));
			fProgText.setText(config.getAttribute(PROGRAM_NAME, ""));
		} catch (CoreException e) {
			fProjText.setText("");
		}
	}

	public void performApply(ILaunchConfigurationWorkingCopy config) {
		config.setAttribute(PROJECT_ATTR, fProjText.getText());
		config.setAttribute(PROGRAM_NAME, fProgText.getText());
	}
}
