/* Stand-in for CDT's scanner-discovery settings of a context (org.eclipse.cdt.make.core.scannerconfig). */
package org.eclipse.cdt.make.core.scannerconfig;

import org.eclipse.core.runtime.CoreException;

public interface IScannerConfigBuilderInfo2 {
	String getSelectedProfileId();

	String getProviderRunCommand(String providerId);

	void setProviderRunCommand(String providerId, String command);

	void save() throws CoreException;
}
