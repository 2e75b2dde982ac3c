package com.ibm.adapter.framework.classification;

import com.ibm.adapter.framework.internal.LogFacility;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * A node in a concept tree; children are keyed by identifier, so siblings never share an
 * identifier.
 */
public class Concept {
	public static final String UNCLASSIFIED = "UNCLASSIFIED";

	private String identifier;

	private Concept parent;

	/**
	 * Holds identifier-to-Concept entries only; getChildConcept and addChildConcept cast values to
	 * Concept.
	 */
	private Map children = new HashMap();

	public String getIdentifier() {
		return identifier;
	}

	public Concept(String identifier) {
		this.identifier = identifier;
	}

	public Concept[] getChildren() {
		Concept[] retValue = null;

		try {
			// values() of a HashMap is never null, so this returns an empty array when there are
			// no children.
			if (children.values() == null) {
				retValue = null;
			} else {
				retValue = (Concept[]) children.values().toArray(new Concept[0]);
			}
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			retValue = null;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			retValue = null;
		}

		return retValue;
	}

	/**
	 * Locate a child Concept from this Concept that has a concept tree that
	 * exactly matches the provided path.
	 * 
	 * @param concept
	 *            Concept path to look for within the child concepts.
	 * @return Concept that matches the provided concept path, null if this
	 *         concept cannot locate a match.
	 */
	public Concept getChildConcept(IPath concept) {
		Concept retValue = null;

		try {
			if (concept == null) {
				retValue = null;
			} else {
				// An empty path gives a null first segment here, which finds no child, so the
				// result is null.
				String identifier = concept.segment(0);
				Concept child = (Concept) children.get(identifier);
				if (child == null) {
					retValue = null;
				} else {
					if (concept.segmentCount() == 1) {
						retValue = child;
					} else {
						retValue = child
								.getChildConcept(concept.removeFirstSegments(1));
					}
				}
			}
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			retValue = null;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			retValue = null;
		}

		return retValue;
	}

	/**
	 * Adds a child to this Concept.
	 * 
	 * @param concept
	 *            New child Concept to add to this Concept.
	 */
	public void addChildConcept(Concept concept) {
		try {
			// A null argument throws here and is only logged, so the call does nothing.
			Concept child = (Concept) children.get(concept.getIdentifier());

			if (null != child) {
				/*
				 * There is already a concept child with the same identifier.
				 * Build a "merged" representation by taking the child of
				 * concept and adding them to the existing child of this
				 * concept.
				 */
				Concept[] children = concept.getChildren();
				for (int i = children.length; --i >= 0;) {
					child.addChildConcept(children[i]);
				}
			} else {
				// No child with the same identifier. Just add the concept as-is
				children.put(concept.getIdentifier(), concept);
				// The parent link is what getPath and removeChildConcept(IPath) follow, so it must
				// be set whenever a child is stored.
				concept.setParentConcept(this);
			}
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
		}
	}

	/**
	 * Removes a child Concept from this Concept.
	 * 
	 * @param concept
	 *            Concept path of the Concept to remove from this Concept's
	 *            children.
	 */
	public void removeChildConcept(IPath concept) {
		try {
			Concept child = getChildConcept(concept);

			if (null != child) {
				if (null != child.getParentConcept()) {
					child.getParentConcept().removeChildConcept(
							child.getIdentifier());
				}
			}
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
		}
	}

	/**
	 * Removes a named child Concept from this Concept's list of children.
	 * 
	 * @param identifier
	 *            Identifier of the child Concept to remove
	 */
	private void removeChildConcept(String identifier) {
		try {
			children.remove(identifier);
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
		}
	}

	/**
	 * Builds the path from the root down by recursing through parents; the root concept gives a
	 * single-segment path.
	 */
	public IPath getPath() {
		IPath path = null;
		try {
			path = new Path(getIdentifier());

			if (parent != null) {
				path = parent.getPath().append(path);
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
	 * Gets the Concept that is the parent of this Concept.
	 * 
	 * @return Parent Concept or null if this is the Top-most level.
	 */
	public Concept getParentConcept() {
		return parent;
	}

	/**
	 * Sets the parent Concept of this Concept.
	 * 
	 * @param parent
	 *            New parent Concept of this Concept.
	 */
	private void setParentConcept(Concept parent) {
		this.parent = parent;
	}
	
	/**
	 * Determine if other Concept object is equal to this object.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// A null object can never equal anything.
		if (obj == null)
			return false;
		
		// An object always equals itself.
		if (this == obj)
			return true;
		
		// If not the same type they cannot be equal.
		if (!(obj instanceof Concept))
			return false;
		
		Concept tmpConcept = (Concept) obj;
		
		// Compare Concept identifier
		if (!(identifier == null ^ tmpConcept.identifier == null)) {
			if (identifier != null) {
				if (!identifier.equals(tmpConcept.identifier))
					return false;
			}			
		} else {
			return false;
		}
		
		// Compare Concept parent
		if (!(parent == null ^ tmpConcept.parent == null)) {
			if (parent != null) {
				IPath parentPath = parent.getPath();
				IPath tmpParentPath = tmpConcept.parent.getPath();
				if (parentPath == null ? tmpParentPath != null : !parentPath.equals(tmpParentPath))
					return false;
			}			
		} else {
			return false;
		}
		
		// Compare Concept children
		if (!(children == null ^ tmpConcept.children == null)) {
			if (children != null) {
				if (!children.equals(tmpConcept.children))
					return false;
			}			
		} else {
			return false;
		}
		
		return true;
	}
}
