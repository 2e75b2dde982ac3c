/*
 * Stand-in for org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentImportDataModelProvider
 * of the WTP plug-in org.eclipse.jst.j2ee.jca (not served): the data model that imports a resource
 * adapter archive (.rar, FILE_NAME) into a new connector project (PROJECT_NAME), on the served
 * J2EE archive import.
 */
package org.eclipse.jst.j2ee.internal.jca.operations;

import org.eclipse.jst.j2ee.application.internal.operations.J2EEComponentImportDataModelProvider;
import org.eclipse.jst.j2ee.commonarchivecore.internal.Archive;
import org.eclipse.jst.j2ee.commonarchivecore.internal.CommonarchiveFactory;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.OpenFailureException;
import org.eclipse.jst.j2ee.internal.J2EEVersionConstants;
import org.eclipse.jst.j2ee.internal.common.XMLResource;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetInstallDataModelProperties;
import org.eclipse.jst.jee.util.internal.JavaEEQuickPeek;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties.FacetDataModelMap;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

import standin.wtp.ConnectorComponentImportOperation;
import standin.wtp.ConnectorFacetInstallDataModelProvider;
import standin.wtp.ConnectorFacetProjectCreationDataModelProvider;

public final class ConnectorComponentImportDataModelProvider extends J2EEComponentImportDataModelProvider {

	/** The descriptor comes from the archive, so the facet does not write one. */
	public void init() {
		super.init();
		IDataModel creation = getDataModel().getNestedModel(NESTED_MODEL_J2EE_COMPONENT_CREATION);
		FacetDataModelMap map = (FacetDataModelMap) creation.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		map.getFacetDataModel(ConnectorFacetInstallDataModelProvider.CONNECTOR_FACET).setBooleanProperty(
				IJ2EEFacetInstallDataModelProperties.GENERATE_DD, false);
	}

	/** The connector facet takes the JCA version of the archive's descriptor. */
	public boolean propertySet(String propertyName, Object propertyValue) {
		boolean set = super.propertySet(propertyName, propertyValue);
		if (ARCHIVE_WRAPPER.equals(propertyName) && getArchiveWrapper() != null) {
			IDataModel creation = getDataModel().getNestedModel(NESTED_MODEL_J2EE_COMPONENT_CREATION);
			FacetDataModelMap map = (FacetDataModelMap) creation.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
			int version = getModuleSpecVersion();
			map.getFacetDataModel(ConnectorFacetInstallDataModelProvider.CONNECTOR_FACET).setStringProperty(IFacetDataModelProperties.FACET_VERSION_STR,
					version == J2EEVersionConstants.JCA_1_0_ID ? "1.0" : version == 16 ? "1.6" : "1.5"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			updateJavaFacetVersion();
		}
		return set;
	}

	protected int getType() {
		return XMLResource.RAR_TYPE;
	}

	protected Archive openArchive(String uri) throws OpenFailureException {
		return CommonarchiveFactory.eINSTANCE.openRARFile(getArchiveOptions(), uri);
	}

	/** An archive without ra.xml is taken for a JCA 1.5 adapter. */
	protected void handleUnknownType(JavaEEQuickPeek peek) {
		peek.setType(J2EEVersionConstants.CONNECTOR_TYPE);
		peek.setVersion(J2EEVersionConstants.JCA_1_5_ID);
		peek.setJavaEEVersion(J2EEVersionConstants.J2EE_1_4_ID);
	}

	protected IDataModel createJ2EEComponentCreationDataModel() {
		return DataModelFactory.createDataModel(new ConnectorFacetProjectCreationDataModelProvider());
	}

	public IDataModelOperation getDefaultOperation() {
		return new ConnectorComponentImportOperation(getDataModel());
	}
}
