/*
 * An Ant task that prints to standard output the discovery agents, resource writers and import
 * configurations that the import framework registry returns. Ant hands the task up to three nested
 * containers through the addConfigured methods. The execute method then checks each container that
 * was supplied, and if that container asks for display, it prints every registered component of
 * that kind, in the order agents, writers, configurations. The listing methods receive only the
 * registry, so each one prints all components of its kind. Registry failures are printed as stack
 * traces and are not rethrown. A recursive helper prints a property group tree, using the index
 * field as the indent depth.
 */
package com.ibm.adapter.command.ant.tasks;

import com.ibm.adapter.command.ant.types.DiscoveryAgents;
import com.ibm.adapter.command.ant.types.ImportConfigurations;
import com.ibm.adapter.command.ant.types.ResourceWriters;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.ibm.etools.j2ee.common.QName;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Lists the properties of the specified import components
 *
 */
public class DisplayProperties extends Task {
    
    /**
     * Set by the matching addConfigured method; it stays null when the build file has no such
     * nested element, and then that listing is skipped.
     */
    private DiscoveryAgents discoveryAgents;
    private ResourceWriters resourceWriters;
    private ImportConfigurations importConfigurations;
    /**
     * Five spaces make one indentation level; resource writer kinds use two levels.
     */
    private String TAB = "     "; //$NON-NLS-1$
    /**
     * Current nesting depth for displayProperties; it goes up before each recursive call and back
     * down after, so it returns to its starting value.
     */
    private int index;
    
    /**
     * List properties of the specified import components
     * @throws BuildException
     */
    public void execute() throws BuildException {
        // A single try covers the registry lookup and all three listings, so an ImportException in
        // an earlier listing skips the later ones.
        try {
			IImportRegistry importRegistry = RegistryFactory.getFactory().getAPIImportRegistry();
            if (discoveryAgents != null && discoveryAgents.displayProperties())
                listDiscoveryAgents(importRegistry);
		
            if (resourceWriters != null && resourceWriters.displayProperties())
                listWorkspaceResourceWriters(importRegistry);
        
            if (importConfigurations != null && importConfigurations.displayProperties())
                listImportConfigurations(importRegistry);
        
		} catch (ImportException e) {
			// Only the stack trace is printed, with no BuildException, so the task ends normally
			// and the build goes on.
			e.printStackTrace();
		}
    }
    
    /**
     * Gets a DiscoveryAgents container
     * @param agents DiscoveryAgents container
     */
    public void addConfiguredDiscoveryAgents(DiscoveryAgents agents) {
        // If the element appears twice, the later container replaces the earlier one.
        this.discoveryAgents = agents;
    }
    
    /**
     * Gets a ResourceWriters container
     * @param writers ResourceWriters container
     */
    public void addConfiguredResourceWriters(ResourceWriters writers) {
        this.resourceWriters = writers;
    }
    
    /**
     * Gets an ImportConfigurations container
     * @param configurations ImportConfigurations container
     */
    public void addConfiguredImportConfigurations(ImportConfigurations configurations) {
        this.importConfigurations = configurations;
    }
    
    /**
     * Displays the properties of the selected Discovery Agent(s)
     * @param importRegistry import Registry
     * @throws ImportException
     */
    private void listDiscoveryAgents(IImportRegistry importRegistry) 
    	throws ImportException {
        IDiscoveryAgent agents[] = importRegistry.getAllDiscoveryAgents();

        // Prints one block per agent; an empty array prints only the trailing blank line.
        for (int i = 0; i < agents.length; i++) {
            IDiscoveryAgent agent = agents[i];
            IDiscoveryAgentMetaData md = agent.getMetaData();
            System.out.println("Discovery Agent:"); //$NON-NLS-1$
            System.out.println(TAB + "name         : " + md.getAgentName().toString()); //$NON-NLS-1$
            System.out.println(TAB + "display name : " + md.getDisplayName()); //$NON-NLS-1$
            System.out.println(TAB + "description  : " + md.getAgentDescription()); //$NON-NLS-1$
            System.out.println(TAB + "import kind  : " + md.getImportKind().toString()); //$NON-NLS-1$
        }
        // The blank line separates this section from the next listing.
        System.out.println(""); //$NON-NLS-1$
    }
    
