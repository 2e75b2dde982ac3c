/*
 * Stand-in for the XSD editor of the Web Tools Platform (org.eclipse.wst.xsd.ui), whose internal
 * extension hooks no registry serves. Written from the callers in com.ibm.adapter.asi.
 */
package org.eclipse.wst.xsd.ui.internal.util;

import org.w3c.dom.Node;

public class XSDDOMHelper {

	/** True when the node has no children other than whitespace-only text. */
	public static boolean hasOnlyWhitespace(Node node) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() != Node.TEXT_NODE || child.getNodeValue().trim().length() > 0)
				return false;
		}
		return true;
	}

	/** Removes the node and the whitespace-only text just before it (its indentation). */
	public static void removeNodeAndWhitespace(Node node) {
		Node parent = node.getParentNode();
		if (parent == null)
			return;
		Node previous = node.getPreviousSibling();
		if (previous != null && previous.getNodeType() == Node.TEXT_NODE
				&& previous.getNodeValue().trim().length() == 0)
			parent.removeChild(previous);
		parent.removeChild(node);
	}
}
