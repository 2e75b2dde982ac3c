package com.ibm.adapter.j2c.codegen;

import com.ibm.adapter.util.MethodGeneratorBean;
import com.ibm.adapter.util.ParamType;
import com.ibm.adapter.util.TypeGeneratorBean;
import com.ibm.etools.marshall.codegen.CodeGenUtils;
import com.ibm.etools.marshall.codegen.MarshallPlugin;
import com.ibm.etools.marshall.codegen.common.BaseGenerationAdapter;
import com.ibm.etools.marshall.codegen.common.Level88;
import com.ibm.etools.marshall.codegen.common.PropertyInfo;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.ws.rd.annotations.core.MethodTagData;
import com.ibm.ws.rd.annotations.core.TagData;
import com.ibm.ws.rd.annotations.core.TagProcessingException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * The generation adapter for databinding classes.  This class extends
 * BaseGenerationAdapter to provide the common functionality of the base
 * adapter and add J2C specific functionality.
 *
 */
public class DataBindingImplementationGenerationAdapter extends BaseGenerationAdapter {

	// The type-level tag data of this databinding type.
	private List typeTagDataList_ = null;

	// The map mapping property names to their respective getter, setter, and
	// initialize TagData's.
	private Map propertyToDataMap_ = null;

	// The TypeDescriptorDeserializer, that abstracts the javadoc tag data
	// to type descriptors (TD's).
	private TypeDescriptorDeserializer tdDeSer_ = null;

	// The TypeDeclaration for this databinding type.
	private TypeDeclaration typeDecl_ = null;

	// The methods defined in the typeDecl_ type declaration.
	private MethodDeclaration[] methods_ = null;

	// The resources (iFiles) that have been modified.
	List modifiedResources_ = new ArrayList();

	/**
	 * The constructor that initializes the instance.
	 *
	 * @param cu The compilation unit.
	 * @param typeDecl The type declaration.
	 * @param typeTagDataList The type tag data.
	 * @param propertyToTagDataMap The map of property name keys to javadoc tag
	 * data values.
	 */
	public DataBindingImplementationGenerationAdapter(
		ICompilationUnit cu, TypeDeclaration typeDecl, 
		List typeTagDataList, Map propertyToTagDataMap) throws TagProcessingException {
		this.compilationUnit_ = cu;
		this.typeTagDataList_ = typeTagDataList;  
		this.typeDecl_ = typeDecl;
		
		this.tdDeSer_ = new TypeDescriptorDeserializer(typeTagDataList);
		if (tdDeSer_.getAggregateTD() != null)
			recordBaseOffset_ = tdDeSer_.getAggregateTD().getOffset();
		
		this.methods_ = typeDecl_.getMethods();
		initPropertyToDataMap(propertyToTagDataMap);
		initialize();
		propagatePlatformInfoToChildren();
		generateTypeDependentCode();
	}

	/**
	 * Gets the aggregate TD and initializes the record size, content size
	 * and other instance variables from it.
	 */
	private void initialize() {
		AggregateInstanceTD aggrTD = tdDeSer_.getAggregateTD();
		if (aggrTD != null) {
			EList arrayDescr = aggrTD.getArrayDescr();
			if (arrayDescr != null && !arrayDescr.isEmpty()) {
				ArrayTD array = (ArrayTD) arrayDescr.get(0);
				initializeRecordSize_ = array.getStride();
				generatingSubrecord_ = true;
			} else {
				initializeRecordSize_ = aggrTD.getSize();
			}
			contentSize_ = initializeRecordSize_;
			if (!generatingSubrecord_) {
				contentSize_ = aggrTD.getContentSize();
				if (CodeGenUtils.isFormula(contentSize_))
					populateValFormulaMaxSizeMap();
			}
		} else {
			boolean multOutput = tdDeSer_.isMultiOutput();
			boolean messageBuffer = tdDeSer_.isMessageBuffer();
			if (multOutput) {
				// nothing needs to be done for multiple output classes
			} else if (messageBuffer) {
				// nothing needs to be done for byte array classes
			} else {
				throw new IllegalArgumentException(MarshallPlugin.getDefault().getString(
					"MARSH_CG_AGGRTD_NOT_SET", typeDecl_.getName().getFullyQualifiedName()));
			}
		}
	}

