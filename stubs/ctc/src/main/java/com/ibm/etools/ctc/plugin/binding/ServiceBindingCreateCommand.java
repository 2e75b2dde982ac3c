/*
 * Stand-in for com.ibm.etools.ctc.plugin.binding.ServiceBindingCreateCommand of the older service
 * tooling (not served): the base of the commands that add a binding of a port type (read from the
 * interface file) to a binding file; a binding kind fills in createResource. Saving writes the
 * binding file's model.
 */
package com.ibm.etools.ctc.plugin.binding;

import com.ibm.etools.ctc.resources.ServiceResourceCreateCommand;
import com.ibm.etools.ctc.resources.api.ServiceResourceAdapterFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

public abstract class ServiceBindingCreateCommand extends ServiceResourceCreateCommand {

	protected IFile fieldInterfaceFile;

	protected IFile fieldBindingFile;

	protected ResourceSet fieldModelResourceSet;

	protected String fieldInterfaceName;

	protected String fieldBindingName;

	protected String fieldBindingNamespace;

	/** Binding-kind data, such as a Map of extension beans. */
	protected Object fieldExtensionData;

	public void setInterfaceFile(IFile file) {
		fieldInterfaceFile = file;
	}

	public void setBindingFile(IFile file) {
		fieldBindingFile = file;
	}

	public void setModelResourceSet(ResourceSet resourceSet) {
		fieldModelResourceSet = resourceSet;
	}

	public void setInterfaceName(String name) {
		fieldInterfaceName = name;
	}

	public void setBindingName(String name) {
		fieldBindingName = name;
	}

	public String getBindingName() {
		return fieldBindingName;
	}

	public void setBindingNamespace(String namespace) {
		fieldBindingNamespace = namespace;
	}

	public void setExtensionData(Object data) {
		fieldExtensionData = data;
	}

	public void saveResource(IProgressMonitor progressMonitor) throws CoreException {
		ServiceResourceAdapterFactory.getInstance().createServiceResourceAdapter(fieldBindingFile)
				.saveModel(fieldModelResourceSet, progressMonitor);
	}
}
