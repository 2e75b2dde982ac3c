package com.ibm.adapter.emd.internal.build.j2c;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.internal.registry.Registry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterListener;
import com.ibm.adapter.j2ca.ResourceAdapterEvent;

import org.eclipse.core.runtime.Path;

/**
 * Listens for resource adapter events. A build agent is registered when a
 * supported resource adapter is added and removed again when it goes away.
 */
public class J2CResourceAdapterListener implements IResourceAdapterListener {

	static String CICS_TYPE = "CICS";
	static String IMS_TYPE = "IMS TM";
	static String WOLA_TYPE = "WOLA";

	/*
	 * If the resource adapter is one of CICS, IMS or WOLA, then a build agent
	 * is created for the resource adapter and registered (event type 0), or
	 * the registered build agent is removed (event type 1).
	 */
	public void notify(ResourceAdapterEvent e) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();		
		try {

			IResourceAdapterDescriptor ra = null;
			String raEISType = null;
			// Event type 0 means an adapter was added and 1 that it was removed; other event types
			// are ignored.
			if (e.getEventType() == 0) {

				ra = e.getResourceAdapter();
				if (ra == null) {
					return;
				}

				raEISType = ra.getConnector().getEisType();
				// The registry path is "JCA/" followed by the EIS type, so an IMS adapter
				// registers under "JCA/IMS TM".
				if ((raEISType != null && (CICS_TYPE.equals(raEISType) || IMS_TYPE.equals(raEISType) || WOLA_TYPE.equals(raEISType)))) {
					// Create a J2C build agent and keep a reference to it in
					// the resourceAdapter descriptor for easy access
					IBuildAgent j2cBuildAgent = new J2CBuildAgent(ra);

					// Register the build agent
					((Registry) (RegistryFactory.getFactory().getSPIRegistry())).registerBuildAgent(j2cBuildAgent, new Path[] { new Path("JCA/" + raEISType) });
					
					// Update the resource adapter to keep a reference to its
					// build agent

					com.ibm.adapter.j2ca.RegistryFactory.getFactory().getSPIResourceAdapterRegistry().updateResourceAdapterBuildAgent(ra, j2cBuildAgent, true);
				}
			} else if (e.getEventType() == 1) {
				ra = e.getResourceAdapter();
				if (ra == null) {
					return;
				}
			
				raEISType = ra.getConnector().getEisType();
				// This assumes a build agent was stored on the descriptor when it was added; if
				// none was stored, the null agent throws inside the try and the error is only
				// logged.
				if ((raEISType != null && (CICS_TYPE.equals(raEISType) || IMS_TYPE.equals(raEISType) || WOLA_TYPE.equals(raEISType)))) {
					// The adapter referenced no longer exists, so the build agent can be
					// discarded.
					IBuildAgent j2cBuildAgent = ra.getBuildAgent();

					// Deregister the build agent
					((Registry) (RegistryFactory.getFactory().getSPIRegistry())).removeBuildAgent(j2cBuildAgent.getName());
				}
			}

		} catch (BaseException be) {
			LogFacility.logErrorMessage(be.getStatus());
		} catch (RuntimeException pe) {
			LogFacility.logErrorMessage(pe.getLocalizedMessage(), pe);
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

}
