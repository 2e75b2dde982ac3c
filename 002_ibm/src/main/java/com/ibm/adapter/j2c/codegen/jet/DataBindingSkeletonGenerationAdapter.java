package com.ibm.adapter.j2c.codegen.jet;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.codegen.BeanAnnotationSerializer;
import com.ibm.adapter.j2c.codegen.TypeDescriptorSerializer;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;

/**
 * Supplies the package, class name, doclets and type helpers that the JET data binding templates
 * need for one compilation unit.
 */
public class DataBindingSkeletonGenerationAdapter {

	private EClass rootClass_ = null;
	private StringBuffer initialValueBuffer_ = new StringBuffer();
	private StringBuffer matchMethodBuffer_ = new StringBuffer();
	/**
	 * These size and offset values stay "0" because nothing in this class assigns them;
	 * getInitialRecordSize therefore always returns "0".
	 */
	private String initializeRecordSize_ = "0"; //$NON-NLS-1$
	private String contentSize_ = "0"; //$NON-NLS-1$
	private String recordBaseOffset_ = "0"; //$NON-NLS-1$
	private boolean generatingSubrecord_ = false;

	private Map ODODependentMap_ = null;
	private HashMap valFormulaMaxSizeMap_ = new HashMap();
	/**
	 * Static and shared across instances; filled by the first constructor call and never rebuilt
	 * afterwards.
	 */
	private static Map builtInJavaTypeToDefaultValueMap_ = null;

	private BeanAnnotationSerializer baSer_ = null;
	private TypeDescriptorSerializer tdSer_ = null;
	
	private Map EMFNamedElementToTDMap_ = null;
	private EReference classReference_ = null;
	private ICompilationUnit compilationUnit_ = null;
	private List childClasses_ = null;	
	private IImportEnvironment environment_ = null; 

	//set to true if any of the structural features are based on a type from java.math.*
	private boolean importJavaMath_ = false;	

	/**
	 * Construct a new DataBindingSkeletonGenerationAdapter- an adapter that helps facilitate a MessageObject Skeleton - i.e. a gen3 java generated
	 * from a gen3 (COBOL) copybook.
	 * @param compilationUnit
	 * @param rootClass
	 * @param classReference
	 * @param EMFNamedElementToTDMap
	 * @param ODODependentMap
	 * @param childClasses
	 * @param languageType
	 * @param environment
	 */
	public DataBindingSkeletonGenerationAdapter(
			ICompilationUnit compilationUnit,
			EClass rootClass, 
            EReference classReference,
            Map EMFNamedElementToTDMap, 
            Map ODODependentMap,
            List childClasses, 
            String languageType,
            IImportEnvironment environment) {
		compilationUnit_ = compilationUnit;
		rootClass_ = rootClass;	
		classReference_ = classReference; 
		baSer_ = new BeanAnnotationSerializer(environment);
		tdSer_ = new TypeDescriptorSerializer(languageType);
		EMFNamedElementToTDMap_ = EMFNamedElementToTDMap;
		ODODependentMap_ = ODODependentMap;
		childClasses_ = childClasses;
		environment_= environment;
		// The null check is not synchronized, so two threads constructing at once may each build
		// the map; both results hold the same entries.
		if (builtInJavaTypeToDefaultValueMap_ == null) {
			//the first time only
			HashMap defaultValueMap = new HashMap();
			int i = 0;
			// The array holds pairs, type then default: {"boolean","false"} gives the entry
			// boolean -> false. An odd array length would make i+1 overflow.
			while(i < defaultBuiltInJavaTypeToDefaultValueMap.length) {
				defaultValueMap.put(defaultBuiltInJavaTypeToDefaultValueMap[i], 
					defaultBuiltInJavaTypeToDefaultValueMap[i+1]);
				i+=2;
			}
			builtInJavaTypeToDefaultValueMap_ = defaultValueMap;
		}
		//iterate over the EStructural features looking for ones based on types in the 
		//java.math.* package-- stops as soon as one is found
		iterateOverFeaturesForImports(rootClass);		
	}
	
