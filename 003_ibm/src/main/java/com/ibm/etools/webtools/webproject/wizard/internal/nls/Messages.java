package com.ibm.etools.webtools.webproject.wizard.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Strings of the web project wizard, from messages.properties beside this class.
 */
public class Messages extends NLS {
	/**
	 * Base name of messages.properties; it must match the package and file name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.webproject.wizard.internal.nls.messages"; //$NON-NLS-1$

	/**
	 * Each public static field is filled from the properties key with the same name.
	 */
	public static String WebProjectWizard_Title;
	public static String TemplateSelectionPage_Title;
	public static String TemplateSelectionPage_Description;

	static {
		// Runs once, when the class is first used, and fills the fields above.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Only the static fields are used, so no instance is made.
	 */
	private Messages() {
	}
}
