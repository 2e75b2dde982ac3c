/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;
public interface IntegerTD extends NumberTD {
	SignCodingValue getSignCoding();
	void setSignCoding(SignCodingValue value);
	boolean isSetSignCoding();
}
