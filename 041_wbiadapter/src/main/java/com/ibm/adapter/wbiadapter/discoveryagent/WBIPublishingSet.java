package com.ibm.adapter.wbiadapter.discoveryagent;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.spi.BasePublishingSet;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterLogFacility;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * Publishing set that always exposes exactly one publishing object wrapping the imported node.
 */
public class WBIPublishingSet extends BasePublishingSet {

	private IResultNode importNode = null;	// The root result node that will be imported.
	
	/**
     * The constructor.
     *
     * @param result The result node(s) to import.
     * @param publishingProperties The properties that the import method of the adapter accepts.
     * @throws BaseException If the import data is not a WBIAdapterResultNode or cannot be read.
     */
    public WBIPublishingSet(IImportResult result, IPropertyGroup publishingProperties) throws BaseException {
		if (WBIAdapterLogFacility.trace) {
	    	WBIAdapterLogFacility.TrcExit();
	    }
		
        try {
			this.publishingProperties  = publishingProperties;
            // The cast rejects import data that is not a WBIAdapterResultNode; the resulting
            // ClassCastException is logged and rethrown as BaseException.
            importNode = (WBIAdapterResultNode)result.getImportData();
        } catch (RuntimeException e) {
        	WBIAdapterLogFacility.logErrorMessage(e.getLocalizedMessage(), e);
        	throw BaseException.createException(e.getLocalizedMessage(), e);
        } finally {
        	if (WBIAdapterLogFacility.trace) {
        		WBIAdapterLogFacility.TrcExit();
        	}
        }
    }

	@Override
	public IPublishingObject[] getPublishingObjects() {
		IPublishingObject[] importConfigurations = new IPublishingObject[1];
		// A new publishing object is built on every call, all sharing the same import node.
		importConfigurations[0] = new WBIPublishingObject(importNode);
		return importConfigurations;
	}

	public boolean publishCheck() throws BaseException {
		// No publishing preconditions are checked; the set is always reported as ready.
		return true;
	}
	
}
