/*
 * Adapts a commonj MetadataTree to the framework's search-tree interface, returning wrapper types
 * that all carry the same EMD version string. Selections, filter properties, single nodes and
 * query results all come from the wrapped tree. Before getResultNode and performQuery build a
 * result, they pass the caller's IEnvironment to the shared EMDToolContext, so logging and
 * progress from discovery reach that environment. Failures are logged. Creating a selection or
 * filter properties then answers null, while node lookup and querying rethrow the failure as
 * BaseException.
 */
package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.spi.BaseSearchTree;
import com.ibm.propertygroup.IPropertyGroup;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.MetadataObjectResponse;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.MetadataTree;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

public class EMDSearchTree extends BaseSearchTree{

	private static final String copyright = "Licensed Material - Property of Example Corp.  5724-I66 (C) Copyright Example Corporation 2005 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.".intern();	//$NON-NLS-1$ const 
	private MetadataTree emdMetadataTree;
	private EMDToolContext activeContext;
	private String emdVersion = null;
	/**
	 * Constructs an instance of this tree with the given metadata tree.
	 * 
	 * @param tree
	 */
	public EMDSearchTree(MetadataTree tree, EMDToolContext context, String emdVersion) throws BaseException {
		super();
		if ( LogFacility.trace ) LogFacility.TrcEntry();
		// A null tree is rejected at once because every other method dereferences emdMetadataTree
		// without a check.
		if ( tree == null ) {
			BaseException ex = BaseException.createException(MessageResource.MSG_ERROR_METADATA_TREE_NULL, null);
			LogFacility.logErrorMessage(ex.getStatus());
			throw ex;
		}
		this.emdMetadataTree = tree;
		// carry the metadata tree's selection style over to this tree
		switch (emdMetadataTree.getSelectionStyle()) {
		// Only styles 0 and 1 are copied; any other value from the metadata tree leaves the
		// selection style as the base class set it.
		case 0:
			this.setSelectionStyle(0);
			break;
		case 1:
			this.setSelectionStyle(1);
			break;
		}
		// getResultNode and performQuery call setImportEnvironment on this context, so those
		// methods need it to be non-null.
		this.activeContext = context;
		this.emdVersion = emdVersion;
		if ( LogFacility.trace ) LogFacility.TrcExit();
	}

	public IResultNodeSelection createResultNodeSelection() {
		if ( LogFacility.trace ) LogFacility.TrcEntry();
		try {
			// Each call creates a fresh selection from the metadata tree; any failure is logged
			// and the method falls through to return null instead of throwing.
			MetadataSelection selection = emdMetadataTree.createMetaDataSelection();
			EMDResultNodeSelection resultSelection = new EMDResultNodeSelection(selection, emdVersion);
			return resultSelection;
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
		} finally {
			if ( LogFacility.trace ) LogFacility.TrcExit();
		}
		return null;
	}

	public IPropertyGroup getFilterProperties() {
		if ( LogFacility.trace ) LogFacility.TrcEntry();
		try {
			PropertyGroup group = emdMetadataTree.createFilterProperties();
			// A tree that offers no filter properties yields null, which performQuery accepts as a
			// request to list everything.
			if (group == null) return null;
			// The wrapper copies the name, display name and description, then the group's
			// properties, so performQuery can later unwrap it with getWrappedPropertyGroup.
			PropertyGroupWrapper wrapper = new PropertyGroupWrapper(group.getName(), group.getDisplayName(), group.getDescription(), emdVersion);
			wrapper.addPropertiesToPropertyGroup(group);
			return wrapper;
		} catch (CoreException cex) {
			LogFacility.logErrorMessage(cex.getLocalizedMessage(), cex);
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
		} finally {
			if ( LogFacility.trace ) LogFacility.TrcExit();
		}

		return null;
	}

	public IResultNode getResultNode(String location, IEnvironment environment) throws BaseException {
		if ( LogFacility.trace ) LogFacility.TrcEntry();
		try {
			// The environment is set on the shared context first, so progress and log records
			// produced while the node is fetched go to this caller's environment.
			activeContext.setImportEnvironment(environment);
			return new EMDResultNode(emdMetadataTree.getMetadataObject(location), activeContext, emdVersion);
		} catch (MetadataException mde) {
			LogFacility.logErrorMessage(mde.getLocalizedMessage(), mde);
			// MetadataException text is bound into the generic EMD error message; other exceptions
			// are rethrown with their own localized message.
			throw BaseException.createException(NLS.bind(MessageResource.MSG_ERROR_ANNONYMOUS_EMD_ERROR, mde.getLocalizedMessage()),mde);
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			throw BaseException.createException(ex.getLocalizedMessage(), ex);
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			throw BaseException.createException(t.getLocalizedMessage(), t);
		} finally {
			if ( LogFacility.trace ) LogFacility.TrcExit();
		}
	}

	/**
	 * Returns the inherited selectionStyle field, which the constructor set from the metadata
	 * tree.
	 */
	public int getSelectionStyle() {
		return selectionStyle;
	}

	public IResultNodeResponse performQuery(IPropertyGroup searchParameters, IEnvironment environment) throws BaseException {
		if ( LogFacility.trace ) LogFacility.TrcEntry();
		try {
			activeContext.setImportEnvironment(environment);
			MetadataObjectResponse emdResponse = null;
			EMDResponse response = null;
			// Only a PropertyGroupWrapper, as returned by getFilterProperties, can be unwrapped
			// into the commonj PropertyGroup that listMetadataObjects expects; any other
			// IPropertyGroup type is refused.
			if (searchParameters != null) {
				if (searchParameters instanceof PropertyGroupWrapper) {
					emdResponse = emdMetadataTree.listMetadataObjects(((PropertyGroupWrapper)searchParameters).getWrappedPropertyGroup());
					response = new EMDResponse(emdResponse, activeContext, emdVersion);
					return response; 
				} else {
					BaseException ex = BaseException.createException(MessageResource.MSG_ERROR_INVALID_SEARCH_PARMS, null);
					LogFacility.logErrorMessage(ex.getStatus());
					throw ex;
				}				
			} else {
				// With no search parameters, a null filter is passed straight to the metadata
				// tree.
				emdResponse = emdMetadataTree.listMetadataObjects(null);
				response = new EMDResponse(emdResponse, activeContext, emdVersion);
				return response; 
			} 
		} catch (MetadataException mde) {
			LogFacility.logErrorMessage(mde.getLocalizedMessage(), mde);
			throw BaseException.createException(NLS.bind(MessageResource.MSG_ERROR_ANNONYMOUS_EMD_ERROR, mde.getLocalizedMessage()),mde);
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			throw BaseException.createException(ex.getLocalizedMessage(), ex);
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			throw BaseException.createException(t.getLocalizedMessage(), t);
		} finally {
			if ( LogFacility.trace ) LogFacility.TrcExit();
		}
	}
}
