/*
 * Builds the property group used to publish a discovered service. It holds an operation-name group
 * and a deployment group with the connector deployment choice, the connection choice, security
 * properties, an optional join-transaction property, and either a JNDI target or a wrapper around
 * unified connection properties. The constructor assembles these from the service description and
 * the resource adapter descriptor. propertyChange then swaps the JNDI target and the wrapper as
 * the connection choice changes, and vetoableChange rejects any non-empty value typed into a
 * sensitive wrapped property. In edit mode the operation properties sit flattened at the top
 * level, and serialization briefly restores the nested layout.
 */
package com.ibm.adapter.emdwriter.properties;

import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.emd.internal.discovery.MessageUtil;
import com.ibm.adapter.emd.internal.properties.JNDITargetProperty;
import com.ibm.adapter.emd.internal.properties.SecurityPropertyGroup;
import com.ibm.adapter.emd.properties.wrapper.MultiValuedPropertyWrapper;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.emd.properties.wrapper.SingleValuedPropertyWrapper;
import com.ibm.adapter.emd.properties.wrapper.TreePropertyWrapper;
import com.ibm.adapter.emdwriter.MessageResource;
import com.ibm.adapter.j2c.codegen.writer.properties.LabelProperty;
import com.ibm.adapter.j2c.codegen.writer.properties.OperationNamePropertyGroup;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.wbit.adapter.common.properties.JoinTxProperty;
import com.ibm.wbit.adapter.utils.helpers.GeneralUtil;

import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.InboundServiceDescription;
import commonj.connector.metadata.description.OutboundServiceDescription;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.connection.ConnectionConfiguration;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.jca.TransactionSupportKind;
import org.eclipse.jst.javaee.jca.TransactionSupportType;

public class EMDPublishingObjectPropertyGroup extends BasePropertyGroup
{
	private static final String copyright = "Licensed Material - Property of Example Vendor  0000-X00 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved. "
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Name passed to the base group constructor; clone also looks child groups up by name, so
	 * these strings must match what the constructor adds.
	 */
	public static String EMDPUBLISHINGOBJECT_GROUP_NAME = "EMDPUBLISHINGOBJECT_GROUP";
	public static String EMDPUBLISHINGOBJECT_GROUP_DISPLAY_NAME = MessageResource.EMDPUBLISHINGOBJECT_GROUP_DISPLAY_NAME;
	public static String EMDPUBLISHINGOBJECT_GROUP_DESCRIPTION = MessageResource.EMDPUBLISHINGOBJECT_GROUP_DESCRIPTION;

	public static String METHOD_NAME = "EMDMethodName";
	/**
	 * Built from the service's function descriptions. Outside edit mode it is a child of this
	 * group; in edit mode only its children are added here, which convertToString and clone both
	 * account for.
	 */
	private OperationNamePropertyGroup operationNamePG_;
	private LabelProperty label_;
	/**
	 * Offers two localized choices: create connection properties, or use a predefined connection.
	 * Its change events drive the swap between jndiTarget_ and connectionPropertiesWrapper_ inside
	 * deploymentGroup_.
	 */
	private BaseSingleValuedProperty connectionChoice_;
	/**
	 * Kept as a field even while it is absent from deploymentGroup_, so propertyChange can add it
	 * back when the predefined connection is chosen.
	 */
	private JNDITargetProperty jndiTarget_;

	/**
	 * Wraps the unified connection properties taken from connectionConfiguration_. Sensitive
	 * values in it are cleared at construction and guarded by vetoableChange.
	 */
	private PropertyGroupWrapper connectionPropertiesWrapper_;
	/**
	 * Parent of every deployment-related property. It is a direct child of this group only outside
	 * edit mode.
	 */
	private BasePropertyGroup deploymentGroup_;
	/**
	 * Stays null unless the adapter's outbound transaction support qualifies, so every use checks
	 * it first.
	 */
	private JoinTxProperty joinTx_;
	protected SecurityPropertyGroup securityPG_ = null; 		// need to be initiated from constructor
	/**
	 * Set once by the constructor; convertToString and populateFromString branch on it.
	 */
	private boolean isEditMode_ = false;
	/**
	 * Either the outbound or the inbound advanced configuration, depending on the service type. It
	 * supplies the unified properties and merges the security properties.
	 */
	private ConnectionConfiguration connectionConfiguration_ = null;
	private String emdVersion_ = null;
	
	/**
	 * Localized text compared with the connection choice's new value in propertyChange.
	 */
	private static final String useServer = MessageResource.CONNECTION_CHOICE_USE_PREDEFINED_CONNECTION;	
	
