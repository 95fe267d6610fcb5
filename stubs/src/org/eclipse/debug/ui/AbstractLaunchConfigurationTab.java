/* Stand-in for the Eclipse launch dialog. */
package org.eclipse.debug.ui;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public abstract class AbstractLaunchConfigurationTab implements ILaunchConfigurationTab {
	private Control control;
	private ILaunchConfigurationDialog dialog;

	protected void setControl(Control control) {
		this.control = control;
	}

	public Control getControl() {
		return control;
	}

	public void setLaunchConfigurationDialog(ILaunchConfigurationDialog dialog) {
		this.dialog = dialog;
	}

	protected ILaunchConfigurationDialog getLaunchConfigurationDialog() {
		return dialog;
	}

	protected void updateLaunchConfigurationDialog() {
		// Eclipse also calls updateMessage on the dialog, while this stub only refreshes the
		// buttons.
		if (dialog != null)
			dialog.updateButtons();
	}

	protected void createVerticalSpacer(Composite comp, int colSpan) {
		Label label = new Label(comp, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalSpan = colSpan;
		label.setLayoutData(gd);
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
	}
}
