package com.ibm.adapter.command.ant.tasks;

import com.ibm.adapter.command.Command;
import com.ibm.adapter.command.ant.types.ImportParameters;
import com.ibm.adapter.command.ant.types.ImportResource;
import com.ibm.adapter.command.ant.types.SearchParameters;
import com.ibm.adapter.command.properties.ImportProperties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Sets up the properties of a J2C Import Framework API call
 */
public class PerformImport extends Task {
	
	/**
	 * Created in init() or lazily by setType, whichever runs first; nested-element adders rely on
	 * it existing.
	 */
	private ImportProperties properties;
	
	/**
	 * Creates import properties object
	 * @throws BuildException
	 */
	public void init() throws BuildException {
		properties = new ImportProperties();
	}
	
	/**
	 * Sends the import properties to the Command class
	 * @throws BuildException
	 */
	public void execute() throws BuildException {
		// Publishes these properties to the static Command holder; a later execution replaces
		// them.
		Command.setImportProperties(properties);
	}
	
	/**
	 * Gets the type of import to be performed (discovery
	 * or write to workspace)
	 * @param type string denoting the type of import to be performed
	 */
	public void setType(String type) {
		// Attributes can be set before init(), so the object is made on demand.
		if (properties == null) {
            properties = new ImportProperties();
        }
		
		properties.setType(type);
	}
	
	/**
	 * Gets the import resource container
	 * @param resource container for import resource
	 */
	public void addConfiguredImportResource(ImportResource resource) {
		// Name and value are copied separately; a second ImportResource element overwrites the
		// first.
		properties.setResourceName(resource.getName());
		properties.setResourceValue(resource.getValue());
	}
	
	/**
	 * Gets the import parameters container
	 * @param parameters container for import parameters
	 */
	public void addConfiguredImportProperties(ImportParameters parameters) {
		properties.setImportParameters(parameters.getPropertyMap());
	}
	
	/**
	 * Gets the search parameters container
	 * @param parameters container whose list holds values of the Property element's 'name' attribute
	 */
	public void addConfiguredSearchParameters(SearchParameters parameters) {
		// Only the names of the nested properties are kept, as the list type drops values.
		properties.setSearchParameters(parameters.getPropertyList());
	}
}
