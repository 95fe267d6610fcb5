/*
 * Stand-in for CDT's manager of custom new-project wizard pages (org.eclipse.cdt.managedbuilder.ui.wizards):
 * the properties that pages store under their ids, and the pages and operations that the
 * newWizardPages extensions in the registry name.
 */
package org.eclipse.cdt.managedbuilder.ui.wizards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;

public final class MBSCustomPageManager {
	private static final Map<String, Map<String, Object>> properties = new HashMap<>();
	private static final List<IWizardPage> pages = new ArrayList<>();
	private static final List<IRunnableWithProgress> operations = new ArrayList<>();

	public static void addPageProperty(String pageID, String key, Object data) {
		properties.computeIfAbsent(pageID, id -> new HashMap<>()).put(key, data);
	}

	public static Object getPageProperty(String pageID, String key) {
		return properties.getOrDefault(pageID, Map.of()).get(key);
	}

	/** Forgets the last wizard's pages and properties, then creates the pages and operations of the registry, in order. */
	public static void loadExtensions() throws CoreException {
		properties.clear();
		pages.clear();
		operations.clear();
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.cdt.managedbuilder.ui.newWizardPages")) {
			pages.add((IWizardPage) element.createExecutableExtension("pageClass"));
			if (element.getAttribute("operationClass") != null)
				operations.add((IRunnableWithProgress) element.createExecutableExtension("operationClass"));
		}
	}

	public static IWizardPage[] getCustomPages() {
		return pages.toArray(new IWizardPage[0]);
	}

	public static IRunnableWithProgress[] getOperations() {
		return operations.toArray(new IRunnableWithProgress[0]);
	}
}
