/* Stand-in for CDT's managed build model, read from the registry's buildDefinitions. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IManagedOptionValueHandler;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.core.runtime.IConfigurationElement;

public class Option extends BuildObject implements IOption {
	/**
	 * Only six types are lists here, whereas CDT also treats libFiles, includeFiles, macroFiles
	 * and the undefined kinds as list options.
	 */
	private static final List<String> LIST_TYPES = List.of("stringList", "includePath", "definedSymbols", "libs", "libPaths",
			"userObjs");
	private Object value;

	Option(IConfigurationElement element) {
		super(element);
		List<String> list = new ArrayList<>();
		for (IConfigurationElement child : children("listOptionValue"))
			list.add(child.getAttribute("value"));
		for (IConfigurationElement child : children("enumeratedOptionValue"))
			if ("true".equals(child.getAttribute("isDefault")))
				value = child.getAttribute("id");
		String defaultValue = attribute("defaultValue");
		if (isList())
			value = list;
		else if (defaultValue != null || value == null)
			value = parse(defaultValue == null ? "" : defaultValue);
	}

	Option(Option superClass, String number) {
		super(superClass, number);
	}

	boolean isList() {
		return LIST_TYPES.contains(attribute("valueType"));
	}

	Object parse(String text) {
		if (isList())
			return new ArrayList<>(text.isEmpty() ? List.of() : Arrays.asList(text.split("\n")));
		return "boolean".equals(attribute("valueType")) ? (Object) Boolean.valueOf(text) : text;
	}

	@SuppressWarnings("unchecked")
	String format() {
		return value instanceof List ? String.join("\n", (List<String>) value) : String.valueOf(value);
	}

	public Object getValue() {
		Object v = value != null || getSuperClass() == null ? value : ((Option) getSuperClass()).getValue();
		return v instanceof List ? new ArrayList<>((List<?>) v) : v;
	}

	/**
	 * Stores any value without CDT's type check, which throws BuildException for options that do
	 * not hold a string.
	 */
	public void setValue(String value) throws BuildException {
		this.value = value;
	}

	public void setValue(Object value) {
		this.value = value instanceof List ? new ArrayList<>((List<?>) value) : value;
	}

	public boolean getBooleanValue() throws BuildException {
		if (!(getValue() instanceof Boolean))
			throw new BuildException(getId() + " is not a boolean option");
		return (Boolean) getValue();
	}

	public String getEnumeratedId(String name) throws BuildException {
		for (IConfigurationElement e : enumeratedValues())
			if (e.getAttribute("name").equals(name))
				return e.getAttribute("id");
		throw new BuildException(name + " is not a value of " + getId());
	}

	public String[] getApplicableValues() {
		return Arrays.stream(enumeratedValues()).map(e -> e.getAttribute("name")).toArray(String[]::new);
	}

	private IConfigurationElement[] enumeratedValues() {
		IConfigurationElement[] own = children("enumeratedOptionValue");
		return own.length > 0 || getSuperClass() == null ? own : ((Option) getSuperClass()).enumeratedValues();
	}

	public IOptionApplicability getApplicabilityCalculator() {
		return (IOptionApplicability) extension("applicabilityCalculator");
	}

	public IManagedOptionValueHandler getValueHandler() {
		return (IManagedOptionValueHandler) extension("valueHandler");
	}

	public String getValueHandlerExtraArgument() {
		return attribute("valueHandlerExtraArgument");
	}
}
