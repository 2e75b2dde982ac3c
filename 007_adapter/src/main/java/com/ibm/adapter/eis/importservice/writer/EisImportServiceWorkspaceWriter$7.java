/*
 * Rejects a new Java project value that does not exist in the workspace by throwing
 * PropertyVetoException with the project-does-not-exist message; a null value passes unchecked.
 */
package com.ibm.adapter.eis.importservice.writer;

import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.jdt.core.IJavaProject;

final class EisImportServiceWorkspaceWriter$7 implements IVetoableChangeListener
{
  final EisImportServiceWorkspaceWriter writer;
  
  EisImportServiceWorkspaceWriter$7(EisImportServiceWorkspaceWriter writer)
  {
    this.writer = writer;
  }
  
  public void vetoableChange(PropertyChangeEvent evt)
    throws PropertyVetoException
  {
    IJavaProject project = (IJavaProject)evt.getNewValue();
    if (project == null) {
      return;
    }
    // An IJavaProject is a handle that can name a project absent from the workspace, so existence
    // is checked explicitly.
    if (!project.exists()) {
      throw new PropertyVetoException(
        EISMessageResource.instance().getString("ERR_PROJECT_DOES_NOT_EXIST"), 
        evt);
    }
  }
}
