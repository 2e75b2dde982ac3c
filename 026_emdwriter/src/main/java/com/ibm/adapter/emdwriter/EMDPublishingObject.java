package com.ibm.adapter.emdwriter;

import com.ibm.adapter.emdwriter.properties.EMDPublishingObjectPropertyGroup;
import com.ibm.adapter.framework.spi.BasePublishingObject;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.wbit.history.History;
import com.ibm.wbit.trace.Trace;

import commonj.connector.metadata.description.ServiceDescription;

/**
 * 
 * This class is used to represent a Service Description in the publishing model 
 *
 */
public class EMDPublishingObject extends BasePublishingObject {
	private final static String copyright = 
	"Licensed Material - Property of Examplecorp  " +
	"5724-I66 " +
	"(C) Copyright Examplecorp 2008, 2011 - All Rights Reserved. " +
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Examplecorp.".intern();
	
	/**
	 * Held as given; the constructor does not check it for null, and the property group receives
	 * it as it is.
	 */
	protected ServiceDescription serviceDescription_;
	private String emdVersion = null;
	private IResourceAdapterDescriptor descriptor = null;
	protected boolean isEditMode_ = false;
	/**
	 * Constructor
	 * @param serviceDescription Service Description
	 * @param emdVersion EMD specification version
	 * @param descriptor resource adapter descriptor
	 * @param isEditMode whether the service is being edited
	 */
	public EMDPublishingObject(ServiceDescription serviceDescription,String emdVersion, IResourceAdapterDescriptor descriptor,
			boolean isEditMode ){
		// Placeholder name and description
		setName("EMDPublishObjectNeedsAName");
		setDescription("EMDPublishingObjectNeedsADescription");
		setDisplayProperties(null);
		
		serviceDescription_ = serviceDescription; 
		this.emdVersion = emdVersion;
		this.descriptor = descriptor;
		isEditMode_ = isEditMode;
	}

	private IPropertyGroup activeConfigurationParameters;

	/**
	 * @return the configuration parameters of this object, made by createConfigurationParameters
	 *         on first use
	 */
	public IPropertyGroup getActiveConfigurationParameters() {
		if (activeConfigurationParameters == null)
			activeConfigurationParameters = createConfigurationParameters();
		return activeConfigurationParameters;
	}

	/**
	 * Builds the property group fresh on every call from the values captured in the constructor.
	 * Any exception thrown while building it is logged and swallowed, so callers get null and must
	 * check for it.
	 */
	public IPropertyGroup createConfigurationParameters() {
		if (Trace.isDebugging(EmdwriterPlugin.getDefault().getLogger())) {
			Trace.entry(EmdwriterPlugin.getDefault().getLogger());
		}

		EMDPublishingObjectPropertyGroup topPropertyGroup = null;
		try {
			topPropertyGroup = new EMDPublishingObjectPropertyGroup(serviceDescription_ ,emdVersion, descriptor, isEditMode_);
		}
		catch(Exception ex){
			History.logException(ex.getLocalizedMessage(), ex);
		} finally {
			// Trace exit sits in the finally block so it is paired with the entry trace even when
			// construction fails.
			if (Trace.isDebugging(EmdwriterPlugin.getDefault().getLogger())) {
				Trace.exit(EmdwriterPlugin.getDefault().getLogger());
			}
		}
		return topPropertyGroup;
	}
	
	
}
