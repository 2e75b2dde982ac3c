/*
 * Keeps one registry of schema entries keyed by namespace URI, where each key holds a list of
 * properties objects, and mirrors those entries into the XML catalog whose id is "user_catalog".
 * The single instance is built on the first getRegistry call. Its constructor finds that catalog,
 * adds entries declared by extensions as linkage 0 without persisting them, and then adds
 * persisted entries through the persistence helper. addEntry and removeEntry keep the map and the
 * catalog in step, save or delete persistent records, and notify listeners on new threads with
 * event type 0 for an add and 1 for a remove. Query methods flatten the map's lists, either in
 * full or filtered by linkage.
 */
package com.ibm.adapter.asi.internal.registry;

import com.ibm.adapter.asi.internal.LogFacility;
import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaProperties;
import com.ibm.adapter.asi.registry.IApplicationSpecificSchemaRegistry;
import com.ibm.adapter.asi.registry.IApplicationSpecificSchemaRegistryListener;
import com.ibm.adapter.asi.registry.IApplicationSpecificSchemaRegistrySPI;
import com.ibm.adapter.asi.registry.util.URIHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.xml.core.internal.XMLCorePlugin;
import org.eclipse.wst.xml.core.internal.catalog.provisional.ICatalog;
import org.eclipse.wst.xml.core.internal.catalog.provisional.ICatalogEntry;
import org.eclipse.wst.xml.core.internal.catalog.provisional.INextCatalog;
import org.osgi.framework.Bundle;

/**
 * This class represents an XSD registry that supports user defined stores.
 */
public class ApplicationSpecificSchemaRegistry implements IApplicationSpecificSchemaRegistry, IApplicationSpecificSchemaRegistrySPI, ApplicationSpecificSchemaConstants {

	private static final String copyright = "Licensed Material - Property of Example Corp  "
			+ "5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. "
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern();

	// A hashmap for storing registry mappings between URI and properties.
	private Map _asiPropertiesRegistry = Collections.synchronizedMap(new HashMap());

	/**
	 * Target of all catalog edits: the constructor sets it to the first next-catalog whose
	 * referenced catalog has id "user_catalog", and leaves it null when none is found.
	 */
	private ICatalog _xmlCatalog = null; 
	
	// The singleton instance.
	private static ApplicationSpecificSchemaRegistry _instance;

	/**
	 * Registered listeners; add and remove change it under this instance's lock, and
	 * notifyListeners clones it under the same lock.
	 */
	private Vector _listeners = new Vector();
	
	/**
	 * The unsynchronized null check skips the lock once the instance exists, and
	 * initializeInstance checks again under the class lock.
	 */
	public static ApplicationSpecificSchemaRegistry getRegistry() {

		if(LogFacility.trace) LogFacility.TrcEntry();
		if (_instance == null) {
			initializeInstance();
		}

		if(LogFacility.trace) LogFacility.TrcExit();
		
		return _instance;
	}
	
	private static synchronized void initializeInstance() {
		if(LogFacility.trace) LogFacility.TrcEntry();
		
		if (_instance == null) {
			// Checked again here because two threads may both have seen null in getRegistry before
			// one of them took the lock.
			_instance = new ApplicationSpecificSchemaRegistry();
		}
		
		if(LogFacility.trace) LogFacility.TrcExit();
	}

