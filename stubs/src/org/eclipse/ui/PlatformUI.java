/* Stand-in for the Eclipse workbench. */
package org.eclipse.ui;

import org.eclipse.ui.internal.Workbench;

public final class PlatformUI {
	private static final IWorkbench WORKBENCH = new Workbench();

	public static IWorkbench getWorkbench() {
		return WORKBENCH;
	}
}
