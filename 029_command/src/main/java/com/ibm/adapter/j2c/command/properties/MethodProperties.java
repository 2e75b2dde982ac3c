/*
 * Describes one business method for binding generation: its name, input and output types, the
 * interaction spec class name and values, and its parameter bindings. BindingProperties keeps
 * these in its method list.
 */
package com.ibm.adapter.j2c.command.properties;

import com.ibm.propertygroup.IPropertyGroup;

import java.util.LinkedHashMap;

public class MethodProperties {
	
	private String name;
	private String input;
	private String output;
	private String clas;
	private IPropertyGroup isPropertyGroup;
	private LinkedHashMap isMap;
	private ParameterDescription[] argumentBinding;
	
	public MethodProperties() {
		super();
	}
	
	/**
	 * The interaction spec may come as a property group or as a map, and each overload fills only
	 * its own field.
	 */
	public void setInteractionSpec(IPropertyGroup isPropertyGroup) {
		this.isPropertyGroup = isPropertyGroup;
	}
	public IPropertyGroup getIsPropertyGroup() {
		return isPropertyGroup;
	}
	
	public void setInteractionSpec(LinkedHashMap map) {	
		this.isMap = map;
	}
	public LinkedHashMap getIsMap() {
		return isMap;
	}
	
	public void setInput(String input) {
		this.input = input;
	}
	public String getInput() {
		return input;
	}
	
	/**
	 * The array is stored as given, not copied, so later changes to the caller's array show
	 * through getParameterDescription.
	 */
	public void setParameterDescription(ParameterDescription[] des) {
		this.argumentBinding = des;
	}
	public ParameterDescription[] getParameterDescription() {
		return argumentBinding;
	}
	
	public void setOutput(String output) {
		this.output = output;
	}
	public String getOutput() {
		return output;
	}
	
	/**
	 * The value is kept in the field clas and read back only through getIsClassName.
	 */
	public void setIsClassName(String isClas) {
		this.clas = isClas;
	}
	public String getIsClassName() {
		return clas;
	}

	public void setName(String string) {
		name = string;
	}
	
	public String getName() {
		return name;
	}
}
