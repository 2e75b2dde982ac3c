/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An import or export of a module: its name, description, interfaces and binding.
 */
public abstract class Part extends EObjectImpl {

	private String name;
	private String description;
	private InterfaceSet interfaceSet;
	private Binding binding;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public InterfaceSet getInterfaceSet() {
		return interfaceSet;
	}

	public void setInterfaceSet(InterfaceSet interfaceSet) {
		this.interfaceSet = interfaceSet;
	}

	public Binding getBinding() {
		return binding;
	}

	public void setBinding(Binding binding) {
		this.binding = binding;
	}
}