	public static final String DEPLOYMENT_GROUP_NAME = "DEPLOYMENT_GROUP_NAME";
	public static final String CONNECTION_PROPERTIES_WRAPPER_NAME = "CONNECTION_PROPERTIES_WRAPPER";
	public static final String DEPLOY_CONNECTOR_PROJECT = "DeployConnectorProject";
	public static final String CONNECTION_CHOICE = "ConnectionChoice";
	protected int customPropertyFlag = 260; 
	
	/**
	 * Locale-neutral codes stored instead of display text. DEPLOY_* encode
	 * DEPLOY_CONNECTOR_PROJECT and the other pair encode CONNECTION_CHOICE; both pairs reuse 1 and
	 * 2, so the property name decides the meaning.
	 */
	public static final int DEPLOY_WITH_MODULE = 1;
	public static final int DEPLOY_ON_SERVER = 2;
	public static final int CREATE_CONNECTION_PROPERTIES = 1;
	public static final int USE_PREDEFINED_CONNECTION = 2;
	

	public EMDPublishingObjectPropertyGroup(ServiceDescription serviceDescription, String emdVersion, IResourceAdapterDescriptor rarDescriptor, boolean isEditMode) throws CoreException
	{
			super(EMDPUBLISHINGOBJECT_GROUP_NAME, EMDPUBLISHINGOBJECT_GROUP_DISPLAY_NAME, EMDPUBLISHINGOBJECT_GROUP_DESCRIPTION);
		emdVersion_ = emdVersion;
		isEditMode_ = isEditMode;
		// The function descriptions are taken before anything else is built, because the operation
		// group is added first.
		FunctionDescription[] fdArray = serviceDescription.getFunctionDescriptions();
		operationNamePG_ = new OperationNamePropertyGroup(fdArray);
		
		// In edit mode each operation property becomes a direct child here instead of the nested
		// group.
		if(isEditMode)
		{
			IPropertyDescriptor[] ops = operationNamePG_.getProperties();
			for(int i=0; i<ops.length; i++)
				this.addProperty(ops[i]);
		}
		else
			this.addProperty(operationNamePG_);
	
        // This anonymous group translates between localized display strings and the numeric codes
        // above, so the saved form does not depend on the UI language.
        deploymentGroup_ = new BasePropertyGroup(DEPLOYMENT_GROUP_NAME, MessageResource.DEPLOYMENT_PG_DISPLAY_NAME,
        		MessageResource.DEPLOYMENT_PG_DISPLAY_NAME)
        		{
        	public String handleLocaleSensitiveProperty(String propertyName, String sValue)
    		{
        		// Saved code to display text. For example "1" becomes the with-module text, and
        		// any other integer becomes the on-server text. A non-numeric value hits the
        		// swallowed NumberFormatException and is returned unchanged.
        		if(DEPLOY_CONNECTOR_PROJECT.equals(propertyName))
        		{
	    			try
	    			{
	        			sValue = getDeployConnecotrProjectChoiceString(Integer.parseInt(sValue));				
					}
					catch(NumberFormatException e)
					{
					}    			
        			return sValue;
    			}
    			else if(CONNECTION_CHOICE.equals(propertyName))
    			{
    				try
    				{
	        			sValue = getConnectorChoiceString(Integer.parseInt(sValue));				
	    			}
	    			catch(NumberFormatException e)
	    			{
	    			}
	    			return sValue;
    			}
    			else if("com.ibm.wbit.adapter.common.properties.HelpLinkProperty".equals(propertyName))
    			{
    				// The help link property is read back as null and written out as an empty
    				// string.
    				return null;
    			}
    			return sValue;
			}
        
			public String getLocaleSensitivePropertyValue(ISingleValuedProperty property) 
        	{	
        		String propertyName = property.getName();
    			String propertyValue = property.getValueAsString();
        		// Display text to saved code. Any value other than the with-module text, null
        		// included, is saved as "2".
        		if(DEPLOY_CONNECTOR_PROJECT.equals(propertyName))
        		{
	    			if(MessageResource.DEPLOY_CONNECTOR_WITH_MODULE.equals(propertyValue))
	    			{	    						
	    				return Integer.toString(DEPLOY_WITH_MODULE);
	    			}
	    			else
	    			{
	    				return  Integer.toString(DEPLOY_ON_SERVER);
	    			}
        		}
        		else if(CONNECTION_CHOICE.equals(propertyName))
        		{
        			// Likewise, anything other than the create-properties text is saved as the
        			// predefined-connection code "2".
        			if(MessageResource.CONNECTION_CHOICE_CREATE_CONNECTION_PROPERTIES.equals(propertyValue))
	    			{	    						
	    				return Integer.toString(CREATE_CONNECTION_PROPERTIES);
	    			}
	    			else
	    			{
	    				return  Integer.toString(USE_PREDEFINED_CONNECTION);
	    			}
        		}
        		else if("com.ibm.wbit.adapter.common.properties.HelpLinkProperty".equals(propertyName))
        		{
        			return "";
        		}
        		return propertyValue;
        	}
        	
        	public String getDeployConnecotrProjectChoiceString(int seleIndex){
        		
        		if(seleIndex == DEPLOY_WITH_MODULE){
        			return MessageResource.DEPLOY_CONNECTOR_WITH_MODULE;
        		}else{
        			return MessageResource.DEPLOY_CONNECTOR_ON_SERVER;
        		}
        		
        	}
        	
        	public String getConnectorChoiceString(int seleIndex){
        		
        		if(seleIndex == CREATE_CONNECTION_PROPERTIES){
        			return MessageResource.CONNECTION_CHOICE_CREATE_CONNECTION_PROPERTIES;
        		}else{
        			return MessageResource.CONNECTION_CHOICE_USE_PREDEFINED_CONNECTION;
        		}
        		
        	}
        		};
        
        // Stores the resource adapter descriptor as this group's context.
        setPropertyGroupContext(new Object[]{rarDescriptor});
        
		if(!isEditMode)
			this.addProperty(deploymentGroup_);
		
		
		// Any description that is not outbound is cast to InboundServiceDescription; any other
		// subtype would throw ClassCastException here.
		boolean isOutbound = (serviceDescription instanceof OutboundServiceDescription);
        if(isOutbound)
    	{
    		connectionConfiguration_ = ((OutboundServiceDescription)(serviceDescription)).getOutboundConnectionAdvancedConfiguration();
    	}
    	else
    	{
    		connectionConfiguration_ = 		((InboundServiceDescription)(serviceDescription)).getInboundConnectionAdvancedConfiguration();
    	}
        
        TransactionSupportKind transactionType = null; 
        	
    	// The security group's children are re-parented into deploymentGroup_ so they appear
    	// alongside the deployment choices. securityPG_ itself stays as a field so it can be
    	// queried.
    	securityPG_ = new SecurityPropertyGroup(emdVersion, connectionConfiguration_, true, new MessageUtil(com.ibm.wbit.adapter.emd.ui.messages.MessageResource.class)); 	
    	securityPG_.getJaasProperty().assignID("com.ibm.wbit.adapter.ui.JAAS_PROPERTY_ID");
    	IPropertyDescriptor[] securityChildren = securityPG_.getProperties();
    	for(IPropertyDescriptor child : securityChildren)
    	{
    		deploymentGroup_.addProperty(child);
    	}
		
        // Only outbound services get a join-transaction property. Spec version "1.0" reads support
        // at resource-adapter level. Any other version except "1.6" reads it from the outbound
        // adapter in the 1.5 model. "1.6" uses the 1.6 model and skips NO_TRANSACTION.
        if(isOutbound)
    	{
			String specVersion_ = rarDescriptor.getConnector().getSpecVersion();
			if ("1.0".equals(specVersion_))
			{
				transactionType = rarDescriptor.getConnector().getJca15Connector().getResourceAdapter().getTransactionSupport();
			}
			else if (!"1.6".equals(specVersion_))
			{
				transactionType = rarDescriptor.getConnector().getJca15Connector().getResourceAdapter().getOutboundResourceAdapter().getTransactionSupport();		
			}
			else //for JCA 1.6
			{
				TransactionSupportType transactionSupport = rarDescriptor.getConnector().getJca16Connector().getResourceadapter().getOutboundResourceadapter().getTransactionSupport();
				if(transactionSupport!=TransactionSupportType.NO_TRANSACTION)	
				{
					joinTx_ = GeneralUtil.createJoinTxProperties(transactionSupport, rarDescriptor, deploymentGroup_);
				}
			}
            // Applies only to the non-1.6 paths, where transactionType was set. A kind whose value
            // is 0 creates no property.
            if (transactionType != null && transactionType.getValue() != 0){
				joinTx_ = GeneralUtil.createJoinTxProperties(transactionType, rarDescriptor, deploymentGroup_);
            }
    	}
        
    	// The listener lets propertyChange react when the user picks module or server deployment.
    	BaseSingleValuedProperty theProperty = new BaseSingleValuedProperty(DEPLOY_CONNECTOR_PROJECT, MessageResource.DEPLOY_CONNECTOR_DISPLAY_NAME,
    		MessageResource.DEPLOY_CONNECTOR_DISPLAY_DESCRIPTION,String.class,deploymentGroup_);
    	theProperty.setValidValues(new String[]{MessageResource.DEPLOY_CONNECTOR_WITH_MODULE,MessageResource.DEPLOY_CONNECTOR_ON_SERVER});
    	theProperty.setValidValuesEditable(false);
    	theProperty.addPropertyChangeListener(this);
    	String label = null;
        // A null or unrecognized EIS type falls through to the default label.
        String eisType = rarDescriptor.getConnector().getEisType();
        if ("SAP".equals(eisType)) {
            label = MessageResource.SPECIFY_CONNECTION_SETTING_SAP;
        } else if ("Siebel".equals(eisType)) {
            label = MessageResource.SPECIFY_CONNECTION_SETTING_SIEBEL;
        } else if ("JDBC".equals(eisType)) {
            label = MessageResource.SPECIFY_CONNECTION_SETTING_JDBC;
        } else if ("JD Edwards EnterpriseOne".equals(eisType)) {
            label = MessageResource.SPECIFY_CONNECTION_SETTING_JDE;
        } else if ("PeopleSoft".equals(eisType)) {
            label = MessageResource.SPECIFY_CONNECTION_SETTING_PEOPLESOFT;
        } else if ("Oracle".equals(eisType)) {
            label = MessageResource.SPECIFY_CONNECTION_SETTING_ORACLEAPP;
        } else if ("ios".equals(eisType)) {
            label = MessageResource.SPECIFY_CONNECTION_SETTING_ISERIES;
        } else if ("Lotus Domino".equals(eisType)) {
            label = MessageResource.SPECIFY_CONNECTION_SETTING_DOMINO;
        } else if ("ECM".equals(eisType)) {
            label = MessageResource.SPECIFY_CONNECTION_SETTING_ECM;
        } else if ("IMS TM".equals(eisType)) {
            label = MessageResource.SPECIFY_CONNECTION_SETTING_IMS;
        } else {
            label = MessageResource.SPECIFY_CONNECTION_SETTING_DEFAULT;
        }
        label_ = new LabelProperty(deploymentGroup_, label);
        
		connectionChoice_ = new BaseSingleValuedProperty(CONNECTION_CHOICE, MessageResource.CONNECTION_PROPERTIES,
			MessageResource.CONNECTION_PROPERTIES_DESCRIPTION,String.class,deploymentGroup_);
		connectionChoice_.setValidValues(new String[]{MessageResource.CONNECTION_CHOICE_CREATE_CONNECTION_PROPERTIES,
				MessageResource.CONNECTION_CHOICE_USE_PREDEFINED_CONNECTION});
		connectionChoice_.setValidValuesEditable(false);
		connectionChoice_.addPropertyChangeListener(this);
		
		String messageString = null;
		// Defaults to the managed connection factory ID; the inbound branch replaces it with the
		// activation spec ID.
		String aPropertyID = "com.ibm.wbit.adapter.ui.MCF_JNDI_PROPERTY_ID";
		String descString;
		if(isOutbound)
    	{
			descString = com.ibm.adapter.emd.internal.MessageResource.JNDI_TARGET_PROPERTY_MCF_DESCRIPTION;
    	}
    	else
    	{			
    		descString = com.ibm.adapter.emd.internal.MessageResource.JNDI_TARGET_PROPERTY_AS_DESCRIPTION;
    		aPropertyID = "com.ibm.wbit.adapter.ui.AS_JNDI_PROPERTY_ID";
    	}
		jndiTarget_ = new JNDITargetProperty(deploymentGroup_,descString);	
		jndiTarget_.assignID(aPropertyID);
		
		PropertyGroup unifiedProps;
		// For EMD 1.2 or later, the newer one-argument createUnifiedProperties is tried. An
		// implementation without it raises AbstractMethodError, and the no-argument form is used
		// instead.
		if(EMDDescriptor.isEMDSpecVersion12OrLater(emdVersion))
		{
			try
			{
				//if emd version is 1.2 or later, but the emdImpl is not updated for it, then use old way to call createUnifiedProperties
				unifiedProps = connectionConfiguration_.createUnifiedProperties(false);
				List securityProps = securityPG_.getSecurityProps();
				//apply security properties
				if(null != securityProps)
				{
					// The security-properties option is switched on only for the merge, then
					// switched off, and JAAS is left selected.
					securityPG_.getSecurityPropsPG().getBooleanProperty().setValue(Boolean.TRUE);
					connectionConfiguration_.applyUnifiedPropertiesToSecurityProperties(unifiedProps, securityProps); // merge it with the unifiedProps
					
					//Reset the selection
					securityPG_.getSecurityPropsPG().getBooleanProperty().setValue(Boolean.FALSE);
					securityPG_.getJaasPG().getBooleanProperty().setValue(Boolean.TRUE);
				}
			}
			catch (AbstractMethodError e)
			{
				unifiedProps = connectionConfiguration_.createUnifiedProperties();
			}
		}
		else
		{
			unifiedProps = connectionConfiguration_.createUnifiedProperties();
		}

		connectionPropertiesWrapper_ = new PropertyGroupWrapper(CONNECTION_PROPERTIES_WRAPPER_NAME,
			com.ibm.adapter.j2c.internal.MessageResource.CONNECTION_CHOICE_PROPERTY_DISPLAY_NAME,
			com.ibm.adapter.j2c.internal.MessageResource.CONNECTION_CHOICE_PROPERTY_DISPLAY_NAME,
			emdVersion_);
		// Sensitive values are cleared only after the unified properties are copied in, so any
		// values the configuration supplied are wiped.
		connectionPropertiesWrapper_.addPropertiesToPropertyGroup(unifiedProps);
		
		
		// unset value of sensitive properties wrapped
		unsetValueOfSensitiveProperties(connectionPropertiesWrapper_);
		
		connectionPropertiesWrapper_.assignID("com.ibm.propertygroup.ui.PropertyUINestedLayoutID");
		deploymentGroup_.remove(jndiTarget_);
    	deploymentGroup_.addProperty(connectionPropertiesWrapper_);		
		
		connectionChoice_.addPropertyChangeListener(this);
		
	
		//add vetoChange for sensitive properties
		registerSensitivePropertiesVetoChangeListener(connectionPropertiesWrapper_, this);
	
		// Lets the join-transaction property track the wrapped adapter properties.
		if(joinTx_ != null)
			joinTx_.linkToAdapterProperty(connectionPropertiesWrapper_);

		// For this one EIS type the connector defaults to server deployment, not module
		// deployment.
		if ("IMS TM".equals(eisType))
			theProperty.setValue(MessageResource.DEPLOY_CONNECTOR_ON_SERVER);
	}
	
