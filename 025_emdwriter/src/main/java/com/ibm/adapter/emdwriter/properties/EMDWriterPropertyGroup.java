package com.ibm.adapter.emdwriter.properties;

import com.ibm.adapter.emd.properties.MultiValuedPropertyWrapper;
import com.ibm.adapter.emd.properties.PropertyGroupWrapper;
import com.ibm.adapter.emd.properties.SingleValuedPropertyWrapper;
import com.ibm.adapter.emd.properties.TreePropertyWrapper;
import com.ibm.adapter.emdwriter.MessageResource;
import com.ibm.propertygroup.api.INodeProperty;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ITableCellProperty;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.wbit.adapter.common.properties.NameProperty;
import com.ibm.wbit.adapter.common.properties.ProjectRelativeFolderProperty;
import com.ibm.wbit.adapter.common.properties.TargetNamespaceProperty;
import com.ibm.wbit.adapter.common.properties.WBIArtifactPropertyGroup;
import com.ibm.wbit.adapter.common.properties.WBIModuleProjectProperty;

import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.InboundServiceDescription;
import commonj.connector.metadata.description.OutboundServiceDescription;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * The property group for the EMDWriter wizards.
 *
 */
public class EMDWriterPropertyGroup extends BasePropertyGroup  {

    public static String EMDWRITER_GROUP_NAME = "EMDWRITER_GROUP";
    public static String EMDWRITER_GROUP_DISPLAY_NAME = MessageResource.instance().getString("EMDWRITER_GROUP_DISPLAY_NAME"); //$NON-NLS-1$
	public static String EMDWRITER_GROUP_DESCRIPTION = MessageResource.instance().getString("EMDWRITER_GROUP_DESCRIPTION"); //$NON-NLS-1$
	
	
	private static String METHOD_ROOT_PROPERTY_NAME = "METHOD_ROOT_PROPERTY_NAME"; 
	public  static String METHOD_NAME = "EMDMethodName"; 

	private WBIArtifactPropertyGroup wbiArtifactPG_;
	
	private OperationNamePropertyGroup operationNamePG_;

	// Properties for DEPLOYMENT_GROUP
	private LabelProperty label_;
	private ConnectionChoiceProperty connectionChoice_;
	private JNDITargetProperty jndiTarget_;
	private PropertyGroupWrapper connectionPropertiesWrapper_;
	
	// Deployment Group
	private BasePropertyGroup deploymentGroup_;
	
	private static final String useServer = MessageResource.instance().getString( "CONNECTION_CHOICE_SPECIFIED_ON_SERVER"); //$NON-NLS-1$ 
	private static final String useDiscovered = MessageResource.instance().getString( "CONNECTION_CHOICE_USE_DISCOVERED_CONNECTION"); //$NON-NLS-1$	

	/**
	 * 260 is kept as given; nothing shown here reads it.
	 */
	protected int customPropertyFlag = 260;

