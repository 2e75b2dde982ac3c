/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor.impl;
import com.ibm.etools.typedescriptor.*;
/** Stand-in implementation of {@link ArrayTD}. */
public class ArrayTDImpl extends TDObject implements ArrayTD {
	public String getLowerBound() { return (String) get("lowerBound"); }
	public void setLowerBound(String value) { set("lowerBound", value); }
	public boolean isSetLowerBound() { return isSet("lowerBound"); }
	public String getUpperBound() { return (String) get("upperBound"); }
	public void setUpperBound(String value) { set("upperBound", value); }
	public boolean isSetUpperBound() { return isSet("upperBound"); }
	public String getStride() { return (String) get("stride"); }
	public void setStride(String value) { set("stride", value); }
	public boolean isSetStride() { return isSet("stride"); }
	public Boolean getStrideInBit() { return (Boolean) get("strideInBit"); }
	public void setStrideInBit(Boolean value) { set("strideInBit", value); }
	public boolean isSetStrideInBit() { return isSet("strideInBit"); }
	public void unsetStrideInBit() { unset("strideInBit"); }
}
