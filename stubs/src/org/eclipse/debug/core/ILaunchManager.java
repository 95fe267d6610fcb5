/* Stand-in for Eclipse launching. */
package org.eclipse.debug.core;

import org.eclipse.core.runtime.CoreException;

public interface ILaunchManager {
	ILaunchConfiguration[] getLaunchConfigurations() throws CoreException;

	ILaunchConfigurationType getLaunchConfigurationType(String id);
}
