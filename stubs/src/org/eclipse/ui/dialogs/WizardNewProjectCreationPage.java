/* Stand-in for Eclipse's new-project page (org.eclipse.ui.dialogs): the project name, complete once one is typed. */
package org.eclipse.ui.dialogs;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class WizardNewProjectCreationPage extends WizardPage {
	private Text projectNameField;

	public WizardNewProjectCreationPage(String pageName) {
		super(pageName);
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Project name:");
		projectNameField = new Text(composite, SWT.SINGLE | SWT.BORDER);
		projectNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Any non-blank name completes the page, while Eclipse also rejects invalid or existing
		// project names.
		projectNameField.addModifyListener(e -> setPageComplete(!getProjectName().isEmpty()));
		setControl(composite);
	}

	public String getProjectName() {
		return projectNameField == null ? "" : projectNameField.getText().trim();
	}
}