	private static String [] defaultBuiltInJavaTypeToDefaultValueMap = {
		"boolean", "false",
		"float", "0.0F",
		"double", "0.0D", 
		"long", "0",
		"int", "0",
		"short", "0",
		"byte", "0"
	};

	
	/**
	 * Iterates over the structural features of the given EClass and sets
	 * importJavaMath_ if a feature's data type is from java.math.*
	 * (or is BigDecimal/BigInteger).
	 * 
	 * @param rootClass
	 */
	private void iterateOverFeaturesForImports(EClass rootClass) {
		Iterator sfIterator = rootClass.getEAllStructuralFeatures().iterator();
		// The loop stops at the first feature that needs java.math, so the rest are not examined.
		while (sfIterator.hasNext() && !importJavaMath_) {
			EStructuralFeature sf = (EStructuralFeature)sfIterator.next();
			if (sf instanceof EAttribute || sf instanceof EReference) {
				String dataType = getDataTypeForFeature(sf); 
				// getDataTypeForFeature has already removed the java.math. prefix, so the
				// plain-name checks are the ones that match; the prefix check covers any other
				// type left qualified.
				if (dataType.startsWith("java.math.") || //$NON-NLS-1$
					"BigDecimal".equals(dataType) || //$NON-NLS-1$
					"BigInteger".equals(dataType)) { //$NON-NLS-1$
						importJavaMath_ = true;
						}
			} 
		}
		
	}

	
	/**
	 * Ultimately derive and return the package name 
	 * for this CompilationUnit whose JavaElement
	 * is an IPackageFragment
	 */	
	public String getPackageName() {
		String packageName = ""; //$NON-NLS-1$
		IJavaElement parent = compilationUnit_.getParent(); 		
		if (parent instanceof IPackageFragment) {
			packageName = ((IPackageFragment) parent).getElementName();			
		}
		return packageName;
	}

	/**
	 * Return the class name (excluding the dot java suffix)
	 * for the current compilationUnit
	 */	
	public String getClassName() {
		String className = compilationUnit_.getElementName();
		// Strips only the last ".java": "Foo.java" gives "Foo"; a name without it is returned
		// unchanged.
		int index = className.lastIndexOf(".java"); //$NON-NLS-1$
		if(index!=-1) {
			className = className.substring(0, index);
		}
		return className;
	}	

	
	/**
	 * return the type descriptor doclets for a given EClass/EClassifier
	 * @return String[]
	 */
	public String[] getTypeLevelDoclets() {
		ENamedElement namedElem = null;
		// A class with no OCCURS reference takes its type descriptor from the EClass; otherwise
		// from the EReference.
		if (classReference_ == null) {
			namedElem = rootClass_; //if the class compilationUnit has no class reference (i.e. no Occurs)
		}
		else {
			namedElem = classReference_; //maps to an EReference for the OccursVariable/OccursConstant case
		}
		//the type-level doclets apply to the class-- however, the class-level doclets 
		//on the data binding may contain this same data
		String [] tdDoclets = new String[0];
		// The cast to AggregateInstanceTD assumes that class-level entries are always aggregate
		// descriptors.
		InstanceTDBase tdObject = (InstanceTDBase)EMFNamedElementToTDMap_.get(namedElem);
		if(tdObject!= null) {
			tdDoclets = tdSer_.convertToDoclets(
					(AggregateInstanceTD)tdObject, " * @type-descriptor.",  //$NON-NLS-1$
					"aggregate-instance-td"); //$NON-NLS-1$
		}
		// Each child class becomes a single doclet line, for example ` *
		// @type-descriptor.child-class class-name="Foo"` followed by a newline.
		String [] childClassDoclets = new String [childClasses_.size()];
		for(int i= 0; i< childClassDoclets.length; i++) {
			String className = (String)childClasses_.get(i);
			StringBuffer sb = new StringBuffer();
			sb.append(" * @type-descriptor."); //$NON-NLS-1$
			sb.append("child-class"); //$NON-NLS-1$
			sb.append(" "); //$NON-NLS-1$
			sb.append("class-name"); //$NON-NLS-1$
			sb.append("=\""); //$NON-NLS-1$
			sb.append(className);
			sb.append("\"\n"); //newline //$NON-NLS-1$
			String doclet = sb.toString();
			childClassDoclets[i] = doclet;
		}
		// Type-descriptor doclets come first, then child-class doclets; templates print them in
		// this order.
		String [] doclets = new String [tdDoclets.length + childClassDoclets.length];
		System.arraycopy(tdDoclets, 0, doclets, 0, tdDoclets.length);
		if (childClassDoclets.length != 0) {
			System.arraycopy(childClassDoclets, 0, doclets, tdDoclets.length, childClassDoclets.length);						
		}		
		return doclets;		
	}
	
	/**
	 * @return the implementation of the getSize Method (excepting the signature) of the DataBinding
	 */

