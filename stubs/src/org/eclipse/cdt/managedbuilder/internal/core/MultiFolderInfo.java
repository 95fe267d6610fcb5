/* Stand-in for CDT managed build model (org.eclipse.cdt.managedbuilder.internal.core), built from the buildDefinitions in the extension registry. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;

/** The settings of several folders edited at once; only its type is used here. */
public abstract class MultiFolderInfo implements IBuildObject {
}
