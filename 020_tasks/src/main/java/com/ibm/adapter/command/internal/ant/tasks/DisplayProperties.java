/*
 * Prints to standard output the metadata that the adapter framework registry holds for discovery
 * agents, resource writers and import configurations. Ant passes up to three nested elements
 * through the addConfigured overloads, and execute checks each stored element's displayProperties
 * flag to choose which listings to print. All listings share one registry fetched per run and the
 * same indent, and each ends with a blank line. Agents and writers are found by walking extension
 * points and resolving each declared QName, while configurations come straight from the registry.
 */
package com.ibm.adapter.command.internal.ant.tasks;

import com.ibm.adapter.command.internal.ant.types.DiscoveryAgents;
import com.ibm.adapter.command.internal.ant.types.ImportConfigurations;
import com.ibm.adapter.command.internal.ant.types.ResourceWriters;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.registry.DiscoveryAgent;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.util.QNameHelper;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * The DisplayPropertiesCommand is used to list the metadata of the various
 * framework resources that exist in the environment. These resources include
 * discovery agents, resource writers, and import configurations.
 * 
 */
public class DisplayProperties extends Task {

	/**
	 * These fields stay null unless the matching nested element is given, and a null field skips
	 * that listing.
	 */
	private DiscoveryAgents discoveryAgents;
	private ResourceWriters resourceWriters;
	private ImportConfigurations importConfigurations;
	
	/**
	 * This indent goes before each field line of a listing, so the lines sit under their heading.
	 */
	private String TAB = "     "; 

	public void execute() throws BuildException {
		try {
			IRegistry importRegistry = RegistryFactory.getFactory().getRegistry();
			
			if(discoveryAgents != null && discoveryAgents.displayProperties())
				listDiscoveryAgents(importRegistry);

			if(resourceWriters != null && resourceWriters.displayProperties())
				listWorkspaceResourceWriters(importRegistry);

			if(importConfigurations != null && importConfigurations.displayProperties())
				listImportConfigurations(importRegistry);

			
		} catch (BaseException be) {
			// A registry failure is only printed as a stack trace and is not turned into a
			// BuildException, so the Ant build carries on.
			be.printStackTrace();
		}
	}
	
	/**
	 * Ant calls this once the nested element is configured, and a second element of the same kind
	 * replaces the first.
	 */
	public void addConfigured(DiscoveryAgents agents){

		this.discoveryAgents = agents;
	}

	public void addConfigured(ResourceWriters writers){

		this.resourceWriters = writers;
	}

	public void addConfigured(ImportConfigurations configurations){

		this.importConfigurations = configurations;
	}

	// Discovery agents are listed under the names their extensions register them with (the
	// registry keeps no import kind for them).
	private void listDiscoveryAgents(IRegistry registry) throws BaseException {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.framework.DiscoveryAgent"); //$NON-NLS-1$
		for (int i = 0; i < elements.length; i++) {
			// Extensions whose QName the registry does not resolve to an agent are skipped, so
			// only agents the registry can supply are shown.
			DiscoveryAgent agent = registry.getDiscoveryAgent(QNameHelper.createQName(elements[i].getAttribute("QName"))); //$NON-NLS-1$
			if (agent == null)
				continue;
			IDiscoveryAgentMetaData metaData = agent.getMetaData();
			System.out.println("Discovery Agent:");
			System.out.println(TAB + "name         : " + metaData.getAgentName());
			System.out.println(TAB + "display name : " + metaData.getDisplayName());
			System.out.println(TAB + "description  : " + metaData.getAgentDescription());
		}
		// This line is printed even when no agent was listed, which leaves a single blank line.
		System.out.println("");
	}

	// Resource writers of both extension points are listed, as the registry reads both.
	private void listWorkspaceResourceWriters(IRegistry registry) throws BaseException {
		String[] points = { "com.ibm.adapter.framework.ResourceWriter", "com.ibm.adapter.framework.WorkspaceResourceWriter" }; //$NON-NLS-1$ //$NON-NLS-2$
		for (int p = 0; p < points.length; p++) {
			IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(points[p]);
			for (int i = 0; i < elements.length; i++) {
				// A writer that the registry cannot resolve is skipped, as with the agents.
				IResourceWriter writer = registry.getResourceWriter(QNameHelper.createQName(elements[i].getAttribute("QName"))); //$NON-NLS-1$
				if (writer == null)
					continue;
				System.out.println("Resource Writer:");
				System.out.println(TAB + "name         : " + writer.getName());
				System.out.println(TAB + "display name : " + writer.getDisplayName());
				System.out.println(TAB + "description  : " + writer.getDescription());
			}
		}
		System.out.println("");
	}

	/**
	 * Display all the Import Configurations registered in a workspace.
	 * @param registry the import registry
	 * @throws BaseException if the list of configurations cannot be retrieved
	 */
	private void listImportConfigurations(IRegistry registry) throws BaseException {
		// Every configuration that the registry returns is printed, whichever extension declared
		// it.
		IConfiguration[] configurations = registry.getAllConfigurations();
		
		for (int i = 0; i < configurations.length; i++) {
			IConfiguration configuration = configurations[i];

			System.out.println("Import Configuration:");
			System.out.println(TAB + "name            : " + configuration.getName().toString());
			System.out.println(TAB + "display name    : " + configuration.getDisplayName());
			System.out.println(TAB + "description     : " + configuration.getDescription());
			// The agent and writer names are read from the objects that createDiscoveryAgent and
			// createResourceWriter return for this configuration.
			System.out.println(TAB + "discovery agent : " + configuration.createDiscoveryAgent().getMetaData().getAgentName().toString());					
			System.out.println(TAB + "resource writer : " + configuration.createResourceWriter().getName().toString());
		}
		System.out.println("");
	}

}
