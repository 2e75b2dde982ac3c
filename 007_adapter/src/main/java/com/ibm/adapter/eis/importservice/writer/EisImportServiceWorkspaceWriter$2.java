/*
 * Package-name property that follows the enclosing writer's project property. When that project
 * changes, it points its package lookup at the new project, and it is enabled only while a project
 * is chosen.
 */
package com.ibm.adapter.eis.importservice.writer;

import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.common.properties.JavaPackageProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;

final class EisImportServiceWorkspaceWriter$2 extends JavaPackageProperty
{
  final EisImportServiceWorkspaceWriter writer;
  
  EisImportServiceWorkspaceWriter$2(EisImportServiceWorkspaceWriter writer, String name, String displayName, String description, BasePropertyGroup propertyGroup)
    throws CoreException
  {
    super(name, displayName, description, propertyGroup);
    this.writer = writer;
  }
  
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Only events of change type 0 whose source is the writer's _interfaceBindingProjectProperty
    // are handled; all others are ignored.
    if ((evt.getPropertyChangeType() != 0) || (evt.getSource() != this.writer._interfaceBindingProjectProperty)) {
      return;
    }
    try
    {
      if (evt.getNewValue() != null) {
        setJavaProject((IJavaProject)evt.getNewValue());
      }
    }
    catch (CoreException e)
    {
      // A CoreException from setJavaProject is only logged, so the enabled state below is still
      // updated.
      EisImportServiceWriterPlugin.getDefault().getLog().log(e.getStatus());
    }
    if (evt.getNewValue() == null) {
      setEnabled(false);
    } else {
      setEnabled(true);
    }
  }
}
