/*
 * Defines the identifiers for binding service types and builds five lookup tables among them when
 * the class is initialized. The identifiers are EIS type strings, tag strings, QNames and display
 * names. The static blocks run in source order: the built-in pairs go in first, then the last
 * block reads contributions to an extension point and adds each complete one to the QName-to-tag
 * table and to both display-name tables. Because the built-ins are already present, a contribution
 * with an equal key replaces the built-in value. Callers read the public static maps directly, and
 * no lookup is computed on demand.
 */
package com.ibm.adapter.binding.registry;

import com.ibm.adapter.binding.registry.internal.LogFacility;
import com.ibm.adapter.binding.registry.internal.MessageResource;
import com.ibm.adapter.binding.registry.util.QNameUtil;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * All members are static, so the class has no instance state. Every table is filled once, during
 * class initialization, before any caller can read it.
 */
public class ServiceTypes implements IServiceTypeConstants {

	/**
	 * Each EIS type string serves both as the local part of its QName and as the suffix of its
	 * tag. For example, "SAP" gives the QName local part "SAP" and the tag "BindingType_EIS/SAP".
	 * Spaces are kept as they are, as in "IMS TM".
	 */
	public static final String EIS_TYPE_CICS          = "CICS"; //$NON-NLS-1$
	public static final String EIS_TYPE_IMS           = "IMS TM"; //$NON-NLS-1$
	public static final String EIS_TYPE_EMAIL         = "Email Server"; //$NON-NLS-1$
	public static final String EIS_TYPE_FLATFILE      = "Local File System"; //$NON-NLS-1$
	public static final String EIS_TYPE_FTP           = "Remote File System"; //$NON-NLS-1$
	public static final String EIS_TYPE_JDBC          = "JDBC"; //$NON-NLS-1$
	public static final String EIS_TYPE_JDEDWARDS     = "JD Edwards EnterpriseOne"; //$NON-NLS-1$
	public static final String EIS_TYPE_PEOPLESOFT    = "PeopleSoft"; //$NON-NLS-1$
	public static final String EIS_TYPE_SAP           = "SAP"; //$NON-NLS-1$
	public static final String EIS_TYPE_SIEBEL        = "Siebel"; //$NON-NLS-1$
	public static final String EIS_TYPE_ORACLE        = "Oracle"; //$NON-NLS-1$
	public static final String EIS_TYPE_ISERIES       = "ios"; //$NON-NLS-1$
	public static final String EIS_TYPE_DOMINO        = "Lotus Domino"; //$NON-NLS-1$
	public static final String EIS_TYPE_ECM           = "ECM"; //$NON-NLS-1$
	public static final String EIS_TYPE_WOLA          = "WOLA"; //$NON-NLS-1$
    
	//Other types
	public static final String EIS_TYPE_HTTP          = "HTTP"; //$NON-NLS-1$
	/**
	 * These three types are not under the EIS prefix. Their tags below drop the "EIS/" segment.
	 */
	public static final String EIS_TYPE_JMS           = "JMS"; //$NON-NLS-1$
	public static final String EIS_TYPE_MQ		      = "MQ"; //$NON-NLS-1$
	