	/**
	 * Zero-arg constructor
	 */
	private ApplicationSpecificSchemaRegistry() {
		if(LogFacility.trace) LogFacility.TrcEntry();
		
		ICatalog defaultCatalog = XMLCorePlugin.getDefault().getDefaultXMLCatalog();
		
		// Find user_catalog. 
		INextCatalog[] nextCatalogs = defaultCatalog.getNextCatalogs();
		// Only the first next-catalog with a matching id is used, because the loop breaks there.
		for(int i = 0; i < nextCatalogs.length; i++) {
			INextCatalog catalog = nextCatalogs[i];
			
			ICatalog referencedCatalog = catalog.getReferencedCatalog();
			
			if(referencedCatalog != null && "user_catalog".equals(referencedCatalog.getId())) {
				_xmlCatalog = referencedCatalog;
				
				break;
			}
		}
		
		// Look for schema(s) contributed via extension point
		IConfigurationElement[] asiPropertiesList = Platform.getExtensionRegistry().getConfigurationElementsFor(
			"com.ibm.adapter.asi.ApplicationSpecificSchemaDescription");

		// If they exist build the ASI(s) into the registry along with the
		// XML catalog entries.
		boolean hasASIProperties = (asiPropertiesList != null && asiPropertiesList.length > 0);
		
		if (hasASIProperties) {

			for (int i = 0; i < asiPropertiesList.length; i++) {
	
				IConfigurationElement asiPropertiesElement = asiPropertiesList[i];
	
				String description = asiPropertiesElement.getAttribute("description");
	
				String displayName = asiPropertiesElement.getAttribute("displayName");
	
				String namespaceURI = asiPropertiesElement.getAttribute("namespaceURI");
	
				String xsdFileURL = asiPropertiesElement.getAttribute("xsdFileURL");
				
				// Elements missing any of the four attributes are skipped without any log entry.
				if (description != null && displayName != null && namespaceURI != null && xsdFileURL != null) {
					
					URL fileURL = null;
					
					try {
						// An absolute URL is used as given; a value such as a bundle-relative path
						// throws MalformedURLException and is then resolved inside the declaring
						// bundle.
						fileURL = new URL(xsdFileURL);
					} catch (MalformedURLException e) {

						try {
							// locate the ASI resource in the plugin that
							// declared the extension (via use of the plugin's
							// class loader or other resource resolving
							// mechanisms)
							String plugin = asiPropertiesElement.getDeclaringExtension().getNamespaceIdentifier();
							
							Bundle bundle = Platform.getBundle(plugin);
							
							if ( bundle != null ) {
								// The bundle's own entries are tried first, then its class path
								// through getResource; a found URL is turned into a file: URL by
								// FileLocator, which is the form normalizePath can match.
								fileURL = bundle.getEntry(xsdFileURL);
								if (fileURL == null) fileURL = bundle.getResource(xsdFileURL);
	
								if (fileURL != null)
									fileURL = FileLocator.toFileURL(fileURL);
							}
							
						} catch (Exception ex) {
							// Resolution failures are logged and leave fileURL null, so only this
							// element is skipped and construction goes on.
							LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
						}
					}
					
					if(fileURL != null) {
						ApplicationSpecificSchemaProperties asiProperties = createEntry();
						asiProperties.setDescription(description);
						asiProperties.setDisplayName(displayName);
						asiProperties.setNamespaceURI(namespaceURI);
						asiProperties.setXSDFileURL(fileURL);
						// plugin defined
						asiProperties.setLinkage(0);
						
						// persist is false because these entries are read from the extension
						// registry again each time the registry is constructed.
						addEntry(asiProperties, false);
					}
				}
			}
		}

		// Read in persisted entries. 
		ApplicationSpecificSchemaRegistryPersistence.addPersistentStoreEntries(this);
		
		if(LogFacility.trace) LogFacility.TrcExit();
	}

	/**
	 * Creates an empty ApplicationSpecificSchemaProperties
	 */
	public ApplicationSpecificSchemaProperties createEntry() {
		return new ApplicationSpecificSchemaProperties();
	}

