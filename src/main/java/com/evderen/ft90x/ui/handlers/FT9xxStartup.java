package com.evderen.ft90x.ui.handlers;

import org.eclipse.ui.IStartup;

/**
 * Run once by the workbench at start: sets the workspace preferences and creates or refreshes the
 * FT9xx launch configurations.
 */
public class FT9xxStartup implements IStartup {

	@Override
	public void earlyStartup() {
		FT9xxPreferences.Initialize();
		FT9xxLaunchConfiguration.Create();
	}
}
