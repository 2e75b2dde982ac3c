/*
 * Loads batch-import settings from two XML files into one process-wide instance. The platform file
 * gives per-language import properties and shared connection properties for one named platform.
 * The driver file's import properties are laid over the platform's, and its root element is kept
 * for project details. loadPaltformProperties must run before loadImportProperties, because the
 * latter reads the map the former creates. Both loads write the shared platform and language
 * fields, which then pick the maps that getImportProperties and getConnectionProperties return.
 * Static tables map long property identifiers for C, COBOL and PL/I to short property names.
 */
package com.ibm.adapter.j2c.command.internal.batchimport;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.command.ICommandConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BatchImportProperties implements ICommandConstants
{
	/**
	 * Root element of the last driver file parsed; null after a driver that fails to parse, which
	 * makes getEISProjectInfo return an empty map.
	 */
	private Element EISProjectElem;
	private String platform;
	/**
	 * Import type of the last ImportPropertyArray processed, from either file; it picks the entry
	 * getImportProperties returns and is reported as importType.
	 */
	private String language;
	/**
	 * Merged result of loadImportProperties: import type mapped to a map of property name to
	 * value.
	 */
	private HashMap importProperties;
	/**
	 * Keyed by platform name; both maps are reset by every loadPaltformProperties call, so they
	 * hold at most the platform loaded last.
	 */
	private HashMap platformImportProperties;
	private HashMap platformConnectionProperties;
	private static BatchImportProperties instance;
	
	/**
	 * Maps C property identifiers to short property names; cobolPropertyMap and pliPropertyMap
	 * below do the same for COBOL and PL/I.
	 */
	public static HashMap cPropertyMap = new HashMap();
	
	static
	{
		cPropertyMap.put("com.ibm.etools.c.C_BYTE_ORDER", "ByteOrder");
		cPropertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", "SizeOfEnumeration");
		cPropertyMap.put("com.ibm.etools.c.C_ALIGNMENT_RULE", "AlignmentRule");
		cPropertyMap.put("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", "FloatingPointFormat");
		cPropertyMap.put("com.ibm.etools.c.C_STRING_ENCODING", "StringEncoding");
		cPropertyMap.put("com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS", "TreatUnsignedShortArraysAsStrings");	
		cPropertyMap.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", "SizeOfLongDouble");
		cPropertyMap.put("com.ibm.etools.c.C_COMPILER_NAME", "PlatformCompiler");
		cPropertyMap.put("com.ibm.etools.c.C_PACK_LEVEL", "PackLevel");
		cPropertyMap.put("com.ibm.etools.c.C_ADDRESS_SIZE", "AddressSize");
		cPropertyMap.put("com.ibm.etools.c.C_CODEPAGE", "Codepage");
	}
	
	public static HashMap cobolPropertyMap = new HashMap();
	
	static
	{
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION", CobolMessageResource.PLATFORM_PROP_NAME);
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_TRUNC", CobolMessageResource.TRUNC_PROP_NAME);
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_NSYMBOL", CobolMessageResource.NSYMBOL_PROP_NAME);
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN", CobolMessageResource.EXTERNAL_DECIMAL_SIGN_PROP_NAME);
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_QUOTE", CobolMessageResource.QUOTE_PROP_NAME);
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_NUMPROC", CobolMessageResource.NUMPROC_PROP_NAME);
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN", CobolMessageResource.REMOTE_INTEGER_ENDIAN_PROP_NAME);
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_ENDIAN", CobolMessageResource.ENDIAN_PROP_NAME);
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_CODEPAGE", CobolMessageResource.CODEPAGE_PROP_NAME);
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT", CobolMessageResource.FLOATING_POINT_FORMAT_PROP_NAME);
	}
	
	public static HashMap pliPropertyMap = new HashMap();
	
	static
	{
		pliPropertyMap.put("com.ibm.ccl.pli.PLI_PLATFORM", "Platform");
	}
	
	private BatchImportProperties(){}

	/**
	 * Lazily creates the single instance on first call; the loaded state is shared by every
	 * caller.
	 */
	public static BatchImportProperties Instance()
	{
		if (instance == null)
		{
			instance = new BatchImportProperties();
		}
		
		return instance;
	}
	
	public HashMap getImportProperties()
	{
		// Returns null when no import properties were loaded for the current language.
		HashMap map = (HashMap) importProperties.get(language);
		
		return map;
	}
	
	public HashMap getConnectionProperties()
	{
		// Null when the requested platform was not found or its file failed to parse, since then
		// nothing is stored under its name.
		HashMap connectionProps = (HashMap) platformConnectionProperties.get(platform);
		
		return connectionProps;
	}
	
	public HashMap getEISProjectInfo()
	{
		// Builds a new map on each call from the kept driver element.
		HashMap projectProps = loadEISProjectInfo();
		
		return projectProps;
	}
	
	public void loadPaltformProperties(File platformFile, String platformName)
	{
		platform = platformName;
		
		// Fresh maps drop any earlier platform, so a failed parse below leaves them empty rather
		// than holding the previous platform.
		platformImportProperties = new HashMap();
		platformConnectionProperties = new HashMap();
		
		Document doc = null; 		
		Element platformArrayElem = null;
		
		//get a DomParser
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External entities are switched off, so parsing reads only the given file.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			
			doc = builder.parse(platformFile);
		}
		catch (Exception x)
		{
			// Parse failures are printed and swallowed, leaving the two platform maps empty.
			x.printStackTrace();
			return;
		}
		
		Node root = doc.getDocumentElement();
		
		if (root instanceof Element)
		{
			platformArrayElem = (Element) root;
			
			if (!"PlatformArray".equals(platformArrayElem.getTagName()))
			{
				// other root tags are accepted as well
	        }
	    }
	
		if (platformArrayElem == null)
		{
			return;
		}
		
		// getElementsByTagName searches all descendants in document order, so the first Platform
		// at any depth whose name attribute matches wins.
		NodeList nl = platformArrayElem.getElementsByTagName("Platform");
		Element platformElem = null;

		for (int i = 0; i < nl.getLength(); i++)
		{
			Element candidate = (Element) nl.item(i);
			String name = candidate.getAttribute("name");

			if (name != null && name.equals(platformName))
			{
				platformElem = candidate;
				break;
			}
		}
		
		// no platform with the requested name
		if (platformElem == null)
		{
			return;
		}
		
		//gets the applicable import properties for the specified platform (language specific)
		HashMap importProps = processImportProperties(platformElem, null);
		// With a null base, the per-language maps come straight from this file, e.g. {COBOL: {a=1,
		// b=2}}.
		platformImportProperties.put(platformName, importProps);
		
		//gets the applicable connection properties for the specified platform, these apply to all languages
		HashMap connProps = processConnectionProperties(platformElem, null);
		// Connection properties are not split by language, so one map per platform serves every
		// import type.
		platformConnectionProperties.put(platformName, connProps);		
	}
	
	public void loadImportProperties(File driverFile)
	{
		Document doc = null; 		
		
		//get a DomParser
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			
			doc = builder.parse(driverFile);
		}
		catch (Exception x)
		{
			x.printStackTrace();
			// The previous driver's element is not kept, so an unreadable driver is not taken
			// for the previous one.
			EISProjectElem = null;
			// importProperties is left as it was.
			return;
		}
		
		Node root = doc.getDocumentElement();
		
		if (root instanceof Element)
		{
			// The document element is used, so leading comments, processing instructions or a
			// DOCTYPE before the root element are skipped.
			EISProjectElem = (Element) root;
			
			if (!"EISProject".equals(EISProjectElem.getTagName()))
			{
				// other root tags are accepted as well
	        }
	    }
		
		// Needs loadPaltformProperties first, or platformImportProperties is null here; an unknown
		// platform yields null, and the driver properties then stand alone.
		HashMap props = (HashMap) platformImportProperties.get(platform);
		// Example: the platform gives COBOL {a=1, b=2} and the driver has ImportPropertyArray
		// type=COBOL with b=3, giving {COBOL: {a=1, b=3}}.
		importProperties = processImportProperties(EISProjectElem, props);
	}
	
	/**
	 * Starts from a shallow copy of existingProps and, for each direct ImportPropertyArray child,
	 * overlays its ImportProperty pairs onto that type's map; as a side effect it sets language to
	 * the type of the last such child.
	 */
	protected HashMap processImportProperties(Element elem, HashMap existingProps)
	{
		HashMap newProps = null;

		if (existingProps != null)
		{
			newProps = (HashMap) existingProps.clone();
		}
		else
		{
			newProps = new HashMap();
		}
		
		NodeList childList = elem.getChildNodes();

		for (int i = 0; i < childList.getLength(); i++)
		{
			Node childNode = childList.item(i);

			if (childNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element childElement = (Element) childNode;

				if (childElement.getTagName().equals("ImportPropertyArray"))
				{
					language = childElement.getAttribute("type");

					HashMap props = (HashMap) newProps.get(language);

					if (props != null)
					{
						// The inner map is cloned too, because the outer clone is shallow and
						// updating the shared inner map would change the platform's stored
						// properties.
						props = (HashMap) props.clone();
						updateProperties(childElement, "ImportProperty", props);
					}
					else
					{
						props = getProperties(childElement, "ImportProperty");
					}

					newProps.put(language, props);
				}
			}
		}
		
		return newProps;
	}
	
	/**
	 * Copies existingProps, then overlays ConnectionProperty pairs either from elem itself when it
	 * is a ConnectionPropertyArray or from its first direct ConnectionPropertyArray child; later
	 * such children are ignored.
	 */
	protected HashMap processConnectionProperties(Element elem, HashMap existingProps)
	{
		HashMap newProps = processConnectionProperties(existingProps);

		if (elem.getTagName().equals("ConnectionPropertyArray"))
		{
			updateProperties(elem, "ConnectionProperty", newProps);
			return newProps;
		}

		NodeList childList = elem.getChildNodes();

		for (int i = 0; i < childList.getLength(); i++)
		{
			Node childNode = childList.item(i);

			if (childNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element childElement = (Element) childNode;

				if (childElement.getTagName().equals("ConnectionPropertyArray"))
				{
					updateProperties(childElement, "ConnectionProperty", newProps);
					return newProps;
				}
			}
		}

		return newProps;
	}
	
	/**
	 * Copies each entry into a new map so later updates do not touch existingProps; a null input
	 * gives an empty map.
	 */
	protected HashMap processConnectionProperties(HashMap existingProps)
	{
		if (existingProps == null)
		{
			return new HashMap();
		}
		
		HashMap newProps = new HashMap();
		
		Iterator iter = existingProps.keySet().iterator();

        while (iter.hasNext()) 
        {
        	String prop = (String) iter.next();
        	newProps.put(prop, existingProps.get(prop));
        }

        return newProps;
	}
	
	/**
	 * Fills and returns the given map in place, or a new one when propMap is null.
	 */
	protected HashMap getProperties(Element container, String tagName, HashMap propMap)
	{
		propMap = (propMap == null) ? new HashMap() : propMap;		
		updateProperties(container, tagName, propMap);		
		return propMap;
	}
	
	protected HashMap getProperties(Element container, String tagName)
	{
		HashMap propMap = new HashMap();
		updateProperties(container, tagName, propMap);
		return propMap;
	}
	
	/**
	 * Takes every tagName element at any depth under container, in document order, so a later
	 * entry with the same name overwrites an earlier one. A missing name or value attribute
	 * becomes the empty string, as DOM getAttribute returns. A null container leaves propMap
	 * unchanged.
	 */
	protected void updateProperties(Element container, String tagName, HashMap propMap)
	{
		if (container != null)
		{
			NodeList propList = container.getElementsByTagName(tagName);
			
			for (int i = 0; i < propList.getLength(); i++)
			{
				Element prop = (Element) propList.item(i);				
				propMap.put(prop.getAttribute("name"), prop.getAttribute("value"));
			}
		}
	}
	
	/**
	 * Prints one [key] = [value] line per entry to standard output, in the map's own iteration
	 * order; null prints nothing.
	 */
	public void displayHashMap(HashMap map)
	{
		if (map != null)
		{
			Set pSet = map.keySet();
			Iterator i = pSet.iterator();

			while( i.hasNext() )
			{	
				Object key = (Object)i.next();
				System.out.println("   [" + key + "] = [" + map.get( key ) + "]");
			}
		}
	}
	
	/**
	 * Each lookup takes the first matching descendant in document order, so only one service,
	 * operation and message set is reported; keys whose elements are absent are left out.
	 */
	private HashMap loadEISProjectInfo()
	{
		HashMap projectInfo = new HashMap();
		
		if (EISProjectElem != null)
		{
			projectInfo.put("projectName", EISProjectElem.getAttribute("name"));
			// importType comes from the language field, i.e. the last ImportPropertyArray type
			// processed, not from this element.
			projectInfo.put("importType", language);
			
			//look for service name, type and namespace
			NodeList propArrayList = EISProjectElem.getElementsByTagName("EISService");
			
			if (propArrayList.getLength() > 0)
			{
				Element propertyArray = (Element) propArrayList.item(0);
				projectInfo.put("serviceName", propertyArray.getAttribute("name"));
				projectInfo.put("serviceType", propertyArray.getAttribute("type"));
				projectInfo.put("serviceNameSpace", propertyArray.getAttribute("targetNameSpace"));
			}
			
			//look for operation name, function name and input/output messages
			propArrayList = EISProjectElem.getElementsByTagName("Operation");
			
			if (propArrayList.getLength() > 0)
			{
				Element propertyArray = (Element) propArrayList.item(0);
				projectInfo.put("operationName", propertyArray.getAttribute("name"));
			}
			
			// OperationProperty is searched across the whole project, not just under the Operation
			// found above.
			propArrayList = EISProjectElem.getElementsByTagName("OperationProperty");
			
			if (propArrayList.getLength() > 0)
			{
				Element propertyArray = (Element) propArrayList.item(0);
				projectInfo.put("functionName", propertyArray.getAttribute("value"));
			}
			
			propArrayList = EISProjectElem.getElementsByTagName("InputOutputMessage");
			
			// An InputOutputMessage supplies only the input_ keys; separate InputMessage and
			// OutputMessage elements are read only when it is absent.
			if (propArrayList.getLength() > 0)
			{
				Element propertyArray = (Element) propArrayList.item(0);
				projectInfo.put("input_name", propertyArray.getAttribute("name"));
				projectInfo.put("input_importFile", propertyArray.getAttribute("importFile"));
				projectInfo.put("input_nativeTypeName", propertyArray.getAttribute("nativeTypeName"));
			}
			else
			{
				propArrayList = EISProjectElem.getElementsByTagName("InputMessage");
				
				if (propArrayList.getLength() > 0)
				{
					Element propertyArray = (Element) propArrayList.item(0);
					projectInfo.put("input_name", propertyArray.getAttribute("name"));
					projectInfo.put("input_importFile", propertyArray.getAttribute("importFile"));
					projectInfo.put("input_nativeTypeName", propertyArray.getAttribute("nativeTypeName"));
				}
				
				propArrayList = EISProjectElem.getElementsByTagName("OutputMessage");
				
				if (propArrayList.getLength() > 0)
				{
					Element propertyArray = (Element) propArrayList.item(0);
					projectInfo.put("output_name", propertyArray.getAttribute("name"));
					projectInfo.put("output_importFile", propertyArray.getAttribute("importFile"));
					projectInfo.put("output_nativeTypeName", propertyArray.getAttribute("nativeTypeName"));
				}
			}
		}
		
		return projectInfo;
	}
}
