/* Stand-in for Eclipse's workspace project. */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IProject extends IContainer {
	void create(IProgressMonitor monitor) throws CoreException;
}
