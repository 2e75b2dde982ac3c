/*
 * Builds the property tree a user fills in to run an import through an EMD metadata discovery
 * service: an adapter type choice, a connection type choice, the connection properties of the
 * chosen type, and logging options for the adapter's log file and level. The constructor reads the
 * adapter type summaries, builds the groups and, as its last step, sets the adapter type value.
 * This group is a vetoable listener on that property, so vetoableChange resolves the adapter type,
 * rebuilds the connection type property and sets its default. That property in turn reports to
 * propertyChange, which creates a fresh outbound connection configuration and loads its unified
 * properties into the wrapper group. The adapterTypes and connectionTypes maps, keyed by display
 * name, are the state shared between these handlers and the getters.
 */
package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDToolContext;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.propertygroup.spi.common.FileProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.AdapterTypeSummary;
import commonj.connector.metadata.discovery.MetadataDiscovery;
import commonj.connector.metadata.discovery.connection.ConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

import java.util.HashMap;
import java.util.logging.Level;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

/**
 * This property group is used to obtain the information needed to
 * execute an import with an Enterprise Metadata Discovery compliant 
 * resource adapter.  
 *   
 */
public class ConnectionPropertyGroup extends BasePropertyGroup
{

     //=====================================================
    // Field Declarations
    //=====================================================
  private static final String copyright =
	  "Licensed Material - Property of Acme Software" +
	  '\u0020' + '\u0020' +
	  "5724-I66 (C) Copyright Acme Software Ltd 2005 - All Rights Reserved. " +
	  "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with Acme Software Ltd.".intern();   

  /**
   * The group and property names below are also the keys that clone uses to find the matching
   * children in the cloned tree, so renaming one here changes both the build and the lookup.
   */
  private final static String ADAPTER_TYPE = "adapterType";                                             
  private final static String ADAPTER_TYPE_PG = "adapterTypePG";                                        
  private final static String CONNECTION_TYPE = "connectionType";
  private final static String CONNECTION_PROPS = "connectionProperties";
  private final static String LOGGING_OPTIONS = "loggingOptions";
  private final static String LOG_FILE_LOCATION = "logFileLocation";
  private final static String LOG_FILE_EXTENSION = "log";
  private final static String LOG_LEVEL = "loggingLevel";

  //A map of adapter types keyed by display name
  private HashMap adapterTypes = new HashMap();

  //A map of connection types keyed by display name
  private HashMap connectionTypes = new HashMap();

  //The current connection configuration
  private OutboundConnectionConfiguration currentConnectionConfiguration;

  //Used to maintain current EMD service provider
  private MetadataDiscovery emdMetadataDiscovery = null;

  /**
   * A nested property group containing an adapter property and a connection
   * type property group, only used if the EMD service provider supports
   * more than one adapter type
   */
  private BasePropertyGroup adapterTypePropertyGroup;

  /**
   * One of the connection properties.  Required for services
   * with more than one adapter type.
   */
  private BaseSingleValuedProperty adapterTypeProperty;

  /**
	 * One of the connection properties.
	 */
  private BaseSingleValuedProperty connectionTypeProperty;

  /**
	 * A wrapper property group for the properties associated with
	 * the selected connection type.
	 */
  private PropertyGroupWrapper connectionConfigurationProperties;
  
  /**
   * A property group in which logging options are maintained.
   */
  private BasePropertyGroup loggingPropertyGroup;
  
  /**
   * A file property used to maintain the file location of the 
   * log file used by the adapter.
   */
  private FileProperty logFile;
  
  /**
   * A property used to maintain the adapter logging level.
   */
  private BaseSingleValuedProperty loggingLevel;

  /**
   * The default EMD tool context set on the discovery service.
   */
  public final static EMDToolContext defaultContext = new EMDToolContext(
    null, null, Level.FINEST);
  
