/*
 * A mutable fault description that pairs a data type QName with a native name, with value equality
 * and copying over both fields.
 */
package com.ibm.adapter.binding.registry.internal;

import com.ibm.adapter.binding.registry.IBinding;

import javax.xml.namespace.QName;

class FaultBinding implements IBinding.IFault {

    QName dataType;
    String nativeName;

    @Override
    public QName getDataType() {
        return dataType;
    }
    
    @Override
    public String getNativeName() {
        return nativeName;
    }
    
    @Override
    public void setDataType(QName dataType) {
        this.dataType = dataType;
    }

    @Override
    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    /**
     * Null fields contribute 0, and the two hashes are XORed; equals compares the same two fields,
     * so equal objects hash equally.
     */
    @Override
    public int hashCode() {
        return ((dataType == null ? 0 : dataType.hashCode())
                ^ (nativeName == null
                        ? 0
                        : nativeName.hashCode()));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // This is an exact class match, not instanceof, so a subclass or another IFault
        // implementation is never equal to this one, which keeps equals symmetric.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        IBinding.IFault other = (IBinding.IFault) object;

        // A null field matches only null; e.g. two faults with null native names and equal data
        // types are equal.
        boolean includePropertyDescriptorAttributes =
            (dataType == null
                ? other.getDataType() == null
                : dataType.equals(other.getDataType()))
                && (nativeName == null
                    ? other.getNativeName() == null
                    : nativeName.equals(other.getNativeName()));

        return includePropertyDescriptorAttributes;
    }

    @Override
    public Object clone() {
    	// Builds a new instance through the setters rather than Object.clone, so no
    	// CloneNotSupportedException can arise; the QName and String are shared, and both types
    	// are immutable.
    	IBinding.IFault impObject = new FaultBinding();
            impObject.setDataType(dataType);
            impObject.setNativeName(nativeName);
            
            return impObject;
    }
 

}
