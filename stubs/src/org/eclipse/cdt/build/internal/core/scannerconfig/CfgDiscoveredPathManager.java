/* Stand-in for CDT's manager of discovered paths (org.eclipse.cdt.build.internal.core.scannerconfig): it drops a context's discovered info. */
package org.eclipse.cdt.build.internal.core.scannerconfig;

import org.eclipse.cdt.build.core.scannerconfig.CfgInfoContext;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredScannerInfoStore;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class CfgDiscoveredPathManager {
	private static final CfgDiscoveredPathManager INSTANCE = new CfgDiscoveredPathManager();

	public static CfgDiscoveredPathManager getInstance() {
		return INSTANCE;
	}

	public void removeDiscoveredInfo(IProject project, CfgInfoContext context) {
		try {
			DiscoveredScannerInfoStore.update(project, state -> state.remove("discovered." + context.toInfoContext()));
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
	}
}
