/*
 * Stand-in for com.ibm.env.uri.URIException (not served): a URI could not be made or resolved.
 */
package com.ibm.env.uri;

import com.ibm.env.common.EnvironmentException;
import com.ibm.env.common.Status;

public class URIException extends EnvironmentException {

	private static final long serialVersionUID = 1L;

	public URIException(Status status) {
		super(status);
	}
}
