/* Stand-in for CDT's scanner-discovery profile manager (org.eclipse.cdt.make.internal.core.scannerconfig2): the GCC per-project profile. */
package org.eclipse.cdt.make.internal.core.scannerconfig2;

import java.util.Map;

import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.core.resources.IProject;

/**
 * The profile's providers are fixed here in PROVIDERS, not read from the discovery-profile
 * extension point as CDT does.
 */
public class ScannerConfigProfileManager {
	public static final String DEFAULT_PROFILE_ID = "org.eclipse.cdt.managedbuilder.core.GCCManagedMakePerProjectProfileC";
	/** The profile's providers: run command and arguments. */
	public static final Map<String, String[]> PROVIDERS = Map.of("specsFile", new String[] { "gcc", "-E -P -v -dD specs.c" });
	private static final ScannerConfigProfileManager INSTANCE = new ScannerConfigProfileManager();

	public static ScannerConfigProfileManager getInstance() {
		return INSTANCE;
	}

	public SCProfileInstance getSCProfileInstance(IProject project, InfoContext context, String profileId) {
		return new SCProfileInstance(project, context, profileId);
	}
}