	public void initPropertyToDataMap(Map propertyToTagDataMap) {
		propertyToDataMap_ = new HashMap();

		for (Iterator iter = propertyToTagDataMap.entrySet().iterator(); iter.hasNext();) {
			Map.Entry mapEntry = (Map.Entry) iter.next();
			String propertyName = (String) mapEntry.getKey();
			List tagData = (List) mapEntry.getValue();
			PropertyInfo info = new PropertyInfo();
			
			if (!"initialize".equals(propertyName) )
			    propertyToDataMap_.put(propertyName, info);
			
			if (!tagData.isEmpty()) {
				TagData td0 = (TagData) tagData.get(0);
				if (td0.isMethodTag())
					info.methodDecl = ((MethodTagData)td0).getMethodDeclaration();
			}
			populatePropertyInfo(info, tagData);

		}
	}
	
	/**
	 * Populates a PropertyInfo instance with all the relevant TagData information.
	 * 
	 * @param info The PropertyInfo instance to be populated.
	 * @param tagDataList The list of TagData that hold the the relevant info for the property.
	 */
	private void populatePropertyInfo(PropertyInfo info, List tagDataList) {
		ArrayList arrayTDList = new ArrayList();
		Object simpleTd = null; 
		Bi_DirectionStringTD bidiTD = null;

		for (Iterator iter = tagDataList.iterator(); iter.hasNext();) {
			TagData tagData = (TagData) iter.next();
			String tagName = tagData.getName();

			// determine if the td is an aggegate, simple-instance, bi-direction-string,
			// or array.
			if (tagName.equals("type-descriptor.simple-instance-td")) {
				info.tdBase = tdDeSer_.deSerializeSimpleInstanceTD(tagData);
			}
			else if (tagName.equals("type-descriptor.aggregate-instance-td-method")) {
				info.tdBase =
					tdDeSer_.deSerializeAggregateTD(tagData);
			} 
			else if (tagName.equals("type-descriptor.array-td")) {
				ArrayTD arrayTD = tdDeSer_.deSerializeArrayTD(tagData);
				arrayTDList.add(arrayTD);
			}
			else if (tagName.equals("type-descriptor.bi-direction-string-td")) {
				bidiTD = tdDeSer_.deSerializeBidiTD(tagData);
			}
			else if (tagName.equals("type-descriptor.string-td")) {
				simpleTd = tdDeSer_.deSerializeStringTD(tagData);
			} 
			else if (tagName.equals("type-descriptor.external-decimal-td")) {
				simpleTd = tdDeSer_.deSerializeExternalDecimalTD(tagData);
			} 
			else if (tagName.equals("type-descriptor.packed-decimal-td")) {
				simpleTd = tdDeSer_.deSerializePackedDecimalTD(tagData);
			} 
			else if (tagName.equals("type-descriptor.integer-td")) {
				simpleTd = tdDeSer_.deSerializeIntegerTD(tagData);
			}
			else if (tagName.equals("type-descriptor.float-td")) {
				simpleTd = tdDeSer_.deSerializeFloatTD(tagData);
			}
			else if (tagName.equals("type-descriptor.binary-td")) {
				simpleTd = tdDeSer_.deSerializeBinaryTD(tagData);
			}
			else if (tagName.equals("type-descriptor.initial-value")) {
				info.initialValueKind = tagData.get("kind");
				info.initialValueVal = tagData.get("value");
			
			} 
			else if (tagName.equals("type-descriptor.restriction")) {
				info.lowerBound = tagData.get("lowerBound");
				info.upperBound = tagData.get("upperBound");
				info.maxLength = tagData.get("maxLength");
			
			} 
			else if (tagName.equals("type-descriptor.level88")) {

				String level88name = tagData.get("name");
				String level88value = tagData.get("value");
				String retTypeName = getTypeName((Type)info.methodDecl.getReturnType());
				if ((level88name != null) && (level88value != null)) {
					Level88 level88 = new Level88(retTypeName, level88name, level88value);
					level88List_.add(level88);
				}
			} 

			else if (tagName.equals("type-descriptor.depending-on")) {
				info.dependentField = tagData.get("dependentField");

			} 

			else if (tagName.equals("type-descriptor.depending-on-control")) {

				String controlFieldName = tagData.get("fieldName");
				String maxOccurs = tagData.get("maxOccurances");
				String valFormula = tagData.get("valFormula");
				ODODependentMap_.put(controlFieldName, maxOccurs + ":" + valFormula);
				
			} 
			else if (tagName.equals("type-descriptor.recognition-desc")) {
			    info.recognitonPattern = tagData.get("pattern");
			} 
			else if (tagName.equals("type-descriptor.date-td")) {
			    simpleTd = tdDeSer_.deSerializeDateTD(tagData);				
			} 
			else if (tagName.equals("type-descriptor.address-td")) {
			    simpleTd = tdDeSer_.deSerializeAddressTD(tagData);				
			} 
		} // for

		// once all of the TagData has been processed, hook the TD objects that were found
		// together.
		
		if (info.tdBase != null) {
			// Set the array TD's for the TdBase if they exist.
			if (!arrayTDList.isEmpty())
				info.tdBase.getArrayDescr().addAll(arrayTDList);
			
			// Set the simple TD (if applicable) on the SimpleInstanceTD.
			// If the SharedTD is a StringTD, eval if there are Bi-di attributes
			// to set on the StringTD. 
			if (simpleTd != null && info.tdBase instanceof SimpleInstanceTD) {
				((SimpleInstanceTD)info.tdBase).setSharedType((BaseTDType)simpleTd);
				if (simpleTd instanceof StringTD) {
					if (bidiTD != null)
						((StringTD)simpleTd).setBidiAttributes(bidiTD);
				}
			}
		}
	}

