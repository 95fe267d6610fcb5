/* Stand-in for the Eclipse workbench. */
package org.eclipse.ui;

import org.eclipse.ui.help.IWorkbenchHelpSystem;

public interface IWorkbench {
	IWorkbenchWindow getActiveWorkbenchWindow();

	IWorkbenchHelpSystem getHelpSystem();
}
