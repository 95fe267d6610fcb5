/*
 * Stand-in for Eclipse's resources plug-in: holds the workspace that the host opened on a folder
 * (Eclipse opens it from its -data location).
 */
package org.eclipse.core.resources;

import java.io.File;

import org.eclipse.core.internal.resources.Workspace;

public final class ResourcesPlugin {
	private static IWorkspace workspace;

	public static IWorkspace getWorkspace() {
		return workspace;
	}

	public static IWorkspace openWorkspace(File folder) {
		return workspace = new Workspace(folder);
	}
}
