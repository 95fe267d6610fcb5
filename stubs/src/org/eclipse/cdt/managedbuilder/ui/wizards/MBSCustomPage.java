/* Stand-in for CDT's custom new-project wizard page (org.eclipse.cdt.managedbuilder.ui.wizards): the wizard-page members that custom pages inherit. */
package org.eclipse.cdt.managedbuilder.ui.wizards;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;

public abstract class MBSCustomPage implements IWizardPage {
	protected String pageID;
	protected IWizard wizard;
	private IWizardPage previousPage;

	protected abstract boolean isCustomPageComplete();

	public boolean isPageComplete() {
		return isCustomPageComplete();
	}

	public boolean canFlipToNextPage() {
		return isPageComplete() && getNextPage() != null;
	}

	/**
	 * Asks the wizard for the next page here, whereas CDT asks MBSCustomPageManager by page id.
	 */
	public IWizardPage getNextPage() {
		return wizard.getNextPage(this);
	}

	public IWizardPage getPreviousPage() {
		return previousPage != null ? previousPage : wizard.getPreviousPage(this);
	}

	public void setPreviousPage(IWizardPage page) {
		previousPage = page;
	}

	public IWizard getWizard() {
		return wizard;
	}

	public void setWizard(IWizard newWizard) {
		wizard = newWizard;
	}
}
