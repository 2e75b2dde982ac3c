package com.ibm.adapter.cobol;

import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.spi.query.BaseResultNodeSelection;

/**
 * Rule policy used for the COBOL search result selection.
 *  
 */
public class CobolResultSelection extends BaseResultNodeSelection {

    protected boolean acceptAddition(IResultNode resultNode) {
        // Only a single node can be selected
        if (internalSelection.size() > 0) {
            return false;
        }

        return true;
    }

}