	/**
	 * Walks a group recursively and makes basePG a vetoable listener of every sensitive single- or
	 * multi-valued wrapper. The wrapper tests come before the generic IPropertyGroup test, so any
	 * wrapper that is also a group is handled as a wrapper and not searched further.
	 */
	private void registerSensitivePropertiesVetoChangeListener(IPropertyGroup pg, BasePropertyGroup basePG)
	{
		IPropertyDescriptor[] allProperties = pg.getProperties();
		for(int i=0; i<allProperties.length; i++)
		{
			IPropertyDescriptor anInstance = allProperties[i];
			if(anInstance instanceof SingleValuedPropertyWrapper)
	        {
				SingleValuedPropertyWrapper theProperty = (SingleValuedPropertyWrapper)anInstance;
				if(theProperty.getPropertyType().isSensitive())
					theProperty.addVetoablePropertyChangeListener(basePG);
			}
			else if(anInstance instanceof MultiValuedPropertyWrapper)
	        {
				MultiValuedPropertyWrapper theProperty = (MultiValuedPropertyWrapper)anInstance;
				if(theProperty.getPropertyType().isSensitive())
					theProperty.addVetoablePropertyChangeListener(basePG);
			}
			else if(anInstance instanceof TreePropertyWrapper)
			{				
				// A tree wrapper's root exposes its settings only as a freshly created group. That
				// group is processed, written back with applyConfigurationProperties, and then the
				// root's children are walked.
				INodeProperty buildInNodePoperty = ((TreePropertyWrapper)anInstance).getRoot();

				
				IPropertyGroup pgObject = buildInNodePoperty.createConfigurationProperties();
				
				registerSensitivePropertiesVetoChangeListener(pgObject, basePG);
				
				// The IPropertyGroup object returned by buildInNodePoperty.createConfigurationProperties() is a 
				// new object, we need to set it back.
				buildInNodePoperty.applyConfigurationProperties(pgObject);
				
				registerSensitivePropertiesVetoChangeListener(buildInNodePoperty, basePG);
			}
			else if(anInstance instanceof IPropertyGroup)
			{
				registerSensitivePropertiesVetoChangeListener((IPropertyGroup)anInstance, basePG);
			}
		}
	}
	
