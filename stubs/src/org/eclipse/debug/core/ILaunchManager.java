/* Stand-in for Eclipse debug core launching (org.eclipse.debug.core): the members this plug-in and the host example call. */
package org.eclipse.debug.core;

import org.eclipse.core.runtime.CoreException;

public interface ILaunchManager {
	ILaunchConfiguration[] getLaunchConfigurations() throws CoreException;

	ILaunchConfigurationType getLaunchConfigurationType(String id);
}
