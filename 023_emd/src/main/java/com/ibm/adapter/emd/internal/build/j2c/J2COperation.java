/*
 * Builds and applies the property groups for one operation of a J2C resource adapter service,
 * moving values between those groups and the function and service descriptions it holds.
 * createBindingPropertyGroup builds the bindings group once: empty for inbound services, and for
 * others a choice of interaction spec and connection spec class names whose listener fills nested
 * wrapper groups with the chosen spec's bean properties. applyDefinitionPropertyGroup seeds the
 * definition group from the description on its first successful call, and on later calls rebuilds
 * the function's parameter descriptions from the group's values. finalizeOperation turns the
 * current binding values into InteractionSpec and ConnectionSpec beans and stores them on the
 * descriptions. The inherited definitionGroup, bindingGroup and currentBindingGroup fields carry
 * state between these calls.
 */
package com.ibm.adapter.emd.internal.build.j2c;

import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.FunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.InboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.internal.build.spi.Operation;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyType;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.build.FunctionType;
import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.DataFile;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.MetadataEdit;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

public class J2COperation extends Operation {

	/**
	 * Bindings group name and its property keys: the *_SPEC_NAME properties hold a chosen spec
	 * class name, and the *_PG_NAME properties hold wrapper groups with that spec bean's
	 * properties.
	 */
	public static final String OPERATION_BINDINGS_GROUP_NAME = "OPERATION_BINDINGS_PG";
	public static final String INTERACTION_SPEC_NAME = "INTERACTION_SPEC_PROPERTY";
	public static final String INTERACTION_SPEC_PG_NAME = "INTERACTION_SPEC_PROPERTY_PG";
	public static final String CONNECTION_SPEC_NAME = "CONNECTION_SPEC_PROPERTY";
	public static final String CONNECTION_SPEC_PG_NAME = "CONNECTION_SPEC_PROPERTY_PG";
	
	/**
	 * Definition group name and its top-level keys; applyDefinitionPropertyGroup ignores any group
	 * whose name differs from this one.
	 */
	public static final String J2C_BUSINESS_METHOD_PROPERTY_GROUP = "BusinessMethodPropertyGroup"; //$NON-NLS-1$
	public static final String J2C_BUSINESS_METHOD_NAME_PROPERTY = "Name"; //$NON-NLS-1$
	public static final String J2C_BUSINESS_METHOD_INPUT_PROPERTY = "InputType"; //$NON-NLS-1$
	public static final String J2C_BUSINESS_METHOD_INPUT_PROPERTY_LOCATION = "InputTypeLocation"; //$NON-NLS-1$
	public static final String J2C_BUSINESS_METHOD_INPUT_AS_OUTPUT_PROPERTY = "InputAsOutput"; //$NON-NLS-1$
	
	public static final String J2C_BUSINESS_METHOD_OUTPUT_PROPERTY = "OutputType"; //$NON-NLS-1$
	public static final String J2C_BUSINESS_METHOD_OUTPUT_PROPERTY_LOCATION = "OutputTypeLocation"; //$NON-NLS-1$
	
	/**
	 * Nested groups, addressed through a Path of the form "group/property" together with the keys
	 * below.
	 */
	public static final String J2C_BUSINESS_METHOD_INPUT_MODEL_PROPERTY_GROUP = "InputTypeModelPropertyGroup"; //$NON-NLS-1$
	public static final String J2C_BUSINESS_METHOD_OUTPUT_MODEL_PROPERTY_GROUP = "OutputTypeModelPropertyGroup"; //$NON-NLS-1$
	public static final String J2C_MODEL_PUBLISHING_SET = "PublishingSet"; //$NON-NLS-1$
	public static final String J2C_MODEL_RESOURCE_WRITER = "ResourceWriter"; //$NON-NLS-1$
	/**
	 * The same key is used both when storing and when reading J2C parameter descriptions, so the
	 * two uses must stay identical.
	 */
	public static final String J2C_MODEL_PARAMETER_DESCRIPTIONS = "ParameterDescriptios"; //$NON-NLS-1$
	/**
	 * These two keys are read only for inbound functions whose EIS type is "IMS TM".
	 */
	public static final String J2C_BUSINESS_METHOD_QNAME = "QueueName"; //$NON-NLS-1$
	public static final String J2C_BUSINESS_METHOD_MAP_NAME = "MapName"; //$NON-NLS-1$
	
