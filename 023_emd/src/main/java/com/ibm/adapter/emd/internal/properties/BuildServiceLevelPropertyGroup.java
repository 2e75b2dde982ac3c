/*
 * Builds the service-level property group a metadata build shows, from the build's defaults, the
 * connector project's EIS type and the inbound/outbound flag. The constructor copies in the
 * security properties, adds listener and function-selector properties for inbound flows, and
 * always adds a data-binding choice plus a binding type property. Each choice property has this
 * group as a change listener, and propertyChange enables the matching configuration property only
 * while "use configured" is picked. clone re-points the copied fields at the clone's own
 * properties and re-registers the listeners, so changes to a clone never toggle the original.
 */
package com.ibm.adapter.emd.internal.properties;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.emd.internal.discovery.MessageUtil;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.common.BindingTypeProperty;
import com.ibm.propertygroup.spi.common.JavaTypeProperty;

import commonj.connector.metadata.build.MetadataBuild;
import commonj.connector.metadata.discovery.connection.ConnectionConfiguration;

import org.eclipse.core.runtime.CoreException;

public class BuildServiceLevelPropertyGroup extends BasePropertyGroup {
	
	public static final String LISTENER = "listener";
	public static final String FUNCTION_SELECTOR_NAME = "FunctionSelectorProperty";
	public static final String FUNCTION_SELECTOR_CONFIGURATION_NAME = "FunctionSelectorConfigurationProperty";
    public static final String SERVICE_LEVEL_BINDING_SELECTOR = "ServiceLevelBindingLevel";    
    public static final String JAAS_J2C_LABEL = "JAAS_J2C_Level";
    public static final String JAAS_J2C_DESCRIPTION = "JAAS_J2C_DESCRIPTION";
    public static final String SERVICE_LEVEL_FUNCTION_SELECTOR_SELECTION = "ServiceLevelFunctionSelector";
	public static final String DATA_BINDING_NAME = "DataBindingProperty";
    
	final static String FUNCTION_SELECTOR_CLASS_NAME = "commonj.connector.runtime.FunctionSelector";
    final static String FUNCTION_SELECTOR_EXTENSION_ID  = "com.ibm.adapter.emd.internal.properties.BuildConnectionPropertyGroup.FunctionSelector";
    final static String FUNCTION_SELECTOR_CONFIGURATION_EXTENSION_ID = 
    	"com.ibm.adapter.emd.internal.properties.BuildConnectionPropertyGroup.FunctionSelectorConfiguration";
    final static String BINDING_TYPE_CONFIGURATION_EXTENSION_ID = 
    	"com.ibm.wbit.adapter.emd.ui.properties.BindingTypeProperty";
    final static String LABEL_ID = "com.ibm.adapter.j2c.codegen.writer.properties.LabelProperty";
    /**
     * Compared with the connector's EIS type: the local file system type gets no security
     * properties, and both file system types get an extra data binding choice.
     */
    final static String FLAT_FILE_EIS_TYPE = "Local File System";
    final static String FTP_EIS_TYPE = "Remote File System";
    private MetadataBuild build;
    /**
     * Overwritten by the constructor; it decides whether the listener and function selector
     * properties are built.
     */
    boolean isOutboundFlow = true;
    /**
     * As an inner-class instance it updates the listenerProperty of the group that created it, so
     * clone makes a fresh one.
     */
    IPropertyChangeListener listenerUpdaterListener = new ListenerUpdater();
    BaseSingleValuedProperty listenerProperty;
    private JavaTypeProperty functionSelectorProperty;
    private BindingTypeProperty functionSelectorConfigurationProperty;
    private MessageUtil messageUtil;
    private String eisType;
    private BaseSingleValuedProperty serviceLevelFunctionSelectorSelection;
    private BaseSingleValuedProperty serviceLevelBindingSelection;
    private BindingTypeProperty bindingTypeProperty;
    private BaseSingleValuedProperty jaasJ2CLabel;
    /**
     * Stays false when the check in the constructor throws, which makes the default selector count
     * as usable without configuration.
     */
    private boolean functionSelectorRequiresConfiguration = false;
    private boolean dataBindingRequiresConfiguration = false;
    private SecurityPropertyGroup securityPG_ = null;
    
