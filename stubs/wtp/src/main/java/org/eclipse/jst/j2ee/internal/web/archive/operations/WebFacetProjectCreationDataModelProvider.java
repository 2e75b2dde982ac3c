/*
 * Stand-in for the web project creation data model of the WTP plug-in org.eclipse.jst.j2ee.web
 * (not served): a faceted project with the Java facet (sources in src) and the web facet
 * (jst.web, content in WebContent).
 */
package org.eclipse.jst.j2ee.internal.web.archive.operations;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jst.common.project.facet.JavaFacetInstallDataModelProvider;
import org.eclipse.jst.j2ee.project.facet.IJ2EEModuleFacetInstallDataModelProperties;
import org.eclipse.jst.j2ee.project.facet.J2EEFacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

import standin.wtp.WebFacetInstallDataModelProvider;

public class WebFacetProjectCreationDataModelProvider extends J2EEFacetProjectCreationDataModelProvider {

	public void init() {
		super.init();
		FacetDataModelMap map = (FacetDataModelMap) getProperty(FACET_DM_MAP);
		IDataModel javaFacet = DataModelFactory.createDataModel(new JavaFacetInstallDataModelProvider());
		map.add(javaFacet);
		IDataModel moduleFacet = DataModelFactory.createDataModel(new WebFacetInstallDataModelProvider());
		map.add(moduleFacet);
		// the Java sources stay in the Java facet's own folder (src)
		Collection requiredFacets = new ArrayList();
		requiredFacets.add(ProjectFacetsManager.getProjectFacet(javaFacet.getStringProperty(IFacetDataModelProperties.FACET_ID)));
		requiredFacets.add(ProjectFacetsManager.getProjectFacet(moduleFacet.getStringProperty(IFacetDataModelProperties.FACET_ID)));
		setProperty(REQUIRED_FACETS_COLLECTION, requiredFacets);
	}

	public boolean propertySet(String propertyName, Object propertyValue) {
		if (MODULE_URI.equals(propertyName)) {
			FacetDataModelMap map = (FacetDataModelMap) getProperty(FACET_DM_MAP);
			map.getFacetDataModel(WebFacetInstallDataModelProvider.FACET).setProperty(IJ2EEModuleFacetInstallDataModelProperties.MODULE_URI, propertyValue);
		}
		return super.propertySet(propertyName, propertyValue);
	}
}