	/** 
	 * Designed to be invoked from any thread
	 * 
	 * @param asiProperties
	 *            the entry to add
	 */
	synchronized boolean addEntry(ApplicationSpecificSchemaProperties asiProperties, boolean persist) {
		// Returns true only when the entry was stored. The first entry for a namespace creates its
		// list and may add a catalog entry; later entries for that namespace join the list and
		// leave the catalog untouched. Duplicates are found with List.contains, so they depend on
		// the equals method of the properties class.
		if(LogFacility.trace) LogFacility.TrcEntry();
		
		boolean added = false;
		
		// Add the schema onto the registry.
		if (asiProperties != null) {
			String namespaceURI = asiProperties.getNamespaceURI();
			URL xsdFileURL = asiProperties.getXSDFileURL();
			String asiSchemaLocationURI = xsdFileURL.toExternalForm();
			
			if(namespaceURI != null && asiSchemaLocationURI != null) {
				
				if(!_asiPropertiesRegistry.containsKey(namespaceURI)) {
	
					List entries = new ArrayList();
					entries.add(asiProperties);
					
					_asiPropertiesRegistry.put(namespaceURI, entries);
					
					added = true;
					
					// The scan stops at the first catalog entry whose key equals the namespace and
					// whose normalized location equals the new one, so an identical mapping is not
					// added twice.
					ICatalogEntry[] catalogEntries = _xmlCatalog.getCatalogEntries();
					
					boolean entryExist = false;
				
					String inLocation = normalizePath(asiSchemaLocationURI);
					
					// Skip adding a catalog entry that is already there.
					for(int i = 0; i < catalogEntries.length; i++) {
						ICatalogEntry catalogEntry = catalogEntries[i];
						String key = catalogEntry.getKey();
						String uri = catalogEntry.getURI();

						//Normalize to strip the protocol and leading slashes. 
						String outLocation = normalizePath(uri);
						
						if(key.equals(namespaceURI) && outLocation.equals(inLocation)) entryExist = true;
						
						if(entryExist) break;
					}
					
					if(!entryExist) {
						// ensure that the XML Catalog contains the ASI schema as a registered resource.
						ICatalogEntry asiSchemaEntry = (ICatalogEntry) _xmlCatalog.createCatalogElement(1);
						asiSchemaEntry.setKey(namespaceURI);
						asiSchemaEntry.setURI(asiSchemaLocationURI);
						asiSchemaEntry.setEntryType(2);
						_xmlCatalog.addCatalogElement(asiSchemaEntry);
					}
					
					// Saving happens after the map and the catalog are updated and before
					// listeners hear of the change.
					if(persist) ApplicationSpecificSchemaRegistryPersistence.save(asiProperties);

					// Listener threads start while this method still holds the registry lock;
					// notifyListeners takes that same lock again only to clone the list, which
					// Java allows because the lock is reentrant.
					notifyListeners(asiProperties, 0);
				} else {	
					List entries = (List) _asiPropertiesRegistry.get(namespaceURI);
					
					// An equal entry already in the list leaves added false, so nothing is saved
					// and no one is notified.
					if(!entries.contains(asiProperties)) {
						entries.add(asiProperties);
						
						added = true;
						
						if(persist) ApplicationSpecificSchemaRegistryPersistence.save(asiProperties);
	
						notifyListeners(asiProperties, 0);
					}
					
				}
			}
		}
		
		if(LogFacility.trace) LogFacility.TrcExit();

		return added;
	}
	
	/**
	 * Public entry point that always persists; the boolean result of the inner call is dropped.
	 */
	public void addEntry(ApplicationSpecificSchemaProperties asiProperties) {
		addEntry(asiProperties, true);
	}

	/**
	 * Adds each loaded entry with persistence and returns only those actually stored, so entries
	 * that were already registered are left out of the result.
	 */
	public List addUserEntries(String fileName) {
		List entries = ApplicationSpecificSchemaRegistryPersistence.load(fileName);
		
		List asi = new ArrayList();
		for(Iterator it = entries.iterator(); it.hasNext(); ) {
			ApplicationSpecificSchemaProperties entry = (ApplicationSpecificSchemaProperties)it.next();
			
			boolean added = addEntry(entry, true);
			
			if(added) asi.add(entry);
		}
	
		return asi;
	}

