package com.ibm.adapter.j2c.codegen;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.etools.marshall.codegen.common.Level88;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Turns EMF feature annotations into type-descriptor doclet lines for generated beans, and
 * collects level88 names per feature as it goes.
 */
public class BeanAnnotationSerializer {
	
	public static final String BEAN_ANNOTATIONS_TAG_SET_NAME = "type-descriptor";
	public static final String START_TYPE_DOCLET_TAG = " * @"+BEAN_ANNOTATIONS_TAG_SET_NAME+".";
	public static final String START_METHOD_DOCLET_TAG = "\t * @"+BEAN_ANNOTATIONS_TAG_SET_NAME+".";
	
	public static final String DEPENDING_ON_TAG_NAME = "depending-on";
	public static final String DEPENDING_ON_ATTR_DEPENDENT_FIELD = "dependentField";

	public static final String DEPENDING_ON_CONTROL_TAG_NAME = "depending-on-control";
	public static final String DEPENDING_ON_CONTROL_ATTR_FIELD_NAME = "fieldName";
	public static final String DEPENDING_ON_CONTROL_ATTR_MAX_OCCURANCES = "maxOccurances";
	public static final String DEPENDING_ON_CONTROL_ATTR_VAL_FORMULA = "valFormula";

	public static final String INITIAL_VALUE_TAG_NAME = "initial-value";
	public static final String INITIAL_VALUE_ATTR_KIND = "kind";
	public static final String INITIAL_VALUE_ATTR_VALUE = "value";

	public static final String LEVEL88_TAG_NAME = "level88";
	public static final String LEVEL88_ATTR_NAME = "name";
	public static final String LEVEL88_ATTR_VALUE = "value";

	public static final String MESSAGE_BUFFER_TAG_NAME = "message-buffer";

	public static final String MULTIPLE_OUTPUT_TAG_NAME = "multiple-output";
	public static final String MULTIPLE_OUTPUT_ATTR_CLASS_NAME = "class-name";

	public static final String RECOGNITION_DESC_TAG_NAME = "recognition-desc";
	public static final String RECOGNITION_DESC_ATTR_PATTERN = "pattern";
	
	public static final String RESTRICTION_TAG_NAME = "restriction";
	public static final String RESTRICTION_ATTR_LOWER_BOUND = "lowerBound";
	public static final String RESTRICTION_ATTR_UPPER_BOUND = "upperBound";
	public static final String RESTRICTION_ATTR_MAX_LENGTH = "maxLength";
	
	public static final String CHILD_CLASS_TAG_NAME = "child-class";

	public static final String CHILD_CLASS_ATTR_CLASS_NAME = "class-name";
    
    // level 88 names collected per structural feature
    private Map level88Map_ = null;
    private IImportEnvironment environment_;
    
    private BeanAnnotationSerializer() {
        // Created here so level88Map_ is never null for any instance.
        level88Map_ = new HashMap();
    }

    public BeanAnnotationSerializer(IImportEnvironment environment) {
        this();
        environment_ = environment;
    }
    
    /**
     * @param sf -- feature to convert annotations to doclets for.
     * @return an array of completed WRW doclets based on the extended meta data
     * and the appinfo annotations of the feature.
     */
    public String[] convertToDoclets(EStructuralFeature sf) throws ImportException {
        String[] doclets;
        ArrayList list = new ArrayList();
        
        // Extended metadata doclets are added before appinfo doclets, so a restriction line always
        // comes first in the result.
        EAnnotation extMetaData = sf.getEAnnotation(ExtendedMetaData.ANNOTATION_URI);
        
        if (extMetaData != null) {
            doclets = convertSchemaMetaDataToDoclets(sf);
            for (int i = 0; i < doclets.length; i++) {
                list.add(doclets[i]);
            }
        }
        
        EAnnotation eAppInfoAnnotation = sf
            .getEAnnotation("http://www.wsadie.com/appinfo");
        
        if (eAppInfoAnnotation != null) {
            doclets = convertSchemaAnnotationsToDoclets(sf);
            for (int i = 0; i < doclets.length; i++) {
                list.add(doclets[i]);
            }
        }
        
        // Returns an empty array, never null, when the feature has neither annotation.
        return (String[]) list.toArray(new String[list.size()]);
    }

