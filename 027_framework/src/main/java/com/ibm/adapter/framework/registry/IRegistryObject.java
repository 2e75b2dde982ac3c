package com.ibm.adapter.framework.registry;

import org.eclipse.core.runtime.IPath;

/**
 * An object held by the registry, with the classifying paths it was registered under.
 */
public interface IRegistryObject {

	/**
	 * These are the paths that containsClassifier and the classifier lookups of the registry match
	 * against.
	 */
	IPath[] getClassification();

	/**
	 * @param classifier the classifying path to look for
	 * @param exactMatch true to match the whole path, false to match a path it starts with
	 * @return true when one of the object's classifications matches
	 */
	boolean containsClassifier(IPath classifier, boolean exactMatch);
}
