package com.ibm.adapter.asi.registry;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Application specific schma entry to be saved in the
 * {@link IApplicationSpecificSchemaRegistry}.
 * 
 * @see IApplicationSpecificSchemaRegistry
 * 
 */
public class ApplicationSpecificSchemaProperties {
	private static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern();

	/**
	 * Values for setLinkage, telling who supplied the entry. A new entry starts at 0, which is
	 * plugin linkage, unless set otherwise.
	 */
	public final static int LINKAGE__PLUGIN = 0;
	public final static int LINKAGE__RESOURCE_ADAPTER = 1;
	public final static int LINKAGE__USER = 2;

	private String _description;
	private String _displayName;
	private String _namespaceURI; 
	private URL _xsdFileURL;
	private int _linkage;
	
	public ApplicationSpecificSchemaProperties() {
		super();
	}

	/**
	 * Gets the this field is the text description of the application
	 * specific schema
	 * 
	 * @return String the short description.
	 */
	public String getDescription() {
		return _description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this._description = description;
	}
	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return _displayName;
	}
	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this._displayName = displayName;
	}
	/**
	 * @return the namespaceURI
	 */
	public String getNamespaceURI() {
		return _namespaceURI;
	}
	/**
	 * @param namespaceURI the namespaceURI to set
	 */
	public void setNamespaceURI(String namespaceURI) {
		this._namespaceURI = namespaceURI;
	}
	/**
	 * @return the xsdFileURL
	 */
	public URL getXSDFileURL() {
		return _xsdFileURL;
	}
	/**
	 * @param fileURL the xsdFileURL to set
	 */
	public void setXSDFileURL(URL fileURL) {
		this._xsdFileURL = fileURL;
	}
	/**
	 * @return the linkage
	 */
	public int getLinkage() {
		return _linkage;
	}
	/**
	 * @param linkage the linkage to set
	 */
	public void setLinkage(int linkage) {
		this._linkage = linkage;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null || getClass() != object.getClass())
			return false;

		ApplicationSpecificSchemaProperties other = (ApplicationSpecificSchemaProperties) object;

	    // Fields that are not set count as equal only to fields that are not set. The URL is
	    // compared by its external form, which avoids
	    // URL.equals and its host name lookups. Linkage is not compared, so entries that differ
	    // only in linkage count as equal.
	    boolean equals = same(this._namespaceURI, other.getNamespaceURI())
	    		&& same(externalForm(this._xsdFileURL), externalForm(other.getXSDFileURL()))
	    		&& same(this._description, other.getDescription())
	    		&& same(this._displayName, other.getDisplayName());
	    
	    return equals;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {

		// Must use the same fields as equals, and linkage must stay out, so equal entries get
		// equal hashes. A field that is not set adds nothing.
		int hashCode = hash(_namespaceURI) + hash(externalForm(_xsdFileURL)) + hash(_description) + hash(_displayName);
		return hashCode;
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	private static int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	private static String externalForm(URL url) {
		return url == null ? null : url.toExternalForm();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		ApplicationSpecificSchemaProperties clone = new ApplicationSpecificSchemaProperties();
		clone.setDescription(this._description);
		clone.setDisplayName(this._displayName);		
		clone.setNamespaceURI(this._namespaceURI);		
		// Rebuilding the URL from its text gives the clone its own URL object. A null XSD URL
		// throws here before the clone is returned.
		String uri = _xsdFileURL.toExternalForm();
		try{
			URL fileURL = new URL(uri);	
			clone.setXSDFileURL(fileURL);		
		} catch(MalformedURLException e){
			// do nothing
			
		}
		clone.setLinkage(this._linkage);		
		return clone;
	}


}
