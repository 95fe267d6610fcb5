/* Stand-in for Eclipse's launch configuration and its working copy (org.eclipse.debug.internal.core): typed attributes saved as XML. */
package org.eclipse.debug.internal.core;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

public class LaunchConfiguration implements ILaunchConfigurationWorkingCopy {
	private final String name;
	private final String typeId;
	private final TreeMap<String, Object> attributes;

	LaunchConfiguration(String name, String typeId, TreeMap<String, Object> attributes) {
		this.name = name;
		this.typeId = typeId;
		this.attributes = attributes;
	}

	@SuppressWarnings("unchecked")
	static LaunchConfiguration load(File file) {
		try (XMLDecoder in = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)))) {
			String name = file.getName().substring(0, file.getName().length() - ".launch".length());
			return new LaunchConfiguration(name, (String) in.readObject(), (TreeMap<String, Object>) in.readObject());
		} catch (FileNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getName() {
		return name;
	}

	public ILaunchConfigurationType getType() throws CoreException {
		return DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(typeId);
	}

	public ILaunchConfigurationWorkingCopy getWorkingCopy() {
		return new LaunchConfiguration(name, typeId, new TreeMap<>(attributes));
	}

	private <T> T get(String attributeName, T defaultValue, Class<T> type) throws CoreException {
		Object value = attributes.getOrDefault(attributeName, defaultValue);
		if (value != null && !type.isInstance(value))
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.debug.core", attributeName + " is not a " + type.getSimpleName()));
		return type.cast(value);
	}

	public String getAttribute(String attributeName, String defaultValue) throws CoreException {
		return get(attributeName, defaultValue, String.class);
	}

	public boolean getAttribute(String attributeName, boolean defaultValue) throws CoreException {
		return get(attributeName, defaultValue, Boolean.class);
	}

	public int getAttribute(String attributeName, int defaultValue) throws CoreException {
		return get(attributeName, defaultValue, Integer.class);
	}

	@SuppressWarnings("unchecked")
	public List<String> getAttribute(String attributeName, List<String> defaultValue) throws CoreException {
		return get(attributeName, defaultValue, List.class);
	}

	public Map<String, Object> getAttributes() {
		return new TreeMap<>(attributes);
	}

	public void setAttribute(String attributeName, String value) {
		// A null value is stored as null, so the getter then yields null, not its default, while
		// Eclipse removes the attribute.
		attributes.put(attributeName, value);
	}

	public void setAttribute(String attributeName, boolean value) {
		attributes.put(attributeName, value);
	}

	public void setAttribute(String attributeName, int value) {
		attributes.put(attributeName, value);
	}

	public void setAttribute(String attributeName, List<String> value) {
		// A null list throws NullPointerException here, while Eclipse removes the attribute.
		attributes.put(attributeName, new ArrayList<>(value));
	}

	public ILaunchConfiguration doSave() throws CoreException {
		File file = new File(LaunchManager.folder(), name + ".launch");
		try (XMLEncoder out = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)))) {
			out.writeObject(typeId);
			out.writeObject(attributes);
		} catch (FileNotFoundException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.debug.core", "Cannot save " + file, e));
		}
		return load(file);
	}
}
