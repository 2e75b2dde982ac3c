/*
 * Stand-in for com.ibm.wtp.server.core.IRuntime of the older server tooling (not served): an
 * installed server runtime, as the served server core (org.eclipse.wst.server.core) knows it.
 */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.IPath;

public interface IRuntime {

	String getId();

	String getName();

	/** @return the runtime's install folder, or null */
	IPath getLocation();

	/** @return the id of the runtime's type, or null */
	String getRuntimeTypeId();
}
