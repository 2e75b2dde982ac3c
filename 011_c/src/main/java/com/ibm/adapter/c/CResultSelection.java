/*
 * Selection that holds at most one result node, which matches CDiscoveryAgent.performImport, since
 * that method imports only when exactly one node is selected.
 */
package com.ibm.adapter.c;

import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.spi.query.BaseResultNodeSelection;

public class CResultSelection extends BaseResultNodeSelection {

	public static final String copyright =
		"Licensed Material - Property of Northwind Systems\n com.ibm.adapter.c\n"
			+ "(C) Copyright Northwind Systems 2005 - All Rights Reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract "
			+ "with Northwind Systems.";
	
	/**
	 * Refuses every addition once the selection holds a node, even the same node again; an empty
	 * selection accepts any node.
	 */
	protected boolean  acceptAddition(IResultNode node) {
		if (internalSelection.size() > 0) {
			// only one node can be in the selection
			return false;
		}
		return true;  // the object can be added.
	}
}
