/*
 * Ant task that prints the registered discovery agents, workspace resource writers and import
 * configurations from the import registry to standard output. A category is printed only when its
 * nested element has been attached through an addConfigured overload and that element's
 * displayProperties() returns true. The sections come out in a fixed order: agents, writers,
 * configurations. Each entry is a header line followed by indented name/value lines.
 */
package com.ibm.adapter.command.internal.ant.tasks;

import com.ibm.adapter.command.internal.ant.types.DiscoveryAgents;
import com.ibm.adapter.command.internal.ant.types.ImportConfigurations;
import com.ibm.adapter.command.internal.ant.types.ResourceWriters;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.IImportConfiguration;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.adapter.framework.registry.IImportRegistry;

import javax.xml.namespace.QName;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Describe the properties available to the various extensibility points registered.
 * Attach a nested element and produce output based on the context of that
 * element.
 *
 */
public class DisplayProperties extends Task
{

  private DiscoveryAgents     discoveryAgents;
  private ResourceWriters     resourceWriters;
  private ImportConfigurations importConfigurations;

  /**
   * Five spaces of indent for entry fields, doubled for the nested list of import kinds.
   */
  private String TAB = "     ";
  
  
  public void execute() throws BuildException
  {
    try
    {
      // One registry lookup serves all three listings.
      IImportRegistry registry = RegistryFactory.getFactory().getRegistry();
      if (discoveryAgents != null)
      {
        if (discoveryAgents.displayProperties())
        {
          listDiscoveryAgents(registry);
        }
      }
      
      if (resourceWriters != null)
      {
        if (resourceWriters.displayProperties())
        {
          listWorkspaceResourceWriters(registry);
        }
      }
      
      if (importConfigurations != null)
      {
        if (importConfigurations.displayProperties())
        {
          listImportConfigurations(registry);
        }
      }
    }
    catch (BaseException e)
    {
      // A BaseException is only printed, not rethrown, so the Ant build carries on after a failed
      // listing.
      e.printStackTrace();
    }
  }

  /**
   * Each overload keeps only the latest nested element of its type, replacing any earlier one.
   */
  public void addConfigured(DiscoveryAgents value)
  {
    discoveryAgents = value;
  }

  public void addConfigured(ResourceWriters value)
  {
    resourceWriters = value;
  }

  public void addConfigured(ImportConfigurations value)
  {
    importConfigurations = value;
  }

  private void listDiscoveryAgents(IImportRegistry registry)
    throws BaseException
  {
    IDiscoveryAgent[] agents = registry.getAllDiscoveryAgents();

    for (int i = 0; i < agents.length; i++)
    {
      IDiscoveryAgent agent = agents[i];
      IDiscoveryAgentMetaData metaData = agent.getMetaData();
      
      System.out.println("Discovery Agent:");
      System.out.println(TAB+"name         : "+metaData.getAgentName().toString());
      System.out.println(TAB+"display name : "+metaData.getDisplayName());
      System.out.println(TAB+"description  : "+metaData.getAgentDescription());
      System.out.println(TAB+"import kind  : "+metaData.getImportKind().toString());
    }
    System.out.println("");
  }

 
  private void listImportConfigurations(IImportRegistry registry)
    throws BaseException
  {
    IImportConfiguration[] coll = registry.getAllImportConfigurations();
    
    for (int i = 0; i < coll.length; i++)
    {
      IImportConfiguration importConfig = coll[i];
      System.out.println("Import Configuration:");
      System.out.println(TAB+"name            : "+importConfig.getName().toString());
      System.out.println(TAB+"display name    : "+importConfig.getDisplayName());
      System.out.println(TAB+"description     : "+importConfig.getDescription());
      // The agent and writer columns come from the configuration's linked agent metadata and
      // writer names.
      System.out.println(TAB+"discovery agent : "+importConfig.getDiscoveryAgent().getMetaData().getAgentName().toString());
      System.out.println(TAB+"resource writer : "+importConfig.getWorkspaceResourceWriter().getName().toString());
    }
    // The trailing blank line is printed even when the registry returns no configurations.
    System.out.println("");
  }

  
  private void listWorkspaceResourceWriters(IImportRegistry registry)
    throws BaseException
  {
    IWorkspaceResourceWriter[] coll = registry.getAllWorkspaceResourceWriters();
    for (int i = 0; i < coll.length; i++)
    {
      IWorkspaceResourceWriter resWriter = coll[i];
      System.out.println("Resource Writer:");
      System.out.println(TAB+"name         : "+resWriter.getName().toString());
      System.out.println(TAB+"display name : "+resWriter.getDisplayName());
      System.out.println(TAB+"description  : "+resWriter.getDescription());
      System.out.println(TAB+"accepted import kinds :");
      // Each accepted import kind is printed on its own line at double indent, after the heading
      // line above.
      QName[] importKinds = resWriter.getAcceptedImportKinds();
      for (int j = 0; j < importKinds.length; j++)
      {
        System.out.println(TAB+TAB+importKinds[j].toString()); 
      }
      QName outputKind = resWriter.getOutputKind();
      System.out.println(TAB+"output kind  : "+outputKind.toString());
    }
    System.out.println("");
  }

}
