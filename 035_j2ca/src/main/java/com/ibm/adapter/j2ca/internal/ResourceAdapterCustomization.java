package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.j2ca.LogFacility;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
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
 * This internal class is used for the processing of all extensions to the com.ibm.adapter.j2ca.ResourceAdapterCustomization extension
 * point. It will validate a <code>ResourceAdapterDescriptorImpl</code> by customizing the beans and class names that are part of the
 * metadata of the resource adapter if a particular customization exists.
 */
public class ResourceAdapterCustomization {

	private static ResourceAdapterCustomization _instance;

	/**
	 * This runs under the class lock, so at most one instance is created even when several threads
	 * call it on first use.
	 */
	private static void initializeInstance() {
		synchronized (ResourceAdapterCustomization.class) {
			if (_instance == null)
				_instance = new ResourceAdapterCustomization();
		}
	}

	/**
	 * Provides the singleton instance of the ResourceAdapterCustomization.
	 * 
	 * @return ResourceAdapterCustomization
	 */
	public static ResourceAdapterCustomization getResourceAdapterCustomization() {
		if (_instance == null) {
			initializeInstance();
		}
		return _instance;
	}

	private static final String EMPTY_STRING = "";

	private static final int ADMIN_OBJECT_DESCRIPTOR = 5;

	private static final int CONNECTION_SPEC = 2;

	private static final int EQUAL = 2;

	private static final int HIGHER = -1;

	private static final int INTERACTION_SPEC = 3;

	private static final int LOWER = 1;

	private static final int MANAGED_CONNECTION_FACTORY = 1;

	private static final int MESSAGE_LISTENER_DESCRIPTOR = 4;

	private static final int RESOURCE_ADAPTER_JAVA_BEAN = 0;

	private Set _customizedResourceAdapters = new HashSet();

	private boolean _hasResourceAdapterExtensionPoints;

	private Map _resourceAdapterCustomizationMapForLowerVersion = new HashMap();

	private Map _resourceAdapterCustomizationMapForSameVersion = new HashMap();

	private Map _resourceAdapterExtensionPoints = new HashMap();

	/**
	 * Constructs a new ResourceAdapterCustomization object.
	 */
	private ResourceAdapterCustomization() {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			IConfigurationElement[] resourceAdapterExtensionPoints = Platform.getExtensionRegistry()
					.getConfigurationElementsFor("com.ibm.adapter.j2ca.ResourceAdapterCustomization"); //$NON-NLS-1$
			// With no registered extensions, no maps are built and
			// customizeResourceAdapterDescriptor does nothing.
			_hasResourceAdapterExtensionPoints = resourceAdapterExtensionPoints != null
					&& resourceAdapterExtensionPoints.length > 0;
			if (_hasResourceAdapterExtensionPoints) {
				this.mapResourceAdapterExtensionPoints(resourceAdapterExtensionPoints);
			}
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}

	/**
	 * Compares two version strings in a ReverseNumericComparator fashion. In other words, it will return:
	 * <ul>
	 * <li><p>
	 * <b><code>Lower</code></b> if <code>version1</code> is lower (i.e.: a lower version) than <code>version2</code>
	 * </p></li>
	 * <li><p>
	 * <b><code>Higher</code></b> if <code>version1</code> is higher (i.e.: a higher version) than <code>version2</code>
	 * </p></li>
	 * <li><p>
	 * <b><code>Equal</code></b> if both versions are considered equivalent
	 * </p></li>
	 * </ul>
	 * 
	 * @param version1
	 *            first string representing a version string
	 * @param version2
	 *            Second string representing a version string
	 * @return version comparisionint indicating the relative difference
	 */
	public int compareVersions(String version1, String version2) {
		// Returns EQUAL (2), not 0, when both strings are empty; callers compare the result
		// against the HIGHER (-1), LOWER (1) and EQUAL (2) constants, not against zero.
		if (EMPTY_STRING.equals(version1) && EMPTY_STRING.equals(version2)) {
			return EQUAL;
		}
		// Parse the version string.
		String[] result1 = parseVersion(version1);
		// Index 0 holds the digits with their dots and index 1 holds the letters, so "1.5.0"
		// becomes "1.5.0" and "".
		String[] result2 = parseVersion(version2);
		// Compare the numeric parts component by component, treating missing components as zero.
		int compareIntegers = this.compareIntegers(result1[0], result2[0]);
		if (compareIntegers > 0) {
			return LOWER;
		}
		else if (compareIntegers < 0) {
			return HIGHER;
		}
		// If the code reaches this point, it means the numeric parts of both versions
		// (i.e.: version1 and version2) are the same.
		// Let's compare the alphabetical characters of the version.
		if (result1[1].length() == 0 && result2[1].length() == 0) {
			// Both versions have no aplha character associated with the version numbers.
			return EQUAL;
		}
		else if (result1[1].length() > 0 && result2[1].length() == 0) {
			// If Version1 has chars, and Version 2 does not, then Version 1 is the HIGHER
			// one.
			return HIGHER;
		}
		else if (result1[1].length() == 0 && result2[1].length() > 0) {
			// If Version1 has does not have chars, and Version 2 does, then Version 1 is
			// the LOWER one.
			return LOWER;
		}
		// If we reach this block, then both versions must have chars. Compare the char
		// portions of the versions. The one with the lower chars is
		// considered the lower version.
		int compareChars = result2[1].compareTo(result1[1]);
		if (compareChars > 0) {
			return LOWER;
		}
		else if (compareChars < 0) {
			return HIGHER;
		}
		return EQUAL;
	}

