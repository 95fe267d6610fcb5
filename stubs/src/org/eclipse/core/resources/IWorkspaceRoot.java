/* Stand-in for Eclipse's workspace root (org.eclipse.core.resources). */
package org.eclipse.core.resources;

public interface IWorkspaceRoot extends IContainer {
	IProject getProject(String name);
}
