/* Stand-in for CDT build environment variables. */
package org.eclipse.cdt.managedbuilder.envvar;

public interface IEnvironmentVariableProvider {
}
