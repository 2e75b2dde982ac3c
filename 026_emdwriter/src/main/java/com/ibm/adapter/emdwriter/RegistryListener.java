package com.ibm.adapter.emdwriter;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.internal.build.registry.BuildConfigurationImpl;
import com.ibm.adapter.framework.registry.IRegistryObject;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.registry.ResourceWriter;
import com.ibm.adapter.framework.spi.registry.ConfigurationImpl;
import com.ibm.adapter.framework.spi.registry.IRegistryListener;
import com.ibm.adapter.framework.spi.registry.RegistryEvent;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.wbit.history.History;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * 
 *         For JCA discovery agents and build agents, this class creates
 *         a configuration that uses the EIS import/export resource writer
 *         and registers it, and removes it again when the agent is removed.
 * 
 */
public class RegistryListener implements IRegistryListener {

	static String DA_CLASSIFICATION =  "JCA"; 
	static IPath DA_CLASSIFICATION_PATH = new Path(DA_CLASSIFICATION);
	
	static String CICS_TYPE =  "CICS"; 
	static String IMS_TYPE =  "IMS TM";
	static String WOLA_TYPE =  "WOLA";
	public static final Path CICS_CLASSIFICATION = 
		new Path(DA_CLASSIFICATION + "/" + CICS_TYPE);
	public static final Path IMS_CLASSIFICATION = 
		new Path(DA_CLASSIFICATION + "/" + IMS_TYPE);
	public static final Path WOLA_CLASSIFICATION = 
		new Path(DA_CLASSIFICATION + "/" + WOLA_TYPE);
	
	
	static String CONFIGURATION_CLASSIFICATION = "WID"; 
	static IPath CONFIGURATION_CLASSIFICATION_PATH = new Path(CONFIGURATION_CLASSIFICATION);
	
