/*
 * Stand-in for CDT's scanner-discovery builder (org.eclipse.cdt.build.core.scannerconfig). No
 * cross compiler runs here: for each context it records, as what the collector collected, the
 * command line that discovery would run.
 */
package org.eclipse.cdt.build.core.scannerconfig;

import java.util.Map;

import org.eclipse.cdt.build.internal.core.scannerconfig2.CfgScannerConfigProfileManager;
import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredScannerInfoStore;
import org.eclipse.cdt.make.internal.core.scannerconfig2.ScannerConfigProfileManager;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class ScannerConfigBuilder {
	public static final int PERFORM_CORE_UPDATE = 1;

	/**
	 * CDT's builder runs each discovery command and parses the output; this stub runs nothing,
	 * ignores flags and monitor, and only stores the command line.
	 */
	public static void build(IConfiguration cfg, int flags, IProgressMonitor monitor) {
		Map<CfgInfoContext, IScannerConfigBuilderInfo2> map = CfgScannerConfigProfileManager.getCfgScannerConfigBuildInfo(cfg).getInfoMap();
		map.forEach((context, info) -> ScannerConfigProfileManager.PROVIDERS.forEach((provider, defaults) -> {
			String command = info.getProviderRunCommand(provider) + " " + defaults[1];
			try {
				DiscoveredScannerInfoStore.update((IProject) cfg.getOwner(),
						state -> state.setProperty("collected." + context.toInfoContext() + "." + provider, command));
			} catch (CoreException e) {
				throw new IllegalStateException(e);
			}
		}));
	}
}
