/*
 * Stand-in for CDT's template engine shared defaults (org.eclipse.cdt.core.templateengine): values
 * that one new-project wizard leaves for the next, kept in the workspace's state folder of
 * org.eclipse.cdt.core.
 */
package org.eclipse.cdt.core.templateengine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

public class SharedDefaults {
	private static SharedDefaults instance;
	private final IWorkspace workspace = ResourcesPlugin.getWorkspace();
	private final Map<String, String> map = new HashMap<>();

	/** The one instance of the open workspace, loaded from its state folder. */
	public static synchronized SharedDefaults getInstance() {
		if (instance != null && instance.workspace == ResourcesPlugin.getWorkspace())
			return instance;
		instance = new SharedDefaults();
		Properties stored = new Properties();
		if (file().isFile())
			try (InputStream in = new FileInputStream(file())) {
				stored.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		stored.forEach((key, value) -> instance.map.put((String) key, (String) value));
		return instance;
	}

	private static File file() {
		return new File(((Workspace) ResourcesPlugin.getWorkspace()).getStateLocation("org.eclipse.cdt.core"), "shareddefaults.properties");
	}

	public Map<String, String> getSharedDefaultsMap() {
		return map;
	}

	/**
	 * CDT's shared defaults also take the given map as their current values; this stub only writes
	 * the non-null values to its file, leaving getSharedDefaultsMap unchanged until getInstance
	 * loads a new instance.
	 */
	public void updateShareDefaultsMap(Map<String, String> values) {
		Properties stored = new Properties();
		values.forEach((key, value) -> {
			if (value != null)
				stored.setProperty(key, value);
		});
		try (OutputStream out = new FileOutputStream(file())) {
			stored.store(out, "Shared defaults");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