	/**
	 * Generates the body of the getSize() method. This method attempts to
	 * compute the size of a record from the top of the record hierarchy.
	 *
	 * @return The body of the getSize() method for the implementation.
	 */
	public String getGetSizeMethodBody() {
		
		if (tdDeSer_.isMessageBuffer()) {
			String str = "\tif (buffer_ != null)\n" +
			 			 "\t\treturn (buffer_.length);\n" +
			 			 "\telse\n" + 
			 			 "\t\treturn (0);\n"; 
			
			return str;
		}
		String contentSize = Integer.toString(evaluateFormula(contentSize_));
		String retStr = new StringBuffer("return (").append(contentSize).append(");\n")
		.toString();

		// a fixed size is returned directly; a formula is evaluated at runtime.
		if (!CodeGenUtils.isFormula(contentSize_))
			return retStr;
		else {
			StringBuffer sb = new StringBuffer();
			String tabs = "\t\t";
			sb.append(tabs);
			sb.append("if ((buffer_ == null) || (valFieldNameMap_ == null))\n");
			sb.append(tabs);
			sb.append("\t").append(retStr).append("\n\n");
			
			sb.append(tabs);
			sb.append("String formula = \"").append(contentSize_).append("\";\n");
			sb.append(tabs);
			sb.append("int size = evaluateFormula (formula, valFieldNameMap_);\n");

			sb.append(tabs);
			sb.append("return (size);\n");

			return sb.toString();
		}
	}

	private void generateTypeDependentCode() {
		Set entrySet = propertyToDataMap_.entrySet();
		for (Iterator iter = entrySet.iterator(); iter.hasNext();) {
			Map.Entry element = (Map.Entry)iter.next();
			String propertyName = (String)element.getKey();
			PropertyInfo info = (PropertyInfo)element.getValue();
			
			Type dataType = (Type)info.methodDecl.getReturnType();
			boolean isSimpleType = dataType.isSimpleType();
			boolean isPrimitiveType = dataType.isPrimitiveType();
			boolean isArrayType = dataType.isArrayType();
			
			String dataTypeName = null;

			if (isArrayType) {
				ArrayType arrayType = (ArrayType)dataType;
				dataType = arrayType.getElementType();
				isSimpleType = dataType.isSimpleType();
				isPrimitiveType = dataType.isPrimitiveType();

				if (isPrimitiveType)
					dataTypeName = getTypeName((PrimitiveType) dataType);
				else
					dataTypeName = getTypeName((SimpleType) dataType);
			} else {
				if (isPrimitiveType)
					dataTypeName = getTypeName((PrimitiveType) dataType);
				else
					dataTypeName = getTypeName((SimpleType) dataType);
			}

			// elements for byte[] are represented as single bytes. So, make the
			// dataTypeName "byte[]" so that it can be handled appropriately by
			// the calls that follow.
			if (isArrayType && dataTypeName.equals("byte")) {
				dataTypeName = "byte[]";
			}

			// build up the method bodies for the getter, setter, etc.
			generateMethodBodies(dataTypeName, isPrimitiveType, info, propertyName);
		}
		
		generateLevel88Code(level88List_);
	}

