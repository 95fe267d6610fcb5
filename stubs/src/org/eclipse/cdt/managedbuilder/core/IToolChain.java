/* Stand-in for CDT managed build (org.eclipse.cdt.managedbuilder.core): the members that this plug-in and the host example call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;

public interface IToolChain extends IHoldsOptions {
	ITool[] getTools();

	String[] getArchList();

	String[] getOSList();

	IConfigurationEnvironmentVariableSupplier getEnvironmentVariableSupplier();
}
