/*
 * Holds the state and helpers shared by the adapter commands. Every field is static, so the
 * message resources, the import environment and result, and the four property holders are shared
 * across all command instances and runs. The property holders can be filled through the static
 * setters before a command runs. Two maps translate C and COBOL preference keys into property
 * names. The helpers turn an error message into a CoreException, resolve a path to a file or
 * workspace URI, and flatten a property group into a name lookup. getURI reads the static
 * environment, so a subclass must assign it first.
 */
package com.ibm.adapter.command;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.command.properties.BindingProperties;
import com.ibm.adapter.command.properties.ImportProperties;
import com.ibm.adapter.command.properties.ResourceAdapterProperties;
import com.ibm.adapter.command.properties.WriteProperties;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class Command implements ICommandConstants  {

	/**
	 * Both message resources are fetched once, at class load, through Instance().
	 */
	protected static CommandMessageResource commandMessageResource = 
		CommandMessageResource.Instance();

	protected static CobolMessageResource cobolMessageResource = 
		CobolMessageResource.Instance();
	
	/**
	 * A value stored here by one command, such as importResult or environment, stays visible to
	 * every later command until something replaces it.
	 */
	protected static IImportResult importResult;
	protected static IImportConfiguration importConfiguration;
	protected static IImportEnvironment environment;
	protected static WriteProperties writeProperties;
	protected static ImportProperties importProperties;
	protected static BindingProperties bindingProperties;
	protected static ResourceAdapterProperties resourceAdapterProperties;
	public static HashMap cPropertyMap = new HashMap();
	// map C preference keys to property names
	static {
		cPropertyMap.put("com.ibm.etools.c.C_BYTE_ORDER", "ByteOrder");
		cPropertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", "SizeOfEnumeration");		
		cPropertyMap.put("com.ibm.etools.c.C_ALIGNMENT_RULE", "AlignmentRule");
		cPropertyMap.put("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", "FloatingPointFormat");
		cPropertyMap.put("com.ibm.etools.c.C_STRING_ENCODING", "StringEncoding");
		cPropertyMap.put("com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS", "TreatUnsignedShortArraysAsStrings");
		cPropertyMap.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", "SizeOfLongDouble");
		cPropertyMap.put("com.ibm.etools.c.C_PACK_LEVEL", "PackLevel");
		cPropertyMap.put("com.ibm.etools.c.C_COMPILER_NAME", "PlatformCompiler");
		cPropertyMap.put("com.ibm.etools.c.C_ADDRESS_SIZE", "AddressSize");
		cPropertyMap.put("com.ibm.etools.c.C_CODEPAGE", "Codepage");	 					
	}
		
	
	/**
	 * Unlike the C map, the values come from the COBOL message resource rather than fixed strings.
	 * This block needs cobolMessageResource to be assigned already, which holds because Java runs
	 * static initializers in source order.
	 */
	public static HashMap cobolPropertyMap = new HashMap();
	static {
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION", 
				cobolMessageResource.getString("PLATFORM_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_TRUNC", 
				cobolMessageResource.getString("TRUNC_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_NSYMBOL", 
				cobolMessageResource.getString("NSYMBOL_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN", 
				cobolMessageResource.getString("EXTERNAL_DECIMAL_SIGN_PROP_NAME")); 
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_QUOTE", 
				cobolMessageResource.getString("QUOTE_PROP_NAME")); 
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_NUMPROC", 
				cobolMessageResource.getString("NUMPROC_PROP_NAME")); 
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN", 
				cobolMessageResource.getString("REMOTE_INTEGER_ENDIAN_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_ENDIAN", 
				cobolMessageResource.getString("ENDIAN_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_CODEPAGE", 
				cobolMessageResource.getString("CODEPAGE_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT", 
				cobolMessageResource.getString("FLOATING_POINT_FORMAT_PROP_NAME"));
		
	}
	
		

	/**
	 * Builds an ERROR status tagged with PLUGIN_ID that carries the message and its cause, echoes
	 * the message to standard output, then throws. It never returns normally.
	 */
	protected void throwCoreException(String message, Throwable t) throws CoreException {
		IStatus status=
			new Status(
				IStatus.ERROR,
				PLUGIN_ID,
				IStatus.ERROR,
				message, t);
		
		System.out.println(message);		

		throw new CoreException(status);
	}

	
	/**
	 * Tries the local file system first, then the workspace. For example, an existing "C:/in.cbl"
	 * becomes "file:C:/in.cbl", while "/Proj/in.cbl" found only in the workspace becomes
	 * "platform:/resource/Proj/in.cbl". Returns null when the path exists in neither place, and
	 * throws URIException only when building the URI fails.
	 */
	protected URI getURI(String filePath) throws URIException {
	
		File file = new File(filePath);
		if (file.exists()) {
			StringBuffer sb_URI = new StringBuffer();
			sb_URI.append(URI_FILE_PREFIX);
			sb_URI.append(filePath);
			return environment.getURIFactory().newURI(sb_URI.toString());
		} else {
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IFile ifile = root.getFile(new Path(filePath));
			if (ifile.exists()) {
				StringBuffer sb_URI = new StringBuffer();
				sb_URI.append(URI_RESOURCE_PREFIX);
				sb_URI.append(ifile.getFullPath());
				return environment.getURIFactory().newURI(sb_URI.toString());
			} else {
				return null;
			}			
		}
	}
	

	/**
	 * Recurses into nested groups with the same map, so properties at every depth share one
	 * namespace, and on duplicate names the later property overwrites the earlier one. Entries
	 * that are neither groups nor single-valued properties are skipped. Passing null starts a new
	 * map; passing a map fills and returns that same map.
	 */
	protected HashMap convert2HashMap(IPropertyGroup pg, HashMap hm) {
		HashMap hashMap;
        if (hm == null) {
            hashMap = new HashMap();
        } else {
        	hashMap = hm;
        }

		List listProperties = pg.getProperties();
		for (int i = 0; i < listProperties.size(); i++) {
			Object obj = listProperties.get(i);
			if (obj instanceof IPropertyGroup) {
				convert2HashMap((IPropertyGroup) obj, hashMap);
			} else if (obj instanceof ISingleValuedProperty) {
				ISingleValuedProperty svp = (ISingleValuedProperty) obj;
				hashMap.put(svp.getName(), svp);
			} 
		}
		return hashMap;
	}


	/**
	 * These static setters let a caller supply properties before a command runs.
	 * CreateBindingCommand.execute reads binding and adapter properties from its context only
	 * while these fields are still null, and a value once set persists for later runs.
	 */
	public static void setWriterProperties(WriteProperties wp) {
		writeProperties = wp;	
	}


	public static void setImportProperties(ImportProperties ip) {
		importProperties = ip;
	}


	public static void setBindingProperties(BindingProperties bp) {
		bindingProperties = bp;	
	}


	public static void setResourceAdapterProperties(ResourceAdapterProperties rap) {
		resourceAdapterProperties = rap;	
	}
	
	
}