	/**
	 * Removes a user or resource adapter defined entry.
	 * 
	 * @param asiProperties
	 *            the entry to remove
	 */
	public void removeEntry(ApplicationSpecificSchemaProperties asiProperties) {
	
		// Only entries with linkage 1 or 2 are removed; entries with linkage 0, which the
		// constructor gives to extension-declared schemas, stay in place and no event is sent for
		// them.
		if(LogFacility.trace) LogFacility.TrcEntry();
		
		if (asiProperties != null) {
			String namespaceURI = asiProperties.getNamespaceURI();
			URL xsdFileURL = asiProperties.getXSDFileURL();
			String asiSchemaLocationURI = xsdFileURL.toExternalForm();
			
			if(namespaceURI != null && asiSchemaLocationURI != null) {
				//If ASI for URI exists.
				if (_asiPropertiesRegistry.containsKey(namespaceURI)) {
					
					List entries = (List) _asiPropertiesRegistry.get(namespaceURI);
					
					if(entries.contains(asiProperties)) {
						
						int linkage = asiProperties.getLinkage();
						
						// only user or resource adapter defined entries are removable
						if(2 == linkage || 1 == linkage) {
							
							// The in-memory list is changed first, then the persistent record is
							// deleted by namespace and URL.
							entries.remove(asiProperties);
							
							// If the ASI is removable then delete the persistent store entry.
							ApplicationSpecificSchemaRegistryPersistence.deletePersistentStoreEntry(namespaceURI, xsdFileURL);

							// A catalog entry is taken for removal only if it has the same key,
							// the same normalized location, and the element and entry types that
							// addEntry uses; the scan stops at the first match.
							ICatalogEntry[] catalogEntries = _xmlCatalog.getCatalogEntries();
							
							boolean entryExist = false;
							
							ICatalogEntry orphanedCatalogEntry = null;
							
							String inLocation = normalizePath(asiSchemaLocationURI);

							for(int i = 0; i < catalogEntries.length; i++) {
								ICatalogEntry catalogEntry = catalogEntries[i];
								String key = catalogEntry.getKey();
								String uri = catalogEntry.getURI();

								//Normalize to strip the protocol and leading slashes. 
								String outLocation = normalizePath(uri);

								int entryType = catalogEntry.getEntryType();
								int type = catalogEntry.getType();

								if(key.equals(namespaceURI) && outLocation.equals(inLocation) && 
										1 == type && 2 == entryType) {
									entryExist = true;
									orphanedCatalogEntry = catalogEntry;
								}
								
								if(entryExist) break;
							}

							if(entryExist) _xmlCatalog.removeCatalogElement(orphanedCatalogEntry);
							
							// When entries remain for the namespace and a catalog entry was removed,
							// the first remaining one is written into the catalog, so the namespace
							// keeps a catalog mapping after its original entry is gone.
							if (entries.isEmpty()) {
								// Dropping an emptied list makes containsKey false again, so a
								// later addEntry for this namespace takes the first-entry path and
								// writes a new catalog entry.
								_asiPropertiesRegistry.remove(namespaceURI);
							} else if (entryExist) {
								// not empty, since there are other
								// ASIPropertiests for this URI. Put
								// the first one into the xmlcatalog
								// in place of the one just removed
								ApplicationSpecificSchemaProperties asi = (ApplicationSpecificSchemaProperties) entries.get(0);
								
								// For example, with entries A then B for urn:x, removing A and its
								// catalog entry leaves B at index 0, so B's URL is written under
								// the key urn:x.
								String nsURI = asi.getNamespaceURI();
								URL url = asi.getXSDFileURL();
								String asiXSDLocationURI = url.toExternalForm();
								ICatalogEntry asiSchemaEntry = (ICatalogEntry) _xmlCatalog.createCatalogElement(1);
								asiSchemaEntry.setKey(nsURI);
								asiSchemaEntry.setURI(asiXSDLocationURI);
								asiSchemaEntry.setEntryType(2);
								_xmlCatalog.addCatalogElement(asiSchemaEntry);
							}
							
							// Listeners get event type 1 even when no catalog entry matched.
							notifyListeners(asiProperties, 1);
						}
					}
				}
			}
		}
		
		if(LogFacility.trace) LogFacility.TrcExit();
	}

	/**
	 * @return all entries
	 */
	public ApplicationSpecificSchemaProperties[] getAllApplicationSpecificSchemaProperties() {
		if(LogFacility.trace) LogFacility.TrcEntry();
		
		// Lists are joined in the map's iteration order, which HashMap does not fix; null or empty
		// lists add nothing, and an empty registry gives a zero-length array.
		Collection values = _asiPropertiesRegistry.values();

		List allASI = new ArrayList();
		for(Iterator it = values.iterator(); it.hasNext(); ) {
			List value = (List)it.next();
			
			if(value != null && !value.isEmpty()) allASI.addAll(value);
		}
		
		if(LogFacility.trace) LogFacility.TrcExit();
		
		return (ApplicationSpecificSchemaProperties[]) allASI.toArray(new ApplicationSpecificSchemaProperties[0]);
	}

	/**
	 * @return the entries for the namespace URI, or null if there are none
	 */
	public ApplicationSpecificSchemaProperties[] getApplicationSpecificSchemaProperties(String namespaceURI) {
		if(LogFacility.trace) LogFacility.TrcEntry();

		// A null argument, a namespace that was never added, or one whose last entry was removed
		// gives null rather than an empty array.
		if (namespaceURI != null && _asiPropertiesRegistry.containsKey(namespaceURI)) {
			List nsURIProperties = (List) _asiPropertiesRegistry.get(namespaceURI);
			
			return (ApplicationSpecificSchemaProperties[]) nsURIProperties.toArray(new ApplicationSpecificSchemaProperties[0]);
		}

		if(LogFacility.trace) LogFacility.TrcExit();
		return null;
	}

	public synchronized void addApplicationSpecificSchemaListener(
			IApplicationSpecificSchemaRegistryListener listener) {

		// The contains check keeps a listener from being registered twice, so it gets each event
		// once.
		if (!_listeners.contains(listener)) {
			_listeners.add(listener);
		}
	}

