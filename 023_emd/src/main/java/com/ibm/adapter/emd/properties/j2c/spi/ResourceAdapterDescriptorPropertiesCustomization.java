package com.ibm.adapter.emd.properties.j2c.spi;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.properties.j2c.ResourceAdapterDescriptorPropertiesImpl;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.math.BigInteger;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * A helper class that supports the customization of PropertyDescriptors associated
 * with a specific IResourceAdapterDescriptor.
 * 
 * Note:  This class is not meant to be called directly.
 * Customizers that wish to change the PropertyDescriptors of 
 * the IResourceAdapterDescriptor should implement the 
 * com.ibm.adapter.emd.ResourceAdapterPropertiesCustomization
 * extension point.
 *
 */
public class ResourceAdapterDescriptorPropertiesCustomization {
	
	/**
	 * Created lazily by getInstance; initializeInstance is synchronized and re-checks for null so
	 * that only one instance is ever built.
	 */
	private static ResourceAdapterDescriptorPropertiesCustomization _instance;
	/**
	 * Set by customizeResourceAdapterDescriptorProperties to the descriptor last handled and
	 * cleared by removeResourceAdapterCustomization.
	 */
	private IResourceAdapterDescriptor _resourceAdapterDescriptor;
	
	public static final String EMPTY_STRING = "";
	
	
	/**
	 * The six kind constants run from 0 to 5 and index the foundCustomization array, which is why
	 * that array has length 6.
	 */
	public static final int ADMIN_OBJECT_DESCRIPTOR = 5;
	public static final int CONNECTION_SPEC = 2;
	/**
	 * EQUAL is 2 rather than 0. A Comparator treats 2 as "greater", so two elements with the same
	 * version are both kept in a TreeMap rather than one replacing the other.
	 */
	public static final int EQUAL = 2;
	/**
	 * HIGHER is negative, so a Comparator built on compareVersions puts higher versions first,
	 * which gives descending order.
	 */
	public static final int HIGHER = -1;
	public static final int INTERACTION_SPEC = 3;
	public static final int LOWER = 1;
	public static final int MANAGED_CONNECTION_FACTORY = 1;
	public static final int MESSAGE_LISTENER_DESCRIPTOR = 4;	
	public static final int RESOURCE_ADAPTER_JAVA_BEAN = 0;	
	
	
	
	// Helper class used to sort IConfigurationElements from highest to lowest version
	class SortedIConfigurationElements implements Comparator{
		
		/**
		 * Uses compare below, so the TreeMap iterates from the highest version to the lowest.
		 * compare never returns 0, so put always adds a new entry and get or containsKey cannot
		 * find an element by equality.
		 */
		TreeMap _configurationElementSetDescend = new TreeMap(this);

		public synchronized void addDescend(IConfigurationElement element){
			_configurationElementSetDescend.put(element, element);
		}
		

		/**
		 * Returns HIGHER (-1) when object1 has the higher version. A missing "version" attribute
		 * throws, and the caller catches and logs it per element.
		 */
		public int compare(Object object1, Object object2) {
			String version1 = ((IConfigurationElement)object1).getAttribute("version").trim();
			String version2 = ((IConfigurationElement)object2).getAttribute("version").trim();			
			return compareVersions(version1, version2);
		}

		
		/**
		 * Returns the elements highest version first. For versions 3, 2.1 and 1 the array is [3,
		 * 2.1, 1].
		 */
		public IConfigurationElement[] getSortedIConfigurationElements(){
			IConfigurationElement[] elements = new IConfigurationElement[_configurationElementSetDescend.size()];
			return (IConfigurationElement[]) _configurationElementSetDescend.values().toArray(elements);
		}
		
	}	
	
	
	/**
	 * Gets the instance of the ResourceAdapterDescriptorPropertiesCustomization.
	 * @return A ResourceAdapterDescriptorPropertiesCustomization instance.
	 */
	public static ResourceAdapterDescriptorPropertiesCustomization getInstance() {
		if (_instance == null){
			initializeInstance();
		}
		return _instance;
	}
	
	
	private static synchronized void initializeInstance(){
		if (null == _instance) {
			_instance = new ResourceAdapterDescriptorPropertiesCustomization();
		}
	}
	
	
	// For all customized resource adapters
	private Map _customizedResourceAdapters = new HashMap();
	
	// For all resource adapters that have customization
	private boolean _hasResourceAdapterExtensionPoints;
	
	// The customization list of PropertyDescriptors for each ResourceAdapter if the customization 
	// uses an earlier level (version) of a JCA 1.5 resource adapter
	private Map _resourceAdapterCustomizationMapForLowerVersion = new HashMap();
	
	// The customization list of PropertyDescriptors for each ResourceAdapter if the customizations 
	// uses the same level (version) of a JCA 1.5 resource adapter
	private Map _resourceAdapterCustomizationMapForSameVersion = new HashMap();
	
	// For all the resource adapter customization extensions provided by the user, they're mapped simply by
	// displayName, vendor, and version information as a value
	private Map _resourceAdapterExtensionPoints = new HashMap();


