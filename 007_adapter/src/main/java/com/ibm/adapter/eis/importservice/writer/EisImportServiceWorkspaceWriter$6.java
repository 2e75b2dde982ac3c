/*
 * Java-project property that is enabled only while the writer's project property holds a project.
 * It reacts only to change-type 0 events whose source is that property.
 */
package com.ibm.adapter.eis.importservice.writer;

import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.common.properties.JavaProjectProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;

final class EisImportServiceWorkspaceWriter$6 extends JavaProjectProperty
{
  final EisImportServiceWorkspaceWriter writer;
  
  EisImportServiceWorkspaceWriter$6(EisImportServiceWorkspaceWriter writer, String name, String displayName, String description, BasePropertyGroup propertyGroup)
    throws CoreException
  {
    super(name, displayName, description, propertyGroup);
    this.writer = writer;
  }
  
  public void propertyChange(PropertyChangeEvent evt)
  {
    if ((evt.getPropertyChangeType() != 0) || (evt.getSource() != this.writer._interfaceBindingProjectProperty)) {
      return;
    }
    // Its own value is not changed here; only its enabled state follows the other project's value.
    if (evt.getNewValue() == null) {
      setEnabled(false);
    } else {
      setEnabled(true);
    }
  }
}
