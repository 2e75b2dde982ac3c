/*
 * Stand-in for the PL/I importer's plug-in class (com.ibm.ccl.pli.plugin): the bundle activator whose
 * preference store holds the PL/I import preferences the agent's filter reads.
 */
package com.ibm.ccl.pli.plugin;

import java.io.IOException;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * A core plug-in, so that it starts in the headless host without the workbench; its preference
 * store is kept in the plug-in's state location.
 */
public class PliPlugin extends Plugin {

	private static PliPlugin plugin;

	private PreferenceStore preferenceStore;

	public PliPlugin() {
		plugin = this;
	}

	public static PliPlugin getDefault() {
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
