/* Stand-in for Eclipse's resource container */
package org.eclipse.core.resources;

public interface IContainer extends IResource {
	IFolder getFolder(String name);

	IFile getFile(String name);
}
