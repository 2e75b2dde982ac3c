package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.api.IResourceAdapterListener;
import com.ibm.adapter.j2ca.api.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.api.ResourceAdapterEvent;
import com.ibm.etools.jca.Connector;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;

/**
 * The registry behind com.ibm.adapter.j2ca.api: the resource adapters of the import framework's
 * registry (com.ibm.adapter.framework.api.registry), the connector projects of this API
 * generation, each seen through this API with its own extended data.
 */
public class ApiResourceAdapterRegistry implements IResourceAdapterRegistry {

	/**
	 * Created on first request and then shared, so every caller sees the same views and the same
	 * extended data.
	 */
	private static ApiResourceAdapterRegistry instance;

	/**
	 * Synchronized so that two first callers cannot build two registries, each with its own view
	 * and data maps.
	 */
	public static synchronized ApiResourceAdapterRegistry getRegistry() {
		if (instance == null)
			instance = new ApiResourceAdapterRegistry();
		return instance;
	}

	/**
	 * Every lookup is delegated to this framework registry; this class only wraps what it returns.
	 */
	private final com.ibm.adapter.framework.api.registry.IResourceAdapterRegistry registry = com.ibm.adapter.framework.api.registry.RegistryFactory
			.getFactory().getResourceAdapterRegistry();

	// one view per framework descriptor, so the same adapter is the same object here too
	private final Map<com.ibm.adapter.framework.api.IResourceAdapterDescriptor, WeakReference<Descriptor>> views = Collections
			.synchronizedMap(new WeakHashMap<com.ibm.adapter.framework.api.IResourceAdapterDescriptor, WeakReference<Descriptor>>());

	// the extended data of each adapter, kept apart from its view so that a later view finds it again
	private final Map<com.ibm.adapter.framework.api.IResourceAdapterDescriptor, Map> extendedData = Collections
			.synchronizedMap(new WeakHashMap<com.ibm.adapter.framework.api.IResourceAdapterDescriptor, Map>());

	/**
	 * Keeps the framework listener that wraps each API listener, so that removal can hand the same
	 * wrapper back to the framework.
	 */
	private final Map<IResourceAdapterListener, com.ibm.adapter.framework.api.registry.IResourceAdapterListener> listeners = Collections
			.synchronizedMap(new HashMap<IResourceAdapterListener, com.ibm.adapter.framework.api.registry.IResourceAdapterListener>());

	private ApiResourceAdapterRegistry() {
	}

	/**
	 * Returns the one live view of a framework descriptor, or null for null. The lock on views
	 * stops two threads from building two views of the same descriptor. A view that no caller
	 * holds any more can be collected, and the next call then builds a new one.
	 */
	private IResourceAdapterDescriptor view(com.ibm.adapter.framework.api.IResourceAdapterDescriptor descriptor) {
		if (descriptor == null)
			return null;
		synchronized (views) {
			WeakReference<Descriptor> ref = views.get(descriptor);
			Descriptor view = ref == null ? null : ref.get();
			if (view == null) {
				// Extended data is keyed on the framework descriptor, not on the view, so a
				// rebuilt view gets the same map back.
				Map data = extendedData.get(descriptor);
				if (data == null) {
					// The map is handed out by getExtendedData and may be used from any thread,
					// hence the synchronized wrapper.
					data = Collections.synchronizedMap(new HashMap());
					extendedData.put(descriptor, data);
				}
				view = new Descriptor(descriptor, data);
				// The view holds its descriptor strongly, so a strong value here would keep the
				// WeakHashMap key reachable and the entry would never be cleared.
				views.put(descriptor, new WeakReference<Descriptor>(view));
			}
			return view;
		}
	}

	/**
	 * Same length and order as the input. A null array gives null, and a null element gives a null
	 * element.
	 */
	private IResourceAdapterDescriptor[] view(com.ibm.adapter.framework.api.IResourceAdapterDescriptor[] descriptors) {
		if (descriptors == null)
			return null;
		IResourceAdapterDescriptor[] result = new IResourceAdapterDescriptor[descriptors.length];
		for (int i = 0; i < descriptors.length; i++)
			result[i] = view(descriptors[i]);
		return result;
	}

