package com.ibm.adapter.c.messages;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the texts of the C discovery agent, its properties and its preference page.
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.adapter.c.messages.messages"; //$NON-NLS-1$

	private static ResourceBundle bundle;

	static {
		try {
			bundle = ResourceBundle.getBundle(BUNDLE_NAME);
		} catch (MissingResourceException ex) {
			// If the bundle cannot be found the class still loads, and every lookup then returns
			// its key.
			bundle = null;
		}
	}

	private Messages() {
	}

	/**
	 * Returns the string for a bundle key, or the key itself if it cannot be found.
	 */
	public static String getString(String key) {
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException ex) {
			return key;
		}
	}

	/**
	 * Returns the string for a bundle key with the arguments substituted for its {0}, {1}...
	 * A key that cannot be found is returned as it is.
	 */
	public static String getString(String key, Object[] args) {
		String pattern = getString(key);
		try {
			// The arguments replace the placeholders in order, so a pattern "File {0} not found"
			// with args {"a.c"} gives "File a.c not found". A pattern with an unmatched brace
			// throws, and the unformatted pattern is returned instead.
			return new MessageFormat(pattern).format(args);
		} catch (IllegalArgumentException exc) {
			return pattern;
		}
	}
}
