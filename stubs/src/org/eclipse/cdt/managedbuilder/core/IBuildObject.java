/* Stand-in for CDT managed build. */
package org.eclipse.cdt.managedbuilder.core;

public interface IBuildObject {
	String getId();

	String getName();

	String getBaseId();
}