	public static final String DEPLOYMENT_GROUP_NAME = "DEPLOYMENT_GROUP_NAME";
	public static final String CONNECTION_PROPERTIES_WRAPPER_NAME = "CONNECTION_PROPERTIES_WRAPPER";
	
	
	/**
	 * Creates a new EMDWriterPropertyGroup with default property values.
	 * 
	 * @throws CoreException
	 */
	public EMDWriterPropertyGroup(ServiceDescription function) 
			throws CoreException {
		super(EMDWRITER_GROUP_NAME, 
				EMDWRITER_GROUP_DISPLAY_NAME, 
				EMDWRITER_GROUP_DESCRIPTION);
		
		try {
		
			// Group for Service name and target namespace
			wbiArtifactPG_ = new WBIArtifactPropertyGroup(MessageResource.instance().getString("ARTIFACT_PG_DISPLAY_NAME"), 
							WBIArtifactPropertyGroup.ARTIFACT_GROUP_DESC);
			wbiArtifactPG_.setUseArtifactNameInNamespace(true);
			// The constructor attaches the property to the artifact group, so the result need not
			// be kept.
			new DescriptionProperty( wbiArtifactPG_);
			addProperty(wbiArtifactPG_);
					
			operationNamePG_ = new OperationNamePropertyGroup();
			
			// Now get the list of functions and add a table row for each
			FunctionDescription[] functions = 
				function.getFunctionDescriptions();
	        // One table row per function; column 0 holds the name and column 1 the comment,
	        // matching the description column descriptor.
	        for(int i=0; i < functions.length; ++i) {
	            FunctionDescription fd = functions[i];
	            // add a function to the table
	            ITableCellProperty[] newRow = 
	        			operationNamePG_.getTableProperty().createNewRow();
                // Set the values of the cells in the table row: name and description
				newRow[0].
					setValueAsString(fd.getName());
				newRow[1].
					setValueAsString(fd.getComment());
	        }			
			

			// Add group pane after Service properties.  
			addProperty(operationNamePG_);

			
			/**
			 * DEPLOYMENT_GROUP_NAME
			 * 
			 * The property group to contain the connection related metadata
			 */
			{
			    deploymentGroup_ = new BasePropertyGroup( DEPLOYMENT_GROUP_NAME, 
			    		MessageResource.instance().getString("DEPLOYMENT_PG_DISPLAY_NAME"), 
			    		MessageResource.instance().getString("DEPLOYMENT_PG_DISPLAY_NAME")); 
				addProperty(deploymentGroup_);
				
				/**
				 * Embed Resource Adapter (RAR/SCDL) in the project's EAR file
				 */
				new EmbeddedResourceAdapterProperty(deploymentGroup_);                    
				
				/**
				 * JAAS J2C property
				 */
				new JAASJ2CProperty(deploymentGroup_);
				
				
				/**
				 * Connection label and CONNECTION_CHOICE_PROPERTY
				 */
				label_ = new LabelProperty(deploymentGroup_, MessageResource.instance().getString("CONNECTION_PG_DISPLAY_NAME")); //$NON-NLS-1$
				connectionChoice_ = new ConnectionChoiceProperty(deploymentGroup_);
				
				
				/**
				 * JNDI_TARGET_PROPERTY
				 * 
				 * This property allows for specification of the JNDITarget information.
				 * 
				 * This property replaces the connection properties when useServer is selected in
				 * ConnectionChoiceProperty 
				 */
				String desc=null;
				boolean outbound = false;
				
				// Anything that is not an OutboundServiceDescription is treated as inbound and
				// later cast to InboundServiceDescription, so other service kinds fail with a
				// ClassCastException.
				if (function instanceof OutboundServiceDescription) {
					outbound = true;
					desc = com.ibm.wbit.adapter.utils.MessageResource.instance().getString("JNDI_TARGET_PROPERTY_MCF_DESCRIPTION");
				}
				else
					desc = com.ibm.wbit.adapter.utils.MessageResource.instance().getString("JNDI_TARGET_PROPERTY_AS_DESCRIPTION");
				jndiTarget_ = new JNDITargetProperty(deploymentGroup_, desc);
				
				//account for inbound/outbound coupling of activation spec/resource adapter properties
				PropertyGroup connectionProperties = null; 
				
				// Set the file extension to import if adapter is outbound.
				if (outbound) {
					wbiArtifactPG_.setFileExtension("import");
					connectionProperties = ((OutboundServiceDescription)function).
													getOutboundConnectionAdvancedConfiguration().
													createUnifiedProperties();
				}
				else {
					wbiArtifactPG_.setFileExtension("export");				
					connectionProperties = ((InboundServiceDescription)function).
													getInboundConnectionAdvancedConfiguration().
													createUnifiedProperties();
				}
				
				connectionPropertiesWrapper_ = new PropertyGroupWrapper(CONNECTION_PROPERTIES_WRAPPER_NAME, 
						MessageResource.instance().getString("CONNECTION_CHOICE_PROPERTY_DISPLAY_NAME"),
						MessageResource.instance().getString("CONNECTION_CHOICE_PROPERTY_DISPLAY_NAME"));
				connectionPropertiesWrapper_.addPropertiesToPropertyGroup(connectionProperties);
				
				// Clear the values of sensitive properties
				unsetValueOfSensitiveProperties(connectionPropertiesWrapper_);
			
				// The JNDI target was added to the group by its constructor; it is removed so the
				// default discovered-connection choice shows the connection properties instead.
				deploymentGroup_.remove(jndiTarget_);
				
				deploymentGroup_.addProperty(connectionPropertiesWrapper_);
				
				// listen to changes on connectionChoice and add/remove connection properties accordingly
				connectionChoice_.addPropertyChangeListener(this);
				
				// Listen for changes to sensitive properties.
				registerSensitivePropertiesVetoChangeListener(connectionPropertiesWrapper_, this);
			}
		} catch (ClassNotFoundException e) {
			// Rethrown as is, although the constructor only declares CoreException
			throw EMDWriterPropertyGroup.<RuntimeException>sneakyThrow(e);
		}
	}
	
