/* Plain stand-in for Eclipse's Source launch tab (org.eclipse.debug.ui.sourcelookup): an empty page like the Common stand-in. */
package org.eclipse.debug.ui.sourcelookup;

import org.eclipse.debug.ui.CommonTab;

public class SourceLookupTab extends CommonTab {
	public String getName() {
		return "Source";
	}
}
