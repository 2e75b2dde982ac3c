/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor.impl;
import com.ibm.etools.typedescriptor.*;
/** Stand-in implementation of {@link ExternalDecimalTD}. */
public class ExternalDecimalTDImpl extends NumberTDImpl implements ExternalDecimalTD {
	public ExternalDecimalSignValue getExternalDecimalSign() { return (ExternalDecimalSignValue) get("externalDecimalSign"); }
	public void setExternalDecimalSign(ExternalDecimalSignValue value) { set("externalDecimalSign", value); }
	public boolean isSetExternalDecimalSign() { return isSet("externalDecimalSign"); }
	public SignFormatValue getSignFormat() { return (SignFormatValue) get("signFormat"); }
	public void setSignFormat(SignFormatValue value) { set("signFormat", value); }
	public boolean isSetSignFormat() { return isSet("signFormat"); }
	public String getHostCodepage() { return (String) get("hostCodepage"); }
	public void setHostCodepage(String value) { set("hostCodepage", value); }
	public boolean isSetHostCodepage() { return isSet("hostCodepage"); }
}