	//Service Tags
	public static final String SERVICE_TAG_EMAIL = "BindingType_EIS/" + EIS_TYPE_EMAIL; //$NON-NLS-1$
	/**
	 * EIS tags are formed as "BindingType_EIS/" plus the type string. For example, FTP gives
	 * "BindingType_EIS/Remote File System".
	 */
	public static final String SERVICE_TAG_FTP   = "BindingType_EIS/" + EIS_TYPE_FTP; //$NON-NLS-1$
	public static final String SERVICE_TAG_FLATFILE   =	"BindingType_EIS/" + EIS_TYPE_FLATFILE; //$NON-NLS-1$
	public static final String SERVICE_TAG_CICS   =	"BindingType_EIS/" + EIS_TYPE_CICS; //$NON-NLS-1$
	public static final String SERVICE_TAG_IMS   =	"BindingType_EIS/" + EIS_TYPE_IMS; //$NON-NLS-1$
	public static final String SERVICE_TAG_JDBC   =	"BindingType_EIS/" + EIS_TYPE_JDBC; //$NON-NLS-1$
	public static final String SERVICE_TAG_JDEDWARDS   = "BindingType_EIS/" + EIS_TYPE_JDEDWARDS; //$NON-NLS-1$
	public static final String SERVICE_TAG_PEOPLESOFT   = "BindingType_EIS/" + EIS_TYPE_PEOPLESOFT; //$NON-NLS-1$
	public static final String SERVICE_TAG_SAP  = "BindingType_EIS/" + EIS_TYPE_SAP;		//$NON-NLS-1$
	public static final String SERVICE_TAG_SIEBEL  = "BindingType_EIS/" + EIS_TYPE_SIEBEL; //$NON-NLS-1$
	public static final String SERVICE_TAG_ORACLE  = "BindingType_EIS/" + EIS_TYPE_ORACLE; //$NON-NLS-1$
	public static final String SERVICE_TAG_ISERIES  = "BindingType_EIS/" + EIS_TYPE_ISERIES; //$NON-NLS-1$
	public static final String SERVICE_TAG_DOMINO  = "BindingType_EIS/" + EIS_TYPE_DOMINO; //$NON-NLS-1$
	public static final String SERVICE_TAG_ECM  = "BindingType_EIS/" + EIS_TYPE_ECM; //$NON-NLS-1$
	public static final String SERVICE_TAG_WOLA  = "BindingType_EIS/" + EIS_TYPE_WOLA; //$NON-NLS-1$
	/**
	 * Non-EIS tags are "BindingType_" plus the type, for example "BindingType_HTTP", with no
	 * "EIS/" segment.
	 */
	public static final String SERVICE_TAG_HTTP  = "BindingType_" + EIS_TYPE_HTTP; //$NON-NLS-1$
	public static final String SERVICE_TAG_JMS  = "BindingType_" + EIS_TYPE_JMS; //$NON-NLS-1$
	/**
	 * This string is equal to SERVICE_TAG_JMS, and so is the one on the next line. As map keys,
	 * all three are one and the same key.
	 */
	public static final String SERVICE_TAG_MQ_JMS  = "BindingType_" + EIS_TYPE_JMS; //$NON-NLS-1$
	public static final String SERVICE_TAG_GEN_JMS  = "BindingType_" + EIS_TYPE_JMS; //$NON-NLS-1$
	public static final String SERVICE_TAG_MQ  = "BindingType_" + EIS_TYPE_MQ; //$NON-NLS-1$
	

	// Build the QNames for the supported service types
	public static final String EIS_NAMESPACE = "http://www.ibm.com/xmlns/prod/websphere/scdl/eis/6.0.0"; //$NON-NLS-1$
	/**
	 * All fifteen EIS QNames share EIS_NAMESPACE, and each local part is the matching EIS type
	 * string. Two EIS QNames are therefore equal only if their type strings are equal.
	 */
	public static final QName SERVICE_QNAME_EMAIL       = new QName(EIS_NAMESPACE, EIS_TYPE_EMAIL);
	public static final QName SERVICE_QNAME_FTP         = new QName(EIS_NAMESPACE, EIS_TYPE_FTP);
	public static final QName SERVICE_QNAME_FLATFILE    = new QName(EIS_NAMESPACE, EIS_TYPE_FLATFILE);
	public static final QName SERVICE_QNAME_CICS        = new QName(EIS_NAMESPACE, EIS_TYPE_CICS);
	public static final QName SERVICE_QNAME_IMS         = new QName(EIS_NAMESPACE, EIS_TYPE_IMS);
	public static final QName SERVICE_QNAME_JDBC        = new QName(EIS_NAMESPACE, EIS_TYPE_JDBC);
	public static final QName SERVICE_QNAME_JDEDWARDS   = new QName(EIS_NAMESPACE, EIS_TYPE_JDEDWARDS );
	public static final QName SERVICE_QNAME_PEOPLESOFT  = new QName(EIS_NAMESPACE, EIS_TYPE_PEOPLESOFT);
	public static final QName SERVICE_QNAME_SAP         = new QName(EIS_NAMESPACE, EIS_TYPE_SAP);
	public static final QName SERVICE_QNAME_SIEBEL      = new QName(EIS_NAMESPACE, EIS_TYPE_SIEBEL);
	public static final QName SERVICE_QNAME_ORACLE      = new QName(EIS_NAMESPACE, EIS_TYPE_ORACLE);
	public static final QName SERVICE_QNAME_ISERIES     = new QName(EIS_NAMESPACE, EIS_TYPE_ISERIES);
	public static final QName SERVICE_QNAME_DOMINO      = new QName(EIS_NAMESPACE, EIS_TYPE_DOMINO);
	public static final QName SERVICE_QNAME_ECM         = new QName(EIS_NAMESPACE, EIS_TYPE_ECM);
	public static final QName SERVICE_QNAME_WOLA        = new QName(EIS_NAMESPACE, EIS_TYPE_WOLA);
	
