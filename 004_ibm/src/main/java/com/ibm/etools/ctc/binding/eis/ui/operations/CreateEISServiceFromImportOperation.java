/*
 * Collects the projects, target files, names, target namespace, imported WSDL definition and model
 * resource set needed to build a service from an imported definition. On execute it copies every
 * one of these into a new CreateEISServiceFromImportCommand, has that command create and then save
 * the resources, and keeps the command so the produced binding can be read back. Inputs should be
 * set before execute, because execute passes each field through as it stands, null included.
 * setModelResourceSet also registers a WSDL resource factory on the set it receives.
 */
package com.ibm.etools.ctc.binding.eis.ui.operations;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.ui.commands.CreateEISServiceFromImportCommand;
import com.ibm.etools.ctc.resources.ServiceModelResourceOperation;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class CreateEISServiceFromImportOperation extends ServiceModelResourceOperation implements ICreateEISServiceOperation
{
   private static final String copyright =
   ("Licensed Material - Property of IBM "
   + "<<PART NUMBER - 5724-D15>> (C) Copyright IBM Corp. 2001, 2003 - "
   + "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
   + "Contract with IBM Corp.").intern();

   /**
    * Parsed WSDL definition that the command builds the service from; execute hands it over
    * unchanged.
    */
   private javax.wsdl.Definition importedDefinition;
   private String serviceName;
   private String portTypeName;
   private String bindingName; 
   private String targetNameSpace;

   /**
    * Both projects go to the command separately, this one through setJavaProject and fieldProject
    * through setProject.
    */
   private IProject fieldJavaProject;
   private IProject fieldProject;
   private IFile serviceFile;
   private IFile interfaceFile;
   private IFile bindingFile;
   private ResourceSet fieldModelResourceSet;
   /**
    * Replaced by a new command on every execute call and kept afterwards, so getBinding reflects
    * the most recent run.
    */
   private CreateEISServiceFromImportCommand command;

   /**
    * Creates and saves the service resources from the imported definition.
    * 
    * @param progressMonitor IProgressMonitor
    */
   protected void execute(
      org.eclipse.core.runtime.IProgressMonitor progressMonitor)
      throws CoreException, java.lang.reflect.InvocationTargetException, InterruptedException
   {
      // The task total is 100 units and all of them are reported in one call at the end, so
      // progress only moves during create and save if the command reports on the same monitor
      // itself.
      progressMonitor.beginTask(EISBindingPlugin.getMessage("PROG_MON_CREATING_SERVICE"), 100);
      
      // A fresh command per run means nothing from an earlier execute carries over except through
      // the fields copied below.
      command = new CreateEISServiceFromImportCommand();
      command.setProject(fieldProject);
      command.setJavaProject(fieldJavaProject);
      command.setImportedDefinition(importedDefinition);
      command.setTargetNameSpace(targetNameSpace);
      command.setInterfaceFile(interfaceFile);
      command.setModelResourceSet(fieldModelResourceSet);
      command.setServiceFile(serviceFile);
      command.setPortTypeName(portTypeName);
      command.setServiceName(serviceName);
      command.setBindingName(bindingName);
      command.setBindingFile(bindingFile);

	  // Creation runs before saving; if either call throws, the exception leaves execute and the
	  // final worked call is skipped.
	  command.createResource(progressMonitor);
	  command.saveResource(progressMonitor);
	 
      progressMonitor.worked(100);
   }

   /**
    * @param definition javax.wsdl.Definition
    */
   public void setImportedDefinition(javax.wsdl.Definition definition)
   {
      importedDefinition = definition;
   }

   /**
    * @param resourceSet ResourceSet
    */
   public void setModelResourceSet(org.eclipse.emf.ecore.resource.ResourceSet resourceSet)
   {
      fieldModelResourceSet = resourceSet;
      // Maps the extension wsdl to a WSDL resource factory in this set's registry, so resources
      // with that extension handled through the set use it. Map.put replaces any earlier entry for
      // wsdl, so calling this twice is harmless. A null set fails here with NullPointerException
      // after the field has already been assigned.
      fieldModelResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
   }

   /**
    * @return org.eclipse.core.resources.IProject
    */
   public IProject getFieldProject()
   {
      return fieldProject;
   }

   /**
    * @param project org.eclipse.core.resources.IProject
    */
   public void setFieldProject(org.eclipse.core.resources.IProject project)
   {
      fieldProject = project;
   }

   /**
    * @return org.eclipse.core.resources.IProject
    */
   public IProject getFieldJavaProject()
   {
      return fieldJavaProject;
   }

   /**
    * @param project org.eclipse.core.resources.IProject
    */
   public void setFieldJavaProject(org.eclipse.core.resources.IProject project)
   {
      fieldJavaProject = project;
   }

   /**
    * @return String
    */
   public String getPortTypeName()
   {
      return portTypeName;
   }

   /**
    * @param string String
    */
   public void setPortTypeName(String string)
   {
      portTypeName = string;
   }

   /**
    * @return org.eclipse.core.resources.IFile
    */
   public IFile getServiceFile()
   {
      return serviceFile;
   }

   /**
    * @param file org.eclipse.core.resources.IFile
    */
   public void setServiceFile(org.eclipse.core.resources.IFile file)
   {
      serviceFile = file;
   }

   /**
    * @return org.eclipse.core.resources.IFile
    */
   public IFile getInterfaceFile()
   {
      return interfaceFile;
   }

   /**
    * @param file org.eclipse.core.resources.IFile
    */
   public void setInterfaceFile(org.eclipse.core.resources.IFile file)
   {
      interfaceFile = file;
   }

   /**
    * @return String
    */
   public String getServiceName()
   {
      return serviceName;
   }

   /**
    * @param string String
    */
   public void setServiceName(String string)
   {
      serviceName = string;
   }

	public javax.wsdl.Binding getBinding()
	{
		// No command exists until execute has run once, so the binding is null before that;
		// afterwards it comes from the latest command.
		if(command != null)
			return command.getBinding();
		else 
			return null;
	}

	/**
	 * @return String
	 */
	public String getBindingName() {
		return bindingName;
	}

	/**
	 * Sets the bindingName.
	 * @param bindingName The bindingName to set
	 */
	public void setBindingName(String bindingName) {
		this.bindingName = bindingName;
	}

	/**
	 * @return String
	 */
	public String getTargetNameSpace() {
		return targetNameSpace;
	}

	/**
	 * Sets the targetNameSpace.
	 * @param ns The targetNameSpace to set
	 */
	public void setTargetNameSpace(String ns) {
		this.targetNameSpace = ns;
	}

	/**
	 * @return IFile
	 */
	public IFile getBindingFile() {
		return bindingFile;
	}

	/**
	 * Sets the bindingFile.
	 * @param bindingFile The bindingFile to set
	 */
	public void setBindingFile(IFile bindingFile) {
		this.bindingFile = bindingFile;
	}

}
