/*
 * Stand-in for com.ibm.etools.ctc.wsdl.extensions.WSIFFormatHandlerGeneratorRegistry of the older
 * service tooling (not served): the format handler generator of each encoding and style of the
 * format binding. A query for a style with no generator of its own gets the encoding's generator
 * registered without a style.
 */
package com.ibm.etools.ctc.wsdl.extensions;

import java.util.HashMap;
import java.util.Map;

public class WSIFFormatHandlerGeneratorRegistry {

	private static final WSIFFormatHandlerGeneratorRegistry INSTANCE = new WSIFFormatHandlerGeneratorRegistry();

	private final Map generators = new HashMap();

	public static WSIFFormatHandlerGeneratorRegistry getInstance() {
		return INSTANCE;
	}

	private static String key(String encoding, String style) {
		return encoding + '|' + style;
	}

	public synchronized void registerFormatHandlerGenerator(String encoding, String style, Object generator) {
		generators.put(key(encoding, style), generator);
	}

	public synchronized void removeFormatHandlerGenerator(String encoding, String style) {
		generators.remove(key(encoding, style));
	}

	/** @return the generator (a FormatHandlerGenerator), or null */
	public synchronized Object queryFormatHandlerGenerator(String encoding, String style) {
		Object generator = generators.get(key(encoding, style));
		if (generator == null && style != null)
			generator = generators.get(key(encoding, null));
		return generator;
	}
}