	/**
	 * The non-EIS QNames are written as literal strings in the {namespace}localPart form. Each has
	 * its own namespace, except JMS, which reuses the EIS namespace with the local part "jms".
	 * Their lower-case local parts differ from the EIS_TYPE strings, so these QNames cannot be
	 * rebuilt from the type constants.
	 */
	public static final QName SERVICE_QNAME_HTTP  = QNameUtil.qnameFromString("{http://www.ibm.com/xmlns/prod/websphere/scdl/http/6.1.0}http"); //$NON-NLS-1$
	public static final QName SERVICE_QNAME_JMS   = QNameUtil.qnameFromString("{http://www.ibm.com/xmlns/prod/websphere/scdl/eis/6.0.0}jms"); //$NON-NLS-1$
	public static final QName SERVICE_QNAME_MQ_JMS  = QNameUtil.qnameFromString("{http://www.ibm.com/xmlns/prod/websphere/scdl/mqjms/6.0.0}mqjms"); //$NON-NLS-1$
	public static final QName SERVICE_QNAME_GEN_JMS	 = QNameUtil.qnameFromString("{http://www.ibm.com/xmlns/prod/websphere/scdl/genjms/6.0.0}genjms"); //$NON-NLS-1$
	public static final QName SERVICE_QNAME_MQ	 = QNameUtil.qnameFromString("{http://www.ibm.com/xmlns/prod/websphere/scdl/mq/6.0.0}mq"); //$NON-NLS-1$
	
	// Some common service type display names.
	public static final String SERVICE_TYPE_DISPLAY_NAME_JMS         = "JMS"; //$NON-NLS-1$
	/**
	 * Several display names differ from the EIS type strings. For example, EMAIL's type is "Email
	 * Server" but its display name is "E-Mail". The display-name maps key on these values, not on
	 * the type strings.
	 */
	public static final String SERVICE_TYPE_DISPLAY_NAME_HTTP        = "HTTP"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_MQ			 = "MQ"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_EMAIL       = "E-Mail"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_FTP         = "FTP"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_FLATFILE    = "Flat File"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_CICS        = "CICS"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_IMS        = "IMS TM"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_JDBC        = "JDBC"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_JDEDWARDS   = "JDEdwards"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_PEOPLESOFT  = "PeopleSoft"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_SAP         = "SAP"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_SIEBEL      = "Siebel"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_ORACLE      = "Oracle"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_ISERIES     = "ISeries"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_DOMINO      = "Domino"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_ECM         = "ECM"; //$NON-NLS-1$
	public static final String SERVICE_TYPE_DISPLAY_NAME_WOLA        = "WOLA"; //$NON-NLS-1$
	
	
	/**
	 * After initialization this holds twenty built-in QNames plus any valid extension entries.
	 * Three of them (JMS, MQ_JMS, GEN_JMS) map to the same tag value, "BindingType_JMS".
	 */
	public static Map<QName,String> serviceQName2ServiceTagMap = new HashMap<QName, String>();
	/**
	 * This holds eighteen built-in tag-to-type pairs. Extension entries are never added here, so a
	 * tag that only an extension defines looks up to null.
	 */
	public static Map<String,String> serviceTag2EISTypeMap = new HashMap<String, String>();
	/**
	 * This is the inverse of serviceTag2EISTypeMap for the built-ins, for example "SAP" to
	 * "BindingType_EIS/SAP". Like that map, it never receives extension entries.
	 */
	public static Map<String,String> eisType2ServiceTagMap = new HashMap<String, String>();
    /**
     * The built-in entries cover only HTTP, JMS, MQ, EMAIL, FTP, FLATFILE, CICS, IMS and WOLA. A
     * get for another built-in tag, such as SAP's, returns null unless an extension supplies a
     * display name for that tag.
     */
    public static Map<String,String> serviceTag2ServiceTypeDisplayNameMap = new HashMap<String, String>();
    /**
     * This is the inverse of the tag-to-display-name map and is filled with the same nine built-in
     * pairs plus extension entries. A display name is unique as a key, so when two entries share a
     * display name the later put wins.
     */
    public static Map<String,String> serviceTypeDisplayName2ServiceTagMap = new HashMap<String, String>();

