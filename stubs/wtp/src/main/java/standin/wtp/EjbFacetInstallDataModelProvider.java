/*
 * Stand-in for the install data model of the EJB facet (jst.ejb) of the WTP plug-in
 * org.eclipse.jst.j2ee.ejb (not served): the module folder ejbModule, the module URI
 * <project>.jar and the served J2EE module properties (EAR, descriptor generation).
 */
package standin.wtp;

import org.eclipse.jst.j2ee.internal.J2EEVersionConstants;
import org.eclipse.jst.j2ee.project.facet.J2EEModuleFacetInstallDataModelProvider;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class EjbFacetInstallDataModelProvider extends J2EEModuleFacetInstallDataModelProvider {

	public static final String FACET = "jst.ejb"; //$NON-NLS-1$

	public Object getDefaultProperty(String propertyName) {
		if (FACET_ID.equals(propertyName))
			return FACET;
		if (CONFIG_FOLDER.equals(propertyName))
			return "ejbModule"; //$NON-NLS-1$
		if (MODULE_URI.equals(propertyName))
			return getDataModel().getStringProperty(FACET_PROJECT_NAME) + ".jar"; //$NON-NLS-1$
		if (GENERATE_DD.equals(propertyName))
			return Boolean.TRUE;
		return super.getDefaultProperty(propertyName);
	}

	/** EJB 2.0 belongs to J2EE 1.3, EJB 2.1 to J2EE 1.4. */
	protected int convertFacetVersionToJ2EEVersion(IProjectFacetVersion version) {
		return "2.0".equals(version.getVersionString()) ? J2EEVersionConstants.J2EE_1_3_ID : J2EEVersionConstants.J2EE_1_4_ID; //$NON-NLS-1$
	}
}
