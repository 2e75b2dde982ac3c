/*
 * Bridges one discovered function description, inbound or outbound, to the build framework's
 * Operation so it can be edited through property groups. createDefinitionPropertyGroup hands an
 * OperationDetailsPropertyGroup a deep copy of the description made by the static clone methods.
 * createBindingPropertyGroup exposes either the interaction spec bean's properties (outbound) or
 * an EIS function name (inbound). applyDefinitionPropertyGroup writes name, comment and rebuilt
 * input and output data descriptions back into the live description. finalizeOperation copies the
 * binding group back. Both the live description and the import data reached through
 * emdBuildContext are read and written across these calls.
 */
package com.ibm.adapter.emd.internal.build;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.FunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.InboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.emd.internal.properties.OperationDetailsPropertyGroup;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.build.spi.Operation;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.build.FunctionBuilder;
import commonj.connector.metadata.build.FunctionType;
import commonj.connector.metadata.description.DataFile;
import commonj.connector.metadata.description.SchemaDefinition;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.resource.cci.InteractionSpec;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;

public class EMDOperation extends Operation {

	/**
	 * Name of the top-level binding group that defineBindingsPropertyGroup builds for both
	 * outbound and inbound operations.
	 */
	public static final String OPERATION_BINDINGS_GROUP_NAME = "OPERATION_BINDINGS_PG";

	/**
	 * Name of the nested wrapper group that holds the interaction spec properties;
	 * finalizeOperation looks the wrapper up by this same name, so both uses must agree.
	 */
	public static final String INTERACTION_SPEC_PG_NAME = "INTERACTION_SPEC_PROPERTY_PG";

	/**
	 * Property name for the inbound EIS function name; when defineBindingsPropertyGroup removes
	 * the property, finalizeOperation's lookup returns null and takes its fallback path.
	 */
	public static final String EIS_FUNCTION_NAME = "EIS_FUNCTION_NAME";

	/**
	 * Function selectors for which the EIS function name property is not offered
	 */
	static final String[] RESTRICTED_FUNCTION_SELECTOR_LIST = new String[]
                                                				{"com.ibm.j2ca.email.emd.runtime.EmailFunctionSelector"
                                                				,
                                                				 "com.ibm.j2ca.extension.emd.runtime.EmbeddedNameFunctionSelector"
                                                				 ,
                                                				 "com.ibm.j2ca.extension.emd.runtime.FilenameFunctionSelector"
                                                				}; //$NON-NLS-N$


	/**
	 * This selector is also in the restricted list, so it never gets the EIS name property;
	 * finalizeOperation derives a default name for it from the connector's EIS type instead.
	 */
	static final String FILE_NAME_FS = "com.ibm.j2ca.extension.emd.runtime.FilenameFunctionSelector" ; //$NON-NLS-N$

	/**
	 * Matched against the connector's EIS type in finalizeOperation; a match selects
	 * FLAT_FILE_EIS_NAME, while FTP_EIS_TYPE selects FTP_EIS_NAME.
	 */
	static final String FLAT_FILE_EIS_TYPE = "Local File System"; //$NON-NLS-N$

	static final String FTP_EIS_TYPE = "Remote File System"; //$NON-NLS-N$

	static final String FLAT_FILE_EIS_NAME = "emitFlatFile"; //$NON-NLS-N$
	
	static final String FTP_EIS_NAME = "emitFTPFile"; //$NON-NLS-N$


	/**
	 * The live description that applyDefinitionPropertyGroup and finalizeOperation change in
	 * place; property groups only ever get copies of it.
	 */
	private FunctionDescription functionDescription;

	/**
	 * Supplies the function types checked for INPUT_OUTPUT_SAME, is passed to the definition
	 * group, and receives postUpdateFunctionDescription after each applied edit.
	 */
	private FunctionBuilder functionBuilder;

	/**
	 * Shared source for the EMD descriptor, the import result's J2CServiceDescription and
	 * localized messages used throughout.
	 */
	private EMDBuildContext emdBuildContext;

	public EMDOperation(EMDBuildContext context, FunctionBuilder pFunctionBuilder, FunctionDescription pFunctionDescription) {
		this.functionDescription = pFunctionDescription;
		functionBuilder = pFunctionBuilder;
		this.emdBuildContext = context;
	}



	/**
	 * Builds a signature-style label: output data name and a space, the operation name, then the
	 * input data name in parentheses. With output R, name op and input Q the result is "R op(Q)";
	 * with neither data description it is just "op()".
	 */
	public String getDisplayName() {
		StringBuffer buffer = new StringBuffer();

		if (getFunctionDescription().getOutputDataDescription() != null) {
			buffer.append(getFunctionDescription().getOutputDataDescription().getName());
			buffer.append(" "); //$NON-NLS-N$
		}
		
		buffer.append(getName());
		
		buffer.append("("); //$NON-NLS-N$
	
		if (getFunctionDescription().getInputDataDescription() != null) {
			buffer.append(getFunctionDescription().getInputDataDescription().getName());
		}
		buffer.append(")"); //$NON-NLS-N$

		return buffer.toString();

	}

