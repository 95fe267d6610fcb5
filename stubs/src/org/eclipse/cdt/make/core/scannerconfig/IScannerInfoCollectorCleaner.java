/* Stand-in for CDT's collector that can forget what it collected (org.eclipse.cdt.make.core.scannerconfig). */
package org.eclipse.cdt.make.core.scannerconfig;

import org.eclipse.core.resources.IResource;

public interface IScannerInfoCollectorCleaner {
	void deleteAll(IResource resource);
}