	public synchronized void removeApplicationSpecificSchemaListener(
			IApplicationSpecificSchemaRegistryListener listener) {
			
		_listeners.remove(listener);
	}

	/*
	 * Called to notify listeners.
	 * 
	 * Each listener is notified on its own thread from a copy of the listener list, so that
	 * listeners may call back into the registry and a failing listener does not affect the others.
	 */
	private void notifyListeners(final ApplicationSpecificSchemaProperties asi, final int eventType) {
		if(LogFacility.trace) LogFacility.TrcEntry();

		try {
			Vector targets = null;

			// Cloning under the lock lets listeners be added or removed during dispatch without
			// changing the list being walked.
			synchronized (this) {
				if (_listeners != null) {
					targets = (Vector) _listeners.clone();
				}
			}

			if (targets != null) {
				for (int i = 0; i < targets.size(); i++) {
					if(LogFacility.trace) LogFacility.Trace("Notifying listener: " + targets.elementAt(i), (short) 10);
					final IApplicationSpecificSchemaRegistryListener target =
						(IApplicationSpecificSchemaRegistryListener) targets.elementAt(i);

					try { 
						// Notify on a separate thread.
						Thread listenerThread = new Thread() {
							public void run() {
								try {
									target.notifyRegistryChange(asi, eventType);
								} catch(Throwable e) {LogFacility.logErrorMessage(e.getLocalizedMessage(), e); }
							}
						};
						listenerThread.start();
					} catch(Throwable e) {LogFacility.logErrorMessage(e.getLocalizedMessage(), e); }
				}
			}
		} catch (RuntimeException e) { LogFacility.logErrorMessage(e.getLocalizedMessage(), e); }
		
		if(LogFacility.trace) LogFacility.TrcExit();
	}

	public ApplicationSpecificSchemaProperties[] getPluginDefinedApplicationSpecificSchemaProperties() {
		// Linkage 0 is the value the constructor sets for extension-declared entries.
		return getASIByLinkage(_asiPropertiesRegistry.values(), 0);
	}

	public ApplicationSpecificSchemaProperties[] getResourceAdapterDefinedApplicationSpecificSchemaProperties() {
		// Linkage values 1 and 2, used here and in the next getter, are the two values removeEntry
		// accepts.
		return getASIByLinkage(_asiPropertiesRegistry.values(), 1);
	}

	public ApplicationSpecificSchemaProperties[] getUserDefinedApplicationSpecificSchemaProperties() {
		return getASIByLinkage(_asiPropertiesRegistry.values(), 2);
	}

	/**
	 * Walks every namespace list and keeps the entries whose linkage equals the argument; when
	 * nothing matches, the result is an empty array.
	 */
	private ApplicationSpecificSchemaProperties[] getASIByLinkage(Collection asiProperties,
			int linkage) {
		List asiByLinkage = new ArrayList();
		for(Iterator cit = asiProperties.iterator(); cit.hasNext(); ) {
			List asiList = (List)cit.next();
			for(Iterator lit = asiList.iterator(); lit.hasNext(); ) {
				ApplicationSpecificSchemaProperties asi = (ApplicationSpecificSchemaProperties)lit.next();
				
				if(linkage == asi.getLinkage()) asiByLinkage.add(asi);
			}
		}
		return (ApplicationSpecificSchemaProperties[]) asiByLinkage.toArray(new ApplicationSpecificSchemaProperties[0]);
	}

	/**
	 * Writing is left entirely to the persistence helper, which receives only the file name.
	 */
	public void saveUserEntries(String fileName) {
		ApplicationSpecificSchemaRegistryPersistence.save(fileName);
	}
	
	/**
	 * Gives a comparable form of a file URI by removing the protocol and then every leading slash
	 * or backslash. For example, if removeProtocol yields "//C:/s/a.xsd", the loop leaves
	 * "C:/s/a.xsd". A location that is not a file URI yields the empty string, so any two such
	 * locations compare as equal in the catalog scans.
	 */
	private String normalizePath(String asiSchemaLocationURI) {
		
		String location = "";

		if(URIHelper.isFileProtocol(asiSchemaLocationURI)) {
			location = URIHelper.removeProtocol(asiSchemaLocationURI);
			
			// Remove unwanted leading characters
			while(location.startsWith("/") || location.startsWith("\\")) {
				location = location.substring(1);
			}
		}
		return location;
	}
}
