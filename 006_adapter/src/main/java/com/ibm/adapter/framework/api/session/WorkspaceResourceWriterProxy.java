/*
 * Wraps an IWorkspaceResourceWriter so that the properties used to write into the workspace are
 * kept in an IWorkspaceResourceWriterSession. The constructor resolves the real writer from the
 * import registry by the name in the session. Every other method delegates to that writer, and
 * writeToWorkspace stores its properties first.
 */
package com.ibm.adapter.framework.api.session;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.plugin.MessageResource;
import com.ibm.env.uri.URI;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * This implementation acts as a proxy for IWorkspaceResourceWriter implementations, 
 * recording the write settings in the associated session.
 */
public class WorkspaceResourceWriterProxy implements IWorkspaceResourceWriter
{
  /**
   * Always the registry's writer for the session's name, never the constructor argument itself.
   */
  protected IWorkspaceResourceWriter writer;
  protected IWorkspaceResourceWriterSession session;

  /**
   * Constructor.
   * @param session the session associated with the IWorkspaceResourceWriter
   * @param writer the actual IWorkspaceResourceWriter to proxy for
   * @throws ImportException
   */
  public WorkspaceResourceWriterProxy(IWorkspaceResourceWriterSession session, IWorkspaceResourceWriter writer) throws ImportException
  {
    if (null!=session)
    {
      this.session = session;     
      // The session must already hold the writer name; ImportConfigurationProxy sets it just
      // before creating this proxy.
      this.writer = RegistryFactory.getFactory().getImportRegistry().getWorkspaceResourceWriterByName(session.getWorkspaceResourceWriterName());
      if (null==this.writer)
      { throw new ImportException(MessageResource.instance().getString("MSG_ERROR__WRW_NOT_FOUND"),null); }
      // A null writer argument is accepted and the registry entry is used; a non-null one must
      // equal that entry or construction fails.
      if (null!=writer && !this.writer.equals(writer))
      { throw new ImportException(MessageResource.instance().getString("MSG_ERROR__WRW_NOT_MATCHED"),null);}
    } 
    else
    { throw new ImportException(MessageResource.instance().getString("MSG_ERROR__SESSION_NULL"),null); }
  }
  
  public boolean acceptsImportResult(IImportResult importResult)
  {
    return writer.acceptsImportResult(importResult);
  }
  
  public QName[] getAcceptedImportKinds()
  {
    return writer.getAcceptedImportKinds();
  }
  
  public String getDescription()
  {
    return writer.getDescription();
  }

  public String getDisplayName()
  {
    return writer.getDisplayName();
  }

  public QName getName()
  {
    return writer.getName(); 
  }   

  public QName getOutputKind()
  {
    return writer.getOutputKind();    
  }
  
  public IPropertyGroup initialize(IImportEnvironment environment, IImportResult result) throws ImportException
  {
    return writer.initialize(environment, result);    
  }
  
  /**
   * Delegates directly, so the new instance is not wrapped and its writes are not recorded.
   */
  public IWorkspaceResourceWriter newInstance()
  {
    return writer.newInstance();    
  }
  
  public URI writeToWorkspace(IPropertyGroup properties, IImportEnvironment environment) throws ImportException
  {
    // record the write settings in the session
    session.setWriteSettings(properties);
    // Settings are recorded before writing, so they remain in the session even if writeToWorkspace
    // throws.
    return writer.writeToWorkspace(properties, environment);    
  }
  
  
}
