package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.build.EMDBuildAgent;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.registry.Registry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterListener;
import com.ibm.adapter.j2ca.ResourceAdapterEvent;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Gives a resource adapter with an EMD discovery service its agents. When a connector project
 * whose module holds META-INF/discovery-service.xml is added, the file fills an
 * {@link EMDDescriptor}; the descriptor is kept in the resource adapter descriptor's extended data
 * under "EMD_DESCRIPTOR", and a discovery agent (and, where the file names a metadata build
 * class, a build agent) is registered with the framework registry under "JCA/&lt;EIS type&gt;" and
 * with the resource adapter registry. The agents are removed with the adapter, and made again when
 * discovery-service.xml changes.
 * <p>
 * discovery-service.xml holds, as child elements of its root, displayName, description,
 * vendorName, version, specVersion, the class names discoveryService, metadataEdit,
 * metadataBuild, metadataType, adapterConfiguration and bindingProvider, and any number of
 * applicationSpecificSchema elements with displayName, description, namespaceURI and
 * schemaLocation.
 */
public class EMDResourceAdapterListener implements IResourceAdapterListener {

	/**
	 * The key under which the descriptor sits in the resource adapter's extended data.
	 */
	public static final String EMD_DESCRIPTOR = "EMD_DESCRIPTOR"; //$NON-NLS-1$

	public static final String DISCOVERY_SERVICE_FILE = "discovery-service.xml"; //$NON-NLS-1$

	/**
	 * Relative to the root folder of the project's connector module.
	 */
	static final IPath DISCOVERY_SERVICE_PATH = new Path("META-INF/" + DISCOVERY_SERVICE_FILE); //$NON-NLS-1$