	/**
	 * Each framework event is passed on with the API view of its adapter, the same object the
	 * lookups return.
	 */
	public void addResourceAdapterListener(final IResourceAdapterListener listener) {
		com.ibm.adapter.framework.api.registry.IResourceAdapterListener target = new com.ibm.adapter.framework.api.registry.IResourceAdapterListener() {
			public void notify(com.ibm.adapter.framework.api.registry.ResourceAdapterEvent event) {
				listener.notify(new ResourceAdapterEvent(event.getEventType(), view(event.getResourceAdapter())));
			}
		};
		listeners.put(listener, target);
		registry.addResourceAdapterListener(target);
	}

	/**
	 * A listener that was never added, or was already removed, is ignored.
	 */
	public void removeResourceAdapterListener(IResourceAdapterListener listener) {
		com.ibm.adapter.framework.api.registry.IResourceAdapterListener target = listeners.remove(listener);
		if (target != null)
			registry.removeResourceAdapterListener(target);
	}

	public IResourceAdapterDescriptor getResourceAdapterForProject(IProject project) {
		return view(registry.getResourceAdapterForProject(project));
	}

	public IResourceAdapterDescriptor[] getResourceAdaptersReferencedByProject(IJavaProject javaProject) {
		return view(registry.getResourceAdaptersReferencedByProject(javaProject));
	}

	public void waitForRegistryProcessing() {
		registry.waitForRegistryProcessing();
	}

	public IResourceAdapterDescriptor[] getAllImportEnabledAdapters() throws ImportException {
		return view(registry.getAllImportEnabledAdapters());
	}

	public IResourceAdapterDescriptor[] getAllNonImportAdapters() throws ImportException {
		return view(registry.getAllNonImportAdapters());
	}

	public IResourceAdapterDescriptor[] getAllResourceAdapters() throws ImportException {
		return view(registry.getAllResourceAdapters());
	}

	public IResourceAdapterDescriptor getResourceAdapter(String name, String version, String type) throws ImportException {
		return view(registry.getResourceAdapter(name, version, type));
	}

	/**
	 * The framework's registry keeps one adapter per name, version and vendor, so the result holds
	 * that adapter, or is null when there is none.
	 */
	public IResourceAdapterDescriptor[] getResourceAdapters(String name, String version, String type) throws ImportException {
		// Never an empty array: either one element or null, e.g. no match gives null, one match
		// gives [view].
		IResourceAdapterDescriptor descriptor = getResourceAdapter(name, version, type);
		return descriptor == null ? null : new IResourceAdapterDescriptor[] { descriptor };
	}

	/**
	 * A view that forwards every call to the framework descriptor; only getExtendedData answers
	 * from its own state.
	 */
	private static final class Descriptor implements IResourceAdapterDescriptor {

		private final com.ibm.adapter.framework.api.IResourceAdapterDescriptor descriptor;

		private final Map extendedData;

		Descriptor(com.ibm.adapter.framework.api.IResourceAdapterDescriptor descriptor, Map extendedData) {
			this.descriptor = descriptor;
			this.extendedData = extendedData;
		}

		/**
		 * New wrappers are built on every call, so two calls give arrays of distinct objects; a
		 * null array from the framework stays null.
		 */
		public IAdminObjectDescriptor[] getAdminObjects() {
			final com.ibm.adapter.framework.api.IResourceAdapterDescriptor.IAdminObjectDescriptor[] adminObjects = descriptor.getAdminObjects();
			if (adminObjects == null)
				return null;
			IAdminObjectDescriptor[] result = new IAdminObjectDescriptor[adminObjects.length];
			for (int i = 0; i < adminObjects.length; i++) {
				final com.ibm.adapter.framework.api.IResourceAdapterDescriptor.IAdminObjectDescriptor adminObject = adminObjects[i];
				result[i] = new IAdminObjectDescriptor() {
					public IPropertyGroup getConfigProperties() { return adminObject.getConfigProperties(); }
					public Class getImplClass() { return adminObject.getImplClass(); }
					public String getImplClassName() { return adminObject.getImplClassName(); }
					public IType getImplClassType() { return adminObject.getImplClassType(); }
					public Class getInterfaceClass() { return adminObject.getInterfaceClass(); }
					public String getInterfaceName() { return adminObject.getInterfaceName(); }
					public IType getInterfaceType() { return adminObject.getInterfaceType(); }
				};
			}
			return result;
		}

