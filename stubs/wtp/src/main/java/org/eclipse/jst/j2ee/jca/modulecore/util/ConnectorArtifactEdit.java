/*
 * Stand-in for org.eclipse.jst.j2ee.jca.modulecore.util.ConnectorArtifactEdit of the WTP plug-in
 * org.eclipse.jst.j2ee.jca (not served): the edit model of a connector module, whose primary
 * resource is META-INF/ra.xml read by the served JCA 1.5 model (org.eclipse.jst.j2ee.core).
 */
package org.eclipse.jst.j2ee.jca.modulecore.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.j2ee.componentcore.EnterpriseArtifactEdit;
import org.eclipse.jst.j2ee.internal.J2EEVersionConstants;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.jca.Connector;
import org.eclipse.jst.j2ee.jca.JcaFactory;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emf.resource.RendererFactory;

public class ConnectorArtifactEdit extends EnterpriseArtifactEdit {

	/** The connector module's edit model id and facet id. */
	public static final String TYPE_ID = "jst.connector"; //$NON-NLS-1$

	/** The deployment descriptor, relative to the module root. */
	public static final URI RA_XML = URI.createURI("META-INF/ra.xml"); //$NON-NLS-1$

	static {
		// The descriptor schemas (WTP plug-in org.eclipse.jst.standard.schemas) are not served, so
		// descriptors are read without schema validation, as the served archive reader reads them.
		RendererFactory.getDefaultRendererFactory().setValidating(false);
	}

	/** For the model provider registry: instances made this way only create edits. */
	public ConnectorArtifactEdit() {
		super();
	}

	public ConnectorArtifactEdit(IProject project, boolean toAccessAsReadOnly, boolean forCreate) {
		super(project, toAccessAsReadOnly, forCreate, TYPE_ID);
	}

	/**
	 * @return an edit for reading the connector module of the project, or null if the project is
	 *         no valid connector module
	 */
	public static ConnectorArtifactEdit getConnectorArtifactEditForRead(IProject project) {
		try {
			if (!isValidConnectorModule(ComponentCore.createComponent(project)))
				return null;
		} catch (UnresolveableURIException e) {
			return null;
		}
		return new ConnectorArtifactEdit(project, true, false);
	}

	/**
	 * @return true if the component is an editable module of a project with the connector facet
	 * @throws UnresolveableURIException if the component's module URI cannot be resolved
	 */
	public static boolean isValidConnectorModule(IVirtualComponent component) throws UnresolveableURIException {
		return component != null && ArtifactEdit.isValidEditableModule(component)
				&& J2EEProjectUtilities.isJCAProject(component.getProject());
	}

	/** @return the resource of META-INF/ra.xml in the module */
	public Resource getConnectorXmiResource() {
		return getArtifactEditModel().getResource(RA_XML);
	}

	public Resource getDeploymentDescriptorResource() {
		return getConnectorXmiResource();
	}

	/** @return the J2EE version of the connector module: JCA 1.0 is J2EE 1.3, JCA 1.5 is J2EE 1.4 */
	public int getJ2EEVersion() {
		String version = J2EEProjectUtilities.getJ2EEProjectVersion(getProject());
		return "1.0".equals(version) ? J2EEVersionConstants.J2EE_1_3_ID : J2EEVersionConstants.J2EE_1_4_ID; //$NON-NLS-1$
	}

	public EObject createModelRoot() {
		return createModelRoot(getJ2EEVersion());
	}

	/** Puts a new connector with an empty resource adapter into META-INF/ra.xml. */
	public EObject createModelRoot(int version) {
		Resource resource = getArtifactEditModel().getOrCreateResource(RA_XML);
		Connector connector = JcaFactory.eINSTANCE.createConnector();
		connector.setSpecVersion(version == J2EEVersionConstants.J2EE_1_3_ID ? "1.0" : "1.5"); //$NON-NLS-1$ //$NON-NLS-2$
		connector.setResourceAdapter(JcaFactory.eINSTANCE.createResourceAdapter());
		resource.getContents().add(connector);
		return connector;
	}

	public IModelProvider create(IProject project) {
		return getConnectorArtifactEditForRead(project);
	}

	public IModelProvider create(IVirtualComponent component) {
		return getConnectorArtifactEditForRead(component.getProject());
	}
}