	/*****
	 * Creates a new instance of the ResourceAdapterDescriptorPropertiesCustomization. 
	 * By invoking this class, all current available extension points for customization will be delivered.
	 * If a resourceAdapter is contained in the list of extension points, its properties will be processed
	 * for lists of customized PropertyDescriptors.
	 */
	private ResourceAdapterDescriptorPropertiesCustomization() {

		if(LogFacility.trace){
			LogFacility.TrcEntry();
		}

		try {
			// Grab all resourceAdapter customization extension points from the plugin
	        // and map them by display name, vendor and (if not a plain version) version
	        
			IConfigurationElement[] resourceAdapterExtensionPoints = Platform
	                .getExtensionRegistry()
	                .getConfigurationElementsFor("com.ibm.adapter.emd.ResourceAdapterPropertiesCustomization");
			
			_hasResourceAdapterExtensionPoints = (resourceAdapterExtensionPoints != null && resourceAdapterExtensionPoints.length > 0);
			
			if (_hasResourceAdapterExtensionPoints) {
				mapResourceAdapterPropertiesExtensionPoints(resourceAdapterExtensionPoints);
			}
			
			
	    }catch (RuntimeException e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if(LogFacility.trace){
				LogFacility.TrcExit();
			}
		}

	    
		
		if(LogFacility.trace){
			LogFacility.TrcExit();
		}
	}

	/**
	 * A custom compare method that looks at strings as numbers and letters combined
	 * (like a packageVersion) and tells if one string is less than or greater than
	 * the other string.
	 * @param version1 The first version string (like 4a, 4.12.1D, 4.10b)
	 * @param version2	The second version string (like 3b, 3.1, 3a)
	 * @return 2 if they're equal, -1 if version1 is greater than version2, and
	 * 1 if version1 is less than version2
	 */
	public int compareVersions(String version1, String version2){

		// Note: That 1.10 is less than 1.8 and there is no mention of 1.10 as decimal
		
		if("".equals(version1) && "".equals(version2)) return EQUAL;
		
		// Dots and any character that is neither a digit nor a letter are dropped. For "4.12.1D"
		// the result is {"4121", "D"}, and for "3.1" it is {"31", ""}.
		String result1[] = parseVersion(version1);
		String result2[] = parseVersion(version2);

		// The number before the first dot is compared as a whole number, so 10 is higher than 9.
		// When it is equal, the digit runs are compared as decimal fractions, so 1.8 ("18") is
		// higher than 1.10 ("110").
		int compareIntegers = compareMajorVersions(version1, version2);
		if(compareIntegers == 0){
			compareIntegers = compareIntegers(result1[0], result2[0]);
		}
		
		// 1.10 is less than 1.8
		if(compareIntegers > 0) return LOWER;
		if(compareIntegers < 0) return HIGHER;
		// The digits are equal here, so the letter suffix decides.
		if(result1[1].length() == 0 && result2[1].length() == 0) return EQUAL;
		// A letter suffix ranks above no suffix. "4a" is higher than "4".
		if(result1[1].length() > 0 && result2[1].length() == 0) return HIGHER;
		if(result1[1].length() == 0 && result2[1].length() > 0) return LOWER;
		
		// Operands are reversed so that a positive value means version1's letters sort lower. "3b"
		// against "3a" gives -1, which is HIGHER.
		int compareChars = result2[1].compareTo(result1[1]);

		if(compareChars > 0) return LOWER;
		if(compareChars < 0) return HIGHER;
		
		return EQUAL;
	}
	
	
	/**
	 * Returns a positive value when integer1 is the smaller fraction, a negative value when it is
	 * larger, and 0 when they are equal. The shorter string is right-padded with zeros to the
	 * longer length before both are parsed. Example: "18" against "110" becomes 180 against 110,
	 * so integer1 is larger and the result is negative. Digit runs beyond the int range throw
	 * NumberFormatException.
	 */
	public int compareIntegers(String integer1, String integer2){

		// Right-padding means "1" and "10" compare as equal, just as 1 and 1.0 do.
		if(integer1.length() > integer2.length()){
			char[] char2 = integer2.toCharArray();
			char[] newChar2 = new char[integer1.length()];
			for(int i = 0; i < newChar2.length; i++){
				newChar2[i] = '0';
			}
			System.arraycopy(char2, 0, newChar2, 0, char2.length);
			String string2 = new String(newChar2);
			Integer int1 = new Integer(integer1);
			Integer int2 = new Integer(string2);
			return int2.compareTo(int1);
		}
		
		if(integer1.length() < integer2.length()){
			char[] char1 = integer1.toCharArray();
			char[] newChar1 = new char[integer2.length()];
			for(int i = 0; i < newChar1.length; i++){
				newChar1[i] = '0';
			}
			System.arraycopy(char1, 0, newChar1, 0, char1.length);
			String string1 = new String(newChar1);
			Integer int1 = new Integer(string1);
			Integer int2 = new Integer(integer2);
			return int2.compareTo(int1);
		}
		
		// Both strings are the same length, so a numeric comparison matches a digit-by-digit
		// comparison.
		Integer int1 = new Integer(integer1);
		Integer int2 = new Integer(integer2);
		return int2.compareTo(int1);

	}
	
