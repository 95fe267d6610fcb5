/*
 * Gathers the wizard pages' user-facing strings into public static fields that the static
 * initializer fills once, when the class is first loaded; callers then read them as plain fields.
 */
package com.evderen.ft90x.build.gcc;

import org.eclipse.osgi.util.NLS;

/**
 * The wizard pages' strings, read from messages.properties beside this class.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.evderen.ft90x.build.gcc.messages";

	public static String GetProjectInfoWizardPage_name;
	public static String GetProjectInfoWizardPage_title;
	public static String GetProjectInfoWizardPage_description;
	public static String GetProjectInfoWizardPage_author;
	public static String GetProjectInfoWizardPage_copyright;
	public static String SetFT90xCommandWizardPage_name;
	public static String SetFT90xCommandWizardPage_title;
	public static String SetFT90xCommandWizardPage_description;
	public static String SetFT90xCommandWizardPage_prefix;
	public static String SetFT90xCommandWizardPage_path;
	public static String SetFT90xCommandWizardPage_browse;

	static {
		// NLS matches each public static String field by name to a key of the properties bundle
		// and assigns that key's text to it.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
