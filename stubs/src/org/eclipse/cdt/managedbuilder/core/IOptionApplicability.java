/* Stand-in for CDT managed build (org.eclipse.cdt.managedbuilder.core): the members that this plug-in and the host example call. */
package org.eclipse.cdt.managedbuilder.core;

public interface IOptionApplicability {
	boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option);

	boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option);

	boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option);
}
