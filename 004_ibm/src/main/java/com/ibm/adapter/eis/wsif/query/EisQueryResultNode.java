/*
 * Base result node for the EIS query tree. It takes its name and description from message
 * resources and is not selectable; the port type and operation subclasses override all three
 * settings.
 */
package com.ibm.adapter.eis.wsif.query;

import com.ibm.adapter.framework.spi.query.BaseResultNode;
import com.ibm.etools.ctc.binding.eis.EISMessageResource;

/**
 * EisQueryResultNode class. 
 * 
 * 
 */
public class EisQueryResultNode extends BaseResultNode {

	
	
	/**
	 * Default constructor.
	 *  
	 */
	public EisQueryResultNode() {
		setName(EISMessageResource.instance().getString("EIS_QUERY_ROOT_NODE_DISPLAY_NAME"));
		setSelectable(false);
	    setDescription(EISMessageResource.instance().getString("EIS_QUERY_ROOT_NODE_DESCRIPTION") );
	}

	
	
}
