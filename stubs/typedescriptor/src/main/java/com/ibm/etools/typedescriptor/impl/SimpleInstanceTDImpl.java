/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor.impl;
import com.ibm.etools.typedescriptor.*;
/** Stand-in implementation of {@link SimpleInstanceTD}. */
public class SimpleInstanceTDImpl extends InstanceTDBaseImpl implements SimpleInstanceTD {
	public String getFormat() { return (String) get("format"); }
	public void setFormat(String value) { set("format", value); }
	public boolean isSetFormat() { return isSet("format"); }
	public BaseTDType getSharedType() { return (BaseTDType) get("sharedType"); }
	public void setSharedType(BaseTDType value) { set("sharedType", value); }
}
