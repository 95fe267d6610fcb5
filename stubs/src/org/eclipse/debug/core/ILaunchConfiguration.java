/* Stand-in for Eclipse launching. */
package org.eclipse.debug.core;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

public interface ILaunchConfiguration {
	String getName();

	ILaunchConfigurationType getType() throws CoreException;

	ILaunchConfigurationWorkingCopy getWorkingCopy() throws CoreException;

	String getAttribute(String attributeName, String defaultValue) throws CoreException;

	boolean getAttribute(String attributeName, boolean defaultValue) throws CoreException;

	int getAttribute(String attributeName, int defaultValue) throws CoreException;

	List<String> getAttribute(String attributeName, List<String> defaultValue) throws CoreException;

	Map<String, Object> getAttributes() throws CoreException;
}
