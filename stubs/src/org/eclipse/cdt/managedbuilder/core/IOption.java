/* Stand-in for CDT managed build. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * Declares only some of CDT's IOption methods.
 */
public interface IOption extends IBuildObject {
	Object getValue();

	void setValue(String value) throws BuildException;

	void setValue(Object value);

	boolean getBooleanValue() throws BuildException;

	String getEnumeratedId(String name) throws BuildException;

	String[] getApplicableValues();

	IOptionApplicability getApplicabilityCalculator();

	IManagedOptionValueHandler getValueHandler();

	String getValueHandlerExtraArgument();
}
