/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor.impl;
import com.ibm.etools.typedescriptor.*;
/** Stand-in implementation of {@link NumberTD}. */
public abstract class NumberTDImpl extends BaseTDTypeImpl implements NumberTD {
	public Boolean getSigned() { return (Boolean) get("signed"); }
	public void setSigned(Boolean value) { set("signed", value); }
	public boolean isSetSigned() { return isSet("signed"); }
	public int getVirtualDecimalPoint() { Integer v = (Integer) get("virtualDecimalPoint"); return v == null ? 0 : v.intValue(); }
	public void setVirtualDecimalPoint(int value) { set("virtualDecimalPoint", new Integer(value)); }
	public boolean isSetVirtualDecimalPoint() { return isSet("virtualDecimalPoint"); }
}