	// Compares the leading digits of each version as whole numbers; positive when version1 is
	// smaller, 0 when equal or when either has no leading digits.
	private int compareMajorVersions(String version1, String version2){
		String[] majors = {version1.trim(), version2.trim()};
		for(int m = 0; m < majors.length; m++){
			int end = 0;
			while(end < majors[m].length() && Character.isDigit(majors[m].charAt(end))){
				end++;
			}
			majors[m] = majors[m].substring(0, end);
		}
		if(majors[0].length() == 0 || majors[1].length() == 0) return 0;
		return new BigInteger(majors[1]).compareTo(new BigInteger(majors[0]));
	}
	
	
	/**
	 * Replaces the propertyDescriptors with customization for the IResourceAdapterDescriptor.
	 * The customization for the same version will be processed first and then customization
	 * with versions that are lower than the current level (version) of the
	 * IResourceAdapterDescriptor; only the first customization of each kind is applied.
	 * @param resourceAdapterDescriptorProperties The ResourceAdapterDescriptorProperties 
	 * associated with the IResourceAdapterDescriptor.
	 */
	public void customizeResourceAdapterDescriptorProperties(ResourceAdapterDescriptorProperties resourceAdapterDescriptorProperties){
		if(LogFacility.trace){
			LogFacility.TrcEntry();
		}

		try {
			// Skip adapters that have already been customized
			if (!isResourceAdapterCustomized(resourceAdapterDescriptorProperties.getResourceAdapterDescriptor())
					&& _hasResourceAdapterExtensionPoints) {

				// Remembered so that getResourceAdapterDescriptor can report the descriptor being
				// customized.
				_resourceAdapterDescriptor = resourceAdapterDescriptorProperties.getResourceAdapterDescriptor();

				Connector connector = _resourceAdapterDescriptor.getConnector();
				String displayName = connector.getDisplayName();
				String vendorName = connector.getVendorName();
				String connectorVersion = connector.getVersion();
				String key = null;
				
				// The key must be built exactly as in mapResourceAdapterPropertiesExtensionPoints.
				// For a plain numeric version, the version is left out of the key so that
				// customizations of any version can be matched. For any other version, the version
				// is part of the key and must match exactly. String.valueOf turns a null display
				// name into "null".
				if(hasValidVersionString(connectorVersion)){
					key = new StringBuilder(String.valueOf(displayName)).append(
							vendorName).toString();
				}else{
					key = new StringBuilder(String.valueOf(displayName)).append(
							vendorName).append(connectorVersion).toString();	
				}
				

				if (_resourceAdapterExtensionPoints.containsKey(key)) {
					
					// Fills the same-version and lower-version lists for this properties object.
					// The lists are only added to, so calling this again does not create
					// duplicates.
					processResourceAdapterDescriptorProperties((ResourceAdapterDescriptorPropertiesImpl)resourceAdapterDescriptorProperties);

					// Only the first PropertyGroup of its kind
					// will be added to the descriptorProperties
					boolean foundCustomization[] = new boolean[6];
					
					// The same-version pass runs before the lower-version pass. Swapping the order
					// would let an older customization take precedence.
					if(_resourceAdapterCustomizationMapForSameVersion.containsKey(resourceAdapterDescriptorProperties)){
						List configElements = (ArrayList) 
						_resourceAdapterCustomizationMapForSameVersion.get(resourceAdapterDescriptorProperties);
						
						customizeResourceAdapterDescriptorProperties((ResourceAdapterDescriptorPropertiesImpl)resourceAdapterDescriptorProperties, configElements, foundCustomization);
						// The properties object is recorded as customized only when a list
						// existed. Otherwise later calls process it again.
						_customizedResourceAdapters.put(resourceAdapterDescriptorProperties.getResourceAdapterDescriptor(), resourceAdapterDescriptorProperties);					
					}
					
					if(_resourceAdapterCustomizationMapForLowerVersion.containsKey(resourceAdapterDescriptorProperties)){
						List configElements = (ArrayList) 
						_resourceAdapterCustomizationMapForLowerVersion.get(resourceAdapterDescriptorProperties);
						
						customizeResourceAdapterDescriptorProperties((ResourceAdapterDescriptorPropertiesImpl)resourceAdapterDescriptorProperties, configElements, foundCustomization);
						_customizedResourceAdapters.put(resourceAdapterDescriptorProperties.getResourceAdapterDescriptor(), resourceAdapterDescriptorProperties);					
					}
	
					((ResourceAdapterDescriptorPropertiesImpl)resourceAdapterDescriptorProperties).setCustomized(true);
					
				}
			}
			
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			
		}
		if(LogFacility.trace){
			LogFacility.TrcExit();
		}
	}
	
	
	/**
	 * A list of customization configuration elements for a ResourceAdapterDescriptorProperties.
	 * @param descriptorProperties The ResourceAdapterDescriptorProperties that will be processed.
	 * @return A List of configuration elements.
	 */
	public List getResourceAdapterCustomization(ResourceAdapterDescriptorPropertiesImpl descriptorProperties){
		// Returns the same-version elements followed by the lower-version elements, or an empty
		// list if neither exists. It returns null only if an exception was logged.
		if(LogFacility.trace){
			LogFacility.TrcEntry();
		}
		

		try {
			List list1 = (ArrayList) _resourceAdapterCustomizationMapForSameVersion.get(descriptorProperties);
			List list2 = (ArrayList) _resourceAdapterCustomizationMapForLowerVersion.get(descriptorProperties);

			List list3 = new ArrayList();
			if(list1 != null){
				list3.addAll(list1);
			}

			if(list2 != null){
				list3.addAll(list2);
			}
			
			if(LogFacility.trace){
				LogFacility.TrcExit();
			}
				
			return list3;
			
			
		}catch(RuntimeException e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

			if(LogFacility.trace){
				LogFacility.TrcExit();
			}
		}
		
		return null;

	}
	

