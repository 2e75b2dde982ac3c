package com.ibm.adapter.typesimport;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in class of the types import API.
 */
public class TypesimportPlugin extends Plugin {

	//The shared plugin instance
	private static TypesimportPlugin plugin;

	/**
	 * Constructs the plug-in; the platform creates it when the bundle starts.
	 */
	public TypesimportPlugin() {
		super();
		// Set only by the constructor, so getDefault returns null until the platform has created
		// the plug-in.
		plugin = this;
	}

	/**
	 * Retrieves the singleton Plugin instance
	 */
	public static TypesimportPlugin getDefault() {
		return plugin;
	}
}
