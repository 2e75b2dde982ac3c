package com.ibm.adapter.asi.internal.wtpExtensions;

import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaProperties;
import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaRegistryFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xsd.ui.internal.common.properties.sections.appinfo.CategoryProvider;
import org.eclipse.wst.xsd.ui.internal.common.properties.sections.appinfo.SpecificationForExtensionsSchema;

/**
 * Category provider so that our custom annotation UI is available from the xsd
 * editor annotation property tab for our registered ASI annotation schema's.
 */
public class EMDASICategoryProvider extends CategoryProvider {

	/**
	 * Override the getCategories routine to allow categories based on our new
	 * custom annotations and extend the UI.
	 */
	@Override
	public List getCategories() {
		// Create the list to be returned and populate from our registry
		List categories = new ArrayList();

		// Create an SpecificationForExtensionsSchema for each registered ASI
		// extension.
		ApplicationSpecificSchemaProperties[] allASI = ApplicationSpecificSchemaRegistryFactory
				.getFactory().getApplicationSpecificSchemaRegistry()
				.getAllApplicationSpecificSchemaProperties();

		// A null registry result falls through to the empty list below, so callers always get a
		// list and never null.
		if (allASI != null) {
			// One category per registered schema; duplicates in the registry produce duplicate
			// categories. A null XSD file URL would throw before the spec is added.
			for (int i = 0; i < allASI.length; i++) {
				// Create specification object and populate
				SpecificationForExtensionsSchema spec = new SpecificationForExtensionsSchema();

				// Set the display name
				spec.setDisplayName(allASI[i].getDisplayName());

				// Set the namespaceURI based on the supplied option
				spec.setNamespaceURI(allASI[i].getNamespaceURI());

				// Set the location of the schema
				spec.setLocation(allASI[i].getXSDFileURL().toExternalForm());

				// Set from catalog to false since the ASI are not registered
				// using the catalog.
				spec.setFromCatalog(false);

				// Set our add command
				spec.setExtensibleAddExtensionCommand(new EMDASIExtensibleAddExtensionCommand(
						allASI[i].getNamespaceURI()));
				
				// Set our remove command
				spec.setExtensibleRemoveExtensionNodeCommand(new EMDASIExtensibleRemoveNodeCommand(
						allASI[i].getNamespaceURI()));

				// Set our extension filter
				spec.setNodeFilter(new EMDASIExtensionItemFilter());

				// Set classification to our NS
				spec.setClassification(EMDASIConstants.ASI_NS);

				// Add our spec to the list of categories
				categories.add(spec);
			}
			// Same list as the fallback return; the early return only skips the empty-case path.
			return categories;
		}

		// No ASI schema installed
		return categories;
	}
}
