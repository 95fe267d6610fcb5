/* Stand-in for CDT managed build (org.eclipse.cdt.managedbuilder.core): the members that this plug-in and the host example call. */
package org.eclipse.cdt.managedbuilder.core;

public class BuildException extends Exception {
	private static final long serialVersionUID = 1L;

	public BuildException(String message) {
		super(message);
	}
}
