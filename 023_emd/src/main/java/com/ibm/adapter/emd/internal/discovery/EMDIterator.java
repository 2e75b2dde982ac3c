/*
 * Adapts a MetadataObjectIterator to the framework's IResultNodeIterator by wrapping each metadata
 * object in an EMDResultNode that carries the tool context and spec version given at construction.
 * hasNext and remove pass straight through to the wrapped iterator, and next delegates to
 * nextResultNode.
 */
package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeIterator;

import commonj.connector.metadata.discovery.MetadataObjectIterator;

/**
 * This class acts as the discovery agent iterator
 */
public class EMDIterator implements IResultNodeIterator {
	private static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corporation 2005 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();
	private MetadataObjectIterator emdIterator;

	private EMDToolContext activeContext;
	private String emdVersion = null;
	/**
	 * A null iterator is logged and rejected with a BaseException, so later calls can rely on
	 * emdIterator being set; context and version are stored as given, even if null.
	 */
	public EMDIterator(MetadataObjectIterator emdIterator, EMDToolContext context, String version) throws BaseException {
		if (emdIterator != null) {
			this.emdIterator = emdIterator;
			activeContext = context;
			emdVersion = version;
		} else {
			BaseException be = BaseException.createException(MessageResource.MSG_ERROR_ITER_NULL, null);
			LogFacility.logErrorMessage(be.getStatus());
			throw be;
		}
	}

	public boolean hasNext() {
		return emdIterator.hasNext();
	}

	public Object next() {
		return nextResultNode();
	}

	/**
	 * Convenience method to avoid a repetitive cast. Hides the casting and
	 * wrapping of the EMD wrappers needed by the framework.
	 * 
	 * @return EMDResultNode
	 */
	public IResultNode nextResultNode() {
		// A new wrapper is built on every call, so two calls never return the same node object.
		EMDResultNode anotherNode = new EMDResultNode(emdIterator.nextMetaDataObject(), activeContext, emdVersion);
		return anotherNode;
	}

	public void remove() {
		emdIterator.remove();
	}
}
