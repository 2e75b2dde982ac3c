package com.ibm.adapter.typesimport.impl;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Replaces model group references in complex types with the referenced
 * model groups.
 */
public class GroupReferenceInliner {

	public static void inlineModelGroupsInSchema (XSDSchema schema) {
		// Get complex types in the schema
		EList elements = schema.getTypeDefinitions();
		for (Iterator iter = elements.iterator(); iter.hasNext();) {
			XSDTypeDefinition element = (XSDTypeDefinition) iter.next();
			if (!(element instanceof XSDComplexTypeDefinition)) {
				continue;
			}
			XSDComplexTypeDefinition ct = (XSDComplexTypeDefinition) element; 
			// Inline any model groups
			inlineModelGroups(ct);
		}
	}
	
    /**
     * Inlines group references at the top particle and one level inside its model group; nested
     * references are handled by the recursive overload.
     */
    public static void inlineModelGroups(final XSDComplexTypeDefinition xsdComplexTypeDefinition) {
        
        // Only particle content can hold group references
        if (!(xsdComplexTypeDefinition.getContent() instanceof XSDParticle)) {
            return;
        }
        XSDParticle xsdParticle = (XSDParticle) xsdComplexTypeDefinition
                .getContent();
        // A top-level group reference is swapped for a fresh particle, and processing goes on with
        // that replacement.
        if (xsdParticle.getContent() instanceof XSDModelGroupDefinition) {
            XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition) xsdParticle.getContent();
            xsdParticle = inlineModelGroup(groupDef, xsdParticle);
        }
        XSDTerm xsdTerm = xsdParticle.getTerm(); 
        if (xsdTerm instanceof XSDModelGroup) {
	        XSDModelGroup xsdModelGroup = (XSDModelGroup) xsdTerm;
	        // We need to maintain a separate list as we process it
	        ArrayList<XSDParticle> parts = new ArrayList<XSDParticle>();
	        for (Object o : xsdModelGroup.getContents()) {
	        	XSDParticle childParticle = (XSDParticle) o;
	        	// If it is a group reference
	            if (childParticle.getContent() instanceof XSDModelGroupDefinition) {
	                parts.add(childParticle);
	            }
	        }
	        // Process the group references
	        for (XSDParticle aParticle : parts) {
        		inlineModelGroup ((XSDModelGroupDefinition)aParticle.getContent(), 
        			(XSDModelGroup) xsdModelGroup, aParticle);
	        }
        }
    }

	/**
	 * Replace the reference to the model group definition with the model group
	 * itself.
	 * 
	 * @param groupDef
	 *            XSDModelGroupDefinition
	 * @param xsdModelGroup
	 *            XSDModelGroup
	 * @param childParticle
	 *            XSDParticle
	 */
	public static void inlineModelGroup(XSDModelGroupDefinition groupDef,
			XSDModelGroup xsdModelGroup, XSDParticle childParticle) {
		if (groupDef == null || xsdModelGroup == null)
			return;
		// Get the targeted model group
		XSDModelGroupDefinition resolvedGroupDef = groupDef
				.getResolvedModelGroupDefinition();
		// The resolved definition is removed below once no other reference to the same
		// named group is left.
		XSDModelGroup mg = (XSDModelGroup) resolvedGroupDef.getModelGroup()
				.cloneConcreteComponent(true, false);
		EList<XSDParticle> list = xsdModelGroup.getContents();
		int index = list.indexOf(childParticle);
		// Remove existing reference particle
		list.remove(index);
		// The compositor is taken from the reference's term, which resolves to the group's model
		// group, not from the group definition itself.
		XSDCompositor compositor = ((XSDModelGroup) childParticle.getTerm())
				.getCompositor();
		boolean addParts = true;
		// If combining a sequence with a choice(or vice versa),
		// or if the reference has occurrence bounds, preserve the containment
		if (compositor.getValue() != xsdModelGroup.getCompositor()
				.getValue() || childParticle.getMinOccurs() != 1
				|| childParticle.getMaxOccurs() != 1) {
			XSDParticle particle = XSDFactory.eINSTANCE
					.createXSDParticle();
			particle.setContent(mg);
			if (childParticle.isSetMinOccurs())
				particle.setMinOccurs(childParticle.getMinOccurs());
			if (childParticle.isSetMaxOccurs())
				particle.setMaxOccurs(childParticle.getMaxOccurs());
			list.add(index, particle);
			addParts = false;
		}
		EList<XSDParticle> pList = mg.getContents(); 
		XSDParticle[] newParts = pList.toArray(new XSDParticle[pList.size()]);
		// Append new parts
		// We need to maintain a separate list while we process
		// group references as they are processed.
		ArrayList<XSDParticle> childGroupRefs = new ArrayList<XSDParticle>();
		// Each add at an increasing index keeps the original order: with index 2 and parts A, B,
		// the children end up at positions 2 and 3.
		for (int i = 0; i < newParts.length; i++) {
			if (addParts) {
				list.add(index, newParts[i]);
			}
			// Nested references are recorded even when the group is wrapped, because they still
			// have to be inlined inside the wrapped group.
			if (newParts[i].getContent() instanceof XSDModelGroupDefinition) {
				childGroupRefs.add (newParts[i]);
			}
			index++;
		}
		if (!isReferenced(resolvedGroupDef.getSchema(), resolvedGroupDef))
			EcoreUtil.remove(resolvedGroupDef); 
		// Process the group references
		if (!childGroupRefs.isEmpty()) {
			for (XSDParticle aParticle : childGroupRefs) {
				// Recursion ends only when no nested references are left; a group that refers back
				// to itself would never stop.
				inlineModelGroup (
					(XSDModelGroupDefinition)aParticle.getContent(), 
					(XSDModelGroup) aParticle.getContainer(),
					aParticle);
			}
		}
	}



	/**
	 * Replace the reference to the model group definition with the model group
	 * itself.
	 * 
	 * @param groupDef
	 *            XSDModelGroupDefinition
	 * @param xsdParticle
	 *            XSDParticle
	 */
	public static XSDParticle inlineModelGroup(XSDModelGroupDefinition groupDef,
			XSDParticle xsdParticle) {
		// Returns null when groupDef is null, and the caller then calls getTerm on that result.
		if (groupDef == null)
			return null;
		groupDef = groupDef.getResolvedModelGroupDefinition();
		XSDModelGroup mg = (XSDModelGroup) groupDef.getModelGroup()
				.cloneConcreteComponent(true, false);
		XSDParticle newParticle = XSDFactory.eINSTANCE
				.createXSDParticle();
		newParticle.setContent(mg);
		if (xsdParticle.isSetMinOccurs())
			newParticle.setMinOccurs(xsdParticle.getMinOccurs());
		if (xsdParticle.isSetMaxOccurs())
			newParticle.setMaxOccurs(xsdParticle.getMaxOccurs());
		// The old particle is replaced in its container, so the caller must use the returned
		// particle from then on.
		EcoreUtil.replace(xsdParticle, newParticle);
		if (!isReferenced(groupDef.getSchema(), groupDef))
			EcoreUtil.remove(groupDef); 
		return newParticle;
	}

	private static boolean isReferenced(XSDSchema schema, XSDModelGroupDefinition groupDef) {
		if (schema == null)
			return false;
		for (Iterator<?> it = schema.eAllContents(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof XSDModelGroupDefinition
					&& ((XSDModelGroupDefinition) o).isModelGroupDefinitionReference()
					&& ((XSDModelGroupDefinition) o).getResolvedModelGroupDefinition() == groupDef) {
				return true;
			}
		}
		return false;
	}
	
	
}