     /**
      * @param sf
      * @return a String array that contains doclets generated from executing this method on the given feature.
    */
    private String[] convertSchemaMetaDataToDoclets(EStructuralFeature sf) {
        EClassifier cf = sf.getEType();
        // Restriction facets only apply to simple types; a feature typed by a class gets no
        // doclet.
        if (!(cf instanceof EDataType)) {
            // only in the case of simple types (or enumerations in XSD) do these restrictions apply
            return new String[0];
        }
        
        // has extended meta-data
        EDataType dataType = (EDataType) cf;
        
        // the max length facet takes precedence over the length facet
        int lengthFacet = ExtendedMetaData.INSTANCE.getLengthFacet(dataType);
        int maxLengthFacet = ExtendedMetaData.INSTANCE.getMaxLengthFacet(dataType);
        int effectiveLengthFacet = -1;
        
        // Facets report -1 when absent. With maxLength 20 and length 10 the doclet gets
        // maxLength="20"; with only length 10 it gets maxLength="10".
        if (maxLengthFacet != -1) {
            effectiveLengthFacet = maxLengthFacet;
        } else 
            effectiveLengthFacet = lengthFacet;
        
        String minInclusiveFacet = ExtendedMetaData.INSTANCE.getMinInclusiveFacet(dataType);
        String maxInclusiveFacet = ExtendedMetaData.INSTANCE.getMaxInclusiveFacet(dataType);
        
        // No facet at all means no doclet, rather than a bare restriction tag.
        if ((effectiveLengthFacet == -1) && (minInclusiveFacet == null) && (maxInclusiveFacet == null)) {
            return new String[0];
        }
        
        StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
        sb.append(RESTRICTION_TAG_NAME);
        
        // Example output: "\t * @type-descriptor.restriction maxLength="10" lowerBound="0"
        // upperBound="99"" followed by a newline.
        if (effectiveLengthFacet != -1) {
            sb.append(" ").append(RESTRICTION_ATTR_MAX_LENGTH)
                .append("=\"")
                .append(Integer.toString(effectiveLengthFacet))
                .append("\"");
        }
        
        if (minInclusiveFacet != null) {
            sb.append(" ").append(RESTRICTION_ATTR_LOWER_BOUND)
                .append("=\"")
                .append(minInclusiveFacet)
                .append("\"");
        }
        
        if (maxInclusiveFacet != null) {
            sb.append(" ").append(RESTRICTION_ATTR_UPPER_BOUND)
                .append("=\"")
                .append(maxInclusiveFacet)
                .append("\"");
        }
        
        sb.append("\n");
        return new String[]{sb.toString()};
    }
    
    /**
     * @param sf --feature that may have schema annotations that should be converted to WRW doclets.
     * @return a String array is empty if no doclets were generated from the XSD Schema-based annotations of the parameter 
     * EStructuralFeature.
    */
    private String[] convertSchemaAnnotationsToDoclets(EStructuralFeature sf) throws ImportException {
        
        EAnnotation eAnnotations = sf
            .getEAnnotation("http://www.wsadie.com/appinfo");
        if (eAnnotations == null)
            return new String[0];
        
        String appInfoString = (String) eAnnotations.getDetails().get("appinfo");
        if (appInfoString == null) {
            return new String[0];
        }
        
        ArrayList list = new ArrayList();
        
        // The appinfo detail is a fragment with several sibling elements, each giving at most one
        // doclet.
        NodeList nodes = CodegenUtil.parseXMLFragment(appInfoString, environment_);
        if (nodes == null) {
            return new String[0];
        }
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // Whitespace between elements comes back as Text nodes and is skipped.
            if (node instanceof Text) {
                continue;
            }
            
            if (node instanceof Element) {
                Element element = (Element) node;
                String tagName = element.getTagName();
                // Unknown element names are ignored. The handlers can return "", which is still
                // added to the list, so the array can hold empty entries.
                if ("initialValue".equals(tagName)) {
                    
                    list.add(handleInitialValueElement(element));
                    
                } else if ("messageBuffer".equals(tagName)) {
                    
                    list.add(handleMessageBufferElement(element));
                    
                } else if ("multipleOutput".equals(tagName)) {
                    
                    list.add(handleMultipleOutputElement(element));
                    
                } else if ("dependingOn".equals(tagName)) {
                    
                    list.add(handleODOElement(element));
                    
                } else if ("recognitionDesc".equals(tagName)) {
                    
                    list.add(handleRecognitionDescElement(element));
                    
                } else if ("level88".equals(tagName)) {
                    
                    list.add(handleLevel88Element(element, sf));
                }
            }
        }
        
