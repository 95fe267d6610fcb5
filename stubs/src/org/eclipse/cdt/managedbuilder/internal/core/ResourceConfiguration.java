/* Stand-in for CDT's managed build model, read from the registry's buildDefinitions. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;

/** The settings of one file; only its type is used here. */
public abstract class ResourceConfiguration implements IBuildObject {
}
