package com.evderen.ft90x.build.gcc;

import org.eclipse.cdt.core.templateengine.SharedDefaults;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPage;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPageManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

public class GetFT900ProjectInfoWizardPage extends MBSCustomPage {

	private Composite composite;
	/**
	 * False until the first setVisible(true), then stays true; hiding the page never resets it.
	 */
	private boolean finish = false;
	private Text authorTxt;
	private Text CopyrightTxt;

	public static final String PAGE_ID = "com.evderen.managedbuild.gnu.cross.ft90x.build.getcD2XXInfoWizardPage";

	public static final String CROSS_PROJECT_NAME = "crossProjectName"; 
	public static final String CROSS_COMMAND_PREFIX = "crossCommandPrefix";
	public static final String CROSS_COMMAND_PATH = "crossCommandPath";
	public static final String D2XX_AUTHOR = "d2xxAuthor";
	public static final String D2XX_COPYRIGHT = "d2xxCopyright";

	/**
	 * These keys must match the ones the operation writes, so the last values entered come back as
	 * defaults.
	 */
	static final String SHARED_DEFAULTS_AUTHOR_KEY = "Author";
	static final String SHARED_DEFAULTS_COPYRIGHT_KEY = "Copyright";

	public GetFT900ProjectInfoWizardPage() 	{
		pageID = PAGE_ID;
		MBSCustomPageManager.addPageProperty(pageID, D2XX_AUTHOR, "");
		MBSCustomPageManager.addPageProperty(pageID, D2XX_COPYRIGHT, "");
	}

	@Override
	protected boolean isCustomPageComplete() {

		// Each completeness poll also refreshes the stored project name as a side effect.
		updatePreviousProperties();

		return finish;
	}

	@Override	
	public String getName() {
		return Messages.GetProjectInfoWizardPage_name;
	}

	@Override
	public void createControl(Composite parent) {
		composite = new Composite(parent, SWT.NONE);
		// Three columns: a label takes one and its text field spans the other two.
		composite.setLayout(new GridLayout(3, false));
		GridData layoutData = new GridData();
		composite.setLayoutData(layoutData);

		/*Creating Author Component*/
		Label authorLbl = new Label(composite, SWT.NONE);
		authorLbl.setText(Messages.GetProjectInfoWizardPage_author);
		authorTxt = new Text(composite, SWT.SINGLE | SWT.BORDER);
		layoutData = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		authorTxt.setLayoutData(layoutData);
		
		String shared_defaults_author = SharedDefaults.getInstance().getSharedDefaultsMap().get(SHARED_DEFAULTS_AUTHOR_KEY);
		// A missing or empty default falls back to the placeholder text "Author", which is then
		// stored like any typed value.
		if(shared_defaults_author == null)
			shared_defaults_author = "Author";
		
		if(shared_defaults_author.isEmpty())
			shared_defaults_author = "Author";
			
		authorTxt.setText(shared_defaults_author);
		
		// Stores the prefilled text at once, so the value is recorded even if the user never edits
		// it.
		updateAuthorProperty();

		// Keeps the property in step with the field on every change.
		authorTxt.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updateAuthorProperty();
			}
		});
		
		/*Creating Copyright Component*/
		Label CopyrightLbl = new Label(composite, SWT.NONE);
		CopyrightLbl.setText(Messages.GetProjectInfoWizardPage_copyright);
		CopyrightTxt = new Text(composite, SWT.SINGLE | SWT.BORDER);
		layoutData = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		CopyrightTxt.setLayoutData(layoutData);

		String shared_defaults_copyright = SharedDefaults.getInstance().getSharedDefaultsMap().get(SHARED_DEFAULTS_COPYRIGHT_KEY);
		if(shared_defaults_copyright == null)
			shared_defaults_copyright = "Copyright";
		
		if(shared_defaults_copyright.isEmpty())
			shared_defaults_copyright = "Copyright";
		
		CopyrightTxt.setText(shared_defaults_copyright);
		
		updateCopyrightProperty();

		CopyrightTxt.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updateCopyrightProperty();
			}
		});
	}

	@Override
	public Control getControl() {
		return composite;
	}

	@Override
	public String getDescription() {
		return Messages.GetProjectInfoWizardPage_description;
	}

	@Override
	public String getErrorMessage() {
		return null;
	}

	@Override
	public Image getImage() {
		// Uses the owning wizard's default image; wizard is an inherited field that must be set
		// before this is called.
		return wizard.getDefaultPageImage();
	}

	@Override
	public String getMessage() {
		return null;
	}

	@Override
	public String getTitle() {
		return Messages.GetProjectInfoWizardPage_title;
	}

	@Override
	public void performHelp() {
	}

	@Override
	public void setDescription(String description) {
	}

	@Override
	public void setImageDescriptor(ImageDescriptor image) {
	}

	@Override
	public void setTitle(String title) {
	}

	/**
	 * The first time the page is shown it counts as complete. createControl must have run first,
	 * since composite is used here.
	 */
	@Override
	public void setVisible(boolean visible) {
		if(visible) {
			finish = true;
		}
		composite.setVisible(visible);
	}

	/**
	 * Does nothing; the composite is disposed along with its SWT parent.
	 */
	@Override
	public void dispose() {
	}

	private void updateAuthorProperty() {
		MBSCustomPageManager.addPageProperty(pageID, D2XX_AUTHOR, authorTxt.getText());
	}

	private void updateCopyrightProperty() {
		MBSCustomPageManager.addPageProperty(pageID, D2XX_COPYRIGHT, CopyrightTxt.getText());
	}

	/**
	 * Copies the name from the first WizardNewProjectCreationPage found; if there is none, the
	 * stored name stays unchanged.
	 */
	private void updatePreviousProperties() {
		for (IWizardPage page : getWizard().getPages()) {
			if(page instanceof WizardNewProjectCreationPage) {
				MBSCustomPageManager.addPageProperty(pageID, CROSS_PROJECT_NAME, ((WizardNewProjectCreationPage)page).getProjectName());
				break;
			}
		}
	}
}
