/* Stand-in for CDT's per-configuration scanner-discovery context (org.eclipse.cdt.build.core.scannerconfig). */
package org.eclipse.cdt.build.core.scannerconfig;

import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.resources.IProject;

/**
 * Unlike CDT's class, this stub has no equals or hashCode, so map keys match only by identity.
 */
public final class CfgInfoContext {
	private final IConfiguration configuration;

	public CfgInfoContext(IConfiguration configuration) {
		this.configuration = configuration;
	}

	public InfoContext toInfoContext() {
		return new InfoContext((IProject) configuration.getOwner(), configuration.getId());
	}
}
