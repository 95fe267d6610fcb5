/* Stand-in for the Eclipse workbench (org.eclipse.ui): the members this plug-in and the host example call. */
package org.eclipse.ui;

public interface IStartup {
	void earlyStartup();
}