    // service qname to service tag mapping
	static {
		// HTTP
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_HTTP, SERVICE_TAG_HTTP);
		// JMS
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_JMS, SERVICE_TAG_JMS);
		// These two QNames are distinct keys, but their values are the same string as the JMS tag.
		// A reverse lookup by tag therefore cannot tell JMS, MQ JMS and generic JMS apart.
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_MQ_JMS, SERVICE_TAG_MQ_JMS);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_GEN_JMS, SERVICE_TAG_GEN_JMS);
    	// MQ
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_MQ, SERVICE_TAG_MQ);

		// The EIS QNames go in after the non-EIS ones. No key here equals an earlier key, so no
		// entry is replaced.
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_EMAIL, SERVICE_TAG_EMAIL);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_FTP, SERVICE_TAG_FTP);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_FLATFILE, SERVICE_TAG_FLATFILE);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_CICS, SERVICE_TAG_CICS);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_IMS, SERVICE_TAG_IMS);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_JDBC, SERVICE_TAG_JDBC);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_JDEDWARDS, SERVICE_TAG_JDEDWARDS);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_PEOPLESOFT, SERVICE_TAG_PEOPLESOFT);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_SAP, SERVICE_TAG_SAP);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_SIEBEL, SERVICE_TAG_SIEBEL);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_ORACLE, SERVICE_TAG_ORACLE);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_ISERIES, SERVICE_TAG_ISERIES);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_DOMINO, SERVICE_TAG_DOMINO);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_ECM, SERVICE_TAG_ECM);
		serviceQName2ServiceTagMap.put(SERVICE_QNAME_WOLA, SERVICE_TAG_WOLA);
		
	}

	// service tag to eis type mapping
	static {
		//HTTP
		serviceTag2EISTypeMap.put(SERVICE_TAG_HTTP, EIS_TYPE_HTTP);
		//JMS
		serviceTag2EISTypeMap.put(SERVICE_TAG_JMS, EIS_TYPE_JMS);
		
		//MQ
		serviceTag2EISTypeMap.put(SERVICE_TAG_MQ, EIS_TYPE_MQ);

		// Only the JMS tag was put above, but the MQ_JMS and GEN_JMS tags are the same string. A
		// lookup with any of the three tags therefore returns "JMS".
		serviceTag2EISTypeMap.put(SERVICE_TAG_EMAIL, EIS_TYPE_EMAIL);
		serviceTag2EISTypeMap.put(SERVICE_TAG_FTP, EIS_TYPE_FTP);
		serviceTag2EISTypeMap.put(SERVICE_TAG_FLATFILE, EIS_TYPE_FLATFILE);
		serviceTag2EISTypeMap.put(SERVICE_TAG_CICS, EIS_TYPE_CICS);
		serviceTag2EISTypeMap.put(SERVICE_TAG_IMS, EIS_TYPE_IMS);
		serviceTag2EISTypeMap.put(SERVICE_TAG_JDBC, EIS_TYPE_JDBC);
		serviceTag2EISTypeMap.put(SERVICE_TAG_JDEDWARDS, EIS_TYPE_JDEDWARDS);
		serviceTag2EISTypeMap.put(SERVICE_TAG_PEOPLESOFT, EIS_TYPE_PEOPLESOFT);
		serviceTag2EISTypeMap.put(SERVICE_TAG_SAP, EIS_TYPE_SAP);
		serviceTag2EISTypeMap.put(SERVICE_TAG_SIEBEL, EIS_TYPE_SIEBEL);
		serviceTag2EISTypeMap.put(SERVICE_TAG_ORACLE, EIS_TYPE_ORACLE);
		serviceTag2EISTypeMap.put(SERVICE_TAG_ISERIES, EIS_TYPE_ISERIES);
		serviceTag2EISTypeMap.put(SERVICE_TAG_DOMINO, EIS_TYPE_DOMINO);
		serviceTag2EISTypeMap.put(SERVICE_TAG_ECM, EIS_TYPE_ECM);
		serviceTag2EISTypeMap.put(SERVICE_TAG_WOLA, EIS_TYPE_WOLA);
	}
	
	// eis type to service tag mapping
	static {
		//HTTP and JMS
		eisType2ServiceTagMap.put(EIS_TYPE_HTTP, SERVICE_TAG_HTTP);
		// The JMS type string maps to "BindingType_JMS", the shared JMS tag. Going from type to
		// tag to QName is therefore ambiguous among the three JMS QNames.
		eisType2ServiceTagMap.put(EIS_TYPE_JMS, SERVICE_TAG_JMS);
		
		//MQ
		eisType2ServiceTagMap.put(EIS_TYPE_MQ, SERVICE_TAG_MQ);

		// The EIS entries mirror the tag-to-type block one for one. For every built-in type t,
		// serviceTag2EISTypeMap.get(eisType2ServiceTagMap.get(t)) returns t.
		eisType2ServiceTagMap.put(EIS_TYPE_EMAIL, SERVICE_TAG_EMAIL);
		eisType2ServiceTagMap.put(EIS_TYPE_FTP, SERVICE_TAG_FTP);
		eisType2ServiceTagMap.put(EIS_TYPE_FLATFILE, SERVICE_TAG_FLATFILE);
		eisType2ServiceTagMap.put(EIS_TYPE_CICS, SERVICE_TAG_CICS);
		eisType2ServiceTagMap.put(EIS_TYPE_IMS, SERVICE_TAG_IMS);
		eisType2ServiceTagMap.put(EIS_TYPE_JDBC, SERVICE_TAG_JDBC);
		eisType2ServiceTagMap.put(EIS_TYPE_JDEDWARDS, SERVICE_TAG_JDEDWARDS);
		eisType2ServiceTagMap.put(EIS_TYPE_PEOPLESOFT, SERVICE_TAG_PEOPLESOFT);
		eisType2ServiceTagMap.put(EIS_TYPE_SAP, SERVICE_TAG_SAP);
		eisType2ServiceTagMap.put(EIS_TYPE_SIEBEL, SERVICE_TAG_SIEBEL);
		eisType2ServiceTagMap.put(EIS_TYPE_ORACLE, SERVICE_TAG_ORACLE);
		eisType2ServiceTagMap.put(EIS_TYPE_ISERIES, SERVICE_TAG_ISERIES);
		eisType2ServiceTagMap.put(EIS_TYPE_DOMINO, SERVICE_TAG_DOMINO);
		eisType2ServiceTagMap.put(EIS_TYPE_ECM, SERVICE_TAG_ECM);
		eisType2ServiceTagMap.put(EIS_TYPE_WOLA, SERVICE_TAG_WOLA);
	}
	
	// Service Tag to Service Type Display Name mapping
	static {
        //HTTP and JMS
        serviceTag2ServiceTypeDisplayNameMap.put(SERVICE_TAG_HTTP, SERVICE_TYPE_DISPLAY_NAME_HTTP);
        // As in the other maps, a lookup with the MQ_JMS or GEN_JMS tag gets "JMS" here, because
        // all three tags are one key.
        serviceTag2ServiceTypeDisplayNameMap.put(SERVICE_TAG_JMS, SERVICE_TYPE_DISPLAY_NAME_JMS);
        
        //MQ
        serviceTag2ServiceTypeDisplayNameMap.put(SERVICE_TAG_MQ, SERVICE_TYPE_DISPLAY_NAME_MQ);

        // This display-name block skips JDBC, JD Edwards, PeopleSoft, SAP, Siebel, Oracle,
        // iSeries, Domino and ECM. Their DISPLAY_NAME constants are defined but not put in this
        // map.
        serviceTag2ServiceTypeDisplayNameMap.put(SERVICE_TAG_EMAIL, SERVICE_TYPE_DISPLAY_NAME_EMAIL);
        serviceTag2ServiceTypeDisplayNameMap.put(SERVICE_TAG_FTP, SERVICE_TYPE_DISPLAY_NAME_FTP);
        serviceTag2ServiceTypeDisplayNameMap.put(SERVICE_TAG_FLATFILE, SERVICE_TYPE_DISPLAY_NAME_FLATFILE);
        serviceTag2ServiceTypeDisplayNameMap.put(SERVICE_TAG_CICS, SERVICE_TYPE_DISPLAY_NAME_CICS);
        serviceTag2ServiceTypeDisplayNameMap.put(SERVICE_TAG_IMS, SERVICE_TYPE_DISPLAY_NAME_IMS);
        // WOLA is the last built-in entry. Extension entries added in the final static block can
        // replace any of these nine values.
        serviceTag2ServiceTypeDisplayNameMap.put(SERVICE_TAG_WOLA, SERVICE_TYPE_DISPLAY_NAME_WOLA);
    }
	
	// Service Type Display Name to Service Tag mapping
	static {
        //HTTP and JMS
        serviceTypeDisplayName2ServiceTagMap.put(SERVICE_TYPE_DISPLAY_NAME_HTTP, SERVICE_TAG_HTTP);
        // The display name "JMS" maps back to "BindingType_JMS", the tag shared by all three JMS
        // QNames.
        serviceTypeDisplayName2ServiceTagMap.put(SERVICE_TYPE_DISPLAY_NAME_JMS, SERVICE_TAG_JMS);
        
        //MQ
        serviceTypeDisplayName2ServiceTagMap.put(SERVICE_TYPE_DISPLAY_NAME_MQ, SERVICE_TAG_MQ);

        // These are the reverse of the nine pairs above. For each pair, looking up the display
        // name and then the tag returns the original value.
        serviceTypeDisplayName2ServiceTagMap.put(SERVICE_TYPE_DISPLAY_NAME_EMAIL, SERVICE_TAG_EMAIL);
        serviceTypeDisplayName2ServiceTagMap.put(SERVICE_TYPE_DISPLAY_NAME_FTP, SERVICE_TAG_FTP);
        serviceTypeDisplayName2ServiceTagMap.put(SERVICE_TYPE_DISPLAY_NAME_FLATFILE, SERVICE_TAG_FLATFILE);
        serviceTypeDisplayName2ServiceTagMap.put(SERVICE_TYPE_DISPLAY_NAME_CICS, SERVICE_TAG_CICS);
        serviceTypeDisplayName2ServiceTagMap.put(SERVICE_TYPE_DISPLAY_NAME_IMS, SERVICE_TAG_IMS);
        serviceTypeDisplayName2ServiceTagMap.put(SERVICE_TYPE_DISPLAY_NAME_WOLA, SERVICE_TAG_WOLA);
    }

	// Initialize by reading any service types contributed
	// through the extension point.
	static {
        
    	// This block runs last, so entries contributed through the extension point are put after
    	// every built-in. The registry is read once per class load, and contributions that appear
    	// later are not picked up.
    	IExtensionRegistry registry = Platform.getExtensionRegistry();
    	// Each configuration element stands for one service type and is expected to carry the
    	// attributes name, namespace, serviceTag and displayName.
    	IConfigurationElement serviceTypesList[] = registry.getConfigurationElementsFor("com.ibm.adapter.binding.registry.ServiceTypes"); //$NON-NLS-1$
    	// When there is no contribution, or the result is null, the loop is skipped and the maps
    	// keep only the built-in entries.
    	boolean hasServiceTypes = ((serviceTypesList != null) && (serviceTypesList.length > 0));

    	if (hasServiceTypes) {
    		
    		IConfigurationElement serviceTypeElement;
    		String name;
    		String namespace;
    		String serviceTag;
    		String displayName;
    		String extensionContributor;
    		IStatus status = null;
    		boolean validExtension;
    		
			// Elements are handled one at a time. An invalid element is skipped after logging, and
			// the loop continues with the next one.
			for (int i = 0; i < serviceTypesList.length; i++) {
				serviceTypeElement = serviceTypesList[i];
				name = serviceTypeElement.getAttribute("name"); //$NON-NLS-1$
				namespace = serviceTypeElement.getAttribute("namespace"); //$NON-NLS-1$
	            serviceTag = serviceTypeElement.getAttribute("serviceTag"); //$NON-NLS-1$
	            displayName = serviceTypeElement.getAttribute("displayName"); //$NON-NLS-1$
				// The contributor name is used only to identify the source of a bad element in the
				// log messages.
				extensionContributor = serviceTypeElement.getContributor().getName();
				
				// validate service type object
				validExtension = true;
				// The four checks are independent ifs, not else-ifs. Every missing attribute is
				// therefore reported, so one element with no attributes logs four errors.
				if (name == null) {
					// ERROR is passed as both severity and code. NLS.bind fills the message
					// placeholders with the attribute name and the contributor name.
					status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", IStatus.ERROR, //$NON-NLS-1$
									    NLS.bind(MessageResource.ERR_SERVICE_TYPE_OBJECT_REQUIRED_PROPERTY_NULL,
									    		 "name", extensionContributor), //$NON-NLS-1$
									    null);
					// Logging is the only response to a missing attribute. The element is then
					// skipped, and class initialization goes on normally.
					LogFacility.logErrorMessage(status);
					validExtension = false;
				}
				if (namespace == null) {
					status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", IStatus.ERROR, //$NON-NLS-1$
								NLS.bind(MessageResource.ERR_SERVICE_TYPE_OBJECT_REQUIRED_PROPERTY_NULL,
										 "namespace", extensionContributor),  //$NON-NLS-1$
								null);
					LogFacility.logErrorMessage(status);
					validExtension = false;
				}
				if (serviceTag == null) {
					status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", IStatus.ERROR, //$NON-NLS-1$
							NLS.bind(MessageResource.ERR_SERVICE_TYPE_OBJECT_REQUIRED_PROPERTY_NULL,
									 "serviceTag", extensionContributor),  //$NON-NLS-1$
							null);
					LogFacility.logErrorMessage(status);
					validExtension = false;
				}
				if (displayName == null) {
					status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", IStatus.ERROR, //$NON-NLS-1$
							NLS.bind(MessageResource.ERR_SERVICE_TYPE_OBJECT_REQUIRED_PROPERTY_NULL,
									 "displayName", extensionContributor),  //$NON-NLS-1$
							null);
					LogFacility.logErrorMessage(status);
					validExtension = false;
				}
				
				// extension service type object is valid -- add it to the maps
				if (validExtension) {
	            	// QName equality compares the namespace URI and the local part and ignores the
	            	// prefix. So if an extension supplies the EIS namespace and the name "SAP",
	            	// the put replaces the built-in SAP tag with the extension's tag.
	            	serviceQName2ServiceTagMap.put(new QName(namespace, name), serviceTag);
	            	// Both display-name puts use the same tag and display name, so the two maps
	            	// stay inverses for this pair. This is not the case when an earlier entry
	            	// already used the same tag or name. Nothing is written to the EIS type maps
	            	// here.
	            	serviceTag2ServiceTypeDisplayNameMap.put(serviceTag, displayName);
	            	// If two elements share a display name, the one handled later in the loop
	            	// replaces the earlier tag.
	            	serviceTypeDisplayName2ServiceTagMap.put(displayName, serviceTag);
				}
			}
			
    	}
        
	}
	
}
