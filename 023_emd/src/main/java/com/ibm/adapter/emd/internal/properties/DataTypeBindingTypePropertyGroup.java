/*
 * Builds and maintains the editable data-type and data-binding settings for one side, input or
 * output, of an operation. The constructor creates the properties: an output-only switch between
 * "same as input" and custom, a schema type, hidden schema definitions, a binding selector, a
 * binding type tagged with the EIS type, and hidden generic binding class name properties.
 * initializeFromModel clears these and refills them from a DataDescription and the service-level
 * binding settings, then rebuilds the selector's choices and decides which binding properties stay
 * in the group. propertyChange turns the binding type on only when the selector picks the
 * configured binding, and forwards every other event to the group's listeners. clone points the
 * copied fields at the clone's own properties and attaches listeners again, so a clone never
 * changes the original's properties.
 */
package com.ibm.adapter.emd.internal.properties;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.discovery.MessageUtil;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.common.BindingTypeProperty;
import com.ibm.propertygroup.spi.common.SchemaTypeProperty;

import commonj.connector.metadata.build.FunctionBuilder;
import commonj.connector.metadata.build.tool.DataDescription;
import commonj.connector.metadata.description.SchemaDefinition;

import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;

/**
 * The subclass of PropertyGroup for a part that holds the
 *         SchemaTypeProperty and BindingTypeProperty
 */
public class DataTypeBindingTypePropertyGroup extends BasePropertyGroup
{

	/**
	 * data type name property identifier
	 */
	public static final String DATA_TYPE_NAME = "DataTypeProperty"; //$NON-NLS-1$

	/**
	 * data binding name property identifier
	 */
	public static final String DATA_BINDING_NAME = "DataBindingProperty"; //$NON-NLS-1$

    /**
     * input or output custom property identifier 
     */
    public static final String CUSTOM_PROPERTY = "CustomProperty"; //$NON-NLS-1$    

    /**
     * method level binding selector property identifier
     */
    public static final String METHOD_LEVEL_BINDING_SELECTOR =  "MethodLevelBindingLevel"; //$NON-NLS-1$

	/**
	 * schema definition name property identifier
	 */
	public static final String SCHEMA_DEFINITIONS = "SchemaDefinitions"; //$NON-NLS-1$  

	/**
	 * generic data binding classname identifier
	 */
	public static final String GENERIC_DATA_BINDING_CLASS_NAME = "GenericDataBindingClassName"; //$NON-NLS-1$
	
	/**
	 * generic data binding classname read only identifier
	 */
	public static final String GENERIC_DATA_BINDING_CLASS_NAME_READ_ONLY= "GenericDataBindingClassNameReadOnly"; //$NON-NLS-1$    

    /**
     * data type name property
     */
    SchemaTypeProperty dataTypeProperty;
    /**
     * binding type name property
     */
    BaseSingleValuedProperty bindingTypeProperty;
    
    /**
     * same as input switch
     */
    BaseSingleValuedProperty customProperty;     
    
    /**
     * schema definitions
     */
    BaseMultiValuedProperty schemaDefinitions;
    
    /**
     * data binding class name
     */
    BaseSingleValuedProperty genericDataBindingClassNameProperty;

    
    /**
     * data binding class name is read only
     */
    BaseSingleValuedProperty genericDataBindingClassNameReadOnlyProperty;     
    
    /**
     * determines if defaulting values for data binding selection get set
     */
    BaseSingleValuedProperty bindingSelectionProperty;
    
    /**
     * is the property group for input or output
     */
    boolean isInput = true;
    
    /**
	 * messages for language and locale translation
	 */
	private MessageUtil messageUtil;
    
    /**
     * Name for PG
     */
    private String myDisplayName;    
    
    /**
     * custom same as input switch
     */
    IPropertyChangeListener customSameAsInputSwitchListener;

