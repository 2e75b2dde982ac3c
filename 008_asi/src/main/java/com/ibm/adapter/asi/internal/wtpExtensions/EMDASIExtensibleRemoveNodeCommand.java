package com.ibm.adapter.asi.internal.wtpExtensions;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xsd.ui.internal.common.commands.ExtensibleRemoveExtensionNodeCommand;
import org.eclipse.wst.xsd.ui.internal.common.util.XSDCommonUIUtils;
import org.eclipse.wst.xsd.ui.internal.util.XSDDOMHelper;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class handles removing applicable extension points.
 */
public class EMDASIExtensibleRemoveNodeCommand extends
		ExtensibleRemoveExtensionNodeCommand implements EMDASIConstants {

	/** namespace of the schema to use */
	protected String namespace = null;

	/**
	 * parent's parent node. Stores the original parent node
	 * before deletions that can be used during removal if necessary
	 */
	protected org.w3c.dom.Node parentparent;

	/**
	 * Always true as shown, so every element node passed to setNode records its grandparent.
	 */
	protected boolean setParentParentNode = true;

	public EMDASIExtensibleRemoveNodeCommand(String namespace) {
		super(null);
		this.namespace = namespace;
	}

	/**
	 * Overridden to add additional functionality for removing the annotation
	 * application information items and the source item if necessary.
	 */
	@Override
	protected void doCustomizedActions() {
		// Invoke parent first to perform the actions
		super.doCustomizedActions();

		// Determine if the top level schema component still has any other
		// annotations in place
		XSDSchema schema = input.getSchema();
		// The schema-level annotationSet is removed only when no element declaration or type
		// definition still carries appinfo for this namespace.
		boolean otherElements = hasComponentsWithAppInfo(schema);
		if (!otherElements
				&& XSDCommonUIUtils.getInputXSDAnnotation(schema, false) != null) {

			// Get the annotation of the top level schema.
			XSDAnnotation topLevelXSDAnnotation = XSDCommonUIUtils
					.getInputXSDAnnotation(schema, false);

			// Get the application information entries from the annotation
			List appInfos = topLevelXSDAnnotation.getApplicationInformation();

			// Clean up and remove the annotation set DOM element
			boolean found = false;
			// Mirrors the add command's lookup: only the first annotationSet under ASI_NS whose
			// asiNSURI equals this namespace is removed.
			Iterator i = appInfos.iterator();
			while (i.hasNext()) {
				// Only look at the elements for our ASI.
				Element appInfo = (Element) i.next();
				String sourceValue = appInfo.getAttribute(SOURCE_ATTR);
				if (!ASI_NS.equals(sourceValue)) {
					continue;
				}

				// Will only be one under this appinfo
				Element annotationSet = (Element) appInfo
						.getElementsByTagNameNS(ASI_NS, ANNOTATION_SET_ELEMENT)
						.item(0);
				if (annotationSet == null) {
					continue;
				}

				// Get the ASI Namespace URI attribute
				String asiNSURI = annotationSet.getAttribute(ASI_NS_URI_ATTR);

				// Update to reflect detected entry
				found = this.namespace.equals(asiNSURI);
				if (found) {
					// Remove first
					this.removeNode(annotationSet, true);
					break;
				}
			}

			// Refresh app info items
			appInfos = topLevelXSDAnnotation.getApplicationInformation();
			// The list is fetched again because removeNode may have removed the enclosing appinfo
			// as well.
			if (appInfos.isEmpty()) {
				// Remove the entire annotation from the top level since no
				// relevant ASI schema exists for this schema.
				this.removeNode(topLevelXSDAnnotation.getElement(), true);
			}
		}

		// If grandparent needs to be removed, remove it now
		if (parentparent != null) {
			// The grandparent recorded in setNode is removed only if nothing but whitespace
			// remains, and its own parent is left in place.
			if (XSDDOMHelper.hasOnlyWhitespace(parentparent)) {
				this.removeNode(parentparent, false);
			}
		}
	}

	/**
	 * Custom logic to remove (ie, delete), a node from the DOM tree
	 * 
	 * @param node
	 *            to remove
	 * @param removeParentAsWell
	 *            flag to indicate if the parent node should be deleted
	 *            as well. If so, it is only deleted when it contains
	 *            nothing but whitespace.
	 */
	protected void removeNode(org.w3c.dom.Node node, boolean removeParentAsWell) {
		// A node already detached has no parent, so nothing is removed and no error is raised.
		Node parent = node.getParentNode();
		if (parent != null) {
			
			// Remove annotation node
			XSDDOMHelper.removeNodeAndWhitespace(node);
			
			// If the parent is already empty, then go ahead and remove
			// (ie, don't leave cruft around).
			if (removeParentAsWell && XSDDOMHelper.hasOnlyWhitespace(parent)) {
				XSDDOMHelper.removeNodeAndWhitespace(parent);
			}
		}
	}

	/**
	 * Leverage mechanism to track the parentParentNode via this
	 * set mechanism.
	 */
	@Override
	public void setNode(Node node) {
		super.setNode(node);
		// The grandparent is captured before deletion because the removed node's links are gone
		// afterwards.
		if (this.setParentParentNode && node.getNodeType() == Node.ELEMENT_NODE) {
			Node parent = node.getParentNode();
			if (parent != null) {
				parentparent = parent.getParentNode();
			}
		}
	}

	/**
	 * Helper method to determine if the schema element has any sub-elements
	 * that have application information specified. Utilized prior to customized
	 * removal.
	 * 
	 * @param schema
	 *            component to evaluate for ASI annotations
	 * @return true if the schema has application information; false if nothing is found.
	 */
	protected boolean hasComponentsWithAppInfo(XSDSchema schema) {
		// Inspect elements
		boolean found = false;
		// Only top-level element declarations and type definitions are inspected; elements are
		// checked first and types are skipped once a match is found.
		Iterator elementIterator = schema.getElementDeclarations().iterator();
		for (; elementIterator.hasNext();) {
			XSDElementDeclaration element = (XSDElementDeclaration) elementIterator
					.next();
			Collection appInfoCollection = element
					.getComponentsWithApplicationInformation(this.namespace);
			if (!appInfoCollection.isEmpty()) {
				found = true;
				break;
			}
		}
		if (!found) {
			// Inspect the type definitions in this schema
			Iterator typeIterator = schema.getTypeDefinitions().iterator();
			for (; typeIterator.hasNext();) {
				XSDTypeDefinition typeDef = (XSDTypeDefinition) typeIterator
						.next();
				Collection appInfoCollection = typeDef
						.getComponentsWithApplicationInformation(this.namespace);
				if (!appInfoCollection.isEmpty()) {
					found = true;
					break;
				}
			}
		}

		return found;
	}
}
