/*
 * Stand-in for CDT's store of discovered scanner info (org.eclipse.cdt.make.internal.core.scannerconfig).
 * A project's scanner-discovery state (run commands, discovered info, collected output) is one
 * properties file in the workspace's state folder of org.eclipse.cdt.make.core.
 */
package org.eclipse.cdt.make.internal.core.scannerconfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.function.Consumer;

import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class DiscoveredScannerInfoStore {
	private static final DiscoveredScannerInfoStore INSTANCE = new DiscoveredScannerInfoStore();

	public static DiscoveredScannerInfoStore getInstance() {
		return INSTANCE;
	}

	/**
	 * CDT writes discovered paths and symbols as an XML document; this stub stores them as one
	 * serialized string under the context's key.
	 */
	public void saveDiscoveredScannerInfoToState(IProject project, InfoContext context, DiscoveredPathInfo info)
			throws CoreException {
		update(project, state -> state.setProperty("discovered." + context, info.serialize()));
	}

	private static File file(IProject project) {
		Workspace workspace = (Workspace) ResourcesPlugin.getWorkspace();
		return new File(workspace.getStateLocation("org.eclipse.cdt.make.core"), project.getName() + ".sc");
	}

	public static Properties load(IProject project) {
		Properties state = new Properties();
		if (file(project).isFile())
			try (InputStream in = new FileInputStream(file(project))) {
				state.load(in);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		return state;
	}

	public static void update(IProject project, Consumer<Properties> change) throws CoreException {
		Properties state = load(project);
		change.accept(state);
		try (OutputStream out = new FileOutputStream(file(project))) {
			state.store(out, "Scanner discovery state");
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.cdt.make.core", "Cannot save " + file(project), e));
		}
	}
}
