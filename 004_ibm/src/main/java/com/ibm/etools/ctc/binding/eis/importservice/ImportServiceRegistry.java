/*
 * Builds, once, a table of resource adapter tooling descriptors from the contributions to the
 * eisimport extension point. Each descriptor is wired into the tooling: a class loader for its
 * jars, its tooling and model classes, its dynamic WSIF provider, its WSDL extension registry and
 * its deployment extension. Descriptors are kept by name and can later be looked up, added or
 * removed. createDescriptor reads the contribution's attributes and derives a classpath variable
 * name from the namespace. It points that variable at the plugin install directory when undefined,
 * builds jar URLs relative to the variable, and builds the service document URL from the install
 * location.
 */
package com.ibm.etools.ctc.binding.eis.importservice;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.api.IEISDescriptor;
import com.ibm.etools.ctc.binding.eis.api.IImportServiceDescriptor;
import com.ibm.etools.ctc.binding.eis.classloader.EISClassLoaderRegistry;
import com.ibm.etools.ctc.binding.eis.toolplugin.ResourceAdapterToolingDescriptor;
import com.ibm.etools.ctc.binding.eis.toolplugin.ToolPluginHelper;
import com.ibm.etools.ctc.wsdl.extensions.WSDLCompositeExtensionRegistry;
import com.ibm.etools.ctc.wsdl.extensions.WSIFProviderRegistry;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;

/**
 * Registry of the import services contributed to the eisimport extension point.
 */
public class ImportServiceRegistry {	
	private static final String copyright = "Licensed Material - Property of Acme Ltd <<PART NUMBER - 5724-D15>> (C) Copyright Acme Ltd 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.".intern();
	private static final String extensionID = "com.ibm.etools.ctc.binding.eis.eisimport"; 
	private static ImportServiceRegistry instance = null;
	/**
	 * Maps descriptor name to descriptor; filled by the constructor and changed by
	 * addImportService and removeImportService.
	 */
	private HashMap extensions = null;
	private ArrayList copiedServiceDocLocations = new ArrayList();

	private ImportServiceRegistry() {
		super();
		extensions = new HashMap();
		if (extensionID != null) {
			IConfigurationElement[] config =
						Platform.getPluginRegistry().getConfigurationElementsFor(extensionID);
			for (int i = 0; i < config.length; i++) {
				try {
					// create a class loader for the adapter's jars
					ResourceAdapterToolingDescriptor extension = createDescriptor(config[i]);
					
					
					// The namespace's class loader is created from the relative jar URLs before
					// the tooling classes are loaded and the provider, extension registry and
					// deployment extension are registered.
					EISClassLoaderRegistry.getInstance().createClassLoader(extension.getNamespaceURI(), extension.getRelativeJarURLs());
					
					ToolPluginHelper.loadToolingClasses(extension);
					ToolPluginHelper.updateModelClasses(extension);
					WSIFProviderRegistry.getInstance().registerProvider(extension.getNamespaceURI(), extension.getDynamicProvider());
					WSDLCompositeExtensionRegistry.getInstance().addExtensionRegistry(extension.getExtensionRegistry());
					ToolPluginHelper.createDeploymentExtension(extension);
					
					// A later contribution with the same name replaces the earlier entry.
					extensions.put(extension.getName(), extension);
				} catch (Exception e) {
					// Any exception while wiring one contribution is logged and that contribution
					// is left out of the map, so the others still register; steps already done for
					// it are not undone.
					EISBindingPlugin.getLogger().write(
						this,
						"ImportServiceRegistry",
						 4,
						e);
				}
			}
		}
	}
	
	public static ImportServiceRegistry getInstance() {
			// The first call reads and wires every contribution; later calls reuse that instance.
			if (instance == null) {
				instance = new ImportServiceRegistry();
			}
			return instance;
		}
		
	public IImportServiceDescriptor getDescriptor(String importServiceName) {
		// Returns null for a name that is not registered.
		IImportServiceDescriptor desc = (IImportServiceDescriptor) extensions.get(importServiceName);
		return desc;
	}
	
	public void addImportService(IEISDescriptor newImportService) {
		// Keyed by getName, so a descriptor with an existing name replaces the old one;
		// getDescriptor casts entries to IImportServiceDescriptor, so added descriptors are
		// expected to implement it.
		extensions.put(newImportService.getName(), newImportService);
	}
	public void removeImportService(IEISDescriptor removeImportService) {
		extensions.remove(removeImportService.getName());
	}
	
