/* Stand-in for the Eclipse workbench (org.eclipse.ui): the members this plug-in and the host example call. */
package org.eclipse.ui;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;

public interface INewWizard extends IWizard {
	void init(IWorkbench workbench, IStructuredSelection selection);
}
