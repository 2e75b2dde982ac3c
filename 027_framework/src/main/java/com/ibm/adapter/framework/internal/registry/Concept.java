/*
 * A node in a tree of string identifiers whose children sit in a map keyed by identifier, so one
 * node never holds two children with the same identifier; each stored child keeps a back-link to
 * its parent. Paths given to getChildConcept and removeChildConcept are relative: the first
 * segment names a direct child. getPath climbs parents to rebuild the absolute path, and equals
 * compares identifier, parent path and the whole subtree.
 */
package com.ibm.adapter.framework.internal.registry;

import com.ibm.adapter.framework.internal.LogFacility;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class Concept {
	
	public static final String UNCLASSIFIED = "UNCLASSIFIED"; //$NON-NLS-1$

	public String getIdentifier() {
		return identifier;
	}

	private String identifier;
	private Concept parent;

	private Map children = new HashMap();
	
	public Concept (String identifier) {
		this.identifier = identifier;
	}
	
	public Concept[] getChildren() {
		try {
			// A HashMap's values view is never null, so a node without children yields an empty
			// array.
			if(children.values() == null) {
				return null;
			}
			return (Concept[])children.values().toArray(new Concept[0]);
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
	public Concept getChildConcept(IPath concept) {
		try {
			if(concept == null) {
				return null;
			}
			// For a node A with child B holding C, the path B/C returns C, while A/B returns null
			// because A is not its own child.
			String identifier = concept.segment(0);
			Concept child = (Concept)children.get(identifier);
			if(child == null) {
				return null;
			}
			if(concept.segmentCount() == 1) {
				return child;
			}
			else {
				return child.getChildConcept(concept.removeFirstSegments(1));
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
	public void addChildConcept(Concept concept) {	
		try {
			// When a child with the same identifier exists, the incoming concept is not stored;
			// its children are merged, recursively, into the existing one, so adding B holding D
			// beside B holding C leaves one B with C and D.
			Concept child = (Concept)children.get(concept.getIdentifier());
			if(child != null) {
				// the concept is already here
				// move our child concept children into the matching child
				Concept[] children = concept.getChildren();
				// This local array shadows the field and holds the incoming concept's children,
				// not this node's.
				for(int i=children.length; --i>=0;) {
					child.addChildConcept(children[i]);
				}
				
			}
			else {
				this.children.put(concept.getIdentifier(), concept);
				// The back-link is set only here, so a concept merged away in the branch above
				// never gets a parent.
				concept.setParentConcept(this);
			}
		}
		catch(RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
		catch(Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
	}
	public void removeChildConcept(IPath concept) {
		try {
			Concept child = getChildConcept(concept);
			// Removes the found descendant from its actual parent, so a deep path drops a node
			// several levels down along with its subtree.
			if(child != null && child.getParentConcept() != null) {
				child.getParentConcept().removeChildConcept(child.getIdentifier());
			}
		}
		catch(RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
		catch(Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
	}
	private void removeChildConcept(String identifier) {
		try {
			children.remove(identifier);
		}
		catch(RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
		catch(Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
	}
	public IPath getPath() {
		try {
			IPath path = new Path(getIdentifier());
			if(parent != null) {
				// Climbs to the root recursively; C under B under A yields A/B/C.
				path = parent.getPath().append(path);
			}
			return path;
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
	public Concept getParentConcept() {
		return parent;
	}
	private void setParentConcept(Concept parent) {
		this.parent = parent;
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
        
		if ( !(obj instanceof Concept) )
			return false;
        
		Concept tmpConcept = (Concept) obj;
        
//      null check identifier       
        if ( identifier == null ^ tmpConcept.identifier == null )
			return false;
        
		if ( identifier != null && !identifier.equals( tmpConcept.identifier ) )
			return false;
        
//      null check parent
		if ( parent == null ^ tmpConcept.parent == null )
			return false;
        
        // The parent is compared by path instead of equals, since parent equality would compare
        // its children and come back to this node again.
        if ( parent != null && !parent.getPath().equals( tmpConcept.parent.getPath() ) )
			return false;
        
//      null check children
		if ( children == null ^ tmpConcept.children == null )
			return false;
        
		if ( children != null && !children.equals( tmpConcept.children ) )
			return false;
        
        return true;
	}
}
