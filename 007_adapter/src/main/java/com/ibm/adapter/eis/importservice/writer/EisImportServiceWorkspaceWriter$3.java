/*
 * Interface class-name property tied to the writer's project and package properties.
 * propertyChange enables it only while a project is selected. vetoableChange rejects a new
 * interface name that already names a type in that project, searched in the selected package if
 * one is set.
 */
package com.ibm.adapter.eis.importservice.writer;

import com.ibm.adapter.j2c.codegen.MessageResource;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.common.properties.JavaClassNameProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

final class EisImportServiceWorkspaceWriter$3 extends JavaClassNameProperty
{
  final EisImportServiceWorkspaceWriter writer;
  
  EisImportServiceWorkspaceWriter$3(EisImportServiceWorkspaceWriter writer, String name, String displayName, String description, BasePropertyGroup propertyGroup)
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
    if (evt.getNewValue() == null) {
      setEnabled(false);
    } else {
      setEnabled(true);
    }
  }
  
  public void vetoableChange(PropertyChangeEvent evt)
    throws PropertyVetoException
  {
    // With no project selected there is nothing to search, so any name is accepted.
    IJavaProject javaProject = 
      (IJavaProject)this.writer._interfaceBindingProjectProperty.getValue();
    if (javaProject == null) {
      return;
    }
    String className = null;
    // Only changes from the writer's _interfaceNameProperty supply a name; from any other source
    // className stays null and the check ends.
    if (evt.getSource() == this.writer._interfaceNameProperty) {
      className = (String)evt.getNewValue();
    }
    if ((className == null) || (className.equals(""))) {
      return;
    }
    IPackageFragment javaPackage = (IPackageFragment)this.writer._pkgProperty.getValue();
    IType javaType = null;
    try
    {
      if (javaPackage != null)
      {
        String packageName = javaPackage.getElementName();
        // With package p and name Foo the lookup is for p.Foo; without a package, findType treats
        // Foo as a fully qualified name.
        javaType = javaProject.findType(packageName, className);
      }
      else
      {
        javaType = javaProject.findType(className);
      }
      if (javaType == null) {
        return;
      }
      // A type was found, so the name is taken and the change is vetoed with the class-rewrite
      // message.
      throw new PropertyVetoException(
        MessageResource.instance().getString("ERR_JAVA_CLASS_REWRITE"), 
        evt, 1);
    }
    catch (JavaModelException e) {}
  }
}
