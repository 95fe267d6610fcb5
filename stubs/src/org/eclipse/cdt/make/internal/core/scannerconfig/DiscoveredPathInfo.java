/* Stand-in for CDT's discovered include paths and symbols of a project (org.eclipse.cdt.make.internal.core.scannerconfig). */
package org.eclipse.cdt.make.internal.core.scannerconfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

public class DiscoveredPathInfo {
	private final List<String> includePaths = new ArrayList<>();
	private final Map<String, String> symbols = new LinkedHashMap<>();

	public DiscoveredPathInfo(IProject project) {
	}

	public String serialize() {
		return includePaths + " " + symbols;
	}
}
