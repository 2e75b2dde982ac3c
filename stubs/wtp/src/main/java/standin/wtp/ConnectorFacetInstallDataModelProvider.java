/*
 * Stand-in for the install data model of the connector facet (jst.connector) of the WTP plug-in
 * org.eclipse.jst.j2ee.jca (not served): the module folder connectorModule, the module URI
 * <project>.rar and the served J2EE module properties (EAR, descriptor generation).
 */
package standin.wtp;

import org.eclipse.jst.j2ee.internal.J2EEVersionConstants;
import org.eclipse.jst.j2ee.project.facet.J2EEModuleFacetInstallDataModelProvider;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class ConnectorFacetInstallDataModelProvider extends J2EEModuleFacetInstallDataModelProvider {

	public static final String CONNECTOR_FACET = "jst.connector"; //$NON-NLS-1$

	public static final String MODULE_FOLDER = "connectorModule"; //$NON-NLS-1$

	public Object getDefaultProperty(String propertyName) {
		if (FACET_ID.equals(propertyName))
			return CONNECTOR_FACET;
		if (CONFIG_FOLDER.equals(propertyName))
			return MODULE_FOLDER;
		if (MODULE_URI.equals(propertyName))
			return getDataModel().getStringProperty(FACET_PROJECT_NAME) + ".rar"; //$NON-NLS-1$
		if (GENERATE_DD.equals(propertyName))
			return Boolean.TRUE;
		return super.getDefaultProperty(propertyName);
	}

	/** JCA 1.0 belongs to J2EE 1.3, JCA 1.5 and later to J2EE 1.4. */
	protected int convertFacetVersionToJ2EEVersion(IProjectFacetVersion version) {
		return "1.0".equals(version.getVersionString()) ? J2EEVersionConstants.J2EE_1_3_ID : J2EEVersionConstants.J2EE_1_4_ID; //$NON-NLS-1$
	}
}
