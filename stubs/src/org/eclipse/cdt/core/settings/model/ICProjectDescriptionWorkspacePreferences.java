/* Stand-in for CDT's workspace preferences of project descriptions (org.eclipse.cdt.core.settings.model). */
package org.eclipse.cdt.core.settings.model;

public interface ICProjectDescriptionWorkspacePreferences {
	int CONFIGS_INDEPENDENT = 2;

	int getConfigurationRelations();

	void setConfigurationRelations(int status);
}