	/**
	 * Returns true or false to determine if the given IResourceAdapterDescriptor
	 * has been customized.
	 * @param resourceAdapterDescriptor An IResourceAdapterDescriptor.
	 * @return boolean, if the given IResourceAdapterDescriptor has been customized 
	 * then a true boolean value will be returned, otherwise false will be returned.
	 */ 
	private boolean isResourceAdapterCustomized(IResourceAdapterDescriptor resourceAdapterDescriptor){
		// Looks up by the descriptor, not by the properties object, so every properties object for
		// one descriptor shares this status.
		return _customizedResourceAdapters.containsKey(resourceAdapterDescriptor);
	}
	
	
	/*
	 * Invokes the PropertyDescriptor classes specified inside the configuration element
	 */
	private PropertyGroup createPropertyDescriptor(IConfigurationElement element){
		
		if(LogFacility.trace){
			LogFacility.TrcEntry();
		}

		PropertyGroup descriptor = null;

		try {
			// Instantiates the class named by the propertyDescriptorClassName attribute. On
			// failure the error is logged and null is returned, and callers still store that null
			// and mark the kind as found.
			descriptor= (PropertyGroup) element.createExecutableExtension("propertyDescriptorClassName");	
		} catch (CoreException ce) {
			LogFacility.logErrorMessage(ce.getStatus());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}

		if(LogFacility.trace){
			LogFacility.TrcExit();
		}
		
		return descriptor;
	}
	
