/*
 * Changes two workspace-wide settings: it turns the debug UI's contextual launch preference off
 * and flushes it to disk, then sets CDT's configuration relations to independent. Each step is
 * skipped if its preference node or description manager is missing, and a failed flush is only
 * printed.
 */
package com.evderen.ft90x.ui.handlers;

import org.eclipse.cdt.core.settings.model.ICProjectDescriptionWorkspacePreferences;
import org.eclipse.cdt.internal.core.settings.model.CProjectDescriptionManager;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

public class FT9xxPreferences {
	private static final String DEBUGUI_PLUGIN_ID = "org.eclipse.debug.ui";
	private static final String PREFERENCE_USELASTLAUNCHED = "org.eclipse.debug.ui.UseContextualLaunch";

	public static void Initialize() {
		IEclipsePreferences nodeUI = InstanceScope.INSTANCE.getNode(DEBUGUI_PLUGIN_ID);
		if (nodeUI != null) {
			nodeUI.putBoolean(PREFERENCE_USELASTLAUNCHED, false);
			try {
				nodeUI.flush();
			} catch (BackingStoreException e) {
				e.printStackTrace();
			}
		}
		
        CProjectDescriptionManager manager = CProjectDescriptionManager.getInstance();
        if (manager != null) {
        	ICProjectDescriptionWorkspacePreferences prefs = manager.getProjectDescriptionWorkspacePreferences(true);
        	if (prefs != null) {
        		// The CDT preferences are written back only when the relation setting actually
        		// changes; an edit takes effect only after it is passed to
        		// setProjectDescriptionWorkspacePreferences.
        		if (prefs.getConfigurationRelations() != ICProjectDescriptionWorkspacePreferences.CONFIGS_INDEPENDENT) {
        			prefs.setConfigurationRelations(ICProjectDescriptionWorkspacePreferences.CONFIGS_INDEPENDENT);
        			manager.setProjectDescriptionWorkspacePreferences(prefs, false, new NullProgressMonitor());        			
        		}
        	}
        }
		
	}
}