	/**
	 * Walks each child node the same way as the tree root: create its configuration group,
	 * register on it, write it back, then recurse into the node's own children.
	 */
	private void registerSensitivePropertiesVetoChangeListener(INodeProperty nodeProperty, BasePropertyGroup basePG)
	{
		INodeProperty[] children = nodeProperty.getChildren();
		for(int i=0; i<children.length; i++)
		{
			INodeProperty nodePropertyChild = children[i];
			
			IPropertyGroup pgObject = nodePropertyChild.createConfigurationProperties();
			
			registerSensitivePropertiesVetoChangeListener(pgObject, basePG);
			
			// The IPropertyGroup object returned by buildInNodePoperty.createConfigurationProperties() is a 
			// new object, we need to set it back.
			nodePropertyChild.applyConfigurationProperties(pgObject);
			
			registerSensitivePropertiesVetoChangeListener(nodePropertyChild, basePG);
		}
	}
	
	/**
	 * Mirrors the veto registration walk but calls unSet on every sensitive wrapper. Tree nodes
	 * get the same create, process and apply-back sequence so the clearing reaches the node.
	 */
	private void unsetValueOfSensitiveProperties(IPropertyGroup pg) throws CoreException
	{
		IPropertyDescriptor[] allProperties = pg.getProperties();
		for(int i=0; i<allProperties.length; i++)
		{
			IPropertyDescriptor anInstance = allProperties[i];
			if(anInstance instanceof SingleValuedPropertyWrapper)
		    {
				SingleValuedPropertyWrapper theProperty = (SingleValuedPropertyWrapper)anInstance;
				if(theProperty.getPropertyType().isSensitive())
					theProperty.unSet();
			}
			else if(anInstance instanceof MultiValuedPropertyWrapper)
		    {
				MultiValuedPropertyWrapper theProperty = (MultiValuedPropertyWrapper)anInstance;
				if(theProperty.getPropertyType().isSensitive())
					theProperty.unSet();
			}
			else if(anInstance instanceof TreePropertyWrapper)
			{				
				INodeProperty buildInNodePoperty = ((TreePropertyWrapper)anInstance).getRoot();

				
				IPropertyGroup pgObject = buildInNodePoperty.createConfigurationProperties();
				
				unsetValueOfSensitiveProperties(pgObject);
				
				// The IPropertyGroup object returned by buildInNodePoperty.createConfigurationProperties() is a 
				// new object, we need to set it back.
				buildInNodePoperty.applyConfigurationProperties(pgObject);
				
				unsetValueOfSensitiveProperties(buildInNodePoperty);
			}
			else if(anInstance instanceof IPropertyGroup)
			{
				unsetValueOfSensitiveProperties((IPropertyGroup)anInstance);
			}
		}
	}
		
