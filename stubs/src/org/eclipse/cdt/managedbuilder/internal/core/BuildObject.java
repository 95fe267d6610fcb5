/* Stand-in for CDT's managed build model, read from the registry's buildDefinitions. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * An element of the build definitions, or an object derived from one for a project (id
 * "baseId.number"). Attributes and executable extensions not given are inherited from the
 * superClass.
 */
public class BuildObject implements IBuildObject {
	private final IConfigurationElement element;
	private final String id;
	private final String baseId;
	private final String superClassId;
	private BuildObject superClass;
	private final Map<String, Object> extensions = new HashMap<>();

	protected BuildObject(IConfigurationElement element) {
		this.element = element;
		id = baseId = element.getAttribute("id");
		superClassId = element.getAttribute("superClass");
		ManagedBuildManager.register(this);
	}

	protected BuildObject(BuildObject superClass, String number) {
		element = null;
		this.superClass = superClass;
		superClassId = baseId = superClass.getId();
		id = baseId + "." + number;
	}

	public BuildObject getSuperClass() {
		if (superClass == null && superClassId != null)
			superClass = ManagedBuildManager.getExtensionObject(superClassId);
		return superClass;
	}

	public String attribute(String name) {
		String value = element == null ? null : element.getAttribute(name);
		return value != null || getSuperClass() == null ? value : getSuperClass().attribute(name);
	}

	protected Object extension(String attribute) {
		if (element == null || element.getAttribute(attribute) == null)
			return getSuperClass() == null ? null : getSuperClass().extension(attribute);
		return extensions.computeIfAbsent(attribute, a -> {
			try {
				return element.createExecutableExtension(a);
			} catch (CoreException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	protected IConfigurationElement[] children(String name) {
		return element == null ? new IConfigurationElement[0] : element.getChildren(name);
	}

	public boolean derivesFrom(String ancestorId) {
		for (BuildObject o = this; o != null; o = o.getSuperClass())
			if (o.id.equals(ancestorId))
				return true;
		return false;
	}

	/** The inherited objects in their order, each replaced by an own one derived from it, then the other own ones. */
	protected static <T extends IBuildObject> List<T> merge(List<T> own, T[] inherited) {
		List<T> all = new ArrayList<>();
		for (T parent : inherited)
			all.add(own.stream().filter(o -> ((BuildObject) o).derivesFrom(parent.getId())).findFirst().orElse(parent));
		for (T o : own)
			if (!all.contains(o))
				all.add(o);
		return all;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return attribute("name");
	}

	public String getBaseId() {
		return baseId;
	}

	public String toString() {
		return id;
	}
}
