/*
 * Adapts an IConfiguration for the registry: name, description, display name and both factory
 * methods pass through to the wrapped configuration. It also keeps the raw classification paths
 * and, built once in the constructor, one Classification tree per path; containsClassifier reports
 * a match when any tree matches through ClassificationHelper.
 */
package com.ibm.adapter.framework.internal.registry;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.framework.registry.IConfiguration;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;

class ConfigurationRegObject extends Configuration implements IClassifiedObject {
	
	private IConfiguration wrappedConfiguration;
	private IPath[] path_classification;
	private Classification[] classificationObjects;

	ConfigurationRegObject (
		IConfiguration configuration,
		IPath[] classifications
	) {
		wrappedConfiguration = configuration;
		// getClassification hands back this same array, while the trees built next are new
		// objects, so later edits to the array do not reach containsClassifier.
		path_classification = classifications;
        // in case there are multiple classifications
		classificationObjects = ClassificationHelper.createClassification(classifications);
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.registry.Configuration#getDescription()
	 */
	public String getDescription() {
		return wrappedConfiguration.getDescription();
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.registry.Configuration#getDisplayName()
	 */
	public String getDisplayName() {
		return wrappedConfiguration.getDisplayName();
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.registry.Configuration#getName()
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
			// Null entries stand for null or unbuildable paths and are skipped; any match ends the
			// loop with true, so the scan order does not matter.
			for (int j = classificationObjects.length; --j >= 0;) {
				if (classificationObjects[j] != null) {
					if (ClassificationHelper.containsClassifier(
							classificationObjects[j], classifier, exactMatch)) {
						return true;
					}
				}
			}
			// With no tree matching, or an empty array, the answer is false.
			return false;
		}
		else {
			return false;
		}
        
	}
 
	public Classification[] getClassificationObjects() {
		return classificationObjects;
	}

	public IDiscoveryAgent createDiscoveryAgent() {
		return wrappedConfiguration.createDiscoveryAgent();
	}

	public IResourceWriter createResourceWriter() {
		return wrappedConfiguration.createResourceWriter();
	}

	public IConfiguration getWrappedObject() {
		return wrappedConfiguration;
	}

}
