/*
 * Assembles the configuration property group for a metadata build: an adapter/connection type
 * selector, a connection-properties subgroup, an alternative JNDI target, a service-level group
 * and optional logging properties. The constructor builds the children and wires listeners so that
 * a new connection type updates the MetadataBuild and rebuilds the connection-properties subgroup.
 * It then sets the adapter type to its default, clears it, and sets it again to fill in the
 * defaults. The group listens to its own choice properties, and propertyChange adds or removes
 * children to match. clone re-resolves every child reference by name on the copy and registers its
 * listeners again.
 */
package com.ibm.adapter.emd.internal.properties;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.emd.internal.discovery.MessageUtil;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.build.MetadataBuild;
import commonj.connector.metadata.discovery.connection.ConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.ConnectionType;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

import java.util.logging.Level;

import org.eclipse.core.runtime.CoreException;

/**
 * This class provides the property group for the Configuration Properties
 * property table page
 */
public class BuildConnectionPropertyGroup extends BasePropertyGroup {
	
	/**
	 * Property names; clone finds the copied children through getProperty with these names, so
	 * each must match the name the child was created with.
	 */
	public static final String CONNECTION_PROPERTY_GROUP = "Configuration Properties";
	public static final String CONNECTION_CONFIGURATION_PROPERTIES = "connectionProperties";
	public static final String CONNECTION_CHOICE = "ConnectionChoice";
	public static final String DEPLOY_CONNECTOR_PROJECT = "DeployConnectorProject";
	public static final String SERVICE_LEVEL_PROPERTY_GROUP = "ServiceLevelPG";
	
	/**
	 * Name of the logging checkbox; clone looks the checkbox up under this name.
	 */
	private static final String LOGGING_CHOICE = "LOGGING_CHOICE";
	
  /**
   * Source of the connection type change events that the MetadataBuild setter, the
   * connection-properties wrapper and, for inbound flows, the service-level listener updater react
   * to; clone retrieves it under "adapterTypePG".
   */
  private AdapterTypeConnectionTypePropertyGroup adapterTypeConnectionTypePG = null;
  private PropertyGroupWrapper connectionConfigurationProperties= null;
	/**
	 * Replaced each time the wrapper sees a new connection type, so getConnectionConfiguration
	 * returns the most recent one; the constructor falls back to the default connection type if no
	 * event has set it.
	 */
	private ConnectionConfiguration connectionConfiguration;
	private JNDITargetProperty jndiTargetProperty = null;
		
	private BaseSingleValuedProperty connectionChoice;
	private MetadataBuild build;
	/**
	 * Chooses between the OutboundConnectionType and InboundConnectionType casts used throughout;
	 * a connection type of the other kind would fail the cast with ClassCastException.
	 */
	boolean isOutboundFlow = true;
	/**
   * Listener class to set the connection type on the MetadataBuild class
   * when it changes
   */
  class MetadataBuildConnectionTypeSetter implements IPropertyChangeListener {      
     /**
      * Reacts only to events from a ConnectionTypeProperty whose change type is 0 and whose new
      * value is non-null, and writes that type's id to the build field of the enclosing instance.
      */
     public void propertyChange( PropertyChangeEvent evt ) {
        if ( evt.getSource() instanceof ConnectionTypeProperty &&
             evt.getPropertyChangeType() == 0 &&
             null != evt.getNewValue()) {
           build.setConnectionType( isOutboundFlow ? 
              ((OutboundConnectionType)evt.getNewValue()).getId() :
              ((InboundConnectionType)evt.getNewValue()).getId() );
        }
     }
  }
	
	/**
	 * Nested class to hold default binding and default function selector class names
	 */
	public static class MetadataBuildContext {
	  /**
	   * Filled from the MetadataBuild defaults and passed as the second element of the group
	   * context.
	   */
	  public String defaultDataBindingClassName;
	  public String defaultFunctionSelectorClassName;
	}
	
	
	/**
	 * Listener to set the connection type on MetadataBuild class.
	 */
	private IPropertyChangeListener metadataBuildConnectionTypeSetterListener  
	= new MetadataBuildConnectionTypeSetter();
	
