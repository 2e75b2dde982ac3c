package com.ibm.adapter.framework.internal.build;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

/**
 * Contract for a build agent. Registry code keeps one prototype per agent and obtains working
 * copies through newInstance, so per-use state belongs on the copy, not on the prototype.
 */
public interface IBuildAgent extends Cloneable {

  /**
   * Creates a new instance of this build agent.
   * @return a new instance of this build agent.
   * @throws BaseException is thrown if a new instance of this object cannot be created
   */
  public IBuildAgent newInstance() throws BaseException;
  /**
   * Returns the configuration that this build agent supports.
   * @return the configuration that this build agent supports.
   */
  public String[] getSupportedConfiguration();
  /**
   * Returns the current configuration of this build agent, i.e. whatever
   * setConfiguration was last called with.
   * @return The current configuration of this build agent.
   */
  public String[] getConfiguration();
  /**
   * Configures the build agent in terms of the configurations supported by
   * this build agent.
   * @param configuration the configuration
   * @throws BaseException
   */
  public void setConfiguration(String[] configuration) throws BaseException;

  /**
   * Intitializes the context for this build agent.
   * @param context the array of Object for building this context
   * @throws BaseException is thrown if the necessary context could not be initialized
   */
  public void initializeContext(Object[] context) throws BaseException;
  /**
   * Properly close a build agent.
   * @throws BaseException is thrown if the agent cannot be cleanly closed
   */
  public void close() throws BaseException;
  /**
   * Returns a IPropertyGroup class which holds properties for this BuildAgent
   * @return returns IPropertyGroup
   * @throws BaseException is thrown if the BuildAgent cannot create
   * the initialize properties.
   */
  public IPropertyGroup getInitializeProperties() throws BaseException;
  /**
   * Returns a IServiceBuilder
   * @param importResult
   * @return returns IServiceBuilder
   * @throws BaseException is thrown if the BuildAgent cannot create
   * the IServiceBuilder.
   */
  public IServiceBuilder getServiceBuilder(IImportResult importResult) throws BaseException;
  
  /**
   * Starts the initializing process required for an external service import.
   * @param environment the IEnvironment
   * @param initializeProperties the IPropertyGroup
   * @return returns an IImportResult
   * @throws BaseException is thrown if the method initialize failed
   */
  public IImportResult initialize(IEnvironment environment,IPropertyGroup initializeProperties) throws BaseException;

  /**
   * Free-text description of the agent, distinct from the short display name.
   */
  public String getDescription();

  /**
   * Qualified name under which the agent is registered and looked up; IBuildRegistry.getBuildAgent
   * and removeBuildAgent are keyed by this value.
   */
  public QName getName();

  /**
   * Short human-readable name for presenting the agent.
   */
  public String getDisplayName();
}
