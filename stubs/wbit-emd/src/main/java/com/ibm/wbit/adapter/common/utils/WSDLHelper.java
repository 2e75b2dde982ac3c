/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.common.utils;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * An existing WSDL interface of a module: the port type of that name and namespace in the file
 * &lt;folder&gt;/&lt;port type&gt;.wsdl, read when the interface is edited.
 */
public class WSDLHelper {

	private final IProject module;
	private final IFolder folder;
	private final String portTypeName;
	private final String namespace;
	private Definition definition;

	/**
	 * @throws WSDLException if the WSDL file exists but cannot be read
	 */
	public WSDLHelper(IProject module, IFolder folder, String portTypeName, String namespace) throws WSDLException {
		this.module = module;
		this.folder = folder;
		this.portTypeName = portTypeName;
		this.namespace = namespace;
		IFile file = getWSDLFile();
		if (file != null && file.exists()) {
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			reader.setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
			definition = reader.readWSDL(file.getLocation().toFile().toURI().toString());
		}
	}

	public IProject getModule() {
		return module;
	}

	public IFolder getFolder() {
		return folder;
	}

	public String getPortTypeName() {
		return portTypeName;
	}

	public String getNamespace() {
		return namespace;
	}

	/** @return the WSDL definition read, or null if the file does not exist yet */
	public Definition getDefinition() {
		return definition;
	}

	public IFile getWSDLFile() {
		if (module == null || portTypeName == null)
			return null;
		String name = portTypeName + ".wsdl"; //$NON-NLS-1$
		return folder != null ? folder.getFile(name) : module.getFile(name);
	}
}
