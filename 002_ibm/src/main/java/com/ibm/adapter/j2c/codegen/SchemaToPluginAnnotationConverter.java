/*
 * Generates Ecore packages from an XSD file and prints, to standard output, plugin.xml extension
 * fragments followed by properties-style help text for each generated package. For each package it
 * prints an AnnotationTagSet extension and an AnnotationTagInfo extension. Every EClass except
 * DocumentRoot becomes a method-scope tag, and its attributes become attrib elements. Class
 * documentation and enum or Boolean value lists are gathered into two maps keyed by property key
 * and printed after the package's XML. Both maps are created once, before the package loop, so
 * entries from earlier packages are printed again after each later package.
 */
package com.ibm.adapter.j2c.codegen;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

public class SchemaToPluginAnnotationConverter {

	public void convertSchemaToPlugin(IFile schemaFile) {
		URI xsdURI = URI.createFileURI(schemaFile.getLocation().toString());
		XSDEcoreBuilder builder = new XSDEcoreBuilder();
		//the returned values are the generated EPackages.
		Collection results = builder.generate(xsdURI);
		HashMap propertyFileTags = new HashMap();
		HashMap tagPropertyFileTags = new HashMap();
		for(Iterator pkgIter = results.iterator();pkgIter.hasNext();) {
			EPackage pkg = (EPackage)pkgIter.next();
			// Dots in the package name become hyphens, so a name like "a.b" yields "a-b" in ids;
			// the tag set name is additionally lower-cased.
			String pkgName = pkg.getName().replace('.','-');
			System.out.println("<extension id=\""+pkgName+"TagSet\"");
			System.out.println("\tpoint=\"com.ibm.wtp.annotations.controller.AnnotationTagSet\">");
			System.out.println("\t<AnnotationTagSet name=\""+pkgName.toLowerCase()+"\"/>");
			System.out.println("</extension>");
			System.out.println();
			System.out.println("<extension name=\""+pkgName+"AnnotationInfo\"");
			System.out.println("\tpoint=\"com.ibm.wtp.annotations.controller.AnnotationTagInfo\">");
			for(Iterator classIter = pkg.getEClassifiers().iterator();classIter.hasNext();) {
				EClassifier classifier = (EClassifier)classIter.next();
				if(classifier instanceof EClass) {
					EClass aClass = (EClass) classifier; 
					String className = aClass.getName();
					// DocumentRoot gets no tag of its own.
					if("DocumentRoot".equals(className)) {
						continue;
					}
					char tagChars[] = className.toCharArray();
					StringBuffer tagsb = new StringBuffer();
					// Converts camel case to a hyphenated lower-case tag: "PurchaseOrder" gives
					// "purchase-order". A hyphen is added only when the previous character is not
					// upper case, so "XMLData" gives "xmldata".
					for(int i = 0;i < tagChars.length;i++) {
						char c = tagChars[i];
						if(Character.isUpperCase(c)) {
							char nc = Character.toLowerCase(c);
							if(i == 0) {
								tagsb.append(nc);
							} else {
								if(!Character.isUpperCase(tagChars[i-1])) {
									tagsb.append('-');
								}
								tagsb.append(nc);
							}
						} else {
							tagsb.append(c);
						}
					}
					//the class name that has been converted to the annotation tag name.
					String annotTagName = tagsb.toString(); 
					System.out.println("\t<AnnotationTagInfo tagSet=\""+
									pkgName.toLowerCase()+"\" tagName=\""+annotTagName+
									"\" scope=\"method\">"
					);
					//get the documentation 
					EAnnotation annotation = aClass.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
					if(annotation != null) {
						String documentation = (String)annotation.getDetails().get("documentation");
						if(documentation != null) {
							StringBuffer sb = new StringBuffer();
							char[] docChars = documentation.toCharArray();
							// Removes CR, LF and tab characters but keeps spaces, so the
							// documentation fits on one property line; "a\nb" becomes "ab".
							for(int i = 0;i < docChars.length;i++) {
								if(docChars[i] != '\r' && docChars[i] != '\n' && docChars[i] != '\t') {
									sb.append(docChars[i]);
								}
							}
							documentation = sb.toString();
							// Key has the form tagh.<tagset>.<tag>; a later class producing the
							// same tag name overwrites the earlier entry.
							String key = "tagh."+pkgName.toLowerCase()+"."+annotTagName;
							String text = key + " = "+documentation;
							tagPropertyFileTags.put(key,text);								
						}
					}
					Iterator sfIterator = 
						aClass.getEAllStructuralFeatures().iterator();
					while(sfIterator.hasNext()) {
						EStructuralFeature sf = (EStructuralFeature)sfIterator.next();
						if(sf instanceof EAttribute)	{
							EAttribute attrib = (EAttribute) sf;
							//get the name of the attrib.  id, extension, group can be skipped...
							String attribName = attrib.getName();
							// These attribute names produce no attrib element.
							if(attribName.equals("id") || attribName.equals("group") ||
							   attribName.equals("extension")){
								continue;
							}	
							//get the extendedmetadata annotation
							EAnnotation extMetaData = attrib.getEAnnotation("http:///org/eclipse/emf/ecore/util/ExtendedMetaData");
							String extMetaName = (String)extMetaData.getDetails().get("name");
							//start the line
							System.out.print("\t\t<attrib use=\"required\" name=\""+attribName+"\"");
							//get the type
							EDataType dataType = attrib.getEAttributeType();
							boolean isEnum = false;
							// Enum attributes open the attrib element with ">" so that enumValues
							// children can follow, and close it explicitly. The help key uses the
							// enum type's name, so attributes sharing one enum type share a single
							// entry.
							if(dataType instanceof EEnum) {
								isEnum = true;
								String tagName = dataType.getName();
								System.out.println(" type=\"enum\" description=\"ath."+tagName+"\">");
								EEnum enumType = (EEnum)dataType;
								StringBuffer sb = new StringBuffer();
								// Builds an HTML list of literal names as the property value, for
								// example "ath.Color = Valid values for this type
								// are:<ul><li><b>RED</b></li></ul>".
								sb.append("ath."+tagName);
								sb.append(" = ");
								sb.append("Valid values for this type are:<ul>");
								Iterator literalIter = enumType.getELiterals().iterator();
								while(literalIter.hasNext()) {
									sb.append("<li><b>");
									EEnumLiteral literal = (EEnumLiteral) literalIter.next();
									String literalName = literal.getName();
									sb.append(literalName);
									sb.append("</b></li>");
									System.out.println("\t\t\t<enumValues value=\""+literalName+
										"\"/>");
								}
								sb.append("</ul>");
								propertyFileTags.put("ath."+tagName,sb.toString());
								System.out.println("\t\t</attrib>");
							} else {
								// Only a data type named exactly "Boolean" gets a type and help
								// entry. Here the key uses the attribute name rather than the type
								// name. Any other type gets no type attribute at all.
								if(dataType.getName().equals("Boolean")) {
									System.out.print(" type=\"bool\" description=\"ath."+attribName +"\"");
									String text = "ath."+attribName+" = Valid values for this type are:"+
													"<ul><li><b>true</b></li><li><b>false</b></li></ul>";
									propertyFileTags.put("ath." + attribName,text);
								}
							}
							// Non-enum attrib elements are self-closing; the flag keeps enums,
							// already closed above, from getting a second "/>".
							if(!isEnum) {
								System.out.println("/>");
							}
						}
					}
					System.out.println("\t</AnnotationTagInfo>");
				}
			}
			System.out.println("</extension>");
			System.out.println();			
			System.out.println("#");
			System.out.println("# WRD Annotation Tag Help");			
			System.out.println("#");
			// HashMap iteration order is unspecified, so help lines appear in no particular order.
			for(Iterator keys = tagPropertyFileTags.values().iterator();keys.hasNext();) {
				String element = (String) keys.next();
				System.out.println(element) ;	
			}
			System.out.println("#"); 
			System.out.println("# WRD Annotation Attribute Tag Help");
			System.out.println("#");
			for(Iterator keys = propertyFileTags.values().iterator();keys.hasNext();) {
				String element = (String) keys.next();
				System.out.println(element);
			}	 
		}
	}
}