	/** 
	 * The following lines of code traverse the tree of properties and registers
	 * for vetoable events
	 * 
	 * @param propertyGroup
	 * @param finalPropertyGroup
	 */
	private void registerSensitivePropertiesVetoChangeListener(IPropertyGroup propertyGroup, BasePropertyGroup finalPropertyGroup)
	{
		IPropertyDescriptor[] propertyDescriptors = propertyGroup.getProperties();
		
		for (int j =0; j < propertyDescriptors.length; j++)
		{
			IPropertyDescriptor propertyDescriptor = propertyDescriptors[j];
			if (propertyDescriptor instanceof SingleValuedPropertyWrapper)
			{
				SingleValuedPropertyWrapper singlePropertyWrapper = (SingleValuedPropertyWrapper)propertyDescriptor;
				if (singlePropertyWrapper.getPropertyType().isSensitive()){
					singlePropertyWrapper.addVetoablePropertyChangeListener(finalPropertyGroup);
				}
			}
			else if (propertyDescriptor instanceof MultiValuedPropertyWrapper)
			{
				MultiValuedPropertyWrapper multiPropertyWrapper = (MultiValuedPropertyWrapper)propertyDescriptor;
				if (multiPropertyWrapper.getPropertyType().isSensitive()){
					multiPropertyWrapper.addVetoablePropertyChangeListener(finalPropertyGroup);
				}
			}
			else if (propertyDescriptor instanceof TreePropertyWrapper)
			{
				TreePropertyWrapper treePropertyWrapper = (TreePropertyWrapper)propertyDescriptor;
				
				INodeProperty nodeProperty = treePropertyWrapper.getRoot();
				
				// Tree leaves are reachable only through a configuration group, which is applied
				// back to the node after traversal so listeners and values are kept on the node.
				IPropertyGroup childCollectionPropertyGroup = nodeProperty.createConfigurationProperties();
				//Add a vetoable change listener to leaf properties of TreeProperty
				this.registerSensitivePropertiesVetoChangeListener( childCollectionPropertyGroup, finalPropertyGroup);
				
				// Applying writes the group back to the node before its children are visited.
				nodeProperty.applyConfigurationProperties(childCollectionPropertyGroup);
				
				//Add a vetoable change listener to all non leaf properties of TreeProperty
				this.registerSensitivePropertiesVetoChangeListener( nodeProperty, finalPropertyGroup);
			}
			else if (propertyDescriptor instanceof IPropertyGroup)
			{
				IPropertyGroup childPropertyGroup = (IPropertyGroup)propertyDescriptor;
				registerSensitivePropertiesVetoChangeListener(childPropertyGroup, finalPropertyGroup);
			}
		}
	}
	
	
	/**
	 * Recursively given a node property visit all sub properties to add a vetoable change listener
	 * @param nodeProperty
	 */
	private void registerSensitivePropertiesVetoChangeListener(INodeProperty nodeProperty, BasePropertyGroup finalPropertyGroup)
	{
		// Recurses through every child node; a node with no children ends the recursion.
		INodeProperty[] children = nodeProperty.getChildren();
		
		for (int i =0; i < children.length; i++)
		{
			INodeProperty childNodeProperty = children[i];
			IPropertyGroup childPropertyGroup = childNodeProperty.createConfigurationProperties();
			
			//Add a vetoable change listener to leaf properties
			this.registerSensitivePropertiesVetoChangeListener(childPropertyGroup, finalPropertyGroup);
			
			childNodeProperty.applyConfigurationProperties(childPropertyGroup);

			//Add a vetoable change listener to all non leaf properties
			this.registerSensitivePropertiesVetoChangeListener(childNodeProperty, finalPropertyGroup);
		}
	}
	
