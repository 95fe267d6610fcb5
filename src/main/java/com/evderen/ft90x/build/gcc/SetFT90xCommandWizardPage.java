/*
 * Shows a wizard page with a prefix field, a folder field and a browse button, and keeps the page
 * properties stored under PAGE_ID in step with them. The constructor seeds both properties with
 * empty strings. createControl fills the fields from the shared defaults or fallbacks, then writes
 * each field to its property at once and again on every edit. Each completeness check also copies
 * the project name from the wizard's new-project page. The page reports complete only after it has
 * been shown once, because finish turns true only in setVisible.
 */
package com.evderen.ft90x.build.gcc;

import org.eclipse.cdt.core.templateengine.SharedDefaults;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPage;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPageManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * Asks for the prefix and the folder of the FT32 tools and stores them, with the project name, as
 * page properties that SetFT90xCommandOperation reads.
 */
public class SetFT90xCommandWizardPage extends MBSCustomPage {

	private Composite composite;
	/**
	 * Stays false until the page is first made visible and is never reset, so the wizard cannot
	 * finish before the user has seen this page.
	 */
	private boolean finish = false;
	private Text prefixTxt;
	private Text pathTxt;

	public static final String PAGE_ID = "com.evderen.managedbuild.gnu.cross.ft90x.build.setcFT90xCommandWizardPage";

	/**
	 * The keys that SetFT90xCommandOperation writes, so the last values entered come back as
	 * defaults.
	 */
	static final String SHARED_DEFAULTS_PREFIX_KEY = "prefix";
	static final String SHARED_DEFAULTS_PATH_KEY = "path";
	static final String DEFAULT_PREFIX = "ft32-elf-";

	public SetFT90xCommandWizardPage() {
		pageID = PAGE_ID;
		// Until createControl runs, readers of these properties get empty strings.
		MBSCustomPageManager.addPageProperty(pageID, GetFT900ProjectInfoWizardPage.CROSS_COMMAND_PREFIX, "");
		MBSCustomPageManager.addPageProperty(pageID, GetFT900ProjectInfoWizardPage.CROSS_COMMAND_PATH, "");
	}

	@Override
	protected boolean isCustomPageComplete() {
		// Runs on every check, so the stored project name follows renames made on the first page.
		updatePreviousProperties();
		return finish;
	}

	@Override
	public String getName() {
		return Messages.SetFT90xCommandWizardPage_name;
	}

	@Override
	public void createControl(Composite parent) {
		composite = new Composite(parent, SWT.NONE);
		// Three columns hold label, text and browse button; the prefix text spans two of them so
		// both rows line up.
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData());

		/*Creating Prefix Component*/
		Label prefixLbl = new Label(composite, SWT.NONE);
		prefixLbl.setText(Messages.SetFT90xCommandWizardPage_prefix);
		prefixTxt = new Text(composite, SWT.SINGLE | SWT.BORDER);
		prefixTxt.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

		String prefix = SharedDefaults.getInstance().getSharedDefaultsMap().get(SHARED_DEFAULTS_PREFIX_KEY);
		// An empty stored prefix also falls back, e.g. "" gives ft32-elf-.
		if(prefix == null || prefix.isEmpty())
			prefix = DEFAULT_PREFIX;
		prefixTxt.setText(prefix);
		// Needed because the listener is added only after setText, so the initial text would
		// otherwise never reach the property.
		updatePrefixProperty();
		prefixTxt.addModifyListener(e -> updatePrefixProperty());

		/*Creating Path Component*/
		Label pathLbl = new Label(composite, SWT.NONE);
		pathLbl.setText(Messages.SetFT90xCommandWizardPage_path);
		pathTxt = new Text(composite, SWT.SINGLE | SWT.BORDER);
		pathTxt.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		String path = SharedDefaults.getInstance().getSharedDefaultsMap().get(SHARED_DEFAULTS_PATH_KEY);
		String toolchain = System.getenv("FT90X_TOOLCHAIN");
		// E.g. no stored path and FT90X_TOOLCHAIN=/opt/ft gives /opt/ft/tools/bin; with neither
		// set, the field starts empty.
		if((path == null || path.isEmpty()) && toolchain != null)
			path = toolchain + "/tools/bin";
		pathTxt.setText(path == null ? "" : path);
		updatePathProperty();
		pathTxt.addModifyListener(e -> updatePathProperty());

		Button browseBtn = new Button(composite, SWT.PUSH);
		browseBtn.setText(Messages.SetFT90xCommandWizardPage_browse);
		browseBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(composite.getShell());
				dialog.setFilterPath(pathTxt.getText());
				// Null means the dialog was cancelled, which keeps the typed path.
				String folder = dialog.open();
				if(folder != null)
					pathTxt.setText(folder);
			}
		});
	}

	@Override
	public Control getControl() {
		return composite;
	}

	@Override
	public String getDescription() {
		return Messages.SetFT90xCommandWizardPage_description;
	}

	@Override
	public String getErrorMessage() {
		return null;
	}

	@Override
	public Image getImage() {
		return wizard.getDefaultPageImage();
	}

	@Override
	public String getMessage() {
		return null;
	}

	@Override
	public String getTitle() {
		return Messages.SetFT90xCommandWizardPage_title;
	}

	@Override
	public void performHelp() {
	}

	/**
	 * The setters do nothing, because the getters return fixed strings from Messages.
	 */
	@Override
	public void setDescription(String description) {
	}

	@Override
	public void setImageDescriptor(ImageDescriptor image) {
	}

	@Override
	public void setTitle(String title) {
	}

	@Override
	public void setVisible(boolean visible) {
		if(visible) {
			finish = true;
		}
		composite.setVisible(visible);
	}

	@Override
	public void dispose() {
	}

	private void updatePrefixProperty() {
		MBSCustomPageManager.addPageProperty(pageID, GetFT900ProjectInfoWizardPage.CROSS_COMMAND_PREFIX, prefixTxt.getText());
	}

	private void updatePathProperty() {
		MBSCustomPageManager.addPageProperty(pageID, GetFT900ProjectInfoWizardPage.CROSS_COMMAND_PATH, pathTxt.getText());
	}

	private void updatePreviousProperties() {
		// Only the first new-project creation page is used.
		for (IWizardPage page : getWizard().getPages()) {
			if(page instanceof WizardNewProjectCreationPage) {
				MBSCustomPageManager.addPageProperty(pageID, GetFT900ProjectInfoWizardPage.CROSS_PROJECT_NAME, ((WizardNewProjectCreationPage)page).getProjectName());
				break;
			}
		}
	}
}