	/**
	 * Returns null at the first missing required attribute, checked in the order
	 * addressElementName, bindingElementName, operationElementName, wsifProviderName,
	 * extensionRegistryName, description, nameSpaceURI, name, serviceName.
	 */
	private ResourceAdapterToolingDescriptor createDescriptor(IConfigurationElement config) {
		ResourceAdapterToolingDescriptor desc = new ResourceAdapterToolingDescriptor();
		desc.setAddressElementName(config.getAttribute("addressElementName"));		
		if (desc.getAddressElementName() == null) {
			return null;
		}
		desc.setBindingElementName(config.getAttribute("bindingElementName"));
		if (desc.getBindingElementName() == null) {
			return null;
		}
		desc.setOperationElementName(config.getAttribute("operationElementName"));
		if (desc.getOperationElementName() == null) {
			return null;
		}
		desc.setDynamicProviderName(config.getAttribute("wsifProviderName"));
		if (desc.getDynamicProviderName() == null) {
			return null;
		}
		desc.setExtensionRegistryName(config.getAttribute("extensionRegistryName"));
		if (desc.getExtensionRegistryName() == null) {
			return null;
		}
		desc.setDescription(config.getAttribute("description"));
		if (desc.getDescription() == null) {
			return null;
		}
		desc.setNamespaceURI(config.getAttribute("nameSpaceURI"));
		if (desc.getNamespaceURI() == null) {
			return null;
		}		
		// find the last segment of the namespace
		StringTokenizer tok = new StringTokenizer(desc.getNamespaceURI(), "/");
		for (; tok.countTokens() != 1; tok.nextToken());
			String ns = tok.nextToken().toUpperCase();
		desc.setLastNamespaceSegment(ns);
		// The upper-cased last segment doubles as the name of the Java classpath variable used for
		// the adapter's jars.
		desc.setClasspathVariableName(desc.getLastNamespaceSegment());
			
		desc.setName(config.getAttribute("name"));
		if (desc.getName() == null) {
			return null;
		}
		desc.setServiceName(config.getAttribute("serviceName"));		
		if (desc.getServiceName() == null) {
			return null;
		}
		try {
			IPluginDescriptor pluginDescriptor = Platform.getPluginRegistry().getPluginDescriptor(config.getDeclaringExtension().getNamespace());
			URL installURL = pluginDescriptor.getInstallURL();
			// The install URL is resolved through the platform before its file part is used as a
			// path.
			installURL = Platform.resolve(installURL);
						
			IPath path = JavaCore.getClasspathVariable(desc.getClasspathVariableName());
			// An existing definition of the variable is kept; only an undefined one is pointed at
			// the install directory, without a trailing separator.
			if (path == null) {
				path = new Path(installURL.getFile());
				path = path.removeTrailingSeparator();
				JavaCore.setClasspathVariable(desc.getClasspathVariableName(), path, new NullProgressMonitor());
			}
			//Jar files 
			// do not process jar names here
			String jarFiles = config.getAttribute("jarFiles");
			ArrayList file_URLS = new ArrayList();			
			StringTokenizer st = new StringTokenizer( jarFiles, ";"); // hardcode the separator rather than using system path separator
			while(st.hasMoreTokens()) {
				String jarFile = st.nextToken();
				//dont resolve plugin here- make it a classpath relative URL
				URL jarFileURL = new URL("file", null, -1, new StringBuffer(String.valueOf(desc.getClasspathVariableName())).append('/').append(jarFile).toString());
				file_URLS.add(jarFileURL);							
			}
			URL[] tempArray = new URL[file_URLS.size()];
			file_URLS.toArray(tempArray);
			desc.setRelativeJarURLs(tempArray);
			String serviceDocLocation = config.getAttribute("serviceDocLocation");
			try {
				// Keeps the install URL's protocol, host and port and appends serviceDocLocation
				// to its file part, so /plugins/x/ plus doc/service.wsdl gives
				// /plugins/x/doc/service.wsdl.
				desc.setServiceDocLocation(new URL(installURL.getProtocol(), installURL.getHost(), installURL.getPort(), new StringBuffer(String.valueOf(installURL.getFile())).append(serviceDocLocation).toString()));
			} catch (MalformedURLException e) {
				// A malformed URL leaves the service document location unset while the jar URLs
				// already set are kept.
				EISBindingPlugin.getLogger().write(
					this,
					"createDescriptor",
					 4,
					e);
			}
		} catch (Exception e) {
			// Other failures are logged and the descriptor is still returned, possibly without jar
			// URLs or a service document location.
			EISBindingPlugin.getLogger().write(
				this,
				"createDescriptor",
				 4,
				e);
		}
		// Descriptors built from the extension point are marked as not coming from a RAR.
		desc.setIsRAR(false);		
		return desc;
	}
	

}
