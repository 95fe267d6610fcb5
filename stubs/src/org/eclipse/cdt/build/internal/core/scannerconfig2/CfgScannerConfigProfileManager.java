/*
 * Stand-in for CDT's per-configuration scanner-discovery settings (org.eclipse.cdt.build.internal.core.scannerconfig2):
 * one context per configuration, whose run commands start as the profile's defaults until saved.
 */
package org.eclipse.cdt.build.internal.core.scannerconfig2;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.build.core.scannerconfig.CfgInfoContext;
import org.eclipse.cdt.build.core.scannerconfig.ICfgScannerConfigBuilderInfo2Set;
import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredScannerInfoStore;
import org.eclipse.cdt.make.internal.core.scannerconfig2.ScannerConfigProfileManager;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class CfgScannerConfigProfileManager {
	public static ICfgScannerConfigBuilderInfo2Set getCfgScannerConfigBuildInfo(IConfiguration cfg) {
		CfgInfoContext context = new CfgInfoContext(cfg);
		IScannerConfigBuilderInfo2 info = new BuilderInfo((IProject) cfg.getOwner(), context.toInfoContext().toString());
		return () -> Map.of(context, info);
	}

	private static class BuilderInfo implements IScannerConfigBuilderInfo2 {
		private final IProject project;
		private final String context;
		private final Map<String, String> runCommands = new HashMap<>();

		BuilderInfo(IProject project, String context) {
			this.project = project;
			this.context = context;
			DiscoveredScannerInfoStore.load(project).forEach((key, value) -> {
				if (key.toString().startsWith(context + ".run."))
					runCommands.put(key.toString().substring(context.length() + 5), value.toString());
			});
		}

		/**
		 * Always the GCC per-project profile here, whereas CDT returns whichever profile is
		 * selected for the context.
		 */
		public String getSelectedProfileId() {
			return ScannerConfigProfileManager.DEFAULT_PROFILE_ID;
		}

		public String getProviderRunCommand(String providerId) {
			return runCommands.getOrDefault(providerId, ScannerConfigProfileManager.PROVIDERS.get(providerId)[0]);
		}

		public void setProviderRunCommand(String providerId, String command) {
			runCommands.put(providerId, command);
		}

		public void save() throws CoreException {
			DiscoveredScannerInfoStore.update(project, state -> runCommands.forEach((p, c) -> state.setProperty(context + ".run." + p, c)));
		}
	}
}
