/*
 * Stand-in for the C importer's plug-in class (com.ibm.etools.c.plugin): the bundle activator whose
 * preference store holds the C import preferences the C preference page writes and the C
 * agent's filter and the C parser read.
 */
package com.ibm.etools.c.plugin;

import java.io.IOException;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * A core plug-in, so that it starts in the headless host without the workbench; its preference
 * store is kept in the plug-in's state location.
 */
public class CPlugin extends Plugin {

	private static CPlugin plugin;

	private PreferenceStore preferenceStore;

	public CPlugin() {
		plugin = this;
	}

	public static CPlugin getDefault() {
		return plugin;
	}

	/** The plug-in's preferences, read from its state location on first use. */
	public synchronized IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			preferenceStore = new PreferenceStore(getStateLocation().append("pref_store.ini").toOSString()); //$NON-NLS-1$
			try {
				preferenceStore.load();
			} catch (IOException e) {
				// no preferences saved yet
			}
		}
		return preferenceStore;
	}
}