    class ListenerUpdater implements IPropertyChangeListener{
		public void propertyChange(PropertyChangeEvent evt) {
			// Acts only on change type 0 with a non-null new value from a ConnectionTypeProperty;
			// every other event is ignored.
			if(!(evt.getSource() instanceof ConnectionTypeProperty && evt.getPropertyChangeType() == 0 && evt.getNewValue() != null)) return;
			// The build's first listener class becomes the default and current value, and the full
			// array becomes the allowed values.
			String [] listener = build.getListenerClassName();
			listenerProperty.setDefaultValue(listener[0]);
			try {
				listenerProperty.setValidValues(listener);
				listenerProperty.setValue(listener[0]);
			} catch (CoreException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			}
			// The property is kept in the group only when there is a real choice; with exactly one
			// listener it is removed.
			if(listener.length > 1) {
				addProperty(listenerProperty);
			}
			else {
				remove(listenerProperty);
			}
		}
    	
    }
    
	public BuildServiceLevelPropertyGroup(String groupName,
			String displayName, String groupDescription,
			EMDDescriptor emdDescriptor, boolean isOutboundFlow,
			MessageUtil messageUtil, ConnectionConfiguration connectionConfiguration) throws CoreException {
		
		super(groupName, displayName, groupDescription);
		if(LogFacility.trace) LogFacility.TrcEntry();
		build = emdDescriptor.getMetadataBuild();
		this.messageUtil = messageUtil;
		this.isOutboundFlow = isOutboundFlow;
		IResourceAdapterDescriptor descriptor = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdapterForProject(emdDescriptor.getConnectorProject());
        // eisType is null when no resource adapter is registered for the project, which also drops
        // the EIS tag from both binding tag arrays.
        eisType = descriptor != null ? descriptor.getConnector().getEisType() : null;
        
        // A null EIS type also passes this test, so security properties are added unless the type
        // is exactly the local file system type.
        if(!FLAT_FILE_EIS_TYPE.equals(eisType))
        {
        	securityPG_ = new SecurityPropertyGroup(emdDescriptor.getSpecVersion(),connectionConfiguration, true, messageUtil);
    		for (IPropertyDescriptor property : securityPG_.getProperties()) {
            	addProperty(property);
            }
        }
		
		if(!isOutboundFlow()) {
			listenerProperty = new BaseSingleValuedProperty(LISTENER,
					messageUtil.getMessage("LISTENER_DISPLAY_NAME"),
					messageUtil.getMessage("LISTENER_DESCRIPTION"),
					String.class,
					this);
			listenerProperty.setEnabled(true);
			listenerProperty.setRequired(true);
	        String[] implementationTypes = new String[] { FUNCTION_SELECTOR_CLASS_NAME };
	        String defaultFunctionSelector = emdDescriptor.getMetadataBuild().getDefaultFunctionSelector();
	        functionSelectorProperty = new JavaTypeProperty(FUNCTION_SELECTOR_NAME, 
	                messageUtil.getMessage("FUNCTION_SELECTOR_DISPLAY_NAME"), 
	                messageUtil.getMessage("FUNCTION_SELECTOR_DESCRIPTION"), 
	                this, implementationTypes);      
	        functionSelectorProperty.assignID(FUNCTION_SELECTOR_EXTENSION_ID);
	        functionSelectorProperty.setEnabled(true);
	        functionSelectorProperty.setRequired(true);
	        
	        // The hidden selector property always carries the build's default function selector;
	        // users pick through serviceLevelFunctionSelectorSelection instead.
	        functionSelectorProperty.setValueAsString(defaultFunctionSelector);
	        functionSelectorProperty.setHidden(true);
	        try {
				functionSelectorRequiresConfiguration = !EMDUtil.isConfigurationOptional( emdDescriptor.getClassLoader(), defaultFunctionSelector);
			} catch (Exception e) {}
			// For EIS type "Remote File System" the tags become {"BindingKind_FunctionSelector",
			// "BindingType_EIS/Remote File System"}.
			String[] tags = new String[] { "BindingKind_FunctionSelector" };
			if(eisType != null) {
				tags = new String[] { "BindingKind_FunctionSelector",
						"BindingType_EIS/" + eisType };
			}
			// The default-or-configured choice is offered only when the default selector can run
			// without configuration.
			if(!functionSelectorRequiresConfiguration) {
				serviceLevelFunctionSelectorSelection = new BaseSingleValuedProperty(
						SERVICE_LEVEL_FUNCTION_SELECTOR_SELECTION,
						messageUtil.getMessage("FUNCTION_SELECTOR_DISPLAY_NAME"), null,
						String.class, this);
				serviceLevelFunctionSelectorSelection.setRequired(true);
				// The default choice shows the simple class name: "a.b.MySelector" gives
				// "MySelector", and a name without a dot is used whole because lastIndexOf returns
				// -1.
				String[] values = new String [] {
						messageUtil.getMessage("SERVICE_LEVEL_USE_DEFAULT_FUNCTION_SELECTOR", new Object[] {defaultFunctionSelector.substring(defaultFunctionSelector.lastIndexOf(".") +1)}),
						messageUtil.getMessage("SERVICE_LEVEL_USE_CONFIGURED_FUNCTION_SELECTOR")};
				
				serviceLevelFunctionSelectorSelection.setValidValues(values);
				serviceLevelFunctionSelectorSelection.addPropertyChangeListener(this);
			}
			
			functionSelectorConfigurationProperty = new BindingTypeProperty(
		    		FUNCTION_SELECTOR_CONFIGURATION_NAME, 
		    		messageUtil.getMessage("FUNCTION_SELECTOR_CONFIGURATION_DISPLAY_NAME"),
		    		messageUtil.getMessage("FUNCTION_SELECTOR_CONFIGURATION_DESCRIPTION"),
		    		this, tags);
		    functionSelectorConfigurationProperty.assignID(FUNCTION_SELECTOR_CONFIGURATION_EXTENSION_ID);
		    functionSelectorConfigurationProperty.setEnabled(true);
		    functionSelectorConfigurationProperty.setRequired(true);
		    // The value is set only after functionSelectorConfigurationProperty exists, because
		    // the listener registered above reads that property when the selection changes.
		    if(!functionSelectorRequiresConfiguration) {
				serviceLevelFunctionSelectorSelection.setValueAsString(
						messageUtil.getMessage("SERVICE_LEVEL_USE_DEFAULT_FUNCTION_SELECTOR",
								new Object[] {defaultFunctionSelector.substring(defaultFunctionSelector.lastIndexOf(".") +1)}));
		    }
		}

		String defaultDataBinding = emdDescriptor.getMetadataBuild().getDefaultDataBinding();
		try {
			// As with the function selector, an exception leaves the flag false, so the default
			// data binding is offered.
			dataBindingRequiresConfiguration = !EMDUtil.isConfigurationOptional( emdDescriptor.getClassLoader(), defaultDataBinding);
		} catch (Exception e) {}
		serviceLevelBindingSelection = new BaseSingleValuedProperty(
	    		SERVICE_LEVEL_BINDING_SELECTOR,
	    		messageUtil.getMessage("SERVICE_LEVEL_DATA_BINDING_SELECTION_DISPLAY_NAME"), null,
	    		String.class, this);
	    serviceLevelBindingSelection.setRequired(true);
	    String[] values = null;
	    // With an optional-configuration default there are three choices (default, configured, per
	    // operation); otherwise the default choice is dropped, leaving two.
	    if(!dataBindingRequiresConfiguration) {
			 values = new String [] {
					messageUtil.getMessage("SERVICE_LEVEL_USE_DEFAULT_DATA_BINDING",
							new Object[] {defaultDataBinding.substring(defaultDataBinding.lastIndexOf(".") +1)}), 
					messageUtil.getMessage("SERVICE_LEVEL_USE_CONFIGURED_DATA_BINDING"),
					messageUtil.getMessage("SERVICE_LEVEL_SPECIFY_DATA_BINDING_OPERATION")};
	    } else {
			 values = new String [] {
					    messageUtil.getMessage("SERVICE_LEVEL_USE_CONFIGURED_DATA_BINDING"),
					    messageUtil.getMessage("SERVICE_LEVEL_SPECIFY_DATA_BINDING_OPERATION")};
	    }
		 
	    // File system adapters offer the language data binding as the second choice
	    if(FLAT_FILE_EIS_TYPE.equals(eisType) || FTP_EIS_TYPE.equals(eisType)) {
				// The language binding is inserted at index 1 and the rest shift right, so
				// {default, configured, per operation} becomes {default, language, configured, per
				// operation}.
				String [] newValues = new String[(values.length) + 1];
				newValues[0] = values[0];
				System.arraycopy(values, 1, newValues, 2, values.length - 1);
				newValues[1] = messageUtil.getMessage("LANGUAGE_DATA_BINDING");
				values = newValues;
		}
	    
	    serviceLevelBindingSelection.setValidValues(values);
	    serviceLevelBindingSelection.addPropertyChangeListener(this);
	    String[] tags = new String[] { "BindingKind_DataBinding" };
		if(eisType != null) {
			tags = new String[] { "BindingKind_DataBinding",
					"BindingType_EIS/" + eisType };
		}
	    bindingTypeProperty = new BindingTypeProperty(
	    		DATA_BINDING_NAME, 
	    		messageUtil.getMessage("DATA_BINDING_NAME_DISPLAY_NAME"),
	    		messageUtil.getMessage("DATA_BINDING_NAME_DESCRIPTION"),
	    		this, tags);
	    bindingTypeProperty.assignID(BINDING_TYPE_CONFIGURATION_EXTENSION_ID);
	    bindingTypeProperty.setEnabled(true);
	    bindingTypeProperty.setRequired(true);
	    // Set last so bindingTypeProperty exists when the listener fires; values[0] is the
	    // default-binding choice, or "configured" when the default needs configuration.
	    serviceLevelBindingSelection.setValue(values[0]);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		
		try {
			// The copy is shallow, so every field below is re-pointed at the clone's own property,
			// looked up by name.
			BuildServiceLevelPropertyGroup clone = (BuildServiceLevelPropertyGroup) super.clone();
			clone.securityPG_ = (SecurityPropertyGroup)clone.getProperty("SECURITY_GROUP");
			if(!isOutboundFlow) {
				// The listener property may have been removed from the group by ListenerUpdater,
				// so when the clone has none the original's property is cloned instead.
				clone.listenerProperty = (BaseSingleValuedProperty) clone.getProperty(LISTENER) != null ? (BaseSingleValuedProperty) clone.getProperty(LISTENER) : (BaseSingleValuedProperty) listenerProperty.clone();
				clone.functionSelectorProperty = (JavaTypeProperty) clone.getProperty(FUNCTION_SELECTOR_NAME);
				clone.functionSelectorConfigurationProperty = (BindingTypeProperty) clone.getProperty(FUNCTION_SELECTOR_CONFIGURATION_NAME);
			}
			clone.bindingTypeProperty = (BindingTypeProperty) clone.getProperty(DATA_BINDING_NAME);
			clone.serviceLevelBindingSelection = (BaseSingleValuedProperty) clone.getProperty(SERVICE_LEVEL_BINDING_SELECTOR);
			if(!isOutboundFlow) {
				// Rebuilt so the updater refers to the clone rather than the original group.
				clone.listenerUpdaterListener = clone.new ListenerUpdater();
				if(!functionSelectorRequiresConfiguration) {
					clone.serviceLevelFunctionSelectorSelection =
						(BaseSingleValuedProperty) clone.getProperty(SERVICE_LEVEL_FUNCTION_SELECTOR_SELECTION);
					// The selection properties keep this group as listener, so the clone registers
					// itself to get its own enable/disable updates.
					clone.serviceLevelFunctionSelectorSelection.addPropertyChangeListener(clone);
				}
			}
			clone.serviceLevelBindingSelection.addPropertyChangeListener(clone);
			return clone;
		} catch (Exception e) {
			return null;
		}		
	}

