/* Stand-in for the Eclipse workbench. */
package org.eclipse.ui;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;

public interface INewWizard extends IWizard {
	void init(IWorkbench workbench, IStructuredSelection selection);
}