	public String getName() {
		return getFunctionDescription().getName();
	}

	FunctionDescription getFunctionDescription() {
		return this.functionDescription; 
	}


	/**
	 * Copies values from the edited binding group back into the live description.
	 * currentBindingGroup is inherited; when it is null no binding group was made, so nothing is
	 * changed.
	 */
	void finalizeOperation() throws BaseException {
		//If the PG doesn't exist return.
		if (currentBindingGroup == null) {
			return;
		}

		//Check if its an outbound function
		if (getFunctionDescription() instanceof OutboundFunctionDescription) {
			// The current spec's class name is the key for both the editable type and the class
			// resolved from the resource adapter, so the outbound description must already hold an
			// interaction spec here.
			String isName = ((OutboundFunctionDescription)getFunctionDescription()).getInteractionSpec().getClass().getName();

			//Get the propertygroup from the wrapping propertygroup
			PropertyGroup pg = ((PropertyGroupWrapper)currentBindingGroup.getProperty(INTERACTION_SPEC_PG_NAME)).getWrappedPropertyGroup();
			// A new bean of the resolved class is filled from the property group and then replaces
			// the old spec; the spec set back is therefore a different object from the one shown
			// earlier.
			try {
				EditableType isEditableType = emdBuildContext.getEMDDescriptor().getMetadataEdit().getInteractionSpecType(isName);
				Class isClass = getInteractionSpecClass(isName);
				Object isBean = isClass.newInstance();
				isEditableType.synchronizeFromPropertyGroupToBean(pg, isBean);
				((OutboundFunctionDescription)getFunctionDescription()).setInteractionSpec((InteractionSpec)isBean);
			} catch (MetadataException e) {
				// Each of the three checked failures is wrapped into a BaseException carrying its
				// localized message and cause.
				throw BaseException.createException(e.getLocalizedMessage(), e);
			} catch (IllegalAccessException e) {
				throw BaseException.createException(e.getLocalizedMessage(), e);
			} catch (InstantiationException e) {
				throw BaseException.createException(e.getLocalizedMessage(), e);
			}
			
		} else {
			// Any description that is not outbound is cast to InboundFunctionDescription.
			ISingleValuedProperty eisNameProperty = (ISingleValuedProperty) currentBindingGroup.getProperty(EIS_FUNCTION_NAME);
			// The property is null only when it was removed for a restricted function selector.
			if (eisNameProperty != null) {
				String eisName = (String) eisNameProperty.getValueAsString();
				((InboundFunctionDescription)getFunctionDescription()).setEISFunctionName(eisName);
			} else {
				// The service-level function selector decides whether a default EIS name can be
				// derived.
				Object data = emdBuildContext.getImportResult().getImportData();
				String functionSelectorClassName = ((InboundServiceDescription)((J2CServiceDescription)data).getServiceDescription()).getFunctionSelectorClassName();
				QName functionConfigurationName = ((InboundServiceDescription)((J2CServiceDescription)data).getServiceDescription()).getFunctionSelectorConfigurationName();
				// Only the filename selector without a selector configuration name gets a default;
				// for every other case the existing EIS name is left as it is.
				if (FILE_NAME_FS.equals(functionSelectorClassName) && functionConfigurationName == null) {
					// With no descriptor for the connector project, eisType stays null, neither
					// comparison matches, and no name is set.
					IResourceAdapterDescriptor descriptor = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdapterForProject(emdBuildContext.emdDescriptor.getConnectorProject());
					String eisType = null;
					if (descriptor != null)
						eisType = descriptor.getConnector().getEisType();
					
					if (FLAT_FILE_EIS_TYPE.equals(eisType)) {
						((InboundFunctionDescription)getFunctionDescription()).setEISFunctionName(FLAT_FILE_EIS_NAME);
					} else if (FTP_EIS_TYPE.equals(eisType)) {
						((InboundFunctionDescription)getFunctionDescription()).setEISFunctionName(FTP_EIS_NAME);
					}
					
				} 
				
			}

		}


	}

