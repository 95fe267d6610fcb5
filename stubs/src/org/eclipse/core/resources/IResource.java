/* Stand-in for an Eclipse workspace resource. */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.QualifiedName;

public interface IResource {
	int NONE = 0;

	boolean exists();

	String getName();

	IPath getFullPath();

	IPath getLocation();

	IProject getProject();

	/**
	 * Unlike Eclipse's, neither session property method here declares CoreException.
	 */
	Object getSessionProperty(QualifiedName key);

	void setSessionProperty(QualifiedName key, Object value);
}
