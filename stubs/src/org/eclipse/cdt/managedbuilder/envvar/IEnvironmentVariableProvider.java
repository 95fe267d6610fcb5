/* Stand-in for CDT managed build environment variables (org.eclipse.cdt.managedbuilder.envvar). */
package org.eclipse.cdt.managedbuilder.envvar;

public interface IEnvironmentVariableProvider {
}