        return (String[]) list.toArray(new String[list.size()]);
    }
        
    /**
     * Creates a value and a name attribute inside an @type-descriptor.level88 doclet for a corresponding field in a COBOL XSD Schema
     * with a name attribute and the value constraint in an 88 Field.
     * 
     * Note: The same structural field may have many Level88 children elements. The names of the level88s are kept
     * in an internal map, in a list keyed by the structural feature.
     * 
     * Example: @type-descriptor.level88 name="FieldName" value="Y"
     * @param element
     * @param sf
     * @return a String that represents the level 88 doclet.  Note: if an empty string is returned then a valid value 
     * attribute was not found.
     */
    private String handleLevel88Element(Element element, EStructuralFeature sf) {
        Level88 level88 = CodegenUtil.getLevel88Text(element);
        String level88Text = level88.level88Value;
        String name = level88.level88Name;
        
        // A level88 without a value produces no doclet and is not recorded in level88Map_.
        if (level88Text != null && !level88Text.equals("")) {
            
            StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
            sb.append(LEVEL88_TAG_NAME);
            sb.append(" ").append(LEVEL88_ATTR_NAME).append("=\"").append(name).append("\"");
            sb.append(" ").append(LEVEL88_ATTR_VALUE).append("=\"").append(level88Text).append(
                "\"");
            sb.append("\n");
            
            // One feature can carry several level88 elements, so names build up in one list per
            // feature, in document order, across calls.
            List level88List = (List) level88Map_.get(sf);
            if (level88List == null) {
                level88List = new ArrayList();
                level88Map_.put(sf, level88List);
            }
            level88List.add(name);
            return sb.toString();
        } else {
            return "";
        }
    }
    
    /**
     * Create a tag definition doclet for @type-descriptor.recognition-desc doclet with a pattern attribute.
     * 
     * @param element
     * @return a String that represents the recognition description doclet.  Note: if an empty string is returned then a valid 
     * pattern attribute was not found.
     */
    private String handleRecognitionDescElement(Element element) {
        // getAttribute gives an empty string for a missing attribute, so the empty check is what
        // skips a missing pattern.
        String pattern = element.getAttribute("pattern");
        if (pattern != null && !pattern.equals("")) {
        	
            StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
            sb.append(RECOGNITION_DESC_TAG_NAME);
            sb.append(" ").append(RECOGNITION_DESC_ATTR_PATTERN).append("=\"").append(pattern)
                .append("\"");
            sb.append("\n");
            return sb.toString();
        } else {
            return "";
        }
    }
    
    /**
     * Create a tag definition doclet for @type-descriptor.depending-on with a dependentField attribute.
     * 
     * @param element
     * @return a String that represents the depending-on doclet.  Note: if an empty string is returned then a valid 
     * dependentField was not found.
     */
    private String handleODOElement(Element element) {
        // The dependent field name is the element's text content, not an attribute.
        String dependentField = CodegenUtil.getElementText(element);
        if (dependentField != null && !dependentField.equals("")) {
            StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
            sb.append(DEPENDING_ON_TAG_NAME);
            sb.append(" ").append(DEPENDING_ON_ATTR_DEPENDENT_FIELD).append("=\"").append(dependentField).append("\"");
            sb.append("\n");
            return sb.toString();
        } else {
            return "";
        }
    }
    
    /**
     * Create a tag definition doclet for @type-descriptor.multiple-output with no attributes.
     * 
     * @param element
     * @return a String that represents the multiple output doclet.
     */
    private String handleMultipleOutputElement(Element element) {
            StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
            sb.append(MULTIPLE_OUTPUT_TAG_NAME);
            sb.append("\n");
            return sb.toString();
    }
    
    /**
     * Creates an simple tag with no attributes.
     * 
     * @param element
     * @return a String containing a doclet with the simple tag, <code>START_METHOD_DOCLET_TAG + MESSAGE_BUFFER_TAG_NAME</code>
     */
    private String handleMessageBufferElement(Element element) {
        StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
        sb.append(MESSAGE_BUFFER_TAG_NAME);
        sb.append("\n");
        return sb.toString();
    }

    private String handleInitialValueElement(Element element) {
        String kind = element.getAttribute("kind");
        String value = element.getAttribute("value");
        
        // Without a kind no doclet is written, even if a value is present; the value is optional.
        if (kind != null && !kind.equals("")) {
            StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
            sb.append(INITIAL_VALUE_TAG_NAME);
            sb.append(" ").append(INITIAL_VALUE_ATTR_KIND).append("=\"").append(kind)
                .append("\"");
            if (value != null && !value.equals("")) {
                sb.append(" ").append(INITIAL_VALUE_ATTR_VALUE).append("=\"").append(
                    value).append("\"");
            }
            sb.append("\n");
            return sb.toString();
        } else {
            return "";
        }
    }
    
    /**
     * Each entry maps a control field name to "maxOccurs:valFormula"; entries without a colon are
     * skipped.
     */
    public String[] convertODODependentMapToDoclets(Map ODODependentMap) {
        List aList = new ArrayList();
        Set entrySet = ODODependentMap.entrySet();
        Iterator iter = entrySet.iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String ctrlField = (String) entry.getKey();
            String value = (String) entry.getValue();
            // value has the form "maxOccurs:valFormula"
            int index = value.indexOf(':');
            if (index == -1) {
                continue;
            }
            // Split at the first colon only, so "5:a:b" gives maxOccurs "5" and valFormula "a:b".
            String maxOccurs = value.substring(0, index);
            String valFormula = value.substring(index + 1);
            
            StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
            sb.append(DEPENDING_ON_CONTROL_TAG_NAME);
            sb.append(" ").append(DEPENDING_ON_CONTROL_ATTR_FIELD_NAME)
            	.append("=\"").append(ctrlField).append("\"");
            sb.append(" ").append(DEPENDING_ON_CONTROL_ATTR_MAX_OCCURANCES)
            	.append("=\"").append(maxOccurs).append("\"");
            sb.append(" ").append(DEPENDING_ON_CONTROL_ATTR_VAL_FORMULA)
            	.append("=\"").append(valFormula).append("\"");
            sb.append("\n");
            aList.add(sb.toString());
        }
        return (String[])aList.toArray(new String[aList.size()]);
    }

 
    /**
     * Returns null for a feature that had no level88 with a value, not an empty list.
     */
    public List getLevel88sForFeature(EStructuralFeature sf) {
        return (List) level88Map_.get(sf);
    }
}
