/*
 * Stand-in for the install data model of the web facet (jst.web) of the WTP plug-in
 * org.eclipse.jst.j2ee.web (not served): the content folder WebContent, the module URI
 * <project>.war and the served J2EE module properties (EAR, descriptor generation).
 */
package standin.wtp;

import org.eclipse.jst.j2ee.internal.J2EEVersionConstants;
import org.eclipse.jst.j2ee.project.facet.J2EEModuleFacetInstallDataModelProvider;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class WebFacetInstallDataModelProvider extends J2EEModuleFacetInstallDataModelProvider {

	public static final String FACET = "jst.web"; //$NON-NLS-1$

	public Object getDefaultProperty(String propertyName) {
		if (FACET_ID.equals(propertyName))
			return FACET;
		if (CONFIG_FOLDER.equals(propertyName))
			return "WebContent"; //$NON-NLS-1$
		if (MODULE_URI.equals(propertyName))
			return getDataModel().getStringProperty(FACET_PROJECT_NAME) + ".war"; //$NON-NLS-1$
		if (GENERATE_DD.equals(propertyName))
			return Boolean.TRUE;
		return super.getDefaultProperty(propertyName);
	}

	/** Servlet 2.2 belongs to J2EE 1.2, 2.3 to J2EE 1.3, 2.4 to J2EE 1.4. */
	protected int convertFacetVersionToJ2EEVersion(IProjectFacetVersion version) {
		String v = version.getVersionString();
		// Every version past 2.3, 2.5 included, gives J2EE 1.4 here; WTP maps 2.5 and later
		// higher.
		return "2.2".equals(v) ? J2EEVersionConstants.J2EE_1_2_ID //$NON-NLS-1$
				: "2.3".equals(v) ? J2EEVersionConstants.J2EE_1_3_ID : J2EEVersionConstants.J2EE_1_4_ID; //$NON-NLS-1$
	}
}
