/* Stand-in for CDT's scanner-discovery context (org.eclipse.cdt.make.core.scannerconfig): a project and a configuration id. */
package org.eclipse.cdt.make.core.scannerconfig;

import org.eclipse.core.resources.IProject;

public final class InfoContext {
	private final String instanceId;

	public InfoContext(IProject project, String instanceId) {
		this.instanceId = instanceId;
	}

	public String toString() {
		return instanceId;
	}
}
