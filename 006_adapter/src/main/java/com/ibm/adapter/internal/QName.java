/*
 * Models a qualified name as a mutable namespace URI plus local part, compared by value. Both
 * equals and hashCode combine the two fields, catch any runtime failure such as a null field, log
 * it through LogFacility, and return a fixed fallback instead of throwing.
 */
package com.ibm.adapter.internal;

import com.ibm.adapter.plugin.LogFacility;

public class QName {
  
  
  private String _namespaceURI;
  private String _localPart;
  
  
  public String getLocalPart() {
    return this._localPart;
  }
  
  public void setLocalPart(String localPart) {
    this._localPart = localPart;
  }


  public String getNamespaceURI() {
    return this._namespaceURI;
  }

  /**
   * @param namespaceURItoSet the namespaceURItoSet to set
   */
  public void setNamespaceURI(final String namespaceURItoSet) {
    this._namespaceURI = namespaceURItoSet;
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {

    try{
    
      if (this == obj) {
        return true;
      }
      if (obj == null ||
          getClass() != obj.getClass()) {
        return false;
      }

      final QName qname = (QName) obj;
      // A null field on this instance throws here and lands in the catch, while null fields on the
      // other object simply compare unequal.
      if (this._namespaceURI.equals(qname.getNamespaceURI()) &&
          this._localPart.equals(qname.getLocalPart())) {
        return true;
      } else {
        return false;
      }
    } catch ( RuntimeException e){
      LogFacility
      .logErrorMessage(e.getLocalizedMessage(), e);
        return false; }
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    
    try{
      // The sum wraps on int overflow, and a null field makes this return -1.
      return this._namespaceURI.hashCode() +
    		 this._localPart.hashCode();
    } catch ( RuntimeException e){
      LogFacility
      .logErrorMessage(e.getLocalizedMessage(), e);
        return -1; }
  }
  

}