    /**
     * Displays the properties of the selected Import Configuration(s)
     * @param importRegistry import Registry
     * @throws ImportException
     */
    private void listImportConfigurations(IImportRegistry importRegistry) 
    	throws ImportException {
         
        IImportConfiguration importConfigs[] = importRegistry.getAllImportConfigurations();

        for (int i = 0; i < importConfigs.length; i++) {
            IImportConfiguration importConfig = importConfigs[i];
            System.out.println("Import Configuration:"); //$NON-NLS-1$
            System.out.println(TAB + "name            : " + importConfig.getName().toString()); //$NON-NLS-1$
            System.out.println(TAB + "display name    : " + importConfig.getDisplayName()); //$NON-NLS-1$
            System.out.println(TAB + "description     : " + importConfig.getDescription()); //$NON-NLS-1$
            // The agent and writer are shown by their names, not their display names, taken from
            // the objects linked to this configuration.
            System.out.println(TAB + "discovery agent : " + importConfig.getDiscoveryAgent().getMetaData().getAgentName().toString()); //$NON-NLS-1$
            System.out.println(TAB + "resource writer : " + importConfig.getWorkspaceResourceWriter().getName().toString()); //$NON-NLS-1$
        }
        System.out.println(""); //$NON-NLS-1$
    }
           
    /**
     * Displays the properties of the selected Resource Writer(s)
     * @param importRegistry import Registry
     * @throws ImportException
     */
    private void listWorkspaceResourceWriters(IImportRegistry importRegistry) 
    	throws ImportException {
        
        IWorkspaceResourceWriter resourceWriters[] = importRegistry.getAllWorkspaceResourceWriters();

        for (int i = 0; i < resourceWriters.length; i++) {

            IWorkspaceResourceWriter wsrw = resourceWriters[i];

            System.out.println("Resource Writer:"); //$NON-NLS-1$
            System.out.println(TAB + "name         : " + wsrw.getName().toString()); //$NON-NLS-1$
            System.out.println(TAB + "display name : " + wsrw.getDisplayName()); //$NON-NLS-1$
            System.out.println(TAB + "description  : " + wsrw.getDescription()); //$NON-NLS-1$
            System.out.println(TAB + "accepted import kinds :"); //$NON-NLS-1$
            // Each accepted kind is printed on its own line, indented two levels.
            QName[] acceptedKinds = wsrw.getAcceptedImportKinds();
            for (int j = 0; j < acceptedKinds.length; j++) {
                System.out.println(TAB + TAB + acceptedKinds[j].toString());
            }

            QName outputKind = wsrw.getOutputKind();
            System.out.println(TAB + "output kind  : " + outputKind.toString()); //$NON-NLS-1$
                        
        }
        System.out.println(""); //$NON-NLS-1$
    }

    /**
     * 
     * Displays the properties of an import component
     * @param componentProperties - the properties of the selected 
     *                              component
     */     
	private void displayProperties(IPropertyGroup componentProperties) {
        // The group name is indented by the current depth.
        for (int i = 0; i < index; i++) {
            System.out.print(TAB);
        }

        String groupName = componentProperties.getName();

        System.out.println(groupName);

        // Arrays.asList wraps the property array in a fixed-size list for iteration.
        List props = Arrays.asList(componentProperties.getProperties());
        Iterator it = props.listIterator();
        while (it.hasNext()) {
            Object o = it.next();
            // Example: a top group holding a child group that has one single-valued property. The
            // top name prints with no indent. Index becomes 1, so the child name prints with one
            // TAB, and so does its property. A property therefore lines up with its own group's
            // name.
            if (o instanceof IPropertyGroup) {
                index++;
                displayProperties((IPropertyGroup) o);
                // Restoring the depth keeps later siblings at the parent's indentation.
                index--;
            } else {
                if (o instanceof ISingleValuedProperty) {
                    for (int i = 0; i < index; i++) {
                        System.out.print(TAB);
                    }

                    ISingleValuedProperty svp = (ISingleValuedProperty) o;
                    System.out.println(svp.getName());
                } else {
                    // Any other kind of property prints this marker with no indentation.
                    System.out.println("!?"); //$NON-NLS-1$
                }
            }
        }        
    }
}