	/** 
	 * Recursively sets null values on sensitive properties. The following lines of code traverse the tree of properties and remove
     * any sensitive properties values.
     * 
     * @param propertyGroup
	 * @throws CoreException 
     */
	  private void unsetValueOfSensitiveProperties(IPropertyGroup propertyGroup) throws CoreException
	  {
	    IPropertyDescriptor[] propertyDescriptors = propertyGroup.getProperties();
	    
	    for (int i =0; i < propertyDescriptors.length; i++)
	    {
	      IPropertyDescriptor propertyDescriptor = propertyDescriptors[i];
	      if (propertyDescriptor instanceof SingleValuedPropertyWrapper)
	      {            
	        SingleValuedPropertyWrapper singlePropertyWrapper = (SingleValuedPropertyWrapper)propertyDescriptor;
	        if (singlePropertyWrapper.getPropertyType().isSensitive()){
	          singlePropertyWrapper.unSet();
	        }
	      }
	      else if (propertyDescriptor instanceof MultiValuedPropertyWrapper)
	      {
	        MultiValuedPropertyWrapper multiPropertyWrapper = (MultiValuedPropertyWrapper)propertyDescriptor;
	        if (multiPropertyWrapper.getPropertyType().isSensitive()){
	          multiPropertyWrapper.unSet();
	        }
	      }
	      else if (propertyDescriptor instanceof TreePropertyWrapper)
	      {
	        TreePropertyWrapper treePropertyWrapper = (TreePropertyWrapper)propertyDescriptor;
	        
	        INodeProperty nodeProperty = treePropertyWrapper.getRoot();
	        // The same configuration-group round trip as the listener registration, so unset
	        // values are written back to the node.
	        IPropertyGroup childCollectionPropertyGroup = nodeProperty.createConfigurationProperties();
	        //Unset leaf properties of TreeProperty
	        this.unsetValueOfSensitiveProperties( childCollectionPropertyGroup);
	        
	        nodeProperty.applyConfigurationProperties(childCollectionPropertyGroup);
	        
	        //Unset all non leaf properties of TreeProperty
	        this.unsetValueOfSensitiveProperties( nodeProperty);
	      }
	      else if (propertyDescriptor instanceof IPropertyGroup)
	      {
	        IPropertyGroup childPropertyGroup = (IPropertyGroup)propertyDescriptor;
	        unsetValueOfSensitiveProperties(childPropertyGroup);
	      }
	    }
	  }
	  
	  /**
	   * Recursively unsets sensitive properties of all sub properties of the given node property
	   * @param nodeProperty
	   * @throws CoreException 
	   */
	  private void unsetValueOfSensitiveProperties(INodeProperty nodeProperty) throws CoreException
	  {
	    // Depth-first over child nodes, unsetting leaves before descending into non-leaf children.
	    INodeProperty[] children = nodeProperty.getChildren();
	    
	    for (int i =0; i < children.length; i++)
	    {
	      INodeProperty childNodeProperty = children[i];
	      IPropertyGroup childPropertyGroup = childNodeProperty.createConfigurationProperties();
	      
	      //Unset leaf properties
	      this.unsetValueOfSensitiveProperties(childPropertyGroup);
	      
	      childNodeProperty.applyConfigurationProperties(childPropertyGroup);

	      //Unset all non leaf properties
	      this.unsetValueOfSensitiveProperties(childNodeProperty);
	    }
	  }
	
