/* Stand-in for CDT managed build. */
package org.eclipse.cdt.managedbuilder.core;

/** The plain handler: it claims no event, and every enumerated value is appropriate. */
public class ManagedOptionValueHandler implements IManagedOptionValueHandler {
	public boolean handleValue(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument, int event) {
		return false;
	}

	public boolean isDefaultValue(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument) {
		return false;
	}

	public boolean isEnumValueAppropriate(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument,
			String enumValue) {
		return true;
	}
}