	public String getTypeName(Type type) {
		String typeName = null;
		boolean isArrayType = false;
		boolean isPrimitiveType = type.isPrimitiveType();
		boolean isSimpleType = type.isSimpleType();
		isArrayType = type.isArrayType();
		if (isArrayType) {
			ArrayType arrayType = (ArrayType)type;
			type = arrayType.getElementType();
			isPrimitiveType = type.isPrimitiveType();
			isSimpleType = type.isSimpleType();
			if (isPrimitiveType)
				typeName = getTypeName((PrimitiveType) type);
			else
				typeName = getTypeName((SimpleType) type);
		} else {
			if (isPrimitiveType)
				typeName = getTypeName((PrimitiveType) type);
			else
				typeName = getTypeName((SimpleType) type);
		}
		return typeName;
	}
	
	private String getTypeName(PrimitiveType type) {

		PrimitiveType.Code typeCode = type.getPrimitiveTypeCode();
		String typeName = typeCode.toString();
		return typeName;
		
	}

	private String getTypeName(SimpleType type) {
		
		Name simpleName = type.getName();
		String qualifiedName = simpleName.getFullyQualifiedName();
		String typeName = qualifiedName;
		
		// remove the qualification of a lang or math class
		if ( typeName.startsWith("java.lang.") ||
			 typeName.startsWith("java.math."))
			typeName = typeName.substring(typeName.lastIndexOf('.') + 1);
			
		return typeName;
	}

	public MethodDeclaration[] getMethods() {
		return methods_;
	}

	public String getMethodBody(MethodDeclaration method) {
		String methodName = method.getName().getFullyQualifiedName();
		String body = null;
		
		if (methodName.equals("initialize")) {
			body = getInitializeMethodBody();
		}	
		else if (methodName.equals("getSize")) {
			body =  getGetSizeMethodBody();
		}
		else if (methodName.equals("match")) {
			body =  getMatchMethodBody();
		}
		else if (methodName.startsWith("get")) {
			if (method.getReturnType().isArrayType())
				methodName += "[]";
			body = (String)getterBodyMap_.get(methodName);
		}
		else if (methodName.startsWith("set")) {
			
			if (((SingleVariableDeclaration)method.parameters().get(0)).getType().isArrayType())
				methodName += "[]";
			body = (String)setterBodyMap_.get(methodName);
		}
		else if (methodName.startsWith("is")) {
			body = (String)isBodyMap_.get(methodName);
		}
		return body;
	}

	public String getMethodSignature(MethodDeclaration method) {
		StringBuffer sb = new StringBuffer();
		
		// all generated methods are public
		sb.append("\tpublic ");
		sb.append(getTypeName((Type)method.getReturnType()));

		// handle return types that are arrays, e.g. int[]
		if (method.getReturnType().isArrayType())
			sb.append("[]");
		
		sb.append(" ");
		sb.append(method.getName().getFullyQualifiedName());
		sb.append(" (");
		List /*<SingleVariableDeclaration>*/ parameters = method.parameters();
		for (Iterator iter = parameters.iterator(); iter.hasNext();) {
			SingleVariableDeclaration varDecl = (SingleVariableDeclaration) iter.next();

			// add the type for the argument
			sb.append(getTypeName((Type)varDecl.getType()));
			
			// handle types that are arrays, e.g. int[]
			if (varDecl.getType().isArrayType())
				sb.append("[]");
			
			// add the name for the argument
			sb.append(" ");
			sb.append(varDecl.getName().getFullyQualifiedName());

			// if there are still more arguments, add a comma and space
			if (iter.hasNext())
				sb.append(", ");
		}
		sb.append(")");

		return sb.toString();
	}

	/**
	 * Generates the implementation for the getters, setters, and
	 * initialize() method in a working copy of the compilation unit.
	 * 
	 * @return The list of resources that have been modified.
	 */
	public List generate() throws TagProcessingException {
		
		try {
			ICompilationUnit es = compilationUnit_.getWorkingCopy(new NullProgressMonitor());

			ASTVisitor visitor = null;

			
			if (tdDeSer_.isMessageBuffer()) {
				visitor = new MessageBufferVisitor(this);
				CodegenUtil.modifyJavaSource(es,  visitor);

				checkAllMessageBufferMethodsExist(es);
			}
			
			if (tdDeSer_.isMultiOutput()) {
				visitor = new MPOMethodVisitor(this);
			}
			else {
				visitor = new MethodVisitor(this);
			}
			
			CodegenUtil.modifyJavaSource(es, visitor);
			
			
			if (tdDeSer_.isMultiOutput()) {
				checkAllMPOMethodsExist(es);
			}

			if (es.hasUnsavedChanges()) {
				NullProgressMonitor monitor = new NullProgressMonitor();
				es.reconcile(0, false, null, monitor);
				es.commitWorkingCopy(true, monitor);
				es.save(monitor, true);
			}

			es.discardWorkingCopy();
		} catch (Exception e) {

			String message = 
				MessageResource.instance().getString("ERR_MODIFYING_JAVA_SOURCE", 
					compilationUnit_.getResource().getLocation().toOSString());
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, message, e);
			CodegenPlugin.getDefault().getLog().log(status);

			TagProcessingException tex = new TagProcessingException(message);
			tex.initCause(e);
			throw tex;
		}
		
