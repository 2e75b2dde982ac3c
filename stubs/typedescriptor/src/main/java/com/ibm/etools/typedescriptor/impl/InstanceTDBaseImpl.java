/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor.impl;
import com.ibm.etools.typedescriptor.*;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
/** Stand-in implementation of {@link InstanceTDBase}. */
public abstract class InstanceTDBaseImpl extends TDObject implements InstanceTDBase {
	public AccessorValue getAccessor() { return (AccessorValue) get("accessor"); }
	public void setAccessor(AccessorValue value) { set("accessor", value); }
	public boolean isSetAccessor() { return isSet("accessor"); }
	public String getContentSize() { return (String) get("contentSize"); }
	public void setContentSize(String value) { set("contentSize", value); }
	public boolean isSetContentSize() { return isSet("contentSize"); }
	public String getOffset() { return (String) get("offset"); }
	public void setOffset(String value) { set("offset", value); }
	public boolean isSetOffset() { return isSet("offset"); }
	public String getSize() { return (String) get("size"); }
	public void setSize(String value) { set("size", value); }
	public boolean isSetSize() { return isSet("size"); }
	public Boolean getAttributeInBit() { return (Boolean) get("attributeInBit"); }
	public void setAttributeInBit(Boolean value) { set("attributeInBit", value); }
	public boolean isSetAttributeInBit() { return isSet("attributeInBit"); }
	public void unsetAttributeInBit() { unset("attributeInBit"); }
	public PlatformCompilerInfo getPlatformInfo() { return (PlatformCompilerInfo) get("platformInfo"); }
	public void setPlatformInfo(PlatformCompilerInfo value) { set("platformInfo", value); }
	private EList arrayDescr = new BasicEList();
	public EList getArrayDescr() { return arrayDescr; }
	/** The copy holds copies of the array descriptors. */
	public TDObject copy() {
		InstanceTDBaseImpl copy = (InstanceTDBaseImpl) super.copy();
		copy.arrayDescr = new BasicEList();
		for (int i = 0; i < arrayDescr.size(); i++) {
			copy.arrayDescr.add(((TDObject) arrayDescr.get(i)).copy());
		}
		return copy;
	}
}