	/**
	 * Namespace and local part are separated by a colon and parsed by QNameHelper. The same QName
	 * is used to look up the writer on both discovery and build paths.
	 */
	static String EMD_RESOURCE_WRITER_QNAME = "com/ibm/adapter/emdwriter:EISImportExportWriter";
	 
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.spi.registry.IRegistryListener#registryChanged(com.ibm.adapter.framework.spi.registry.RegistryEvent)
	 */
	public void registryChanged(RegistryEvent event) {
		// See if event is on a DA
		if (event.isDiscoveryAgentRegistryObject()) {
			
			// See if it's an add
			if (event.getEvent() == 0) {
				
				// Get the discovery agent
				IRegistryObject regObj = event.getRegistryObject();
				
				// Only JCA-classified discovery agents get a configuration. If the EIS writer is
				// not registered yet, the lookup fails and nothing is registered for this agent.
				if (regObj.containsClassifier(DA_CLASSIFICATION_PATH, false)) {

					// Get the resource writer for EMD
					ResourceWriter rw = null;
					try {				
						rw = RegistryFactory.getFactory().getRegistry().getResourceWriter(  
								QNameHelper.createQName(EMD_RESOURCE_WRITER_QNAME));
					} catch (BaseException e) {
						// Don't do anything, this is expected
					}
					
					if (rw != null) {
						IDiscoveryAgent da = (IDiscoveryAgent)regObj;
						
						// Get the QName
						QName qname = QNameHelper.createQName(

								da.getMetaData().getAgentName().getNamespaceURI() + ".Configuration",
								da.getMetaData().getAgentName().getLocalPart());
						
						// Create a configuration using the resource writer
						ConfigurationImpl configImpl = new ConfigurationImpl(qname,da,rw,da.getMetaData().getDisplayName(),da.getMetaData().getAgentDescription());
						
						// Register the configuration. 
						try {
							// First remove any configurations that may exist
							RegistryFactory.getFactory().getSPIRegistry().removeConfiguration(qname);
							// The configuration QName is the agent namespace plus ".Configuration"
							// with the agent's local part, so removal on the event-1 path finds
							// the same entry. Removing first replaces any stale entry with the
							// same name.
							RegistryFactory.getFactory().getSPIRegistry().registerConfiguration(configImpl, new IPath[] {CONFIGURATION_CLASSIFICATION_PATH} );
						} catch (BaseException e) {
							//Don't do anything, this is expected
						}
					}
				}
				
				
			} else if (event.getEvent() == 1) {
				// Get the discovery agent
				IRegistryObject regObj = event.getRegistryObject();
				
				// Event code 0 means added and 1 means removed here. Removal rebuilds the same
				// QName, and errors are ignored just as they are when adding.
				if (regObj.containsClassifier(DA_CLASSIFICATION_PATH, false)) {
					IDiscoveryAgent da = (IDiscoveryAgent)regObj;
					
					// Get the QName
					QName qname = QNameHelper.createQName(

							da.getMetaData().getAgentName().getNamespaceURI() + ".Configuration",
							da.getMetaData().getAgentName().getLocalPart());
					
					// Remove the configuration. 
					try {
						RegistryFactory.getFactory().getSPIRegistry().removeConfiguration(qname);
					} catch (BaseException e) {
						//Don't do anything, this is expected
					}					
				}
			}

		} else if (event.isBuildAgentRegistryObject()) {
			// See if a Build agent is added or removed
			if( event.getEvent() == 0){
				// Get the resource writer for EMD
				try {
					// Build agents use the writer only if they are JCA and not classified under
					// CICS, IMS TM or WOLA. Unlike the discovery path, a failed writer lookup here
					// is logged.
					IRegistryObject regObj = event.getRegistryObject();
					// build agents are JCA agents 
					if (regObj.containsClassifier(DA_CLASSIFICATION_PATH, false) &&
						/*
						 * CICS/IMS/WOLA are excluded from this support
						 */
						!regObj.containsClassifier(CICS_CLASSIFICATION, true) &&
						!regObj.containsClassifier(IMS_CLASSIFICATION, true) &&
						!regObj.containsClassifier(WOLA_CLASSIFICATION, true)
						) {

						ResourceWriter rw = 
							RegistryFactory.getFactory().getRegistry().getResourceWriter(  
									QNameHelper.createQName(EMD_RESOURCE_WRITER_QNAME));
						
						if (rw != null) {
							IBuildAgent buildAgent = (IBuildAgent)regObj;
							// Get the QName
							QName qname = QNameHelper.createQName(
	
									buildAgent.getName().getNamespaceURI() + ".Configuration",
									buildAgent.getName().getLocalPart());
							
							// Create a configuration using the resource writer
							BuildConfigurationImpl configImpl = 
								new BuildConfigurationImpl(
										qname ,buildAgent,
										rw,buildAgent.getDisplayName(),
										buildAgent.getDescription());
							
							// Register the configuration. 
							// First remove any configurations that may exist
							RegistryFactory.getFactory().getSPIRegistry().removeConfiguration(qname);
							// Registered under the WID classification, like discovery-agent
							// configurations.
							RegistryFactory.getFactory().getSPIRegistry().registerConfiguration(configImpl, new IPath[] {CONFIGURATION_CLASSIFICATION_PATH} );
						}
					}
					
				}catch(BaseException be){
					History.logException(be.getLocalizedMessage(), be);
				}
			}else if (event.getEvent() == 1){
				IRegistryObject regObj = event.getRegistryObject();
				// build agents are JCA agents
				if (regObj.containsClassifier(DA_CLASSIFICATION_PATH, false) &&
						/*
						 * CICS/IMS/WOLA are excluded from this support
						 */
						!regObj.containsClassifier(CICS_CLASSIFICATION, true) &&
						!regObj.containsClassifier(IMS_CLASSIFICATION, true) &&
						!regObj.containsClassifier(WOLA_CLASSIFICATION, true) &&
						event.isBuildAgentRegistryObject()) {
						
					// The exclusion test mirrors the add branch so a removal targets only
					// configurations that were registered. The extra isBuildAgentRegistryObject
					// check always holds inside this branch.
					IBuildAgent buildAgent = (IBuildAgent)regObj;
					
					QName qname = QNameHelper.createQName(
								buildAgent.getName().getNamespaceURI() + ".Configuration",
								buildAgent.getName().getLocalPart());
					
					try {
						RegistryFactory.getFactory().getSPIRegistry().removeConfiguration(qname);
					}catch(BaseException be){
						History.logException(be.getLocalizedMessage(), be);
					}
						
					
				}
			}
		}
	}
}
