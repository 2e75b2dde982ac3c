package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.propertygroup.IBoundedMultiValuedProperty;

import commonj.connector.metadata.discovery.properties.BoundedMultiValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Wires between an ICE BoundedMultiValuedProperty and an EMD BoundedMultiValuedProperty.
 * <p> 
 * Includes behaviour provided by the MultiValued property wrapper.
 * 
 *
 */
public class BoundedMultiValuedPropertyWrapper extends MultiValuedPropertyWrapper implements IBoundedMultiValuedProperty {
	
	
	public BoundedMultiValuedPropertyWrapper(BoundedMultiValuedProperty emdProperty, String emdVersion) throws CoreException {
		// The bounds are not copied; both getters read the wrapped property each time, so they
		// follow its current state.
		super(emdProperty, emdVersion);
	}
	
	/**
	 * @see IBoundedMultiValuedProperty#getBoundedSize()
	 */
	public int getBoundedSize() {
		// The cast holds because the only constructor accepts a BoundedMultiValuedProperty.
		return ((BoundedMultiValuedProperty)emdProperty).getBoundedSize();
	}
	
	/**
	 * @see IBoundedMultiValuedProperty#isAllRequired()
	 */
	public boolean isAllRequired() {
		return ((BoundedMultiValuedProperty)emdProperty).isAllRequired();
	}


}