	/** 
	 * {@inheritDoc}
	 */
	public void applyDefinitionPropertyGroup(IPropertyGroup defProperties) throws BaseException {
		// A null group changes nothing, and the superclass method is not called either.
		OperationDetailsPropertyGroup definitionPG = (OperationDetailsPropertyGroup)defProperties;

		if (definitionPG != null) {
		
			//Clean up first and start from scratch
			getFunctionDescription().setInputDataDescription(null);
			// Both data descriptions are cleared first; whichever is not rebuilt below stays null,
			// for example when no input data type was selected.
			getFunctionDescription().setOutputDataDescription(null);
			
			// The group's own function description supplies the values the property paths below do
			// not carry: interaction spec, EIS name, comment and suggested bindings.
			FunctionDescription clonedFD = ((OperationDetailsPropertyGroup)definitionPG).getFunctionDescription(); 
			
			//Apply name
			
			if (clonedFD instanceof OutboundFunctionDescription) {
				//Apply Interaction Spec
				if (((OutboundFunctionDescription)clonedFD).getInteractionSpec() != null) {
					((OutboundFunctionDescription)getFunctionDescription()).setInteractionSpec(((OutboundFunctionDescription)clonedFD).getInteractionSpec());
				}
				
				((OutboundFunctionDescription)getFunctionDescription()).setName(((ISingleValuedProperty)definitionPG.getProperty(new Path("DetailsPropertyGroup/DefinitionName"))).getValueAsString());
			} else {
				// The EIS name is only overwritten when the edited copy has one, so an existing
				// name is never cleared here.
				if (((InboundFunctionDescription)clonedFD).getEISFunctionName() != null) {
					((InboundFunctionDescription)getFunctionDescription()).setEISFunctionName(((InboundFunctionDescription)clonedFD).getEISFunctionName());
				}
				
				((InboundFunctionDescription)getFunctionDescription()).setName(((ISingleValuedProperty)definitionPG.getProperty(new Path("DetailsPropertyGroup/DefinitionName"))).getValueAsString());
			}
			
			//Apply comment
			getFunctionDescription().setComment(clonedFD.getComment());
			
			// The import data must be a J2CServiceDescription; its service-level binding class and
			// configuration name are the two "system level" options tested below.
			Object data = emdBuildContext.getImportResult().getImportData();
			
			String systemLevelBindingName = ((J2CServiceDescription)data).getBindingClassName();
			String systemLevelBindingReferenceName = ((J2CServiceDescription)data).getBindingConfigurationName();

			//Get the data type input selector value
			ISingleValuedProperty inDataTypeProperty = (ISingleValuedProperty)definitionPG.getProperty(new Path("DetailsPropertyGroup/DataTypeBindingInputPropertyGroup/DataTypeProperty"));
			// The input data description is rebuilt only when a data type was chosen; otherwise it
			// stays null from the reset above.
			if (inDataTypeProperty != null && inDataTypeProperty.getValue() != null) {
				//Get the binding level
				ISingleValuedProperty dataBindingSelectionProperty = (ISingleValuedProperty)definitionPG.getProperty(new Path("DetailsPropertyGroup/DataTypeBindingInputPropertyGroup/MethodLevelBindingLevel"));
				//Get the databinding value
				ISingleValuedProperty dataBindingType = (ISingleValuedProperty) definitionPG.getProperty(new Path("DetailsPropertyGroup/DataTypeBindingInputPropertyGroup/DataBindingProperty"));
				// Values of the chosen schema definitions; each entry is expected to be a
				// SchemaDefinition.
				Object[] schemaDefinitions = ((IMultiValuedProperty)definitionPG.getProperty(new Path("DetailsPropertyGroup/DataTypeBindingInputPropertyGroup/SchemaDefinitions"))).getValues();
	
				// The suggested method-level bindings come from the edited copy's input
				// description, which must be non-null when an input type is chosen.
				String methodLevelDataBindingName = ((DataDescription)clonedFD.getInputDataDescription()).getGenericDataBindingClassName();
				String methodLevelBindingConfigurationName = ((DataDescription)clonedFD.getInputDataDescription()).getBindingConfigurationName();

				DataDescription dataDescription = ServiceDescriptionFactory.getFactory().createDataDescription();
	
				// The data type property holds a QName, which becomes the data description's name.
				dataDescription.setName((QName)inDataTypeProperty.getValue());
	
				// The selector's display string is compared with localized messages built from
				// each candidate's short name to find out which option the user picked.
				if (dataBindingSelectionProperty != null) {
					
					// If the choice matches either system-level option, no binding is set on this
					// data description. The default option shows the class's simple name:
					// "a.b.MyBinding" becomes "MyBinding"; a name with no dot gives lastIndexOf
					// -1, so index 0 keeps it whole.
					if (!(systemLevelBindingName != null && emdBuildContext.getMessageUtil().getMessage("METHOD_LEVEL_USE_DEFAULT_DATA_BINDING",new Object[] {systemLevelBindingName.substring(systemLevelBindingName.lastIndexOf(".") + 1)}).equals(dataBindingSelectionProperty.getValueAsString())) //$NON-NLS-N$
							&& !(systemLevelBindingReferenceName != null && emdBuildContext.getMessageUtil().getMessage("METHOD_LEVEL_USE_ALREADY_CONFIGURED_DATA_BINDING",new Object[] {QName.valueOf(systemLevelBindingReferenceName).getLocalPart()}).equals(dataBindingSelectionProperty.getValueAsString()))) //$NON-NLS-N$
					{ 
						// QName.valueOf parses the "{namespace}local" form, and only the local
						// part appears in the message; the full configuration name is what gets
						// stored.
						if (methodLevelBindingConfigurationName != null && emdBuildContext.getMessageUtil().getMessage("METHOD_LEVEL_USE_SUGGESTED_CONFIGURED_DATA_BINDING",new Object[] {QName.valueOf(methodLevelBindingConfigurationName).getLocalPart()}).equals(dataBindingSelectionProperty.getValueAsString())) { //$NON-NLS-N$
							dataDescription.setBindingConfigurationName(methodLevelBindingConfigurationName);
						} else if (methodLevelDataBindingName != null &&
							emdBuildContext.getMessageUtil().getMessage("METHOD_LEVEL_USE_SUGGESTED_DATA_BINDING",new Object[] {methodLevelDataBindingName.substring(methodLevelDataBindingName.lastIndexOf(".") + 1)}).equals(dataBindingSelectionProperty.getValueAsString())) { //$NON-NLS-N$
							// A match on the suggested class stores the fully qualified class
							// name, not the short one shown.
							dataDescription.setGenericDataBindingClassName(methodLevelDataBindingName);
						} else {
							// Any other choice stores the DataBindingProperty value as the
							// configuration name, so that property must exist whenever the
							// selector does.
							dataDescription.setBindingConfigurationName(dataBindingType.getValueAsString());
						}
					}
				} else {
					// Without a selector, the binding property value and the copy's generic class
					// are both set; failing that, the service's binding generator class is used;
					// with neither, no binding is set.
					if (dataBindingType != null) {
						dataDescription.setBindingConfigurationName(dataBindingType.getValueAsString());
						dataDescription.setGenericDataBindingClassName(((DataDescription)clonedFD.getInputDataDescription()).getGenericDataBindingClassName());
					} else if (((J2CServiceDescription)data).getBindingGeneratorClassName() != null){
						dataDescription.setDataBindingGeneratorClassName(((J2CServiceDescription)data).getBindingGeneratorClassName());
					}
			   }
	
				
				// Schemas are added one at a time; a null values array sets the list to null
				// explicitly.
				if (schemaDefinitions != null) {
					for (int i = 0; i < schemaDefinitions.length; i++) {
						SchemaDefinition defn = (SchemaDefinition)schemaDefinitions[i];
						dataDescription.addSchemaDefinition(defn);
					}
				} else {
					dataDescription.setSchemaDefinitions(null);
				}
				// Comment, data files and read-only flag are taken unchanged from the edited
				// copy's input description.
				dataDescription.setComment(clonedFD.getInputDataDescription().getComment());
				dataDescription.setDataFiles(clonedFD.getInputDataDescription().getDataFiles());
				dataDescription.setReadOnly(((DataDescription)clonedFD.getInputDataDescription()).isReadOnly());
				
				getFunctionDescription().setInputDataDescription(dataDescription);
			}
			
			//Get the data type output selector value
			ISingleValuedProperty outDataTypeProperty = (ISingleValuedProperty)definitionPG.getProperty(new Path("DetailsPropertyGroup/DataTypeBindingOutputPropertyGroup/DataTypeProperty"));
			// The output data description is rebuilt by the same rules as the input, using the
			// output property paths and the copy's output description.
			if (outDataTypeProperty != null && outDataTypeProperty.getValue() != null) {
				//Get the binding level
				ISingleValuedProperty dataBindingSelectionProperty = (ISingleValuedProperty)definitionPG.getProperty(new Path("DetailsPropertyGroup/DataTypeBindingOutputPropertyGroup/MethodLevelBindingLevel"));
				//Get the databinding value
				ISingleValuedProperty dataBindingType = (ISingleValuedProperty) definitionPG.getProperty(new Path("DetailsPropertyGroup/DataTypeBindingOutputPropertyGroup/DataBindingProperty"));
				
				Object[] schemaDefinitions = ((IMultiValuedProperty)definitionPG.getProperty(new Path("DetailsPropertyGroup/DataTypeBindingOutputPropertyGroup/SchemaDefinitions"))).getValues();
	
				String methodLevelDataBindingName = ((DataDescription)clonedFD.getOutputDataDescription()).getGenericDataBindingClassName();
				String methodLevelBindingConfigurationName = ((DataDescription)clonedFD.getOutputDataDescription()).getBindingConfigurationName();
	
				DataDescription dataDescription = ServiceDescriptionFactory.getFactory().createDataDescription();
	
				dataDescription.setName((QName)outDataTypeProperty.getValue());
				
				if (dataBindingSelectionProperty != null) {
					// Same choice order as for input: system-level options leave the binding
					// unset, then the suggested configuration, then the suggested class, then the
					// DataBindingProperty value.
					if (!(systemLevelBindingName != null && emdBuildContext.getMessageUtil().getMessage("METHOD_LEVEL_USE_DEFAULT_DATA_BINDING",new Object[] {systemLevelBindingName.substring(systemLevelBindingName.lastIndexOf(".") + 1)}).equals(dataBindingSelectionProperty.getValueAsString()))	 //$NON-NLS-N$
							&& !(systemLevelBindingReferenceName != null && emdBuildContext.getMessageUtil().getMessage("METHOD_LEVEL_USE_ALREADY_CONFIGURED_DATA_BINDING",new Object[] {QName.valueOf(systemLevelBindingReferenceName).getLocalPart()}).equals(dataBindingSelectionProperty.getValueAsString()))) { //$NON-NLS-N$ 
						if (methodLevelBindingConfigurationName != null && emdBuildContext.getMessageUtil().getMessage("METHOD_LEVEL_USE_SUGGESTED_CONFIGURED_DATA_BINDING",new Object[] {QName.valueOf(methodLevelBindingConfigurationName).getLocalPart()}).equals(dataBindingSelectionProperty.getValueAsString())) { //$NON-NLS-N$
							dataDescription.setBindingConfigurationName(methodLevelBindingConfigurationName);
						} else if (methodLevelDataBindingName != null && emdBuildContext.getMessageUtil().getMessage("METHOD_LEVEL_USE_SUGGESTED_DATA_BINDING",new Object[] {methodLevelDataBindingName.substring(methodLevelDataBindingName.lastIndexOf(".") + 1)}).equals(dataBindingSelectionProperty.getValueAsString())) { //$NON-NLS-N$
							dataDescription.setGenericDataBindingClassName(methodLevelDataBindingName);
						} else {
							dataDescription.setBindingConfigurationName(dataBindingType.getValueAsString());
						}
					}
					
				} else {
					// As for input: the binding property with the generic class, else the
					// service's generator class.
					if (dataBindingType != null) {
						dataDescription.setBindingConfigurationName(dataBindingType.getValueAsString());
						dataDescription.setGenericDataBindingClassName(((DataDescription)clonedFD.getOutputDataDescription()).getGenericDataBindingClassName());
					} else if (((J2CServiceDescription)data).getBindingGeneratorClassName() != null){
						dataDescription.setDataBindingGeneratorClassName(((J2CServiceDescription)data).getBindingGeneratorClassName());
					}
				}
				
				// Schema handling matches the input side: add each value, or set null when there
				// are none.
				if (schemaDefinitions != null) {
					for (int i = 0; i < schemaDefinitions.length; i++) {
						SchemaDefinition defn = (SchemaDefinition)schemaDefinitions[i];
						dataDescription.addSchemaDefinition(defn);
					}
				} else {
					dataDescription.setSchemaDefinitions(null);
				}
				// These fields again come unchanged from the edited copy's output description.
				dataDescription.setComment(clonedFD.getOutputDataDescription().getComment());
				dataDescription.setDataFiles(clonedFD.getOutputDataDescription().getDataFiles());
				dataDescription.setReadOnly(((DataDescription)clonedFD.getOutputDataDescription()).isReadOnly());
				
				getFunctionDescription().setOutputDataDescription(dataDescription);
			}
	
			//Get the data type output selector custom value
			ISingleValuedProperty customProperty = (ISingleValuedProperty)definitionPG.getProperty(new Path("DetailsPropertyGroup/DataTypeBindingOutputPropertyGroup/CustomProperty"));
			// Since && binds tighter than ||, output is made the input when "same as input" is
			// picked, or when the builder declares INPUT_OUTPUT_SAME and no output data type
			// property exists at all.
			if (customProperty != null && emdBuildContext.getMessageUtil().getMessage("SAME_AS_INPUT_DISPLAY_NAME").equals(customProperty.getValueAsString()) || 
					(functionBuilder.getFunctionTypes() != null && containsFunctionType(functionBuilder.getFunctionTypes(),FunctionType.INPUT_OUTPUT_SAME) && outDataTypeProperty == null)) { //$NON-NLS-N$
				// The output is the same object as the input, not a copy, so a later change to one
				// shows in both.
				getFunctionDescription().setOutputDataDescription((DataDescription) getFunctionDescription().getInputDataDescription());
			}

			// The builder is notified only after all fields are set, and the superclass step runs
			// last.
			functionBuilder.postUpdateFunctionDescription(getFunctionDescription());
			super.applyDefinitionPropertyGroup(defProperties);
		}	
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.internal.build.spi.Operation#createBindingPropertyGroup()
	 */
	public IPropertyGroup createBindingPropertyGroup() throws BaseException {
		// bindingGroup is inherited; the binding group is built only once, and a CoreException
		// from building it is wrapped into a BaseException.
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
		// The definition group is created once. The EIS type passed in is null when no resource
		// adapter descriptor is found.
		if (definitionGroup == null) {
			try {
					IResourceAdapterDescriptor descriptor = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdapterForProject(emdBuildContext.getEMDDescriptor().getConnectorProject());
					OperationDetailsPropertyGroup operationDetailsPG = new OperationDetailsPropertyGroup(functionBuilder, descriptor != null ? descriptor.getConnector().getEisType() : null, emdBuildContext.getMessageUtil());
					setDefinitionPropertyGroup(operationDetailsPG);
					// The context flag is set only when the service has a binding generator class.
					if (((J2CServiceDescription)emdBuildContext.getImportResult().getImportData()).getBindingGeneratorClassName() != null) {
						operationDetailsPG.setPropertyGroupContext(new Object[] {"IS_LANGUAGE_DATA_BINDING_CONFIGURED"});
					}
			} catch (CoreException e) {
				throw BaseException.createException(e.getLocalizedMessage(), e);
			}
		}
		
		// Each call reinitializes the group with a fresh clone of the current description,
		// preferring currentDefinitionGroup when one exists, so the group reflects the latest
		// applied state without sharing objects with it.
		if (currentDefinitionGroup != null) {
			((OperationDetailsPropertyGroup)currentDefinitionGroup).initialize(EMDOperation.clone(getFunctionDescription()),emdBuildContext.getEMDDescriptor().getClassLoader(),(J2CServiceDescription)emdBuildContext.getImportResult().getImportData());			
		} else {
			((OperationDetailsPropertyGroup)definitionGroup).initialize(EMDOperation.clone(getFunctionDescription()),emdBuildContext.getEMDDescriptor().getClassLoader(),(J2CServiceDescription)emdBuildContext.getImportResult().getImportData());
		}
		
		return super.createDefinitionPropertyGroup();
	}

	/**
	 * Copies the array into a list and uses List.contains, which compares with equals.
	 * Collections.addAll iterates the array, so callers check for null first, as
	 * applyDefinitionPropertyGroup does.
	 */
	public static boolean containsFunctionType(FunctionType[] functionTypes,FunctionType type){
		List functionTypesList = new ArrayList();
		Collections.addAll(functionTypesList, functionTypes);
		return functionTypesList.contains(type);
	}

	/**
	 * Defines the property group instance that fronts the operation's binding information
	 */
	private IPropertyGroup defineBindingsPropertyGroup() throws CoreException {
		// The outbound group overrides clone so that any failure in the superclass clone yields
		// null instead of an exception.
		if (getFunctionDescription() instanceof OutboundFunctionDescription) {
			BasePropertyGroup propertyGroup = new BasePropertyGroup(
					OPERATION_BINDINGS_GROUP_NAME,
					emdBuildContext.getMessageUtil().getMessage("OPERATION_BINDINGS_DISP_NAME"), //$NON-NLS-N$
					emdBuildContext.getMessageUtil().getMessage("OPERATION_BINDINGS_DESC")) { //$NON-NLS-N$
				public Object clone() throws CloneNotSupportedException {
					try {
						BasePropertyGroup clone = (BasePropertyGroup) super
								.clone();
						return clone;
					} catch (Exception e) {
						return null;
					}
				}
			};
	
			// The wrapper's display name and description are message templates with the function
			// name substituted by NLS.bind.
			PropertyGroupWrapper isProperties = new PropertyGroupWrapper(
					INTERACTION_SPEC_PG_NAME,
					NLS.bind(emdBuildContext.getMessageUtil().getMessage("INTERACTION_SPEC_PG_DISP_NAME"),getFunctionDescription().getName()),
					NLS.bind(emdBuildContext.getMessageUtil().getMessage("INTERACTION_SPEC_PG_DESC"),getFunctionDescription().getName()),
					EMDDescriptor.EMD_SPEC_VERSION_1_1);
	
			isProperties.setEnabled(true);
			// This ID asks the property UI for the nested layout.
			isProperties
					.assignID("com.ibm.propertygroup.ui.PropertyUINestedLayoutID"); //$NON-NLS-N$
			propertyGroup.addProperty(isProperties);
	
			try {
				// The spec must be non-null here. A MetadataException below is only logged, so the
				// group is still returned, possibly with an empty wrapper.
				String isName = ((OutboundFunctionDescription)getFunctionDescription()).getInteractionSpec().getClass().getName();
				EditableType isEditableType = emdBuildContext.getEMDDescriptor().getMetadataEdit().getInteractionSpecType(isName);
				PropertyGroup emdISPG = isEditableType.createProperties();
	
				// When the editable type offers no properties the wrapper stays empty; otherwise
				// it is filled from the current spec bean before being attached.
				if (emdISPG != null) {
					Object isBean = ((OutboundFunctionDescription)getFunctionDescription()).getInteractionSpec();
					if (isBean != null) {
						isEditableType.synchronizeFromBeanToPropertyGroup(isBean, emdISPG);
					}
					isProperties.setEnabled(true);
					isProperties.addPropertiesToPropertyGroup(emdISPG);
				}
			} catch (MetadataException e) {
				LogFacility.logErrorMessage(e.getMessage(),e);
			}
			return propertyGroup;
		} else { //For inbound
			BasePropertyGroup propertyGroup = new BasePropertyGroup(
					OPERATION_BINDINGS_GROUP_NAME,
					emdBuildContext.getMessageUtil().getMessage("OPERATION_BINDINGS_DISP_NAME"), //$NON-NLS-N$
					emdBuildContext.getMessageUtil().getMessage("OPERATION_BINDINGS_DESC")); //$NON-NLS-N$
			// The inbound EIS name property is required and starts with the description's current
			// EIS function name.
			BaseSingleValuedProperty eisFunctionName = new BaseSingleValuedProperty(
					EIS_FUNCTION_NAME, 
					emdBuildContext.getMessageUtil().getMessage("EIS_FUNCTION_NAME_DISP_NAME"),
					emdBuildContext.getMessageUtil().getMessage("EIS_FUNCTION_NAME_DESC"),
					String.class,
					propertyGroup);
			eisFunctionName.setRequired(true);
			eisFunctionName.setEnabled(true);
			eisFunctionName.setValue(((InboundFunctionDescription)getFunctionDescription()).getEISFunctionName());
			Object data = emdBuildContext.getImportResult().getImportData();
			String functionSelector = ((InboundServiceDescription)((J2CServiceDescription)data).getServiceDescription()).getFunctionSelectorClassName();
			boolean isRestricted = false;
			// Every entry is checked; on a match the new property is removed again, leaving the
			// group without an EIS name property, which finalizeOperation then treats as absent.
			for (int i=0; i<RESTRICTED_FUNCTION_SELECTOR_LIST.length; i++) {
				if (RESTRICTED_FUNCTION_SELECTOR_LIST[i].equals(functionSelector)) {
					isRestricted = true;
				}
			}
			if (isRestricted) {
				propertyGroup.remove(eisFunctionName);
			}
			return propertyGroup;
		}
	}

	/**
	 * Returns the interaction spec names declared by the connector project's resource adapter; a
	 * descriptor must exist for that project.
	 */
	private String[] getInteractionSpecNames() {
		IResourceAdapterDescriptor resourceAdapterDescriptor = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdapterForProject(emdBuildContext.getEMDDescriptor().getConnectorProject());
		return resourceAdapterDescriptor.getInteractionSpecNames();
	}

	/**
	 * Resolves the proper java interaction spec implementation class to be used to represent the selected java binding interaction spec.
	 */
	private Class getInteractionSpecClass(String isName) {
		// Resolves the class through the connector project's resource adapter descriptor, which
		// must exist; finalizeOperation instantiates what this returns.
		IResourceAdapterDescriptor resourceAdapterDescriptor = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdapterForProject(emdBuildContext.getEMDDescriptor().getConnectorProject());
		return resourceAdapterDescriptor.getInteractionSpecClass(isName);
	}


	/**
	 * Deep-copies a function description through the factory: outbound copies carry a bean copy of
	 * the interaction spec, inbound copies the EIS name, and both copy name, comment and data
	 * descriptions. Null input gives null.
	 */
	static final FunctionDescription clone(FunctionDescription functionDescription) throws BaseException {
		if (functionDescription == null) 
			return null;

		FunctionDescription clonedFD = null;
		if (functionDescription instanceof OutboundFunctionDescription) {
			OutboundFunctionDescription clone = ServiceDescriptionFactory.getFactory().createOutboundFunctionDescription();
			clone.setInteractionSpec(EMDOperation.clone((InteractionSpec) ((OutboundFunctionDescription)functionDescription).getInteractionSpec()));
			clone.setName(functionDescription.getName());
			clonedFD = clone;
		} else {
			InboundFunctionDescription clone = ServiceDescriptionFactory.getFactory().createInboundFunctionDescription();
			clone.setEISFunctionName(((InboundFunctionDescription)functionDescription).getEISFunctionName());
			clone.setName(functionDescription.getName());
			clonedFD = clone;
		}
		clonedFD.setInputDataDescription(EMDOperation.clone((DataDescription)functionDescription.getInputDataDescription()));
		clonedFD.setOutputDataDescription(EMDOperation.clone((DataDescription)functionDescription.getOutputDataDescription()));
		clonedFD.setComment(functionDescription.getComment());
		return clonedFD;
	}

	/**
	 * Copies scalar fields, then clones data files and schema definitions one by one into new
	 * factory objects; null arrays just add nothing. Null input gives null.
	 */
	static final DataDescription clone(DataDescription dataDescription) throws BaseException {
		if (dataDescription == null)
			return null;
		DataDescription cloneDD = ServiceDescriptionFactory.getFactory().createDataDescription();
		cloneDD.setBindingConfigurationName(dataDescription.getBindingConfigurationName());
		cloneDD.setComment(dataDescription.getComment());
		cloneDD.setDataBindingGeneratorClassName(dataDescription.getDataBindingGeneratorClassName());
		cloneDD.setGenericDataBindingClassName(dataDescription.getGenericDataBindingClassName());
		cloneDD.setName(dataDescription.getName());
		cloneDD.setReadOnly(dataDescription.isReadOnly());
		DataFile[] dataFiles = dataDescription.getDataFiles();
		if (dataFiles != null) {
			for (int i=0; i<dataFiles.length; i++) {
				cloneDD.addDataFile((com.ibm.adapter.emd.extension.description.spi.DataFile)EMDOperation.clone(dataFiles[i]));
			}
			
		}
		
		SchemaDefinition[] schemaDefinitions = dataDescription.getSchemaDefinitions();
		if (schemaDefinitions != null) {
			for (int i=0; i<schemaDefinitions.length; i++) {
				cloneDD.addSchemaDefinition((com.ibm.adapter.emd.extension.description.spi.SchemaDefinition)EMDOperation.clone(schemaDefinitions[i]));
			}
			
		}
		return cloneDD;
	}

	/**
	 * Builds a new factory data file with the same content and a URI rebuilt from its string form;
	 * a parse failure becomes a BaseException.
	 */
	static final com.ibm.adapter.emd.extension.description.spi.DataFile clone(DataFile dataFile) throws BaseException {
		if (dataFile == null)
			return null;
		com.ibm.adapter.emd.extension.description.spi.DataFile cloneDataFile = ServiceDescriptionFactory.getFactory().createDataFile();
		cloneDataFile.setContent(dataFile.getContent());
		
		URI uri = dataFile.getLocation();
		URI cloneURI = null;
		try {
			if (uri != null) {
				// Reparsing toString gives an equal but separate URI; a null location stays null.
				cloneURI = new URI(uri.toString());
			}
		} catch (URISyntaxException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
		
		cloneDataFile.setLocation(cloneURI);
		return cloneDataFile;
	}

	/**
	 * Copies content, editable flag and namespace into a new factory schema definition, and
	 * rebuilds its location URI the same way as for data files.
	 */
	static final SchemaDefinition clone(SchemaDefinition schemaDefinition) throws BaseException {
		if (schemaDefinition == null)
			return null;
		com.ibm.adapter.emd.extension.description.spi.SchemaDefinition cloneSchemaDefinition = ServiceDescriptionFactory.getFactory().createSchemaDefinition();
		cloneSchemaDefinition.setContent(schemaDefinition.getContent());
		cloneSchemaDefinition.setIsEditable(schemaDefinition.isEditable());
		cloneSchemaDefinition.setNamespace(schemaDefinition.getNamespace());
		
		URI uri = schemaDefinition.getLocation();
		URI cloneURI = null;
		try {
			if (uri != null) {
				cloneURI = new URI(uri.toString());
			}
		} catch (URISyntaxException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
		
		cloneSchemaDefinition.setLocation(cloneURI);
		return cloneSchemaDefinition;
	}

	
	/**
	 * Copies a spec as a JavaBean: a new instance of the same class, which needs an accessible
	 * no-argument constructor, then each property that has both a getter and a setter is copied by
	 * passing the read value straight to the setter.
	 */
	static final InteractionSpec clone(InteractionSpec is) throws BaseException {
		if (is == null)
			return null;
		
		Class cls = is.getClass();
		Object bean = null;
		
		try {
			bean = cls.newInstance();
			BeanInfo bInfo = Introspector.getBeanInfo(cls);
			PropertyDescriptor[] properties = bInfo.getPropertyDescriptors();
			// With no bean properties the fresh default instance is returned as is.
			if (properties == null || properties.length <= 0)
				return (InteractionSpec)bean;

			//Use reflection to read in live instance and use its "getters/setters" to populate values
			for (int i = 0; i < properties.length; i++) {
				// Properties missing a getter or a setter are skipped; the read-only "class"
				// property, for example, has no setter.
				if (properties[i].getReadMethod() != null && properties[i].getWriteMethod() != null) {
					try {
						//Invoke the read method; get the value
						Object value = properties[i].getReadMethod().invoke(is, null);
						Object[] args = new Object[] {value};
						//Set the value to the acting property
						properties[i].getWriteMethod().invoke(bean, args);
					} catch (Throwable e) {
						// Any failure while copying one property stops the whole copy with a
						// BaseException.
						throw BaseException.createException(e.getLocalizedMessage(),e);
					}
				}
			}
			
		} catch (Throwable e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
		return (InteractionSpec)bean;
	}

}