	/**
	 * The descriptions and editor that every method reads or writes; the constructor stores them
	 * without null checks.
	 */
	protected FunctionDescription functionDescription;
	protected MetadataEdit metadataEdit;
	protected IResourceAdapterDescriptor resourceAdapterDescriptor;
	protected ServiceDescription serviceDescription;


	public J2COperation(IResourceAdapterDescriptor resourceAdapterDescriptor, MetadataEdit metadataEdit, ServiceDescription serviceDescription, FunctionDescription functionDescription) {
		super();
		this.functionDescription = functionDescription;
		this.metadataEdit = metadataEdit;
		this.resourceAdapterDescriptor = resourceAdapterDescriptor;
		this.serviceDescription = serviceDescription;
	}
	
	/**
	 * Returns a string value for the name of the operation in the service.
	 * @return a String value
	 */
	public String getDisplayName() {

		// Builds "name( input ) : output". For example, a function "getOrder" with generated input
		// ".../types/Order.xsd" and no output gives "getOrder( Order ) : void".
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.getName());
		buffer.append("( "); //$NON-NLS-1$
		
		DataDescription dataDescription = getFunctionDescription().getInputDataDescription();
		// Only the first data file of the input description names the input type.
		if (dataDescription != null && dataDescription.getDataFiles() != null) {
	    	DataFile dataFile =dataDescription.getDataFiles()[0];
	    	String dataName = null;
			String uri = dataFile.getLocation().toString();		    				
			// Non-generated files keep the whole last path segment, so ".../types/Order.xsd" gives
			// "Order.xsd".
			if ( dataFile instanceof NonGeneratedDataFile) {
				dataName = uri.substring(uri.lastIndexOf("/") + 1); //$NON-NLS-1$
			} else {
				// Generated files drop the folder and extension. For example,
				// ".../types/Order.xsd" gives "Order", cut at the first "." after the last "/"
				// of the URI.
				dataName = uri.substring(uri.lastIndexOf("/") + 1, uri.indexOf(".", uri.lastIndexOf("/") + 1)); //$NON-NLS-1$ //$NON-NLS-2$
			}			
		
			buffer.append(dataName);
		}
		
