/*
 * Holds the state for publishing one imported service. setImportResult unpacks the import result
 * into the service description, the resource adapter descriptor and the build flag, creates a
 * single EMDPublishingObject unless the import is a build, and then scans the function schemas to
 * set schemasToSave. createPublishingProperties builds an EMDPublishingSetPropertyGroup from that
 * state, gives it a unique name and caches it in publishingProperties. setImportResult must
 * therefore run before getPublishingObjects or createPublishingProperties, which read the fields
 * it fills.
 */
package com.ibm.adapter.emdwriter;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.emdwriter.properties.EMDPublishingSetPropertyGroup;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.spi.BasePublishingSet;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.wbit.adapter.common.properties.NameProperty;
import com.ibm.wbit.adapter.utils.helpers.EISTypeDisplayNames;
import com.ibm.wbit.history.History;
import com.ibm.wbit.trace.Trace;

import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.OutboundServiceDescription;
import commonj.connector.metadata.description.SchemaDefinition;
import commonj.connector.metadata.description.ServiceDescription;

import org.eclipse.core.runtime.CoreException;

/**
 * Class class control the publishing process
 *
 */

public class EMDPublishingSet extends BasePublishingSet {
	private final static String copyright = 
	"Licensed Material - Property of Examplecorp  " +
	"5724-I66 " +
	"(C) Copyright Examplecorp 2008, 2011 - All Rights Reserved. " +
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Examplecorp.".intern();
	
	/**
	 * Its import data must be a J2CServiceDescription, since setImportResult casts it without
	 * checking.
	 */
	protected IImportResult result_;
	/**
	 * Stays null for build imports, so getPublishingObjects then returns null.
	 */
	protected EMDPublishingObject publishingObject;
	protected ServiceDescription serviceDescription;
	protected Object[] context_ = null;
	protected boolean isEditMode_ = false;
	protected String serviceName_ = null;
	
	/**
	 * Taken from J2CServiceDescription.isBuild; when true, no publishing object is created, and
	 * the flag is also passed to the property group.
	 */
	protected boolean isBuild = false;
	/**
	 * Only ever set to true, by checkForSchemasToSave, and never reset.
	 */
	protected boolean schemasToSave = false;
	protected String adapter = null;
	protected IResourceAdapterDescriptor descriptor;
	// Define the adapter names
	public static final String IMS = "IMS";
	public static final String CICS = "CICS";
	public static final String PEOPLESOFT = "PeopleSoft";
	public static final String JDE = "JDE";
	public static final String SAP = "SAP";
	public static final String SIEBEL = "Siebel";
	public static final String JDBC = "JDBC";
	public static final String EMAIL = "EMail";
	public static final String FLATFILE = "FlatFile";
	public static final String FTP = "FTP";
	public static final String ISERIES = "ISeries";
	public static final String ORACLE = "Oracle";
	
	public static final String IMPORT = "Import";
	public static final String EXPORT = "Export";

	/**
	 * Constructor
	 * @param context
	 * @param serviceName
	 * @param isEditMode
	 */
	public EMDPublishingSet(Object[] context, String serviceName, boolean isEditMode) {
		context_ = context;
		serviceName_ = serviceName;
		isEditMode_ = isEditMode;
	}
	
	/**
	 * @return IImport result
	 */
	public IImportResult getImportResult() {
		return result_;
	}
	
	/**
	 * Set the import result
	 * @param value IImportResult
	 */
	public void setImportResult(IImportResult value)throws BaseException {
		result_ = value;
		J2CServiceDescription sd = (J2CServiceDescription) result_.getImportData();
		this.serviceDescription = sd.getServiceDescription();
		this.descriptor = ((J2CServiceDescription) result_.getImportData()).getResourceAdapterDescriptor();
		
		isBuild = sd.isBuild();
		if(!isBuild)
			this.publishingObject = new EMDPublishingObject(serviceDescription, 
					EMDUtil.getEMDSpecVersion(descriptor),
					descriptor, 
					this.isEditMode_);
		
		// Must follow the assignment of serviceDescription, because the scan reads its function
		// descriptions.
		checkForSchemasToSave();

	}
	
	public IPublishingObject[] getPublishingObjects() {
		// Callers get null rather than an empty array when there is no publishing object.
		IPublishingObject[] temp = (IPublishingObject[])null;
		if(publishingObject != null){
			temp = new EMDPublishingObject[1];
			temp[0] = publishingObject;
		}
		return (IPublishingObject[])temp;
	}
	
