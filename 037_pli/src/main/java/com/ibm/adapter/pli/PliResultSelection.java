/*
 * Limits the result selection to one node: canAdd refuses once the inherited selection is
 * non-empty, and acceptAddition reports that refusal as a message, otherwise null.
 */
package com.ibm.adapter.pli;

import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.spi.BaseResultNodeSelection;

public class PliResultSelection extends BaseResultNodeSelection {

	protected String acceptAddition(IResultNode node) {
		if (!canAdd(node)) {
			return "Only one node can be selected.";
		}
		return null;
	}
	
	public boolean canAdd(IResultNode node) {
		
		if (internalSelection.size() > 0 ) {
			return false;
		} 
		return true;
	}
}