	private BaseSingleValuedProperty deployConnectorProjectChoice;
	
	public BuildConnectionPropertyGroup(String groupName,
      String displayName, String groupDescription, 
      EMDDescriptor emdDescriptor,
      boolean isOutboundFlow, MessageUtil messageUtil) throws CoreException {

    super( groupName, displayName, groupDescription );
    if (LogFacility.trace) LogFacility.TrcEntry();
    
    // The build is also used by the connection type listener and as the default log file name.
    this.build = emdDescriptor.getMetadataBuild();
    this.messageUtil = messageUtil;
    this.isOutboundFlow = isOutboundFlow;
    // Property group for choosing a connection type
    // which is a dependency on the adapter type property
    adapterTypeConnectionTypePG = new AdapterTypeConnectionTypePropertyGroup(
           build, isOutboundFlow, messageUtil);
    addProperty( adapterTypeConnectionTypePG );
    
    deployConnectorProjectChoice = new BaseSingleValuedProperty(DEPLOY_CONNECTOR_PROJECT,
        messageUtil.getMessage("DEPLOY_CONNECTOR_PROJECT_DISPLAY_NAME"),
        messageUtil.getMessage("DEPLOY_CONNECTOR_PROJECT_DESCRIPTION"),
        java.lang.String.class, this);
    // The two choices are localized messages, and propertyChange tells them apart by comparing
    // event values against the same messages, so these strings also act as identifiers.
    deployConnectorProjectChoice.setValidValues(new String[]{
    		messageUtil.getMessage("DEPLOY_CONNECTOR_PROJECT_WITH_MODULE"),
    		messageUtil.getMessage("DEPLOY_CONNECTOR_PROJECT_ON_SERVER")	
    });
    // Keeps the value to one of the listed strings that propertyChange compares against.
    deployConnectorProjectChoice.setValidValuesEditable( false );
    
    
    // The group listens to its own child; a change arrives in propertyChange below, which disables
    // or re-enables the connection choice.
    deployConnectorProjectChoice.addPropertyChangeListener(this);
    
    /* property representing the choice between using pre-defined
     * connections or creating a new connection.
     */
    connectionChoice = 
    	new BaseSingleValuedProperty(
        CONNECTION_CHOICE,
				messageUtil.getMessage("CONNECTION_CHOICE_DISP_NAME"),
				messageUtil.getMessage("CONFIGURATION_PROPERTIES_DESCRIPTION"), 
        java.lang.String.class, this);

		connectionChoice.setValidValues(
				new String[] {
            messageUtil.getMessage("CONNECTION_CHOICE_CREATE_CONNECTION_PROPERTIES"),
            messageUtil.getMessage("CONNECTION_CHOICE_USE_PREDEFINED_CONNECTION")});
    connectionChoice.setValidValuesEditable( false );

		// The JNDI target property created next is not added as a child here; propertyChange adds
		// it only when the predefined-connection choice is selected and removes it when the create
		// choice is selected.
		connectionChoice.addPropertyChangeListener(this);
		
		//JNDI target
		jndiTargetProperty = new JNDITargetProperty(
	    this,
		  messageUtil.getMessage("JNDI_TARGET_PROPERTY_DISPLAY_NAME"),
		  isOutboundFlow ? 
		    messageUtil.getMessage("JNDI_TARGET_PROPERTY_MCF_DESCRIPTION") :
		    messageUtil.getMessage("JNDI_TARGET_PROPERTY_AS_DESCRIPTION"));
		

    // Property group used to hold the properties associated with a connection type
    // This property group is initially disabled, but should become
    // enabled when a connection type is selected
    connectionConfigurationProperties =
      new PropertyGroupWrapper( CONNECTION_CONFIGURATION_PROPERTIES,
         messageUtil.getMessage( "CONNECTION_PROPS_DISPLAY_NAME" ),
                messageUtil.getMessage( "CONNECTION_PROPS_DESCRIPTION" ),
                emdDescriptor.getSpecVersion()) {
      /**
       * Override propertyChange() to create/modify child
       * properties based on the adapter type selected and connection type
       */
      public void propertyChange( PropertyChangeEvent evt ) {

      	// Same filter as the MetadataBuild setter; on a new connection type every child is removed
      	// and the group is refilled from a freshly created connection configuration.
      	if ( evt.getSource() instanceof ConnectionTypeProperty &&
               evt.getPropertyChangeType() == 0 &&
               null != evt.getNewValue()) {

          // The connection type has changed, so remove
          // all the properties and add the new list
          removeAll();
          // The group starts disabled and is enabled only once a connection type has arrived.
          setEnabled( true );
          // Get the connection configuration
          if (isOutboundFlow()) {
            // Assigns the outer field, so the service-level group and getConnectionConfiguration
            // see configurations created by this listener.
            connectionConfiguration = (
                (OutboundConnectionType)evt.getNewValue()).
                  createOutboundConnectionConfiguration();
          }
          else {
            connectionConfiguration = (
                (InboundConnectionType)evt.getNewValue()).
                  createInboundConnectionConfiguration();
          }
          
          // Create the property list for the connection configuration
          // and add to the property group
          if(EMDDescriptor.isEMDSpecVersion12OrLater(emdDescriptor.getSpecVersion())) {
          	// For spec 1.2 or later the createUnifiedProperties(false) overload is tried first; an
          	// implementation class that lacks that method raises AbstractMethodError, and the
          	// no-argument form is used instead.
          	try {
          		addPropertiesToPropertyGroup(connectionConfiguration.
          				createUnifiedProperties(false));
          	}
          	catch (AbstractMethodError ame) {
          		addPropertiesToPropertyGroup(connectionConfiguration.
              	createUnifiedProperties());
          	}
          	          	
          } else {
          	addPropertiesToPropertyGroup(connectionConfiguration.
                createUnifiedProperties());        	
          }
        }
      }
    };    
    // Disabled until the listener above receives its first connection type.
    connectionConfigurationProperties.setEnabled( false );
    connectionConfigurationProperties.assignID(
           "com.ibm.propertygroup.ui.PropertyUINestedLayoutID" );
    
    // Added before its listeners are registered below, so both listeners are in place before the
    // adapter type is set to its default.
    addProperty( connectionConfigurationProperties );
    
    // Add listener to set the connection type on the MetadataBuild instance
    adapterTypeConnectionTypePG.addPropertyChangeListener( 
           metadataBuildConnectionTypeSetterListener );
    
    // Add the connection configuration listener to the connection type property
    adapterTypeConnectionTypePG.addPropertyChangeListener(
           connectionConfigurationProperties);

    // Initialize the connection configuration with the values of the 
    // first connection type for the first adapter type
    adapterTypeConnectionTypePG.adapterTypeProperty.setValue( 
    adapterTypeConnectionTypePG.adapterTypeProperty.getPropertyType().getDefaultValue() );
    
    // If setting the default adapter type produced no connection type event, the default
    // connection type is used to create the configuration, cast to the inbound or outbound kind by
    // isOutboundFlow.
    if ( null == connectionConfiguration ) {
      ConnectionType ct = (ConnectionType)
                adapterTypeConnectionTypePG.connectionTypeProperty.getPropertyType().getDefaultValue();
      if (isOutboundFlow()) {
        connectionConfiguration =
          ( (OutboundConnectionType)ct ).createOutboundConnectionConfiguration();
      }
      else {
        connectionConfiguration =
          ( (InboundConnectionType)ct ).createInboundConnectionConfiguration();
      }
    }
        
    // The service-level group receives the connection configuration as it stands at this point.
    serviceLevelPG = new BuildServiceLevelPropertyGroup(SERVICE_LEVEL_PROPERTY_GROUP,
    		messageUtil.getMessage("SERVICE_LEVEL_DISPLAY_NAME"), 
    		null, 
    		emdDescriptor, 
    		isOutboundFlow, 
    		messageUtil,
    		connectionConfiguration
    );
    // Added as a child after the connection-properties group; propertyChange later removes it and
    // adds it again so it stays after whichever connection child is shown.
    addProperty(serviceLevelPG);

    // initialize the message listener selector group with 
    // selected adapter type
    if ( !isOutboundFlow() ) {
      // Only inbound flows update the service-level listener selection when the adapter type
      // changes.
      adapterTypeConnectionTypePG.addPropertyChangeListener(
  		        serviceLevelPG.listenerUpdaterListener );
    }
    
    // set the context for the listener property group
    MetadataBuildContext c = new MetadataBuildContext();    
    c.defaultDataBindingClassName = 
    	emdDescriptor.getMetadataBuild().getDefaultDataBinding();
    c.defaultFunctionSelectorClassName =
      emdDescriptor.getMetadataBuild().getDefaultFunctionSelector();
    
    // The context is an array of the connector project followed by the build context holding the
    // default data binding and function selector class names.
    setPropertyGroupContext( 
    		new Object[] { emdDescriptor.getConnectorProject(), c } );
    
    //Property representing the choice between using default logging
    //preferences or modifying it.
    loggingChoiceProperty = 
      new BaseSingleValuedProperty(
        LOGGING_CHOICE,
        messageUtil.getMessage("LOG_LEVEL_DESCRIPTION"), 
        messageUtil.getMessage("LOG_LEVEL_DESCRIPTION"), 
        java.lang.Boolean.class, this);
    
    //unchecked by default
    loggingChoiceProperty.setDefaultValue( Boolean.FALSE );
    // Unchecked, so the log file and logging level properties are created below but not added as
    // children until propertyChange sees true.
    loggingChoiceProperty.setValue( Boolean.FALSE );
				
		loggingChoiceProperty.addPropertyChangeListener(this);

		// The MetadataBuild implementation's class name is the default log file name.
		String defaultLogFileName = build.getClass().getName();
    logFileProperty = new LogFileProperty(
        defaultLogFileName, messageUtil);
		  
    loggingLevelProperty = new LoggingLevelProperty(messageUtil);
    
    
    // Reset the adapter type so that setting the default value again
    // populates the property group with its default values
    adapterTypeConnectionTypePG.adapterTypeProperty.setValue(null);
    
    // Initialize the connection configuration with the values of the 
    // first connection type for the first adapter type     
    adapterTypeConnectionTypePG.adapterTypeProperty.setValue( 
    		adapterTypeConnectionTypePG.adapterTypeProperty.getPropertyType().getDefaultValue() );
    // Selecting the create choice runs propertyChange, which puts the connection-properties group,
    // service-level group and logging checkbox in that order; the deploy choice then forces the
    // create choice and disables the connection choice.
    connectionChoice.setValue(messageUtil.getMessage(
    		"CONNECTION_CHOICE_CREATE_CONNECTION_PROPERTIES"));
    deployConnectorProjectChoice.setValue(messageUtil.getMessage("DEPLOY_CONNECTOR_PROJECT_WITH_MODULE"));
  }
  
