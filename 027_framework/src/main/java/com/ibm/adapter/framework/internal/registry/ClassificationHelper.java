/*
 * Builds Classification trees from paths and tests a path against one tree. Each path becomes a
 * single chain of concepts, one per segment, wrapped in a Classification whose root is the first
 * segment. containsClassifier has an exact mode, where the path must end at a concept with no
 * children, and a non-exact mode, where any path from the root into the tree counts.
 */
package com.ibm.adapter.framework.internal.registry;

import com.ibm.adapter.framework.internal.LogFacility;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ClassificationHelper {
	
	public static final IPath UNCLASSIFIED = new Path(Concept.UNCLASSIFIED);
	public static final IPath[] UNCLASSIFIED_PATH = new IPath[] {UNCLASSIFIED};
	
	public static Classification createClassification(IPath classification) {
		try {
			if(classification == null) {
				return null;
			}
			IPath currentPath = classification;
			Concept currentConcept = null;
			// Walks from the last segment back to the second, wrapping each new concept around the
			// previous one; for A/B/C it makes C, then B holding C, and stops with currentPath at
			// A.
			for(;currentPath.segmentCount()>1;currentPath=currentPath.removeLastSegments(1)) {
				String identifier = currentPath.lastSegment();
				if(currentConcept == null) {
					currentConcept = new Concept(identifier);
				}
				else {
					Concept childConcept = currentConcept;
					currentConcept = new Concept(identifier);
					currentConcept.addChildConcept(childConcept);
				}
			}
			// The first segment becomes the root; a one-segment path yields a root with no
			// children.
			Concept topLevelConcept = new Concept(currentPath.lastSegment());
			if(currentConcept != null) {
				topLevelConcept.addChildConcept(currentConcept);
			}
            
			return new Classification(topLevelConcept);
		}
		catch(RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			return null;
		}
		catch(Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			return null;
		}
	}
	
	public static Classification[] createClassification(IPath[] classifications) {
		try {
			if(classifications == null) {
				return null;
			}
			Classification[] c = new Classification[classifications.length];
			// A null or failing path leaves null at its own index, so the result lines up with the
			// input.
			for (int i=classifications.length; --i>=0;) {
				IPath currentPath = classifications[i];
				Classification result = createClassification(currentPath);
				c[i]=result;
			}
			return c;
		}
		catch(RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			return null;
		}
		catch(Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			return null;
		}
	}
	
	public static boolean containsClassifier(Classification classificationObject, 
			IPath classifier, 
			boolean exactMatch) {
		if (classifier == null) classifier = UNCLASSIFIED;
		if (classificationObject != null) {
			// For a chain A/B/C, the path A/B fails in exact mode because B still has child C, but
			// passes in non-exact mode.
			if (exactMatch) {
				Concept concept = classificationObject.getChildConcept(classifier);

				if(concept != null) {
					// An exact match requires the path to end at a leaf concept.
					if(concept.getChildren() == null || concept.getChildren().length == 0) 
	    			return true;
				}
			}
			else {
				if(classificationObject.containsConcept(classifier)) {
					return true;
				}
			}
		}
		return false;
	}
}
