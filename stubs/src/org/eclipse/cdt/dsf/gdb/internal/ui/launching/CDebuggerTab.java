/* Plain stand-in for CDT's GDB debugger launch tab (org.eclipse.cdt.dsf.gdb.internal.ui.launching): an empty page like the Common stand-in. */
package org.eclipse.cdt.dsf.gdb.internal.ui.launching;

import org.eclipse.cdt.dsf.gdb.service.SessionType;
import org.eclipse.debug.ui.CommonTab;

public class CDebuggerTab extends CommonTab {
	public CDebuggerTab(SessionType sessionType, boolean attach) {
	}

	public String getName() {
		return "Debugger";
	}
}
