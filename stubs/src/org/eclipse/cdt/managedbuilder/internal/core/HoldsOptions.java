/* Stand-in for CDT's managed build model, read from the registry's buildDefinitions. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Option categories are not read here, unlike CDT's HoldsOptions.
 */
public class HoldsOptions extends BuildObject implements IHoldsOptions {
	private final List<IOption> options = new ArrayList<>();
	private final String number;

	protected HoldsOptions(IConfigurationElement element) {
		super(element);
		number = null;
		for (IConfigurationElement child : children("option"))
			options.add(new Option(child));
	}

	protected HoldsOptions(HoldsOptions superClass, String number) {
		super(superClass, number);
		this.number = number;
	}

	public IOption[] getOptions() {
		HoldsOptions parent = (HoldsOptions) getSuperClass();
		return merge(options, parent == null ? new IOption[0] : parent.getOptions()).toArray(new IOption[0]);
	}

	public IOption getOptionById(String id) {
		for (IOption option : options)
			if (option.getId().equals(id))
				return option;
		return getSuperClass() == null ? null : ((HoldsOptions) getSuperClass()).getOptionById(id);
	}

	public IOption getOptionBySuperClassId(String id) {
		for (IOption option : getOptions())
			if (((Option) option).derivesFrom(id))
				return option;
		return null;
	}

	/** Sets the value in this holder's own option, derived from the given one when this holder has none yet. */
	public IOption setOption(IOption option, Object value) {
		Option own = (Option) getOptionBySuperClassId(option.getId());
		if (!options.contains(own))
			options.add(own = new Option(own, number));
		own.setValue(value);
		return own;
	}

	List<IOption> ownOptions() {
		return options;
	}
}