		/**
		 * As with admin objects, the wrappers are fresh on each call and null stays null.
		 */
		public IMessageListenerDescriptor[] getMessageListeners() {
			com.ibm.adapter.framework.api.IResourceAdapterDescriptor.IMessageListenerDescriptor[] listeners = descriptor.getMessageListeners();
			if (listeners == null)
				return null;
			IMessageListenerDescriptor[] result = new IMessageListenerDescriptor[listeners.length];
			for (int i = 0; i < listeners.length; i++) {
				final com.ibm.adapter.framework.api.IResourceAdapterDescriptor.IMessageListenerDescriptor listener = listeners[i];
				result[i] = new IMessageListenerDescriptor() {
					public Class getActivationSpecClass() { return listener.getActivationSpecClass(); }
					public String getActivationSpecName() { return listener.getActivationSpecName(); }
					public IPropertyGroup getActivationSpecProperties() { return listener.getActivationSpecProperties(); }
					public IType getActivationSpecType() { return listener.getActivationSpecType(); }
					public String getMessageListenerType() { return listener.getMessageListenerType(); }
				};
			}
			return result;
		}

		public ClassLoader getClassLoader() { return descriptor.getClassLoader(); }
		public Class getConnectionSpecClass(String name) { return descriptor.getConnectionSpecClass(name); }
		public String[] getConnectionSpecNames() { return descriptor.getConnectionSpecNames(); }
		public IPropertyGroup getConnectionSpecProperties(String name) { return descriptor.getConnectionSpecProperties(name); }
		public IType getConnectionSpecType(String name) { return descriptor.getConnectionSpecType(name); }
		public Connector getConnector() { return descriptor.getConnector(); }
		public IProject getConnectorProject() { return descriptor.getConnectorProject(); }
		public IDiscoveryAgent getDiscoveryAgent() { return descriptor.getDiscoveryAgent(); }
		public Class getInteractionSpecClass(String name) { return descriptor.getInteractionSpecClass(name); }
		public String[] getInteractionSpecNames() { return descriptor.getInteractionSpecNames(); }
		public IPropertyGroup getInteractionSpecProperties(String name) { return descriptor.getInteractionSpecProperties(name); }
		public IType getInteractionSpecType(String name) { return descriptor.getInteractionSpecType(name); }
		public Class getManagedConnectionFactoryClass(String mcfConfigId) { return descriptor.getManagedConnectionFactoryClass(mcfConfigId); }
		public String[] getManagedConnectionFactoryNames() { return descriptor.getManagedConnectionFactoryNames(); }
		public IPropertyGroup getManagedConnectionFactoryProperties(String mcfConfigId) { return descriptor.getManagedConnectionFactoryProperties(mcfConfigId); }
		public IType getManagedConnectionFactoryType(String name) { return descriptor.getManagedConnectionFactoryType(name); }
		public String getResouceAdapterBeanName() { return descriptor.getResouceAdapterBeanName(); }
		public IPropertyGroup getResourceAdapterBeanProperties() { return descriptor.getResourceAdapterBeanProperties(); }
		public int getSpecVersion() { return descriptor.getSpecVersion(); }
		public IImportConfiguration[] getSupportedDataImportConfigurations() { return descriptor.getSupportedDataImportConfigurations(); }
		public boolean hasDiscoveryAgent() { return descriptor.hasDiscoveryAgent(); }
		/**
		 * Every view of one framework descriptor returns this same map instance.
		 */
		public Map getExtendedData() { return extendedData; }
	}
}
