/*
 * Node type for every entry in the C search tree, marked as an OBJECT node on creation;
 * CSearchTree sets its name, data and whether it can be selected.
 */
package com.ibm.adapter.c;

import com.ibm.adapter.framework.api.query.IResultNode.IResultNodeType;
import com.ibm.adapter.framework.spi.query.BaseResultNode;

public class CQueryResultNode extends BaseResultNode {

	public static final String copyright =
		"Licensed Material - Property of Northwind Systems\n com.ibm.adapter.c\n"
			+ "(C) Copyright Northwind Systems 2004 - All Rights Reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract "
			+ "with Northwind Systems.";
	
	public CQueryResultNode() {
		super();
		setType(IResultNodeType.OBJECT);
	}

}
