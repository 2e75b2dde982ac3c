package com.ibm.adapter.command.internal.ant.tasks;

import com.ibm.adapter.command.internal.ant.types.DiscoveryAgents;
import com.ibm.adapter.command.internal.ant.types.ImportConfigurations;
import com.ibm.adapter.command.internal.ant.types.ResourceWriters;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.RegistryFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * The DisplayPropertiesCommand is used to list the metadata of the various
 * framework resources that exist in the environment. These resources include
 * discovery agents, resource writers, and import configurations.
 * 
 */
public class DisplayProperties extends Task {

	private DiscoveryAgents discoveryAgents;
	private ResourceWriters resourceWriters;
	private ImportConfigurations importConfigurations;
	
	/**
	 * Indent put before each field line of the listing.
	 */
	private String TAB = "     "; 

	public void execute() throws BuildException {
		try {
			IRegistry importRegistry = RegistryFactory.getFactory().getRegistry();
			
			// Each section is listed only when its nested element is present and asks for display.
			if(discoveryAgents != null && discoveryAgents.displayProperties())
				listDiscoveryAgents(importRegistry);

			if(resourceWriters != null && resourceWriters.displayProperties())
				listWorkspaceResourceWriters(importRegistry);

			if(importConfigurations != null && importConfigurations.displayProperties())
				listImportConfigurations(importRegistry);

			
		} catch (BaseException be) {
			// Registry errors are only printed, so the Ant build goes on and does not fail.
			be.printStackTrace();
		}
	}
	
	public void addConfigured(DiscoveryAgents agents){

		this.discoveryAgents = agents;
	}

	public void addConfigured(ResourceWriters writers){

		this.resourceWriters = writers;
	}

	public void addConfigured(ImportConfigurations configurations){

		this.importConfigurations = configurations;
	}

	// Discovery agents are currently not listed.
	private void listDiscoveryAgents(IRegistry registry) throws BaseException {

	}

	// Resource writers are currently not listed.
	private void listWorkspaceResourceWriters(IRegistry registry) throws BaseException {
	}

	/**
	 * Display all the Import Configurations registered in a workspace.
	 * @param registry the import registry
	 * @throws BaseException if the list of configurations cannot be retrieved
	 */
	private void listImportConfigurations(IRegistry registry) throws BaseException {
		IConfiguration[] configurations = registry.getAllConfigurations();
		
		for (int i = 0; i < configurations.length; i++) {
			IConfiguration configuration = configurations[i];

			System.out.println("Import Configuration:");
			System.out.println(TAB + "name            : " + configuration.getName().toString());
			System.out.println(TAB + "display name    : " + configuration.getDisplayName());
			System.out.println(TAB + "description     : " + configuration.getDescription());
			// Creating the agent and the writer may throw BaseException, which ends the whole
			// listing at this configuration.
			System.out.println(TAB + "discovery agent : " + configuration.createDiscoveryAgent().getMetaData().getAgentName().toString());					
			System.out.println(TAB + "resource writer : " + configuration.createResourceWriter().getName().toString());
		}
		// The blank line is printed once after all configurations, not between them.
		System.out.println("");
	}

}
