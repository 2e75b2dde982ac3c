/*
 * Stand-in for the data-binding code generator's plug-in class (com.ibm.etools.marshall.codegen, not
 * served): its messages.
 */
package com.ibm.etools.marshall.codegen;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class MarshallPlugin {

	private static final MarshallPlugin INSTANCE = new MarshallPlugin();

	private final Map messages = new HashMap();

	private MarshallPlugin() {
		messages.put("MARSH_CG_AGGRTD_NOT_SET", //$NON-NLS-1$
				"The class {0} has no @type-descriptor.aggregate-instance-td tag."); //$NON-NLS-1$
	}

	public static MarshallPlugin getDefault() {
		return INSTANCE;
	}

	public String getString(String key) {
		String message = (String) messages.get(key);
		return message == null ? key : message;
	}

	public String getString(String key, String arg) {
		return MessageFormat.format(getString(key), new Object[] { arg });
	}
}