	/***
	 * recursively to unset the value of sensitive properties.
	 * 
	 * */
	private void unsetValueOfSensitiveProperties(INodeProperty nodeProperty) throws CoreException
	{
		INodeProperty[] children = nodeProperty.getChildren();
		for(int i=0; i<children.length; i++)
		{
			INodeProperty nodePropertyChild = children[i];
			
			IPropertyGroup pgObject = nodePropertyChild.createConfigurationProperties();
			
			unsetValueOfSensitiveProperties(pgObject);
			
			// The IPropertyGroup object returned by buildInNodePoperty.createConfigurationProperties() is a 
			// new object, we need to set it back.
			nodePropertyChild.applyConfigurationProperties(pgObject);
			
			unsetValueOfSensitiveProperties(nodePropertyChild);
		}
	}

	/**
	 * super.clone gives a copy whose fields still point at this object's parts. Each field is
	 * re-pointed to the matching child found by name in the copy. When no child is found, as
	 * happens in edit mode for the deployment and operation groups, this object's own part is
	 * cloned instead.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		EMDPublishingObjectPropertyGroup pg = (EMDPublishingObjectPropertyGroup) super.clone();
		BasePropertyGroup deploymentGroup =(BasePropertyGroup) pg.getProperty(DEPLOYMENT_GROUP_NAME);
		if(deploymentGroup == null)
			deploymentGroup = (BasePropertyGroup) deploymentGroup_.clone();
		BaseSingleValuedProperty connectionChoice = (BaseSingleValuedProperty) deploymentGroup.getProperty(CONNECTION_CHOICE);
		JNDITargetProperty jndiTarget = (JNDITargetProperty) deploymentGroup.getProperty(JNDITargetProperty.JNDI_TARGET_PROPERTY_NAME);		
		PropertyGroupWrapper cpw_pg = (PropertyGroupWrapper)deploymentGroup.getProperty(CONNECTION_PROPERTIES_WRAPPER_NAME);
		OperationNamePropertyGroup opName = (OperationNamePropertyGroup) pg.getProperty("OPERATION_NAME_PG");
		JoinTxProperty joinTxProp = (JoinTxProperty) deploymentGroup.getProperty(JoinTxProperty.JOIN_TX_PROP_NAME);
		SecurityPropertyGroup securityPG = (SecurityPropertyGroup) deploymentGroup.getProperty("SECURITY_GROUP");
		
		pg.deploymentGroup_ = deploymentGroup;
		pg.connectionChoice_ = connectionChoice;
		pg.joinTx_ = joinTxProp;
		if(securityPG != null)
			pg.securityPG_ = securityPG;
		else
			pg.securityPG_ = (SecurityPropertyGroup) securityPG_.clone();
		
		if(jndiTarget != null)
			pg.jndiTarget_ = jndiTarget;
		else
			pg.jndiTarget_ = (JNDITargetProperty) jndiTarget_.clone(); 
		
		if(cpw_pg != null)
			pg.connectionPropertiesWrapper_ = cpw_pg;
		else
			pg.connectionPropertiesWrapper_ =  (PropertyGroupWrapper) connectionPropertiesWrapper_.clone();
		
		if(opName != null)
			pg.operationNamePG_ = opName;
		else
			pg.operationNamePG_ = (OperationNamePropertyGroup) operationNamePG_.clone();
		
		// Listeners and links are re-established on the copy's parts, so its swap logic and veto
		// checks act on its own properties rather than on this object's.
		connectionChoice.addPropertyChangeListener(pg);
		pg.registerSensitivePropertiesVetoChangeListener(pg.connectionPropertiesWrapper_, pg);
		if(pg.joinTx_ != null)
			pg.joinTx_.linkToAdapterProperty(pg.connectionPropertiesWrapper_);
		
		return pg;
	}
	
	/**
	 * Only events of type 0 are handled; the existing comment treats them as value changes.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		// only react to value changes
		if(event.getPropertyChangeType() == 0)
		{
			if(event.getSource() == connectionChoice_)
			{
				// Predefined connection: the wrapper leaves the group, the JNDI target enters, and
				// the security section is disabled. The else branch does the reverse.
				if(event.getNewValue().equals(useServer)) // use predefined server connection factory instead
				{
					deploymentGroup_.remove(connectionPropertiesWrapper_);
					deploymentGroup_.addProperty(jndiTarget_);
					// disable security group
					securityPG_.disableSecuritySection();
				}
				else  
				{
					deploymentGroup_.remove(jndiTarget_); // swap the property
					deploymentGroup_.addProperty(connectionPropertiesWrapper_);
					// enable security group
					securityPG_.enableSecuritySection();
				}
			}
			else if(MessageResource.DEPLOY_CONNECTOR_WITH_MODULE.equals(event.getNewValue()) ||
					MessageResource.DEPLOY_CONNECTOR_ON_SERVER.equals(event.getNewValue()))
			{
				if(MessageResource.DEPLOY_CONNECTOR_WITH_MODULE.equals(event.getNewValue())) 
				{
					try{
						connectionChoice_.setValue(MessageResource.CONNECTION_CHOICE_CREATE_CONNECTION_PROPERTIES);
					}catch(CoreException e){}
					connectionChoice_.setEnabled(false);
					
				}else connectionChoice_.setEnabled(true);
				connectionChoice_.setEnabled(!MessageResource.DEPLOY_CONNECTOR_WITH_MODULE.equals(event.getNewValue()));
			}
		}
	}
	
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException
	{
		// we only check sensitive property changes 
		if (!(event.getSource() instanceof SingleValuedPropertyWrapper || event.getSource() instanceof BaseMultiValuedProperty))
			return;
		
		// property change is valid if new value is null 
		if(null == event.getNewValue() || "".equals(event.getNewValue()))
			return;
		
		// any non-empty value for a sensitive property is vetoed
		String message = MessageResource.ERR_SENSITIVE_PROPERTY_NOT_SAVED;
		// The veto carries the localized not-saved message, so the rejection reaches the caller
		// with a reason.
		PropertyVetoException pve = new PropertyVetoException(message, event, 1);
		throw pve;
	}

	public String getConnectionChoice() {
		// Looks the property up by name in deploymentGroup_ and returns its localized display
		// text, not a numeric code.
		return ((BaseSingleValuedProperty)deploymentGroup_.getProperty(CONNECTION_CHOICE)).getValueAsString();
	}

	/**
	 * Applies the security properties to the wrapped connection properties 
	 * before returning them. 
	 * */
	public PropertyGroupWrapper getConnectionPropertiesWrapper() {
		if(EMDDescriptor.isEMDSpecVersion12OrLater(emdVersion_))
		{
			List securityProps = securityPG_.getSecurityProps();
			//apply security properties
			if(null != securityProps)
			{
				try
				{
					// make security properties selected temporarily and then apply them to unified group
					if(!securityPG_.isSecurityPropsSelected())
					{
						boolean isJAASSelected = securityPG_.isJAASSelected();
						// set it to true
						securityPG_.getSecurityPropsPG().getBooleanProperty().setValue(Boolean.TRUE);
						for (Iterator it = securityProps.iterator(); it.hasNext();) 
						{
							SingleValuedProperty theProperty = (SingleValuedProperty) it.next();
							theProperty.unSet();
						}
						
						// reset it
						securityPG_.getSecurityPropsPG().getBooleanProperty().setValue(Boolean.FALSE);
						if(isJAASSelected)
							securityPG_.getJaasPG().getBooleanProperty().setValue(Boolean.TRUE);
						else
							securityPG_.getOtherPG().getBooleanProperty().setValue(Boolean.TRUE);
					}
				}
				catch(CoreException e){}
				
				try
				{
					// Older configuration implementations lack this method; the
					// AbstractMethodError is ignored and the wrapper is returned unmerged.
					connectionConfiguration_.applySecurityPropertiesToUnifiedProperties(securityProps, connectionPropertiesWrapper_.getWrappedPropertyGroup());
				}
				catch(AbstractMethodError e){} // pass for old version 
			}
		}
		
		return connectionPropertiesWrapper_;
	}

