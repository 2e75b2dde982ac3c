// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The messages of the property library (com/ibm/propertygroup/messages.properties). A key
 * without a message is returned as it is.
 */
public class MessageResource {

	private static MessageResource instance;

	private ResourceBundle bundle;

	private MessageResource() {
		try {
			bundle = ResourceBundle.getBundle("com.ibm.propertygroup.messages", Locale.getDefault(), //$NON-NLS-1$
					MessageResource.class.getClassLoader());
		} catch (MissingResourceException e) {
			bundle = null;
		}
	}

	public static synchronized MessageResource instance() {
		if (instance == null) {
			instance = new MessageResource();
		}
		return instance;
	}

	public String getString(String key) {
		if (bundle != null && key != null) {
			try {
				return bundle.getString(key);
			} catch (MissingResourceException e) {
				// the key stands for the message
			}
		}
		return key;
	}

	/** The message with {0}, {1}... replaced by the arguments. */
	public String getString(String key, Object[] arguments) {
		String pattern = getString(key);
		try {
			return MessageFormat.format(pattern, arguments);
		} catch (IllegalArgumentException e) {
			return pattern;
		}
	}
}
