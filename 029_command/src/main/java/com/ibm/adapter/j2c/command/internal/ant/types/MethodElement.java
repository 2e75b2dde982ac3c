/*
 * Gathers one method's name, input with its parameter descriptions, output and interaction spec
 * from nested Ant elements into one MethodProperties, which getMethod returns.
 */
package com.ibm.adapter.j2c.command.internal.ant.types;

import com.ibm.adapter.j2c.command.properties.MethodProperties;

import org.apache.tools.ant.types.DataType;

/**
 * Defines one method element of the createInterface element.
 */
public class MethodElement
	extends DataType {

	
	private MethodProperties properties = new MethodProperties();
	
	public void addConfigured(Name name) {
		properties.setName(name.getValue());
	}
	
	public void addConfigured(Input input) {
		properties.setInput(input.getValue());
		properties.setParameterDescription(input.getParameters());
	}
	
	public void addConfigured(Output output) {
		properties.setOutput(output.getValue());
	}

	public void addConfigured(InteractionSpec interactionSpec) {
		// A map built from single properties wins; the group is passed only when no single
		// property was nested.
		if (interactionSpec.getPropertyMap() == null)
			properties.setInteractionSpec(interactionSpec.getPropertyGroup());
		else
			properties.setInteractionSpec(interactionSpec.getPropertyMap());
		properties.setIsClassName(interactionSpec.getIsClassName());
	}
	
	public MethodProperties getMethod() {
		return properties;
	}
	
}
