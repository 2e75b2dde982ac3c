/*
 * Listens for resource adapter events. For an event of type 1 that carries a descriptor, it
 * removes that adapter's customization entry. Any exception or error is logged instead of thrown,
 * and the trace exit runs whenever tracing is on.
 */
package com.ibm.adapter.emd.properties.j2c.spi;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterListener;
import com.ibm.adapter.j2ca.ResourceAdapterEvent;

public class ResourceAdapterListener implements IResourceAdapterListener {
	
	public ResourceAdapterListener(){
	}
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.IResourceAdapterListener#notify(com.ibm.adapter.j2ca.ResourceAdapterEvent)
	 */
	public void notify(ResourceAdapterEvent event) {
		if ( LogFacility.trace ) LogFacility.TrcEntry();
		try {
			// Events of any other type pass through with no change.
			if ( event.getEventType() == 1  ) {
				IResourceAdapterDescriptor resourceAdapterDescriptor = event.getResourceAdapter();
				// drop any customization registered for this resource adapter
				if ( resourceAdapterDescriptor != null ) {
					ResourceAdapterDescriptorPropertiesCustomization customization = 
						ResourceAdapterDescriptorPropertiesCustomization.getInstance();
					customization.removeResourceAdapterCustomization(resourceAdapterDescriptor);
				}
			}
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		catch (Throwable e) {
			// Catches Errors and any other Throwable, logging them the same way as the runtime
			// case.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		finally {
			// Runs on every path, including after a logged failure, so each trace entry gets its
			// exit.
			if ( LogFacility.trace ) LogFacility.TrcExit();
		}		
	}
}
