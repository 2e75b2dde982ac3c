/*
 * Records a workspace resource writer's name and the properties it was given to write with during
 * an import.
 */
package com.ibm.adapter.framework.api.session;

import com.ibm.adapter.framework.api.IImportSession;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * Contains the settings recorded for a specific 
 * {@link com.ibm.adapter.framework.api.IWorkspaceResourceWriter}.<br>
 * 
 */
public interface IWorkspaceResourceWriterSession extends IImportSession
{
  public IPropertyGroup getWriteSettings();
  
  /**
   * WorkspaceResourceWriterProxy.writeToWorkspace stores its properties here.
   */
  public void setWriteSettings(IPropertyGroup settings);
  
  public QName getWorkspaceResourceWriterName();
  
  public void settWorkspaceResourceWriterName(QName name);
}
