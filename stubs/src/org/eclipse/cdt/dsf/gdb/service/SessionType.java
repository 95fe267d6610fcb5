/* Stand-in for CDT's GDB session types (org.eclipse.cdt.dsf.gdb.service). */
package org.eclipse.cdt.dsf.gdb.service;

public enum SessionType {
	LOCAL, REMOTE, CORE
}