  //=====================================================
  // Constructors and Lifecycle Methods
  //=====================================================
  public ConnectionPropertyGroup(
    String groupName,
    String displayName,
    String groupDescription,
    MetadataDiscovery emdServiceProvider
    ) throws CoreException
  {
    // The trace entry is written only after super, since Java requires the super call to come
    // first; the matching exit is in the finally block so it is logged on both success and
    // failure.
    super(groupName, displayName, groupDescription);
    if (LogFacility.trace)
      LogFacility.TrcEntry();

    emdMetadataDiscovery = emdServiceProvider;
    try
    {
      // The shared static default context, with its FINEST level, is installed on the discovery
      // service before any summaries are requested from it.
      emdMetadataDiscovery.setToolContext(defaultContext);
      adapterTypePropertyGroup =
        new BasePropertyGroup(
          ADAPTER_TYPE_PG,
          MessageResource.ADAPTER_CONNECTION_TYPE_DISPLAYNAME,
          "");
      // An empty summary array makes the index 0 read below throw; the RuntimeException handler
      // then wraps that in a CoreException.
      AdapterTypeSummary[] adapterTypeSummaries =
        emdMetadataDiscovery.getAdapterTypeSummaries();
      StringBuffer adapterDescription =
        new StringBuffer(MessageResource.ADAPTER_TYPE_PROP_DESCRIPTION);

      // The property description is an HTML ordered list with one item per adapter type, showing
      // the bold display name followed by its description.
      adapterDescription.append("<OL>");
      for (int i = 0; i < adapterTypeSummaries.length; i++)
      {
        // Keyed by display name, so two summaries with the same display name collapse to one
        // entry, and the later index wins; the description still lists both.
        adapterTypes.put(
          adapterTypeSummaries[i].getDisplayName(),
          adapterTypeSummaries[i]);
        adapterDescription
          .append("<LI><B>")
          .append(adapterTypeSummaries[i].getDisplayName())
          .append("</B>:  ")
          .append(adapterTypeSummaries[i].getDescription())
          .append("</LI><BR>");
      }
      adapterDescription.append("</OL>");
      adapterTypeProperty =
        new BaseSingleValuedProperty(
          ADAPTER_TYPE,
          MessageResource.ADAPTER_TYPE_PROP_DISPLAY_NAME,
          adapterDescription.toString(),
          String.class,
          adapterTypePropertyGroup);
      // The default is the first summary's display name. It is applied as the value only at the
      // end of the constructor, once every group that vetoableChange refers to exists.
      adapterTypeProperty.setDefaultValue(adapterTypeSummaries[0].getDisplayName());
      adapterTypeProperty.setRequired(true);
      adapterTypeProperty.setEnabled(true);
      // Valid values come from the HashMap key set, so they appear in hash order, not in the order
      // the service returned them.
      adapterTypeProperty.setValidValues(
        (String[]) adapterTypes.keySet().toArray(new String[0]));
      adapterTypeProperty.setValidValuesEditable(false);
      // Registering here routes adapter type changes through vetoableChange, which can reject a
      // type whose connection types cannot be loaded.
      adapterTypeProperty.addVetoablePropertyChangeListener(this);
      // With a single adapter type there is nothing to choose, so the property is hidden and its
      // group is left out of this group. vetoableChange may still add the group later if that
      // adapter type offers several connection types.
      if (adapterTypeSummaries.length == 1)
        adapterTypeProperty.setHidden(true);
      else
        this.addProperty(adapterTypePropertyGroup);
	  
      connectionConfigurationProperties =
        new PropertyGroupWrapper(
          CONNECTION_PROPS,
          MessageResource.CONNECTION_PROPS_DISPLAY_NAME,
          MessageResource.CONNECTION_PROPS_DESCRIPTION);
      // Kept disabled until propertyChange receives a known connection type and fills the group
      // with that type's unified properties.
      connectionConfigurationProperties.setEnabled(false);
      this.addProperty(connectionConfigurationProperties);
      
      //Add the logging options at the end 
      try {
      loggingPropertyGroup =
      new BasePropertyGroup(
      	LOGGING_OPTIONS,
		MessageResource.LOGGING_OPTS_DISPLAY_NAME, 
		MessageResource.LOGGING_OPTS_DESCRIPTION);
      logFile = 
      	new FileProperty(LOG_FILE_LOCATION,
      					 MessageResource.LOG_FILE_DISPLAY_NAME,
						 MessageResource.LOG_FILE_DESCRIPTION,
						 loggingPropertyGroup,
						 new String[]{LOG_FILE_EXTENSION},
						 false);
      
      // Reduces the provider's class name to its simple name for the log file name, for example
      // a.b.FooDiscovery becomes FooDiscovery. A name without a dot gives -1 and is left as is.
      String className = emdServiceProvider.getClass().getName();
      int index = className.lastIndexOf('.');
      if (index > 0) {
      	className = className.substring(index + 1);
      }

      // The default log file sits in the directory of the platform log and is named after the
      // provider class, for example FooDiscovery.log.
      URI platformLog = 
      	URI.createFileURI(Platform.getLogFileLocation().
						  removeLastSegments(1).
						  append(className + '.' + LOG_FILE_EXTENSION).
						  toOSString());
      logFile.setDefaultValue(platformLog);
      // Starts the value out equal to the default that was just set, read back through the
      // property type.
      logFile.setValue(logFile.getPropertyType().getDefaultValue());
      logFile.setExpert(true);
      logFile.setEnabled(true);
      logFile.setRequired(true);
      
      loggingLevel = 
      	new BaseSingleValuedProperty(
		  LOG_LEVEL,
		  MessageResource.LOG_LEVEL_DISPLAY_NAME,
		  MessageResource.LOG_LEVEL_DESCRIPTION,
          Level.class,
		  loggingPropertyGroup) {
			// Maps a level name back to the matching Level constant by comparing it with each
			// constant's toString, for example "SEVERE" becomes Level.SEVERE. The nine names
			// checked match the valid values set below.
			public void setValueAsString(String valueString) throws CoreException {
				if (Level.ALL.toString().equals(valueString)) {
					super.setValue(Level.ALL);
				}
				else if (Level.OFF.toString().equals(valueString)) {
					super.setValue(Level.OFF);
				}
				else if (Level.FINE.toString().equals(valueString)) {
					super.setValue(Level.FINE);
				}
				else if (Level.FINER.toString().equals(valueString)) {
					super.setValue(Level.FINER);
				}
				else if (Level.FINEST.toString().equals(valueString)) {
					super.setValue(Level.FINEST);
				}
				else if (Level.CONFIG.toString().equals(valueString)) {
					super.setValue(Level.CONFIG);
				}
				else if (Level.INFO.toString().equals(valueString)) {
					super.setValue(Level.INFO);
				}
				else if (Level.SEVERE.toString().equals(valueString)) {
					super.setValue(Level.SEVERE);
				}
				else if (Level.WARNING.toString().equals(valueString)){
					super.setValue(Level.WARNING);
				}
				else {
				  // Any other string is rejected: an error status is built, logged and thrown as a
				  // CoreException, and the value stays as it was.
				  Status status = new Status(IStatus.ERROR,
				                             "com.ibm.adapter.emd",
											 4,
										     MessageResource.ERR_INVALID_OBJECT_TYPE,
											 null);
			      LogFacility.logErrorMessage(status);
				  throw new CoreException(status);
				}
			}
      	};
      loggingLevel.setExpert(true);
	  loggingLevel.setEnabled(true);
	  loggingLevel.setRequired(true);
	  // SEVERE is both the default and the starting value, so only severe messages are selected
	  // unless the user changes the level.
	  loggingLevel.setDefaultValue(Level.SEVERE);
	  loggingLevel.setValue(Level.SEVERE);
	  loggingLevel.setValidValues(new Level[]{Level.ALL,
	  									      Level.OFF,
	  								          Level.FINE,
	  									      Level.FINER,
	  									      Level.FINEST,
	  									      Level.CONFIG,
	  								          Level.INFO,
	  								          Level.SEVERE,
	  									      Level.WARNING});
	  // The logging group is added after the connection properties, so it appears last;
	  // vetoableChange keeps that same order when it calls replaceAll.
	  this.addProperty(loggingPropertyGroup);
      // Setting the adapter type last drives vetoableChange, which uses adapterTypePropertyGroup,
      // connectionConfigurationProperties and loggingPropertyGroup, so all three must already be
      // built by this point.
      adapterTypeProperty.setValue(adapterTypeProperty.getPropertyType().getDefaultValue());
      }
      catch (Throwable t) {
        throw t;
      }
    }
    catch (MetadataException e)
    {
      // Discovery failures are logged, then rethrown as a CoreException whose message binds the
      // service's localized message into the generic EMD error text.
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      throw new CoreException(
        new Status(
          IStatus.ERROR,
          "com.ibm.adapter.emd",
          IStatus.ERROR,
          NLS.bind(MessageResource.MSG_ERROR_ANNONYMOUS_EMD_ERROR, e.getLocalizedMessage()),
          e));
    }
    catch (RuntimeException e)
    {
      // A runtime failure with no localized message gets an empty status message instead of null.
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      throw new CoreException(
        new Status(
          IStatus.ERROR,
          "com.ibm.adapter.emd",
          IStatus.ERROR,
          (e.getLocalizedMessage() != null ? e.getLocalizedMessage() : ""),
          e));
    }
    catch (Throwable t)
    {
      LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
      throw new CoreException(
        new Status(
          IStatus.ERROR,
          "com.ibm.adapter.emd",
          IStatus.ERROR,
          (t.getLocalizedMessage() != null ? t.getLocalizedMessage() : ""),
          t));
    }
    finally
    {
      // Runs on every exit path, so the trace entry and exit stay paired.
      if (LogFacility.trace)
        LogFacility.TrcExit();
    }
  }

