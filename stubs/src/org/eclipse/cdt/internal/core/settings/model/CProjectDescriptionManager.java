/*
 * Stand-in for CDT's project description manager (org.eclipse.cdt.internal.core.settings.model):
 * its workspace preferences, kept in the instance preferences of org.eclipse.cdt.core.
 */
package org.eclipse.cdt.internal.core.settings.model;

import org.eclipse.cdt.core.settings.model.ICProjectDescriptionWorkspacePreferences;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

public class CProjectDescriptionManager {
	public static final String CONFIGURATION_RELATIONS = "configRelations";
	private static final CProjectDescriptionManager INSTANCE = new CProjectDescriptionManager();

	public static CProjectDescriptionManager getInstance() {
		return INSTANCE;
	}

	private static IEclipsePreferences node() {
		return InstanceScope.INSTANCE.getNode("org.eclipse.cdt.core");
	}

	/** A copy of the preferences; a writable one takes effect when it is set back. */
	public ICProjectDescriptionWorkspacePreferences getProjectDescriptionWorkspacePreferences(boolean write) {
		return new CProjectDescriptionWorkspacePreferences(node().getInt(CONFIGURATION_RELATIONS, 1));
	}

	public void setProjectDescriptionWorkspacePreferences(ICProjectDescriptionWorkspacePreferences prefs, boolean updateProjects,
			IProgressMonitor monitor) {
		node().putInt(CONFIGURATION_RELATIONS, prefs.getConfigurationRelations());
	}
}
