package com.ibm.adapter.framework.internal.registry;

/**
 * A registry object that keeps its classifying paths as classification objects.
 */
public interface IClassifiedObject {

	/**
	 * The result may be null or hold null entries; callers must allow for both, as
	 * DiscoveryAgentRegObject.containsClassifier does.
	 */
	Classification[] getClassificationObjects();
}
