/*
 * Wraps one discovered metadata object as a framework result node and forwards configuration and
 * browsing calls to it. The constructor copies the object's name, description, selectable flag,
 * property groups and type into the base node and keeps the object as the node's data.
 * Configuration follows a fixed order: createConfigurationParameters makes a fresh import
 * configuration and hands it out inside EMDNodeProperties. applyConfigurationParameters later
 * reads that configuration back, applies the edited values and stores it. The selection class then
 * reads the stored configuration through getEmdConfiguration. getChildren passes the caller's
 * environment to the shared tool context, then wraps the child response in EMDResponse.
 */
package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.spi.BaseResultNode;
import com.ibm.propertygroup.IPropertyGroup;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.MetadataObject;
import commonj.connector.metadata.discovery.MetadataObjectResponse;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

/**
 * <p>
 * Wrapper class for <code>MetadataObject</code> that implements the
 * IResultNode interface. Delegates calls to the <code>MetadataObject</code>
 * to implement <code>IResultNode</code>.
 * </p>
 * 
 * @see MetadataObject
 * 
 */
public class EMDResultNode extends BaseResultNode {
	
	private static final String copyright = "Licensed Material - Property of Acme " + //$NON-NLS-1$
	" 5724-I66" +	//$NON-NLS-1$
	" (C) Copyright Acme Corporation 2005 - All Rights Reserved." + //$NON-NLS-1$
	" Note to U.S. Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$
	
	/**
	 * Null until createConfigurationParameters or applyConfigurationParameters runs; the selection
	 * class passes whatever is here to the metadata selection's add, remove and edit.
	 */
	private MetadataImportConfiguration emdConfiguration;
	/**
	 * Shared with the EMDResponse and EMDIterator objects built by getChildren, so setting the
	 * import environment here reaches every node built from that response.
	 */
	private EMDToolContext activeContext;
	private String emdVersion = null;
	
