/*
 * Stand-in for the XSD editor of the Web Tools Platform (org.eclipse.wst.xsd.ui), whose internal
 * extension hooks no registry serves. Written from the callers in com.ibm.adapter.asi.
 */
package org.eclipse.wst.xsd.ui.internal.common.commands;

import org.eclipse.wst.xsd.ui.internal.util.XSDDOMHelper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Node;

/**
 * Removes an extension element from the annotation of a schema component. {@link #execute()}
 * removes the node and then runs the subclass hook {@link #doCustomizedActions()}.
 */
public class ExtensibleRemoveExtensionNodeCommand {

	protected String label;
	/** The schema component whose annotation holds the node. */
	protected XSDConcreteComponent input;
	protected Node node;

	public ExtensibleRemoveExtensionNodeCommand(String label) {
		this.label = label;
	}

	public void setInput(XSDConcreteComponent input) {
		this.input = input;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public void execute() {
		if (node != null && node.getParentNode() != null)
			XSDDOMHelper.removeNodeAndWhitespace(node);
		doCustomizedActions();
	}

	/** Hook run after the node is removed. */
	protected void doCustomizedActions() {
	}
}
