/*
 * Keeps the import registry in step with resource adapter registry events. On event type 0
 * (adapter added), a connector project that has an import service descriptor is flagged as a
 * service project; if its adapter has no discovery agent yet, an EisWsifDiscoveryAgent is built
 * from the connector's display name, version and vendor. That agent goes into the resource adapter
 * registry and the import registry, with one import configuration per workspace resource writer of
 * its import kind. On event type 1 (adapter removed), the agent and those configurations are
 * removed by name. Other event types do nothing, and an ImportException is only logged.
 */
package com.ibm.etools.ctc.binding.eis.resourcelistener;

import com.ibm.adapter.eis.wsif.discovery.EisWsifDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.IResourceAdapterListener;
import com.ibm.adapter.framework.api.registry.ResourceAdapterEvent;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.ImportConfiguration;
import com.ibm.adapter.framework.spi.registry.IImportRegistry;
import com.ibm.adapter.framework.spi.registry.IResourceAdapterRegistry;
import com.ibm.adapter.framework.spi.registry.RegistryFactory;
import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.EISMessageResource;
import com.ibm.etools.ctc.binding.eis.api.IImportServiceDescriptor;
import com.ibm.etools.ctc.binding.eis.importservice.ImportServiceRegistry;
import com.ibm.etools.ctc.project.builder.ServiceWorkspaceResourceChangeListener;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.etools.jca.Connector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ResourceAdapterListener implements IResourceAdapterListener {

    /**
     * Both branches build configuration names by the same rule, so a removal finds exactly the
     * configurations an earlier addition registered.
     */
    public void notify(ResourceAdapterEvent event) {
        
        // The adapter is read before the type check because both branches use it.
        IResourceAdapterDescriptor adapter = event.getResourceAdapter();
        try {
            
            //event type 0: resource adapter added
            if (event.getEventType() == 0) {
                //get the IProject associated with the resource adapter added
                IProject p = adapter.getConnectorProject();
                //make sure the service has been added
                IImportServiceDescriptor service = ImportServiceRegistry.getInstance().getDescriptor(p.getName());
                // Without an import service descriptor for the project's name, the added adapter
                // is ignored: no flag, no agent, no configurations.
                if (service != null) {
                    try {
                        // The flag is set even when the adapter already has an agent. A failure
                        // here is caught locally, so agent registration still goes ahead.
                        p.setSessionProperty(ServiceWorkspaceResourceChangeListener.SERVICE_PROJECT_FLAG, Boolean.TRUE);
                    } catch (CoreException e) {
                    }
                    //make sure we don't already have a discovery agent associated with it
                    if (!adapter.hasDiscoveryAgent()) {
                        //get the required information from the connector
                        Connector connector = adapter.getConnector();
                        IDiscoveryAgent agent;
                        // The agent is identified by the project name plus the connector's display
                        // name, version and vendor.
                        agent = new EisWsifDiscoveryAgent(p.getName(), connector.getDisplayName(), connector
                                .getVersion(), connector.getVendorName());
                        //update the registry discovery agent
                        IResourceAdapterRegistry raRegistry = com.ibm.adapter.framework.spi.registry.RegistryFactory
                                .getFactory().getResourceAdapterRegistry();
                        
                        // The registry locates the adapter by display name, version and vendor,
                        // the same three values given to the agent.
                        raRegistry.updateResourceAdapterDiscoveryAgent(connector.getDisplayName(), connector.getVersion(),
                                connector.getVendorName(), agent, true);
                        // Registration goes through the spi RegistryFactory, while the writer
                        // lookup on the next line uses the api RegistryFactory.
                        IImportRegistry importRegistry = com.ibm.adapter.framework.spi.registry.RegistryFactory
                                .getFactory().getImportRegistry();
                        importRegistry.registerDiscoveryAgent(agent);
                        //now auto-create an import configuration per resourceWriter
                        IWorkspaceResourceWriter[] writers = com.ibm.adapter.framework.api.registry.RegistryFactory.getFactory().getImportRegistry().getWorkspaceResourceWriterByImportKind(agent.getMetaData().getImportKind());
                        // With no writers for the import kind, the agent stays registered but no
                        // import configuration is created.
                        if (writers != null) {
                            IWorkspaceResourceWriter writer;
                            for (int i = 0; i < writers.length; i++) {
                                writer = writers[i];
                                //create the import configuration
                                ImportConfiguration config = new ImportConfiguration();
                                //create the configuration name from the agent and
                                //writer
                                QName n = QnameHelper
                                        .createQName(new StringBuffer(String.valueOf(agent.getMetaData()
                                                .getAgentName().getNamespaceURI())).append("_").append(writer.getName().getNamespaceURI()).toString(), //$NON-NLS-1$
                                                            new StringBuffer(String.valueOf(agent.getMetaData().getAgentName()
                                                                    .getLocalPart())).append("_").append( //$NON-NLS-1$
                                                                    writer.getName().getLocalPart()).append(
                                                                    "_ImportConfiguration").toString());
                                // Example: agent name {urn:a}Agent and writer name {urn:w}Writer
                                // give {urn:a_urn:w}Agent_Writer_ImportConfiguration; a null
                                // namespace is appended as the text "null".
                                config.setConfigurationName(n);
        
                                // Each configuration pairs the one shared agent with a different
                                // writer.
                                config.setDiscoveryAgent(agent);
                                config.setWorkspaceResourceWriter(writer);
        
                                // The description message gets the agent's and the writer's local
                                // names as arguments.
                                String description = EISMessageResource.instance().getString(
                                        "EIS_WSIF_IMPORT_CONFIG_DESCRIPTION",
        	                                agent.getMetaData().getAgentName().getLocalPart(),
        	                                writer.getName().getLocalPart());
                                
                                config.setDescription(description);
                                
                                // The display name uses only the connector's display name, so
                                // every configuration of one adapter shows the same display name.
                                String displayName = EISMessageResource.instance().getString(
                                        "EIS_WSIF_IMPORT_CONFIG_DISPLAY_NAME",
        	                                connector.getDisplayName());
        
                                config.setDisplayName(displayName);
                                
                                //register the import configuration
                                importRegistry.registerImportConfiguration(config);
                            }
                        }
                    }
                }
            }
            //event type 1: resource adapter removed
            else if (event.getEventType() == 1) {
                //make sure to remove the discovery agent and also the import configurations
                //associated with it
                if (adapter.hasDiscoveryAgent()) {
                    // Only agents of the EisWsifDiscoveryAgent type are removed; an agent of
                    // another type, and its configurations, are left registered.
                    IDiscoveryAgent agent = adapter.getDiscoveryAgent();
                    if (agent instanceof EisWsifDiscoveryAgent) {
                        IImportRegistry importRegistry = com.ibm.adapter.framework.spi.registry.RegistryFactory.getFactory().getImportRegistry();
                        // The agent is removed by its agent name, which is also the first part of
                        // each configuration name.
                        importRegistry.removeDiscoveryAgent(agent.getMetaData().getAgentName());
                        //now remove all the importConfigurations for the resource adapter agent
                        IWorkspaceResourceWriter[] writers = com.ibm.adapter.framework.api.registry.RegistryFactory.getFactory().getImportRegistry().getWorkspaceResourceWriterByImportKind(agent.getMetaData().getImportKind());
                        if (writers != null) {
                            IWorkspaceResourceWriter writer;
                            for (int i = 0; i < writers.length; i++) {
                                writer = writers[i];
                            
                                // This must match the name built during registration exactly; any
                                // change to one rule without the other leaves configurations
                                // behind after removal.
                                QName n = QnameHelper.createQName(new StringBuffer(String.valueOf(
                                        agent.getMetaData().getAgentName().getNamespaceURI())).append("_")
                                        .append(writer.getName().getNamespaceURI()).toString(),
                                        new StringBuffer(String.valueOf(agent.getMetaData().getAgentName().getLocalPart()))
                                            .append("_").append(writer.getName().getLocalPart()).append(
                                        "_ImportConfiguration").toString());
                                // Removal is by name only, once for each writer of the import
                                // kind.
                                importRegistry.removeImportConfiguration(n);
                            }
                        }
                    }
                }
            }
        } catch (ImportException ie) {
            // The status has ERROR severity and code IStatus.OK, and carries the exception's
            // message and the exception itself.
            IStatus stat = new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis", IStatus.OK, ie.getMessage(), ie);
            ILog log = EISBindingPlugin.getPlugin().getLog();
            // Logging is the only handling, so a registry failure partway through leaves whatever
            // was already registered or removed in place.
            log.log(stat);
        }
    }
}
