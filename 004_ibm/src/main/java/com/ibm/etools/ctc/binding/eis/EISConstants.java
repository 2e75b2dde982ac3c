/*
 * Gathers string constants used across the binding: language names, namespace URIs, plugin
 * identifiers, resource paths for the import runtime, and a qualified property name with a value
 * for it. Two of them are not literals but are looked up in the plugin's message bundle when the
 * class is first initialized.
 */
package com.ibm.etools.ctc.binding.eis;

import org.eclipse.core.runtime.QualifiedName;

public class EISConstants
{
    private static final String copyright = "Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
                    + "<<PART NUMBER - " + "5724-D15" + ">> " + "(C) Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."//$NON-NLS-1$ //$NON-NLS-2$
                    .intern(); 
    public static final String COBOL = "COBOL"; //$NON-NLS-1$
    public static final String C = "C"; //$NON-NLS-1$
    public static final String C_PLUS_PLUS = "C++"; //$NON-NLS-1$
    public static final String PLI = "PL/I"; //$NON-NLS-1$
    public static final String ASSEMBLER = "Assembler"; //$NON-NLS-1$
    public static final String PASCAL = "Pascal"; //$NON-NLS-1$
    /**
     * These are namespace URIs compared as exact strings, so the trailing slash is part of each
     * value.
     */
    public static final String HOD_3270 = "http://schemas.xmlsoap.org/wsdl/hod3270/"; //$NON-NLS-1$
    public static final String HOD_5250 = "http://schemas.xmlsoap.org/wsdl/hod5250/"; //$NON-NLS-1$
    public static final String HOD_VT = "http://schemas.xmlsoap.org/wsdl/hodvt/"; //$NON-NLS-1$
    public static final String CICS_EPI = "http://schemas.xmlsoap.org/wsdl/cicsepi/"; //$NON-NLS-1$
    public static final String CLASSPATH_VARIABLE = "RESOURCE_ADAPTER_";
    public static final String FORMAT_BINDING_PLUGIN = "com.ibm.etools.ctc.binding.format";
    public static final String CONNECTOR_BINDING_PLUGIN = "com.ibm.etools.ctc.binding.connector";
    
    public static final String EIS_UI_EXTENSION = "com.ibm.etools.ctc.eis.ui.extension";
    public static final String CTC_SERVICES_PLUGIN = "com.ibm.etools.ctc.wsdl";
    public static final String IMPORT_SERVICE_JAR_FILE = "/runtime/wsif-j2c.jar"; 
    /**
     * Evaluated once, during class initialization, through EISBindingPlugin.getMessage, which
     * dereferences the shared plugin. Loading this class before the plugin's descriptor-based
     * constructor has run makes initialization fail. The values never change afterwards, even if
     * the bundle does.
     */
    public static final String IMPORT_SERVICE_PROJECT = EISBindingPlugin.getMessage("IMPORT_SERVICE_PROJECT");   //$NON-NLS-1$
    public static final String IMPORT_SERVICE_SRC_LOCATION  = EISBindingPlugin.getMessage("IMPORT_SERVICE_SRC_LOCATION");  //$NON-NLS-1$
	public static final String IMPORT_WSDL                   = "org/apache/wsif/providers/jca/toolplugin/Import.wsdl"; //$NON-NLS-1$
	public static final String IMPORT_XSD                    = "org/apache/wsif/providers/jca/toolplugin/Import.xsd"; //$NON-NLS-1$
	public static final String TOOL_DESCRIPTOR_FILENAME = "j2c_plugin.xml"; //$NON-NLS-1$
	/**
	 * Concatenates to META-INF/j2c_plugin.xml.
	 */
	public static final String TOOL_DESCRIPTOR_PATH = "META-INF/"+TOOL_DESCRIPTOR_FILENAME; //$NON-NLS-1$
	public static final String FILE_PROTOCOL = "file";
	public static final String PLATFORM_PROTOCOL = "platform";
	/**
	 * The QualifiedName pairs a qualifier string with a local name to form a single property key.
	 */
	public static final QualifiedName WSICOMPLIANCE_PROPERTY = new QualifiedName("com.ibm.etools.webservice.atk.ui", "nonWSICompliance"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final String WSICOMPLIANCE_IGNORE = "2"; //$NON-NLS-1$
}