	public String getJaasJ2C() {
		// Null whenever JAAS is not selected, even if the alias property holds a value.
		if(securityPG_.isJAASSelected())
			return securityPG_.getJaasProperty().getValueAsString();
		else return null;
	}

	public String getJndiTarget() {
		// Returns the value even while the target is not shown in the deployment group.
		return jndiTarget_.getValueAsString();
	}

	public OperationNamePropertyGroup getOperationNamePropertyGroup() {
		return operationNamePG_;
	}
	 public boolean addConnectorToEAR() {
		 // True only for the exact with-module text; a null or on-server value gives false.
		 String connectorValue = ((BaseSingleValuedProperty)deploymentGroup_.getProperty(DEPLOY_CONNECTOR_PROJECT)).getValueAsString();
		 if(MessageResource.DEPLOY_CONNECTOR_WITH_MODULE.equals(connectorValue)) return true;
		 else return false;
	 }

	 public BaseSingleValuedProperty getJoinTxProperty(){
		 return joinTx_;
	 }
	 
	 /**
	  * In edit mode, serializes the operation and deployment groups in their 
	  * nested structure, then restores the flattened top level of this pg
	  * */
	 @Override
	 public String convertToString(){
		 if(!isEditMode_)
			 return super.convertToString();
		 
		// The flattened operation properties are removed, and the nested groups are added in their
		// place so the base serializer writes the nested layout.
		IPropertyDescriptor[] ops = operationNamePG_.getProperties();
		for(int i=0; i<ops.length; i++)
			remove(ops[i]);
		
		addProperty(operationNamePG_);
		addProperty(deploymentGroup_);
		
	    String serializedPG = super.convertToString();
		
		// recover our internal structure
	    remove(operationNamePG_);
	    remove(deploymentGroup_);
		for(int i=0; i<ops.length; i++){
			addProperty(ops[i]);
		}
		 
		 return serializedPG;
		 
	 }
	 
	 @Override
	 public void populateFromString(String pgContext) throws CoreException
	 {
		 if(!isEditMode_){
			 super.populateFromString(pgContext);
			 return;
		 }
		 
		 // In edit mode only the operation group is filled from the string; deployment values are
		 // not restored.
		 operationNamePG_.populateFromString(pgContext);
	 }
}
