/*
 * Supplies the COBOL-specific parts of the skeleton generation driven by
 * CreateLanguageDataBindingSkeleton: a CobolTypes2XSDCommand that turns the single COBOLElement
 * into a schema, the type-descriptor map that command yields, the stored generation style, and a
 * pre-pass over arrays that depend on a count field. getImportCommand has to run before
 * getXSDTypesTdBasePair, because the latter reads the command the former stores, and the base
 * createSkeleton calls them in that order. preProcessODO walks the root class and every referenced
 * class and reads the XML app-info annotations on their many-valued features.
 */
package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.ctc.cobol2xsd.typesimport.CobolTypes2XSDCommand;
import com.ibm.etools.ctc.plugin.types.ServiceTypesImportCommand;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IJavaProject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class CreateCOBOLDataBindingSkeleton extends CreateLanguageDataBindingSkeleton {
	private COBOLElement cobolTypes_ = null;
	private int vajGenerationStyle_ = 0;
	private CobolTypes2XSDCommand importCommand_ = null;

	public CreateCOBOLDataBindingSkeleton(IJavaProject project, String packageName, String className, COBOLElement cobolTypes, int vajGenerationStyle, IImportEnvironment environment) throws ImportException {
		super(project,packageName,className,environment);
		cobolTypes_ = cobolTypes;
		vajGenerationStyle_ = vajGenerationStyle;
	}
	
	/**
	 * Builds a new command on every call and keeps it in importCommand_, replacing any earlier
	 * one, so the descriptor map always comes from the latest command.
	 */
	protected ServiceTypesImportCommand getImportCommand() {
		importCommand_ = new CobolTypes2XSDCommand();
		return importCommand_;
	}
	
	/**
	 * Gives an empty list when no COBOL element was passed in, otherwise a one-element list.
	 */
	protected List getTypeList() {
		ArrayList typeList = new ArrayList();
		if (cobolTypes_ != null) typeList.add(cobolTypes_);
		return typeList;
	}
	
	/**
	 * Before getImportCommand has run there is no command, so an empty map is returned instead of
	 * null.
	 */
	protected Map getXSDTypesTdBasePair() {
		if (importCommand_ != null) {
			return importCommand_.getXSDTypesTdBasePair();
		}
		return new HashMap();
	}
	
	protected int getVAJGenerationStyle() {
		return vajGenerationStyle_;
	}
	
	/**
	 * Returns a map from a lower-cased Java field name to "maxOccurs:upperBound" for each field
	 * that some array depends on; classes reached through several references are visited once per
	 * reference.
	 */
	protected Map preProcessODO(EClass rootClass, List referenceList, Map EMFNamedElementToTDMap) throws ImportException {
		HashMap ODODependentMap = new HashMap();
		ArrayList classList = new ArrayList();
		classList.add(rootClass);
		Iterator refIter = referenceList.iterator();
		while (refIter.hasNext()) {
			EReference aRef = (EReference)refIter.next();
			classList.add(aRef.getEType());
		}
		
		Iterator iter = classList.iterator();
		while (iter.hasNext()) {
			EClass aClass = (EClass)iter.next();
			Iterator sfIterator = aClass.getEAllStructuralFeatures().iterator();
			while (sfIterator.hasNext()) {
				EStructuralFeature sf = (EStructuralFeature)sfIterator.next();
				// Only many-valued features can be arrays that depend on another field.
				if (sf.isMany()) {
					EAnnotation xsdAnnotations = sf.getEAnnotation("http://www.wsadie.com/appinfo");
					if (xsdAnnotations != null) {
						// Element is an XSD array or attribute with max/min occurs
						String appInfoString = (String)xsdAnnotations.getDetails().get("appinfo");
						// Features with the annotation but no app-info text, or whose fragment
						// parses to no nodes, are skipped.
						if (appInfoString == null) continue;
						
						ArrayList arrayList = new ArrayList();
						NodeList nodes = CodegenUtil.parseXMLFragment(appInfoString,environment_);
						if (nodes == null) continue;
						for (int i=0; i < nodes.getLength(); i++) {
							Node node = (Node)nodes.item(i);
							// Skip any text within the XML doc
							if (node instanceof Text) continue;	
			
							if (node instanceof Element) {
								Element element = (Element)node;
								String tagName = element.getTagName();
								if ("dependingOn".equals(tagName)) {
									String dependentField = CodegenUtil.getElementText(element);
									if (dependentField != null && !dependentField.equals("")) {
										// The dependent field is converted to a Java name and then
										// lower-cased, so it matches the key used by generated
										// code rather than the raw XML name.
										String renamedDependentField = NamingUtils.getJavaNameFromXMLName(dependentField);
										renamedDependentField = CodegenUtil.getLowercaseName(renamedDependentField);
										int maxOccurs = sf.getUpperBound();
										// Features without a type descriptor are skipped; the
										// first array descriptor must exist, since get(0) on an
										// empty list throws.
										InstanceTDBase tdBase = (InstanceTDBase)EMFNamedElementToTDMap.get(sf);
										if (tdBase != null) {
											EList arrayList2 = tdBase.getArrayDescr();
											ArrayTD arrayTD = (ArrayTD)arrayList2.get(0);
											String upperBound = arrayTD.getUpperBound();
											String value = (String)ODODependentMap.get(renamedDependentField);
											// Value is "maxOccurs:upperBound", keeping the smallest maxOccurs per dependent field
											if (value != null) {
												int index = value.indexOf(':');
												// When several arrays depend on the same field the
												// smallest maxOccurs wins but the upper bound comes
												// from the latest array, e.g. "10:a" followed by an
												// array with maxOccurs 5 and bound b gives "5:b".
												if (index != -1) {
													String currMaxStr = value.substring(0, index);
													int minimumOccurs = Math.min(maxOccurs, Integer.parseInt(currMaxStr));
													value = new StringBuffer(String.valueOf(Integer.toString(minimumOccurs))).append(":").append(upperBound).toString();
												} else {
													value = new StringBuffer(String.valueOf(Integer.toString(maxOccurs))).append(":").append(upperBound).toString();
												}
											} else value = new StringBuffer(String.valueOf(Integer.toString(maxOccurs))).append(":").append(upperBound).toString();
										
											ODODependentMap.put(renamedDependentField, value);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		return ODODependentMap;
	}	

	/**
	 * Passed to the generation adapter for each class so the templates can tell COBOL bindings
	 * apart.
	 */
	protected String getLanguageType() { 
		return "COBOL";
	}
}
