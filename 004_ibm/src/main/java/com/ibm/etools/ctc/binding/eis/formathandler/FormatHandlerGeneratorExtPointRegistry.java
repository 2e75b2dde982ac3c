/*
 * Reads the contributions to the format handler generator extension point once and hands each
 * generator to the shared WSIFFormatHandlerGeneratorRegistry, keyed by its encoding and style
 * attributes. Registration happens as a side effect of creating the single instance through
 * getInstance. Callers must therefore call getInstance before relying on these generators being
 * registered.
 */
package com.ibm.etools.ctc.binding.eis.formathandler;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.wsdl.extensions.WSIFFormatHandlerGeneratorRegistry;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.wsif.providers.jca.toolplugin.FormatHandlerGenerator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Registers the format handler generators contributed to the FormatHandlerGenerator extension point.
 */
public class FormatHandlerGeneratorExtPointRegistry {
	private static final String copyright = "Licensed Material - Property of Acme Ltd <<PART NUMBER - 5724-D15>> (C) Copyright Acme Ltd 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.".intern();
	private static final String extensionID = "com.ibm.etools.ctc.binding.eis.FormatHandlerGenerator";
	private static FormatHandlerGeneratorExtPointRegistry instance = null;
	private HashMap extensions = null;
	private ArrayList copiedServiceDocLocations = new ArrayList();

	private FormatHandlerGeneratorExtPointRegistry() {
		super();
		extensions = new HashMap();
		if (extensionID != null) {
			IConfigurationElement[] config =
						Platform.getPluginRegistry().getConfigurationElementsFor(extensionID);
			for (int i = 0; i < config.length; i++) {
				try {
					// The contribution's class attribute is instantiated and must implement
					// FormatHandlerGenerator, or the cast fails.
					FormatHandlerGenerator generator = (FormatHandlerGenerator) config[i].createExecutableExtension("class");	
					String encoding = config[i].getAttribute("encoding");
					String style = config[i].getAttribute("style");
					WSIFFormatHandlerGeneratorRegistry.getInstance().registerFormatHandlerGenerator(encoding, style, generator);	
				} catch (Exception e) {
					// A failing contribution is logged with the value 4 and skipped, so the
					// remaining ones still register.
					EISBindingPlugin.getLogger().write(
						this,
						"FormatHandlerGeneratorExtPointRegistry",
						 4,
						e);
				}
			}
		}
	}
	
	public static FormatHandlerGeneratorExtPointRegistry getInstance() {
			// The first call reads the extension point; later calls return the same instance
			// without reading it again.
			if (instance == null) {
				instance = new FormatHandlerGeneratorExtPointRegistry();
			}
			return instance;
		}

}
