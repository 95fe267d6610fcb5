/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui.internal): one window whose selection the
 * host sets, and help contexts kept on the controls.
 */
package org.eclipse.ui.internal;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class Workbench implements IWorkbench, IWorkbenchWindow, ISelectionService, IWorkbenchHelpSystem {
	public static final String HELP_KEY = "org.eclipse.ui.help";
	private ISelection selection = StructuredSelection.EMPTY;

	public IWorkbenchWindow getActiveWorkbenchWindow() {
		return this;
	}

	public IWorkbenchHelpSystem getHelpSystem() {
		return this;
	}

	public ISelectionService getSelectionService() {
		return this;
	}

	public ISelection getSelection() {
		return selection;
	}

	public void setSelection(ISelection selection) {
		this.selection = selection;
	}

	public void setHelp(Control control, String contextId) {
		// Only tags the control, while Eclipse also adds a help listener to it.
		control.setData(HELP_KEY, contextId);
	}
}