  /**
	* Returns a clone of this object.
	* @return a clone of this property group
	* @throws CloneNotSupportedException
	*/
  public Object clone() throws CloneNotSupportedException
  {
    try
    {
      // The fields copied by super.clone are reassigned below by looking up each child by name in
      // the clone, so they refer to the clone's own tree.
      ConnectionPropertyGroup _clonedPG =
        (ConnectionPropertyGroup) super.clone();
      _clonedPG.adapterTypePropertyGroup =
        (BasePropertyGroup) _clonedPG.getProperty(ADAPTER_TYPE_PG);
      // This lookup and the connection type lookup below read from the clone's group fetched
      // just above, or from this object's group when that group is not part of the tree.
      BasePropertyGroup _typeGroup = _clonedPG.adapterTypePropertyGroup != null
        ? _clonedPG.adapterTypePropertyGroup : adapterTypePropertyGroup;
      _clonedPG.adapterTypeProperty =
        (BaseSingleValuedProperty) _typeGroup.getProperty(ADAPTER_TYPE);
      // Registers the clone as a listener so that adapter type changes on the clone reach the
      // clone's own vetoableChange.
      _clonedPG.adapterTypeProperty.addVetoablePropertyChangeListener(_clonedPG);

      _clonedPG.connectionTypeProperty =
        (BaseSingleValuedProperty) _typeGroup.getProperty(CONNECTION_TYPE);
      if (connectionTypeProperty != null)
      {
        // Registers the clone as a listener on its connection type property so that a new
        // selection builds a configuration for the clone, and reattaches the clone's wrapper
        // group.
        _clonedPG.connectionTypeProperty.addPropertyChangeListener(_clonedPG);
        _clonedPG.connectionConfigurationProperties =
          (PropertyGroupWrapper) _clonedPG.getProperty(CONNECTION_PROPS);
      }
      
      _clonedPG.loggingPropertyGroup = 
      	(BasePropertyGroup) _clonedPG.getProperty(LOGGING_OPTIONS);
      // The logging fields are looked up only when the clone's tree contains the logging group.
      if (_clonedPG.loggingPropertyGroup != null) {
      	_clonedPG.logFile =
      		(FileProperty) _clonedPG.loggingPropertyGroup.getProperty(LOG_FILE_LOCATION);
      	_clonedPG.loggingLevel = 
      		(BaseSingleValuedProperty) _clonedPG.loggingPropertyGroup.getProperty(LOG_LEVEL);
      }
      
      return _clonedPG;
    }
    catch (CloneNotSupportedException e)
    {
      // A CloneNotSupportedException is logged and rethrown unchanged; any other failure is logged
      // and converted into a CloneNotSupportedException carrying its localized message.
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      throw e;
    }
    catch (Throwable t)
    {
      LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
      throw new CloneNotSupportedException(t.getLocalizedMessage());
    }
  }

