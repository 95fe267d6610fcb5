/* Stand-in for CDT managed build. */
package org.eclipse.cdt.managedbuilder.core;

public interface IManagedOptionValueHandler {
	/**
	 * Only these three event constants are declared here, whereas CDT also defines EVENT_OPEN and
	 * EVENT_CLOSE.
	 */
	int EVENT_APPLY = 2;
	int EVENT_SETTING_CHANGE = 3;
	int EVENT_LOAD = 5;

	boolean handleValue(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument, int event);

	boolean isDefaultValue(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument);

	boolean isEnumValueAppropriate(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument,
			String enumValue);
}
