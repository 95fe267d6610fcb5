/* Stand-in for Eclipse's workspace folder. */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IFolder extends IContainer {
	void create(int updateFlags, boolean local, IProgressMonitor monitor) throws CoreException;
}