  /**
   * super.clone copies field references, so each child field is pointed at the copy's own child
   * found by name; children that are not currently added are taken from the original or made anew.
   */
  public Object	clone() throws CloneNotSupportedException {
  	try {
    BuildConnectionPropertyGroup clone = (BuildConnectionPropertyGroup)super.clone();
    clone.adapterTypeConnectionTypePG = (AdapterTypeConnectionTypePropertyGroup)clone.getProperty("adapterTypePG");
    clone.connectionConfigurationProperties = (PropertyGroupWrapper)clone.getProperty("connectionProperties");
    clone.connectionChoice =
    	(BaseSingleValuedProperty)clone.getProperty(CONNECTION_CHOICE);
    clone.deployConnectorProjectChoice = 
      	(BaseSingleValuedProperty)clone.getProperty(DEPLOY_CONNECTOR_PROJECT);
    // The JNDI property is a child only while the predefined choice is active, so otherwise the
    // original's property is cloned.
    clone.jndiTargetProperty = (JNDITargetProperty)(clone.getProperty(
      JNDITargetProperty.JNDI_TARGET_PROPERTY_NAME) != null ?
    	(JNDITargetProperty)clone.getProperty(
    		JNDITargetProperty.JNDI_TARGET_PROPERTY_NAME) : 
      (JNDITargetProperty)jndiTargetProperty.clone());
    clone.serviceLevelPG = 
    	(BuildServiceLevelPropertyGroup)clone.getProperty(SERVICE_LEVEL_PROPERTY_GROUP);
    clone.loggingChoiceProperty = 
    	(BaseSingleValuedProperty)clone.getProperty(LOGGING_CHOICE);
    // The logging children exist only while logging is checked; otherwise new ones are made with
    // the same defaults as the constructor.
    clone.logFileProperty = (LogFileProperty)clone.getProperty("logFileLocation");
    if(clone.logFileProperty == null) {
    	clone.logFileProperty = new LogFileProperty(build.getClass().getName(), messageUtil);
    }
    
    clone.loggingLevelProperty = (LoggingLevelProperty)clone.getProperty("loggingLevel");
    if(clone.loggingLevelProperty == null) {
    	clone.loggingLevelProperty = new LoggingLevelProperty(messageUtil);
    }
    
     
    //Add the listeners to the cloned properties
    
    clone.metadataBuildConnectionTypeSetterListener  = 
    												new MetadataBuildConnectionTypeSetter();
    // Copied children keep no listener registrations from this group, so each listener is
    // registered again on the clone's children, with a new MetadataBuild setter.
    clone.adapterTypeConnectionTypePG.addPropertyChangeListener( 
           clone.metadataBuildConnectionTypeSetterListener );
    if ( !isOutboundFlow ) {
      clone.adapterTypeConnectionTypePG.addPropertyChangeListener(
  		        clone.serviceLevelPG.listenerUpdaterListener );
    }
    clone.adapterTypeConnectionTypePG.addPropertyChangeListener(
           clone.connectionConfigurationProperties);
    clone.connectionChoice.addPropertyChangeListener(clone);
    clone.loggingChoiceProperty.addPropertyChangeListener(clone);
    clone.deployConnectorProjectChoice.addPropertyChangeListener(clone);
    // Setting the deploy choice on the clone runs its propertyChange, which selects the create
    // choice and disables the connection choice.
    clone.deployConnectorProjectChoice.setValue(
    		messageUtil.getMessage("DEPLOY_CONNECTOR_PROJECT_WITH_MODULE"));
    return clone;
  	} catch (Exception e) {
  		// Any failure during cloning, including CloneNotSupportedException, yields null instead of
  		// an exception.
  		return null;
  	}
    
  }
  
