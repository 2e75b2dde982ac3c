/*
 * Stand-in for com.ibm.etools.ctc.plugin.binding.ServicePortCreateCommand of the older service
 * tooling (not served): the base of the commands that add a service port for a binding (read from
 * the binding file) to a service file; a binding kind fills in createResource. Saving writes the
 * service file's model.
 */
package com.ibm.etools.ctc.plugin.binding;

import com.ibm.etools.ctc.resources.ServiceResourceCreateCommand;
import com.ibm.etools.ctc.resources.api.ServiceResourceAdapterFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

public abstract class ServicePortCreateCommand extends ServiceResourceCreateCommand {

	protected IFile fieldBindingFile;

	protected IFile fieldServiceFile;

	protected ResourceSet fieldModelResourceSet;

	protected String fieldBindingName;

	protected String fieldPortName;

	protected String fieldServiceName;

	protected String fieldServiceNamespace;

	/** Binding-kind data, such as a Map holding the address bean. */
	protected Object fieldExtensionData;

	public void setBindingFile(IFile file) {
		fieldBindingFile = file;
	}

	public void setServiceFile(IFile file) {
		fieldServiceFile = file;
	}

	public void setModelResourceSet(ResourceSet resourceSet) {
		fieldModelResourceSet = resourceSet;
	}

	public void setBindingName(String name) {
		fieldBindingName = name;
	}

	public void setPortName(String name) {
		fieldPortName = name;
	}

	public void setServiceName(String name) {
		fieldServiceName = name;
	}

	public void setServiceNamespace(String namespace) {
		fieldServiceNamespace = namespace;
	}

	public void setExtensionData(Object data) {
		fieldExtensionData = data;
	}

	public void saveResource(IProgressMonitor progressMonitor) throws CoreException {
		ServiceResourceAdapterFactory.getInstance().createServiceResourceAdapter(fieldServiceFile)
				.saveModel(fieldModelResourceSet, progressMonitor);
	}
}