		return modifiedResources_;
	}
	
	private void checkAllMPOMethodsExist(ICompilationUnit es) throws TagProcessingException {
		Map MPOClassNameMap = tdDeSer_.getMultiOutputClasses();
		Set entrySet = MPOClassNameMap.entrySet();
		TypeGeneratorBean gen = new TypeGeneratorBean(es);
		for (Iterator iter = entrySet.iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			String className = (String)entry.getKey();
			Boolean[] value = (Boolean[])entry.getValue();
			if (value[0] == Boolean.FALSE)
				createGetMPOMethodForClass(gen, className);
			if (value[1] == Boolean.FALSE)
				createSetMPOMethodForClass(gen, className);
		}

		if (gen.getMethods() == null || gen.getMethods().length == 0)
			return;

		try {
			gen.generate();
		} catch (Exception e) {

			String message = 
				MessageResource.instance().getString("ERR_MODIFYING_JAVA_SOURCE", 
						compilationUnit_.getResource().getLocation().toOSString());
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, message, e);
			CodegenPlugin.getDefault().getLog().log(status);

			TagProcessingException tex = new TagProcessingException(message);
			tex.initCause(e);
			throw tex;
		}
	}
	
	/**
	 * Creates a generated getter method for the given mpo class.
	 *  
	 * @param typeGen The generator bean for the type source.
	 * @param qualifiedClassName The fully qualified class name of the multi output class.
	 */
	private void createGetMPOMethodForClass(TypeGeneratorBean typeGen, String qualifiedClassName) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		String simpleClassName = qualifiedClassName.substring(qualifiedClassName.lastIndexOf('.') + 1);
		String className = CodegenUtil.getUppercaseName(simpleClassName);
		
		gen.setComments("/**\n * @generated\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("get" + className);
		gen.setModifiers(Modifier.PUBLIC);
		gen.setBody(createGetMethodBodyForMPOClass(qualifiedClassName));

		ParamType returnType = new ParamType(qualifiedClassName);
		gen.setReturnType(returnType);
	}
	
	/**
	 * Creates a generated setter method for the given mpo class.
	 *  
	 * @param typeGen The generator bean for the type source.
	 * @param qualifiedClassName The fully qualified class name of the multi output class.
	 */
	private void createSetMPOMethodForClass(TypeGeneratorBean typeGen, String qualifiedClassName) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		String simpleClassName = qualifiedClassName.substring(qualifiedClassName.lastIndexOf('.') + 1);
		String param = CodegenUtil.getLowercaseName(simpleClassName);
		String className = CodegenUtil.getUppercaseName(simpleClassName);
		
		gen.setComments("/**\n * @generated\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("set" + className);
		gen.setModifiers(Modifier.PUBLIC);
		gen.setBody(createSetMethodBodyForMPOClass(qualifiedClassName));
		

		ParamType returnType = new ParamType(ParamType.VOID);
		gen.setReturnType(returnType);
		ParamType paramType = new ParamType(qualifiedClassName);
		gen.addArgument(paramType, param);
	}

	public Map getMultiOutputClasses() {
		return tdDeSer_.getMultiOutputClasses();
	}

	public String createGetMethodBodyForMPOClass(String qualifiedClassName) {
		StringBuffer sb = new StringBuffer();
		
		String tabs = "\t\t";
		String simpleClassName = qualifiedClassName.substring(qualifiedClassName.lastIndexOf('.') + 1);
		String className = CodegenUtil.getUppercaseName(simpleClassName);
		String param = CodegenUtil.getLowercaseName(simpleClassName);

		sb.append(tabs);
		sb.append(qualifiedClassName);
		sb.append(" ");
		sb.append(param);
		sb.append(" = new ");
		sb.append(qualifiedClassName);
		sb.append("();\n");
		sb.append(tabs);
		sb.append("if (");
		sb.append(param);
		sb.append(".match (buffer_))\n");
		sb.append(tabs);
		sb.append("{\n");
		sb.append(tabs);
		sb.append("\t");
		sb.append(param);
		sb.append(".populate (buffer_);\n");
		sb.append(tabs);
		sb.append("\t");
		sb.append("return (");
		sb.append(param);
		sb.append(");\n");
		sb.append(tabs);
		sb.append("}\n");
		sb.append(tabs);
		sb.append("else\n");
		sb.append(tabs);
		sb.append("\t");
		sb.append("return (null);\n");
		
		return sb.toString();
	}

	public String createSetMethodBodyForMPOClass(String qualifiedClassName) {
		StringBuffer sb = new StringBuffer();
		
		String tabs = "\t\t";
		String simpleClassName = qualifiedClassName.substring(qualifiedClassName.lastIndexOf('.') + 1);
		String param = CodegenUtil.getLowercaseName(simpleClassName);

		sb.append(tabs);
		sb.append("if (");
		sb.append(param);
		sb.append(" != null)\n");
		sb.append(tabs);
		sb.append("\t");
		sb.append("buffer_ = ");
		sb.append(param);
		sb.append(".getBytes();\n");
		
		return sb.toString();
	}

	/**
	 * Compute the platform specific information for all the children of this java
	 * type and add it to the javadoc of the child java type.
	 *
	 */
	private void propagatePlatformInfoToChildren() throws TagProcessingException  {
		
		final List childClasses = tdDeSer_.getChildClasses();
		if (childClasses.isEmpty())
			return;

		final List classList = new ArrayList();
		classList.add("");
		
		WorkspaceModifyOperation wmo = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				
				String currentClass = "";
				TagElement parentJDoc = findPlatormInfoDoclet();

				// In case there is no @type-descriptor.platform-compiler-info tag in the superclass,
				// abort propagation of information to child classes.
				if (parentJDoc == null)
					return;
				
				for (Iterator iter = childClasses.iterator(); iter.hasNext();) {
					String className = (String) iter.next();
					try {
						currentClass = className;
						classList.add(currentClass);
						IType type = compilationUnit_.getJavaProject().findType(className);
						
						if (type == null)
							continue;
						currentClass = type.getResource().getLocation().toOSString();
						ICompilationUnit es = JavaCore.createCompilationUnitFrom((IFile) type.getResource());

						es = es.getWorkingCopy(new NullProgressMonitor());

						TypeJavaDocVisitor visitor = new TypeJavaDocVisitor(parentJDoc);	

						CodegenUtil.modifyJavaSource(es, visitor);

						// save java source that has been modified.
						if (es.hasUnsavedChanges()) {
							es.reconcile(0, false, null, monitor);
							es.commitWorkingCopy(true, monitor);
							es.save(monitor, true);
						}

						es.discardWorkingCopy();
						
						// if the compilation unit was modified, add the IResource to the list of
						// IResources that have been modified; necessary to mark resources derived.
						if (visitor.getJavaDocTagsMatch() == false)
							modifiedResources_.add(type.getResource());
					} catch (BadLocationException e) {
						IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, e.getLocalizedMessage(), e);
						throw new CoreException(status);
					} 
				
				}
			}
		};
			
		try {
			wmo.run(new NullProgressMonitor());
		} catch (Exception e) {
			
			String message = 
				MessageResource.instance().getString("ERR_MODIFYING_JAVA_SOURCE", 
					(String)classList.get(classList.size()-1));
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, message, e);
			CodegenPlugin.getDefault().getLog().log(status);

			TagProcessingException tex = new TagProcessingException(message);
			tex.initCause(e);
			throw tex;
		} 
	}

	/**
	 * Find the javadoc tag for the platform information java doclett.
	 * 
	 * @return Returns the TagElement with the javadoc for the platform compiler info tag element
	 * if it exists, or null if it does not. 
	 */
	final TagElement findPlatormInfoDoclet() throws JavaModelException   {
		
		Document doc = new Document(compilationUnit_.getSource());
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(doc.get().toCharArray());
		CompilationUnit astCU = (CompilationUnit) parser.createAST(null);
		String javadocTagName = "@type-descriptor.platform-compiler-info";
		TypeJavaDocVisitor visitor = new TypeJavaDocVisitor(javadocTagName);	

		astCU.accept(visitor);
		return visitor.getDoclet();
	}
	
	/**
	 * Finds and creates the missing MessageBuffer methods.
	 * 
	 * @param cu The compilation unit of the type for which the 
	 * MessageBuffer methods are generated. Cannot be null.
	 * @throws TagProcessingException If the missing methods cannot be generated.
	 *  
	 */
	private void checkAllMessageBufferMethodsExist(ICompilationUnit cu) throws TagProcessingException  {

		Map methodMap = new HashMap();
		String[] methodNames = new String[] {
				getClassName(),
				"read",
				"write",
				"getRecordName",
				"setRecordName",
				"getRecordShortDescription",
				"setRecordShortDescription",
				"clone",
				"equals",
				"hashCode",
				"getBytes",
				"setBytes",
				"getSize",
				"toString"
		};
		
		// Every required method counts as missing until it is found in the type.
		for(int i = 0;i < methodNames.length;i++) {
			methodMap.put(methodNames[i], Boolean.FALSE);
		}
		
		MethodDeclaration[] methods = typeDecl_.getMethods();
		for (int i = 0; i < methods.length; i++) {
			String methodName = methods[i].getName().getFullyQualifiedName();
			if (methodMap.containsKey(methodName)) {
				methodMap.put(methodName, Boolean.TRUE);
			}
		}
		
		TypeGeneratorBean gen = new TypeGeneratorBean(cu);
		Set entrySet = methodMap.entrySet();
		for (Iterator iter = entrySet.iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			String methodName = (String) entry.getKey();
			Boolean value = (Boolean) entry.getValue();
			if (value == Boolean.FALSE) {
				if (getClassName().equals(methodName))
					createMBCtor(gen);
				else if ("read".equals(methodName))
					createMBReadMethod(gen);
				else if ("write".equals(methodName))
					createMBWriteMethod(gen);
				else if ("getRecordName".equals(methodName))
					createMBGetRecordNameMethod(gen);
				else if ("setRecordName".equals(methodName))
					createMBSetRecordNameMethod(gen);
				else if ("getRecordShortDescription".equals(methodName))
					createMBGetRecordShortDescriptionMethod(gen);
				else if ("setRecordShortDescription".equals(methodName))
					createMBSetRecordShortDescriptionMethod(gen);
				else if ("clone".equals(methodName))
					createMBCloneMethod(gen);
				else if ("equals".equals(methodName))
					createMBEqualsMethod(gen);
				else if ("hashCode".equals(methodName))
					createMBHashCodeMethod(gen);
				else if ("getBytes".equals(methodName))
					createMBGetBytesMethod(gen);
				else if ("setBytes".equals(methodName))
					createMBSetBytesMethod(gen);
				else if ("getSize".equals(methodName))
					createMBGetSizeMethod(gen);
				else if ("toString".equals(methodName))
					createMBToStringMethod(gen);
			}
		}
		
		if (gen.getMethods() == null || gen.getMethods().length == 0)
			return;

		try {
			gen.generate();
		} catch (Exception e) {

			String message = 
				MessageResource.instance().getString("ERR_MODIFYING_JAVA_SOURCE", 
						compilationUnit_.getResource().getLocation().toOSString());
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, message, e);
			CodegenPlugin.getDefault().getLog().log(status);

			TagProcessingException tex = new TagProcessingException(message);
			tex.initCause(e);
			throw tex;
		}
	}
	
	/**
	 * Creates an empty constructor for the message buffer.
	 * @param typeGen The generator bean for the type source.
	 */

	private void createMBCtor(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n */\n");
		gen.setIsConstructor(true);
		gen.setMethodName(getClassName());
		gen.setModifiers(Modifier.PUBLIC);
	}
	
	/**
	 * Creates the read(InputStream) method for the message buffer.
	 *  
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBReadMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n * @see javax.resource.cci.Streamable#read(InputStream)\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("read");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType(ParamType.VOID);
		gen.setReturnType(returnType);
		
		ParamType param = new ParamType("java.io.InputStream");
		gen.addArgument(param, "inputStream");
		
		gen.addException("java.io.IOException");
		
		String body = "\tbyte[] input = new byte[inputStream.available()];\n" +
					  "\tinputStream.read (input);\n" +
					  "\tbuffer_ = input;\n";
		gen.setBody(body);
	}

	/**
	 * Creates the write(OutputStream) method for the message buffer.
	 *  
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBWriteMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n * @see javax.resource.cci.Streamable#write(OutputStream)\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("write");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType(ParamType.VOID);
		gen.setReturnType(returnType);
		
		ParamType param = new ParamType("java.io.OutputStream");
		gen.addArgument(param, "outputStream");
		gen.addException("java.io.IOException");
		
		String body = "\toutputStream.write (buffer_);\n";
		gen.setBody(body);
	}

	/**
	 * Creates the getRecordName() method for the message buffer.
	 *  
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBGetRecordNameMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n * @see javax.resource.cci.Record#getRecordName()\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("getRecordName");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType("String");
		gen.setReturnType(returnType);
		
		String body = "\treturn (this.getClass().getName());\n";
		gen.setBody(body);
	}

	/**
	 * Creates the setRecordName(String) method for the message buffer.
	 * 
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBSetRecordNameMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n * @see javax.resource.cci.Record#setRecordName(String)\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("setRecordName");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType(ParamType.VOID);
		gen.setReturnType(returnType);
		
		ParamType param = new ParamType("String");
		gen.addArgument(param, "recordName");
		
		String body = "\treturn;\n";
		gen.setBody(body);
	}

	/**
	 * Creates the getRecordShortDescription() method for the message buffer.
	 * 
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBGetRecordShortDescriptionMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n * @see javax.resource.cci.Record#getRecordShortDescription()\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("getRecordShortDescription");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType("String");
		gen.setReturnType(returnType);
		
		String body = "\treturn (this.getClass().getName());\n";
		gen.setBody(body);
	}

	/**
	 * Creates the setRecordShortDescription(String) method for the message buffer.
	 * 
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBSetRecordShortDescriptionMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n * @see javax.resource.cci.Record#setRecordShortDescription(String)\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("setRecordShortDescription");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType(ParamType.VOID);
		gen.setReturnType(returnType);
		
		ParamType param = new ParamType("String");
		gen.addArgument(param, "shortDescription");
		
		String body = "\treturn;\n";
		gen.setBody(body);
	}
	
	/**
	 * Creates the clone() method for the message buffer.
	 *  
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBCloneMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n * @see javax.resource.cci.Record#clone()\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("clone");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType("Object");
		gen.setReturnType(returnType);
		
		gen.addException("CloneNotSupportedException");
		
		String body = "\treturn (super.clone());\n";
		gen.setBody(body);
	}

	/**
	 * Creates the equals(Object object) method for the message buffer.
	 * 
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBEqualsMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n * @see javax.resource.cci.Record#equals()\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("equals");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType(ParamType.BOOLEAN);
		gen.setReturnType(returnType);
		
		ParamType param = new ParamType("Object");
		gen.addArgument(param, "object");

		String body = "\treturn (super.equals (object));\n";
		gen.setBody(body);
	}

	/**
	 * Creates the hashCode() method for the message buffer.
	 * 
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBHashCodeMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n * @see javax.resource.cci.Record#hashCode()\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("hashCode");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType(ParamType.INT);
		gen.setReturnType(returnType);
		
		String body = "\treturn (super.hashCode());\n";
		gen.setBody(body);
	}

	/**
	 * Creates the getBytes() method for the message buffer.
	 *  
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBGetBytesMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("getBytes");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType(ParamType.BYTE);
		returnType.setArray(true);
		gen.setReturnType(returnType);	

		String body = "\treturn (buffer_);\n";
		gen.setBody(body);
	}

	/**
	 * Creates the setBytes(byte[] bytes) method for the message buffer.
	 * 
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBSetBytesMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("setBytes");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType(ParamType.VOID);
		gen.setReturnType(returnType);
		
		ParamType param = new ParamType(ParamType.BYTE);
		param.setArray(true);
		gen.addArgument(param, "bytes");
		
		String body = "\tbuffer_ = bytes;\n";
		gen.setBody(body);
	}

	/**
	 * Creates the getSize() method for the message buffer.
	 * 
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBGetSizeMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("getSize");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType(ParamType.INT);
		gen.setReturnType(returnType);
		
		gen.setBody(getGetSizeMethodBody());
	}

	/**
	 * Creates the toString() method for the message buffer.
	 * 
	 * @param typeGen The generator bean for the type source.
	 */
	private void createMBToStringMethod(TypeGeneratorBean typeGen) {
		MethodGeneratorBean gen = typeGen.createMethod();
		
		gen.setComments("/**\n * @generated\n * @see java.lang.Object#toString\n */\n");
		gen.setIsConstructor(false);
		gen.setMethodName("toString");
		gen.setModifiers(Modifier.PUBLIC);

		ParamType returnType = new ParamType("String");
		gen.setReturnType(returnType);
		
		String body = "\tStringBuffer sb = new StringBuffer(super.toString());\n" +
					  "\tsb.append (\"\\n\");\n" +
					  "\tcom.ibm.etools.marshall.util.ConversionUtils.dumpBytes (sb, buffer_);\n" +
					  "\treturn (sb.toString());\n";
		gen.setBody(body);
	}
}
