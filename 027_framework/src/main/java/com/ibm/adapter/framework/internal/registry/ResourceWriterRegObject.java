/*
 * Adapts a registered IResourceWriter to the registry's ResourceWriter type and attaches
 * classification paths to it. Every writer operation is forwarded unchanged to the wrapped writer.
 * Classification queries are answered from the paths and from the Classification objects that
 * ClassificationHelper builds from them once, at construction. getWrappedObject looks through one
 * layer of Registry.ResourceWriterProxy so callers can reach the underlying writer.
 */
package com.ibm.adapter.framework.internal.registry;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.registry.ResourceWriter;
import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;

public class ResourceWriterRegObject extends ResourceWriter implements IClassifiedObject
  {
    /**
     * Receives every forwarded call; it may be a Registry.ResourceWriterProxy, which
     * getWrappedObject looks through.
     */
    private IResourceWriter wrappedResourceWriter = null;
    private Classification[] classificationObjects = null;
    private IPath[] path_classification;
    

    /**
     * Only classes in this package can construct it. The paths are kept as given and converted to
     * Classification objects once here, so containsClassifier works on the prebuilt objects.
     */
    ResourceWriterRegObject(IResourceWriter _wrappedresourceWriter, IPath[] classification) {
      wrappedResourceWriter = _wrappedresourceWriter;
      path_classification = classification;
      classificationObjects = ClassificationHelper.createClassification(classification);
    }

    public void close() throws BaseException {
      wrappedResourceWriter.close();
    }

    public IPublishingSet createPublishingSet(IImportResult importResult)
    	throws BaseException 
    {
      return wrappedResourceWriter.createPublishingSet(importResult);
    }

    public String getDescription()
    {
      return wrappedResourceWriter.getDescription();
    }

    public String getDisplayName()
    {
      return wrappedResourceWriter.getDisplayName();
    }

    public IPropertyGroup getInitializeProperties() throws BaseException
    {
      return wrappedResourceWriter.getInitializeProperties();
    }

    public QName getName() {
      return wrappedResourceWriter.getName();
    }

    public void initialize(IEnvironment env, IPropertyGroup bindingProperties)
    	throws BaseException 
    {
      wrappedResourceWriter.initialize(env, bindingProperties);
    }

    /**
     * Delegates directly, so the result is the wrapped writer's fresh instance, without this
     * object's classification.
     */
    public IResourceWriter newInstance() throws BaseException {
      return wrappedResourceWriter.newInstance();
    }

    public URI performWrite(IEnvironment env, IPublishingSet publishingSet)
        throws BaseException
    {
      return wrappedResourceWriter.performWrite(env, publishingSet);
    }
    
    /**
     * Returns an array of classification Paths 
     * associated to this Resource Writer.
     * 
     * @return a classification array
     */
	public IPath[] getClassification() 
	{
		return path_classification;
	}

	/**
	 * Tests if this Resource Writer object <em>contains</em> the 
	 * supplied <code>classifier</code>, checking each of its
	 * classification objects.
	 * 
	 * @param classifier the parameterized node to search for
	 * @param exactMatch whether an exact match is required
	 * @return true if <code>classifier</code> is contained within
	 * this resource writer's classification
	 */
	public boolean containsClassifier(IPath classifier, boolean exactMatch) 
	{
		boolean result = false;
		if (classificationObjects != null) {
			// Scans from the last entry down and stops at the first match. Null entries are
			// skipped, and a null array leaves the result false. For example, with three objects
			// where only index 0 matches, indices 2 and 1 are tested before true is returned.
			for (int i = classificationObjects.length; --i >= 0; ) {
				if (classificationObjects[i]!= null && 
					ClassificationHelper.containsClassifier(classificationObjects[i], classifier, exactMatch))
				{
					result = true;
					break;
				}
			}
		}
		return result;
	}	

  public Classification[] getClassificationObjects() {
  	return classificationObjects;
  }
    
  public String[] getSupportedConfiguration() {
    return wrappedResourceWriter.getSupportedConfiguration();
  }

  public String[] getConfiguration() {
    return wrappedResourceWriter.getConfiguration();
  }

  public void initializeContext( Object[] context ) throws BaseException {
    wrappedResourceWriter.initializeContext( context );
  }

  public void setConfiguration( String[] configuration ) throws BaseException {
    wrappedResourceWriter.setConfiguration( configuration );
  }
  
  public IResourceWriter getWrappedObject() {
  	try {
  		// A wrapped writer of any other type makes the cast throw ClassCastException, which is
  		// caught so the wrapped writer itself is returned.
  		return ((Registry.ResourceWriterProxy)wrappedResourceWriter).getResourceWriter();
  	}
  	catch (ClassCastException cce) {}
  	return wrappedResourceWriter;
  }
  
}
