/*
 * A new-project wizard with no pages whose init does nothing and whose Finish always succeeds by
 * returning true.
 */
package com.evderen.ft90x.build.gcc;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class CDTCreationWizard extends Wizard implements INewWizard {

	public CDTCreationWizard() {
	}

	@Override
	public boolean performFinish() {
		return true;
	}
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

}