  /**
   * Returns the configuration created for the most recently selected connection type.
   */
  public ConnectionConfiguration getConnectionConfiguration() {
  	return connectionConfiguration;
  }
  
  private boolean isOutboundFlow() {
  	return isOutboundFlow;
  }

  /**
   * updates the dialog area depending 
   * on the user's choice 
   */
  public void propertyChange(PropertyChangeEvent evt) {
	  // Only change type 0 is handled; the three branches are told apart by source for the logging
	  // checkbox and by comparing the new value with the choice messages for the others, first
	  // match winning.
	  if(evt.getPropertyChangeType() == 0) {
		  if(evt.getSource() == loggingChoiceProperty) {
	  	  Boolean choice = (Boolean)evt.getNewValue();
		    if(choice) {
		      // Logging children are appended at the end of the group.
		      addProperty(logFileProperty);
		      addProperty(loggingLevelProperty);
		    }
		    else {
		      remove(logFileProperty);
		      remove(loggingLevelProperty);
		    }
	  	}
		  else if(messageUtil.getMessage("CONNECTION_CHOICE_USE_PREDEFINED_CONNECTION").
				  equals(evt.getNewValue())
				  ||
				  messageUtil.getMessage("CONNECTION_CHOICE_CREATE_CONNECTION_PROPERTIES").
				  equals(evt.getNewValue())) 
			{			
				// The service-level group and logging properties are taken out first and put back
				// after the connection-specific child, keeping the order: connection child,
				// service level, logging checkbox, log file and level.
				remove(serviceLevelPG);
				remove(loggingChoiceProperty);
			    // The log file and level are removed only when logging is checked, since only then
			    // are they children.
			    if((Boolean)loggingChoiceProperty.getValue() == Boolean.TRUE) {
			      remove(logFileProperty);
			      remove(loggingLevelProperty);
			    }
			
				if(messageUtil.getMessage("CONNECTION_CHOICE_USE_PREDEFINED_CONNECTION").
						equals(evt.getNewValue())) {
			
					remove(connectionConfigurationProperties);
					addProperty(jndiTargetProperty);
					// With a predefined connection the security section is disabled, and it is
					// enabled again for new connection properties; the group may have no security
					// group, hence the null check.
					if (serviceLevelPG.getSecurityPropertyGroup() != null) {
						serviceLevelPG.getSecurityPropertyGroup().disableSecuritySection();
					}
					    
				}
				else if(messageUtil.getMessage("CONNECTION_CHOICE_CREATE_CONNECTION_PROPERTIES").
						equals(evt.getNewValue())) {
						remove(jndiTargetProperty);		
						addProperty(connectionConfigurationProperties);
						if (serviceLevelPG.getSecurityPropertyGroup() != null) {
							serviceLevelPG.getSecurityPropertyGroup().enableSecuritySection();
						}
					}
				
				addProperty(serviceLevelPG);
				
				addProperty(loggingChoiceProperty);
				if((Boolean)loggingChoiceProperty.getValue() == Boolean.TRUE) {
				  addProperty(logFileProperty);
				  addProperty(loggingLevelProperty);
				}
		  }
			  else if(messageUtil.getMessage("DEPLOY_CONNECTOR_PROJECT_WITH_MODULE").
					  equals(evt.getNewValue()) 
					  || 
					  messageUtil.getMessage("DEPLOY_CONNECTOR_PROJECT_ON_SERVER").
					  equals(evt.getNewValue())) {
				  
				  // Deploying with the module forces the create choice; a CoreException from
				  // setValue is ignored and the choice is still disabled.
				  if(messageUtil.getMessage("DEPLOY_CONNECTOR_PROJECT_WITH_MODULE").
						  equals(evt.getNewValue())) {
					  	  try {
					  		  connectionChoice.setValue(
								  messageUtil.getMessage("CONNECTION_CHOICE_CREATE_CONNECTION_PROPERTIES"));
						  }
						  catch (CoreException e) {
						  }
						  connectionChoice.setEnabled(false);
				  }
				  else {
					  connectionChoice.setEnabled(true);
				  }
				  // Sets the same enabled state as the branches above: disabled for the
				  // with-module choice and enabled for the on-server choice.
				  connectionChoice.setEnabled(	
						  !messageUtil.getMessage(
								  "DEPLOY_CONNECTOR_PROJECT_WITH_MODULE").
						  equals(evt.getNewValue()));		
			  }
	  	}
  }
  
