package com.ibm.adapter.framework.internal.build.registry;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.internal.LogFacility;
import com.ibm.adapter.framework.internal.MessageResource;
import com.ibm.adapter.framework.internal.build.IBuildAgent;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.namespace.QName;

/**
 * Build configuration holding prototype build agent and resource writer objects. The create
 * methods return fresh instances and apply configuration strings collected through the add
 * methods.
 */
public class BuildConfigurationImpl implements IBuildConfiguration
{
  protected QName configurationName;
  protected String description;
  protected IBuildAgent buildAgent;
  protected String displayName;
  protected IResourceWriter resourceWriter;
  /**
   * Raw lists of configuration strings, kept in the order they were added; duplicates are neither
   * removed nor rejected.
   */
  protected ArrayList buildAgentConfigurationProperties = new ArrayList();
  protected ArrayList resourceWriterConfigurationProperties = new ArrayList();

  /**
   * Constructs a new instance of BuildConfigurationImpl
   *
   * @param name
   *          unique identifier for this configuration
   * @param buildAgent
   *          the build agent referenced by this build configuration
   * @param resourceWriter
   *          the resource writer referenced by this build configuration
   * @param displayName
   *          the narrow name of this object
   * @param description
   *          the description of this object
   */
  public BuildConfigurationImpl(QName name, IBuildAgent buildAgent, IResourceWriter resourceWriter,
          String displayName, String description) {

    this.configurationName = name;
    this.buildAgent = buildAgent;
    this.resourceWriter = resourceWriter;
    this.displayName = displayName;
    this.description = description;
  }

  /*
   * @see com.ibm.adapter.framework.registry.IConfiguration#getDescription()
   */
  public String getDescription() {
    return description;
  }

  /*
   * @see com.ibm.adapter.framework.registry.IConfiguration#getDisplayName()
   */
  public String getDisplayName() {
    return displayName;
  }

  /*
   * @see com.ibm.adapter.framework.registry.IConfiguration#getName()
   */
  public QName getName() {
    return configurationName;
  }

  /*
   * @see com.ibm.adapter.framework.internal.build.registry.IBuildConfiguration#createBuildAgent()
   */
  public IBuildAgent createBuildAgent() {

    if (LogFacility.trace) LogFacility.TrcEntry();
    IBuildAgent agent = null;
    try {
      // The prototype is never handed out directly, so every caller receives its own agent
      // instance.
      agent = buildAgent.newInstance(); // always create a new instance!!
      if (agent != null) {

        // Tracing only lists each configuration string; it does not change which values are
        // applied.
        if (LogFacility.trace) {
          for (Iterator i = buildAgentConfigurationProperties.iterator(); i.hasNext();) {
            String name = i.next().toString();
            LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_CONFIGURE_BUILD_AGENT, name), (short) 10);
          }
        }
        // set the configuration fields, that have been added to the
        // registry for this specific configuration
        try {
          // An empty list skips setConfiguration completely, so the agent's default configuration
          // is left untouched.
          if (!buildAgentConfigurationProperties.isEmpty())
            agent.setConfiguration((String[]) buildAgentConfigurationProperties.toArray(new String[0]));
        }
        catch (BaseException e) {
          // A configuration failure is logged only at info level, and the agent is still returned.
          LogFacility.logInfoMessage(e.getStatus());
        }
      } // agent != null
      if (LogFacility.trace) LogFacility.TrcExit();
      return agent;
    } // end try block for new instance
    catch (BaseException e) {
      // If newInstance fails, the error is logged and null is returned instead of the exception
      // being thrown, so callers must check the result for null.
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      if (LogFacility.trace) LogFacility.TrcExit();
      return null;
    }
    catch (RuntimeException e) {
      // Runtime failures, including a null prototype, are also turned into a null result.
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      if (LogFacility.trace) LogFacility.TrcExit();
      return null;
    }
  } // createBuildAgent


  /*
   * @see com.ibm.adapter.framework.registry.IConfiguration#createResourceWriter()
   */
  public IResourceWriter createResourceWriter() {

    if (LogFacility.trace) LogFacility.TrcEntry();

    IResourceWriter writer = null;
    try {
      // If resourceWriter is null, this line throws NullPointerException, which the
      // RuntimeException handler below turns into a null return.
      writer = resourceWriter.newInstance();

      if (writer != null) {
        if (LogFacility.trace) {
          for (Iterator i = resourceWriterConfigurationProperties.iterator(); i.hasNext();) {
            String name = i.next().toString();
            LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_CONFIGURE_RESOURCE_WRITER, name), (short) 10);
          }
        }
        // set the configuration fields, that have been added
        // to the registry for this specific configuration
        try {
          // As with build agents, no configuration call is made when nothing was added.
          if (!resourceWriterConfigurationProperties.isEmpty())
            writer.setConfiguration((String[]) resourceWriterConfigurationProperties.toArray(new String[0]));
        }
        catch (BaseException e) {
          // Failure to configure is logged at info level and does not stop the writer from being
          // returned.
          LogFacility.logInfoMessage(e.getStatus());
        }
      } // writer != null

      if (LogFacility.trace) LogFacility.TrcExit();
      return writer;
    } // end try block for new instance
    catch (BaseException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      if (LogFacility.trace) LogFacility.TrcExit();
      return null;
    }
    catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      if (LogFacility.trace) LogFacility.TrcExit();
      return null;
    }
  } // createResourceWriter


  /**
   * Adds a configuration property to be set on created build agents.
   */
  public void addBuildAgentConfigurationProperty(String configurationString) {
    // Strings are applied in order, as one array, to build agents created after this call; agents
    // that already exist are not affected.
    buildAgentConfigurationProperties.add(configurationString);
  }

  /**
   * Adds a configuration property to be set on created resource writers.
   */
  public void addResourceWriterConfigurationProperty(String configurationString) {
    // Applies only to resource writers created after this call.
    resourceWriterConfigurationProperties.add(configurationString);
  }

  /*
   * @see com.ibm.adapter.framework.registry.IConfiguration#createDiscoveryAgent()
   */
  public IDiscoveryAgent createDiscoveryAgent()
  {
    // A build configuration supplies no discovery agent, so this always returns null.
    return null;
  }
}
