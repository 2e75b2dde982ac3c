package com.ibm.adapter.framework.classification;

import com.ibm.adapter.framework.internal.LogFacility;

import org.eclipse.core.runtime.IPath;

public class Classification {
	/**
	 * Shared sentinel whose single top concept is named by Concept.UNCLASSIFIED; getPath falls
	 * back to it when this concept is null.
	 */
	public static final Classification UNCLASSIFIED = new Classification(
			new Concept(Concept.UNCLASSIFIED));
	private Concept concept;

	/**
	 * Creates a new Classification object that is NOT unclassified.
	 * 
	 * @param concept
	 *            Top-most concept of the new classification object
	 */
	public Classification(Concept concept) {
		this.concept = concept;
	}

	/**
	 * @return Top-most level of the concept
	 */
	public Concept getConcept() {
		return this.concept;
	}

	/**
	 * @param conceptPath
	 *            Concept path to look for within this classification.
	 * @return true if the concept path is available within this concept; false
	 *         if it is not available within this concept
	 */
	public boolean containsConcept(IPath conceptPath) {
		// Every failure path, including a thrown error, ends as false, so callers cannot tell a
		// miss from an exception.
		boolean retValue = false;

		try {
			if (null != conceptPath && conceptPath.segmentCount() > 0) {
				String identifier = conceptPath.segment(0);
				// The first segment must match this top concept exactly, case included; a longer
				// path is then resolved through the child concepts.
				if (identifier.equals(concept.getIdentifier())) {
					// Current concept matches the first segment in the concept
					// path
					if (conceptPath.segmentCount() == 1) {
						retValue = true; // Only one segment passed in, so
											// current concept is the one we
											// need
					} else {
						IPath childPath = conceptPath
								.removeFirstSegments(1);
						// Peel off the first segment and look for matching
						// child concept
						Concept childConcept = concept
								.getChildConcept(childPath);
						retValue = (null != childConcept);
					}
				}
			}
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			retValue = false;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			retValue = false;
		}

		return retValue;
	}

	/**
	 * @return path to the highest-level Concept in this Classification
	 */
	public IPath getPath() {
		// Returns null rather than throwing when building the path fails, so callers must check
		// for null.
		IPath path = null;

		try {
			if (null != concept) {
				path = concept.getPath();
			} else {
				path = UNCLASSIFIED.getPath();
			}
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			path = null;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			path = null;
		}

		return path;
	}
	
	/**
	 * Determine if other Classification object is equal to this classification
	 * object.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// A null object can never equal anything.
		if (obj == null)
			return false;
		
		// A object always equals itself.
		if (this == obj)
			return true;
		
		// If not the same type they cannot be equal.
		if (!(obj instanceof Classification))
			return false;
		
		// Equality compares only the top concepts; two null concepts are equal, and one null
		// against one non-null is not.
		Classification tmpClass = (Classification) obj;
		
		// Compare Identifiers
		if (!(concept == null ^ tmpClass.concept == null)) {
			if (concept != null) {
				if (!concept.equals(tmpClass.concept))
					return false;
			}			
		} else {
			return false;
		}
		
		return true;
	}
}
