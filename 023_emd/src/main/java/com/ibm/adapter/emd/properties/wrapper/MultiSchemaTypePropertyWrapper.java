package com.ibm.adapter.emd.properties.wrapper;

import commonj.connector.metadata.discovery.properties.extensions.MultiSchemaTypeProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Wrapper of an EMD multi valued schema type property: its values are the QNames of the types.
 */
public class MultiSchemaTypePropertyWrapper extends MultiValuedPropertyWrapper {

	/**
	 * Adds no behaviour; values are handled by MultiValuedPropertyWrapper.
	 */
	public MultiSchemaTypePropertyWrapper(MultiSchemaTypeProperty emdProperty, String version) throws CoreException {
		super(emdProperty, version);
	}
}
