/* Stand-in for CDT's GDB UI plug-in (org.eclipse.cdt.dsf.gdb.internal.ui): the workbench and the shell that its dialogs use. */
package org.eclipse.cdt.dsf.gdb.internal.ui;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class GdbUIPlugin {
	private static final GdbUIPlugin INSTANCE = new GdbUIPlugin();
	private static Shell dialogShell;

	public static GdbUIPlugin getDefault() {
		return INSTANCE;
	}

	public IWorkbench getWorkbench() {
		return PlatformUI.getWorkbench();
	}

	public static void setDialogShell(Shell shell) {
		dialogShell = shell;
	}
}