	public void notify(ResourceAdapterEvent event) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			IResourceAdapterDescriptor ra = event.getResourceAdapter();
			// An event with no resource adapter is ignored.
			if (ra == null)
				return;
			if (event.getEventType() == ResourceAdapterEvent.ADDED) {
				register(ra);
			} else if (event.getEventType() == ResourceAdapterEvent.REMOVED) {
				unregister(ra);
			} else if (event.getEventType() == ResourceAdapterEvent.CHANGED) {
				// The file name is compared ignoring case. The old agents are removed before the
				// new ones are made, so the registry never holds both.
				if (event.getChangedResource() != null
						&& DISCOVERY_SERVICE_FILE.equalsIgnoreCase(event.getChangedResource().getName())) {
					unregister(ra);
					register(ra);
				} else {
					// the adapter's classes may have changed: load them again on next use
					EMDDescriptor descriptor = (EMDDescriptor) ra.getExtendedData().get(EMD_DESCRIPTOR);
					// An adapter that was never registered has no descriptor to reset.
					if (descriptor != null)
						descriptor.reset();
				}
			}
		} catch (BaseException e) {
			LogFacility.logErrorMessage(e.getStatus());
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	private void register(IResourceAdapterDescriptor ra) throws Exception {
		IFile file = findDiscoveryServiceFile(ra.getConnectorProject());
		// A project without the file gets no agents. This is not an error.
		if (file == null || !file.exists())
			return;
		EMDDescriptor descriptor = readDescriptor(file);
		// Set after parsing, because the file itself does not name the project.
		descriptor.setConnectorProject(ra.getConnectorProject());
		ra.getExtendedData().put(EMD_DESCRIPTOR, descriptor);
		// The key is vendor name plus display name. For example, "Acme" and "Adapter" give
		// "AcmeAdapter", and a second adapter with the same pair replaces the first.
		EMDDescriptor.getDescriptors().put(descriptor.getVendorName() + descriptor.getDisplayName(), descriptor);

		String eisType = ra.getConnector() != null ? ra.getConnector().getEisType() : null;
		// With no EIS type, the classification is plain "JCA". Otherwise it is "JCA/" followed by
		// the type.
		IPath[] classification = new IPath[] { new Path(eisType == null ? "JCA" : "JCA/" + eisType) }; //$NON-NLS-1$ //$NON-NLS-2$
		Registry registry = (Registry) RegistryFactory.getFactory().getSPIRegistry();

		EMDDiscoveryAgent discoveryAgent = new EMDDiscoveryAgent(descriptor, ra);
		registry.registerDiscoveryAgent(discoveryAgent, classification);
		com.ibm.adapter.j2ca.RegistryFactory.getFactory().getSPIResourceAdapterRegistry()
				.updateResourceAdapterDiscoveryAgent(ra, discoveryAgent, true);

		// A build agent is made only when the file names a metadataBuild class.
		if (descriptor.getMetadataBuildClass() != null) {
			EMDBuildAgent buildAgent = new EMDBuildAgent(descriptor, ra);
			registry.registerBuildAgent(buildAgent, classification);
			com.ibm.adapter.j2ca.RegistryFactory.getFactory().getSPIResourceAdapterRegistry()
					.updateResourceAdapterBuildAgent(ra, buildAgent, true);
		}
	}

	private void unregister(IResourceAdapterDescriptor ra) throws BaseException {
		// Removing the descriptor returns it. Null means the adapter was never registered, so
		// there is nothing to undo.
		EMDDescriptor descriptor = (EMDDescriptor) ra.getExtendedData().remove(EMD_DESCRIPTOR);
		if (descriptor == null)
			return;
		// Uses the same key that register built.
		EMDDescriptor.getDescriptors().remove(descriptor.getVendorName() + descriptor.getDisplayName());
		Registry registry = (Registry) RegistryFactory.getFactory().getSPIRegistry();
		// Only the agents the descriptor holds are removed from the framework registry.
		if (descriptor.getDiscoveryAgent() != null)
			registry.removeDiscoveryAgent(descriptor.getDiscoveryAgent().getMetaData().getAgentName());
		if (descriptor.getBuildAgent() != null)
			registry.removeBuildAgent(descriptor.getBuildAgent().getName());
	}

	/**
	 * @return META-INF/discovery-service.xml of the project's connector module, or null if the
	 *         project has no module
	 */
	static IFile findDiscoveryServiceFile(IProject project) {
		// A project with no virtual component has no module, so no file is looked up.
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component == null)
			return null;
		// The file handle may point to a file that does not exist. register checks for that.
		return component.getRootFolder().getFile(DISCOVERY_SERVICE_PATH).getUnderlyingFile();
	}

	static EMDDescriptor readDescriptor(IFile file) throws Exception {
		// true forces reading even if the workspace is out of sync with the file system. The
		// stream is closed in finally, even when parsing fails.
		InputStream in = file.getContents(true);
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness gives local names, so elements match whatever prefix they carry.
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(in).getDocumentElement();
		} finally {
			in.close();
		}
		EMDDescriptor descriptor = new EMDDescriptor();
		descriptor.setDisplayName(text(root, "displayName")); //$NON-NLS-1$
		descriptor.setDescription(text(root, "description")); //$NON-NLS-1$
		descriptor.setVendorName(text(root, "vendorName")); //$NON-NLS-1$
		descriptor.setVersion(text(root, "version")); //$NON-NLS-1$
		descriptor.setSpecVersion(text(root, "specVersion")); //$NON-NLS-1$
		descriptor.setDiscoveryServiceClass(text(root, "discoveryService")); //$NON-NLS-1$
		descriptor.setMetadataEditClass(text(root, "metadataEdit")); //$NON-NLS-1$
		descriptor.setMetadataBuildClass(text(root, "metadataBuild")); //$NON-NLS-1$
		descriptor.setMetadataTypeClass(text(root, "metadataType")); //$NON-NLS-1$
		descriptor.setAdapterConfigurationClass(text(root, "adapterConfiguration")); //$NON-NLS-1$
		descriptor.setBindingProviderClass(text(root, "bindingProvider")); //$NON-NLS-1$
		// Only direct children of the root are scanned. Nested elements of that name are not read.
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE
					&& "applicationSpecificSchema".equals(localName(children.item(i)))) { //$NON-NLS-1$
				Element schema = (Element) children.item(i);
				// An inner class, so each entry is created through the descriptor it belongs to.
				EMDDescriptor.ASI asi = descriptor.new ASI();
				asi.setDisplayName(text(schema, "displayName")); //$NON-NLS-1$
				asi.setDescription(text(schema, "description")); //$NON-NLS-1$
				asi.setNamespaceURI(text(schema, "namespaceURI")); //$NON-NLS-1$
				asi.setSchemaLocation(text(schema, "schemaLocation")); //$NON-NLS-1$
				descriptor.addASI(asi);
			}
		}
		return descriptor;
	}

	/**
	 * @return the trimmed text of the first child element of that name, or null
	 */
	private static String text(Element parent, String name) {
		// Only direct children are checked. The first match wins, later duplicates are ignored,
		// and a missing element gives null.
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(localName(child)))
				return child.getTextContent().trim();
		}
		return null;
	}

	private static String localName(Node node) {
		// getLocalName is null for nodes made without namespace support. The node name, which may
		// include a prefix, is used instead.
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}
}
