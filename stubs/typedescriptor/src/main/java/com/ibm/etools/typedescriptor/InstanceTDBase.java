/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;
import org.eclipse.emf.common.util.EList;
public interface InstanceTDBase {
	AccessorValue getAccessor();
	void setAccessor(AccessorValue value);
	boolean isSetAccessor();
	String getContentSize();
	void setContentSize(String value);
	boolean isSetContentSize();
	String getOffset();
	void setOffset(String value);
	boolean isSetOffset();
	String getSize();
	void setSize(String value);
	boolean isSetSize();
	Boolean getAttributeInBit();
	void setAttributeInBit(Boolean value);
	boolean isSetAttributeInBit();
	void unsetAttributeInBit();
	PlatformCompilerInfo getPlatformInfo();
	void setPlatformInfo(PlatformCompilerInfo value);
	EList getArrayDescr();
}
