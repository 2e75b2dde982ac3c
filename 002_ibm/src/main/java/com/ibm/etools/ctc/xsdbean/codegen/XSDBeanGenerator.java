/*
 * Generates Java bean source from XML Schema components by specializing an inherited generator:
 * beans extend a WSIF format-part base class, XML-SOAP collection, binary and time types map to
 * fixed Java types, and setters validate against occurrence bounds and facets. generateFaults
 * records the QNames of chosen components in faultComponents, runs the inherited generate, and
 * clears the set in a finally block. While that run is in progress, generateComplexTypeDefinition
 * and update read the set to switch a class's superclass to the fault class and to add a
 * constructor that takes every property. generateComplexTypeDefinition writes each class, using
 * gatherParticleElementOccurrences to split elements into single and repeated ones,
 * generateExtraElementMethods for annotation-driven getter and tester pairs, and
 * generateValidationCode for setter checks. update decides whether an existing file may be
 * replaced before passing the text on to the inherited update.
 */
package com.ibm.etools.ctc.xsdbean.codegen;

import com.ibm.etools.marshall.codegen.common.NamingUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDLengthFacet;
import org.eclipse.xsd.XSDMaxFacet;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDMinFacet;
import org.eclipse.xsd.XSDMinLengthFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class XSDBeanGenerator extends com.ibm.etools.xsd.bean.XSDBeanGenerator {
  private static final String copyright = "Licensed Material - Property of Acme <<PART NUMBER - 5724-D15>> (C) Copyright Acme 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."
          .intern();
  
  /**
   * QNames of namespace and generated class name for the classes to be emitted as faults; filled
   * only while generateFaults runs, and read by update and generateComplexTypeDefinition to pick
   * the fault superclass and the full constructor.
   */
  private Set faultComponents; // Set<QName>
  /**
   * Defaults to true; in this class it is only read and written through its accessor pair.
   */
  private boolean checkTimeStampBeforeGenerating = true;

    /**
     * Simple and fully qualified names of the three superclasses that update treats as marks of a
     * generated file; both spellings are listed because an existing source file may name its
     * superclass either way.
     */
    private static final String WSIF_FORMATPART = "WSIFFormatPartImpl";
    private static final String WSIF_FORMATPART_FQ = "com.ibm.wsif.format.jca.WSIFFormatPartImpl";
    private static final String WSIF_FAULT = "WSIFFaultImpl";
    private static final String WSIF_FAULT_FQ = "com.ibm.wsif.format.jca.WSIFFaultImpl";
    private static final String WSIF_FORMATPART_JCA = "WSIFFormatPart_JCA";
    private static final String WSIF_FORMATPART_JCA_FQ = "com.ibm.wsif.format.jca.WSIFFormatPart_JCA";

  /**
   * The no-argument constructor only configures inherited settings and mapping tables; it writes
   * no code itself.
   */
  public XSDBeanGenerator() {
    super();
    // We want the WSIF modification applied to whatever our parent class does:
    setTargetBaseClass("com.ibm.wsif.format.jca.WSIFFormatPartImpl");
    // And also modify the naming to standard JCADE names:
    setComplexContentTypeFormat("{0}");  // Don't want "Type" appended at end.
    // Set naming rule for anonymous complex children. JCADE is "{0}Element"
    setAnonymousComplexContentTypeFormat("{0}Element");
    // Want xsi:nil support
    setNillableRespected(true);

    // The type map gives the declared Java type for a schema type key of the form namespace#name,
    // and the class map gives the class used to hold the value; XML-SOAP Map and Hashtable are
    // declared as java.util.Map but held as Hashtable, and Vector is declared as java.util.List.
    Map typeMapping = getSchemaTypeToJavaTypeMap();
    // The following treat the XML-SOAP exploded types as instances of java.util.Map or java.util.List
    typeMapping.put("http://xml.apache.org/xml-soap#Map","java.util.Map");
    typeMapping.put("http://xml.apache.org/xml-soap#Hashtable","java.util.Map");
    typeMapping.put("http://xml.apache.org/xml-soap#Vector","java.util.List");
    Map classMapping = getSchemaTypeToJavaClassMap();
    // The following implement the XML-SOAP exploded types as java.util.Hashtable or java.util.Vector
    classMapping.put("http://xml.apache.org/xml-soap#Map","java.util.Hashtable");
    classMapping.put("http://xml.apache.org/xml-soap#Hashtable","java.util.Hashtable");
    classMapping.put("http://xml.apache.org/xml-soap#Vector","java.util.Vector");

    // The bare key anyType, with no namespace, is the key generateComplexTypeDefinition looks up
    // for element types that are absent or anyType, so it yields java.lang.Object, shortened to
    // Object in generated code.
    typeMapping.put("anyType", "java.lang.Object");

       // base64Binary under three schema namespace revisions maps to byte[], which sends repeated
       // elements of that type into the byte[][] branch of the array getter.
       typeMapping.put("http://www.w3.org/1999/XMLSchema#base64Binary", "byte[]");
       typeMapping.put("http://www.w3.org/2000/10/XMLSchema#base64Binary", "byte[]");
       typeMapping.put("http://www.w3.org/2001/XMLSchema#base64Binary", "byte[]");
       typeMapping.put("http://schemas.xmlsoap.org/soap/encoding/#base64#base64", "byte[]");
       typeMapping.put("http://www.w3.org/1999/XMLSchema#hexBinary", "org.apache.soap.encoding.Hex");
       typeMapping.put("http://www.w3.org/2000/10/XMLSchema#hexBinary", "org.apache.soap.encoding.Hex");
       typeMapping.put("http://www.w3.org/2001/XMLSchema#hexBinary", "org.apache.soap.encoding.Hex");

    typeMapping.put("http://xml.apache.org/xml-soap#Element", "org.w3c.dom.Element");
    // Bare key, like anyType above, with no namespace part.
    typeMapping.put("time", "java.util.Calendar");

    // Created once here; generateFaults clears it after each run instead of replacing it, so its
    // contents never last beyond one generateFaults call.
    faultComponents = new HashSet();
  }

  /**
   * The package name comes only from the namespace URI, through NamingUtils.
   */
  public String getDefaultPackageName(String ns_uri) {
    return NamingUtils.getPackageNameFromNamespaceURI(ns_uri);
  }
  
  public String javaIdentifierFor(String localname) {
	return NamingUtils.getJavaNameFromXMLName(localname);
  }
  
	/**
	 * Sets the inherited overwrite flag and may edit the class text in place before the inherited
	 * update receives it; contents must be the complete class source, because the extends clause
	 * is found by a text search.
	 */
	protected void update(String namespace, String className, StringBuffer contents) {
		// Reset on every call, so only an existing file whose class extends one of the recognised
		// bases is marked for overwriting; a new file leaves overwrite false.
		overwrite = false;
               boolean extendFault = false;

		try {
			// A namespace missing from namespaceToContainerMap, a file JDT cannot read as a
			// compilation unit, or a type with no declared superclass (getSuperclassName then
			// returns null) throws here; the empty catch then leaves overwrite and extendFault
			// false.
			IContainer targetContainer = (IContainer) namespaceToContainerMap.get(namespace);
			IFile file = targetContainer.getFile(new Path(className + ".java"));
			if (file.exists()) {
				ICompilationUnit compUnit = JavaCore.createCompilationUnitFrom(file);
				String superClassName = compUnit.getType(className).getSuperclassName();
				// Any of the six names marks the file as generated and replaceable; if the
				// existing class already extends the fault class, it stays a fault even when this
				// run did not register it.
				if (superClassName.equals(WSIF_FORMATPART) ||
		     		    superClassName.equals(WSIF_FORMATPART_FQ) ||
		     		    superClassName.equals(WSIF_FAULT) ||
		     		    superClassName.equals(WSIF_FAULT_FQ) ||
		     		    superClassName.equals(WSIF_FORMATPART_JCA) ||
		     		    superClassName.equals(WSIF_FORMATPART_JCA_FQ) ){
					overwrite = true;
                                       if(superClassName.equals(WSIF_FAULT) ||
                                           superClassName.equals(WSIF_FAULT_FQ))
                                           extendFault = true;
                              	}
			}
		} catch (Exception e) {}

               // Without an existing fault file, the class becomes a fault only when
               // generateFaults registered this namespace and class name during the current run.
               if(!extendFault)
                  {
                     QName className_qn = new QName(namespace,className);



                     if(faultComponents.contains(className_qn))
                         extendFault = true;

                  }

               if(extendFault)
                  {
                     String scontents = contents.toString();

                     // Only the first occurrence of the simple base name is rewritten, to the
                     // fully qualified fault class; for example "class Foo extends
                     // WSIFFormatPartImpl" becomes "class Foo extends
                     // com.ibm.wsif.format.jca.WSIFFaultImpl". Nested classes are written after
                     // the outer header, so the first match is the outer class. Text without that
                     // clause is passed on unchanged.
                     int extendsClauseIndex = scontents.indexOf("extends "+WSIF_FORMATPART);

                     if(extendsClauseIndex != -1)
                       contents.replace(extendsClauseIndex,extendsClauseIndex+("extends "+WSIF_FORMATPART).length(),
                              "extends "+WSIF_FAULT_FQ);

                  }

		// Runs after any rewrite, so the inherited update receives the final text together with
		// the overwrite decision.
		super.update(namespace, className, contents);
	}
  
    /**
     * Generates the specified components; the classes generated for them extend
     * the WSIF fault implementation class.
     */
    public IStatus
    generateFaults(Collection xsdConcreteComponents,
                   IPackageFragmentRoot targetPackageFragmentRoot,
                   IProgressMonitor progressMonitor,
                   boolean overwrite)
    {
        try
        {
            // Every component is registered before generate starts, so each fault class is already
            // known when any class body or file is written.
            Iterator i = xsdConcreteComponents.iterator();

            while (i.hasNext())
              {
                XSDNamedComponent xsdComponent = ((XSDNamedComponent) i.next());

                // Types with a special class mapping get no generated class, so they are neither
                // registered nor given a fault constructor.
                if(xsdComponent instanceof XSDTypeDefinition)
                {  // skip types that have a special class mapping
                   String name = specialClassNameFor((XSDTypeDefinition)xsdComponent);
                   if(name != null)
                       continue;
                }
                
                // An element declaration is registered under the class name classNameFor gives its
                // type, since update and generateComplexTypeDefinition look up faults by the
                // generated class name.
                if (xsdComponent instanceof XSDElementDeclaration) {
                   xsdComponent = ((XSDElementDeclaration)xsdComponent).getType();
                }
                String namespaceURI = xsdComponent.getTargetNamespace();
                String className = classNameFor(xsdComponent);
                faultComponents.add(new QName(namespaceURI, className));
              }
          
          // The original collection, including element declarations, is what gets generated; the
          // registration loop above only builds the name set.
          return  generate(xsdConcreteComponents,
                    targetPackageFragmentRoot,
                    progressMonitor,
                    overwrite);
        }
        finally
        {
            // Cleared in finally, so a later plain generate call, or the next one after an
            // exception, does not treat these classes as faults.
            faultComponents.clear();
        }
    }

    /**
     * Appends one getter and one tester per usable level88 entry found in the element's appinfo,
     * in document order; they are written before the element's ordinary accessors.
     */
    protected void generateExtraElementMethods(StringBuffer out, String indent, XSDElementDeclaration xsdElementDeclaration)
    {
      XSDAnnotation xsdAnnotation = xsdElementDeclaration.getAnnotation();

      // An element without an annotation gets no extra methods.
      if (xsdAnnotation == null)
        return;

      String valueType = "String";
      String rangeName = "String";
      // The value type comes from the base type of the element's type; when that is not simple,
      // both the getter result and the tester argument stay String.
      XSDTypeDefinition typeDefinition = xsdElementDeclaration.getType().getBaseType();
      if (typeDefinition instanceof XSDSimpleTypeDefinition) { // if it is directly a simple type themselves, get the java type
        XSDSimpleTypeDefinition baseType = (XSDSimpleTypeDefinition)typeDefinition;
        valueType = javaTypeNameForSimpleTypeDefinition(baseType); // java.lang.String, or java.util.List, etc.
        // Types under java.lang or already imported are shortened to their simple name, for
        // example java.lang.String becomes String; the tester branches below compare against these
        // simple names.
        if (getImports().contains(valueType) || valueType.startsWith("java.lang."))
          valueType = valueType.substring(valueType.lastIndexOf(".")+1);
        // rangeName is used only to name the Range helper class that tests THRU items, for example
        // StringRange for String values.
        rangeName = javaClassForJavaType(valueType);
        if (getImports().contains(rangeName) || rangeName.startsWith("java.lang."))
          rangeName = rangeName.substring(rangeName.lastIndexOf(".")+1);

      } // otherwise, keep String

      // We have, attached to the element, one or more xsd:annotation/xsd:appinfo elements whose source is
      //   sourceURI; each level88 element below them holds a value like
      //   "DESCRIPTION_TYPE value '01', '02', '03'".
      //   For each such value a getter returning the first value and a tester
      //   comparing its argument against all values are generated.

      // Since appinfo can be repeated, therefore there can be multiple results
      String sourceURI = "http://www.wsadie.com/appinfo"; // look for only elements whose source is exactly like this
      // Only appinfo elements with this exact source are read; each can hold several level88
      // children, and each non-empty one with a valid keyword yields its own method pair.
      Iterator applicationInformation = xsdAnnotation.getApplicationInformation(sourceURI).iterator();
      while (applicationInformation.hasNext()) {
        Element appinfo = (Element)applicationInformation.next(); // get the annotation element
        NodeList nodes = appinfo.getElementsByTagName("level88"); // with the postfix as tag name, may have multiple
        int length = nodes.getLength();

        for (int i=0; i<length;i++) {
          Element level88 = ((Element)nodes.item(i));
          // Direct text and CDATA children are concatenated, so a value split across a CDATA
          // section is read as one string.
          String level88Value = getElementText(level88); // get the xsd:appinfo/WSAD:level88 value

          if (level88Value == null || "".equals(level88Value))
            continue; // no value, jump over.. next one..

          // get the index of "value" keyword
          int valueIndex = level88Value.indexOf("value");
          // The keyword counts only when whitespace precedes it. For example, in "MYvalue value 1"
          // the match at index 2 is rejected because 'Y' precedes it, and the search resumes at
          // index 3, finding index 8.
          if (valueIndex != -1) { // found VALUE
            // ensure there is a white space before the VALUE, otherwise it is not what we are looking for
            boolean found = false;
            while (!found && valueIndex != -1) {
              if (Character.isWhitespace(level88Value.charAt(valueIndex-1)))
                found = true;
              else
                valueIndex = level88Value.indexOf("value", valueIndex+1);
            }

            // contains a valid VALUE that we can handle
            if (found) {
              // make the first letter uppercase for a method name

              String name = level88Value.substring(0, valueIndex - 1);
              name = name.trim();
              String upperCaseName = "" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
              String lowerCaseName = "" + Character.toLowerCase(name.charAt(0)) + name.substring(1);

              String valuePart = "";
              try {
                // Skips the keyword and one separator character; if that character is a newline,
                // it steps back so the newline stays in valuePart and is folded below. When the
                // keyword ends the text, charAt throws and valuePart becomes a single space.
                int nextIndex = valueIndex+"value".length()+1;
                if (level88Value.charAt(nextIndex-1) == '\n')
                  nextIndex--;
                valuePart = level88Value.substring(nextIndex); // the part after the "value" keyword
              } catch (Exception e) {
                valuePart = " ";
              }

              // Each pass turns one newline and the whitespace after it into one space, or drops
              // it at either end; when a comma follows the run, one whitespace character is kept
              // before it. For example "01,", newline, "   02" becomes "01, 02".
              int newLineIndex = valuePart.indexOf('\n');
              while (newLineIndex != -1) {
                // make the new line a white space
                char[] valuePartChars = valuePart.toCharArray();
                valuePartChars[newLineIndex] = ' ';

                // skip the white spaces after the new line; when a comma follows, keep one character before it
                int tailStart = newLineIndex;
                while (tailStart < valuePartChars.length && Character.isWhitespace(valuePartChars[tailStart]))
                  tailStart++;
                if (tailStart != valuePartChars.length && valuePartChars[tailStart] == ',')
                  tailStart--;
                String head = valuePart.substring(0, newLineIndex); // take the string before the newline point
                String tail = new String(valuePartChars).substring(tailStart); // take the string after the skipped white spaces

                if ("".equals(tail))
                  valuePart = head;
                else if ("".equals(head))
                  valuePart = tail;
                else
                  valuePart = head + " " + tail;

                newLineIndex = valuePart.indexOf('\n');
              } // end of while

              // a literal '\\u0020' token in the level88 value represents a white space character;
              // if the value has such tokens, each item is trimmed and the tokens are replaced by real spaces.
              String unicodeSpaceStr = "\\u0020";
              boolean hasUnicodeSpace = false;
              if (valuePart.indexOf(unicodeSpaceStr) != -1)
                hasUnicodeSpace = true;

              ArrayList level88Items = new ArrayList();
              // StringTokenizer drops empty tokens, so "01,,02" yields two items, and an all-comma
              // value yields none.
              StringTokenizer valueTokenizer = new StringTokenizer(valuePart, ",");
              while (valueTokenizer.hasMoreTokens()) {
                String item = valueTokenizer.nextToken();

                if (hasUnicodeSpace) {
                  item = item.trim(); // get rid of all the whitespaces
                  StringBuffer sb = new StringBuffer();
                  int index = item.indexOf(unicodeSpaceStr); // find the next index of unicodeSpaceStr
                  while (index != -1) {
                    String head = item.substring(0, index); // get the head part of the string before the unicodeSpaceStr
                    sb.append(head);
                    sb.append(" "); // add a real white space after the head
                    item = item.substring(index + 6); // skip the unicodeSpaceStr part
                    index = item.indexOf(unicodeSpaceStr); // start over
                  }
                  sb.append(item);
                  item = sb.toString();
                } // end of if ( hasUnicodeSpace )
                level88Items.add(item);
              }

              // when encounter multi-comma usages
              if (level88Items.size() > 1) {
                for (int j= 1; j<level88Items.size(); j++) {
                  String value = (String)level88Items.get(j);
                  if (Character.isWhitespace(value.charAt(0)) && value.length() > 1) {
                    value = value.substring(1);
                    level88Items.set(j, value); // take the next item, get rid of the white space
                  }
                }
              }

              StringBuffer getBuffer = new StringBuffer();
              // The getter returns the first item's literal; the text is written to out only when
              // the first item is processed in the loop below.
              getBuffer.append(indent + "public "+valueType+" get"+upperCaseName+"()\n");
              getBuffer.append(indent + "{\n");
              getBuffer.append(indent + "  return ");

              StringBuffer testerBody = new StringBuffer();
              // The tester's parameter reuses the entry name with its first letter lowered, so it
              // is also the name compared in every clause.
              testerBody.append(indent + "public boolean is" + upperCaseName +"("+valueType+" "+lowerCaseName+")\n");
              testerBody.append(indent + "{\n");
              testerBody.append(indent + "  return (");

              for (int j = 0; j < level88Items.size(); j++) {
                String startType = null;
                String endType = null;
                String item = (String)level88Items.get(j);
                String thruStr = " THRU ";
                // Range markers must be the uppercase word THRU with a space on each side. For
                // example, "01 THRU 05" splits into start 01 and end 05, and both ends are wrapped
                // as literals of the value type.
                int index = item.indexOf(thruStr);
                boolean isRangeItem = (index != -1) ? true : false;
                if (isRangeItem) {
                  String startStr = item.substring(0, index);
                  String endStr = item.substring(index+thruStr.length());

                  startType = getValueTypeWrapperString(valueType, startStr);
                  endType = getValueTypeWrapperString(valueType, endStr);

                } else { // not a range
                  startType = getValueTypeWrapperString(valueType, item);
                }

                // The first item completes the getter; every later item adds an OR before its
                // clause, so the tester is true when any item matches.
                if (j == 0) {
                  getBuffer.append(startType);
                  getBuffer.append(";\n" + indent + "}\n\n");
                  out.append(getBuffer.toString());
                } else { // multiple chances of returning true
                  testerBody.append(" ||\n" + indent + "          ");
                }

                // now write the implementation of the "is..." method
                if (isRangeItem) {
                  // For a String range 01 THRU 05 this emits
                  // com.ibm.wsif.format.jca.StringRange.isInRange("01", "05", x).
                  testerBody.append("com.ibm.wsif.format.jca." + rangeName + "Range.isInRange(" + startType + ", " + endType + ", " + lowerCaseName +")");
                } else if (valueType.equals("String")) {
                  testerBody.append(startType + ".equals(" + lowerCaseName + ")");
                } else if (valueType.equals("BigDecimal") || valueType.equals("BigInteger")) {
                  // The wrapped literal is already parenthesised as (new BigDecimal("5")), so
                  // appending it right after compareTo forms the call: x.compareTo(new
                  // BigDecimal("5")) == 0.
                  testerBody.append(lowerCaseName + ".compareTo" + startType +" == 0");
                } else { // short, int, etc.:
                  // Primitive values compare with ==; a short literal arrives as (short)5 and a
                  // long as 5L from getValueTypeWrapperString.
                  testerBody.append(lowerCaseName +" == " +  startType);
                }

              } // end of for

              testerBody.append(");\n" + indent + "}\n\n");
              out.append(testerBody.toString());

            } // end of valid VALUE
          } // end of contains VALUE
        } // end of 0-n level88s
      } // end of 0-n annotations with the appinfo source
    } // end of generateExtraElementMethods.

    // Wraps the value in double quotes if the valueType is String, e.g. A1234 => "A1234".
    // BigDecimal and BigInteger values are wrapped in a constructor call, short values get a cast
    // and long, float and double values a type suffix; other values are returned unchanged.
    private String getValueTypeWrapperString(String valueType, String value) {
      // The value text is inserted as is, so for numeric types it must already be a valid Java
      // literal; int, char and boolean values pass through with no prefix or suffix.
      String startType = value;

      if (valueType.equals("String"))
        startType = "\"" + value + "\"";
      else if (valueType.equals("BigDecimal") || valueType.equals("BigInteger"))
        startType ="(new " + valueType + "(\"" + value + "\"" + "))" ;
      else if (valueType.equals("short"))
        startType = "(" + valueType +")" + value ;
      else if (valueType.equals("long"))
        startType =  value + "L";
      else if (valueType.equals("float"))
        startType = value + "F";
      else if (valueType.equals("double"))
        startType = value + "D";

      return startType;
    }

    /**
     * Returns null for an element without children; otherwise it joins only its direct text and
     * CDATA children, ignoring nested elements and comments, so the result can be empty, which the
     * caller skips.
     */
    private String getElementText(Element element) {
      String result = null;

      if (!element.hasChildNodes())
        return result;

      StringBuffer sb = new StringBuffer();
      Node currNode = element.getFirstChild();

      while (currNode != null) {
        if (currNode.getNodeType() == Node.TEXT_NODE) {
          Text text = (Text)currNode;
          sb.append(text.getNodeValue());
        } else if (currNode.getNodeType() == Node.CDATA_SECTION_NODE) {
          CDATASection text = (CDATASection)currNode;
          sb.append(text.getNodeValue());
        }

        currNode = currNode.getNextSibling();
      }

      result = sb.toString();

      return result;
    } // end of getElementText

    /**
     * Writes one class for the complex type into out and returns its name, or null for types with
     * a special class mapping. Anonymous complex types of local elements are written recursively
     * into the same buffer as nested classes, before the accessors of their element.
     */
    protected String
    generateComplexTypeDefinition(StringBuffer  out,
                                  String        indent,
                                  XSDComplexTypeDefinition xsdComplexTypeDefinition)
    {
    if (specialClassNameFor(xsdComplexTypeDefinition) != null)
    {
        return null;
    }

    String className = classNameFor(xsdComplexTypeDefinition);
    // An anonymous type is described by its owning element declaration, which decides below
    // whether it becomes a nested class.
    XSDNamedComponent xsdNamedComponent = xsdComplexTypeDefinition.getContainer() instanceof XSDElementDeclaration ? (XSDNamedComponent)xsdComplexTypeDefinition.getContainer() : xsdComplexTypeDefinition;

    // A local element's anonymous type becomes a public static nested class with no file header;
    // global elements and named types get a header for their namespace and a top-level class.
    if (xsdNamedComponent instanceof XSDElementDeclaration && !((XSDElementDeclaration)xsdNamedComponent).isGlobal())
    {
        out.append(indent + "public static ");
    }
    else
    {
        generateHeader(out, xsdComplexTypeDefinition.getTargetNamespace());
        out.append(indent + "public ");
    }

    out.append("class " + className);

    XSDTypeDefinition baseTypeDefinition = xsdComplexTypeDefinition.getBaseTypeDefinition();
    // A type is its own base only for anyType, so this check stops a class from extending itself;
    // any other type falls back to the class classNameFor gives the schema-for-schema anyType.
    if (baseTypeDefinition instanceof XSDComplexTypeDefinition && baseTypeDefinition != xsdComplexTypeDefinition)
    {
        String baseTypeDefinitionClassName = classNameFor(xsdComplexTypeDefinition.getTargetNamespace(), baseTypeDefinition);
        out.append(" extends " + baseTypeDefinitionClassName);
    }
    else
    {
        String baseTypeDefinitionClassName = classNameFor(xsdComplexTypeDefinition.getSchema().getSchemaForSchema().resolveComplexTypeDefinition("anyType"));
        out.append(" extends " + baseTypeDefinitionClassName);
    }

    out.append("\n");
    out.append(indent + "{\n");
    out.append(indent + "  public " + className + "()\n");
    out.append(indent + "  {\n");
    // Offset just inside the empty no-arg constructor; the registration calls collected in
    // visitBuffer are inserted here after the whole class is written, because they are known only
    // once every property has been processed.
    int constructorBodyIndex = out.length();
    out.append(indent + "  }\n");
    out.append("\n");
    // Offset just after the no-arg constructor, taken before visitBuffer is inserted ahead of it;
    // it is shifted by visitBuffer's length before the fault constructor is inserted.
    int fullCtorIndex = out.length();

    StringBuffer visitBuffer = new StringBuffer();
    ArrayList propertyList = new ArrayList();
    
    // Only extensions and types based directly on anyType write their own attribute and element
    // accessors; types derived by restriction from anything else add none.
    if ("extension".equals(xsdComplexTypeDefinition.getDerivationMethod().getName()) || isAnyType(xsdComplexTypeDefinition.getBaseTypeDefinition()))
    {
        for (Iterator attributeUses = xsdComplexTypeDefinition.getAttributeUses().iterator(); attributeUses.hasNext(); )
        {
        XSDAttributeUse xsdAttributeUse = (XSDAttributeUse)attributeUses.next();
        // generateAttributeUse returns the argument text for the addAttribute registration placed
        // in the constructor.
        generateExtraAttributeMethods(out, indent + "  ", xsdAttributeUse);
        String result = generateAttributeUse(out, indent + "  ", xsdAttributeUse);
        visitBuffer.append(indent + "    " + "addAttribute(" + result + ");\n");
        }
    }

    XSDComplexTypeContent xsdComplexTypeContent = xsdComplexTypeDefinition.getContentType();
    // Simple content gets getValue and setValue through generateSimpleTypeDefinition with no named
    // component, registered with addText instead of addElement.
    if (xsdComplexTypeContent instanceof XSDSimpleTypeDefinition)
    {
        String result = generateSimpleTypeDefinition(out, indent + "  ", null, (XSDSimpleTypeDefinition)xsdComplexTypeContent);
        visitBuffer.append(indent + "    " + "addText(" + result + ");\n");
    }
    else if ("extension".equals(xsdComplexTypeDefinition.getDerivationMethod().getName()) || isAnyType(xsdComplexTypeDefinition.getBaseTypeDefinition()))
    {
        XSDParticle xsdParticle = (XSDParticle)xsdComplexTypeContent;
        List allOccurringElements     = new ArrayList();
        Collection singleOccurringElements = new HashSet();
        Collection multipleOccurringElements = new HashSet();
        // gatherParticleElementOccurrences accepts a null particle, so empty content yields no
        // properties and only the constructors are written.
        gatherParticleElementOccurrences(xsdParticle, false, allOccurringElements, singleOccurringElements, multipleOccurringElements);

        //
        // Gather the elements of the base type; accessors of elements that the base type
        // already declares delegate to the base class.
        //
        List baseAllElements = new ArrayList();
        Collection baseSingleOccurringElements = new HashSet();
        Collection baseMultipleOccurringElements = new HashSet();
        
        // The base particles are gathered so that accessors for elements the base type already has
        // delegate to the base class; set membership below uses the particle objects' equals
        // through HashSet.
        if (baseTypeDefinition != xsdComplexTypeDefinition) {
            XSDComplexTypeContent baseComplexTypeContent = ((XSDComplexTypeDefinition) baseTypeDefinition).getContentType();
            
            if (baseComplexTypeContent instanceof XSDParticle) {
                XSDParticle baseParticle = (XSDParticle) baseComplexTypeContent;
                gatherParticleElementOccurrences(baseParticle, false, baseAllElements, baseSingleOccurringElements, baseMultipleOccurringElements);
            }
        }

        for (Iterator elements = allOccurringElements.iterator(); elements.hasNext(); )
        {
            XSDParticle elementParticle = (XSDParticle)elements.next();
            XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration)elementParticle.getTerm();
            String propertyName = propertyNameFor(xsdElementDeclaration);
            String propertyURI = propertyURIFor(xsdElementDeclaration);


            XSDTypeDefinition elementTypeDefinition = xsdElementDeclaration.getTypeDefinition();

            // Untyped and anyType elements use the anyType mapping, that is java.lang.Object,
            // shortened to Object below.
            String propertyTypeName =
                elementTypeDefinition == null || isAnyType(elementTypeDefinition) ?
                    (String)getSchemaTypeToJavaTypeMap().get("anyType") :
                    classNameFor(xsdComplexTypeDefinition.getTargetNamespace(), elementTypeDefinition);

            if (getImports().contains(propertyTypeName) || propertyTypeName.startsWith("java.lang."))
                propertyTypeName = propertyTypeName.substring(propertyTypeName.lastIndexOf(".")+1);

            // propertyClassName is the type used wherever the value is held as an object, in casts
            // of basicGet results and in new ...(value) when setting;
            // propertyImplementationClassName is the class registered with addElement.
            String propertyClassName =
                elementTypeDefinition == null || isAnyType(elementTypeDefinition) ?
                    (String)getSchemaTypeToJavaTypeMap().get("anyType") :
                elementTypeDefinition instanceof XSDSimpleTypeDefinition ?
                    javaClassForJavaType(javaTypeNameForSimpleTypeDefinition((XSDSimpleTypeDefinition)elementTypeDefinition)) :
                    propertyTypeName;

            String propertyImplementationClassName =
                elementTypeDefinition == null || isAnyType(elementTypeDefinition) ?
                    (String)getSchemaTypeToJavaTypeMap().get("anyType") :
                elementTypeDefinition instanceof XSDSimpleTypeDefinition ?
                    javaClassNameForSimpleTypeDefinition((XSDSimpleTypeDefinition)elementTypeDefinition) :
                    propertyTypeName;

            if (getImports().contains(propertyClassName) || propertyClassName.startsWith("java.lang."))
                propertyClassName = propertyClassName.substring(propertyClassName.lastIndexOf(".")+1);

            String propertyVariableName = variableNameFor(xsdElementDeclaration);

            // Nillable simple elements, when nillability is assumed or respected, use the object
            // type so null can be passed; for example a nillable int element gets accessors typed
            // with its class name instead of int.
            if ((isNillableAssumed || (isNillableRespected && xsdElementDeclaration.isNillable())) && elementTypeDefinition instanceof XSDSimpleTypeDefinition)
            {
                propertyTypeName = propertyClassName;
            }

            // An anonymous complex type is generated only for an element scoped to this type or
            // with no scope, so a nested class is written only inside the class that owns the
            // element.
            if (xsdElementDeclaration.getScope() == xsdComplexTypeDefinition || xsdElementDeclaration.getScope() == null)
            {
                XSDTypeDefinition anonymousTypeDefinition = xsdElementDeclaration.getAnonymousTypeDefinition();
                if (anonymousTypeDefinition != null && anonymousTypeDefinition instanceof XSDComplexTypeDefinition)
                {
                    generateComplexTypeDefinition(out, indent + "  ", (XSDComplexTypeDefinition)anonymousTypeDefinition);
                }
            }

            // generate the extra level88 methods:
            generateExtraElementMethods(out, (indent + "  "), xsdElementDeclaration);
            
            // Each entry holds name, type and variable name for the fault constructor; repeated
            // elements take an array type. The variable name is stored before the index rename
            // below.
            String[] properties = null;
            
            if (singleOccurringElements.contains(elementParticle)) {
                properties = new String[] { propertyName, propertyTypeName, propertyVariableName } ;
            }
            else {
                properties = new String[] { propertyName, propertyTypeName + "[]", propertyVariableName } ;   
            }
            propertyList.add(properties);
            
            
            boolean isBooleanTypeProperty = propertyTypeName.equals("boolean") || propertyTypeName.equals("Boolean");

            // Registrations follow the order of allOccurringElements, which matches document order
            // with duplicate names listed once.
            visitBuffer.append(indent + "    " + "addElement(\"" + propertyURI + "\", " + propertyImplementationClassName + ".class);\n");

            if (singleOccurringElements.contains(elementParticle))
            {
                out.append(indent + "  public " + propertyTypeName + " get" + propertyName + "()\n");
                out.append(indent + "  {\n");

                // For an inherited single element the getter defers to super; for one the base
                // holds as repeated, it reads index 0.
                if (baseSingleOccurringElements.contains(elementParticle))
                {
                    out.append(indent + "    return super.get" + propertyName + "();\n");
                }                
                else if (baseMultipleOccurringElements.contains(elementParticle))
                {
                    out.append(indent + "    return this.get" + propertyName + "(0);\n");
                }
                else if (!propertyClassName.equals(propertyTypeName) && propertyTypeName.indexOf(".") == -1) // propertyType is no longer fully qualified
                {
                        out.append(indent + "    " + propertyClassName + " result = (" + propertyClassName + ")this.basicGet(\"" + propertyURI + "\", 0);\n");
                        out.append(indent + "    return result == null ? " + defaultValueFor(propertyTypeName) + " : result." + propertyTypeName + "Value();\n");
                }
                else
                {
                    out.append(indent + "    return (" + propertyClassName + ")this.basicGet(\"" + propertyURI + "\", 0);\n");
                }
                out.append(indent + "  }\n");
                out.append("\n");

                // Boolean properties also get an is-prefixed getter that calls the get-prefixed
                // one.
                if (isBooleanTypeProperty)
                {
                    out.append(indent + "  public " + propertyTypeName + " is" + propertyName + "()\n");
                    out.append(indent + "  {\n");
                    out.append(indent + "    return get" + propertyName + "();\n");
                    out.append(indent + "  }\n");
                    out.append("\n");
                }

                out.append(indent + "  public void set" + propertyName + "(" + propertyTypeName + " " + propertyVariableName + ")\n");
                out.append(indent + "  {\n");

                // With a null index name, only facet checks, plus any compositor-driven array
                // checks, apply to a single value.
                String validation = generateValidationCode(propertyVariableName, propertyTypeName, null, elementParticle, xsdElementDeclaration, indent);
                if (validation != null &&  !validation.equals("") )
                  out.append(validation);

                if (baseSingleOccurringElements.contains(elementParticle))
                {
                    out.append(indent + "    super.set" + propertyName + "(" + propertyVariableName + ");\n");
                }
                else if (baseMultipleOccurringElements.contains(elementParticle))
                {
                    out.append(indent + "    this.set" + propertyName + "(0, " + propertyVariableName + ");\n");
                }
                else if (!getBuiltInJavaTypeToJavaClassMap().containsKey(propertyTypeName)) // not a built-in type so far.
                {
                    out.append(indent + "    this.basicSet(\"" + propertyURI + "\", 0, " + propertyVariableName + ");\n");
                }
                else
                {
                  out.append(indent + "    this.basicSet(\"" + propertyURI + "\", 0, new " + propertyClassName + "(" + propertyVariableName + "));\n");

                }
                out.append(indent + "  }\n");
                out.append("\n");
            }
            else
            {
                // Renamed so the value parameter does not clash with the int index parameter of
                // the indexed accessors.
                if (propertyVariableName.equals("index"))
                  propertyVariableName = propertyVariableName + "Property";
                out.append(indent + "  public " + propertyTypeName + " get" + propertyName + "(int index)\n");
                out.append(indent + "  {\n");
              if (!getBuiltInJavaTypeToJavaClassMap().containsKey(propertyTypeName))  // not a built-in type
              {
                out.append(indent + "    return (" + propertyClassName + ")this.basicGet(\"" + propertyURI + "\", index);\n");
              } else // for built-in types:
              {
                out.append(indent + "    " + propertyClassName + " result = (" + propertyClassName + ")this.basicGet(\"" + propertyURI + "\", index);\n");
                out.append(indent + "    return result == null ? " + defaultValueFor(propertyTypeName) + " : result." + propertyTypeName + "Value();\n");
              }
                out.append(indent + "  }\n");
                out.append("\n");

                out.append(indent + "  public void set" + propertyName + "(int index, " + propertyTypeName + " " + propertyVariableName + ")\n");
                out.append(indent + "  {\n");

                 // Passing index makes generateValidationCode bounds-check the index against
                 // maxOccurs instead of checking an array length.
                 String validation = generateValidationCode(propertyVariableName, propertyTypeName, "index", elementParticle, xsdElementDeclaration,indent);
                 if(validation != null && !validation.equals(""))
                     out.append(validation);

              
              if (!getBuiltInJavaTypeToJavaClassMap().containsKey(propertyTypeName))  // not a built-in type
                  out.append(indent + "    this.basicSet(\"" + propertyURI + "\", index, " + propertyVariableName + ");\n");
              else
                  out.append(indent + "    this.basicSet(\"" + propertyURI + "\", index, new " + propertyClassName + " (" + propertyVariableName + "));\n");
                out.append(indent + "  }\n");
                out.append("\n");

                out.append(indent + "  public " + propertyTypeName + "[] get" + propertyName + "()\n");
                out.append(indent + "  {\n");
                out.append(indent + "    List result = this.basicGet(\"" + propertyURI + "\");\n");
                // byte[] needs its own branch because the general form would emit new
                // byte[][result.size()], which does not compile; the first array dimension must
                // carry the size.
                if (propertyTypeName.equals("byte[]"))
                {
                    out.append(indent + "    return (byte[][])basicToArray(result, new byte[result.size()][]);\n");
                }
                else
                {
                    out.append(indent + "    return (" + propertyTypeName + "[])basicToArray(result, new " + propertyTypeName + "[result.size()]);\n");
                }
                out.append(indent + "  }\n");
                out.append("\n");

                out.append(indent + "  public void set" + propertyName + "(" + propertyTypeName + "[] " + propertyVariableName + ")\n");
                out.append(indent + "  {\n");
                // The element type, not the array type, is passed, so facet checks run on each
                // element inside a generated loop.
                validation = generateValidationCode(propertyVariableName, propertyTypeName, null, elementParticle, xsdElementDeclaration,indent);
                if(validation != null && !validation.equals(""))
                      out.append(validation);
              
                out.append(indent + "    this.basicSet(\"" + propertyURI + "\", basicToList(" + propertyVariableName + "));\n");
                out.append(indent + "  }\n");
                out.append("\n");
            }
        }
    }

    out.append(indent + "}\n");
    out.append("\n");

    out.append("\n");

    // Inserting at constructorBodyIndex shifts everything after it by visitBuffer's length;
    // fullCtorIndex is adjusted for this below.
    out.insert(constructorBodyIndex, visitBuffer);

    // The full constructor is written for registered faults and also whenever the target base
    // class itself is the fault class.
    if (faultComponents.contains(new QName(xsdComplexTypeDefinition.getTargetNamespace(), className)) ||
            getTargetBaseClass().equals(WSIF_FAULT) ||
            getTargetBaseClass().equals(WSIF_FAULT_FQ) )
    {
        // add full ctor
        // only output the ctor if there is some content in the ctor
        if (propertyList.iterator().hasNext()) {
            StringBuffer sb = new StringBuffer();
            String propertyName;
            String propertyType;
            String propertyVar;
                  
            // Parameters are separated by a comma and newline, and continuation lines are indented
            // by six spaces. For properties Code of type String and Items of type Item[], this
            // gives (String code, Item[] items), and the body calls this() and then setCode (code)
            // and setItems (items).
            sb.append(indent+"  public " + className + "(");
            
            boolean first = true;
            
            for (Iterator iter = propertyList.iterator(); iter.hasNext();) {
                String[] element = (String[]) iter.next();
                propertyName = element[0];
                propertyType = element[1];
                propertyVar  = element[2];
 
                if (!first) {
                    sb.append(indent);
                    sb.append("      ");
                }

                sb.append(propertyType);
              sb.append(" ");
                sb.append(propertyVar);
                if (iter.hasNext()) {
                    sb.append(",\n");
                }
                first = false;
            }
            sb.append(")\n");
            
            sb.append(indent+"  {\n");
            sb.append(indent);
            sb.append("    this();\n");

            for (Iterator nameIter = propertyList.iterator(); nameIter.hasNext();) {
               String[] element = (String[]) nameIter.next();
               propertyName = element[0];
               propertyType = element[1];
               propertyVar  = element[2];
               sb.append(indent);
               sb.append("    set");
            sb.append(propertyName);
            sb.append(" (");
               sb.append(propertyVar);
               sb.append(");\n");
            }
                  
            sb.append(indent+"  }\n");
            sb.append("\n");
            String ctorString = sb.toString();
            fullCtorIndex += visitBuffer.length();
            out.insert(fullCtorIndex, ctorString);
        }
    }

    return className;
  }

    // Collect the namespaces of all the defined complexTypes
    public Collection
    computeNamespaces (Collection xsdConcreteComponents) {
      Collection result = new HashSet();

      for (Iterator iter = xsdConcreteComponents.iterator(); iter.hasNext(); ) {
        XSDConcreteComponent xsdConcreteComponent = (XSDConcreteComponent)iter.next();
        if (xsdConcreteComponent instanceof XSDComplexTypeDefinition) {
          result.add( ((XSDComplexTypeDefinition)xsdConcreteComponent).getTargetNamespace() );
        }
      }
      return result;
    }

    /**
     * Returns text for the setter body, or an empty string when no check applies. A non-null
     * indexName selects the indexed setter, where only the index is checked against maxOccurs. A
     * null indexName with a repeated particle selects the array setter, which gets a null guard,
     * length checks and a loop applying facet checks to each element.
     */
    protected String
    generateValidationCode(String propertyVariableName, String propertyTypeName, String indexName, XSDParticle particle, XSDElementDeclaration xsdElement, String indentArg) {
      StringBuffer outputBuffer = new StringBuffer();

      String parameterName = propertyVariableName;
      String valueName = propertyVariableName;
      String typeName = propertyTypeName; 
      boolean generateForLoop = false;
      boolean nullCheckAdded = false;
      boolean contentAdded = false;

      // Four spaces past the member indent places checks inside the setter braces; originalIndent
      // keeps that level for the closing brace of any null guard.
      String indent = indentArg + "    "; 
      String originalIndent = indent;

      // Part 1: handle minOccurs and maxOccurs
      if (particle != null) {

        int maxOccurs = particle.getMaxOccurs();
        int minOccurs = particle.getMinOccurs();

        // the max/minOccurs on the containing (compositor) tags need to override the particle.max/min occurs:
        boolean compositorMaxSet = false;
        boolean compositorMinSet = false;
        // When the element sits in a model group whose own particle sets maxOccurs or minOccurs,
        // that value replaces the element's. For example, a sequence with maxOccurs 5 around an
        // element with default occurrences gives maxOccurs 5.
        if (particle.eContainer() instanceof XSDModelGroup) {
          XSDParticle parentParticle = null;
          if (((XSDModelGroup)particle.eContainer()).eContainer() instanceof XSDParticle) {
            parentParticle = (XSDParticle)((XSDModelGroup)particle.eContainer()).eContainer();
            if (parentParticle.isSetMaxOccurs()) {
              compositorMaxSet = true;
              maxOccurs = parentParticle.getMaxOccurs();
            }
            if (parentParticle.isSetMinOccurs()) {
              compositorMinSet = true;
              minOccurs = parentParticle.getMinOccurs();
            }
          }
        }
        // Checks run only for an explicitly set maxOccurs other than 1; -1 is the unbounded value.
        if ((particle.isSetMaxOccurs() || compositorMaxSet) && maxOccurs != 1) { // if maxOccurs is other than 1, do the bounds validation
          if (indexName != null) { // indexed case, check the index against maxOccurs

            contentAdded = true;
            outputBuffer.append(indent);
            if (maxOccurs == -1) {
              outputBuffer.append("if (" + indexName + " < 0)\n");
            } else {
              // For maxOccurs 3 this emits if ((index < 0) || (index > 2)) and throws
              // ArrayIndexOutOfBoundsException with the index text.
              outputBuffer.append("if ((" + indexName + " < 0) || (" + indexName + " > " + Integer.toString(maxOccurs - 1) + "))\n");
            }
            outputBuffer.append(indent);
            outputBuffer.append("  throw new ArrayIndexOutOfBoundsException(Integer.toString(" + indexName + "));\n");

          } else {  // ok, its array case,  need to check if it is NULL

            // The array guard stays open until the end of the method, where nullCheckAdded closes
            // it at originalIndent.
            nullCheckAdded = true;
            outputBuffer.append(indent);
            outputBuffer.append("if (" + propertyVariableName + " != null) {\n");
            indent = new StringBuffer(indent).append("  ").toString(); // change the indent

            // array case, more flavors than singular case.
            if ((particle.isSetMinOccurs() || compositorMinSet) && (minOccurs != maxOccurs)) { // need to check minOccurs

              contentAdded = true;
              outputBuffer.append(indent);
              outputBuffer.append("if (" + propertyVariableName + ".length < " + Integer.toString(minOccurs) + ")\n");
              outputBuffer.append(indent);
              outputBuffer.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0122E\", \"" + propertyVariableName +  "\", \"" + Integer.toString(minOccurs) + "\"));\n");
            }

            if ((maxOccurs != 1) && (maxOccurs != -1)) { // need to check maxOccurs, for array case

              contentAdded = true;
              outputBuffer.append(indent);
              outputBuffer.append("if (" + propertyVariableName + ".length > " + Integer.toString(maxOccurs) + ")\n");
              outputBuffer.append(indent);
              outputBuffer.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0123E\", \"" + propertyVariableName +  "\", \"" + Integer.toString(maxOccurs) + "\"));\n");

            }

            // the element checks run in a loop over the array, so the parameter and value names refer to the element:
            parameterName = propertyVariableName + "[i]"; // "x[i]"
            valueName = propertyVariableName + "[\"+Integer.toString(i)+\"]";

            generateForLoop = true; 
            indent = indent + "  ";
          }
        }

      } // End of Part 1: check if there is xsd particle
      
      // Part 2: check for various Facets:
      // safety belt: 
      if (!(xsdElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition)) {

	// An open array guard with no check inside is dropped entirely, because the empty string is
	// returned before its brace would be written.
	if (!contentAdded)
          return "";
        if (nullCheckAdded) {
	  outputBuffer.append(originalIndent);
	  outputBuffer.append("}\n");
        }
        return outputBuffer.toString();
      }

      XSDSimpleTypeDefinition typeDefinition = (XSDSimpleTypeDefinition)xsdElement.getTypeDefinition();

      // check for facets
      XSDMaxLengthFacet maxLengthFacet = typeDefinition.getEffectiveMaxLengthFacet();
      XSDLengthFacet lengthFacet = typeDefinition.getEffectiveLengthFacet();
      XSDMinLengthFacet minLengthFacet = typeDefinition.getEffectiveMinLengthFacet();
      XSDMinFacet minFacet = typeDefinition.getEffectiveMinFacet();
      XSDMaxFacet maxFacet = typeDefinition.getEffectiveMaxFacet();

      boolean maxLengthFacetSet = maxLengthFacet != null;
      boolean lengthFacetSet = lengthFacet != null;
      boolean minLengthFacetSet = minLengthFacet != null;
      boolean maxFacetSet = maxFacet != null;
      boolean minFacetSet = minFacet != null;
      boolean bothFacetSet = maxFacetSet && minFacetSet;
      // An exact-length facet counts as a maximum, and the pair of length checks is two separate
      // if statements.
      boolean bothLengthFacetSet = (maxLengthFacetSet || lengthFacetSet) && minLengthFacetSet;

      StringBuffer sb = new StringBuffer();

      if (typeName.equals("String")) {

        if (maxLengthFacetSet || lengthFacetSet || minLengthFacetSet) {

            // An object-typed value is null-guarded before length checks; primitive branches below
            // never add a guard.
            if (!nullCheckAdded) {
              nullCheckAdded = true;
              outputBuffer.append(indent);
              outputBuffer.append("if (" + propertyVariableName + " != null) {\n");
              indent = indent + "  ";
            }

          String maxLengthString = null;
          String minLengthString = null;
          if (maxLengthFacetSet)
            maxLengthString = maxLengthFacet.getEffectiveValue().toString();
          else if (lengthFacetSet)
            maxLengthString = lengthFacet.getEffectiveValue().toString();
          if (minLengthFacetSet)
            minLengthString = minLengthFacet.getEffectiveValue().toString(); 

	  // The generated for loop has no braces, so when two if statements are emitted per element a
	  // block wraps them; otherwise only the first would run inside the loop.
	  if (generateForLoop && bothLengthFacetSet) {
	    sb.append(originalIndent);
	    sb.append("  {\n");
	  }
          sb.append(indent);
	  if (generateForLoop) 
            sb.append("if ((" + parameterName + " != null) && (");
	  else
            sb.append("if (");

          // For minLength 2 and maxLength 10 on a single value this emits if (x.length() < 2) and
          // if (x.length() > 10), each throwing IllegalArgumentException.
          if (minLengthFacetSet) {

            sb.append(parameterName + ".length() < " + minLengthString + ")");
	    if (generateForLoop)
              sb.append(")");
            sb.append("\n");
            sb.append(indent);
            sb.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0126E\", " + parameterName + ", \"" + minLengthString+ "\", \"" + valueName + "\"));\n");
          }

          // With only a maximum, the condition continues the if prefix already written; with both
          // bounds a fresh if prefix starts the second statement.
          if (maxLengthString != null) {
            if (bothLengthFacetSet) {
              sb.append(indent);
              if (generateForLoop)
                sb.append("if ((" + parameterName + " != null) && (");
              else
                sb.append("if (");
            }
            sb.append(parameterName + ".length() > " + maxLengthString + ")");
	    if (generateForLoop)
              sb.append(")");
            sb.append("\n");
            sb.append(indent);
            sb.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0124E\", " + parameterName + ", \"" + maxLengthString+ "\", \"" + valueName + "\"));\n");
          }
	  if (generateForLoop && bothLengthFacetSet) {
	    sb.append(originalIndent);
	    sb.append("  }\n");
          }
        } // end of maxLengthFacet != null || minLengthFacet != null
      } else if (typeName.equals("BigDecimal") || typeName.equals("BigInteger")) {

        if (minFacetSet || maxFacetSet) {
          if (!nullCheckAdded) {
            nullCheckAdded = true;
            outputBuffer.append(indent);
            outputBuffer.append("if (" + propertyVariableName + " != null) {\n");
            indent = indent + "  ";
          }

          sb.append(indent);
	  if (generateForLoop)
            sb.append("if ((" + parameterName + " != null) && (");
	  else
            sb.append("if (");

          // For min 0 and max 100 on a BigDecimal this emits if ((x.compareTo(new BigDecimal("0"))
          // == -1) || (x.compareTo(new BigDecimal("100")) == 1)); the facet value's text is passed
          // to the constructor.
          if (bothFacetSet)
            sb.append("(");
          if (minFacetSet) {
            sb.append(parameterName + ".compareTo(new " + typeName + "(\"" + minFacet.getEffectiveValue() + "\")) == -1)"); // -1 means x < y
          }
          if (bothFacetSet)
            sb.append(" || (");
          if (maxFacetSet) {
            sb.append(parameterName + ".compareTo(new " + typeName + "(\"" +maxFacet.getEffectiveValue() + "\")) == 1)"); //  1 means x > y:
          }
          if (bothFacetSet)
            sb.append(")");
          if (generateForLoop)
            sb.append(")");

          sb.append("\n");
          sb.append(indent);
          sb.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0125E\", " + parameterName + ".toString(), \"" + valueName + "\"));\n");
        } 
      } else if (typeName.equals("byte")) {

        // A bound equal to the type's own extreme can never fail, so it is dropped; the inherited
        // bounds of xsd:byte alone thus produce no check.
        minFacetSet = minFacetSet && (((Number)minFacet.getEffectiveValue()).byteValue() != Byte.MIN_VALUE);  // ignore the case if minFacet value is -128
        maxFacetSet = maxFacetSet && (((Number)maxFacet.getEffectiveValue()).byteValue() != Byte.MAX_VALUE); // ignore the case if maxFacet value is  127
        bothFacetSet = maxFacetSet && minFacetSet;

        if (minFacetSet || maxFacetSet) {
          sb.append(indent);
          sb.append("if (");

          if (bothFacetSet)
            sb.append("(");
          if (minFacetSet) {
            sb.append(parameterName + " < " + minFacet.getEffectiveValue() + ")");
          }
          if (bothFacetSet)
            sb.append(" || (");
          if (maxFacetSet)
            sb.append(parameterName + " > " + maxFacet.getEffectiveValue() + ")");
          if (bothFacetSet)
            sb.append(")");

          sb.append("\n");
          sb.append(indent);
          sb.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0125E\", Byte.toString(" + parameterName + "), \"" + valueName + "\"));\n");
        } 
      } else if (typeName.equals("short")) {
        // Same pruning as for byte, using the short extremes.
        minFacetSet = minFacetSet && (((Number)minFacet.getEffectiveValue()).shortValue() != Short.MIN_VALUE);  // ignore the case if minFacet value is MIN_VALUE
        maxFacetSet = maxFacetSet && (((Number)maxFacet.getEffectiveValue()).shortValue() != Short.MAX_VALUE); // ignore the case if maxFacet value is MAX_VALUE
        bothFacetSet = maxFacetSet && minFacetSet;
           if (minFacetSet || maxFacetSet)
           {
              sb.append(indent);
              sb.append("if (");

              if (bothFacetSet)
                 sb.append("(");
              if (minFacetSet)
              {
                 sb.append(parameterName + " < " + minFacet.getEffectiveValue() + ")");
              }
              if (bothFacetSet)
                 sb.append(" || (");
              if (maxFacetSet)
                 sb.append(parameterName + " > " + maxFacet.getEffectiveValue() + ")");
              if (bothFacetSet)
                 sb.append(")");

              sb.append("\n");
              sb.append(indent);
              sb.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0125E\", Short.toString(" + parameterName + "), \"" + valueName + "\"));\n");
           } 
          } else if (typeName.equals("int"))
        {
          // Same pruning as for byte, using the int extremes.
          minFacetSet = minFacetSet && (((Number)minFacet.getEffectiveValue()).intValue() != Integer.MIN_VALUE);  // ignore the case if minFacet value is MIN_VALUE
          maxFacetSet = maxFacetSet && (((Number)maxFacet.getEffectiveValue()).intValue() != Integer.MAX_VALUE); // ignore the case if maxFacet value is MAX_VALUE
          bothFacetSet = maxFacetSet && minFacetSet;
             if (minFacetSet || maxFacetSet)
             {
                sb.append(indent);
                sb.append("if (");

                if (bothFacetSet)
                   sb.append("(");
                if (minFacetSet)
                {
                   sb.append(parameterName + " < " + minFacet.getEffectiveValue() + ")");
                }
                if (bothFacetSet)
                   sb.append(" || (");
                if (maxFacetSet)
                   sb.append(parameterName + " > " + maxFacet.getEffectiveValue() + ")");
                if (bothFacetSet)
                   sb.append(")");

                sb.append("\n");
                sb.append(indent);
                sb.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0125E\", Integer.toString(" + parameterName + "), \"" + valueName + "\"));\n");
          } 
           } else if (typeName.equals("long"))
        {
          // Same pruning with long extremes; the L suffix added below lets bounds beyond the int
          // range compile as literals.
          minFacetSet = minFacetSet && (((Number)minFacet.getEffectiveValue()).longValue() != Long.MIN_VALUE);  // ignore the case if minFacet value is MIN_VALUE
          maxFacetSet = maxFacetSet && (((Number)maxFacet.getEffectiveValue()).longValue() != Long.MAX_VALUE); // ignore the case if maxFacet value is MAX_VALUE
          bothFacetSet = maxFacetSet && minFacetSet;
             if (minFacetSet || maxFacetSet)
             {
                sb.append(indent);
                sb.append("if (");

                if (bothFacetSet)
                   sb.append("(");
                if (minFacetSet)
                {
                   sb.append(parameterName + " < " + minFacet.getEffectiveValue() + "L)"); // put a 'L' to make it becomes a Long value:
                }
                if (bothFacetSet)
                   sb.append(" || (");
                if (maxFacetSet)
                   sb.append(parameterName + " > " + maxFacet.getEffectiveValue() + "L)"); // put a 'L'to make it becomes a Long value:
                if (bothFacetSet)
                   sb.append(")");

                sb.append("\n");
                sb.append(indent);
                sb.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0125E\", Long.toString(" + parameterName + "), \"" + valueName + "\"));\n");
          } 
           } else if (typeName.equals("float"))
        {
             // float bounds are not pruned against the type's extremes; each bound gets an F
             // suffix.
             if (minFacetSet || maxFacetSet)
             {
                sb.append(indent);
                sb.append("if (");

                if (bothFacetSet)
                   sb.append("(");
                if (minFacetSet)
                {
                   sb.append(parameterName + " < " + minFacet.getEffectiveValue() + "F)"); // put a 'F' to make it a Float Type
                }
                if (bothFacetSet)
                   sb.append(" || (");
                if (maxFacetSet)
                   sb.append(parameterName + " > " + maxFacet.getEffectiveValue() + "F)"); // put a'F' to make it a float type
                if (bothFacetSet)
                   sb.append(")");

                sb.append("\n");
                sb.append(indent);
                sb.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0125E\", Float.toString(" + parameterName + "), \"" + valueName + "\"));\n");
          } 
           } else if (typeName.equals("double"))
        {
             // double bounds are not pruned against the type's extremes; each bound gets a D
             // suffix.
             if (minFacetSet || maxFacetSet)
             {
                sb.append(indent);
                sb.append("if (");

                if (bothFacetSet)
                   sb.append("(");
                if (minFacetSet)
                {
                   sb.append(parameterName + " < " + minFacet.getEffectiveValue() + "D)"); // put a 'D' to make it a double type
                }
                if (bothFacetSet)
                   sb.append(" || (");
                if (maxFacetSet)
                   sb.append(parameterName + " > " + maxFacet.getEffectiveValue() + "D)"); // put a 'D' to make it a double type
                if (bothFacetSet)
                   sb.append(")");

                sb.append("\n");
                sb.append(indent);
                sb.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0125E\", Double.toString(" + parameterName + "), \"" + valueName + "\"));\n");
          } 
           } else if (typeName.equals("char"))
        {
          // char values are compared with the facet value text inserted unchanged, without
          // pruning.
          if (minFacetSet || maxFacetSet)
          {
             sb.append(indent);
             sb.append("if (");

             if (bothFacetSet)
                sb.append("(");
             if (minFacetSet)
             {
                sb.append(parameterName + " < " + minFacet.getEffectiveValue() + ")"); 
             }
             if (bothFacetSet)
                sb.append(" || (");
             if (maxFacetSet)
                sb.append(parameterName + " > " + maxFacet.getEffectiveValue() + ")"); 
             if (bothFacetSet)
                sb.append(")");

             sb.append("\n");
             sb.append(indent);
             sb.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0125E\", String.valueOf(" + parameterName + "), \"" + valueName + "\"));\n");
          } 
        } else if (typeName.equals("byte[]")) {

        // byte arrays follow the String length logic, but use the .length field instead of
        // length() and different message keys.
        if (maxLengthFacetSet || lengthFacetSet || minLengthFacetSet) {

          if (!nullCheckAdded) {
            nullCheckAdded = true;
            outputBuffer.append(indent);
            outputBuffer.append("if (" + propertyVariableName + " != null) {\n");
            indent = indent + "  ";
          } 
          String maxLengthString = null;
          String minLengthString = null;
          if (maxLengthFacetSet)
            maxLengthString = maxLengthFacet.getEffectiveValue().toString();
          else if (lengthFacetSet)
            maxLengthString = lengthFacet.getEffectiveValue().toString();
          if (minLengthFacetSet)
            minLengthString = minLengthFacet.getEffectiveValue().toString();

	  if (generateForLoop && bothLengthFacetSet) {
	    sb.append(originalIndent);
	    sb.append("  {\n");
          }
          sb.append(indent);
	  if (generateForLoop) 
            sb.append("if ((" + parameterName + " != null) && (");
	  else
            sb.append("if (");

          if (minLengthFacetSet) {
            sb.append(parameterName + ".length < " + minLengthString + ")");
	    if (generateForLoop)
              sb.append(")");
            sb.append("\n");
            sb.append(indent);
            sb.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0122E\", \"" + parameterName + "\", \"" + minLengthString+ "\"));\n");
          }
          if (maxLengthString != null) {
            if (bothLengthFacetSet) {
              sb.append(indent);
              if (generateForLoop)
                sb.append("if ((" + parameterName + " != null) && (");
              else
                sb.append("if (");
            }
            sb.append(parameterName + ".length > " + maxLengthString + ")");
	    if (generateForLoop)
              sb.append(")");
            sb.append("\n");
            sb.append(indent);
            sb.append("  throw new IllegalArgumentException(com.ibm.wsif.jca.log.JCAResource.get(\"IWAA0123E\", \"" + parameterName + "\", \"" + maxLengthString+ "\"));\n");
          }
	  // Closes the block opened before the two length checks, matching the String branch.
	  if (generateForLoop && bothLengthFacetSet) {
	    sb.append(originalIndent);
	    sb.append("  }\n");
          }
        }
        } else if (typeName.equals("boolean"))
        {
                // nothing to do here
        }
        // Facet checks are emitted only when some text was built; for arrays they are preceded by
        // an unbraced for loop over every element.
        String validation = sb.toString();
        if (validation != null && !validation.equals("")) {
          contentAdded = true;
          if (generateForLoop) {
            outputBuffer.append(originalIndent + "  ");
            outputBuffer.append("for (int i = 0; i < " + propertyVariableName + ".length; i++)\n");
          }
          outputBuffer.append(sb.toString());  
        }

      if (!contentAdded)
        return "";

      // Closes whichever null guard was opened, the array guard or a facet guard; both use
      // originalIndent.
      if (nullCheckAdded) {
	outputBuffer.append(originalIndent);
	outputBuffer.append("}\n");
      }

      return outputBuffer.toString();
    } // end of generateValidationCode


    /**
     * Maps the XML-SOAP Map, Hashtable and Vector types to their java.util types;
     * all other components use the inherited naming.
     */
    public String 
    fullyQualifiedClassNameFor(XSDNamedComponent xsdNamedComponent)
    {
      String qualifiedClassName = null;
      String uri = xsdNamedComponent.getURI();
      
      // For XML-SOAP collection types, use the java.util type mapping
      if ( "http://xml.apache.org/xml-soap#Map".equals(uri) ||
           "http://xml.apache.org/xml-soap#Hashtable".equals(uri) ||
           "http://xml.apache.org/xml-soap#Vector".equals(uri) )
      { 
        // The type map gives the declared interface type, java.util.Map or java.util.List, not the
        // Hashtable or Vector used to hold the value.
        qualifiedClassName = (String)getSchemaTypeToJavaTypeMap().get(uri);
      }

      if (qualifiedClassName == null) {
        qualifiedClassName = super.fullyQualifiedClassNameFor(xsdNamedComponent);
      }
      
      return qualifiedClassName;
    }

  public boolean isCheckTimeStampBeforeGenerating()
  {
    return checkTimeStampBeforeGenerating;
  }

  public void setCheckTimeStampBeforeGenerating(boolean checkTimeStampBeforeGenerating)
  {
    this.checkTimeStampBeforeGenerating = checkTimeStampBeforeGenerating;
  }

    //
    // Collect the element particles of the given particle into allOccurringElements.
    // Particles inside a repeating particle go into multipleOccurringElement; the others go into
    // singleOccurringElements, unless an element of the same name was already collected, in which
    // case the earlier one is treated as repeating and this particle is not listed again.
    //
    public void
    gatherParticleElementOccurrences(
                                  XSDParticle particle,
                                  boolean     isRepeated,
                                  List        allOccurringElements,
                                  Collection  singleOccurringElements,
                                  Collection  multipleOccurringElement)
    {
        if (particle != null)
        {
            // Repetition is inherited: once any enclosing particle has maxOccurs other than 1,
            // every element below it counts as multiple. For example, an element inside an
            // unbounded sequence is multiple even if its own maxOccurs is 1.
            boolean nestedIsRepeated = isRepeated || particle.getMaxOccurs() != 1;
            XSDTerm xsdTerm = particle.getTerm();
            if (xsdTerm instanceof XSDElementDeclaration)
            {
                XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration)xsdTerm;

                String name = xsdElementDeclaration.getName();
                
                boolean addToList = true;
                
                // A repeated particle is always listed, even if its name was seen before, so the
                // same name can appear twice in allOccurringElements.
                if (nestedIsRepeated)
                {
                    multipleOccurringElement.add(particle);
                }
                else if (!elementParticleIsInList(name, allOccurringElements))
                {
                    singleOccurringElements.add(particle);
                }
                else {
                   // if it is already in a list, it means it is not single
                   // so don't add it.  

                    removeFromSingleOccurringParticles(name, singleOccurringElements);
                    checkForMultipleOccurance(name, multipleOccurringElement, particle);
                    addToList = false;
                }

                if (addToList) {
                    allOccurringElements.add(particle);
                }
            }
            else
            if (xsdTerm instanceof XSDModelGroup)
            {
                XSDModelGroup xsdModelGroup = (XSDModelGroup)xsdTerm;
                for (Iterator particles = xsdModelGroup.getParticles().iterator(); particles.hasNext(); )
                {
                    XSDParticle childParticle = (XSDParticle)particles.next();
                    // Children inherit nestedIsRepeated, so the flag passes down through nested
                    // groups in document order.
                    gatherParticleElementOccurrences(childParticle, nestedIsRepeated, allOccurringElements, singleOccurringElements, multipleOccurringElement);
                }
            }
        }
    }
    
    /**
     * Matches by element name, so different particles for the same name count as one entry; the
     * first match wins.
     */
    private boolean elementParticleIsInList (String name, List list) {
       // compares the element names, List.indexOf() would compare the particles
       
       for (int i=0; i< list.size(); i++) {
          XSDParticle particle = (XSDParticle) list.get(i);
          XSDElementDeclaration xsd = (XSDElementDeclaration)particle.getTerm();
          if (xsd.getName().equals(name))
              return true;
       }
        
       return false;
    }
    
    private void removeFromSingleOccurringParticles(String name,
            Collection collection) {
        for (Iterator iter = collection.iterator(); iter.hasNext();) {
                
                XSDParticle particle = (XSDParticle)iter.next();
                XSDElementDeclaration xsd = (XSDElementDeclaration)particle.getTerm();
                if(xsd.getName().equals(name))
                {
                    // Removing through the collection invalidates the iterator, so the loop must
                    // stop right away; at most one particle per name is removed.
                    collection.remove(particle);
                    break;
                }
        }
        
    }
    
    /**
     * Adds xsdParticle to the multiples only if no particle of that name is already there, so each
     * name is recorded there at most once by this path.
     */
    private void checkForMultipleOccurance(String name, Collection collection,XSDParticle xsdParticle) {
        for (Iterator iter = collection.iterator(); iter.hasNext();) {
                
                XSDParticle particle = (XSDParticle)iter.next();
                XSDElementDeclaration xsd = (XSDElementDeclaration)particle.getTerm();
                if(xsd.getName().equals(name))
                {
                    return;
                }
        }
        collection.add(xsdParticle);
    }

    // Generates the accessors for a simple type value and returns the
    // "<propertyURI>", <implementation class>.class arguments for the registration call.
    protected String generateSimpleTypeDefinition(StringBuffer out, String indent, XSDNamedComponent xsdNamedComponent, XSDSimpleTypeDefinition xsdSimpleTypeDefinition)
    {
        // Serves two callers: with a null component it writes getValue and setValue for the simple
        // content of a complex type, and otherwise it writes accessors named after the component.
        String typeDefinitionTypeName =
            javaTypeNameForSimpleTypeDefinition(xsdSimpleTypeDefinition); //  java.lang.String or java.util.List, etc.
        if (getImports().contains(typeDefinitionTypeName) || typeDefinitionTypeName.startsWith("java.lang."))
          typeDefinitionTypeName =
            typeDefinitionTypeName.substring(typeDefinitionTypeName.lastIndexOf(".")+1); // String / List

        String typeDefinitionClassName =
            javaClassForJavaType(typeDefinitionTypeName);

        if (getImports().contains(typeDefinitionClassName) || typeDefinitionClassName.startsWith("java.lang."))
            typeDefinitionClassName =  typeDefinitionClassName.substring(typeDefinitionClassName.lastIndexOf(".")+1); //String

        String typeDefinitionBasedClassName = classNameFor("http://www.w3.org/2001/XMLSchema", typeDefinitionClassName);
        // A null component means the simple-content case: the property is named Value and its URI
        // comes from classNameFor for the schema namespace and the class name.
        boolean isTypeDefinitionBasedClassName = xsdNamedComponent == null;

        String propertyName = xsdNamedComponent == null ? "Value" : propertyNameFor(xsdNamedComponent); // e.g. getValue method
        String propertyURI = xsdNamedComponent == null ? typeDefinitionBasedClassName : propertyURIFor(xsdNamedComponent);
        String propertyVariableName = xsdNamedComponent == null ? variableNameFor("http://www.w3.org/2001/XMLSchema", typeDefinitionClassName + "Value") : variableNameFor(xsdNamedComponent);

        out.append(indent + "public " + typeDefinitionTypeName + " get" + propertyName + "()\n");
        out.append(indent + "{\n");

        // When the type equals its class, as with String, or remains fully qualified, the getter
        // casts; otherwise the type is primitive and is unboxed, with defaultValueFor used for
        // null.
        if (typeDefinitionTypeName.equals(typeDefinitionClassName) || typeDefinitionTypeName.indexOf(".") != -1)
        {
            out.append(indent + "  return (" + typeDefinitionClassName + ")this.basicGet(\"" + propertyURI + "\", 0);\n");
        }
        else
        {
            out.append(indent + "  " + typeDefinitionClassName + " result = (" + typeDefinitionClassName + ")this.basicGet(\"" + propertyURI + "\", 0);\n");
            out.append(indent + "  return result == null ? " + defaultValueFor(typeDefinitionTypeName) + " : result." + typeDefinitionTypeName + "Value();\n");
        }
        out.append(indent + "}\n");
        out.append("\n");

        // The boolean is-alias is written only for a named component, never for simple content.
        if (!isTypeDefinitionBasedClassName)
        {
            boolean isBooleanTypeProperty = typeDefinitionTypeName.equals("boolean") || typeDefinitionTypeName.equals("Boolean");
            if (isBooleanTypeProperty)
            {
                out.append(indent + "public " + typeDefinitionTypeName + " is" + propertyName + "()\n");
                out.append(indent + "{\n");
                out.append(indent + "  return get" + propertyName + "();\n");
                out.append(indent + "}\n");
                out.append("\n");
            }
        }
        //
        //   public void set <propName> (<javaclass> value_)
        // -----------------------------------------------
        //     this.basicSet("_:Value", 0, new String (xxxxValue))
        //
        out.append(indent + "public void set" + propertyName + "(" + typeDefinitionTypeName + " " + propertyVariableName + ")\n");
        out.append(indent + "{\n");
        if (!getBuiltInJavaTypeToJavaClassMap().containsKey(typeDefinitionTypeName))
            out.append(indent + "  this.basicSet(\"" + propertyURI + "\", 0, " + propertyVariableName + ");\n");
        else
            out.append(indent + "  this.basicSet(\"" + propertyURI + "\", 0, new " + typeDefinitionClassName + " (" + propertyVariableName + "));\n");
        out.append(indent + "}\n");
        out.append("\n");

        // Simple content also gets a second get and set pair named by classNameFor for the class
        // name followed by Value; they only delegate to getValue and setValue.
        if (isTypeDefinitionBasedClassName)
        {
            typeDefinitionBasedClassName = classNameFor("http://www.w3.org/2001/XMLSchema", typeDefinitionClassName + "Value");
            propertyName = typeDefinitionBasedClassName;

            out.append(indent + "public " + typeDefinitionTypeName + " get" + propertyName + "()\n");
            out.append(indent + "{\n");
            out.append(indent + "  return getValue();\n");
            out.append(indent + "}\n");
            out.append("\n");

            out.append(indent + "public void set" + propertyName + "(" + typeDefinitionTypeName + " " + propertyVariableName + ")\n");
            out.append(indent + "{\n");
            out.append(indent + "  setValue(" + propertyVariableName + ");\n");
            out.append(indent + "}\n");
            out.append("\n");
        }

        String typeDefinitionImplementationClass =
            javaClassNameForSimpleTypeDefinition(xsdSimpleTypeDefinition); // e.g. java.lang.String
        if (getImports().contains(typeDefinitionImplementationClass) || typeDefinitionImplementationClass.startsWith("java.lang."))
            typeDefinitionImplementationClass = typeDefinitionImplementationClass.substring(typeDefinitionImplementationClass.lastIndexOf(".")+1);

        // The result is the argument list for an addText or addElement call, for example a quoted
        // URI followed by String.class.
        return "\"" + propertyURI + "\", " + typeDefinitionImplementationClass + ".class";

    }
}
