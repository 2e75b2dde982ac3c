/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl.eis) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl.eis;

import com.ibm.wsspi.sca.scdl.Binding;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts import and export bindings to an enterprise information system share: the data
 * binding of the service and one method binding per operation.
 */
public abstract class EISBinding extends Binding {

	private String dataBindingType;
	private String dataBindingReferenceName;
	private final List<MethodBinding> methodBinding = new ArrayList<MethodBinding>();

	public String getDataBindingType() {
		return dataBindingType;
	}

	public void setDataBindingType(String dataBindingType) {
		this.dataBindingType = dataBindingType;
	}

	public String getDataBindingReferenceName() {
		return dataBindingReferenceName;
	}

	public void setDataBindingReferenceName(String dataBindingReferenceName) {
		this.dataBindingReferenceName = dataBindingReferenceName;
	}

	public List<MethodBinding> getMethodBinding() {
		return methodBinding;
	}
}