	public Object clone() throws CloneNotSupportedException
	{
		EMDWriterPropertyGroup clone = (EMDWriterPropertyGroup) super.clone();
		
		// WBIArtifactPropertyGroup from WBI plugin 
		WBIArtifactPropertyGroup clonedArtifactGroup = (WBIArtifactPropertyGroup) clone.getProperty(WBIArtifactPropertyGroup.ARTIFACT_GROUP_NAME);
		BasePropertyGroup clonedDeploymentGroup = (BasePropertyGroup) clone.getProperty(DEPLOYMENT_GROUP_NAME);
		ConnectionChoiceProperty clonedConnectionChoice =(ConnectionChoiceProperty) clonedDeploymentGroup.getProperty(ConnectionChoiceProperty.CONNECTION_CHOICE_PROPERTY_NAME);
		JNDITargetProperty clonedJndiTarget =(JNDITargetProperty) clonedDeploymentGroup.getProperty(JNDITargetProperty.JNDI_TARGET_PROPERTY_NAME);
		PropertyGroupWrapper clonedConnectionPropertiesWrapper = (PropertyGroupWrapper)clonedDeploymentGroup.getProperty(CONNECTION_PROPERTIES_WRAPPER_NAME);
		OperationNamePropertyGroup clonedOperationNamePG = (OperationNamePropertyGroup) clone.getProperty("OPERATION_NAME_PG");
		
		clone.wbiArtifactPG_ = clonedArtifactGroup;
		clone.deploymentGroup_ = clonedDeploymentGroup;
		clone.connectionChoice_ = clonedConnectionChoice;
		if(clonedJndiTarget != null){
			clone.jndiTarget_= clonedJndiTarget;
		}
		else
		{
			// When the JNDI target is not currently in the deployment group, super.clone() does
			// not reach it, so it is cloned separately to keep the clone able to swap it back in.
			clone.jndiTarget_ = (JNDITargetProperty)  jndiTarget_.clone();
		}
		if (clonedConnectionPropertiesWrapper != null)
		{
			clone.connectionPropertiesWrapper_ = clonedConnectionPropertiesWrapper;
		}
		else
		{
			// Likewise the wrapper is absent while the server choice is selected, so it is cloned
			// directly from this instance.
			clone.connectionPropertiesWrapper_ = (PropertyGroupWrapper) connectionPropertiesWrapper_.clone();
		}
		
		if (operationNamePG_ != null)
		{
			clone.operationNamePG_ = clonedOperationNamePG;
		}
		else
		{
			clone.operationNamePG_ = (OperationNamePropertyGroup)operationNamePG_.clone();
		}
		
		
		
		// Listeners are attached to the cloned objects so the clone swaps its own deployment
		// properties and vetoes its own sensitive values, independent of this group.
		clonedConnectionChoice.addPropertyChangeListener(clone);
		clone.registerSensitivePropertiesVetoChangeListener(clone.connectionPropertiesWrapper_, clone);
		
	
		return clone;
	}
	
	public void propertyChange(PropertyChangeEvent event)
	{
		// Type 0 is the value-change event; events from any other source or of another type are
		// ignored here.
		if (event.getPropertyChangeType() == 0 &&
				event.getSource() == connectionChoice_) {
			// Exactly one of the connection wrapper and the JNDI target sits in the deployment
			// group at a time; any value other than the server choice restores the wrapper.
			if (event.getNewValue().equals(useServer)) {
				deploymentGroup_.remove(connectionPropertiesWrapper_);
				deploymentGroup_.addProperty(jndiTarget_);
			}
			else {
				deploymentGroup_.remove(jndiTarget_);
				deploymentGroup_.addProperty(connectionPropertiesWrapper_);
			}
		}
	}
	
	
	
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException 
	{
		// Veto non-empty values of sensitive properties.
		if (event.getSource() instanceof SingleValuedPropertyWrapper ||
				event.getSource() instanceof BaseMultiValuedProperty) {
			// Sensitive values may only be cleared: null and the empty string pass, anything else
			// raises a veto so secrets are never stored in the generated metadata.
			if (event.getNewValue() != null && !"".equals(event.getNewValue())) {
				throw new PropertyVetoException(
						MessageResource.instance().getString("ERR_SENSITIVE_PROPERTY_NOT_SAVED"), event,
						1);
			}
		}
	}
	

