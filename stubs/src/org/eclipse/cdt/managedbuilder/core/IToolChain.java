/* Stand-in for CDT managed build. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;

/**
 * Declares only a few of CDT's IToolChain methods.
 */
public interface IToolChain extends IHoldsOptions {
	ITool[] getTools();

	String[] getArchList();

	String[] getOSList();

	IConfigurationEnvironmentVariableSupplier getEnvironmentVariableSupplier();
}
