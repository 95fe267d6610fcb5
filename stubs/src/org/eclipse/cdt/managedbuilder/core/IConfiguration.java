/* Stand-in for CDT managed build. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.resources.IResource;

public interface IConfiguration extends IBuildObject {
	IToolChain getToolChain();

	IProjectType getProjectType();

	IResource getOwner();
}
