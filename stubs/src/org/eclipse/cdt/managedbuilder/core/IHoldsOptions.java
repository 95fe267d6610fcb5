/* Stand-in for CDT managed build. */
package org.eclipse.cdt.managedbuilder.core;

public interface IHoldsOptions extends IBuildObject {
	IOption[] getOptions();

	IOption getOptionById(String id);

	IOption getOptionBySuperClassId(String id);
}
