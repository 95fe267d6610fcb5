/* Stand-in for Eclipse's workspace. */
package org.eclipse.core.resources;

public interface IWorkspace {
	IWorkspaceRoot getRoot();
}