	private boolean isOutboundFlow() {
		return isOutboundFlow;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only change type 0 is handled; sources are matched by identity against this group's own
		// selection properties.
		if(evt.getPropertyChangeType() == 0) {
			if(serviceLevelFunctionSelectorSelection == evt.getSource()) {
				// The configuration property is enabled only while the selection text equals the
				// "use configured" message; the default choice disables it.
				functionSelectorConfigurationProperty.setEnabled(
						messageUtil.getMessage("SERVICE_LEVEL_USE_CONFIGURED_FUNCTION_SELECTOR").equals(
								serviceLevelFunctionSelectorSelection.getValueAsString()));
			} else if( serviceLevelBindingSelection == evt.getSource()) {
				// Choosing the default, language or per-operation binding disables the binding
				// type property; only the configured choice enables it.
				bindingTypeProperty.setEnabled(
						messageUtil.getMessage("SERVICE_LEVEL_USE_CONFIGURED_DATA_BINDING").equals(
								serviceLevelBindingSelection.getValueAsString()));
			}
		}
	}

	public boolean isFunctionSelectorRequiresConfiguration() {
		return functionSelectorRequiresConfiguration;
	}

	public boolean isDataBindingRequiresConfiguration() {
		return dataBindingRequiresConfiguration;
	}

	/**
	 * Null when the EIS type is the local file system type, since no security group is built then.
	 */
	public SecurityPropertyGroup getSecurityPropertyGroup() 
	{
		return securityPG_;
	}
	
}
