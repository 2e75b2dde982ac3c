package com.ibm.adapter.framework.internal.registry;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.registry.DiscoveryAgent;
import com.ibm.propertygroup.IPropertyGroup;

import org.eclipse.core.runtime.IPath;

/**
 * Registry wrapper around a discovery agent that adds classification paths. Every IDiscoveryAgent
 * call is forwarded unchanged to the wrapped agent.
 */
public class DiscoveryAgentRegObject extends DiscoveryAgent implements IClassifiedObject {

	/**
	 * Built from the paths once, at construction; containsClassifier tests these, not the paths.
	 */
	private Classification[] classificationObjects;
	/**
	 * Stored as given, and getClassification returns the same array, so callers share it.
	 */
	private IPath[] path_classification;
	private IDiscoveryAgent wrappedDiscoveryAgent;

	DiscoveryAgentRegObject(IDiscoveryAgent discoveryAgent, IPath[] classifications) {
		wrappedDiscoveryAgent = discoveryAgent;
		path_classification = classifications;
		classificationObjects = ClassificationHelper.createClassification(classifications);
	}

	public void close() throws BaseException {
		wrappedDiscoveryAgent.close();
	}

	public IPropertyGroup getInitializeProperties() throws BaseException {
		return wrappedDiscoveryAgent.getInitializeProperties();
	}

	public IDiscoveryAgentMetaData getMetaData() {
		return wrappedDiscoveryAgent.getMetaData();
	}

	public ISearchTree getSearchTree() throws BaseException {
		return wrappedDiscoveryAgent.getSearchTree();
	}

	public void initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException {
		wrappedDiscoveryAgent.initialize(environment, initializeProperties);
	}

	public void initializeContext(Object[] context) throws BaseException {
		wrappedDiscoveryAgent.initializeContext(context);
	}

	public IDiscoveryAgent newInstance() throws BaseException {
		// The new instance comes straight from the wrapped agent, without this wrapper or its
		// classification.
		return wrappedDiscoveryAgent.newInstance();
	}

	public IImportResult performImport(IEnvironment environment, IResultNodeSelection selection) throws BaseException {
		return wrappedDiscoveryAgent.performImport(environment, selection);
	}

	public String[] getSupportedConfiguration() {
		return wrappedDiscoveryAgent.getSupportedConfiguration();
	}

	public String[] getConfiguration() {
		return wrappedDiscoveryAgent.getConfiguration();
	}

	public void setConfiguration(String[] configuration) throws BaseException {
		wrappedDiscoveryAgent.setConfiguration(configuration);
	}

	public IPath[] getClassification() {
		return path_classification;
	}

	public boolean containsClassifier(IPath classifier, boolean exactMatch) {
		// No classification list means no match, and null entries are skipped. The scan runs from
		// the end and returns at the first match.
		if (classificationObjects != null)
			for (int i = classificationObjects.length; --i >= 0;)
				if (classificationObjects[i] != null
						&& ClassificationHelper.containsClassifier(classificationObjects[i], classifier, exactMatch))
					return true;
		return false;
	}

	public Classification[] getClassificationObjects() {
		return classificationObjects;
	}

	/**
	 * Returns the agent behind a registry proxy, or the wrapped agent itself if it is not a proxy.
	 */
	public IDiscoveryAgent getWrappedObject() {
		// Only one level of proxy is removed.
		if (wrappedDiscoveryAgent instanceof Registry.DiscoveryAgentProxy)
			return ((Registry.DiscoveryAgentProxy) wrappedDiscoveryAgent).getDiscoveryAgent();
		return wrappedDiscoveryAgent;
	}
}
