/* Stand-in for CDT's scanner-discovery profile instance (org.eclipse.cdt.make.internal.core.scannerconfig2): its collector keeps what discovery runs collected. */
package org.eclipse.cdt.make.internal.core.scannerconfig2;

import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollectorCleaner;
import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredScannerInfoStore;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class SCProfileInstance {
	SCProfileInstance(IProject project, InfoContext context, String profileId) {
	}

	/**
	 * A new collector on each call; CDT's profile instance returns the one collector it was loaded
	 * with.
	 */
	public IScannerInfoCollector getScannerInfoCollector() {
		return new Collector();
	}

	private static class Collector implements IScannerInfoCollector, IScannerInfoCollectorCleaner {
		public void deleteAll(IResource resource) {
			try {
				DiscoveredScannerInfoStore.update(resource.getProject(),
						state -> state.keySet().removeIf(key -> key.toString().startsWith("collected.")));
			} catch (CoreException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
