/* Stand-in for Eclipse launching. */
package org.eclipse.debug.core;

import org.eclipse.debug.internal.core.LaunchManager;

public class DebugPlugin {
	/**
	 * Made when the class loads, so getDefault is never null here, unlike Eclipse, where it stays
	 * null until the plug-in starts.
	 */
	private static final DebugPlugin INSTANCE = new DebugPlugin();
	private final ILaunchManager launchManager = new LaunchManager();

	public static DebugPlugin getDefault() {
		return INSTANCE;
	}

	public ILaunchManager getLaunchManager() {
		return launchManager;
	}
}
