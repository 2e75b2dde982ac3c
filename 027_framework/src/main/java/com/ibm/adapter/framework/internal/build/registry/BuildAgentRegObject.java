package com.ibm.adapter.framework.internal.build.registry;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.internal.build.IServiceBuilder;
import com.ibm.adapter.framework.internal.registry.Classification;
import com.ibm.adapter.framework.internal.registry.ClassificationHelper;
import com.ibm.adapter.framework.internal.registry.IClassifiedObject;
import com.ibm.adapter.framework.internal.registry.Registry;
import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;

/**
 * Registry wrapper around a build agent that adds classification paths. Every IBuildAgent call is
 * forwarded unchanged to the wrapped agent, so its exceptions and null returns pass straight
 * through.
 */
public class BuildAgentRegObject extends BuildAgent implements IClassifiedObject
{
  /**
   * Derived once from path_classification in the constructor; the two arrays are not
   * resynchronised afterwards.
   */
  private Classification [] classificationObjects;
  private IPath [] path_classification;
  private IBuildAgent wrappedBuildAgent;

  /**
   * Constructs a new instance of BuildAgentRegObject
   *
   * @param discoveryAgent   the build agent to be wrapped
   * @param classifications  the classifying paths of the build agent
   */
  public BuildAgentRegObject (IBuildAgent discoveryAgent, IPath [] classifications) {
    // Both the agent and the classification array are stored by reference, so a caller changing
    // that array later also changes what getClassification returns.
    wrappedBuildAgent = discoveryAgent;
    path_classification = classifications;
    // The helper receives the classifications exactly as passed in, which may be null;
    // containsClassifier tolerates a null result.
    classificationObjects = ClassificationHelper.createClassification(classifications);
  }

  /*
   * @see com.ibm.adapter.framework.internal.build.IBuildAgent#close()
   */
  public void close () throws BaseException {
    wrappedBuildAgent.close();
  }

  /*
   * @see
   * com.ibm.adapter.framework.internal.build.IBuildAgent#getInitializeProperties()
   */
  public IPropertyGroup getInitializeProperties () throws BaseException {
    return wrappedBuildAgent.getInitializeProperties();
  }

  /*
   * @see
   * com.ibm.adapter.framework.internal.build.IBuildAgent#initialize(com.ibm.adapter.framework.IEnvironment,
   * com.ibm.propertygroup.IPropertyGroup)
   */
  public IImportResult initialize (IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException {
    return wrappedBuildAgent.initialize(environment, initializeProperties);
  }

  /*
   * Creates and returns a new instance of the wrapped build agent
   *
   * @see
   * com.ibm.adapter.framework.internal.build.IBuildAgent#newInstance()
   */
  public IBuildAgent newInstance () throws BaseException {
    return wrappedBuildAgent.newInstance();
  }

  /**
   * Returns the classifying paths that have been announced for this build
   * agent. This method can return null.
   *
   * @return null or the set of classifying paths
   * @see com.ibm.adapter.framework.internal.registry.IClassifiedObject#getClassification()
   */
  public IPath [] getClassification () {
    return path_classification;
  }

  /**
   * Returns if this build agent contains in its classification the given
   * classifier.
   *
   * @param classifier
   *          The classification to look for.
   * @param exactMatch
   *          Indicates if an exact match is required
   * @return <code>true</code> if this build agent has an announced
   *         classifier for given classifier, otherwise <code>false</code>
   *         is returned.
   * @see com.ibm.adapter.framework.internal.registry.IClassifiedObject#containsClassifier(org.eclipse.core.runtime.IPath,
   * boolean)
   */
  public boolean containsClassifier (IPath classifier, boolean exactMatch) {

    // A null classification array means no classifier ever matches. Entries are scanned from last
    // to first, and null entries are skipped rather than failing.
    if (classificationObjects != null)
    for (int i = classificationObjects.length; --i >= 0;)
      if (classificationObjects[i] != null) { // must not be null
        // The first entry that matches ends the search, so the scan order has no effect on the
        // boolean result.
        if (ClassificationHelper.containsClassifier(classificationObjects[i],
                classifier, exactMatch))
          return true;
      }
    // Also reached for an empty array or one whose entries are all null.
    return false;
  }

  /*
   * @see
   * com.ibm.adapter.framework.internal.registry.IClassifiedObject#getClassificationObjects()
   */
  public Classification[] getClassificationObjects() {
    // Returns the internal array itself, so callers can modify the classifications this object
    // holds.
    return classificationObjects;
  }

  /*
   * @see
   * com.ibm.adapter.framework.internal.build.IBuildAgent#getSupportedConfiguration()
   */
  public String[] getSupportedConfiguration() {
    return wrappedBuildAgent.getSupportedConfiguration();	  
  }


  /*
   * @see
   * com.ibm.adapter.framework.internal.build.IBuildAgent#getConfiguration()
   */
  public String[] getConfiguration() {
    return wrappedBuildAgent.getConfiguration();
  }

  /*
   * @see com.ibm.adapter.framework.internal.build.IBuildAgent#setConfiguration(java.lang.String[])
   */
  public void setConfiguration(String[] capabilities) throws BaseException {
    // The argument is forwarded as given; this wrapper does not validate it against
    // getSupportedConfiguration.
    wrappedBuildAgent.setConfiguration(capabilities);	  
  }

  /*
   * @see
   * com.ibm.adapter.framework.internal.build.IBuildAgent#initializeContext(java.lang.Object[])
   */
  public void initializeContext(Object[] context) throws BaseException {
    wrappedBuildAgent.initializeContext(context);	  
  }

  /*
   * @see com.ibm.adapter.framework.internal.build.IBuildAgent#getDescription()
   */
  public String getDescription() {
    return wrappedBuildAgent.getDescription();
  }

  /*
   * @see com.ibm.adapter.framework.internal.build.IBuildAgent#getName()
   */
  public QName getName() {
    return wrappedBuildAgent.getName();
  }

  /*
   * @see com.ibm.adapter.framework.internal.build.IBuildAgent#getDisplayName()
   */
  public String getDisplayName() {
    return wrappedBuildAgent.getDisplayName();
  }

  /*
   * @see
   * com.ibm.adapter.framework.internal.build.IBuildAgent#getServiceBuilder(com.ibm.adapter.framework.IImportResult)
   */
  public IServiceBuilder getServiceBuilder(IImportResult importResult) throws BaseException {
    return wrappedBuildAgent.getServiceBuilder(importResult);
  }

  /*
   * Returns the build agent behind a registry proxy, or the wrapped agent itself
   * if it is not a proxy.
   */
  public IBuildAgent getWrappedObject() {
    try {
      // A proxy is told apart from a plain agent by attempting the cast. A null wrapped agent
      // casts without error, so the getBuildAgent call then throws NullPointerException instead of
      // falling back.
      return ((Registry.BuildAgentProxy)wrappedBuildAgent).getBuildAgent();
    }
    catch (ClassCastException e) {
      // The agent is not a proxy, so the wrapped agent itself is the underlying object.
      return wrappedBuildAgent;
    }
  }
}