	/**
	 * Grabs all configuration elements that contain customization for the appropriate properties.
	 * A customization is only processed if no customization of the same kind has been applied yet.
	 */
	private void customizeResourceAdapterDescriptorProperties(
			ResourceAdapterDescriptorPropertiesImpl resourceAdapterDescriptorProperties, 
			List configElements, 
			boolean[] foundCustomization){
		
							
		if(LogFacility.trace){
			LogFacility.TrcEntry();
		}

		try {

			// Walk the list backwards so the highest version is processed first;
			// only the first customization of each kind is applied.
			for (ListIterator i = configElements.listIterator(configElements.size()); i.hasPrevious();) {

				IConfigurationElement resourceAdapterConfigurationElement = (IConfigurationElement)i.previous();

				// Look for all the appropriate property customization configuration elements

			    // *** RESOURCE ADAPTER ***
			    // Only used when exactly one ResourceAdapter element is present
			    IConfigurationElement resourceAdapterElement = null;
    			// Zero or several ResourceAdapter children both leave the resource adapter bean
    			// properties untouched for this element.
    			IConfigurationElement[] raConfigEl = resourceAdapterConfigurationElement.getChildren("ResourceAdapter");
				if(raConfigEl != null && raConfigEl.length == 1) {
				    resourceAdapterElement = raConfigEl[0]; 
				}
    		    
			    // *** MANAGED CONNECTION FACTORY ***
			    // 0 to n, identified by class name
				IConfigurationElement managedConnectionFactoryElements [] = resourceAdapterConfigurationElement.getChildren("ManagedConnectionFactory");
				
			    // *** CONNECTION SPEC ***
			    // 0 to n, identified by class name
				IConfigurationElement connectionSpecElements [] = resourceAdapterConfigurationElement.getChildren("ConnectionSpec");

			    // *** INTERACTION SPEC ***
			    // 0 to n, identified by class name
				IConfigurationElement interactionSpecElements [] = resourceAdapterConfigurationElement.getChildren("InteractionSpec");		            
				
			    // *** MESSAGE LISTENER DESCRIPTOR ***
			    // Identified by message listener type and activation spec class name
    			IConfigurationElement messageListenerElements[] = resourceAdapterConfigurationElement.getChildren("MessageListenerDescriptor");
				
			    // *** ADMIN OBJECT DESCRIPTOR ***
			    // Identified by admin object type and admin object class name
    			IConfigurationElement adminObjectDescriptorElements[] = resourceAdapterConfigurationElement.getChildren("AdminObjectDescriptor");

			    
			    // Now create the PropertyDescriptor for the Configuratioin Element
			    
				if(resourceAdapterElement != null && !foundCustomization[RESOURCE_ADAPTER_JAVA_BEAN]){
					// A null group from a failed creation is still set, and it blocks later
					// elements.
					PropertyGroup raProperties = createPropertyDescriptor(resourceAdapterElement);
					resourceAdapterDescriptorProperties.setResourceAdapterBeanProperties(raProperties);
					foundCustomization[RESOURCE_ADAPTER_JAVA_BEAN] = true;
				}
				
				// The flag only stops later configuration elements. Every ManagedConnectionFactory
				// child of the current element is still applied.
				if( managedConnectionFactoryElements != null 
						&& managedConnectionFactoryElements.length > 0
						&& !foundCustomization[MANAGED_CONNECTION_FACTORY]){

					for(int j = 0; j < managedConnectionFactoryElements.length; j++){
						try{
							IConfigurationElement managedConnectionFactoryElement = managedConnectionFactoryElements[j];
							String mcfClassName = managedConnectionFactoryElement.getAttribute("className");
							// The names are fetched again on each iteration. A null array simply
							// matches nothing.
							String[] mcfNames = 
								resourceAdapterDescriptorProperties.getResourceAdapterDescriptor().getManagedConnectionFactoryNames();

							if(mcfNames != null){
								for(int k = 0; k < mcfNames.length; k++){
									try{
										String mcfName = mcfNames[k];
										
										// Exact, case-sensitive class name match. A missing
										// className attribute throws, and the surrounding catch
										// logs it and moves on to the next child.
										if(mcfClassName.equals(mcfName)){
											PropertyGroup mcfProperties = createPropertyDescriptor(managedConnectionFactoryElement);
											resourceAdapterDescriptorProperties.addManagedConnectionFactory(mcfName, mcfProperties);
											foundCustomization[MANAGED_CONNECTION_FACTORY] = true;
											// Stops after the first matching name. Other children
											// of this element are still tried.
											break;
										}
										
									}catch (RuntimeException e){
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
									}
									
								}
							}
							
						}catch (RuntimeException e){
							LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
						}
				
					}
				}
				
				// Follows the same rules as the managed connection factory block, applied to
				// ConnectionSpec names.
				if(connectionSpecElements != null 
						&& connectionSpecElements.length > 0
						&& !foundCustomization[CONNECTION_SPEC]) {
					
					for(int j = 0; j < connectionSpecElements.length; j++){
						try{
							IConfigurationElement connectionSpecElement = connectionSpecElements[j];
							String connectionSpecClassName = connectionSpecElement.getAttribute("className");
							String[] connectionSpecNames = 
								resourceAdapterDescriptorProperties.getResourceAdapterDescriptor().getConnectionSpecNames();
							
							if(connectionSpecNames != null){
								for(int k = 0; k < connectionSpecNames.length; k++){
									try{
										String connectionSpecName = connectionSpecNames[k];
										
										if(connectionSpecClassName.equals(connectionSpecName)){
											PropertyGroup connectionSpecProperties = createPropertyDescriptor(connectionSpecElement);
											resourceAdapterDescriptorProperties.addConnectionSpecProperties(connectionSpecName, connectionSpecProperties);
											foundCustomization[CONNECTION_SPEC] = true;
											break;
										}
										
									}catch (RuntimeException e){
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
									}
									
								}
								
							}
						}catch (RuntimeException e){
							LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
						}
				
					}
					
					
				}		
				
				// Follows the same rules as the managed connection factory block, applied to
				// InteractionSpec names.
				if(interactionSpecElements != null 
						&& interactionSpecElements.length > 0
						&& !foundCustomization[INTERACTION_SPEC]){

					for(int j = 0; j < interactionSpecElements.length; j++){
						try{
							IConfigurationElement interactionSpecElement = interactionSpecElements[j];
							String interactionSpecClassName = interactionSpecElement.getAttribute("className");
							String[] interactionSpecNames = 
								resourceAdapterDescriptorProperties.getResourceAdapterDescriptor().getInteractionSpecNames();
							
							if(interactionSpecNames != null){
								for(int k = 0; k < interactionSpecNames.length; k++){
									try{
										String interactionSpecName = interactionSpecNames[k];
										
										if(interactionSpecClassName.equals(interactionSpecName)){
											PropertyGroup interactionSpecProperties = createPropertyDescriptor(interactionSpecElement);
											resourceAdapterDescriptorProperties.addInteractionSpecProperties(interactionSpecName, interactionSpecProperties);
											foundCustomization[INTERACTION_SPEC] = true;
											break;
										}
										
									}catch (RuntimeException e){
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
									}
									
								}
							}
							
						}catch (RuntimeException e){
							LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
						}
				
					}
					
				}
				
				// A listener matches only when both its type and the className of its first
				// ActivationSpec child are equal.
				if(messageListenerElements != null 
						&& messageListenerElements.length > 0
						&& !foundCustomization[MESSAGE_LISTENER_DESCRIPTOR]){
					
					for(int j = 0; j < messageListenerElements.length; j++){
						try{
							IConfigurationElement messageListenerElement = messageListenerElements[j];
							String messageListenerType = messageListenerElement.getAttribute("messageListenerType");
							IResourceAdapterDescriptor.IMessageListenerDescriptor[] imessageListeners = 
								resourceAdapterDescriptorProperties.getResourceAdapterDescriptor().getMessageListeners();
							
							if(imessageListeners != null){
					
								for(int k = 0; k < imessageListeners.length; k++){
									try{
										IResourceAdapterDescriptor.IMessageListenerDescriptor messageListener = imessageListeners[k];
										// An element without an ActivationSpec child throws on
										// [0]. The exception is logged, and the next listener is
										// tried.
										if(messageListenerType.equals(messageListener.getMessageListenerType())){
											// Only the first activation spec element is used
											IConfigurationElement activationSpecElement = messageListenerElement.getChildren("ActivationSpec")[0];
											String activationSpecClassName = activationSpecElement.getAttribute("className");

											if(activationSpecClassName.equals(messageListener.getActivationSpecName())){
												PropertyGroup activationSpecProperties = createPropertyDescriptor(activationSpecElement);
												resourceAdapterDescriptorProperties.addMessageListnerProperties(
														messageListener, 
														activationSpecProperties);
												foundCustomization[MESSAGE_LISTENER_DESCRIPTOR] = true;
												break;
											}
										}
										
									}catch (RuntimeException e){
										LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
									}
									
								}
							}
							
						}catch (RuntimeException e){
							LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
						}
				
					}
					
				}

				
				// Reading AdminObject [0] throws for an element with no AdminObject child. The
				// outer catch logs it and skips that element.
				if(adminObjectDescriptorElements != null 
						&& adminObjectDescriptorElements.length > 0
						&& !foundCustomization[ADMIN_OBJECT_DESCRIPTOR]){
																	
					for(int j = 0; j < adminObjectDescriptorElements.length; j++){
						try{
							
							IConfigurationElement adminObjectDescriptorElement = adminObjectDescriptorElements[j];
							String adminObjectType = adminObjectDescriptorElement.getAttribute("adminObjectType");
							
								// Only the first Admin Object element is used
								IConfigurationElement adminObjectElement = adminObjectDescriptorElement.getChildren("AdminObject")[0];
								String adminObjectClassName = adminObjectElement.getAttribute("className");			

								IResourceAdapterDescriptor.IAdminObjectDescriptor[] adminObjectDescriptors = resourceAdapterDescriptorProperties.getResourceAdapterDescriptor().getAdminObjects();
										
								if(adminObjectDescriptors != null){
								
									for(int k = 0; k < adminObjectDescriptors.length; k++){
										try{
											IResourceAdapterDescriptor.IAdminObjectDescriptor adminObjectDescriptor = adminObjectDescriptors[k];
											// An admin object is matched by both its interface name and its impl class
											if(adminObjectType.equals(adminObjectDescriptor.getInterfaceName()) && adminObjectClassName.equals(adminObjectDescriptor.getImplClassName())){
												PropertyGroup adminObjectProperties = createPropertyDescriptor(adminObjectElement);
												resourceAdapterDescriptorProperties.addAdminObjectProperties(adminObjectDescriptor, adminObjectProperties);
												foundCustomization[ADMIN_OBJECT_DESCRIPTOR] = true;
												break;
											}
											
										}catch (RuntimeException e){
											LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
										}
										
									}
								}
							
							}catch (RuntimeException e){
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
							}
					}
					
				}
			}
			
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

		}
		// Done Processing
		if(LogFacility.trace){
			LogFacility.TrcExit();
		}
	}

	
	/**
	 * Returns true when the string has only digits and dots, or has exactly one other character
	 * and it is the last one. "4.1" and "4.1a" pass, "4a.1" fails, and "" passes. A null version
	 * throws.
	 */
	private boolean hasValidVersionString(String version){
		StringCharacterIterator iterator = new StringCharacterIterator(version);
		char dot = '.';
		char value;
		// currentIndex ends up as the position of the first non-digit plus one, so it equals
		// length only when that character is last.
		int currentIndex = 1;
		int length = version.length();
		for(value = iterator.first(); value != CharacterIterator.DONE; value = iterator.next()){
			if(Character.isDigit(value) || value == dot){
				currentIndex++;				
				continue;
			}else{
				if(currentIndex != length){
					return false;
				}else{
					break;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Plain-version entries are stored as a SortedIConfigurationElements under displayName+vendor.
	 * Other entries are stored as an ArrayList under displayName+vendor+version. The casts
	 * elsewhere depend on both sides using hasValidVersionString to choose the same form. The
	 * attributes are trimmed here, so a customization whose connector values carry spaces will not
	 * match.
	 */
	private void mapResourceAdapterPropertiesExtensionPoints(IConfigurationElement[] resourceAdapterExtensionPropertiesPoints){

		if(LogFacility.trace){
			LogFacility.TrcEntry();
		}

		for(int i = 0; i < resourceAdapterExtensionPropertiesPoints.length; i++){
			// Have the version for the vendor
			try {
			// The try is per element, so one element with a missing attribute is logged and
			// skipped without stopping the rest.
			IConfigurationElement resourceAdapterExtensionPropertiesPoint = resourceAdapterExtensionPropertiesPoints[i];
			String displayName = resourceAdapterExtensionPropertiesPoint.getAttribute("displayName").trim();
			String vendorName = resourceAdapterExtensionPropertiesPoint.getAttribute("vendor").trim();
			String version = resourceAdapterExtensionPropertiesPoint.getAttribute("version").trim();
			
			if(hasValidVersionString(version)){
				String key = new StringBuilder(displayName).append(vendorName).toString();
				if(_resourceAdapterExtensionPoints.containsKey(key)) {
					// Add the customization elements to the list
					
					SortedIConfigurationElements sortedElements = 
						(SortedIConfigurationElements) _resourceAdapterExtensionPoints.get(key);

					// Build a list of all elements for the property customization with that same key
					sortedElements.addDescend(resourceAdapterExtensionPropertiesPoint);
					
				}else{
					SortedIConfigurationElements sortedElements = new SortedIConfigurationElements();
					sortedElements.addDescend(resourceAdapterExtensionPropertiesPoint);
					_resourceAdapterExtensionPoints.put(key, sortedElements);
				}
			}else{
				String key = new StringBuilder(displayName).append(vendorName).append(version).toString();
				if(_resourceAdapterExtensionPoints.containsKey(key)) {
					// Add the customization elements
					List configs = (ArrayList) _resourceAdapterExtensionPoints.get(key);
					
					// Prevents the same configuration element from being listed twice under one
					// exact-version key.
					if(!configs.contains(resourceAdapterExtensionPropertiesPoint)){
						configs.add(resourceAdapterExtensionPropertiesPoint);
					}
					
				}else{
					List configs = new ArrayList();
					configs.add(resourceAdapterExtensionPropertiesPoint);
					_resourceAdapterExtensionPoints.put(key, configs);
				}
			}
		} catch (RuntimeException e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
	}
		
		if(LogFacility.trace){
			LogFacility.TrcExit();
		}
	}
	
	
	private String[] parseVersion(String version){
		// The arrays are sized from the untrimmed length, which is never shorter than the trimmed
		// text.
		StringCharacterIterator iterator = new StringCharacterIterator(version.trim());
		char value;
		char[] digits = new char[version.length()];
		char[] chars = new char[version.length()];
		// One index is shared by both arrays, so each array has zero characters in the positions
		// used by the other. trim removes them only at the ends.
		int i = 0;
		for(value = iterator.first(); value != CharacterIterator.DONE; value = iterator.next())
		{
			if(Character.isDigit(value)){
				digits[i++] = value;
				continue;
			}
			
			if(Character.isLetter(value)){
				chars[i++] = value;
				continue;
			}
		}
		
		// Example: "4a" gives {"4", "a"}.
		return new String[] {new String(digits).trim(), new String(chars).trim()};
	}

	/**
	 * Files the customizations for this descriptor into the same-version and lower-version maps,
	 * keyed by the properties object.
	 */
	private void processResourceAdapterDescriptorProperties(ResourceAdapterDescriptorPropertiesImpl resourceAdapterDescriptorProperties){
		
		if(LogFacility.trace){
			LogFacility.TrcEntry();
		}

		try {
			Connector connector = resourceAdapterDescriptorProperties.getResourceAdapterDescriptor().getConnector();
			String displayName = connector.getDisplayName();
			String vendorName = connector.getVendorName();
			String connectorVersion = connector.getVersion();
			
			if(hasValidVersionString(connectorVersion)){
	
				String key = new StringBuilder(String.valueOf(displayName)).append(vendorName).toString();
				
				
				if(_resourceAdapterExtensionPoints.containsKey(key)) {
					// Add the customization elements
					
					SortedIConfigurationElements sortedElements = 
						(SortedIConfigurationElements) _resourceAdapterExtensionPoints.get(key);
					
					// The array is highest version first. Iterating from the end appends the
					// lowest version first, which the backward walk in
					// customizeResourceAdapterDescriptorProperties depends on.
					IConfigurationElement[] elements = sortedElements.getSortedIConfigurationElements();
					
					
					for(int j = elements.length; --j >= 0;) {

						// The current elementent available from the users customization list
						IConfigurationElement element = elements[j];
						// The requested element they wish to customize
						String version = element.getAttribute("version").trim();
						
						// HIGHER: the connector's version is above the element's version
						int compare = this.compareVersions(connectorVersion, version);
						
						// A connector newer than the element goes to the lower-version list. An
						// element newer than the connector is ignored.
						if(compare == HIGHER){
							if(_resourceAdapterCustomizationMapForLowerVersion.containsKey(resourceAdapterDescriptorProperties)){
								List configs = (ArrayList) _resourceAdapterCustomizationMapForLowerVersion.get(resourceAdapterDescriptorProperties);
								// contains guards against duplicates when the same properties
								// object is processed more than once.
								if(!configs.contains(element)){
									configs.add(element);
								}
							}else{
								List configs = new ArrayList();
								configs.add(element);
								_resourceAdapterCustomizationMapForLowerVersion.put(resourceAdapterDescriptorProperties, configs);
							}
						}else if(compare == EQUAL){
							if(_resourceAdapterCustomizationMapForSameVersion.containsKey(resourceAdapterDescriptorProperties)){
								List configs = (ArrayList) _resourceAdapterCustomizationMapForSameVersion.get(resourceAdapterDescriptorProperties);
								if(!configs.contains(element)){
									configs.add(element);
								}
							}else{
								List configs = new ArrayList();
								configs.add(element);
								_resourceAdapterCustomizationMapForSameVersion.put(resourceAdapterDescriptorProperties, configs);
							}							
						}
					}
				}			
				
			}else{
				
				String key = new StringBuilder(String.valueOf(displayName)).append(
						vendorName).append(connectorVersion).toString();
				
				if(_resourceAdapterExtensionPoints.containsKey(key)) {
					// Add the customization elements
					List configs = (ArrayList) _resourceAdapterExtensionPoints.get(key);
					// Stores the list shared from _resourceAdapterExtensionPoints, not a copy, so
					// it is the same list object in both maps.
					_resourceAdapterCustomizationMapForSameVersion.put(resourceAdapterDescriptorProperties, configs);
				}
				
			}
		}catch (Throwable e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		
		if(LogFacility.trace){
			LogFacility.TrcExit();
		}
	}
	
	
	/**
	 * Gets the ResourceAdapterDescriptorProperties.  It contains the list of customized PropertyDescriptors
	 * if they exist.  
	 * @param resourceAdapterDescriptor An IResourceAdapterDescriptor containing the Connector.
	 * @return A ResourceAdapterDescriptorProperties with customized PropertyDescriptors.
	 */
	public ResourceAdapterDescriptorProperties getResourceAdapterDescriptorProperties(IResourceAdapterDescriptor resourceAdapterDescriptor){
		
		if(LogFacility.trace){
			LogFacility.TrcEntry();
		}

	    // Returns null both for a descriptor that was never customized and for one whose
	    // customization was removed.
	    if(isResourceAdapterCustomized(resourceAdapterDescriptor)){
	    	if(LogFacility.trace){
				LogFacility.TrcExit();
			}
	      return (ResourceAdapterDescriptorProperties) _customizedResourceAdapters.get(resourceAdapterDescriptor);
	    }

	    if(LogFacility.trace){
			LogFacility.TrcExit();
		}
		return null;
	}
	
	/**
	 * Gets the current IResourceAdapterDescriptor being processed for customization.
	 * @return The IResourceAdapterDescriptor currently being customized.
	 */
	public synchronized IResourceAdapterDescriptor getResourceAdapterDescriptor(){
		return _resourceAdapterDescriptor;
	}
	
	/**
	 * Clears every record for the descriptor so that the next customization call builds its lists
	 * again. Entries are matched by descriptor equality, so all properties objects for that
	 * descriptor are reset.
	 */
	public void removeResourceAdapterCustomization(IResourceAdapterDescriptor resourceAdapterDescriptor){
		_customizedResourceAdapters.remove(resourceAdapterDescriptor);
		
		// From the SAME VERSION list
		for(Iterator i = _resourceAdapterCustomizationMapForSameVersion.keySet().iterator(); i.hasNext();){
			ResourceAdapterDescriptorPropertiesImpl rap = (ResourceAdapterDescriptorPropertiesImpl)i.next();
			IResourceAdapterDescriptor rad = rap.getResourceAdapterDescriptor();
			if(rad.equals(resourceAdapterDescriptor)){
				// Removing through the iterator avoids a ConcurrentModificationException while
				// walking the key set.
				i.remove();
				rap.setCustomized(false);
			}
		}

		// From the LOWER VERSION list
		for(Iterator i = _resourceAdapterCustomizationMapForLowerVersion.keySet().iterator(); i.hasNext();){
			ResourceAdapterDescriptorPropertiesImpl rap = (ResourceAdapterDescriptorPropertiesImpl)i.next();
			IResourceAdapterDescriptor rad = rap.getResourceAdapterDescriptor();
			if(rad.equals(resourceAdapterDescriptor)){
				i.remove();
				rap.setCustomized(false);
			}
		}
		
		// Clears the current descriptor whichever descriptor was removed.
		_resourceAdapterDescriptor = null;

	}
	
	
}
