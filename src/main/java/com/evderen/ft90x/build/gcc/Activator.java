/*
 * The plug-in's bundle activator. log records an error status in the plug-in's log.
 */
package com.evderen.ft90x.build.gcc;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.evderen.ft90x";

	public static void log(Throwable e) {
		ILog.of(Activator.class).log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
	}
}
