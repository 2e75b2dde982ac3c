package com.ibm.adapter.wbiadapter.discoveryagent;

import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.spi.BasePublishingObject;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterLogFacility;

/**
 * Holds the single result node handed to the import step.
 */
public class WBIPublishingObject extends BasePublishingObject {

	private IResultNode importNode = null;	// The root result node that will be imported.

    /**
     * The constructor.
     */
    public WBIPublishingObject(IResultNode importNode) {
		// Trace entry and exit both call TrcExit here.
		if (WBIAdapterLogFacility.trace) {
	    	WBIAdapterLogFacility.TrcExit();
	    }

        this.importNode  = importNode;

        if (WBIAdapterLogFacility.trace) {
	    	WBIAdapterLogFacility.TrcExit();
	    }
    }

    /**
     * Gets the result node to import
     *
     * @return The result node to import
     */
    public IResultNode getImportData() {
    	return importNode;
    }
}
