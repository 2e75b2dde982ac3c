/*
 * Operation node of the EIS query tree. After the base constructor runs, it replaces the name and
 * description with operation texts, makes the node selectable and sets its type to OPERATION.
 */
package com.ibm.adapter.eis.wsif.query;

import com.ibm.adapter.framework.api.query.IResultNode.IResultNodeType;
import com.ibm.etools.ctc.binding.eis.EISMessageResource;

/**
 * EisQueryResultOperationNode class 
 *  
 */
public class EisQueryResultOperationNode extends EisQueryResultNode {

	public EisQueryResultOperationNode() {
		super();
		setName(EISMessageResource.instance().getString(
				"EIS_QUERY_OPERATION_NODE_DISPLAY_NAME"));
		setSelectable(true);
		setDescription(EISMessageResource.instance().getString(
		"EIS_QUERY_OPERATION_NODE_DESCRIPTION"));
		setType(IResultNodeType.OPERATION);
	}
	

}
