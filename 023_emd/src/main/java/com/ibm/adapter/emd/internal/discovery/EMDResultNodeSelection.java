/*
 * Adapts a metadata selection to the framework's selection interface and keeps a local list of the
 * added result nodes beside it. Adding a node first hands the node's stored import configuration
 * to the metadata selection, then records the node and disables its configuration parameters.
 * Removing a node reverses both steps. Node checks go through the metadata selection's canAdd, one
 * node or a batch at a time. Under spec version 1.0, batch checks loop over single checks, edit
 * returns null, getMessage returns null and isSelectionComplete returns true, rather than
 * delegating.
 */
package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.propertygroup.IPropertyGroup;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.MetadataObject;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

/**
 * <p>
 * Wrapper for <code>MetadataSelection</code> that implements the 
 * <code>IResultNodeSelection</code> interface.
 * </p>
 * 
 * @see MetadataSelection
 * @see IResultNodeSelection
 */
public class EMDResultNodeSelection implements IResultNodeSelection {

	private MetadataSelection emdMetadataSelection;
	/**
	 * Holds added nodes in add order; only EMDResultNode instances enter it, which lets remove
	 * cast its entries without checking.
	 */
	private ArrayList selectedNodes = new ArrayList();
	
	private static final String copyright = "Licensed Material - Property of Acme " + //$NON-NLS-1$
	" 5724-I66" +	//$NON-NLS-1$
	" (C) Copyright Acme Corporation 2005 - All Rights Reserved." + //$NON-NLS-1$
	" Note to U.S. Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$

	private String emdVersion = null;
	
	/**
	 * @param selection - The <code>MetadataSelection</code> being wrapped
	 * @throws BaseException if the selection is null
	 */
	public EMDResultNodeSelection(MetadataSelection selection, String emdVersion) throws BaseException {
		// Rejected at construction so every later method can call the metadata selection without a
		// null check.
		if (selection == null) {
      BaseException e = BaseException.createException(MessageResource.MSG_ERROR_METADATA_SEL_NULL, null);
			throw e;
		}
		this.emdMetadataSelection = selection;
		this.emdVersion = emdVersion;
	}
	
	/**
	 * @see com.ibm.adapter.framework.IResultNodeSelection#add(com.ibm.adapter.framework.IResultNode)
	 */
	public void add(IResultNode node) throws BaseException {
    try {
      // Only EMDResultNode carries the import configuration the metadata selection needs; any
      // other node type is logged and rejected.
      if (!(node instanceof EMDResultNode)) {
        BaseException baseEx = BaseException.createException(MessageResource.MSG_ERROR_INVALID_NODE_ADD,null);
        LogFacility.logErrorMessage(baseEx.getStatus());
        throw baseEx;
      }
      MetadataImportConfiguration configuration = ((EMDResultNode)node).getEmdConfiguration();
      // The metadata selection is updated before the local list. If it throws, the node is never
      // recorded, and the two stay in step.
      emdMetadataSelection.add(configuration);
      this.selectedNodes.add(node);
      // The node's configuration parameters are disabled while it is selected, so they cannot be
      // edited after the configuration was handed over; remove re-enables them.
      IPropertyGroup pg = ((EMDResultNode)node).getActiveConfigurationParameters();
      if (pg != null) {
        ((PropertyGroupWrapper)pg).setEnabled(false);
      }
    } catch (MetadataException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			throw BaseException.createException(
					NLS.bind(MessageResource.MSG_ERROR_ANNONYMOUS_EMD_ERROR,
							e.getLocalizedMessage()), e);
    } catch (BaseException e) {
      // Rethrown unchanged so the Throwable handler below does not log and wrap it a second time.
      throw e;
		} catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
      throw BaseException.createException(e.getLocalizedMessage(),e);
		} catch (Throwable t){
      LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
      throw BaseException.createException(t.getLocalizedMessage(),t);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.IResultNodeSelection#applySelectionProperties(com.ibm.propertygroup.IPropertyGroup)
	 */
	public void applySelectionProperties(IPropertyGroup properties) {
		try {
      // Failures here are only logged, never thrown, so callers cannot tell whether the properties
      // were applied.
      if (properties != null) {
        if (properties instanceof PropertyGroupWrapper){
          PropertyGroup pg = ((PropertyGroupWrapper)properties).getWrappedPropertyGroup();
          emdMetadataSelection.applySelectionProperties(pg); 
        } else {
          LogFacility.logErrorMessage(MessageResource.MSG_ERROR_INVALID_SELECTION_PROPS, null);
        }
      }
    } catch (MetadataException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		} catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		} catch (Throwable t){
      LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.IResultNodeSelection#canAdd(com.ibm.adapter.framework.IResultNode)
	 */
	public boolean canAdd(IResultNode node) {
		try {
			// The exception thrown here is caught by the RuntimeException handler below, so the
			// caller gets a new IllegalArgumentException whose cause is this one.
			if (!(node instanceof EMDResultNode)) {
        IllegalArgumentException ex = new IllegalArgumentException(MessageResource.MSG_ERROR_INVALID_NODE_ADD);
        LogFacility.logErrorMessage(ex.getLocalizedMessage(),ex);
        throw ex;
        }
      MetadataImportConfiguration configuration = emdMetadataSelection.canAdd(
          ((EMDResultNode)node).getMetadataObject());
      // A node counts as addable whenever the metadata selection returns a configuration for its
      // object; a null return means false.
      if (configuration != null) {
        return true;
      }
    } catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
      IllegalArgumentException ex = new IllegalArgumentException(e.getLocalizedMessage());
      ex.initCause(e);
      throw ex;
    } catch (Throwable t){
      LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
      IllegalArgumentException ex = new IllegalArgumentException(t.getLocalizedMessage());
      ex.initCause(t);
      throw ex;
    }
		return false;
	}

	/**
	 * @see com.ibm.adapter.framework.IResultNodeSelection#createSelectionProperties()
	 */
	public IPropertyGroup createSelectionProperties() {
		try {
      PropertyGroup group = emdMetadataSelection.createSelectionProperties();
      // The returned wrapper is a copy carrying the spec version; null means the selection defines
      // no properties or creation failed.
      if (group != null){
        PropertyGroupWrapper wrapper = new PropertyGroupWrapper(group.getName(), group.getDisplayName(),
            group.getDescription(), emdVersion);
        wrapper.addPropertiesToPropertyGroup(group);
        return wrapper;
      }
		} catch (CoreException ce) {
			LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
		} catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		} catch (Throwable t){
      LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
		}

		return null;
	}

