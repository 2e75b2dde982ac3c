package com.ibm.adapter.asi.internal.wtpExtensions;

import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xsd.ui.internal.common.commands.ExtensibleAddExtensionCommand;
import org.eclipse.wst.xsd.ui.internal.common.util.XSDCommonUIUtils;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class handles supplying the correct namespace URI and prefix for the
 * application specific annotations.
 * 
 */
public class EMDASIExtensibleAddExtensionCommand extends
		ExtensibleAddExtensionCommand implements EMDASIConstants {

	/**
	 * Namespace URI
	 */
	protected String namespace = null;

	/**
	 * Desired prefix
	 **/
	protected String prefix = null;

	/**
	 * The prefix is derived once here, so the namespace must be non-null or the constructor
	 * throws.
	 */
	public EMDASIExtensibleAddExtensionCommand(String namespace) {
		super(null);
		this.namespace = namespace;
		this.prefix = this.calculatePrefixFromNamespace(namespace);
	}

	/**
	 * Calculate the prefix based on the namespace value
	 * 
	 * @param namespace
	 *            to calculate the prefix
	 * @return the calculated prefix
	 */
	protected String calculatePrefixFromNamespace(String namespace) {
		// Use the part after the last slash, or the whole namespace if there
		// is none
		int pos = namespace.lastIndexOf("/");
		return namespace.substring(pos + 1);
	}

	/**
	 * Supplies the prefix for the namespace table.
	 * <p/>
	 * Conflicts are not checked; the user must resolve these by other means,
	 * such as editing the DOM directly.
	 */
	protected String addToNamespaceTable(Element schemaElement) {
		// Our prefix is expected to be unique, so it is returned as is.
		return prefix;
	}

	/**
	 * Override to supply our namespace prefix and namespace value
	 */
	@Override
	protected void doCustomizedActions() {
		// Invoke parent to perform the actions
		super.doCustomizedActions();

		// Get the top level schema from the component.
		XSDSchema schema = component.getSchema();

		// Get the annotation for the top level schema, creating one if one
		// does not already exist.
		XSDAnnotation topLevelXSDAnnotation = XSDCommonUIUtils
				.getInputXSDAnnotation(schema, true);

		// Get the application information entries from the annotation
		List appInfos = topLevelXSDAnnotation.getApplicationInformation();

		// Check to see if an entry exists for this namespace.
		boolean found = false;
		// Scans only appinfos whose source is ASI_NS and stops at the first annotationSet naming
		// this namespace, so each namespace is declared at most once on the schema.
		Iterator i = appInfos.iterator();
		while (i.hasNext()) {
			// Only look at the elements for our ASI, and stop once one
			// refers to this namespace.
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
				break;
			}
		}

		// Add a new entry if not found, otherwise it is already part of the
		// schema
		if (!found) {
			// Component does not have an entry for this schema so add one.
			Element appInfoDefn = topLevelXSDAnnotation
					.createApplicationInformation(null);
			// The element is attached to the DOM and also added to the model list so both stay
			// consistent.
			topLevelXSDAnnotation.getElement().appendChild(appInfoDefn);
			appInfos.add(appInfoDefn);
			appInfoDefn.setAttribute(SOURCE_ATTR, ASI_NS);

			// Now add the default sub-element
			Element annotationSet = appInfoDefn.getOwnerDocument()
					.createElementNS(ASI_NS, ANNOTATION_SET_ELEMENT);
			// The xmlns:asi declaration is placed on the element itself so the asi prefix resolves
			// wherever it is serialized.
			annotationSet.setAttribute(NS_ATTR + ASI_PREFIX, ASI_NS);
			annotationSet.setAttribute(ASI_NS_URI_ATTR, this.namespace);
			annotationSet.setPrefix(ASI_PREFIX);

			// Now add it
			appInfoDefn.appendChild(annotationSet);
		}
	}

	/**
	 * Adds the extension element under the application information entry
	 * whose source is our namespace, using our prefix.
	 */
	protected void addExtensionNode() {
		// Find or create the application information entry for our namespace
		XSDAnnotation xsdAnnotation = XSDCommonUIUtils.getInputXSDAnnotation(
				this.component, true);
		// Unlike doCustomizedActions, entries here are matched by source equal to the ASI
		// namespace itself, not ASI_NS.
		List appInfos = xsdAnnotation.getApplicationInformation();

		Element foundAppInfo = null;
		Iterator i = appInfos.iterator();
		while (i.hasNext()) {
			Element ele = (Element) i.next();
			String sourceValue = ele.getAttribute(SOURCE_ATTR);
			if (this.namespace.equals(sourceValue)) {
				foundAppInfo = ele;
				break;
			}
		}

		// Created without a source; addSourceAttributeToAppInfo below sets it after the new
		// element is appended.
		if (foundAppInfo == null) {
			foundAppInfo = xsdAnnotation.createApplicationInformation(null);

			xsdAnnotation.getElement().appendChild(foundAppInfo);
			appInfos.add(foundAppInfo);
		}

		this.appInfo = foundAppInfo;
		Document doc = this.appInfo.getOwnerDocument();
		this.newElement = doc.createElementNS(this.extensionsSchemaSpec
				.getNamespaceURI(), this.element.getName());
		// The element is created in the spec's namespace but given this command's prefix, which
		// the xmlns attribute below binds to this namespace.
		this.newElement.setPrefix(this.prefix);
		this.appInfo.appendChild(newElement);
		this.addSourceAttributeToAppInfo(this.namespace);

		// Add the namespace to the element we just added, and XSDAnnotation will
		// notify
		// its listeners that something has changed - adding a namespace
		final String xmlnsColon = "xmlns:"; //$NON-NLS-1$
		String attributeName = xmlnsColon + this.prefix;
		this.newElement.setAttribute(attributeName, namespace);
		// Tells the annotation's listeners that the DOM changed after the namespace declaration
		// was added.
		xsdAnnotation.updateElement();
	}
	
	/**
	 * Override to ensure the resources are properly coordinated
	 */
	@Override
	public void undo() {

		// Invoke parent undo
		super.undo();
		
		// Now perform the undo on the resource
		Element element = this.component.getElement();
		// The structured model's undo is only reachable when the component element is an IDOMNode;
		// otherwise only the parent undo runs.
		if (element instanceof IDOMNode) {
			IDOMNode domNode = (IDOMNode) element;
			domNode.getModel().getUndoManager().undo();
		}
	}
}
