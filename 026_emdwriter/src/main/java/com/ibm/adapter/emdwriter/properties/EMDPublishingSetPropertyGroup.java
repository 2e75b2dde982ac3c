package com.ibm.adapter.emdwriter.properties;

import com.ibm.adapter.emdwriter.MessageResource;
import com.ibm.adapter.j2c.codegen.writer.properties.DescriptionProperty;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.wbit.adapter.common.properties.JoinTxProperty;
import com.ibm.wbit.adapter.common.properties.NameProperty;
import com.ibm.wbit.adapter.common.properties.ProjectRelativeFolderProperty;
import com.ibm.wbit.adapter.common.properties.TargetNamespaceProperty;
import com.ibm.wbit.adapter.common.properties.WBIArtifactAndLibraryPropertyGroup;
import com.ibm.wbit.adapter.common.properties.WBIArtifactPropertyGroup;
import com.ibm.wbit.adapter.common.properties.WBILibraryProjectProperty;
import com.ibm.wbit.adapter.common.properties.WBIModuleProjectProperty;
import com.ibm.wbit.adapter.common.properties.ui.PropertyPopulator;
import com.ibm.wbit.adapter.utils.helpers.GeneralUtil;

import commonj.connector.metadata.description.OutboundServiceDescription;
import commonj.connector.metadata.description.ServiceDescription;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.jca.TransactionSupportKind;
import org.eclipse.jst.javaee.jca.TransactionSupportType;

/**
 * Property group for a set of EMD Artifacts.
 * This class is mainly responsible for creating the properties for the EMD Artifacts in their UI.
 * This wizard part currently only encompasses 1 artifact.
 *
 */
public class EMDPublishingSetPropertyGroup extends BasePropertyGroup {
	
	   /** The copyright statement. */
    private static final String copyright = "Licensed Material - Property of Example Corp  0000-X00 (C) Copyright Example Corp 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.".intern();
    
    /** Unique group name. */
    public static String EMDPUBLISHSET_GROUP_NAME = "EMDPUBLISHINGSET_GROUP";  //$NON-NLS-1$
  
    /** The EMD Publishing Set property group display name. */
    public static String EMDPUBLISHINGSET_GROUP_DISPLAY_NAME = MessageResource.EMDPUBLISHINGSET_GROUP_DISPLAY_NAME; 
    
    /** The EMD Publishing Set property group description. */
    public static String EMDPUBLISHINGSET_GROUP_DESCRIPTION = MessageResource.EMDPUBLISHINGSET_GROUP_DESCRIPTION;
    
    /** The WBI Artifact property group **/
	private WBIArtifactPropertyGroup wbiArtifactPG_;
	
	/** Property that determines whether the Import will join the JCA Adapter's transaction **/
	private JoinTxProperty joinTx_;

	/**
	 * EMDPublishingSetPropertyGroup constructor
	 * @param servDesc ServiceDescription
	 * @param contextObjects Object []
	 * @param isTransactionSupported boolean
	 * @param isJCA16BeanGenFromEMDInterfaces boolean
	 * @param adapterDesc IResourceAdapterDescriptor
	 */
	public EMDPublishingSetPropertyGroup(ServiceDescription servDesc, Object[] contextObjects,
			boolean isTransactionSupported, boolean isJCA16BeanGenFromEMDInterfaces,
			IResourceAdapterDescriptor adapterDesc)
			throws CoreException {
		// Name, display name and description are passed as empty strings.
		super("", "", "");
		
		//Depending upon whether this is a 16 or 15 resource adapter/EDM pair (!= transactional) and 
		//whether the adapter & EMD support transactions,
		//create the WBIArtifactPG
		if (isTransactionSupported && (!isTransactionSupported || !isJCA16BeanGenFromEMDInterfaces)) {
				// The test reduces to "transactions supported and not JCA 1.6 bean generation from
				// EMD interfaces". Only that case gets the plain artifact group. Every other
				// combination gets the artifact-and-library group, which is what makes
				// getLibraryProjectProperty return non-null.
				wbiArtifactPG_ = new WBIArtifactPropertyGroup(MessageResource.ARTIFACT_PG_DISPLAY_NAME, 
						WBIArtifactPropertyGroup.ARTIFACT_GROUP_DESC);  //$NON-NLS-1$
		}
		else {
			wbiArtifactPG_ = new WBIArtifactAndLibraryPropertyGroup(MessageResource.ARTIFACT_PG_DISPLAY_NAME, 
					WBIArtifactAndLibraryPropertyGroup.ARTIFACT_GROUP_DESC);
		}
		
		//This creates the Description property in the WBIArtifactPropertyGroup
		new DescriptionProperty(wbiArtifactPG_);
		
		//Needed when generating the name of the business module export artifact.
		wbiArtifactPG_.setUseArtifactNameInNamespace(true);
		
		//This logic is needed to populate the WBIArtifactPG
		if(servDesc instanceof OutboundServiceDescription){
		
			// Outbound service descriptions produce an import artifact, and only this branch can
			// create the join-transaction property.
			wbiArtifactPG_.setFileExtension("import");
			if (isTransactionSupported){
						TransactionSupportKind transSupport = null;
						// Spec version "1.0" reads transaction support from the resource adapter
						// itself. Any version other than "1.0" or "1.6" reads it from the outbound
						// resource adapter instead.
						if ("1.0".equals(adapterDesc.getConnector().getSpecVersion())) {
							transSupport = adapterDesc.getConnector()
									.getJca15Connector().getResourceAdapter()
									.getTransactionSupport();
						} else if ("1.6".equals(adapterDesc.getConnector().getSpecVersion())) {
							TransactionSupportType transSupport16 =
								adapterDesc.getConnector()
								.getJca16Connector().getResourceadapter()
								.getOutboundResourceadapter()
								.getTransactionSupport();
							// On the JCA 1.6 path transSupport stays null, so the check below is
							// skipped. Here the join property is created only when the outbound
							// adapter declares something other than NO_TRANSACTION.
							if (transSupport16!=TransactionSupportType.NO_TRANSACTION){
								joinTx_ = GeneralUtil.createJoinTxProperties(transSupport16,
										adapterDesc, wbiArtifactPG_);
								// Default and current value are both TRUE, so joining starts
								// enabled and resetting to the default keeps it enabled.
								joinTx_.setDefaultValue(Boolean.TRUE);
								joinTx_.setValue(Boolean.TRUE);
							}
						}
						else {
							transSupport = adapterDesc.getConnector()
							.getJca15Connector().getResourceAdapter()
							.getOutboundResourceAdapter().getTransactionSupport();
						}
						// joinTx_ remains null for exports, when transactions are not supported,
						// and when the adapter declares no transaction support. Callers of
						// getJoinTxProperty must handle null.
						if (transSupport != null) {
							// 0 means no transaction support
							if (transSupport.getValue() != 0)
							{
							joinTx_ = GeneralUtil.createJoinTxProperties(transSupport,
									adapterDesc, wbiArtifactPG_);
							// Same as the 1.6 branch: default and current value are both TRUE.
							joinTx_.setDefaultValue(Boolean.TRUE);
							joinTx_.setValue(Boolean.TRUE);
							}
						}
					
				}
		}
		else{
			// Every non-outbound description, inbound or otherwise, produces an export artifact.
			wbiArtifactPG_.setFileExtension("export"); 
		}
		
		// Runs after the file extension and Description property are set up and before the group
		// is added to this one, so the populated group is what gets registered.
		PropertyPopulator.PopulateWBIArtifactPropertyGroupFromContext(wbiArtifactPG_, contextObjects);
			
		// The artifact group is the only child property this group adds itself. clone depends on
		// finding it under ARTIFACT_GROUP_NAME.
		super.addProperty(wbiArtifactPG_);
		
	}