	/**
	 * Compares two dot-separated numeric strings component by component, each by its numerical value. Missing or empty
	 * components are taken as 0.
	 * 
	 * @param integer1
	 *            String representing an integer.
	 * @param integer2
	 *            Strings representing an integer.
	 * @return a positive value if <code>integer1</code> is lower than <code>integer2</code>, a negative value if it is higher, and 0 if
	 *         both are equal.
	 */
	private int compareIntegers(String integer1, String integer2) {
		// Each component is compared by its numeric value, so "1.10" is higher than "1.9" and
		// "1.5" equals "1.5.0".
		String[] parts1 = integer1.split("\\."); //$NON-NLS-1$
		String[] parts2 = integer2.split("\\."); //$NON-NLS-1$
		for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
			Integer int1 = new Integer(i < parts1.length && parts1[i].length() > 0 ? parts1[i] : "0"); //$NON-NLS-1$
			Integer int2 = new Integer(i < parts2.length && parts2[i].length() > 0 ? parts2[i] : "0"); //$NON-NLS-1$
			// The operands are in reverse order (int2 against int1), so a positive result means
			// integer1 is the lower number, as the javadoc states.
			int result = int2.compareTo(int1);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	/**
	 * Applies the customization, where appropriate, for the specified <code>ResourceAdapterDescriptorImpl</code> the objects contained
	 * therein. This method will invoked declared extensions of the com.ibm.adapter.j2ca.ResourceAdapterCustomization extension point where
	 * appropriate. The <code>IPropertyGroup PropertyGroup</code> objects specified in the extension will be used to override the ones
	 * that are part of the <code>ResourceAdapterDescriptorImpl</code> read from the resource adapter metadata.
	 * 
	 * @param resourceAdapterDescriptor
	 *            instance
	 */
	public void customizeResourceAdapterDescriptor(IResourceAdapterDescriptor resourceAdapterDescriptor) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			// Each descriptor is customized at most once: once it is added to
			// _customizedResourceAdapters, later calls return without doing anything.
			if (!this.isResourceAdapterCustomized(resourceAdapterDescriptor) && this._hasResourceAdapterExtensionPoints) {
				Connector connector = resourceAdapterDescriptor.getConnector();
				String displayName = connector.getDisplayName();
				String vendorName = connector.getVendorName();
				String connectorVersion = connector.getVersion();
				String key = null;
				// Dotted numeric versions are keyed by display name plus vendor, so every declared
				// version of that adapter shares one entry. Any other version string becomes part
				// of the key and must match exactly.
				if (this.hasValidVersionString(connectorVersion)) {
					key = new StringBuffer(String.valueOf(displayName)).append(vendorName).toString();
				}
				else {
					key = new StringBuffer(String.valueOf(displayName)).append(vendorName).append(connectorVersion).toString();
				}
				if (_resourceAdapterExtensionPoints.containsKey(key)) {
					// This fills the same-version and lower-version maps for this descriptor
					// before they are read below.
					this.processResourceAdapterDescriptor((ResourceAdapterDescriptorImpl) resourceAdapterDescriptor);
					// This is an array of flags to ensure that only the latest version of the customization for this configuration
					// element is applied to the referenced element. This array is used as follows:
					// - Index position 0 = RESOURCE_ADAPTER_JAVA_BEAN.
					// - Index position 1 = MANAGED_CONNECTION_FACTORY.
					// - Index position 2 = CONNECTION_SPEC.
					// - Index position 3 = INTERACTION_SPEC.
					// - Index position 4 = MESSAGE_LISTENER_DESCRIPTOR.
					// - Index position 5 = ADMIN_OBJECT_DESCRIPTOR.
					boolean[] foundCustomization = new boolean[6];
					// The same-version customizations are applied first. Because the flags are
					// shared, a category set here is not overwritten by the lower-version pass
					// that follows.
					if (this._resourceAdapterCustomizationMapForSameVersion.containsKey(resourceAdapterDescriptor)) {
						this._customizedResourceAdapters.add(resourceAdapterDescriptor);
						List configElements = (ArrayList) this._resourceAdapterCustomizationMapForSameVersion
								.get(resourceAdapterDescriptor);
						this.customizeResourceAdapterDescriptor((ResourceAdapterDescriptorImpl) resourceAdapterDescriptor,
								configElements, foundCustomization);
					}
					if (this._resourceAdapterCustomizationMapForLowerVersion.containsKey(resourceAdapterDescriptor)) {
						this._customizedResourceAdapters.add(resourceAdapterDescriptor);
						List configElements = (ArrayList) this._resourceAdapterCustomizationMapForLowerVersion
								.get(resourceAdapterDescriptor);
						this.customizeResourceAdapterDescriptor((ResourceAdapterDescriptorImpl) resourceAdapterDescriptor,
								configElements, foundCustomization);
					}
				}
			}
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}

