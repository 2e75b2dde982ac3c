/*
 * Adapts an IBuildConfiguration for the registry: name, description, display name and the three
 * factory methods pass straight through to the wrapped configuration, and classification is added
 * on top. The constructor keeps the raw path array and builds from it, once, a parallel array of
 * Classification trees through ClassificationHelper. containsClassifier then asks
 * ClassificationHelper whether the given path matches any of those trees.
 */
package com.ibm.adapter.framework.internal.registry;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.internal.build.registry.BuildConfiguration;
import com.ibm.adapter.framework.internal.build.registry.IBuildConfiguration;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;

class BuildConfigurationRegObject extends BuildConfiguration implements
		IClassifiedObject {

	private IBuildConfiguration wrappedConfiguration;
	private IPath[] path_classification;
	private Classification[] classificationObjects;
	
	BuildConfigurationRegObject (
					IBuildConfiguration configuration,
					IPath[] classifications	
	) {
		wrappedConfiguration = configuration;
		path_classification = classifications;
		// The trees are new objects, so later edits to the caller's path array show up in
		// getClassification but not in containsClassifier; a null array leaves
		// classificationObjects null.
		classificationObjects = ClassificationHelper.createClassification(classifications);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.internal.build.registry.IBuildConfiguration#getDescription()
	 */
	public String getDescription() {
		return wrappedConfiguration.getDescription();
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.internal.build.registry.IBuildConfiguration#getDisplayName()
	 */
	public String getDisplayName() {
		return wrappedConfiguration.getDisplayName();
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.internal.build.registry.IBuildConfiguration#getName()
	 */
	public QName getName() {
		return wrappedConfiguration.getName();
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.internal.registry.IClassifiedObject#getClassification()
	 */
	public IPath[] getClassification() {
		return path_classification;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.internal.registry.IClassifiedObject#containsClassifier(org.eclipse.core.runtime.IPath, boolean)
	 */
	public boolean containsClassifier(IPath classifier, boolean exactMatch) {
		if(classificationObjects != null) {
			// Counts down from the last tree; the order does not change the answer, since a match
			// in any tree returns true.
			for (int j = classificationObjects.length; --j >= 0;) {
				// An entry is null when its path was null or could not be turned into a tree.
				if (classificationObjects[j] != null) {
					if (ClassificationHelper.containsClassifier(
							classificationObjects[j], classifier, exactMatch)) {
						return true;
					}
				}
			}
			return false;
		}
		else {
			return false;
		}
	}
	
	public Classification[] getClassificationObjects() {
		return classificationObjects;
	}
	
	public IBuildAgent createBuildAgent() {
		return wrappedConfiguration.createBuildAgent();
	}
	
	public IDiscoveryAgent createDiscoveryAgent() {
		return wrappedConfiguration.createDiscoveryAgent();
	}
	
	public IResourceWriter createResourceWriter() {
		return wrappedConfiguration.createResourceWriter();
	}
	
	public IBuildConfiguration getWrappedObject() {
		return wrappedConfiguration;
	}
}