    /**
     * Custom same as input switch listener
     */
    static class CustomSameAsInputSwitchListener implements
            IPropertyChangeListener 
    {

        /**
         * Shared references to the group's own data type and binding type properties, so enabling
         * or disabling them here changes what the group shows; messageUtil supplies the localized
         * label to compare against.
         */
        BaseSingleValuedProperty dataTypeProperty;
        BaseSingleValuedProperty bindingTypeProperty;
        MessageUtil messageUtil;
        
        /**
         * Only stores the references; the listener does nothing until it is registered on the
         * custom switch property.
         */
        public CustomSameAsInputSwitchListener(
        		BaseSingleValuedProperty dataTypeProperty, 
        		BaseSingleValuedProperty bindingTypeProperty,
        		MessageUtil messageUtil)
        {
            this.dataTypeProperty = dataTypeProperty;
            this.bindingTypeProperty = bindingTypeProperty; 
            this.messageUtil = messageUtil;
        }
        
        public void propertyChange(PropertyChangeEvent evt)
        {
            // Events from any other property, or from a source that is not a single-typed
            // property, are ignored.
            if (evt.getSource() instanceof ISingleTypedProperty &&
                    CUSTOM_PROPERTY
                            .equals(((ISingleTypedProperty)evt.getSource())
                                    .getName()))
            {               
                // change type 0: value set
                if(evt.getPropertyChangeType() == 0)
                {

                    // A null new value leaves both properties in whatever enabled state they
                    // already have.
                    if(evt.getNewValue() != null)
                    {
                        // The comparison is against the localized label, which matches the first
                        // valid value set in the group constructor because both come from the same
                        // MessageUtil; choosing it locks the output type and binding, and any
                        // other value, such as the custom label, unlocks them.
                        if(messageUtil.getMessage("SAME_AS_INPUT_DISPLAY_NAME").equals(evt.getNewValue())) //$NON-NLS-1$
                        {
                            dataTypeProperty.setEnabled(false);
                            bindingTypeProperty.setEnabled(false);
                        }
                        else
                        {
                            dataTypeProperty.setEnabled(true);
                            bindingTypeProperty.setEnabled(true);                            
                        }
                    }
                }
            }
        }
    }

