package com.ibm.adapter.command.ant.tasks;

import com.ibm.adapter.command.Command;
import com.ibm.adapter.command.ant.types.ConnectionSpec;
import com.ibm.adapter.command.ant.types.MethodElement;
import com.ibm.adapter.command.ant.types.ResourceAdapter;
import com.ibm.adapter.command.properties.BindingProperties;

import java.util.LinkedHashMap;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Creates the set of properties that specify the details
 * of an inbound event binding
 */
public class CreateBinding extends Task {
	
	/**
	 * Created in init() or lazily by an attribute setter, whichever runs first; the nested-element
	 * adders assume it already exists.
	 */
	private BindingProperties properties;
	
	/**
	 * Creates binding property object
	 * @throws BuildException
	 */
	public void init() throws BuildException {
		properties = new BindingProperties();
	}
	
	/**
	 * Sends binding properties to Command class
	 * @throws BuildException
	 */
	public void execute() throws BuildException {
		// Publishes this task's properties to the static Command holder; a later CreateBinding
		// execution replaces them.
		Command.setBindingProperties(properties);
	}
	
	/**
	 * Sets the package name of the generated event binding
	 * @param packageName name of generated event binding's package
	 */
	public void setPackage(String packageName) {
		// Attribute setters may be called before init(), so the object is created on demand here.
		if (properties == null) {
            properties = new BindingProperties();
        }

		properties.setPackageName(packageName);
	}
	
	/**
	 * Sets the class name of the generated event binding
	 * @param className name of generated event binding's class
	 */
	public void setClass(String className) {
		if (properties == null) {
            properties = new BindingProperties();
        }
		
		properties.setClassName(className);
	}

	/**
	 * Gets a map containing the event binding's method name and 
	 * keyProperties list contents
	 * @param method Method element
	 */
	public void addConfiguredMethodElement(MethodElement method) {
		properties.setMethodProperties(method.getMethod());
	}
	
	/**
	 * Gets a map containing the connection properties of the Connection element
	 * @param connection Connection element
	 */
	public void addConfiguredConnectionSpec(ConnectionSpec connection) {
		properties.setConnectionProperties(connection.getPropertyMap());
	}
	
	/**
	 * Gets a map containing the ResourceAdapter element's characteristics 
	 * @param adapter ResourceAdapter element
	 */
	public void addConfiguredResourceAdapter(ResourceAdapter adapter) {
		// This local shadows the field; the field is reached through this.properties below.
		LinkedHashMap properties = adapter.getPropertyMap();
		
		/*
		 * The adapter name specified as an attribute of the ResourceAdapter element is
		 * put in the properties map using the resourceAdapterProject key
		 */
		if (properties.isEmpty())
		{
			// The project name goes into the adapter's own map, so it is added only when no nested
			// properties were given; with any nested property the attribute is not recorded.
			properties.put("resourceAdapterProject", adapter.getAdapterProjectName());
		}
		
		this.properties.setResourceAdapterProperties(properties);
	}
}