	/**
	 * Returns the list of <code>IConfigurationElement</code> objects that represent the specified <code>ResourceAdapterDescriptorImpl</code>
	 * customization.
	 * 
	 * @param resourceAdapterDescriptor
	 * @return List The list of <code>IConfigurationElement</code> objects that represent the specified
	 *         <code>ResourceAdapterDescriptorImpl</code> customization.
	 */
	public List getResourceAdapterCustomization(ResourceAdapterDescriptorImpl resourceAdapterDescriptor) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			List list1 = (ArrayList) this._resourceAdapterCustomizationMapForSameVersion.get(resourceAdapterDescriptor);
			List list2 = (ArrayList) this._resourceAdapterCustomizationMapForLowerVersion.get(resourceAdapterDescriptor);
			// The same-version elements come first in the returned list, followed by the
			// lower-version elements. The method returns null only if a RuntimeException is
			// caught.
			List list3 = new ArrayList();
			if (list1 != null) {
				list3.addAll(list1);
			}
			if (list2 != null) {
				list3.addAll(list2);
			}
			if (LogFacility.trace)
				LogFacility.TrcExit();
			return list3;
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
		return null;
	}

	/**
	 * Returns true is the <code>ResourceAdapterDescriptorImpl</code> was customized. False otherwise.
	 * 
	 * @param resourceAdapterDescriptor
	 * @return boolean
	 */
	public boolean isResourceAdapterCustomized(IResourceAdapterDescriptor resourceAdapterDescriptor) {
		return this._customizedResourceAdapters.contains(resourceAdapterDescriptor);
	}

	/**
	 * Instantiates the class named by the element's propertyDescriptorClassName attribute. Returns
	 * null if that fails, and the null is still passed on to the setters by the callers.
	 */
	private IPropertyGroup createPropertyDescriptor(IConfigurationElement element) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		IPropertyGroup property = null;
		try {
			property = (IPropertyGroup) element.createExecutableExtension("propertyDescriptorClassName"); //$NON-NLS-1$
		}
		catch (CoreException ce) {
			LogFacility.logErrorMessage(ce.getStatus());
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
		return property;
	}

	private void customizeResourceAdapterDescriptor(ResourceAdapterDescriptorImpl resourceAdapterDescriptor, List configElements,
			boolean[] foundCustomization) {
		try {
			// The list is walked from its end, so the last element is offered first for each
			// category. Once a category's flag is set, earlier elements in the list cannot
			// override it.
			for (ListIterator it = configElements.listIterator(configElements.size()); it.hasPrevious();) {
				IConfigurationElement resourceAdapterConfigurationElement = (IConfigurationElement) it.previous();
				IConfigurationElement raElement = null;
				// The resource adapter bean is customized only when exactly one ResourceAdapter
				// child is present.
				IConfigurationElement[] raConfigEl = resourceAdapterConfigurationElement.getChildren("ResourceAdapter"); //$NON-NLS-1$
				if (raConfigEl != null && raConfigEl.length == 1) {
					raElement = raConfigEl[0];
				}
				IConfigurationElement[] mcfElements = resourceAdapterConfigurationElement
						.getChildren("ManagedConnectionFactory"); //$NON-NLS-1$
				IConfigurationElement[] connectionSpecElements = resourceAdapterConfigurationElement
						.getChildren("ConnectionSpec"); //$NON-NLS-1$
				IConfigurationElement[] interactionSpecElements = resourceAdapterConfigurationElement
						.getChildren("InteractionSpec"); //$NON-NLS-1$
				IConfigurationElement[] messageListenerElements = resourceAdapterConfigurationElement
						.getChildren("MessageListenerDescriptor"); //$NON-NLS-1$
				IConfigurationElement[] adminObjectDescriptorElements = resourceAdapterConfigurationElement
						.getChildren("AdminObjectDescriptor"); //$NON-NLS-1$
				if (raElement != null) {
					if (!foundCustomization[RESOURCE_ADAPTER_JAVA_BEAN]) {
						IPropertyGroup raProperties = this.createPropertyDescriptor(raElement);
						resourceAdapterDescriptor.setResourceAdapterBeanProperties(raProperties);
						foundCustomization[RESOURCE_ADAPTER_JAVA_BEAN] = true;
					}
				}
				if (mcfElements != null && mcfElements.length > 0) {
					if (!foundCustomization[MANAGED_CONNECTION_FACTORY]) {
						// The flag is checked only before this loop, so every matching element
						// within the same extension is applied, not just the first.
						for (int j = 0; j < mcfElements.length; j++) {
							try {
								IConfigurationElement mcfElement = mcfElements[j];
								String mcfClassName = mcfElement.getAttribute("className"); //$NON-NLS-1$
								String[] mcfNames = resourceAdapterDescriptor.getManagedConnectionFactoryNames();
								for (int k = 0; k < mcfNames.length; k++) {
									try {
										String mcfName = mcfNames[k];
										if (mcfClassName.equals(mcfName)) {
											IPropertyGroup mcfProperties = this.createPropertyDescriptor(mcfElement);
											resourceAdapterDescriptor.addManagedConnectionFactory(mcfName, mcfProperties);
											foundCustomization[MANAGED_CONNECTION_FACTORY] = true;
											break;
										}
									}
									catch (RuntimeException e) {
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
									}
								}
							}
							catch (RuntimeException e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
							}
						}
					}
				}
				if (connectionSpecElements != null && connectionSpecElements.length > 0) {
					if (!foundCustomization[CONNECTION_SPEC]) {
						for (int j = 0; j < connectionSpecElements.length; j++) {
							try {
								IConfigurationElement connectionSpecElement = connectionSpecElements[j];
								String connectionSpecClassName = connectionSpecElement.getAttribute("className"); //$NON-NLS-1$
								String[] connectionSpecNames = resourceAdapterDescriptor.getConnectionSpecNames();
								for (int k = 0; k < connectionSpecNames.length; k++) {
									try {
										String connectionSpecName = connectionSpecNames[k];
										if (connectionSpecClassName.equals(connectionSpecName)) {
											IPropertyGroup connectionSpecProperties = this.createPropertyDescriptor(connectionSpecElement);
											resourceAdapterDescriptor.addConnectionSpec(connectionSpecName, connectionSpecProperties);
											foundCustomization[CONNECTION_SPEC] = true;
											break;
										}
									}
									catch (RuntimeException e) {
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
									}
								}
							}
							catch (RuntimeException e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
							}
						}
					}
				}
				if (interactionSpecElements != null && interactionSpecElements.length > 0) {
					if (!foundCustomization[INTERACTION_SPEC]) {
						for (int j = 0; j < interactionSpecElements.length; j++) {
							try {
								IConfigurationElement interactionSpecElement = interactionSpecElements[j];
								String interactionSpecClassName = interactionSpecElement.getAttribute("className"); //$NON-NLS-1$
								String[] interactionSpecNames = resourceAdapterDescriptor.getInteractionSpecNames();
								for (int k = 0; k < interactionSpecNames.length; k++) {
									try {
										String interactionSpecName = interactionSpecNames[k];
										if (interactionSpecClassName.equals(interactionSpecName)) {
											IPropertyGroup interactionSpecProperties = this
													.createPropertyDescriptor(interactionSpecElement);
											resourceAdapterDescriptor.addInteractionSpec(interactionSpecName, interactionSpecProperties);
											foundCustomization[INTERACTION_SPEC] = true;
											break;
										}
									}
									catch (RuntimeException e) {
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
									}
								}
							}
							catch (RuntimeException e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
							}
						}
					}
				}
				if (messageListenerElements != null && messageListenerElements.length > 0) {
					if (!foundCustomization[MESSAGE_LISTENER_DESCRIPTOR]) {
						for (int j = 0; j < messageListenerElements.length; j++) {
							try {
								IConfigurationElement messageListenerElement = messageListenerElements[j];
								String messageListenerType = messageListenerElement.getAttribute("messageListenerType"); //$NON-NLS-1$
								IResourceAdapterDescriptor.IMessageListenerDescriptor[] imessageListeners = resourceAdapterDescriptor
										.getMessageListeners();
								for (int k = 0; k < imessageListeners.length; k++) {
									try {
										IResourceAdapterDescriptor.IMessageListenerDescriptor messageListener = imessageListeners[k];
										if (messageListenerType.equals(messageListener.getMessageListenerType())) {
											// Only the first ActivationSpec child is used. If
											// there is none, the array access throws, and the
											// exception is caught and logged below.
											IConfigurationElement activationSpecElement = messageListenerElement
													.getChildren("ActivationSpec")[0]; //$NON-NLS-1$
											String activationSpecClassName = activationSpecElement.getAttribute("className"); //$NON-NLS-1$
											if (activationSpecClassName.equals(messageListener.getActivationSpecName())) {
												IPropertyGroup activationSpecProperties = this
														.createPropertyDescriptor(activationSpecElement);
												((ResourceAdapterDescriptorImpl.MessageListenerDescriptorImpl) messageListener)
														.setActivationSpecProperties(activationSpecProperties);
												foundCustomization[MESSAGE_LISTENER_DESCRIPTOR] = true;
												break;
											}
										}
									}
									catch (RuntimeException e) {
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
									}
								}
							}
							catch (RuntimeException e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
							}
						}
					}
				}
				if (adminObjectDescriptorElements != null && adminObjectDescriptorElements.length > 0) {
					if (!foundCustomization[ADMIN_OBJECT_DESCRIPTOR]) {
						for (int j = 0; j < adminObjectDescriptorElements.length; j++) {
							try {
								IConfigurationElement adminObjectDescriptorElement = adminObjectDescriptorElements[j];
								String adminObjectType = adminObjectDescriptorElement.getAttribute("adminObjectType"); //$NON-NLS-1$
								// Only the first AdminObject child is used. A match requires both
								// the interface name and the implementation class name to be
								// equal.
								IConfigurationElement adminObjectElement = adminObjectDescriptorElement.getChildren("AdminObject")[0]; //$NON-NLS-1$
								String adminObjectClassName = adminObjectElement.getAttribute("className"); //$NON-NLS-1$
								IResourceAdapterDescriptor.IAdminObjectDescriptor[] adminObjectDescriptors = resourceAdapterDescriptor
										.getAdminObjects();
								for (int k = 0; k < adminObjectDescriptors.length; k++) {
									try {
										IResourceAdapterDescriptor.IAdminObjectDescriptor adminObjectDescriptor = adminObjectDescriptors[k];
										if (adminObjectType.equals(adminObjectDescriptor.getInterfaceName())
												&& adminObjectClassName.equals(adminObjectDescriptor.getImplClassName())) {
											IPropertyGroup adminObjectProperties = this.createPropertyDescriptor(adminObjectElement);
											((ResourceAdapterDescriptorImpl.AdminObjectDescriptorImpl) adminObjectDescriptor)
													.setConfigProperties(adminObjectProperties);
											foundCustomization[ADMIN_OBJECT_DESCRIPTOR] = true;
											break;
										}
									}
									catch (RuntimeException e) {
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
									}
								}
							}
							catch (RuntimeException e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
							}
						}
					}
				}
			}
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}

	/**
	 * Returns true when every character is a digit or a dot, allowing one other character only in
	 * the last position. For example "1.5.0" and "1.5a" return true, "1.a5" returns false, and an
	 * empty string returns true.
	 */
	private boolean hasValidVersionString(String version) {
		StringCharacterIterator iterator = new StringCharacterIterator(version);
		char dot = '.';
		int i = 1;
		int length = version.length();
		for (char c = iterator.first(); c != CharacterIterator.DONE; c = iterator.next(), i++) {
			if (!(Character.isDigit(c) || c == dot)) {
				if (i != length) {
					return false;
				}
				else {
					break;
				}
			}
		}
		return true;
	}

	private void mapResourceAdapterExtensionPoints(IConfigurationElement[] resourceAdapterExtensionPoints) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		for (int i = 0; i < resourceAdapterExtensionPoints.length; i++) {
			try {
				IConfigurationElement resourceAdapterExtensionPoint = resourceAdapterExtensionPoints[i];
				// A missing displayName, vendor or version attribute makes trim throw. Only this
				// extension is then skipped and logged.
				String displayName = resourceAdapterExtensionPoint.getAttribute("displayName").trim(); //$NON-NLS-1$
				String vendorName = resourceAdapterExtensionPoint.getAttribute("vendor").trim(); //$NON-NLS-1$
				String version = resourceAdapterExtensionPoint.getAttribute("version").trim(); //$NON-NLS-1$
				// The value type depends on the key. A dotted numeric version stores a
				// SortedIConfigurationElements, and any other version stores an ArrayList. Later
				// casts rely on this pairing.
				if (this.hasValidVersionString(version)) {
					String key = new StringBuffer(String.valueOf(displayName)).append(vendorName).toString();
					if ((this._resourceAdapterExtensionPoints).containsKey(key)) {
						SortedIConfigurationElements sortedElements = (SortedIConfigurationElements) _resourceAdapterExtensionPoints
								.get(key);
						sortedElements.addDescend(resourceAdapterExtensionPoint);
					}
					else {
						SortedIConfigurationElements sortedElements = new SortedIConfigurationElements();
						sortedElements.addDescend(resourceAdapterExtensionPoint);
						(this._resourceAdapterExtensionPoints).put(key, sortedElements);
					}
				}
				else {
					String key = new StringBuffer(String.valueOf(displayName)).append(vendorName).append(version).toString();
					if (this._resourceAdapterExtensionPoints.containsKey(key)) {
						List configs = (ArrayList) this._resourceAdapterExtensionPoints.get(key);
						if (!configs.contains(resourceAdapterExtensionPoint)) {
							configs.add(resourceAdapterExtensionPoint);
						}
					}
					else {
						List configs = new ArrayList();
						configs.add(resourceAdapterExtensionPoint);
						this._resourceAdapterExtensionPoints.put(key, configs);
					}
				}
			}
			catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}

	/**
	 * Parses a version string into its constituent numeric and alphabetic parts and returns an array containing:
	 * 
	 * index 0 = contains the numeric part of the version.
	 * 
	 * index 1 = contains the alphabetic part of the version.
	 * 
	 * @param version
	 * @return String[] The parsed components of the version.
	 */
	private String[] parseVersion(String version) {
		// The digits and the letters share the index i, so each array has '\0' gaps where the
		// other kind of character went. Trim removes those gaps only at the ends: "1.0a" gives
		// "1.0" and "a". Dots are kept with the digits; other characters are dropped without leaving a gap.
		StringCharacterIterator iterator = new StringCharacterIterator(version.trim());
		char[] digits = new char[version.length()];
		char[] chars = new char[version.length()];
		int i = 0;
		for (char c = iterator.first(); c != CharacterIterator.DONE; c = iterator.next()) {
			if (Character.isDigit(c) || c == '.') {
				digits[i++] = c;
			}
			else if (Character.isLetter(c)) {
				chars[i++] = c;
			}
		}
		return new String[] { new String(digits).trim(), new String(chars).trim() };
	}

	private void processResourceAdapterDescriptor(ResourceAdapterDescriptorImpl resourceAdapterDescriptor) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			Connector connector = resourceAdapterDescriptor.getConnector();
			String displayName = connector.getDisplayName();
			String vendorName = connector.getVendorName();
			String connectorVersion = connector.getVersion();
			// This uses the same key shape as mapResourceAdapterExtensionPoints, so the cast below
			// matches the type stored for that key.
			if (this.hasValidVersionString(connectorVersion)) {
				// The version contained in the connector is a plain version such as "1.5.0".
				// Let's find out where to put this in the list by iterating through all of
				// the versions that are already present and start comparing them.
				String key = new StringBuffer(String.valueOf(displayName)).append(vendorName).toString();
				if (_resourceAdapterExtensionPoints.containsKey(key)) {
					SortedIConfigurationElements sortedElements = (SortedIConfigurationElements) _resourceAdapterExtensionPoints
							.get(key);
					IConfigurationElement[] elements = sortedElements.getSortedIConfigurationElements();
					// The sorted array holds the highest versions first. Walking it backwards adds
					// the lower versions in ascending order, so the highest qualifying version
					// ends up last, and customizeResourceAdapterDescriptor applies it first.
					for (int j = elements.length; --j >= 0;) {
						IConfigurationElement element = elements[j];
						String version = element.getAttribute("version").trim(); //$NON-NLS-1$
						int compare = this.compareVersions(connectorVersion, version);
						// LOWER results are ignored: customizations declared for a version above
						// the connector's are never applied.
						switch (compare) {
						case HIGHER: {
							// The customization was declared for a lower version than the connector's.
							if (this._resourceAdapterCustomizationMapForLowerVersion.containsKey(resourceAdapterDescriptor)) {
								List configs = (ArrayList) this._resourceAdapterCustomizationMapForLowerVersion
										.get(resourceAdapterDescriptor);
								if (!configs.contains(element)) {
									configs.add(element);
								}
								break;
							}
							List configs = new ArrayList();
							configs.add(element);
							this._resourceAdapterCustomizationMapForLowerVersion.put(resourceAdapterDescriptor, configs);
							break;
						}
						case EQUAL: {
							if (this._resourceAdapterCustomizationMapForSameVersion.containsKey(resourceAdapterDescriptor)) {
								List configs = (ArrayList) this._resourceAdapterCustomizationMapForSameVersion
										.get(resourceAdapterDescriptor);
								if (!configs.contains(element)) {
									configs.add(element);
								}
								break;
							}
							List configs = new ArrayList();
							configs.add(element);
							this._resourceAdapterCustomizationMapForSameVersion.put(resourceAdapterDescriptor, configs);
							break;
						}
						}
					}
				}
			}
			else {
				String key = new StringBuffer(String.valueOf(displayName)).append(vendorName).append(connectorVersion).toString();
				if (_resourceAdapterExtensionPoints.containsKey(key)) {
					List configs = (ArrayList) this._resourceAdapterExtensionPoints.get(key);
					// Non-numeric versions only match exactly, so the whole list stored under the
					// key is used as the same-version customization.
					this._resourceAdapterCustomizationMapForSameVersion.put(resourceAdapterDescriptor, configs);
				}
			}
		}
		catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}

	/**
	 * This works as the TreeMap's own comparator. Because compareVersions returns HIGHER (-1) for
	 * the higher version, entries are kept from the highest version down to the lowest.
	 */
	class SortedIConfigurationElements implements Comparator {

		TreeMap _configurationElementSetDescend = new TreeMap((Comparator) this);

		/**
		 * Adds the configuration element, ordered by its version.
		 * 
		 * @param element
		 */
		public synchronized void addDescend(IConfigurationElement element) {
			// The element is both the key and the value. The TreeMap locates it using compare, so
			// element order follows the version attribute alone.
			this._configurationElementSetDescend.put(element, element);
		}

		/**
		 * Compares two configuration elements by their version attribute, as done by
		 * {@link ResourceAdapterCustomization#compareVersions(String, String)}.
		 * 
		 * @param object1
		 *            As an Object, to allow use as a Comparator.
		 * @param object2
		 *            As an Object, to allow use as a Comparator.
		 * @return int The comparision that was made.
		 */
		public int compare(Object object1, Object object2) {
			String version1 = ((IConfigurationElement) object1).getAttribute("version").trim(); //$NON-NLS-1$
			String version2 = ((IConfigurationElement) object2).getAttribute("version").trim(); //$NON-NLS-1$
			return compareVersions(version1, version2);
		}

		public IConfigurationElement[] getSortedIConfigurationElements() {
			IConfigurationElement[] elements = new IConfigurationElement[this._configurationElementSetDescend.size()];
			return (IConfigurationElement[]) this._configurationElementSetDescend.values().toArray(elements);
		}

	}
}
