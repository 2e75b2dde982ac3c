package com.ibm.adapter.emd.properties.wrapper;

import commonj.connector.metadata.discovery.properties.extensions.MultiJavaTypeProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Wrapper of an EMD multi valued Java type property: its values are the class names.
 */
public class MultiJavaTypePropertyWrapper extends MultiValuedPropertyWrapper {

	/**
	 * Adds no behaviour; values are handled by MultiValuedPropertyWrapper.
	 */
	public MultiJavaTypePropertyWrapper(MultiJavaTypeProperty emdProperty, String version) throws CoreException {
		super(emdProperty, version);
	}
}
