/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;
public interface ArrayTD {
	String getLowerBound();
	void setLowerBound(String value);
	boolean isSetLowerBound();
	String getUpperBound();
	void setUpperBound(String value);
	boolean isSetUpperBound();
	String getStride();
	void setStride(String value);
	boolean isSetStride();
	Boolean getStrideInBit();
	void setStrideInBit(Boolean value);
	boolean isSetStrideInBit();
	void unsetStrideInBit();
}
