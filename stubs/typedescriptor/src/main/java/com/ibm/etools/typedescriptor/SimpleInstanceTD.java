/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;
public interface SimpleInstanceTD extends InstanceTDBase {
	String getFormat();
	void setFormat(String value);
	boolean isSetFormat();
	BaseTDType getSharedType();
	void setSharedType(BaseTDType value);
}
