/* Stand-in for CDT managed build (org.eclipse.cdt.managedbuilder.core): the members that this plug-in and the host example call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.resources.IResource;

public interface IConfiguration extends IBuildObject {
	IToolChain getToolChain();

	IProjectType getProjectType();

	IResource getOwner();
}
