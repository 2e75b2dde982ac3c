/*
 * Declares what a caller can set on an EIS service-creation operation: projects, target files,
 * names, target namespace, imported definition and resource set. It also declares getters for the
 * resulting binding and files. Extending IRunnableWithProgress means an implementation is started
 * through run with a progress monitor once the inputs are set.
 */
package com.ibm.etools.ctc.binding.eis.ui.operations;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.operation.IRunnableWithProgress;

public interface ICreateEISServiceOperation extends IRunnableWithProgress
{
	static final String copyright =
	("Licensed Material - Property of IBM " + "<<PART NUMBER - 5724-D15>> (C) Copyright IBM Corp. 2001, 2003 - "
		+ "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.").intern();

	public void setFieldJavaProject(IProject javaProject);
	public void setFieldProject(IProject project);
	public void setServiceFile(IFile file);
	public void setPortTypeName(String interfaceName);
	public void setServiceName(String name);
	public void setBindingName(String name);
	public void setImportedDefinition(javax.wsdl.Definition importedDefinition);
	public void setModelResourceSet(ResourceSet fieldModelResourceSet);
	public void setInterfaceFile(IFile interfaceFile);
	public void setTargetNameSpace(String targetNS);
	public void setBindingFile(IFile bindingFile);
	/**
	 * In the implementation in this package, getBinding returns null until the operation has run.
	 */
	public javax.wsdl.Binding getBinding();
	public IFile getServiceFile();
	public IFile getInterfaceFile();
	public IFile getBindingFile();
}
