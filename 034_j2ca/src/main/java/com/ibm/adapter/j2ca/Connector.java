/*
 * Wraps either a JCA 1.5 connector model or a JCA 1.6 connector model behind one type. Each
 * constructor stores the model it receives, sets the version flag and copies the shared values
 * into fields, so the getters read the same fields whichever model was given. Only the model
 * passed in is kept; the other model getter returns null.
 */
package com.ibm.adapter.j2ca;

import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.DisplayName;

/**
 * Wrap class to encapsulate connector model classes
 */

public class Connector {
	
	/**
	 * Both constructors overwrite this default.
	 */
	protected boolean is15Connector_ = true;
	protected org.eclipse.jst.j2ee.jca.Connector jca15Connector_ = null;
	protected org.eclipse.jst.javaee.jca.Connector jca16Connector_ = null;

	protected String descripiton_;
	protected String displayName_;
	protected String eisType_;
	protected String specVersion_;
	protected String vendorName_;
	protected String version_;
	protected boolean isMetaDataComplete_ = true;
	
	// this is the constructor for connector 1.5
	public Connector(org.eclipse.jst.j2ee.jca.Connector aConnector) {
		jca15Connector_ = aConnector;
		is15Connector_ = true;

		// The 1.5 model exposes single strings for the description and display name.
		descripiton_ = aConnector.getDescription();
		displayName_ = aConnector.getDisplayName();
		eisType_ = aConnector.getEisType();
		specVersion_ = aConnector.getSpecVersion();
		vendorName_ = aConnector.getVendorName();
		version_ = aConnector.getVersion();
		isMetaDataComplete_ = true; // 1.5 connector always has this as TRUE	
	}

	// this is the constructor for connector 1.6
	public Connector(org.eclipse.jst.javaee.jca.Connector aConnector) {
		jca16Connector_ = aConnector;
		is15Connector_ = false;
		
		// The 1.6 model holds lists, and only the first entry's value is kept; for example, with
		// two descriptions only the first is stored, and an empty list yields null.
		descripiton_ = (aConnector.getDescriptions().isEmpty() ? null : ((Description) aConnector.getDescriptions().get(0)).getValue());
		displayName_ = (aConnector.getDisplayNames().isEmpty() ? null : ((DisplayName) aConnector.getDisplayNames().get(0)).getValue());
		eisType_ = aConnector.getEisType();
		// The spec version comes from getVersion in 1.6 but from getSpecVersion in 1.5; the
		// adapter's own version comes from getResourceadapterVersion here and from getVersion
		// there.
		specVersion_ = aConnector.getVersion();
		vendorName_ = aConnector.getVendorName();
		version_ = aConnector.getResourceadapterVersion();
		isMetaDataComplete_ = aConnector.isMetadataComplete(); // JCA 1.6 - look at the metadata complete field
	}
	
	
	public boolean is15Connector() {
		return is15Connector_;
	}

	
	/**
	 * Null when this wrapper was built from a 1.6 model.
	 */
	public org.eclipse.jst.j2ee.jca.Connector getJca15Connector() {
		return jca15Connector_ ;
	}
	

	/**
	 * Null when this wrapper was built from a 1.5 model.
	 */
	public org.eclipse.jst.javaee.jca.Connector getJca16Connector() {
		return jca16Connector_ ;
	}

	
	/**
	 * May be null for a 1.6 connector that has no descriptions.
	 */
	public String getDescription() {
		return descripiton_ ;
	}
	
	public String getDisplayName() {
		return displayName_ ;
	}
	
	public String getEisType() {
		return eisType_ ;
	}
	
	public String getSpecVersion() {
		return specVersion_ ;
	}
	
	public String getVendorName() {
		return vendorName_ ;
	}
	
	public String getVersion() {
		return version_ ;
	}

	public boolean isMetaDataComplete() {
		return isMetaDataComplete_ ;
	}
}