	/**
	 * @param metadata - The <code>MetadataObject</code> being wrapped
	 * @param context - The active tool context
	 * @param emdVersion - The EMD specification version
	 */
	public EMDResultNode(MetadataObject metadata, EMDToolContext context, String emdVersion) {
		super();
		// Each failure below is logged and swallowed, so construction never throws; because
		// activeContext and emdVersion are assigned last, a failure in any earlier step leaves
		// both null.
		try {
			this.setName(metadata.getDisplayName());
			this.setDescription(metadata.getDescription());
			if (metadata.isSelectableForImport()) {
				this.setSelectable(true);
			}
			// Both property groups are copied into wrappers that carry the spec version, so the
			// framework sees IPropertyGroup objects rather than the metadata API's PropertyGroup.
			PropertyGroup filterProps = metadata.createFilteringProperties();
			if (filterProps != null) {
				PropertyGroupWrapper wrapper = new PropertyGroupWrapper(filterProps.getName(), filterProps.getDisplayName(),
						filterProps.getDescription(), emdVersion);
				wrapper.addPropertiesToPropertyGroup(filterProps);
				setFilteringProperties(wrapper);
			}
			PropertyGroup objProps = metadata.getObjectProperties();
			if (objProps != null) {
				PropertyGroupWrapper wrapper = new PropertyGroupWrapper(objProps.getName(), objProps.getDisplayName(),
						objProps.getDescription(), emdVersion);
				wrapper.addPropertiesToPropertyGroup(objProps);
				setDisplayProperties(wrapper);
			}
			// Stored as the base node's data; every delegating getter below casts data back to
			// MetadataObject.
			setData(metadata);
			// A type outside these seven leaves setType uncalled, so the node keeps whatever type
			// the base class starts with.
			MetadataObject.MetadataObjectType type = metadata.getType();
			if (type == MetadataObject.MetadataObjectType.FOLDER) {
				setType(IResultNode.IResultNodeType.FOLDER);
			} else if (type == MetadataObject.MetadataObjectType.IN_OUT_PARAMETER) {
				setType(IResultNode.IResultNodeType.IN_OUT_PARAMETER);
			} else if (type == MetadataObject.MetadataObjectType.IN_PARAMETER) {
				setType(IResultNode.IResultNodeType.IN_PARAMETER);
			} else if (type == MetadataObject.MetadataObjectType.OBJECT) {
				setType(IResultNode.IResultNodeType.OBJECT);
			} else if (type == MetadataObject.MetadataObjectType.OPERATION) {
				setType(IResultNode.IResultNodeType.OPERATION);
			}  else if (type == MetadataObject.MetadataObjectType.OUT_PARAMETER) {
				setType(IResultNode.IResultNodeType.OUT_PARAMETER);
			} else if (type == MetadataObject.MetadataObjectType.PROPERTY) {
				setType(IResultNode.IResultNodeType.PROPERTY);
			}
			activeContext = context;
			this.emdVersion = emdVersion;
		} catch (CoreException ce) {
			LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
    } catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
    } catch (Throwable t) {
      LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
    }
	}

	/**
   * @see com.ibm.adapter.framework.IResultNode#applyConfigurationParameters(com.ibm.propertygroup.IPropertyGroup)
   */
  @Override
  public void applyConfigurationParameters(IPropertyGroup parameteres)
      throws BaseException {
    try {
      // A null argument does nothing: neither the metadata configuration nor the base class state
      // changes.
      if (parameteres != null) {
        if (!(parameteres instanceof EMDNodeProperties)) {
          BaseException baseEx = BaseException.createException(MessageResource.MSG_ERROR_INVALID_RESULT_NODE_PROPS, null);
          LogFacility.logErrorMessage(baseEx.getStatus());
          throw baseEx;
        }   
        // The configuration travels inside the EMDNodeProperties made by
        // createConfigurationParameters or by the selection's edit, so it is the same object the
        // metadata layer created for this node.
        MetadataImportConfiguration configuration = ((EMDNodeProperties)parameteres).getMetadataConfiguration();
        // Applied to the metadata configuration before the base class and the stored field are
        // updated. If the metadata layer rejects the values with MetadataException, the node keeps
        // its earlier configuration.
        configuration.applyConfigurationProperties(((EMDNodeProperties)parameteres).getWrappedPropertyGroup());
        super.applyConfigurationParameters(parameteres);
        setEmdConfiguration(configuration);
      }
    } catch (MetadataException e) {  
      // The metadata error is wrapped into a BaseException whose message embeds the original
      // localized text, then logged and rethrown.
      BaseException ex = BaseException.createException(
          NLS.bind(MessageResource.MSG_ERROR_ANNONYMOUS_EMD_ERROR, e.getLocalizedMessage()), e);
      LogFacility.logErrorMessage(ex.getStatus());
      throw ex;
    } catch (BaseException be) {
      LogFacility.logErrorMessage(be.getStatus());
    } 
  }

  /**
   * @see com.ibm.adapter.framework.IResultNode#createConfigurationParameters()
   */
  public IPropertyGroup createConfigurationParameters() {
    try {
      // Each call builds a new import configuration and stores it, replacing any earlier one even
      // when no property group is returned.
      MetadataImportConfiguration configuration = ((MetadataObject)data).createImportConfiguration();
      setEmdConfiguration(configuration);
      PropertyGroup group = configuration.createConfigurationProperties();
      if (group != null) {
      	// The configuration is attached to the returned group so applyConfigurationParameters can
      	// later retrieve and update it.
      	EMDNodeProperties parameters = new EMDNodeProperties(group, emdVersion);
        parameters.setMetadataConfiguration(configuration);
        return parameters;
      }
    } catch (MetadataException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
    } catch (CoreException ce) {
			LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
    } catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
    } catch (Throwable t) {
      LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
    }
    // Reached when the configuration has no properties or when any failure was logged above.
    return null;
  }

	/**
	 * @see com.ibm.adapter.framework.IResultNode#getChildren(com.ibm.propertygroup.IPropertyGroup, com.ibm.adapter.framework.IEnvironment)
	 */
	public IResultNodeResponse getChildren(IPropertyGroup filterParameters, IEnvironment environment) throws BaseException {
		try {
      // The environment is set on the shared context before the metadata call, so the child lookup
      // already sees it.
      activeContext.setImportEnvironment(environment);
      if (filterParameters != null) {
        this.setAppliedFilter(filterParameters);
        // A non-null filter must be a PropertyGroupWrapper, because the metadata API takes the
        // unwrapped group; any other type raises ClassCastException, which the handler below turns
        // into a BaseException.
        MetadataObjectResponse emdResponse = ((MetadataObject)data).getChildren(((PropertyGroupWrapper)filterParameters).getWrappedPropertyGroup());
        EMDResponse response = new EMDResponse(emdResponse, activeContext, emdVersion);
        return response;
      } else {
        this.setAppliedFilter(null);
        MetadataObjectResponse emdResponse = ((MetadataObject)data).getChildren(null);
        EMDResponse response = new EMDResponse(emdResponse, activeContext, emdVersion);
        return response;
      }
		} catch (MetadataException e) {
      BaseException ex = BaseException.createException(
          NLS.bind(MessageResource.MSG_ERROR_ANNONYMOUS_EMD_ERROR, e.getLocalizedMessage()), e);
			LogFacility.logErrorMessage(ex.getStatus());
      throw ex;
    } catch (RuntimeException e) {
      // Every failure, including unchecked ones, reaches the caller as a logged BaseException
      // whose cause is the original.
      BaseException ex = BaseException.createException(e.getLocalizedMessage(), e);
      LogFacility.logErrorMessage(ex.getStatus());
      throw ex;
    } catch (Throwable t) {
      BaseException ex = BaseException.createException(t.getLocalizedMessage(), t);
      LogFacility.logErrorMessage(ex.getStatus());
      throw ex;
    }
	}

	/**
   * @return Returns the emdConfiguration.
   */
  public MetadataImportConfiguration getEmdConfiguration() {
    return emdConfiguration;
  }


	/**
	 * @see com.ibm.adapter.framework.IResultNode#getLocation()
	 */
	public String getLocation() {
		// Valid only once the constructor has reached setData; otherwise data is not a
		// MetadataObject.
		return ((MetadataObject)data).getLocation();
	}

	
	public MetadataObject getMetadataObject() {
		return (MetadataObject)data;
	}
	
	/**
	 * @see com.ibm.adapter.framework.IResultNode#getParentLocation()
	 */
	public String getParentLocation() {
		return ((MetadataObject)data).getParentLocation();
	}
	
	/**
	 * @see com.ibm.adapter.framework.IResultNode#hasChildren()
	 */
	public boolean hasChildren() {
		return ((MetadataObject)data).hasChildren();
	}
  
  
  
  /**
   * @param emdConfiguration The emdConfiguration to set.
   */
  public void setEmdConfiguration(MetadataImportConfiguration emdConfiguration) {
    // Also called internally by the configuration methods; replacing the value changes what a
    // later selection add or remove passes on.
    this.emdConfiguration = emdConfiguration;
  }
}
