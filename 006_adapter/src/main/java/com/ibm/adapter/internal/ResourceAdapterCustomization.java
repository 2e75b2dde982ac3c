/*
 * Applies property customizations contributed through the
 * com.ibm.adapter.framework.ResourceAdapterCustomization extension point to resource adapter
 * descriptors. A lazily created singleton reads every contribution once and groups them by display
 * name plus vendor. Contributions with a dotted numeric version go into a version-sorted set, and
 * the others go into a list keyed also by their literal version. To customize a descriptor, its
 * connector's name, vendor and version select the matching contributions, which are split into
 * same-version and lower-version lists for that descriptor. These are applied closest version
 * first, and each of six categories is filled from one contribution at most. Runtime failures
 * inside these steps are logged, not thrown.
 */
package com.ibm.adapter.internal;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.internal.j2c.ResourceAdapterDescriptorImpl;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.etools.jca.Connector;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Util class to populate ResourceAdapterDescriptor with property customization, 
 * which is defined in extension point 'ResourceAdapterCustomization'.
 * 
 * @see com.ibm.adapter.framework.api.IResourceAdapterDescriptor
 */
public class ResourceAdapterCustomization {
	/**
	 * Return codes of compareVersions, read from the first argument's side: HIGHER means the first
	 * version is newer, LOWER that it is older. EQUAL is 2, not 0, so a Comparator built on
	 * compareVersions never reports two elements as equal.
	 */
	private static final int EQUAL = 2;
	private static final int LOWER = 1;
	private static final int HIGHER = -1;

	/**
	 * Indexes into the six-slot foundCustomization array, one slot per category that can be
	 * customized.
	 */
	private static final int RESOURCE_ADAPTER_JAVA_BEAN = 0;
	private static final int MANAGED_CONNECTION_FACTORY = 1;
	private static final int CONNECTION_SPEC = 2;
	private static final int INTERACTION_SPEC = 3;
	private static final int MESSAGE_LISTENER_DESCRIPTOR = 4;
	private static final int ADMIN_OBJECT_DESCRIPTOR = 5;

	
	/**
	 * Created on first use; holds all extension data read at construction.
	 */
	private static ResourceAdapterCustomization _instance = null;


	public static ResourceAdapterCustomization getResourceAdapterCustomization() {
		// The unsynchronized check avoids locking once the instance exists; initializeInstance
		// checks again under its lock, so concurrent first callers cannot build two instances.
		if (_instance == null) {
			initializeInstance();
		}
		return _instance;
	}


	private static synchronized void initializeInstance() {
		if (_instance == null) {
			_instance = new ResourceAdapterCustomization();
		}
	}


