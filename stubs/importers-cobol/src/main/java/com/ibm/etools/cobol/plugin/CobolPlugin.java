/*
 * Stand-in for the COBOL importer's plug-in class (com.ibm.etools.cobol.plugin): the bundle activator whose
 * preference store holds the COBOL import preferences the agent's filter reads.
 */
package com.ibm.etools.cobol.plugin;

import java.io.IOException;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * A core plug-in, so that it starts in the headless host without the workbench; its preference
 * store is kept in the plug-in's state location.
 */
public class CobolPlugin extends Plugin {

	private static CobolPlugin plugin;

	private PreferenceStore preferenceStore;

	public CobolPlugin() {
		plugin = this;
	}

	public static CobolPlugin getDefault() {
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
