/*
 * Stand-in for com.ibm.wtp.server.core.IResourceManager of the older server tooling (not served):
 * the installed server runtimes.
 */
package com.ibm.wtp.server.core;

import java.util.List;

public interface IResourceManager {

	/** @return a new list of IRuntime */
	List getRuntimes();
}