	/**
	 * Returns the file extension for the module.
	 * 
	 * @return The file extension for the module
	 */
	public String getFileExtension() 
	{
		return wbiArtifactPG_.getFileExtension();
	}

	/**
	 * Return the property representing the folder into which the artifacts, or any
	 * artifacts referenced by the artifacts, will be generated.
	 * 
	 * @return a <code>ProjectRelativeFolderProperty</code>
	 */
	public ProjectRelativeFolderProperty getFolderProperty() 
	{
		return wbiArtifactPG_.getFolderProperty();
	}

	/**
	 * Return the property representing the module to which the artifacts belong.
	 * 
	 * @return a <code>WBIModuleProjectProperty</code>
	 */
	public WBIModuleProjectProperty getModuleProjectProperty() 
	{
		return wbiArtifactPG_.getModuleProjectProperty();
	}

	/**
	 * Return the property representing the name of the artifact to be created.
	 * 
	 * @return a <code>NameProperty</code>
	 */
	public NameProperty getNameProperty() 
	{
		return wbiArtifactPG_.getNameProperty();
	}

	/**
	 * Return the property representing the target namespace in which the 
	 * artifacts for the module will be created.
	 * 
	 * @return a <code>TargetNamespaceProperty</code>
	 */
	public TargetNamespaceProperty getTargetNamespaceProperty() 
	{
		return wbiArtifactPG_.getTargetNamespaceProperty();
	}


	/**
	 * Gets the artifact file of the artifact property group.
	 * 
	 * @return the <tt>IFile</tt> of the artifact
	 */
	public IFile getArtifactFile(){
		return wbiArtifactPG_.getArtifactFile();
	}
				
	/**
	 * Convenience method to get the connectionChoice_ property.
	 * 
	 * @return String value of the property.
	 * 
	 */
	public String getConnectionChoice()
	{
		ConnectionChoiceProperty prop = (ConnectionChoiceProperty)deploymentGroup_.getProperty(ConnectionChoiceProperty.CONNECTION_CHOICE_PROPERTY_NAME);
		return prop.getValueAsString();
	}
	
    public PropertyGroupWrapper getConnectionPropertiesWrapper()
    {
        return connectionPropertiesWrapper_;
    }
	
	
	/**
	 * Convenience method to get the JAASJ2C property.
	 * 
	 * @return String value of the property.
	 * 
	 */
	public String getJaasJ2C()
	{
		JAASJ2CProperty prop = (JAASJ2CProperty)deploymentGroup_.getProperty( JAASJ2CProperty.JAAS_J2C_PROPERTY_NAME );
		return prop.getValueAsString();
	}
	
	
	/**
	 * Convenience method to get the jndiTarget property.
	 * 
	 * @return String value of the property.
	 * 
	 */
	public String getJndiTarget()
	{
		// Reads the field directly, so it works whichever connection choice is active, unlike
		// getConnectionChoice, which looks the property up in the group.
		return jndiTarget_.getValueAsString();
	}
	
	
	public OperationNamePropertyGroup getOperationNamePropertyGroup(){
		return this.operationNamePG_;
	}
	
	
	
	public boolean addConnectorToEAR()
	{
		EmbeddedResourceAdapterProperty prop = (EmbeddedResourceAdapterProperty) deploymentGroup_.getProperty( EmbeddedResourceAdapterProperty.EMBEDDED_RAR_PROPERTY_NAME );
		// Unboxes the value; a null value raises NullPointerException.
		return (Boolean)prop.getValue();
	}
	
	/**
	 * The unchecked cast erases to Throwable, so the original exception is thrown unchanged; the
	 * return type only lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
	
}