	/**
	 * Constructs a DataTypeBindingTypePropertyGroup instance
	 * 
	 * @param name
	 * @param isInput
	 * @param eisType
	 * @param fb_builder
	 * @param messageUtil
	 */
	DataTypeBindingTypePropertyGroup(
			String name, 
			boolean isInput, 
			String eisType, 
			FunctionBuilder fb_builder,
			MessageUtil messageUtil
			) throws CoreException
	{
		// The display name passed to the superclass depends on isInput; the description is the
		// same for both sides.
		super(name, isInput?
						messageUtil.getMessage("DATA_TYPE_BINDING_INPUT_DISPLAY_NAME"): //$NON-NLS-1$
						messageUtil.getMessage("DATA_TYPE_BINDING_OUTPUT_DISPLAY_NAME"), //$NON-NLS-1$ 
				messageUtil.getMessage("DATA_TYPE_BINDING_DESCRIPTION")); //$NON-NLS-1$
		
		// Logs method entry only when tracing is switched on.
		if(LogFacility.trace)
			LogFacility.TrcEntry();
		
		this.messageUtil = messageUtil;
		this.isInput = isInput;

        // The custom switch exists only for output groups; for input groups customProperty stays
        // null, which is why every later use is guarded by !isInput.
        if (!isInput)
        {
	         customProperty = new BaseSingleValuedProperty(
	                                    CUSTOM_PROPERTY,
	                                    messageUtil.getMessage("OUTPUT_TYPE_CUSTOM_DISPLAY_NAME"), //$NON-NLS-1$
	                                    messageUtil.getMessage("OUTPUT_TYPE_CUSTOM_DESCRIPTION"), //$NON-NLS-1$                                    
	                                    String.class, this); 			         	            
	         customProperty.setEnabled(true);
	         customProperty.setRequired(true);
	
	        
	         // Exactly two choices; the first must equal the label CustomSameAsInputSwitchListener
	         // tests for.
	         String[] output_operation_values = {
                    messageUtil.getMessage("SAME_AS_INPUT_DISPLAY_NAME"),      //$NON-NLS-1$
                    messageUtil.getMessage("CUSTOM_DISPLAY_NAME")    //$NON-NLS-1$  
                    };
	         customProperty.setValidValues(output_operation_values);
	         
	         addProperty(customProperty);
	         
	         // The group listens to its own switch so that propertyChange can forward the switch's
	         // events to the group's listeners.
	         customProperty.addPropertyChangeListener(this);
	    }

		// Construct the data type property
		dataTypeProperty = new SchemaTypeProperty(
				DATA_TYPE_NAME,                          // Property name
				isInput? 
				  messageUtil.getMessage("INPUT_DATA_TYPE_NAME_DISPLAY_NAME")://$NON-NLS-1$                   	   		                        
				  messageUtil.getMessage("OUTPUT_DATA_TYPE_NAME_DISPLAY_NAME"), //$NON-NLS-1$
				isInput? 
				  messageUtil.getMessage("INPUT_DATA_TYPE_NAME_DESCRIPTION")://$NON-NLS-1$                   	   		                        
				  messageUtil.getMessage("OUTPUT_DATA_TYPE_NAME_DESCRIPTION"), //$NON-NLS-1$
				this);  
			  
		dataTypeProperty.setEnabled(true);
		dataTypeProperty.setRequired(true);

		addProperty(dataTypeProperty);
		
		// Hidden, optional holder for SchemaDefinition values; it needs no display name or
		// description because it is never shown. initializeFromModel fills it.
		schemaDefinitions    = new BaseMultiValuedProperty(SCHEMA_DEFINITIONS, null, null, SchemaDefinition.class, this);
		schemaDefinitions.setRequired(false);
		schemaDefinitions.setHidden(true);
		addProperty(schemaDefinitions);		
	
		// The selector is not added to the group here; initializeFromModel replaces its valid
		// values and adds it only when it ends up with more than one choice.
		bindingSelectionProperty = new BaseSingleValuedProperty(
				METHOD_LEVEL_BINDING_SELECTOR,
				messageUtil.getMessage("SERVICE_LEVEL_DATA_BINDING_SELECTION_DISPLAY_NAME"), //$NON-NLS-1$
				null, 
				String.class, this);
		bindingSelectionProperty.setRequired(true);
		String[] values = {
				messageUtil.getMessage("METHOD_LEVEL_USE_DEFAULT_DATA_BINDING"), //$NON-NLS-1$
				messageUtil.getMessage("METHOD_LEVEL_USE_ALREADY_CONFIGURED_DATA_BINDING"),   //$NON-NLS-1$
				messageUtil.getMessage("METHOD_LEVEL_USE_CONFIGURED_DATA_BINDING")   //$NON-NLS-1$
		};
		bindingSelectionProperty.setValidValues(values);
		// Registering the group lets propertyChange enable or disable the binding type whenever
		// the selection changes.
		bindingSelectionProperty.addPropertyChangeListener(this);
		

		// Without an EIS type only the data-binding tag is passed; with eisType "MyEIS" the tags
		// become "BindingKind_DataBinding" and "BindingType_EIS/MyEIS".
		String[] tags = {"BindingKind_DataBinding"}; //$NON-NLS-1$
		
		if (eisType!=null)
		{
			tags = new String[] {"BindingKind_DataBinding" , "BindingType_EIS/" + eisType}; //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Construct the binding type property
		bindingTypeProperty = 
			new BindingTypeProperty(
				DATA_BINDING_NAME,
				messageUtil.getMessage("DATA_BINDING_NAME_DISPLAY_NAME"), //$NON-NLS-1$
				messageUtil.getMessage("DATA_BINDING_NAME_DESCRIPTION"), //$NON-NLS-1$ 
				this, 
				tags)
			; 			
		bindingTypeProperty.setEnabled(true);
		bindingTypeProperty.setRequired(true);

		addProperty(bindingTypeProperty);
		
		
		// Hidden slot for the generic data binding class name read from the DataDescription.
		genericDataBindingClassNameProperty    = new BaseSingleValuedProperty(GENERIC_DATA_BINDING_CLASS_NAME, null, null, String.class, this);
		genericDataBindingClassNameProperty.setRequired(false);
		genericDataBindingClassNameProperty.setHidden(true);
		addProperty(genericDataBindingClassNameProperty);		
		
		// Hidden boolean that initializeFromModel sets to true only when the DataDescription is
		// read-only.
		genericDataBindingClassNameReadOnlyProperty =  new BaseSingleValuedProperty(GENERIC_DATA_BINDING_CLASS_NAME_READ_ONLY, null, null, boolean.class, this);  
		genericDataBindingClassNameReadOnlyProperty.setRequired(false);
		genericDataBindingClassNameReadOnlyProperty.setHidden(true);  
		addProperty(genericDataBindingClassNameReadOnlyProperty);		
		
        if(!isInput)
        {
        	// Built only after dataTypeProperty and bindingTypeProperty exist, because the
        	// listener holds those references. It is registered before the default value is set,
        	// so the value-set event for "custom" reaches it and both properties end up enabled.
        	customSameAsInputSwitchListener = 
                new CustomSameAsInputSwitchListener(dataTypeProperty, bindingTypeProperty, messageUtil);
            

            // add same as input listener
            customProperty.addPropertyChangeListener(customSameAsInputSwitchListener);
            customProperty.addPropertyChangeListener(this);
            // set custom property default value: it is local to datatypebinding pg
            customProperty.setValue(messageUtil.getMessage("CUSTOM_DISPLAY_NAME")); //$NON-NLS-1$            
        }		
		
	}
	
	/**
	 * Follows getParent recursively until a descriptor with no parent is found; a descriptor
	 * without a parent is returned as it is.
	 */
	private IPropertyDescriptor getTopMostParent(IPropertyDescriptor property)
	{
		if(property.getParent() == null)
			return property;
		else
			return getTopMostParent(property.getParent());
	}
	
	/**
	 * Looks for a marker in the context of the outermost group; if the root is not a property
	 * group, or its context is null, the result is false.
	 */
	private boolean isLanguageDataBinding()
	{
		boolean answer = false;
		IPropertyDescriptor topMostParent = getTopMostParent(this);
		
        if(PropertyHelper.isPropertyGroup(topMostParent)) 
        {         
        	Object [] context = ((IPropertyGroup)topMostParent).getPropertyGroupContext();
        	
        	if(context != null)
			{
				search:for(Object c : context)
				{
					// Matches each context entry by its toString, so any object whose text equals
					// the marker counts; the loop stops at the first match.
					if("IS_LANGUAGE_DATA_BINDING_CONFIGURED".equals(c.toString())) //$NON-NLS-1$
					{
						answer = true;
						break search;
					}
				}
			}
        }		
        return answer;
	}
	
	/**
	 * Initializes initial values on the property group
	 * 
	 * @param data_description
	 * @param emdClassLoader
	 * @param j2cServiceDescription
	 */
	void initializeFromModel(DataDescription data_description, 
							 ClassLoader emdClassLoader, 
							 J2CServiceDescription j2cServiceDescription) throws CoreException
	{
		// Service-level binding class and configuration name; they only add choices when the
		// DataDescription is not read-only.
		String systemLevelBindingName = j2cServiceDescription.getBindingClassName();
		String systemLevelBindingReferenceName = j2cServiceDescription.getBindingConfigurationName();
			
		// Saved before the valid values are cleared below, so a selection made earlier can be
		// restored when the choices are rebuilt.
		Object bindingSelectionValue = bindingSelectionProperty.getValue();
		 
		// Every value is reset first, so calling this method again never leaves values from an
		// earlier DataDescription behind.
		dataTypeProperty.setEnabled(true);
		bindingSelectionProperty.setEnabled(true);
		bindingTypeProperty.setEnabled(true); 
			
		dataTypeProperty.setValue(null);
		bindingTypeProperty.setValue(null);     
		
		bindingSelectionProperty.setValidValues(new String[0]);
		
		schemaDefinitions.unSet();
		
		genericDataBindingClassNameProperty.setValue(null);
		genericDataBindingClassNameReadOnlyProperty.setValue(Boolean.valueOf(false));
		
		
		// disabled unless a data description is given
		dataTypeProperty.setEnabled(false);
		// With no DataDescription, the type, binding and output switch stay disabled and empty,
		// and the selector has no choices.
		bindingTypeProperty.setEnabled(false); 
		
        if (!isInput)
        {
            customProperty.setEnabled(false);            
        }  	  	   
		
		if(data_description != null)
		{
			// The read-only flag decides which binding choices are offered and whether the type
			// and switch stay editable.
			boolean localDataDescriptionReadOnly = Boolean.valueOf( data_description.isReadOnly() ).booleanValue();
			String methodLevelDataBindingName  = data_description.getGenericDataBindingClassName();
			String methodLevelBindingConfigurationName = data_description.getBindingConfigurationName();
			
			
			dataTypeProperty.setEnabled(true);
			bindingSelectionProperty.setEnabled(true);
			bindingTypeProperty.setEnabled(true); 
				
			dataTypeProperty.setValue(data_description.getName());
			// QName.valueOf accepts either "{namespace}local" or a plain local name; a null
			// configuration name leaves the binding type empty.
			bindingTypeProperty.setValue(
					(methodLevelBindingConfigurationName!=null)?
					QName.valueOf(methodLevelBindingConfigurationName):null);	 
			
														
			SchemaDefinition[] schemaDefinitionsArray  = data_description.getSchemaDefinitions();

			// A null array leaves the schema definitions unset.
			if(schemaDefinitionsArray != null)
				for(int i = 0; i <schemaDefinitionsArray.length; ++i)
					schemaDefinitions.addValue(schemaDefinitionsArray[i]);

			genericDataBindingClassNameProperty.setValue(methodLevelDataBindingName);
			genericDataBindingClassNameReadOnlyProperty.setValue(Boolean.valueOf(false));

			
			// following code decide how to populate "data binding"
			
			// remove binding selector and binding qname property from property group
			remove(bindingSelectionProperty);
			// Both binding properties are taken out here so the code below can add back only the
			// ones that apply.
			remove(bindingTypeProperty);
			
			String[] values = null;		
			
			// Stays false when the class name is null or when EMDUtil reports that configuration
			// is optional. Any exception from the check is swallowed, so the binding is then
			// treated as needing no configuration.
			boolean configurationNeeded = false;
			ArrayList stringDescription = new ArrayList();
			
			try {
				if (methodLevelDataBindingName !=null)
				   configurationNeeded = EMDUtil.isConfigurationOptional (emdClassLoader, methodLevelDataBindingName)?false:true; 
			}
			catch (Exception exc)
			{
				
			}
			
			// Read-only descriptions offer only their own method-level suggestions and mark the
			// class name as read-only.
			if(localDataDescriptionReadOnly) {
				genericDataBindingClassNameReadOnlyProperty.setValue(Boolean.valueOf(true));
			
    			if(methodLevelDataBindingName != null)
    			{
    				if (!configurationNeeded)
					   stringDescription.add  (
								 messageUtil.getMessage("METHOD_LEVEL_USE_SUGGESTED_DATA_BINDING",  //$NON-NLS-1$
																  new Object[]{methodLevelDataBindingName.substring(methodLevelDataBindingName.lastIndexOf(".")+1)}) //$NON-NLS-1$
											);
    				
    			}
    			if(methodLevelBindingConfigurationName != null)
    			{
    				stringDescription.add  (
							               messageUtil.getMessage("METHOD_LEVEL_USE_SUGGESTED_CONFIGURED_DATA_BINDING",  //$NON-NLS-1$
									                                     new Object[]{QName.valueOf(methodLevelBindingConfigurationName).getLocalPart()}
									                                     )
									);    					
    			}
					  
    			
			}
			else
			{
			
    			// For editable descriptions, the service-level default class and configuration
    			// come first, followed by the method-level suggestions.
    			if(systemLevelBindingName != null)
    			{ 
    				stringDescription.add  	(
    							       messageUtil.getMessage("METHOD_LEVEL_USE_DEFAULT_DATA_BINDING",  //$NON-NLS-1$
    							                      new Object[] {systemLevelBindingName.substring(systemLevelBindingName.lastIndexOf(".")+1)}                              
    								                                 )
    								       );   				
    			}
    			
    			if(systemLevelBindingReferenceName != null)
    			{
    			  	stringDescription.add  (
    							         messageUtil.getMessage("METHOD_LEVEL_USE_ALREADY_CONFIGURED_DATA_BINDING",  //$NON-NLS-1$
    								                            new Object[]{QName.valueOf(systemLevelBindingReferenceName).getLocalPart ()}
    						                                                )  
    					                    );
    			}
    			
    			if(methodLevelDataBindingName != null)
    			{
    				// The method-level class is suggested only when it needs no configuration and
    				// differs from the service-level class, so it never repeats the default entry.
    				if(configurationNeeded)
    				{
    				    // do nothing
    				}
    				else if(!methodLevelDataBindingName.equals(systemLevelBindingName))
    					stringDescription.add  (
    								 messageUtil.getMessage("METHOD_LEVEL_USE_SUGGESTED_DATA_BINDING",  //$NON-NLS-1$
    																  new Object[]{methodLevelDataBindingName.substring(methodLevelDataBindingName.lastIndexOf(".")+1)}) //$NON-NLS-1$
    											);
    			}
    			if(methodLevelBindingConfigurationName != null)
    			{
    				stringDescription.add  (
							               messageUtil.getMessage("METHOD_LEVEL_USE_SUGGESTED_CONFIGURED_DATA_BINDING",  //$NON-NLS-1$
									                                     new Object[]{QName.valueOf(methodLevelBindingConfigurationName).getLocalPart()}
									                                     )
									);    					
    			}
				
			}
			
			// The "use configured" choice is added last, and only when at least one other choice
			// exists. So values is either null or has two or more entries; for example, a
			// read-only description with only a configuration name gives two entries.
			if(stringDescription.size() > 0)
			{			
			   stringDescription.add(messageUtil.getMessage("METHOD_LEVEL_USE_CONFIGURED_DATA_BINDING"));
			   values = (String[]) stringDescription.toArray(new String[0]);
			}	
			
			if(values!=null)
			{
				bindingSelectionProperty.setValidValues(values);
				// Keeps the selection saved at the start when there was one, otherwise the first
				// choice. When there are no choices the selector keeps its empty valid values.
				bindingSelectionProperty.setValue( (bindingSelectionValue!=null)?(bindingSelectionValue):(values[0]));
			}
			
			// add binding selector property
			if(values!= null && values.length > 1)
			{
				
				// The selector joins the group only when it has more than one choice to offer.
				addProperty(bindingSelectionProperty);
			}
			// Whenever a DataDescription is given, the binding type is always added back, after
			// the selector.
			addProperty(bindingTypeProperty);		
			
            // Read-only locks the data type and the output switch, but the binding type keeps the
            // enabled state it has at this point.
            if (data_description.isReadOnly())
            {
                dataTypeProperty.setEnabled(false);
                
                if (!isInput)
                {
                    customProperty.setEnabled(false);                     
                }
            }	
		}		    
		// Runs whether or not a DataDescription was given. The selector is fixed to a single
		// language-binding choice, and both binding properties are removed, so the binding cannot
		// be edited.
		if(isLanguageDataBinding())
		{
			bindingSelectionProperty.setValidValues(new String[] {messageUtil.getMessage("LANGUAGE_DATA_BINDING")});
			bindingSelectionProperty.setValue(messageUtil.getMessage("LANGUAGE_DATA_BINDING"));
			
			remove(bindingSelectionProperty);			
			remove(bindingTypeProperty);
		}
	}

	/**
	 * The copied fields still point at the original's properties, so each field is reset to the
	 * clone's property with the same name. Where the clone's group lacks that property, because
	 * initializeFromModel removed it, a separate copy of the original property is used. Any
	 * exception makes this return null instead of throwing.
	 */
	public Object clone() throws CloneNotSupportedException 
	{
	    try
	    {
    	    DataTypeBindingTypePropertyGroup clone = 
    	        (DataTypeBindingTypePropertyGroup)super.clone();
		
    	    clone.bindingTypeProperty = 
    	        ((BindingTypeProperty)clone.getProperty(DATA_BINDING_NAME)!=null)?
    	        ((BaseSingleValuedProperty)clone.getProperty(DATA_BINDING_NAME)):
    	        ((BaseSingleValuedProperty)bindingTypeProperty.clone()); // the cast must be done

    	    clone.dataTypeProperty = 
    	           ((SchemaTypeProperty)clone.getProperty(DATA_TYPE_NAME)!=null)?
    	               ((SchemaTypeProperty)clone.getProperty(DATA_TYPE_NAME)):
    	               ((SchemaTypeProperty)dataTypeProperty.clone()); // the cast must be done
    	    
    	    
    	        // These three properties are never removed, so they are looked up directly without
    	        // a fallback.
    	        clone.schemaDefinitions =  (BaseMultiValuedProperty)clone.getProperty(SCHEMA_DEFINITIONS);    

    	        clone.genericDataBindingClassNameProperty =  (BaseSingleValuedProperty)clone.getProperty(GENERIC_DATA_BINDING_CLASS_NAME);  
    	        
    	        clone.genericDataBindingClassNameReadOnlyProperty =   (BaseSingleValuedProperty)clone.getProperty(GENERIC_DATA_BINDING_CLASS_NAME_READ_ONLY);  		


    	        clone.bindingSelectionProperty =
    	            ((BaseSingleValuedProperty)clone.getProperty(METHOD_LEVEL_BINDING_SELECTOR)!=null)?
    	                ((BaseSingleValuedProperty)clone.getProperty(METHOD_LEVEL_BINDING_SELECTOR)):
    	            ((BaseSingleValuedProperty)bindingSelectionProperty.clone()); // the cast must be done
    	 		
    	        // Makes the clone's own propertyChange react to its selector, so it toggles the
    	        // clone's binding type rather than the original's.
    	        clone.bindingSelectionProperty.addPropertyChangeListener(clone);		
		
    	        if(!isInput)
    	        {
    	            clone.customProperty = 
    	              (clone.getProperty(CUSTOM_PROPERTY)!=null)?                  
    	                 ((BaseSingleValuedProperty)clone.getProperty(CUSTOM_PROPERTY)):
    	                 ((BaseSingleValuedProperty)customProperty.clone()); // the cast must be done
            			    
                    // A new switch listener bound to the clone's type and binding properties, so
                    // switching the clone's output mode never enables or disables the original's
                    // properties.
                    clone.customSameAsInputSwitchListener = 
                        new CustomSameAsInputSwitchListener(
                                clone.dataTypeProperty, clone.bindingTypeProperty, this.messageUtil);			    
                    clone.customProperty.addPropertyChangeListener(clone.
                                                     customSameAsInputSwitchListener);
                    clone.customProperty.addPropertyChangeListener(clone);
    		    }
		    return clone;
	    }
	    catch(Exception e)
	    {
	        return null;
	    }
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		// Use the binding selector to enable and disable the dependent binding qname property
		// (change types 0 and 3: value set and value reset)
		if(bindingSelectionProperty == evt.getSource() && 
				(evt.getPropertyChangeType() == 0 || 
				 evt.getPropertyChangeType() == 3))
		{
		    // Only value-set and value-reset events from the selector are handled here. The
		    // binding type is enabled only when the selection equals the localized "use
		    // configured" label; picking, for example, the default-binding choice disables it.
		    bindingTypeProperty.setEnabled(messageUtil.getMessage("METHOD_LEVEL_USE_CONFIGURED_DATA_BINDING").equals(bindingSelectionProperty.getValueAsString()));
		}
		else
		{
            // Forward all other changes to the group's listeners
            propertyChanges.firePropertyChange(evt);
		}
		
	}

    /* (non-Javadoc)
     * @see com.ibm.propertygroup.spi.BasePropertyGroup#getDisplayName()
     */
    public String getDisplayName()
    {
        // Returns only what setDisplayName stored, not the name passed to the superclass
        // constructor; the field is null until setDisplayName is called.
        return myDisplayName;
    }

    /**
     * @param displayName
     */
    protected void setDisplayName(String displayName)
    {
        // Changes only the value getDisplayName returns; the name held by the superclass is left
        // as it is.
        myDisplayName = displayName;
    }	
	
}
