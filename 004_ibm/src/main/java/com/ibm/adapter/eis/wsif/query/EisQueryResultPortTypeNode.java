/*
 * Port type node of the EIS query tree. It replaces the base name and description with port type
 * texts, makes the node selectable and sets its type to OBJECT; operation nodes are attached
 * beneath it.
 */
package com.ibm.adapter.eis.wsif.query;

import com.ibm.adapter.framework.api.query.IResultNode.IResultNodeType;
import com.ibm.etools.ctc.binding.eis.EISMessageResource;

/**
 * EisQueryResultPortTypeNode class 
 *  
 */
public class EisQueryResultPortTypeNode extends EisQueryResultNode {

	public EisQueryResultPortTypeNode() {
		super();
		setName(EISMessageResource.instance().getString(
				"EIS_QUERY_PORT_TYPE_NODE_DISPLAY_NAME"));
		setSelectable(true);
		setDescription(EISMessageResource.instance().getString(
		"EIS_QUERY_PORT_TYPE_NODE_DESCRIPTION"));
		setType(IResultNodeType.OBJECT);
	}
	

}