	private ResourceAdapterCustomization() {
		LogFacility.TrcEntry();
		try {
			// All contributions are read here, once; nothing in this class reads the registry
			// again.
			IConfigurationElement[] resourceAdapterExtensionPoints = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.framework.ResourceAdapterCustomization");
			// Stays false when nothing is contributed, which turns every later
			// customizeResourceAdapterDescriptor call into a no-op.
			this._hasResourceAdapterExtensionPoints = ((resourceAdapterExtensionPoints != null) && (resourceAdapterExtensionPoints.length > 0));
			if (this._hasResourceAdapterExtensionPoints) {
				this.mapResourceAdapterExtensionPoints(resourceAdapterExtensionPoints);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
		}
		LogFacility.TrcExit();
	}

	private boolean _hasResourceAdapterExtensionPoints;
	/**
	 * Java runs field initializers before the constructor body, so these maps already exist when
	 * the constructor fills them, even though they are declared below it.
	 */
	private Map _resourceAdapterCustomizationMapForSameVersion = new HashMap();
	/**
	 * Both maps are keyed by descriptor; values are lists of configuration elements whose version
	 * equals, or is below, the connector's version.
	 */
	private Map _resourceAdapterCustomizationMapForLowerVersion = new HashMap();
	/**
	 * Keyed by display name + vendor for valid versions, with a SortedIConfigurationElements
	 * value, or by display name + vendor + version for other versions, with an ArrayList value.
	 */
	private Map _resourceAdapterExtensionPoints = new HashMap();
	/**
	 * Descriptors that received at least one customization list; isResourceAdapterCustomized reads
	 * it so such a descriptor is not customized again.
	 */
	private Set _customizedResourceAdapters = new HashSet();

	/**
	 * Keeps the configuration elements of one display name and vendor ordered newest version
	 * first, using itself as the TreeMap's comparator. Because compare never returns 0, elements
	 * with equal versions, even the same element added twice, are all kept as separate entries,
	 * each placed after those already present.
	 */
	class SortedIConfigurationElements implements Comparator {
		TreeMap _configurationElementSetDescend;

		public SortedIConfigurationElements() {
			// Passing this makes the map order follow compare, so an element that compares as
			// HIGHER sorts ahead.
			this._configurationElementSetDescend = new TreeMap(this);
		}

		public synchronized void addDescend(IConfigurationElement element) {
			this._configurationElementSetDescend.put(element, element);
		}

		/**
		 * Orders by each element's trimmed version attribute. The result is negative when the
		 * first element is newer and positive otherwise, so the TreeMap puts newer versions first.
		 */
		public int compare(Object object1, Object object2) {
			String version1 = ((IConfigurationElement) object1).getAttribute("version").trim();
			String version2 = ((IConfigurationElement) object2).getAttribute("version").trim();
			return compareVersions(version1, version2);
		} // compare

		/**
		 * Values come back in tree order, highest version first; callers that want lowest first
		 * walk the array backwards.
		 */
		public IConfigurationElement[] getSortedIConfigurationElements() {
			IConfigurationElement[] returnArray = new IConfigurationElement[this._configurationElementSetDescend.size()];
			return (IConfigurationElement[]) this._configurationElementSetDescend.values().toArray(returnArray);
		}
	} // SortedIConfigurationElements

	/**
	 * Compares dotted numeric versions one segment at a time, numerically. It parses the leading
	 * digits of each string, and if they are equal it cuts off that segment and the following dot
	 * and recurses on the rest. A string that runs out first is the lower one. Example: ("1.2",
	 * "1.10") gives 1 = 1, then 2 against 10, so LOWER; ("2.0", "2") gives HIGHER.
	 */
	public int compareVersions(String version1, String version2) {
		
		String result1 = parseVersion(version1);
		Integer integer1 = new Integer(result1);
		String result2 = parseVersion(version2);
		Integer integer2 = new Integer(result2);
		// Arguments are swapped, so a larger first number makes compareTo give -1, the HIGHER
		// code, and a smaller one gives 1, the LOWER code.
		int compare = integer2.compareTo(integer1);		
		boolean version1Parsed = false;
		boolean version2Parsed = false;

		if (compare == 0) {

			// Skips the parsed digits plus one separator character; if nothing follows, this side
			// is exhausted.
			if (result1.length() + 1 <= version1.length()) {
				version1 = new String(version1.substring(result1.length() + 1));
			} else {
				version1Parsed = true;
			}

			if (result2.length() + 1 <= version2.length()) {
				version2 = new String(version2.substring(result2.length() + 1));
			} else {
				version2Parsed = true;
			}

			// Both sides exhausted means every segment matched. If only one side is exhausted, it
			// has fewer segments and counts as lower, so "1" is LOWER than "1.0".
			if (version1Parsed && version2Parsed) {
				return EQUAL;
			} else if (version1Parsed && !version2Parsed) {
				return LOWER;
			} else if (!version1Parsed && version2Parsed) {
				return HIGHER;
			} else {
				return compareVersions(version1, version2);
			}
		} 

		return compare;
	} // compareVersions


	/**
	 * Returns the run of digits at the start of version, stopping at the first non-digit, e.g.
	 * "12.3" gives "12".
	 */
	private String parseVersion(String version) {

		StringCharacterIterator iteratorVersion = new StringCharacterIterator(version);
		char[] resultChars = new char[version.length()];
		char currentChar = iteratorVersion.first();

		int counter = 0;
		while ((currentChar != CharacterIterator.DONE) && Character.isDigit(currentChar)) {
			resultChars[counter++] = currentChar;
			currentChar = iteratorVersion.next();
		}
		// The buffer is sized for the whole string, so unused slots stay NUL characters; trim
		// removes them because it strips every character up to and including the space character.
		return new String(resultChars).trim();
	}

	/**
	 * A version string is valid when it consists only of digits and dots,
	 * e.g. "1.0.0" or "1.1.2.3".
	 */
	private boolean hasValidVersionString(String version) {
		
		StringCharacterIterator iteratorVersion = new StringCharacterIterator(version);
		char currentChar = iteratorVersion.first();
		char versionConcatenator = '.';

		while (currentChar != CharacterIterator.DONE) {
			// Rejects at the first character that is neither a digit nor the dot; the arrangement
			// of digits and dots is not checked.
			if ((!Character.isDigit(currentChar)) && (currentChar != versionConcatenator)) {
				return false;
			}
			currentChar = iteratorVersion.next();
		}
		return true;
	} // hasValidVersionString


	private void mapResourceAdapterExtensionPoints(IConfigurationElement[] resourceAdapterExtensionPoints) {
		LogFacility.TrcEntry();
		// Each contribution is grouped by its key; the kind of key decides whether a later lookup
		// matches by version order or by literal version.
		for (int i = 0; i < resourceAdapterExtensionPoints.length; i++) {
			try {
				IConfigurationElement resourceAdapterExtensionPoint = resourceAdapterExtensionPoints[i];
				// A missing attribute makes getAttribute return null and trim throw; the catch
				// below logs this and skips only this contribution.
				String displayName = resourceAdapterExtensionPoint.getAttribute("displayName").trim();
				String vendorName = resourceAdapterExtensionPoint.getAttribute("vendor").trim();
				String version = resourceAdapterExtensionPoint.getAttribute("version").trim();

				if (this.hasValidVersionString(version)) {
					
					// Valid versions share one key per name and vendor, so that every version can
					// later be compared with a connector's version. The key is the plain
					// concatenation, e.g. "Sample" + "Vendor" gives "SampleVendor".
					String key = new StringBuffer().append(displayName).append(vendorName).toString();

					if (this._resourceAdapterExtensionPoints.containsKey(key)) {
						
						SortedIConfigurationElements sortedElements = (SortedIConfigurationElements) this._resourceAdapterExtensionPoints.get(key);
						// addDescend runs compareVersions between the new element's version and
						// the versions already stored.
						sortedElements.addDescend(resourceAdapterExtensionPoint);
					} else {
					
						SortedIConfigurationElements sortedElements = new SortedIConfigurationElements();
						sortedElements.addDescend(resourceAdapterExtensionPoint);
						this._resourceAdapterExtensionPoints.put(key, sortedElements);
					}
				} else {
					// A version that is not dotted numeric can only be matched literally, so it
					// becomes part of the key, and the value is a plain list, not a sorted set.
					String key = new StringBuffer().append(displayName).append(vendorName).append(version).toString();
					if (this._resourceAdapterExtensionPoints.containsKey(key)) {
						List configs = (ArrayList) this._resourceAdapterExtensionPoints.get(key);
						// contains stops the same element from being listed twice under one key.
						if (!configs.contains(resourceAdapterExtensionPoint)) {
							configs.add(resourceAdapterExtensionPoint);
						}
					} else {
						List configs = new ArrayList();
						configs.add(resourceAdapterExtensionPoint);
						this._resourceAdapterExtensionPoints.put(key, configs);
					}
				}
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				continue;
			}
		}
		LogFacility.TrcExit();
	} // mapResourceAdapterExtensionPoints


	/**
	 * Sorts the contributions that match this descriptor's connector into the same-version and
	 * lower-version maps; contributions newer than the connector are ignored. It must run before
	 * those maps are read for the descriptor.
	 */
	private void processResourceAdapterDescriptor(ResourceAdapterDescriptorImpl resourceAdapterDescriptor) {
		LogFacility.TrcEntry();
		try {
			Connector connector = resourceAdapterDescriptor.getConnector();
			String displayName = connector.getDisplayName();
			String vendorName = connector.getVendorName();
			String connectorVersion = connector.getVersion();
			String version = null;

			if (this.hasValidVersionString(connectorVersion)) {

				version = connectorVersion;

				String key = new StringBuffer().append(displayName).append(vendorName).toString();
				if (this._resourceAdapterExtensionPoints.containsKey(key)) {
					SortedIConfigurationElements sortedElements = (SortedIConfigurationElements) this._resourceAdapterExtensionPoints.get(key);
					IConfigurationElement[] elements = sortedElements.getSortedIConfigurationElements();
					// Walks the newest-first array backwards, so each list gains elements from the
					// oldest version up; the applying loop later reads the lists from the end,
					// which puts the newest lower version first.
					for (int j = elements.length - 1; j >= 0; j--) {
						IConfigurationElement element = elements[j];
						String configVersion = element.getAttribute("version").trim();
						// compare is taken from the connector's side: HIGHER means the connector
						// is newer than this contribution, e.g. connector "1.2" against
						// contribution "1.1"; LOWER results are dropped.
						int compare = this.compareVersions(version, configVersion);
						if (compare == HIGHER) {

							if (this._resourceAdapterCustomizationMapForLowerVersion.containsKey(resourceAdapterDescriptor)) {
								List configs = (ArrayList) this._resourceAdapterCustomizationMapForLowerVersion.get(resourceAdapterDescriptor);
								// contains keeps one entry per element even when the sorted set
								// holds the same element more than once.
								if (!configs.contains(element)) {
									configs.add(element);
								}
							} else {
								List configs = new ArrayList();
								configs.add(element);
								this._resourceAdapterCustomizationMapForLowerVersion.put(resourceAdapterDescriptor, configs);
							}
						} else if (compare == EQUAL) {

							if (this._resourceAdapterCustomizationMapForSameVersion.containsKey(resourceAdapterDescriptor)) {
								List configs = (ArrayList) this._resourceAdapterCustomizationMapForSameVersion.get(resourceAdapterDescriptor);
								// Same duplicate guard as for the lower-version list.
								if (!configs.contains(element)) {
									configs.add(element);
								}
							} else {
								List configs = new ArrayList();
								configs.add(element);
								this._resourceAdapterCustomizationMapForSameVersion.put(resourceAdapterDescriptor, configs);
							}
						}
					}
				}
			} else {
				// Non-numeric versions match only the exact literal version, and the whole list
				// counts as same version; the map then holds the very list object stored in
				// _resourceAdapterExtensionPoints.
				String key = new StringBuffer().append(displayName).append(vendorName).append(connectorVersion).toString();
				if (this._resourceAdapterExtensionPoints.containsKey(key)) {
					List configs = (ArrayList) this._resourceAdapterExtensionPoints.get(key);
					this._resourceAdapterCustomizationMapForSameVersion.put(resourceAdapterDescriptor, configs);
				}
			}
		} catch (Exception e) {
			// Any failure leaves both maps as filled so far.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	} // processResourceAdapterDescriptor


	/**
	 * Instantiates the class named in the element's propertyDescriptorClassName attribute through
	 * the Eclipse extension mechanism and casts it to IPropertyGroup. On any failure it logs and
	 * returns null, and callers pass that null on unchanged.
	 */
	private IPropertyGroup createPropertyDescriptor(IConfigurationElement element) {
		LogFacility.TrcEntry();
		IPropertyGroup property = null;
		try {
			property = (IPropertyGroup) element.createExecutableExtension("propertyDescriptorClassName");
		} catch (CoreException ce) {
			LogFacility.logErrorMessage(ce.getStatus());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
		return property;
	} // createPropertyDescriptor


	/**
	 * Customize resource adapter descriptor.
	 */
	public void customizeResourceAdapterDescriptor(IResourceAdapterDescriptor resourceAdapterDescriptor) {
		LogFacility.TrcEntry();
		try {
			// Skips descriptors already customized, and does nothing when no contributions were
			// found at startup.
			if (!isResourceAdapterCustomized(resourceAdapterDescriptor) && this._hasResourceAdapterExtensionPoints) {

				Connector connector = resourceAdapterDescriptor.getConnector();
				String displayName = connector.getDisplayName();
				String vendorName = connector.getVendorName();
				String connectorVersion = connector.getVersion();
				String key = null;

				// Builds the key the same way mapResourceAdapterExtensionPoints did, so a
				// descriptor is processed only when some contribution shares its name, its vendor
				// and, for non-numeric versions, its literal version.
				if (this.hasValidVersionString(connectorVersion)) {
					key = new StringBuffer().append(displayName).append(vendorName).toString();
				} else {
					key = new StringBuffer().append(displayName).append(vendorName).append(connectorVersion).toString();
				}

				if (this._resourceAdapterExtensionPoints.containsKey(key)) {

					// The cast limits customization to ResourceAdapterDescriptorImpl instances;
					// any other type throws ClassCastException, which the outer catch logs.
					this.processResourceAdapterDescriptor((ResourceAdapterDescriptorImpl) resourceAdapterDescriptor);

					int configCount = 6; // ra bean, mcf, conspec, intspec,
											// message listener, admin object
					boolean[] foundCustomization = new boolean[configCount];

					if (this._resourceAdapterCustomizationMapForSameVersion.containsKey(resourceAdapterDescriptor)) {

						// Marked before applying, so the descriptor counts as customized even if
						// applying fails part-way.
						this._customizedResourceAdapters.add(resourceAdapterDescriptor);

						List configElements = (ArrayList) this._resourceAdapterCustomizationMapForSameVersion.get(resourceAdapterDescriptor);
						this.customizeResourceAdapterDescriptor((ResourceAdapterDescriptorImpl) resourceAdapterDescriptor, configElements, foundCustomization);
					}

					if (this._resourceAdapterCustomizationMapForLowerVersion.containsKey(resourceAdapterDescriptor)) {

						// Lower versions fill only the categories the same-version pass left
						// unset.
						this._customizedResourceAdapters.add(resourceAdapterDescriptor);

						List configElements = (ArrayList) this._resourceAdapterCustomizationMapForLowerVersion.get(resourceAdapterDescriptor);
						this.customizeResourceAdapterDescriptor((ResourceAdapterDescriptorImpl) resourceAdapterDescriptor, configElements, foundCustomization);
					}

				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	} // customizeResourceAdapterDescriptor


	/**
	 * Returns a new list with same-version elements before lower-version ones. It is empty when
	 * the descriptor was never processed, and null only if a runtime exception is caught.
	 */
	public List getResourceAdapterCustomization(ResourceAdapterDescriptorImpl descriptor) {
		LogFacility.TrcEntry();
		try {
			List sameVersionList = (ArrayList) this._resourceAdapterCustomizationMapForSameVersion.get(descriptor);
			List lowerVersionList = (ArrayList) this._resourceAdapterCustomizationMapForLowerVersion.get(descriptor);
			List combined = new ArrayList();

			if (sameVersionList != null) {
				combined.addAll(sameVersionList);
			}

			if (lowerVersionList != null) {
				combined.addAll(lowerVersionList);
			}
			LogFacility.TrcExit();
			return combined; 
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
		return null; 
	} // getResourceAdapterCustomization


	/**
	 * Applies the configuration elements from last to first. For each category, the first element
	 * that yields a match sets its flag, and later elements leave that category alone. Inside that
	 * element every matching child is still applied, because the flag is tested only before the
	 * loop over the children.
	 */
	private void customizeResourceAdapterDescriptor(ResourceAdapterDescriptorImpl resourceAdapterDescriptor, List configElements, boolean[] foundCustomization) {
		try {
			ListIterator it = configElements.listIterator(configElements.size());
			while (it.hasPrevious()) {
				
				IConfigurationElement resourceAdapterConfigurationElement = (IConfigurationElement) it.previous();

				IConfigurationElement raElement = null;

				IConfigurationElement[] raConfigEl = resourceAdapterConfigurationElement.getChildren("ResourceAdapter");
				// The resource adapter bean is customized only when there is exactly one
				// ResourceAdapter child; none or several leave raElement null.
				if ((raConfigEl != null) && (raConfigEl.length == 1)) {
					raElement = raConfigEl[0];
				}

				IConfigurationElement[] mcfElements = resourceAdapterConfigurationElement.getChildren("ManagedConnectionFactory");
				IConfigurationElement[] connectionSpecElements = resourceAdapterConfigurationElement.getChildren("ConnectionSpec");
				IConfigurationElement[] interactionSpecElements = resourceAdapterConfigurationElement.getChildren("InteractionSpec");
				IConfigurationElement[] messageListenerElements = resourceAdapterConfigurationElement.getChildren("MessageListenerDescriptor");
				IConfigurationElement[] adminObjectDescriptorElements = resourceAdapterConfigurationElement.getChildren("AdminObjectDescriptor");

				if (raElement != null) {
					// No name check is made here: the first element with a single ResourceAdapter
					// child sets the flag, even when its property class fails to load and null is
					// set.
					if (!foundCustomization[RESOURCE_ADAPTER_JAVA_BEAN]) {
						IPropertyGroup raProperties = this.createPropertyDescriptor(raElement);
						resourceAdapterDescriptor.setResourceAdapterBeanProperties(raProperties);
						foundCustomization[RESOURCE_ADAPTER_JAVA_BEAN] = true;
					}
				}

				if ((mcfElements != null) && (mcfElements.length > 0)) {
					if (!foundCustomization[MANAGED_CONNECTION_FACTORY]) {
						for (int j = 0; j < mcfElements.length; j++) {
							try {
								IConfigurationElement mcfElement = mcfElements[j];
								String mcfClassName = mcfElement.getAttribute("className");
								// A child applies only when its className equals one of the
								// descriptor's managed connection factory names; the break stops
								// at the first equal name.
								String mcfNames[] = resourceAdapterDescriptor.getManagedConnectionFactoryNames();
								for (int k = 0; k < mcfNames.length; k++) {
									try {
										String mcfName = mcfNames[k];
										if (mcfClassName.equals(mcfName)) {
											IPropertyGroup mcfProperties = this.createPropertyDescriptor(mcfElement);
											resourceAdapterDescriptor.addManagedConnectionFactory(mcfName, mcfProperties);
											foundCustomization[MANAGED_CONNECTION_FACTORY] = true;
											break;
										}
									} catch (RuntimeException e) {
										// A failure for one name is logged and the next name is
										// tried; the outer catch does the same for each child
										// element.
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
										continue;
									}
								}
							} catch (RuntimeException e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
								continue;
							}
						}
					}
				}

				if ((connectionSpecElements != null) && (connectionSpecElements.length > 0)) {
					if (!foundCustomization[CONNECTION_SPEC]) {
						for (int j = 0; j < connectionSpecElements.length; j++) {
							try {
								IConfigurationElement connectionSpecElement = connectionSpecElements[j];
								String connectionSpecClassName = connectionSpecElement.getAttribute("className");
								// Same matching rule as for managed connection factories, here
								// against connection spec names.
								String connectionSpecNames[] = resourceAdapterDescriptor.getConnectionSpecNames();
								for (int k = 0; k < connectionSpecNames.length; k++) {
									try {
										String connectionSpecName = connectionSpecNames[k];
										if (connectionSpecClassName.equals(connectionSpecName)) {
											IPropertyGroup connectionSpecProperties = this.createPropertyDescriptor(connectionSpecElement);
											resourceAdapterDescriptor.addConnectionSpec(connectionSpecName, connectionSpecProperties);
											foundCustomization[CONNECTION_SPEC] = true;
											break;
										}
									} catch (RuntimeException e) {
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
										continue;
									}
								}
							} catch (RuntimeException e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
								continue;
							}
						}
					}
				}

				if ((interactionSpecElements != null) && (interactionSpecElements.length > 0)) {
					if (!foundCustomization[INTERACTION_SPEC]) {
						for (int j = 0; j < interactionSpecElements.length; j++) {
							try {
								IConfigurationElement interactionSpecElement = interactionSpecElements[j];
								String interactionSpecClassName = interactionSpecElement.getAttribute("className");
								// Same matching rule again, here against interaction spec names.
								String interactionSpecNames[] = resourceAdapterDescriptor.getInteractionSpecNames();
								for (int k = 0; k < interactionSpecNames.length; k++) {
									try {
										String interactionSpecName = interactionSpecNames[k];
										if (interactionSpecClassName.equals(interactionSpecName)) {
											IPropertyGroup interactionSpecProperties = this.createPropertyDescriptor(interactionSpecElement);
											resourceAdapterDescriptor.addInteractionSpec(interactionSpecName, interactionSpecProperties);
											foundCustomization[INTERACTION_SPEC] = true;
											break;
										}
									} catch (RuntimeException e) {
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
										continue;
									}
								}
							} catch (RuntimeException e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
								continue;
							}
						}
					}
				}

				if ((messageListenerElements != null) && (messageListenerElements.length > 0)) {
					if (!foundCustomization[MESSAGE_LISTENER_DESCRIPTOR]) {
						for (int j = 0; j < messageListenerElements.length; j++) {
							try {
								IConfigurationElement messageListenerElement = messageListenerElements[j];
								String messageListenerType = messageListenerElement.getAttribute("messageListenerType");
								IResourceAdapterDescriptor.IMessageListenerDescriptor[] imessageListeners = resourceAdapterDescriptor.getMessageListeners();
								for (int k = 0; k < imessageListeners.length; k++) {
									try {
										IResourceAdapterDescriptor.IMessageListenerDescriptor messageListener = imessageListeners[k];
										// Two checks must pass: the child's messageListenerType
										// must equal the listener's type, and the className of its
										// first ActivationSpec child must equal the listener's
										// activation spec name. A child without an ActivationSpec
										// throws at the [0] index, and the catch logs that.
										if (messageListenerType.equals(messageListener.getMessageListenerType())) {
											IConfigurationElement activationSpecElement = messageListenerElement.getChildren("ActivationSpec")[0];
											String activationSpecClassName = activationSpecElement.getAttribute("className");
											if (activationSpecClassName.equals(messageListener.getActivationSpecName())) {
												IPropertyGroup activationSpecProperties = this.createPropertyDescriptor(activationSpecElement);
												((ResourceAdapterDescriptorImpl.MessageListenerDescriptorImpl) messageListener).setActivationSpecProperties(activationSpecProperties);
												foundCustomization[MESSAGE_LISTENER_DESCRIPTOR] = true;
												break;
											}
										}
									} catch (RuntimeException e) {
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
										continue;
									}
								}
							} catch (RuntimeException e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
								continue;
							}
						}
					}
				}

				if ((adminObjectDescriptorElements != null) && (adminObjectDescriptorElements.length > 0)) {
					if (!foundCustomization[ADMIN_OBJECT_DESCRIPTOR]) {
						for (int j = 0; j < adminObjectDescriptorElements.length; j++) {
							try {
								IConfigurationElement adminObjectDescriptorElement = adminObjectDescriptorElements[j];
								String adminObjectType = adminObjectDescriptorElement.getAttribute("adminObjectType");
								IResourceAdapterDescriptor.IAdminObjectDescriptor[] adminObjectDescriptors = resourceAdapterDescriptor.getAdminObjects();
								for (int k = 0; k < adminObjectDescriptors.length; k++) {
									try {
										IResourceAdapterDescriptor.IAdminObjectDescriptor adminObjectDescriptor = adminObjectDescriptors[k];
										// Matches the child's adminObjectType against each admin
										// object's interface name; the first AdminObject child
										// supplies the class name and the property group passed to
										// addAdminObject.
										if (adminObjectType.equals(adminObjectDescriptor.getInterfaceName())) {
											IConfigurationElement adminObjectElement = adminObjectDescriptorElement.getChildren("AdminObject")[0];
											String adminObjectClassName = adminObjectElement.getAttribute("className");
											IPropertyGroup adminObjectProperties = this.createPropertyDescriptor(adminObjectElement);
											resourceAdapterDescriptor.addAdminObject(adminObjectType, adminObjectClassName, adminObjectProperties);
											foundCustomization[ADMIN_OBJECT_DESCRIPTOR] = true;
											break;
										}
									} catch (RuntimeException e) {
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
										continue;
									}
								}
							} catch (RuntimeException e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
								continue;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// A failure outside the per-child catches ends the pass over the remaining elements;
			// flags already set stay set in the caller's array.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}

		LogFacility.TrcExit();
	} // customizeResourceAdapterDescriptor


	/**
	 * True once customizeResourceAdapterDescriptor has found same-version or lower-version
	 * contributions for this descriptor. A descriptor whose matching contributions are all newer
	 * is never marked, so it is processed again on each call.
	 */
	public boolean isResourceAdapterCustomized(IResourceAdapterDescriptor resourceAdapterDescriptor) {
		return (this._customizedResourceAdapters.contains(resourceAdapterDescriptor));
	}
	
	
}
