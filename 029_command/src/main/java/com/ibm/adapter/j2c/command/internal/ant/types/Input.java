package com.ibm.adapter.j2c.command.internal.ant.types;

import com.ibm.adapter.command.internal.ant.SingleValuedProperty;
import com.ibm.adapter.j2c.command.properties.ParameterDescription;

import java.util.ArrayList;

/**
 * Defines the input of the method element: its value names the input data type, and the nested
 * argument bindings map method arguments onto interaction or connection spec properties.
 */
public class Input
	extends SingleValuedProperty {

	private ArrayList parameters = new ArrayList();

	/**
	 * @param binding the argument binding to add
	 */
	public void addConfigured(ArgumentBinding binding) {
		// Keeps only the binding's parameter, in the order the bindings are nested.
		parameters.add(binding.getParameter());
	}

	/**
	 * Returns null when no argument binding is nested.
	 */
	public ParameterDescription[] getParameters() {
		if (parameters.isEmpty()) {
			return null;
		}
		// Each call builds a new array in binding order.
		return (ParameterDescription[]) parameters.toArray(new ParameterDescription[parameters.size()]);
	}
}