  /**
   * method to get the log file name/location
   */
  public String getLogFileLocation() {
    // Returns the location from the log file property, whether or not it is currently shown.
    return logFileProperty.getFileLocation();
  }
  
  /**
   * method to get the logging level
   */
  public Level getLoggingLevel() {
    String levelName = loggingLevelProperty.getValueAsString();
    // Level.parse accepts a level name such as "FINE" or an integer value and throws
    // IllegalArgumentException for any other text.
    java.util.logging.Level level = java.util.logging.Level.parse(levelName);
    return level;
  }
  
  /**
   * Returns null when the service-level group or its listener property has not been created.
   */
  public String getMessageListener() {
  	if ( null != serviceLevelPG && 
  			 null != serviceLevelPG.listenerProperty )
  	return serviceLevelPG.listenerProperty.getValueAsString();
  	else return null;
  }
  
  public JNDITargetProperty getJndiTargetProperty() {
		return jndiTargetProperty;
	}

  /**
   * Set in the constructor after the connection configuration is known, and replaced in clone by
   * the copy's child.
   */
  private BuildServiceLevelPropertyGroup serviceLevelPG = null;
	
  private MessageUtil messageUtil;
  
  /**
   * Always a child once the connection choice is set; the log file and logging level properties
   * are children only while it is true.
   */
  private BaseSingleValuedProperty loggingChoiceProperty = null;
	private LogFileProperty logFileProperty = null;
	private LoggingLevelProperty loggingLevelProperty = null;
	
  /**
   * Returns the service-level group; getMessageListener reads its listener property.
   */
  public BuildServiceLevelPropertyGroup getServiceLevelPG() {
  	return serviceLevelPG;
  }
  
}
