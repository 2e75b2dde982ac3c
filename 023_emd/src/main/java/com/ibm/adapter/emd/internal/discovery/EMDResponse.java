package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeIterator;
import com.ibm.adapter.framework.IResultNodeResponse;

import commonj.connector.metadata.discovery.MetadataObjectIterator;
import commonj.connector.metadata.discovery.MetadataObjectResponse;

/**
 * <p>
 * Wrapper class for <code>MetadataObjectResponse</code>. Delegates all calls
 * to <code>MetadataObjectResponse</code> to properly implement
 * <code>IResultNodeResponse</code>. Returns the <code>MetadataObjectResponse</code>'s
 * <code>MetadataObjectIterator</code> as an <code>IResultNodeIterator</code>
 * </p>
 *
 * @see     MetadataObjectResponse
 * @see     IResultNodeResponse
 */
public class EMDResponse implements IResultNodeResponse {

	private MetadataObjectResponse response;
	
	private static final String copyright = "Licensed Material - Property of Acme " + //$NON-NLS-1$
	" 5724-I66" +	//$NON-NLS-1$
	" (C) Copyright Acme Corporation 2005 - All Rights Reserved." + //$NON-NLS-1$
	" Note to U.S. Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$
	private EMDToolContext activeContext;
	private String emdVersion = null;
	
	/**
	 * @param objectResponse - The <code>MetadataObjectResponse</code> contained by the
	 * <code>EMDResponse</code>.
	 */
	public EMDResponse(MetadataObjectResponse objectResponse, EMDToolContext context, String emdVersion) {
		this.response = objectResponse;
		this.activeContext = context;
		this.emdVersion = emdVersion;
	}

	/**
	 * @see com.ibm.adapter.framework.IResultNodeResponse#getMessage()
	 */
	public String getMessage() {
		return response.getMessage();
	}

	/**
	 * @see com.ibm.adapter.framework.IResultNodeResponse#getResultNodeIterator()
	 */
	public IResultNodeIterator getResultNodeIterator() {
		// The iterator is fetched outside the try, so a runtime failure here reaches the caller;
		// only a BaseException from the wrapper constructor is logged and replaced by the empty
		// iterator below.
		MetadataObjectIterator iter = response.getObjectIterator();
		try {
			return new EMDIterator(iter, activeContext, emdVersion);
		} catch (BaseException e) {
			LogFacility.logErrorMessage(e.getStatus());
		}
		// Fall back to an empty iterator when the wrapper could not be created
		return new IResultNodeIterator() {
			public boolean hasNext() {
				return false;
			}

			public Object next() {
				return null;
			}

			public IResultNode nextResultNode() {
				return null;
			}

			public void remove() {
				
			}
		};
	}

	/**
	 * @see com.ibm.adapter.framework.IResultNodeResponse#hasContent()
	 */
	public boolean hasContent() {
    // A runtime failure while probing the iterator is logged and reported as no content, so
    // callers never see it thrown.
    try {
      // This asks the response for an iterator again on each call rather than reusing one returned
      // earlier.
      return response.getObjectIterator().hasNext();
    } catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
    }
    return false;
	}
}
