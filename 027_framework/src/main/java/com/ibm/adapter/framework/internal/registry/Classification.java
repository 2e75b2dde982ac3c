/*
 * Wraps the root Concept of one classification tree and answers path queries against it. Paths
 * given here are absolute: their first segment must name the root, and any further segments are
 * resolved below it through Concept.getChildConcept. For a tree A with child B with child C,
 * containsConcept and getChildConcept succeed for A, A/B and A/B/C but fail for B or A/X.
 */
package com.ibm.adapter.framework.internal.registry;

import com.ibm.adapter.framework.internal.LogFacility;

import org.eclipse.core.runtime.IPath;

public class Classification {
	
	/**
	 * Shared tree holding just the UNCLASSIFIED concept; getPath falls back to it when an instance
	 * has no concept.
	 */
	public static final Classification UNCLASSIFIED =
					new Classification(new Concept(Concept.UNCLASSIFIED));

	private Concept concept;
	
	public Classification(Concept concept) {
		this.concept = concept;
	}
	
	public Concept getConcept() {
		return concept;
	}
	
	public boolean containsConcept(IPath conceptPath) {
		try {
			if(conceptPath == null) {
				return false;
			}
			if(conceptPath.segmentCount() <= 0) {
				return false;
			}
			
			// Any runtime error here, such as a null root concept, is logged and answered with
			// false rather than thrown.
			String identifier = conceptPath.segment(0);
			if(!identifier.equals(concept.getIdentifier())) {
				return false;
			}
			else if(conceptPath.segmentCount() == 1) {
				return true;
			}
			else {
				IPath childPath = conceptPath.removeFirstSegments(1);
				Concept childConcept = concept.getChildConcept(childPath);
				if(childConcept == null) {
					return false;
				}
				else {
					return true;
				}
			}
		}
		catch(RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			return false;
		}
		catch(Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			return false;
		}
	}
	
	public IPath getPath() {
		try {
			if(concept != null) {
				return concept.getPath();
			}
			else {
				// UNCLASSIFIED is built with a concept, so this fallback does not recurse any
				// further.
				return UNCLASSIFIED.getPath();
			}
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
	
	/* (non-Javadoc)
 * Honor Java equals default contract
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals( Object obj )
	{
		if ( obj == null )
			return false;
        
		if (this == obj)
			return true;
        
		if ( !(obj instanceof Classification) )
			return false;
        
		// Two classifications are equal when both lack a concept or their root concepts are equal
		// under Concept.equals.
		Classification tmpClass = (Classification) obj;
        
//        null check concept
		if ( concept == null ^ tmpClass.concept == null )
			return false;
        
        if ( concept != null && !concept.equals( tmpClass.concept ) )
			return false;
	        
        return true;
	}
	
	public Concept getChildConcept(IPath concept){
		try {
			if(concept == null) {
				return null;
			}
			String identifier = concept.segment(0);
			if(!getConcept().getIdentifier().equals(identifier)) {
				return null;
			}
			else if(concept.segmentCount() == 1) {
				return getConcept();
			}
			else {
				return getConcept().getChildConcept(concept.removeFirstSegments(1));
			}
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
}
