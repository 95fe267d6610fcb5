/* Stand-in for Eclipse's workspace file. */
package org.eclipse.core.resources;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IFile extends IResource {
	void create(InputStream source, int updateFlags, IProgressMonitor monitor) throws CoreException;

	InputStream getContents() throws CoreException;

	void setContents(InputStream source, int updateFlags, IProgressMonitor monitor) throws CoreException;
}