  /**
   * Returns the OutboundConnectionConfiguration associated with the
   * selected adapter type and connection type.  The outbound connection
   * configuration instance implements <code>UnifiedPropertyGroup</code>.
   * 
   * @return the OutboundConnectionConfiguration associated with the
   *         	selected adapter type and connection type.
   * 
   */
  public OutboundConnectionConfiguration getConnectionConfiguration()
  {
    try
    {
      // Copies the values the user edited in the wrapped group back into the configuration before
      // it is returned. If no connection type has been chosen yet, the field is null; the
      // resulting exception is logged and null is returned.
      currentConnectionConfiguration.applyUnifiedProperties(
        connectionConfigurationProperties.getWrappedPropertyGroup());
    }
    catch (RuntimeException e)
    {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    }
    catch (Throwable t)
    {
      LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
    }
    return currentConnectionConfiguration;
  }

  /**
   * Returns the selected <code>ConnectionType</code>
   * @return the selected <code>ConnectionType</code>
   */
  public ConnectionType getConnectionType()
  {
    // Looks up the selected connection type by the display name currently held in the connection
    // type property.
    return (ConnectionType) connectionTypes.get(connectionTypeProperty.getValue());
  }

	/**
	 * Returns the file location of the log file to be 
	 * used by the adapter.
	 * 
	 * @return the file location of the log file to be 
	 * 			used by the adapter.
	 */
  public String getLogFileLocation() {
  	// Delegates to the file property, which holds the path chosen by the user or the default log
  	// path set in the constructor.
  	return this.logFile.getFileLocation();
  }
  