	public String getGetSizeMethodBody() {
		return  "return (0);" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * 
	 * @return the static size for this data structure  (is 0 for programatically  
	 * built data bindings)
	 */
	public String getInitialRecordSize() {
		String size = initializeRecordSize_;
		return size;
	}
	
	
	/**
	 * 
	 * @return the Initial Value method body for an eclass
	 */
	public String getInitialValueBody() {
		return initialValueBuffer_.toString();
	}
	
	
	/**
	 * 
	 * @return the RecordMatches method body for an eclass
	 */
	public String getMatchMethodBody() {
		return matchMethodBuffer_.toString();
		
	}
	
	/**
	 * Gets the rootClass
	 * @return Returns a EClass
	 */
	public EClass getRootClass() {
		return rootClass_;
	}
	/**
	 * Sets the rootClass
	 * @param rootClass The rootClass to set
	 */
	public void setRootClass(EClass rootClass) {
		this.rootClass_ = rootClass;
	}

	/**
	 * @param sf
	 * @return the type descriptor doclet for an eStructuralFeature (EAttribute or EReference)
	 */
	public String[] getDocletsForFeature(EStructuralFeature sf) throws ImportException{
		String[] baDoclets = baSer_.convertToDoclets(sf);
		String [] tdDoclets = new String[0];
		InstanceTDBase tdObject = (InstanceTDBase)EMFNamedElementToTDMap_.get(sf);
		if(tdObject!= null) {
			if (tdObject instanceof SimpleInstanceTD) {
				tdDoclets = tdSer_.convertToDoclets((SimpleInstanceTD)tdObject); 
			}
			else {
		    //if it is an AggregateInstanceTD - the TD doclets are generated slightly differently
				tdDoclets = tdSer_.convertToDoclets(
				(AggregateInstanceTD)tdObject, 
				"\t * @type-descriptor.",  //$NON-NLS-1$
		        "aggregate-instance-td-method"); //$NON-NLS-1$
			}

		}
		// Bean annotation doclets come before type-descriptor doclets.
		String[] doclets = new String[baDoclets.length + tdDoclets.length];
		System.arraycopy(baDoclets, 0, doclets, 0, baDoclets.length);
		System.arraycopy(tdDoclets, 0, doclets, baDoclets.length, tdDoclets.length);
		return doclets;
	}
	
	/**
	 * @param dataType
	 * @return the default value for a built-in java type, or "null" for any other type
	 *
	 */
	
	public String getGetterBodyForDataType(String dataType) {
	   //strip off the package prefix for an easy lookup
	int index= dataType.lastIndexOf('.');
	if (index!= -1) {
		dataType = dataType.substring(index+1);;
	}
	String body = (String)builtInJavaTypeToDefaultValueMap_.get(dataType);
	if (body == null) {
		return "null";
	}
		return body;
	}
	

	/**
	 * A feature with more than one occurrence (OCCURS) is generated as an array.
	 */
	public boolean isArray(EStructuralFeature sf) {
		return sf.isMany();
	}

	public String getDataTypeForFeature(EStructuralFeature sf){
		String dataType = ""; //$NON-NLS-1$
		EClassifier cf = sf.getEType();
		if (cf instanceof EDataType) {
			EDataType dt = (EDataType)cf;
			// For EDataTypes this is the fully qualified instance class name, for example
			// "java.math.BigDecimal"; for EClasses only the simple name is used.
			dataType = dt.getInstanceClassName();
		} else if (cf instanceof EClass) {
			//is an EClass
			EClass cls = (EClass) cf;
			dataType = cls.getName();
		} 
	    //TODO: address the output java pkgStructure instead of manually stripping off the package
		if (dataType.startsWith("java.lang.") || dataType.startsWith("java.math.")) { //$NON-NLS-1$ //$NON-NLS-2$
			dataType = dataType.substring(dataType.lastIndexOf('.') + 1);
		}
		return dataType;
	}

	/**
	 * @return the doclet to add to the initialize method for the import ODO statements
	 */
	public String[] getInitializeMethodDoclets(){
		return baSer_.convertODODependentMapToDoclets(ODODependentMap_);
	}
	
	/**
	 * @param sf
	 * @return the list of EAttributes considered level-88s or an empty list
	 */
	public List getLevel88sForFeature(EStructuralFeature sf) {
		return baSer_.getLevel88sForFeature(sf); 
	}

	public String getLevel88DataType(String dataType) {
		String nonQualifieddataType = dataType;
		if (dataType.startsWith("java.lang.")) { //$NON-NLS-1$
			nonQualifieddataType = dataType.substring(dataType.lastIndexOf('.') + 1);
		} else if (dataType.startsWith("java.math.")){ //$NON-NLS-1$
			nonQualifieddataType = dataType.substring(dataType.lastIndexOf('.') + 1);
		}

		// Primitives, String, BigDecimal and BigInteger keep their own type; every other type,
		// qualified or not, is shown as String.
		if (builtInJavaTypeToDefaultValueMap_.get(nonQualifieddataType)!= null ||
				"String".equals(nonQualifieddataType) || //$NON-NLS-1$
				"BigDecimal".equals(nonQualifieddataType) || //$NON-NLS-1$
				"BigInteger".equals(nonQualifieddataType)) { //$NON-NLS-1$
			return nonQualifieddataType;
		}
		else {
			//all other types are displayObjects
			return "String"; //$NON-NLS-1$
		}
	}
	
	/**
	 * @return true if one of the features of the rootClass_ EClass is one of either:
	 * 1) java.math.* package
	 * 2) BigDecimal
	 * 3) BigInteger
	 * 
	 * This affects whether the java.math package is imported by the DataBinding
	 *
	 */
	public boolean importJavaMath() {
		return importJavaMath_;
	}
}
