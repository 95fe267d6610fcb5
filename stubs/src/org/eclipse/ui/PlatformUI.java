/* Stand-in for the Eclipse workbench (org.eclipse.ui): the members this plug-in and the host example call. */
package org.eclipse.ui;

import org.eclipse.ui.internal.Workbench;

public final class PlatformUI {
	private static final IWorkbench WORKBENCH = new Workbench();

	public static IWorkbench getWorkbench() {
		return WORKBENCH;
	}
}