		// The separator is appended even when no input name was written, giving "name(  ) : ...".
		buffer.append(" ) : "); //$NON-NLS-1$	
		
		
		DataDescription outDataDescription = getFunctionDescription().getOutputDataDescription();
		// A missing output description, or one with no data files, is shown as "void".
		if (outDataDescription == null || outDataDescription.getDataFiles() == null) {
			buffer.append("void"); //$NON-NLS-1$
		}else{
	    	DataFile dataFile =outDataDescription.getDataFiles()[0];
	    	String dataName = null;
			String uri = dataFile.getLocation().toString();		    				
			if ( dataFile instanceof NonGeneratedDataFile) {
				dataName = uri.substring(uri.lastIndexOf("/") + 1); //$NON-NLS-1$
			} else {
				// The output name is derived by the same rule as the input: the full last segment
				// for non-generated files, and the segment up to its first "." otherwise.
				dataName = uri.substring(uri.lastIndexOf("/") + 1, uri.indexOf(".", uri.lastIndexOf("/") + 1)); //$NON-NLS-1$ //$NON-NLS-2$
			}			
		
			buffer.append(dataName);			
		}
		return buffer.toString();
	}	
	
	/**
	 * @return a String name of the operation
	 */
	public String getName() {
		return getFunctionDescription().getName();
	}
	
	public FunctionDescription getFunctionDescription() {
		return functionDescription;
	}

	/**
	 * Does nothing until a binding group has been set, and acts only for outbound functions. For
	 * each spec it reads the chosen class name, gets the matching editable type, creates the bean,
	 * copies the wrapped group's values into it, and stores it. The interaction spec goes on the
	 * function description and the connection spec on the service description, which is cast to
	 * the outbound type.
	 */
	void finalizeOperation() throws BaseException {
		if (currentBindingGroup == null) {
			return;
		}
		if (getFunctionDescription() instanceof OutboundFunctionDescription) {
			try {

				//INTERACTION_SPEC_PG extraction								
				String isName = ((ISingleValuedProperty) currentBindingGroup.getProperty(
						INTERACTION_SPEC_NAME)).getValueAsString();
				PropertyGroup pg = ((PropertyGroupWrapper) currentBindingGroup.getProperty(
					INTERACTION_SPEC_PG_NAME)).getWrappedPropertyGroup();
				EditableType isEditableType = metadataEdit.getInteractionSpecType(isName);
				Class isClass = resourceAdapterDescriptor.getInteractionSpecClass(isName);
				// newInstance needs an accessible no-argument constructor; its failures are the
				// two reflection exceptions caught below.
				Object isBean = isClass.newInstance();
				isEditableType.synchronizeFromPropertyGroupToBean(pg, isBean);
				((OutboundFunctionDescription) getFunctionDescription()).setInteractionSpec((InteractionSpec) isBean);

				//CONNECTION_SPEC_PG extraction
				String csName = ((ISingleValuedProperty) currentBindingGroup.getProperty(
						CONNECTION_SPEC_NAME)).getValueAsString();
				PropertyGroupWrapper connectionSpecNameProperty = (PropertyGroupWrapper) currentBindingGroup.getProperty(
						CONNECTION_SPEC_PG_NAME);
				PropertyGroup pg1 = connectionSpecNameProperty.getWrappedPropertyGroup();
				EditableType csEditableType = metadataEdit.getConnectionSpecType(csName);
				Class csClass = resourceAdapterDescriptor.getConnectionSpecClass(csName);
				Object csBean = csClass.newInstance();
				csEditableType.synchronizeFromPropertyGroupToBean(pg1, csBean);
				((OutboundServiceDescription) serviceDescription).setConnectionSpec((ConnectionSpec) csBean);
			} catch (MetadataException e) {
				// Each checked failure is rethrown as a BaseException with the same message and
				// the original as cause.
				throw BaseException.createException(e.getLocalizedMessage(), e);
			} catch (IllegalAccessException e) {
				throw BaseException.createException(e.getLocalizedMessage(), e);
			} catch (InstantiationException e) {
				throw BaseException.createException(e.getLocalizedMessage(), e);
			}
		}
	}

	public void applyDefinitionPropertyGroup(IPropertyGroup defProperties) throws BaseException {
		// A null group, or one with another name, is ignored without error.
		if (defProperties == null || !(J2C_BUSINESS_METHOD_PROPERTY_GROUP.equals(defProperties.getName()))) {
				return;
		} 
		
		// Seeding mode: with no definition group stored yet, the values flow from the description
		// into the group, not the other way.
		if (definitionGroup == null) {
			try {
			
				String currentName = getFunctionDescription().getName();
				if (currentName != null) {
					((ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_NAME_PROPERTY)).setValueAsString(currentName);
				}
				
				
				DataDescription inputDataDescription = getFunctionDescription().getInputDataDescription();
				boolean inputSet = false;
				if (inputDataDescription != null) {
					inputDataDescription.getDataFiles();
					// The input description's local name is copied, and inputSet stops the
					// parameter loop below from overwriting it.
					QName ipName = inputDataDescription.getName();
					((ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_INPUT_PROPERTY)).setValueAsString(ipName.getLocalPart());
					inputSet = true; 
				} 
				
				DataDescription outputDataDescription = getFunctionDescription().getOutputDataDescription();
				boolean outputSet = false;
				if (outputDataDescription != null) {
					outputDataDescription.getDataFiles();
					QName opName = outputDataDescription.getName();
					ISingleValuedProperty outProp = (ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_OUTPUT_PROPERTY);
					// The output name is written only when the property is enabled, yet outputSet
					// still becomes true, so the loop below will not write the output either.
					if (outProp.isEnabled()) {
						outProp.setValueAsString(opName.getLocalPart());
					} 
					outputSet = true;
				} 
				
				// J2C parameter descriptions are collected into the multi-valued property. Data
				// descriptions fill the input or output type by style: 1 is input, 2 is output,
				// and 0 fills both, each only if not already set. For example, with no input or
				// output description and one style-0 description at
				// "platform:/resource/p/Order.xsd", both properties get that decoded URI string
				// rather than a local name.
				ParameterDescription[] parameterDescriptions = getFunctionDescription().getParameterDescriptions();
				for (int i = 0; i < parameterDescriptions.length; i++) {
					if (parameterDescriptions[i] instanceof J2CParameterDescription) {
						((IMultiValuedProperty) defProperties.getProperty(new Path(
							J2C_BUSINESS_METHOD_INPUT_MODEL_PROPERTY_GROUP+"/"+J2C_MODEL_PARAMETER_DESCRIPTIONS))).addValue(parameterDescriptions[i]);
					} else {
					if (parameterDescriptions[i] instanceof DataDescription) {
						DataDescription dataDescription =(DataDescription) parameterDescriptions[i];
						if (dataDescription != null && dataDescription.getDataFiles() != null) {
							String uriString = getDataName(dataDescription.getDataFiles()[0]);
							if (uriString != null) {						
								if (1 == parameterDescriptions[i].getStyle() && inputSet == false) {
										((ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_INPUT_PROPERTY)).setValueAsString(uriString);
								} else if (2 == parameterDescriptions[i].getStyle() && outputSet == false) {
									((ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_OUTPUT_PROPERTY)).setValueAsString(uriString);
								} else if (parameterDescriptions[i].getStyle() == 0) {
									if ( inputSet == false){
										((ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_INPUT_PROPERTY)).setValueAsString(uriString);
									}
									if (  outputSet == false ) {
										((ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_OUTPUT_PROPERTY)).setValueAsString(uriString);
									}
								}   
							}
						}
					} 
					}
				} 
					
				// The group is stored only after seeding succeeds, so a failed seeding is retried
				// on the next call.
				definitionGroup = defProperties;
			} catch (Throwable e) {
				throw BaseException.createException(e.getLocalizedMessage(), e);
			}			
			// The seeding call ends here; it does not rebuild descriptions or call the superclass.
			return;
		}
		

		// Rebuild mode: all values are read before the old parameter descriptions are removed,
		// including the J2C parameter descriptions that are added back at the end.
		String name = ((ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_NAME_PROPERTY)).getValueAsString();
		String inTypeName = ((ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_INPUT_PROPERTY)).getValueAsString();
		IResourceWriter inputResourceWriter = (IResourceWriter) ((ISingleValuedProperty) defProperties.getProperty(new Path(
				J2C_BUSINESS_METHOD_INPUT_MODEL_PROPERTY_GROUP+"/"+J2C_MODEL_RESOURCE_WRITER))).getValue(); //$NON-NLS-1$
		IPublishingSet inputPublishingSet = (IPublishingSet) ((ISingleValuedProperty) defProperties.getProperty(new Path(
				J2C_BUSINESS_METHOD_INPUT_MODEL_PROPERTY_GROUP+"/"+J2C_MODEL_PUBLISHING_SET))).getValue(); //$NON-NLS-1$
		Object [] j2cParameterDescriptions = ((IMultiValuedProperty) defProperties.getProperty(new Path(
					J2C_BUSINESS_METHOD_INPUT_MODEL_PROPERTY_GROUP+"/"+J2C_MODEL_PARAMETER_DESCRIPTIONS))).getValues();		 //$NON-NLS-1$
		String outTypeName = ((ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_OUTPUT_PROPERTY)).getValueAsString();
		IResourceWriter outputResourceWriter = (IResourceWriter) ((ISingleValuedProperty) defProperties.getProperty(new Path(
				J2C_BUSINESS_METHOD_OUTPUT_MODEL_PROPERTY_GROUP+"/"+J2C_MODEL_RESOURCE_WRITER))).getValue(); //$NON-NLS-1$
		IPublishingSet outputPublishingSet = (IPublishingSet) ((ISingleValuedProperty) defProperties.getProperty(new Path(
				J2C_BUSINESS_METHOD_OUTPUT_MODEL_PROPERTY_GROUP+"/"+J2C_MODEL_PUBLISHING_SET))).getValue(); //$NON-NLS-1$
		// When true, the input data file also serves as the output.
		Boolean useInAsOut = (Boolean) ((ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_INPUT_AS_OUTPUT_PROPERTY)).getValue(); 
		
		// Remove all parameter descriptions before adding them
		ParameterDescription[] parameterDescriptions = getFunctionDescription().getParameterDescriptions();
		// Removing first makes the descriptions added below replace the old set; without it, each
		// apply would add duplicate parameters.
		for (int i = 0; i < parameterDescriptions.length; i++) {
			getFunctionDescription().removeParameterDescription((com.ibm.adapter.emd.extension.description.spi.ParameterDescription) parameterDescriptions[i]);
		}		
		
		if (name != null) {
			FunctionDescription fd = getFunctionDescription();
			
			// setName is available only on the concrete outbound or inbound type, so the
			// description is cast to match.
			if (functionDescription instanceof OutboundFunctionDescription) {
				((OutboundFunctionDescription) fd).setName(name);
			} else if (functionDescription instanceof InboundFunctionDescription) {
				((InboundFunctionDescription) fd).setName(name);
				
				// For "IMS TM" the EIS function name is "imsMethod" plus the queue name plus the
				// map name when that property exists. For example, queue "Q1" and map "M1" give
				// "imsMethodQ1M1", and with no map property the result is "imsMethodQ1".
				String eisType = resourceAdapterDescriptor.getConnector().getEisType(); 
				if ("IMS TM".equals(eisType)) { //$NON-NLS-1$
					//get queue name
                    ISingleValuedProperty QNameProp = (ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_QNAME);
                    //get Map Name
                    ISingleValuedProperty mapNameProp = (ISingleValuedProperty) defProperties.getProperty(J2C_BUSINESS_METHOD_MAP_NAME);
                    
                    String qName = QNameProp.getValueAsString();
                    String mapName = null;
                    if (mapNameProp != null) {
                    	mapName = mapNameProp.getValueAsString();
                    } 
                    StringBuffer sb = new StringBuffer("imsMethod"); //$NON-NLS-1$
                    sb.append(qName);
                    if (mapName != null) {
                    	sb.append(mapName);
                    }
                    
                    ((InboundFunctionDescription) fd).setEISFunctionName(sb.toString());
				}
			}
		}
		
		// Two fresh descriptions are created: style 1 for input and style 2 for output, the same
		// style numbers the seeding loop reads.
		com.ibm.adapter.emd.extension.description.spi.DataDescription dataDescription = ServiceDescriptionFactory
				.getFactory().createDataDescription();
		dataDescription.setStyle(1);
		com.ibm.adapter.emd.extension.description.spi.DataDescription outDataDescription = ServiceDescriptionFactory
		.getFactory().createDataDescription();
		outDataDescription.setStyle(2);
		
		// The location comes from the location property when it is set, otherwise from the type
		// name as a platform resource path; for example "p/Order.xsd" becomes
		// "platform:/resource/p/Order.xsd".
		if (inTypeName != null) {			
			ISingleValuedProperty locationProp = (ISingleValuedProperty) defProperties.getProperty(
				J2C_BUSINESS_METHOD_INPUT_PROPERTY_LOCATION);
			org.eclipse.emf.common.util.URI uri = null;
			if (locationProp != null && locationProp.isSet() == true) {
				uri = (org.eclipse.emf.common.util.URI) locationProp.getValue();
			} 
			
			//location of file is assumed to be in project resources path with same names as in property group
			com.ibm.adapter.emd.extension.description.spi.DataFile in = null;			
			if (uri == null) {
				uri = org.eclipse.emf.common.util.URI.createPlatformResourceURI(inTypeName, true); // platform to java.net.URI	
			}
			
			// The EMF URI is parsed again as a java.net.URI, and any parse failure is wrapped as
			// BaseException.
			java.net.URI netURI = null;
			try {
				netURI = new java.net.URI(uri.toString());
			} catch (Throwable e) {
				throw BaseException.createException(e.getLocalizedMessage(), e);
			}

			// With a resource writer, the file becomes a NonGeneratedDataFile carrying the
			// publishing set and writer, which getDisplayName then shows with its extension;
			// otherwise a plain factory file is used.
			if (inputResourceWriter != null) {
				in = new NonGeneratedDataFile(inputPublishingSet, inputResourceWriter);
			} else {
				in = ServiceDescriptionFactory.getFactory()
						.createDataFile();
			}			
			in.setLocation(netURI);
			
			dataDescription.addDataFile(in);
			// The QName has only a local part, the type name, and no namespace.
			QName inQName = new QName(inTypeName); 
			dataDescription.setName(inQName);
			
			// Input-as-output shares the same DataFile object and name between both descriptions.
			if (useInAsOut) {
				outDataDescription.addDataFile(in);
				outDataDescription.setName(inQName);
			}
		} 
		
		// With input-as-output the output block is skipped even when an output type name is set,
		// because the output description already holds the input file.
		if (outTypeName != null && useInAsOut == false) {
			
			ISingleValuedProperty locationProp = (ISingleValuedProperty) defProperties.getProperty(
					J2C_BUSINESS_METHOD_OUTPUT_PROPERTY_LOCATION);
			org.eclipse.emf.common.util.URI uri = null;
			if (locationProp != null && locationProp.isSet() == true) {
				uri = (org.eclipse.emf.common.util.URI) locationProp.getValue();
			} 			
			//location of file is assumed to be in project resources path with same names as in property group
			com.ibm.adapter.emd.extension.description.spi.DataFile out = null;
			if (uri == null) {
				uri = org.eclipse.emf.common.util.URI.createPlatformResourceURI(outTypeName, true); // platform to java.net.URI			
			}			
			
	    	java.net.URI netURI = null;
			try {
				netURI = new java.net.URI(uri.toString());
			} catch (Throwable e) {
				throw BaseException.createException(e.getLocalizedMessage(), e);
			}			
			
			if (outputResourceWriter != null) {
				out = new NonGeneratedDataFile(outputPublishingSet, outputResourceWriter);
			} else {
				out = ServiceDescriptionFactory.getFactory()
						.createDataFile();
			}  
			out.setLocation(netURI);
	     	// The output QName is likewise just the output type name.
	     	QName outQName = new QName(outTypeName); 
	    	outDataDescription.setName(outQName);
			outDataDescription.addDataFile(out);			
		} 
		
		if (inTypeName != null) {			
			getFunctionDescription().addParameterDescription(dataDescription);			
		} 
		
		// Whether the output description is added depends only on outTypeName, including when it
		// was filled from the input.
		if (outTypeName != null) {
			getFunctionDescription().addParameterDescription(outDataDescription);
		} 
		
		// J2C parameters are added last, so the order is input, output, then the J2C parameters in
		// the order they were stored.
		if (j2cParameterDescriptions != null) {
			for (int i = 0; i< j2cParameterDescriptions.length; i++) {
				getFunctionDescription().addParameterDescription((com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription)j2cParameterDescriptions[i]);	
			}
		} 
		
		// The superclass applies the group only after the descriptions have been rebuilt.
		super.applyDefinitionPropertyGroup(defProperties);		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.internal.build.spi.Operation#createBindingPropertyGroup()
	 */
	public IPropertyGroup createBindingPropertyGroup() throws BaseException {
		// The bindings group is built only once; later calls go straight to the superclass with
		// the stored group, and CoreException is wrapped as BaseException.
		if (bindingGroup == null) {
			try {
				setBindingPropertyGroup(defineBindingsPropertyGroup());			
			} catch (CoreException e) {
				throw BaseException.createException(e.getLocalizedMessage(), e);
			}
		}	
		return super.createBindingPropertyGroup();
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.internal.build.spi.Operation#createDefinitionPropertyGroup()
	 */
	public IPropertyGroup createDefinitionPropertyGroup() throws BaseException {
		// Delegates to the superclass unchanged.
		return super.createDefinitionPropertyGroup();
	}
	
	/**
	 * Returns true if the functionType is present in the input array
	 * @param functionTypes
	 * @param type
	 * @return true if type is one of functionTypes
	 */
	public static boolean containsFunctionType(FunctionType [] functionTypes, FunctionType type) {
		// Copies the array into a list so that contains can compare with equals; an empty array
		// gives false.
		List functionTypesList = new ArrayList();
		Collections.addAll(functionTypesList, functionTypes);
		return functionTypesList.contains(type);
	}
	
	/**
	 * Inbound services get an empty bindings group. Other services get a group with an interaction
	 * spec choice and a hidden connection spec choice, each with a wrapper group that the group's
	 * own propertyChange fills.
	 */
	protected IPropertyGroup defineBindingsPropertyGroup() throws CoreException {
		final BasePropertyGroup propertyGroup;
		
		if (serviceDescription instanceof InboundServiceDescription) {
			propertyGroup = new BasePropertyGroup(OPERATION_BINDINGS_GROUP_NAME,
				MessageResource.OPERATION_BINDINGS_DISP_NAME,
				MessageResource.OPERATION_BINDINGS_DESC);
			return propertyGroup;
		} else {
			propertyGroup = new BasePropertyGroup(OPERATION_BINDINGS_GROUP_NAME,
				MessageResource.OPERATION_BINDINGS_DISP_NAME,
				MessageResource.OPERATION_BINDINGS_DESC) {
				// Registers the copy as a listener on its own spec-name properties, so edits to
				// the copy update the copy's wrapper groups. The connection spec property is
				// checked for null but the interaction spec property is not, and any exception
				// makes clone return null.
				public Object clone() throws CloneNotSupportedException {
					try {
						BasePropertyGroup clone = (BasePropertyGroup) super.clone();
						((IPropertyDescriptor) clone.getProperty(INTERACTION_SPEC_NAME)).addPropertyChangeListener(clone);
						IPropertyDescriptor csDesc = (IPropertyDescriptor) clone.getProperty(CONNECTION_SPEC_NAME);
							if(csDesc != null) {
							csDesc.addPropertyChangeListener(clone);
						}
						return clone;
					} catch (Exception e) {
						return null;
					}
				}
				public void propertyChange(PropertyChangeEvent evt) {
					// change type 0 is a value change
					if (	INTERACTION_SPEC_NAME.equals(((IPropertyDescriptor) evt.getSource()).getName())  && 
							evt.getPropertyChangeType() == 0) {
						try {
							// For a new interaction spec name, builds a fresh property group from
							// its editable type, pre-fills it from the spec already on the
							// function when there is one, puts it into the wrapper and enables the
							// wrapper.
							PropertyGroupWrapper wrapper = (PropertyGroupWrapper) getProperty(INTERACTION_SPEC_PG_NAME);
							String isName = evt.getNewValue().toString();
							EditableType isEditableType = metadataEdit.getInteractionSpecType(isName);
							
							PropertyGroup emdISPG = isEditableType.createProperties();
							// The function is cast to the outbound type; this listener is attached
							// only in the non-inbound branch.
							Object isBean = ((OutboundFunctionDescription) getFunctionDescription()).getInteractionSpec(); 
							if (isBean != null) {
								isEditableType.synchronizeFromBeanToPropertyGroup(isBean, emdISPG);
							} 
							wrapper.addPropertiesToPropertyGroup(emdISPG);
							wrapper.setEnabled(true);
						} catch (MetadataException e) {
							LogFacility.logErrorMessage(e.getMessage(), e);
						}
					} else if (	CONNECTION_SPEC_NAME.equals(((IPropertyDescriptor) evt.getSource()).getName())   && 
								evt.getPropertyChangeType() == 0) {
							try {
								// Same steps for a connection spec, reading any existing bean from
								// the service description.
								PropertyGroupWrapper wrapper = (PropertyGroupWrapper) getProperty(CONNECTION_SPEC_PG_NAME);
								String csName = (String) evt.getNewValue().toString();
								EditableType isEditableType = metadataEdit.getConnectionSpecType(csName);
								
								PropertyGroup emdCSPG = isEditableType.createProperties();

								Object csBean = null;
								csBean = ((OutboundServiceDescription) serviceDescription).getConnectionSpec();
								
								if (csBean != null) {
									isEditableType.synchronizeFromBeanToPropertyGroup(csBean, emdCSPG);
								} 
								wrapper.addPropertiesToPropertyGroup(emdCSPG);
								wrapper.setEnabled(true);
								// The connection spec properties are hidden recursively because
								// this class sets them itself.
								hideProperty(wrapper.getProperties());
							} catch (MetadataException e) {
								// Metadata errors are logged and not rethrown, so the wrapper
								// keeps its earlier contents.
								LogFacility.logErrorMessage(e.getMessage(), e);
							}					
						}
					}
			};
			
			BaseSingleValuedProperty interactionSpecProperty = new BaseSingleValuedProperty(
				INTERACTION_SPEC_NAME,
				MessageResource.bind(MessageResource.INTERACTION_SPEC_DISP_NAME, getName()),
				MessageResource.bind(MessageResource.INTERACTION_SPEC_DESC, getName()),
				String.class, propertyGroup);
			// Only class names listed by the adapter descriptor are allowed, and the user cannot
			// type other values.
			String[] validValues = resourceAdapterDescriptor.getInteractionSpecNames();
			interactionSpecProperty.setValidValues(validValues);
			interactionSpecProperty.setRequired(true);
			interactionSpecProperty.setValidValuesEditable(false);
			PropertyGroupWrapper isProperties = new PropertyGroupWrapper(
					INTERACTION_SPEC_PG_NAME,
					MessageResource.bind(MessageResource.INTERACTION_SPEC_PG_DISP_NAME, getFunctionDescription().getName()),
					MessageResource.bind(MessageResource.INTERACTION_SPEC_PG_DESC, getFunctionDescription().getName()));
			isProperties.setEnabled(true);
			propertyGroup.addProperty(isProperties);
			// The listener is attached before the value from an existing spec is assigned, so any
			// change event that assignment raises reaches propertyChange.
			interactionSpecProperty.addPropertyChangeListener(propertyGroup);
			FunctionDescription fd = getFunctionDescription();
			if (fd instanceof OutboundFunctionDescription && ((OutboundFunctionDescription) fd).getInteractionSpec() != null) {							
				// The stored value is the existing bean's class name, which is expected to be one
				// of the valid names.
				interactionSpecProperty.setValue((((OutboundFunctionDescription) fd).getInteractionSpec()).getClass().getName());
			} 
			// With exactly one valid name there is nothing to choose, so the property is disabled;
			// otherwise it is enabled.
			if(validValues.length == 1) {
				interactionSpecProperty.setEnabled(false);
			} else {
				interactionSpecProperty.setEnabled(true);
			}
			//use serviceDescription.setConnectionSpec(obj) - create obj from resourceAdapterDescriptor.getConnectionSpecClass(name)
			BaseSingleValuedProperty connectionSpecProperty = new BaseSingleValuedProperty(
					CONNECTION_SPEC_NAME,
					MessageResource.bind(MessageResource.CONNECTION_SPEC_DISP_NAME, getName()),
					MessageResource.bind(MessageResource.CONNECTION_SPEC_DESC, getName()),
					String.class, propertyGroup);
				String[] csValidValues = resourceAdapterDescriptor.getConnectionSpecNames();
				connectionSpecProperty.setValidValues(csValidValues);
				connectionSpecProperty.setRequired(true);
				connectionSpecProperty.setValidValuesEditable(false);
		
				PropertyGroupWrapper csProperties = new PropertyGroupWrapper(
					CONNECTION_SPEC_PG_NAME,
					MessageResource.bind(MessageResource.CONNECTION_SPEC_PG_DISP_NAME, getFunctionDescription().getName()),
					MessageResource.bind(MessageResource.CONNECTION_SPEC_PG_DESC, getFunctionDescription().getName()), true
				);
				// The connection spec wrapper starts disabled, and propertyChange enables it when
				// a connection spec name is set.
				csProperties.setEnabled(false);
				propertyGroup.addProperty(csProperties);
				connectionSpecProperty.addPropertyChangeListener(propertyGroup);
				// we take care of this property internally
				connectionSpecProperty.setHidden(true);
				// The service description is cast to the outbound type for every service that is
				// not inbound.
				if (((OutboundServiceDescription) serviceDescription).getConnectionSpec() != null) {
					connectionSpecProperty.setValue(((OutboundServiceDescription) serviceDescription).getConnectionSpec().getClass().getName());
				}
				// As with the interaction spec, a single valid name disables the choice.
				if(csValidValues.length == 1) {
					connectionSpecProperty.setEnabled(false);
				} else {
					connectionSpecProperty.setEnabled(true);
				}
				return propertyGroup;
		}	
	}
	
	/**
	 * Walks the descriptors recursively: single-typed properties whose type is a BasePropertyType
	 * are hidden, nested groups are walked, and all other descriptors are left unchanged.
	 */
	protected void hideProperty(IPropertyDescriptor[] propertyDescriptor) {
		for (int i=0; i< propertyDescriptor.length; i++) {
			if (propertyDescriptor[i] instanceof ISingleTypedProperty) {
				IPropertyType type = ((ISingleTypedProperty)propertyDescriptor[i]).getPropertyType();
				if (type instanceof BasePropertyType) {
					((BasePropertyType)type).setHidden(true);
				}
			} else if (propertyDescriptor[i] instanceof IPropertyGroup) {
				hideProperty( ((IPropertyGroup) propertyDescriptor[i]).getProperties());
			}
		}
	}
	
	/**
	 * Returns the file location as a URL-decoded string, or null when the file or its location is
	 * null. For example, "platform:/resource/p/My%20Type.xsd" gives "platform:/resource/p/My
	 * Type.xsd"; URLDecoder also turns "+" into a space.
	 */
	protected String getDataName(DataFile dataFile) throws Exception {
    	String dataName = null;
		if (dataFile != null) {
			java.net.URI netURI = dataFile.getLocation();
			if (netURI != null) {
		    	dataName = URLDecoder.decode(netURI.toString(), "UTF-8"); //$NON-NLS-1$
			}
		}
		return dataName;
    }
}
