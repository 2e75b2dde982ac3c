/*
 * Stand-in for org.eclipse.jst.javaee.jca of WTP 3.2 (the Java EE 6 connector model, not served):
 * the part of ra.xml (JCA 1.6) that the plug-ins read and build; filled by standin.wtp.Jca16Reader.
 */
package org.eclipse.jst.javaee.jca;

import java.util.List;

import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.DisplayName;

public interface Connector {
	List<Description> getDescriptions();
	List<DisplayName> getDisplayNames();
	String getVendorName();
	void setVendorName(String value);
	String getEisType();
	void setEisType(String value);
	String getResourceadapterVersion();
	void setResourceadapterVersion(String value);
	License getLicense();
	void setLicense(License value);
	ResourceAdapter getResourceadapter();
	void setResourceadapter(ResourceAdapter value);
	List<String> getRequiredWorkContext();
	/** The spec version of the descriptor (the version attribute of connector). */
	String getVersion();
	void setVersion(String value);
	boolean isMetadataComplete();
	void setMetadataComplete(boolean value);
}
