/* Stand-in for CDT's workspace preferences of project descriptions (org.eclipse.cdt.internal.core.settings.model). */
package org.eclipse.cdt.internal.core.settings.model;

import org.eclipse.cdt.core.settings.model.ICProjectDescriptionWorkspacePreferences;

public class CProjectDescriptionWorkspacePreferences implements ICProjectDescriptionWorkspacePreferences {
	private int configurationRelations;

	CProjectDescriptionWorkspacePreferences(int configurationRelations) {
		this.configurationRelations = configurationRelations;
	}

	public int getConfigurationRelations() {
		return configurationRelations;
	}

	public void setConfigurationRelations(int status) {
		configurationRelations = status;
	}
}