	/**
	 * @return Returns the emdMetadataSelection.
	 */
	public MetadataSelection getMetadataSelection() {
		return this.emdMetadataSelection;
	}

	/**
	 * @see com.ibm.adapter.framework.IResultNodeSelection#getSelection()
	 */
	public IResultNode[] getSelection() {
		// Returns a new array each call, so changing it does not alter the selection.
		return (IResultNode[]) selectedNodes.toArray(new IResultNode[0]);
	}

	/**
	 * @see com.ibm.adapter.framework.IResultNodeSelection#remove(com.ibm.adapter.framework.IResultNode)
	 */
	public void remove(IResultNode node) {
		// Nodes never added are ignored; ArrayList.remove drops only the first matching entry.
		if (this.selectedNodes.remove(node)) {
      MetadataImportConfiguration configuration = ((EMDResultNode)node).getEmdConfiguration();
      emdMetadataSelection.remove(configuration);
      IPropertyGroup pg = ((EMDResultNode)node).getActiveConfigurationParameters();
      if (pg != null) {
        ((PropertyGroupWrapper)pg).setEnabled(true);
      }
		}
	}

	public boolean canAdd(IResultNode[] nodes) {
		// A null array is rejected, whereas an empty array passes: under 1.0 the loop never runs
		// and the result is true.
		if (nodes == null){
			IllegalArgumentException ex = new IllegalArgumentException(MessageResource.MSG_ERROR_INVALID_NODE_ADD);
			LogFacility.logErrorMessage(ex.getLocalizedMessage(),ex);
			throw ex;
		}
		
		// Version 1.0 selections only support checking nodes one at a time
		if (EMDDescriptor.isEMDSpecVersion10(emdVersion)){
			// Under 1.0 nodes are checked one by one and the loop stops at the first node that
			// cannot be added; for example, with nodes A, B and C where B fails, C is never
			// checked.
			for (int i = 0; i < nodes.length; i++){
				if (!canAdd(nodes[i])){
					return false;
				}
			}
			return true;
		}
		
		try {
			// Built in the same order as nodes, so position i in the batch call matches nodes[i].
			MetadataObject[] metadataObjects = new MetadataObject[nodes.length];
			for (int i = 0; i < nodes.length;i++){
				if (!(nodes[i] instanceof EMDResultNode)) {
					IllegalArgumentException ex = new IllegalArgumentException(MessageResource.MSG_ERROR_INVALID_NODE_ADD);
					LogFacility.logErrorMessage(ex.getLocalizedMessage(),ex);
					throw ex;
				}
				metadataObjects[i] = ((EMDResultNode)nodes[i]).getMetadataObject();
			}
			
			MetadataImportConfiguration [] configuration = emdMetadataSelection.canAdd(metadataObjects);
			
			// Only a null array means the batch is refused; any non-null array, even an empty one,
			// counts as addable.
			if (configuration == null) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			IllegalArgumentException ex = new IllegalArgumentException(e.getLocalizedMessage());
			ex.initCause(e);
			throw ex;
		} catch (Throwable t){
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			IllegalArgumentException ex = new IllegalArgumentException(t.getLocalizedMessage());
			ex.initCause(t);
			throw ex;
		}
	}

	public IPropertyGroup edit(IResultNode node) {
		// Editing an existing selection entry is not offered under spec 1.0, so no property group
		// is returned.
		if (EMDDescriptor.isEMDSpecVersion10(emdVersion)){	
			return null;
		}
		
		if (node instanceof EMDResultNode){
			MetadataImportConfiguration configuration = ((EMDResultNode)node).getEmdConfiguration();
			// Asks the metadata selection to edit the configuration stored on the node, not a
			// fresh one.
			PropertyGroup group = emdMetadataSelection.edit(configuration);
			if (group != null){
				try{
					EMDNodeProperties wrapper = new EMDNodeProperties(group, emdVersion);
					// Binding the node's existing configuration means that applying the returned
					// group updates that same configuration.
					wrapper.setMetadataConfiguration(configuration);
					return wrapper;
				}
				catch(CoreException ce){
					LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
				}
			}
		}
		
		// Also reached for non-EMD nodes, for a null group from the metadata selection, and after
		// a logged CoreException.
		return null;
	}

	public String getMessage() {
		
		// Spec 1.0 selections have no message, so null is returned without asking the metadata
		// selection.
		if (EMDDescriptor.isEMDSpecVersion10(emdVersion)){	
			return null;
		} 
		
		return emdMetadataSelection.getMessage();
	}

	public boolean isSelectionComplete() {
		// Spec 1.0 selections are always treated as complete; later versions ask the metadata
		// selection.
		if (EMDDescriptor.isEMDSpecVersion10(emdVersion)){	
			return true;
		} 
		
		return emdMetadataSelection.isSelectionComplete();
	}

}