  /**
   * Returns the log level to be used by the adapter.
   * @return a log level to be used by the adapter.
   */
  public Level getLoggingLevel() {
  	return (Level) loggingLevel.getValue();
  }
	
  /**
   * Reacts only when the event comes from the connection type property and has change type 0;
   * events from any other property are ignored.
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    try
    {
      if (event.getSource() == connectionTypeProperty
        && event.getPropertyChangeType() == 0)
      {
        // The new value is a display name. A name missing from connectionTypes leaves the current
        // configuration and group as they are.
        OutboundConnectionType connectionType =
          (OutboundConnectionType) connectionTypes.get(event.getNewValue());

        if (connectionType != null)
        {
          // Every accepted selection enables the group, creates a new configuration from the
          // chosen type and loads that configuration's unified properties into the wrapper group.
          // Failures are logged and not rethrown.
          connectionConfigurationProperties.setEnabled(true);

          //Get a new configuration instance
          currentConnectionConfiguration =
            connectionType.createOutboundConnectionConfiguration();

          //Add unified properties to the connection config property group
          connectionConfigurationProperties.addPropertiesToPropertyGroup(
            currentConnectionConfiguration.createUnifiedProperties());
        }
      }
    }
    catch (RuntimeException e)
    {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    }
    catch (Throwable t)
    {
      LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
    }
  }

  /**
   * Rejecting a change with PropertyVetoException leaves the adapter type unchanged; on acceptance
   * this method rebuilds the whole connection type choice for the new adapter type.
   */
  public void vetoableChange(PropertyChangeEvent event)
    throws PropertyVetoException
  {

    if (event.getSource() == adapterTypeProperty
      && event.getPropertyChangeType() == 0)
    {
      String adapterTypeName = (String) event.getNewValue();

      AdapterTypeSummary summary =
        (AdapterTypeSummary) adapterTypes.get(adapterTypeName);

      //Should never be hit, but...
      if (summary == null)
      {
        // Reached only when the new value is not a display name collected from the summaries.
        throw new PropertyVetoException(
          MessageResource.MSG_ERROR_ADAPTERTYPE_NULL,
          event,
          0);
      }

      AdapterType adapterType = null;
      try
      {
        // A null result throws a veto inside this try. The catch below then logs it and throws a
        // new veto with the same message, so the null case is logged as well.
        adapterType = emdMetadataDiscovery.getAdapterType(summary.getId());
        if (adapterType == null)
        {
          throw new PropertyVetoException(NLS.bind(MessageResource.MSG_ERROR_ADAPTERTYPE_NOT_RESOLVED, summary.getDisplayName()),
                                          event,
                                          0);
        }
      }
      catch (Throwable t)
      {
        LogFacility.logErrorMessage(NLS.bind(MessageResource.MSG_ERROR_ADAPTERTYPE_NOT_RESOLVED, summary.getDisplayName()), t);
        throw new PropertyVetoException(NLS.bind(MessageResource.MSG_ERROR_ADAPTERTYPE_NOT_RESOLVED, summary.getDisplayName()),
                                        event,
                                        0);
      }

      try
      {
        String defaultValue = null;
        // Rebuilt from scratch for each adapter type.
        connectionTypes.clear();

        OutboundConnectionType[] outboundConnectionTypes =
          adapterType.getOutboundConnectionTypes();

        StringBuffer connectionTypeDescriptions = new StringBuffer();

        OutboundConnectionType connectionType;

        //Build a list of connection types supported
        for (int i = outboundConnectionTypes.length; --i >= 0;)
        {
          connectionType = outboundConnectionTypes[i];
          // Types not supported in the metadata service are skipped without logging. Entries
          // missing a display name, description or id are logged with their array index and the
          // adapter name, then skipped.
          if (connectionType.isSupportedInMetadataService())
          {
            if (connectionType.getDisplayName() == null)
            {
              LogFacility.logErrorMessage(NLS.bind(MessageResource.MSG_ERROR_CONNTYPE_NULL_DISPLAY, Integer.toString(i), summary.getDisplayName()), null);
              continue;
            }

            if (connectionType.getDescription() == null)
            {
              LogFacility.logErrorMessage(NLS.bind(MessageResource.MSG_ERROR_CONNTYPE_NULL_DESCRIPTION, Integer.toString(i), summary.getDisplayName()), null);
              continue;
            }

            if (connectionType.getId() == null)
            {
              LogFacility.logErrorMessage(NLS.bind(MessageResource.MSG_ERROR_CONNTYPE_NULL_ID, Integer.toString(i), summary.getDisplayName()), null);
              continue;
            }

            // This map is cleared above, so only this adapter type's connection types are
            // selectable and count toward the size check below.
            connectionTypes.put(connectionType.getDisplayName(), connectionType);
            // Each usable type adds one HTML list item; the items are wrapped into the property
            // description below.
            connectionTypeDescriptions
              .append("<LI><B>")
              .append(connectionType.getDisplayName())
              .append("</B>:  ")
              .append(connectionType.getDescription())
              .append("</LI>");
            if (defaultValue == null)
            {
              defaultValue = connectionType.getDisplayName();
            }
          }
        }

        // A null default means no connection type was usable, and the else branch vetoes the
        // change.
        if (defaultValue != null)
        {
          if (connectionTypeProperty != null)
          {
            // Removes the previous adapter type's connection type property so the group does not
            // keep it next to the new property of the same name.
            adapterTypePropertyGroup.remove(connectionTypeProperty);
          }

          StringBuffer connectorTypeDescription =  new StringBuffer(MessageResource.CONNECTION_TYPE_PROP_DESCRIPTION);
          connectorTypeDescription.append("<OL>")
            .append(connectionTypeDescriptions.toString())
            .append("</OL>");
          connectionTypeProperty =
            new BaseSingleValuedProperty(
              CONNECTION_TYPE,
              MessageResource.CONNECTION_TYPE_PROP_DISPLAY_NAME,
              connectorTypeDescription.toString(),
              String.class,
              adapterTypePropertyGroup);

          // A single connection type is hidden because there is nothing to choose. With more than
          // one, the adapter type group is put first ahead of the other two groups if it is not
          // already shown, which covers the case where the constructor left it out.
          if (connectionTypes.size() == 1) {
            connectionTypeProperty.setHidden(true);
          }
          else {
            //Add the adapter type group in front of the other groups if it is not shown yet.
            if (this.getProperty(adapterTypePropertyGroup.getName()) == null)
                replaceAll(
                	new IPropertyDescriptor[]{
                		adapterTypePropertyGroup,
                		connectionConfigurationProperties,
                		loggingPropertyGroup
                	});
          }
              
                    
          connectionTypeProperty.setRequired(true);
          connectionTypeProperty.setEnabled(false);
          // The listener is registered before the value is set below, so setting the default
          // reaches propertyChange and builds the first configuration.
          connectionTypeProperty.addPropertyChangeListener(this);
          connectionTypeProperty.setValidValuesEditable(false);
          
          connectionTypeProperty.setEnabled(true);
          // Copies the display names into a String array for the valid values, in hash order.
          Object[] values = connectionTypes.keySet().toArray();
          String[] validValues = new String[values.length];
          for (int i = values.length; --i >= 0;)
          {
            validValues[i] = (String) values[i];

          }
          connectionTypeProperty.setValidValues(validValues);
          connectionTypeProperty.setDefaultValue(defaultValue);
          // Setting the default selects a connection type right away, so the connection properties
          // are filled in without any user action.
          connectionTypeProperty.setValue(defaultValue);
        }
        else
        {
          // Removes any property left from an earlier adapter type. The veto thrown next is caught
          // below, logged, and thrown again as a new veto.
          if (connectionTypeProperty != null)
          {
            adapterTypePropertyGroup.remove(connectionTypeProperty);
          }

          throw new PropertyVetoException(
            NLS.bind(MessageResource.MSG_ERROR_CONNTYPE_NOT_LOADED, summary.getDisplayName()),
            event);
        }
      }
      catch (Throwable t)
      {
        // Any failure while building the connection types is logged and turned into a veto naming
        // the adapter type, so the adapter type value does not change.
        LogFacility.logErrorMessage(NLS.bind(MessageResource.MSG_ERROR_CONNTYPE_NOT_LOADED, summary.getDisplayName()), t);
        throw new PropertyVetoException(NLS.bind(MessageResource.MSG_ERROR_CONNTYPE_NOT_LOADED, summary.getDisplayName()),
                                        event,
                                        0);
      }
    }
  }
}
