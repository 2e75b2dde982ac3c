package com.ibm.adapter.command.ant.tasks;

import com.ibm.adapter.command.Command;
import com.ibm.adapter.command.ant.types.PropertyElement;
import com.ibm.adapter.command.properties.WriteProperties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Sets up the properties of a J2C Write Framework API call
 */
public class WriteToWorkspace extends Task {
    
    /**
     * Created in init() or lazily by setType; addConfiguredPropertyElement assumes it exists.
     */
    private WriteProperties properties;

    /**
     * Creates write properties object
     * @throws BuildException
     */
    public void init() throws BuildException {
            properties = new WriteProperties();
    }

    /**
     * Sends the write properties to the Command class
     * @throws BuildException
     */
    public void execute() throws BuildException {
            // Publishes to the static Command holder; a later WriteToWorkspace execution replaces
            // them.
            Command.setWriterProperties(properties);
    }

    /**
     * Gets the type of write Framework API call
     * @param type string denoting the type of Framework API call
     */
    public void setType(String type) {
            // setType may run before init(), so the object is created on demand.
            if (properties == null) {
            properties = new WriteProperties();
        }

            properties.setType(type);
    }

    /**
     * Gets the property name/value pair
     * @param property the property specified by the user
     */
    public void addConfiguredPropertyElement(PropertyElement property) {
            properties.addProperty(property.getName(), property.getValue());
    }
}