	/**
	 * @return the publishing properties applied last, else those createPublishingProperties makes
	 */
	public IPropertyGroup getActivePublishingProperties() {
		return currentPublishingProperties != null ? currentPublishingProperties : createPublishingProperties();
	}

	public boolean publishCheck() throws BaseException {
		 
		return true;
		
	}
	/**
	 * Returns a cached group if either field is set. Otherwise the name comes from serviceName_,
	 * then the description's own name, then the connector's EIS display name plus Import or
	 * Export. Any failure is logged and null is returned.
	 */
	public IPropertyGroup createPublishingProperties() {
	
		if (currentPublishingProperties != null) {
			return currentPublishingProperties;
		}
		
		if (publishingProperties != null) {
			return publishingProperties;
		}
		
		try {
			EMDPublishingSetPropertyGroup publishingPropertyGroup = new EMDPublishingSetPropertyGroup(
					serviceDescription, context_, isBuild, schemasToSave, descriptor);

			String name = null;
			if(this.serviceName_ != null)
				name = this.serviceName_;
			else
				name = serviceDescription.getName();
			// If still no name available, construct one from the connector
			if(name == null){
				Connector c  = descriptor.getConnector();
				if (c != null){
					String s = (String)EISTypeDisplayNames.NAMES.get(c.getEisType());
					// For an EIS display name s, an outbound description yields s+"Import" and any
					// other description yields s+"Export".
					if (serviceDescription instanceof OutboundServiceDescription) 
						name = s+IMPORT;
					else
						name = s+EXPORT;
				}
			}

			if(name != null) {
				NameProperty nameProperty = publishingPropertyGroup.getNameProperty();
				nameProperty.setEnabled(true);
				boolean uniqueFound = false;
				String newName = name;
				int retry = 0;
				// Try to set the name until success
				while (!uniqueFound){
					try {
						nameProperty.setValueAsString(newName);
						uniqueFound = true;
					}catch(CoreException e) {
						// The if statements have no braces, so throw e runs when the status code
						// is 4 or when the cause is not a PropertyVetoException.
						if (e.getStatus().getCode() != 4)
							if (e.getStatus().getException() instanceof PropertyVetoException){
								retry++;
								newName =  name+Integer.toString(retry);
								continue;
							}	
						// The rethrown exception goes to the outer CoreException catch, which logs
						// it, so the method returns null.
						throw e;
					}	
				}
				
			}

			//If the serviceName_ is provided, the module project
			//cannot be changed and the folder is not shown
			if (serviceName_ != null){
				publishingPropertyGroup.getModuleProjectProperty().setEnabled(false);
				
				publishingPropertyGroup.getFolderProperty().setHidden(true);
			}

			// Caching here makes later calls return this same group instead of building a new one.
			publishingProperties = publishingPropertyGroup;
			
			return publishingProperties;
		
		} catch (CoreException e) {
			History.logException(e.getStatus().getMessage(), e.getStatus().getException());
		} catch (RuntimeException e) {
			History.logException(e.getLocalizedMessage(), e);
		}catch (Throwable e) {
			History.logException(e.getLocalizedMessage(), e);
		}
		finally {
			// Runs on both the success and the failure paths.
			if (Trace.isDebugging(EmdwriterPlugin.getDefault().getLogger())) {
				Trace.exit(EmdwriterPlugin.getDefault().getLogger());
			}
		}
		return null;
	}

	/**
	 * Input schemas are checked before output schemas for each function. The scan returns at the
	 * first schema definition with non-null content. With no functions, or no content anywhere,
	 * schemasToSave stays false.
	 */
	private void checkForSchemasToSave() {
		FunctionDescription [] functions = serviceDescription.getFunctionDescriptions();

		for (int i=0; i<functions.length; i++){
			FunctionDescription function = functions[i];
			if (function.getInputDataDescription() != null){
				
				SchemaDefinition[] connectorSchemas = function.getInputDataDescription().getSchemaDefinitions();
				
				for (int j=0; j<connectorSchemas.length; j++){
					if (connectorSchemas[j].getContent() != null){
						schemasToSave = true;
						return;
					}else{
						continue;
					}
				}
			}
			if (function.getOutputDataDescription() != null){
				SchemaDefinition[] connectorSchemas = function.getOutputDataDescription().getSchemaDefinitions();
				for (int j=0; j<connectorSchemas.length; j++){
					if (connectorSchemas[j].getContent() != null){
						schemasToSave = true;
						return;
					}else{
						continue;
					}
				}
			}
		}
		
	}

}
