/* Stand-in for CDT managed build (org.eclipse.cdt.managedbuilder.core): the members that this plug-in and the host example call. */
package org.eclipse.cdt.managedbuilder.core;

public interface IResourceInfo extends IBuildObject {
	ITool[] getTools();
}
