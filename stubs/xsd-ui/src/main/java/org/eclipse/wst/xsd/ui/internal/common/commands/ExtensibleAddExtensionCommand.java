/*
 * Stand-in for the XSD editor of the Web Tools Platform (org.eclipse.wst.xsd.ui), whose internal
 * extension hooks no registry serves. Written from the callers in com.ibm.adapter.asi.
 */
package org.eclipse.wst.xsd.ui.internal.common.commands;

import org.eclipse.wst.xsd.ui.internal.common.properties.sections.appinfo.SpecificationForExtensionsSchema;
import org.eclipse.wst.xsd.ui.internal.common.util.XSDCommonUIUtils;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Adds an element of an extensions schema to the application information of a schema
 * component's annotation. {@link #execute()} runs {@link #addExtensionNode()} and then the
 * subclass hook {@link #doCustomizedActions()}.
 */
public class ExtensibleAddExtensionCommand {

	private static final String XMLNS = "http://www.w3.org/2000/xmlns/";

	protected String label;
	/** The schema component whose annotation receives the element. */
	protected XSDConcreteComponent component;
	/** The declaration, in the extensions schema, of the element to add. */
	protected XSDElementDeclaration element;
	protected SpecificationForExtensionsSchema extensionsSchemaSpec;
	protected Element appInfo;
	protected Element newElement;

	public ExtensibleAddExtensionCommand(String label) {
		this.label = label;
	}

	public void setInputs(XSDConcreteComponent component, XSDElementDeclaration element) {
		this.component = component;
		this.element = element;
	}

	public void setSchemaProperties(SpecificationForExtensionsSchema spec) {
		this.extensionsSchemaSpec = spec;
	}

	public Element getNewElement() {
		return newElement;
	}

	public void execute() {
		addExtensionNode();
		doCustomizedActions();
	}

	/** Hook run after the element is added. */
	protected void doCustomizedActions() {
	}

	/**
	 * Creates the element in the extensions schema's namespace inside the application
	 * information whose source is that namespace (created if missing).
	 */
	protected void addExtensionNode() {
		String namespace = extensionsSchemaSpec.getNamespaceURI();
		XSDAnnotation annotation = XSDCommonUIUtils.getInputXSDAnnotation(component, true);
		appInfo = null;
		for (int i = 0; i < annotation.getApplicationInformation().size(); i++) {
			Element candidate = annotation.getApplicationInformation().get(i);
			if (namespace.equals(candidate.getAttribute("source"))) {
				appInfo = candidate;
				break;
			}
		}
		if (appInfo == null) {
			appInfo = annotation.createApplicationInformation(null);
			annotation.getElement().appendChild(appInfo);
			annotation.getApplicationInformation().add(appInfo);
		}
		newElement = appInfo.getOwnerDocument().createElementNS(namespace, element.getName());
		String prefix = addToNamespaceTable(component.getSchema().getElement());
		if (prefix != null && prefix.length() > 0)
			newElement.setPrefix(prefix);
		appInfo.appendChild(newElement);
		addSourceAttributeToAppInfo(namespace);
		annotation.updateElement();
	}

	/**
	 * Declares the extensions schema's namespace on the schema element (reusing a prefix already
	 * bound to it) and returns the prefix.
	 */
	protected String addToNamespaceTable(Element schemaElement) {
		String namespace = extensionsSchemaSpec.getNamespaceURI();
		NamedNodeMap attributes = schemaElement.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr) attributes.item(i);
			if (attribute.getName().startsWith("xmlns:") && namespace.equals(attribute.getValue()))
				return attribute.getName().substring(6);
		}
		String prefix = "ext";
		for (int i = 1; schemaElement.hasAttribute("xmlns:" + prefix); i++)
			prefix = "ext" + i;
		schemaElement.setAttributeNS(XMLNS, "xmlns:" + prefix, namespace);
		return prefix;
	}

	/** Sets the source of the application information to the namespace when it has none. */
	protected void addSourceAttributeToAppInfo(String namespace) {
		if (appInfo != null && !appInfo.hasAttribute("source"))
			appInfo.setAttribute("source", namespace);
	}

	/** Takes the added element out again. */
	public void undo() {
		if (newElement != null && newElement.getParentNode() != null)
			newElement.getParentNode().removeChild(newElement);
	}
}
