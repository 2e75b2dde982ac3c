/*
 * Binding class-name property that follows the interface name until it is set on its own,
 * appending "Impl" to each new interface name. It is enabled only while the writer has a project
 * selected. vetoableChange rejects a binding name that already names a type in that project.
 */
package com.ibm.adapter.eis.importservice.writer;

import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.common.properties.JavaClassNameProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

final class EisImportServiceWorkspaceWriter$4 extends JavaClassNameProperty
{
  final EisImportServiceWorkspaceWriter writer;
  
  EisImportServiceWorkspaceWriter$4(EisImportServiceWorkspaceWriter writer, String name, String displayName, String description, BasePropertyGroup propertyGroup)
    throws CoreException
  {
    super(name, displayName, description, propertyGroup);
    this.writer = writer;
  }
  
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Events with a change type other than 0 are ignored, whichever property sent them.
    if (evt.getPropertyChangeType() != 0) {
      return;
    }
    if (evt.getSource() == this.writer._interfaceBindingProjectProperty)
    {
      if (evt.getNewValue() == null) {
        setEnabled(false);
      } else {
        setEnabled(true);
      }
    }
    else
    {
      if (evt.getSource() != this.writer._interfaceNameProperty) {
        return;
      }
      // While isSet() is false the binding name is derived from the interface name; once it is
      // true, interface-name changes leave it alone.
      if (!isSet())
      {
        if (evt.getNewValue() == null) {
          try
          {
            // A cleared interface name resets the binding name rather than appending "Impl" to
            // null.
            reset();
          }
          catch (CoreException e)
          {
            EisImportServiceWriterPlugin.getDefault().getLog().log(e.getStatus());
          }
        }
        else
        {
          try
          {
            // Example: interface name Foo gives binding name FooImpl.
            setValue(evt.getNewValue() + "Impl");
          }
          catch (CoreException e)
          {
            EisImportServiceWriterPlugin.getDefault().getLog().log(e.getStatus());
          }
          // Clearing the flag after setValue keeps the binding name counted as derived, so the
          // next interface-name change replaces it again.
          setSet(false);
        }
      }
    }
  }
  
  public void vetoableChange(PropertyChangeEvent evt)
    throws PropertyVetoException
  {
    IJavaProject javaProject = 
      (IJavaProject)this.writer._interfaceBindingProjectProperty.getValue();
    if (javaProject == null) {
      return;
    }
    String className = null;
    // Only changes from _bindingNameProperty supply a name to check; other sources end the check.
    if (evt.getSource() == this.writer._bindingNameProperty) {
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
        javaType = javaProject.findType(packageName, className);
      }
      else
      {
        javaType = javaProject.findType(className);
      }
      if (javaType == null) {
        return;
      }
      // The binding name already belongs to an existing type, so the change is vetoed.
      throw new PropertyVetoException(
        EISMessageResource.instance().getString("ERR_JAVA_CLASS_REWRITE"), 
        evt, 1);
    }
    catch (JavaModelException e) {}
  }
}
