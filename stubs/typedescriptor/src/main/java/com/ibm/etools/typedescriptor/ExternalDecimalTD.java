/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;
public interface ExternalDecimalTD extends NumberTD {
	ExternalDecimalSignValue getExternalDecimalSign();
	void setExternalDecimalSign(ExternalDecimalSignValue value);
	boolean isSetExternalDecimalSign();
	SignFormatValue getSignFormat();
	void setSignFormat(SignFormatValue value);
	boolean isSetSignFormat();
	String getHostCodepage();
	void setHostCodepage(String value);
	boolean isSetHostCodepage();
}