	/**
	 * clone.
	 * @return Object
	 * @throws CloneNotSupportedException CloneNotSupportedException
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies the field reference, so the copy would still point at the original's
		// artifact group. It is looked up again by name in the cloned group's own properties.
		EMDPublishingSetPropertyGroup clonedThis = (EMDPublishingSetPropertyGroup) super.clone();
		/*
		 * Point the artifact property group reference at the
		 * property held by the cloned group.
		 */
		
		clonedThis.wbiArtifactPG_ = (WBIArtifactPropertyGroup) clonedThis.getProperty(WBIArtifactPropertyGroup.ARTIFACT_GROUP_NAME);
		if (joinTx_ != null) {
			clonedThis.joinTx_ = (JoinTxProperty) clonedThis.wbiArtifactPG_.getProperty(joinTx_.getName());
		}

		return clonedThis;
	}



	/**
	 * propertyChange.
	 * @param event PropertyChangeEvent
	 * @see com.ibm.propertygroup.spi.BasePropertyGroup#propertyChange(com.ibm.propertygroup.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
	}

	/**
	 * @see com.ibm.propertygroup.spi.BasePropertyGroup#vetoableChange(com.ibm.propertygroup.PropertyChangeEvent)
	 * @param event - event that triggers the change
	 * @throws PropertyVetoException - property veto exception
	 */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		//do nothing
	}

	

	/**
	 * getFileExtension.
	 * @return String
	 */
	public String getFileExtension() {
		return wbiArtifactPG_.getFileExtension();
	}
	
	/**
	 * getFolderProperty.
	 * @return ProjectRelativeFolderProperty
	 */
	public ProjectRelativeFolderProperty getFolderProperty() {
		return wbiArtifactPG_.getFolderProperty();
	}
	public WBIModuleProjectProperty getModuleProjectProperty() {
		return wbiArtifactPG_.getModuleProjectProperty();
	}
	
	public WBILibraryProjectProperty getLibraryProjectProperty() {
		
		// Only the artifact-and-library group carries a library project property. For the plain
		// artifact group this returns null.
		if (wbiArtifactPG_ instanceof WBIArtifactAndLibraryPropertyGroup){
			return ((WBIArtifactAndLibraryPropertyGroup)wbiArtifactPG_).getLibraryProjectProperty();
		}
		else {
			// Callers must check for null before using the library project property.
			return null;
		}
	}
	
	public NameProperty getNameProperty() {
		return wbiArtifactPG_.getNameProperty();
	}
	public TargetNamespaceProperty getTargetNamespaceProperty() {
		return wbiArtifactPG_.getTargetNamespaceProperty();
	}
	
	/**
	 * getArtifactFile.
	 * @return IFile
	 */
	public IFile getArtifactFile() {
		return wbiArtifactPG_.getArtifactFile();
	}
	
	public BaseSingleValuedProperty getJoinTxProperty() {
		// Null unless the outbound transaction branch in the constructor created the property.
		return joinTx_;
	}
	
	/**
	 * getWBIArtifactPropertyGroup.
	 * @return WBIArtifactPropertyGroup
	 */
	public WBIArtifactPropertyGroup getWBIArtifactPropertyGroup() {
		return wbiArtifactPG_;
	}
	
	}
