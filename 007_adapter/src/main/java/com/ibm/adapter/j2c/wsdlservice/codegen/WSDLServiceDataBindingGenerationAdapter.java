/*
 * Gathers what is needed to generate one class: its package and simple name from the compilation
 * unit, the bean and format handler class names, Java type names for the root EClass's features,
 * and two flags. The constructor computes both flags once. It scans the root class's attributes
 * and references for java.math types. It then looks up the format handler type in the unit's Java
 * project, parses its source, and sets the streamable flag only if it finds both a matching read
 * and a matching write method. The getters just report this stored state.
 */
package com.ibm.adapter.j2c.wsdlservice.codegen;

import com.ibm.adapter.util.BaseGenerator;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTMatcher;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jface.text.Document;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

public class WSDLServiceDataBindingGenerationAdapter {

	private EClass rootClass_ = null;
	private XSDEcoreBuilder builder_ = null; 
	private static Map builtInJavaTypeToDefaultValueMap_ = null;
	private EReference classReference_ = null;
	
	private ICompilationUnit compilationUnit_ = null;
	private String beanClassName_ = null;
	private String fhClassName_ = null;
	
	private boolean importJavaMath_ = false;
	private boolean implementCCIStreamable_ = false;
	
	/**
	 * Set by the visitor in determineIfCCIStreamableImplemented and never reset, so they reflect
	 * only the single scan the constructor runs.
	 */
	boolean readFound_ = false;
	boolean writeFound_ = false;

	
	private WSDLServiceDataBindingGenerationAdapter() {
	  // not allowed
}
	
	/**
	 * Order matters: compilationUnit_ and fhClassName_ must be assigned before
	 * determineIfCCIStreamableImplemented runs, since it looks the format handler up through them.
	 */
	public WSDLServiceDataBindingGenerationAdapter(ICompilationUnit compilationUnit,
			                 EClass rootClass,
			                 String beanClassName,
			                 String formatHandlerClassName) {
		
		compilationUnit_ = compilationUnit;
		rootClass_ = rootClass;
		beanClassName_ = beanClassName;
		fhClassName_ = formatHandlerClassName;
		iterateOverFeaturesForImports(rootClass);
		determineIfCCIStreamableImplemented();
	}

	
	/**
	 * Stops at the first feature whose type needs java.math, e.g. an attribute typed
	 * java.math.BigInteger or a type named BigDecimal; features that are neither attributes nor
	 * references are skipped.
	 */
	private void iterateOverFeaturesForImports(EClass rootClass)
	{
		Iterator sfIterator = rootClass.getEAllStructuralFeatures().iterator();
		while (sfIterator.hasNext() && !importJavaMath_){
			EStructuralFeature sf = (EStructuralFeature)sfIterator.next();
			if (!(sf instanceof EAttribute || sf instanceof EReference))
				continue;
			String dataType = getDataTypeForFeature(sf);
			if (dataType.startsWith("java.math.") || "BigDecimal".equals(dataType) || "BigInteger".equals(dataType))
				importJavaMath_ = true;
		} // end while()
	}
	

	public String getPackageName() {
		String packageName = "";
		IJavaElement parent = compilationUnit_.getParent();
		if (parent instanceof IPackageFragment) {
			packageName = ((IPackageFragment)parent).getElementName();
		}
		return packageName;
	}
	
	/**
	 * Cuts the name at the last ".java", so Customer.java gives Customer; a name without it is
	 * returned unchanged.
	 */
	public String getClassName() {
		String className = compilationUnit_.getElementName();
		int index = className.lastIndexOf(".java");
		if (index != -1) {
			className = className.substring(0, index);
		}
		return className;
	}
	
	public EClass getRootClass() {
		return rootClass_;
	}
	
	public void setRootClass(EClass rootClass) {
		rootClass_ = rootClass;
	}
	
	
	/**
	 * Data types give their instance class name, classes give their EClass name, and anything
	 * else, or a data type with no instance class, gives an empty string. A java.lang prefix is
	 * cut to the last segment, so java.lang.String becomes String while java.math.BigDecimal stays
	 * qualified.
	 */
	public String getDataTypeForFeature(EStructuralFeature sf) {
		String dataType = "";
		EClassifier cf = sf.getEType();
		if (cf instanceof EDataType) {
			EDataType dt = (EDataType)cf;
			dataType = dt.getInstanceClassName();		
			if (dataType == null)
				dataType = "";
		}
		else if (cf instanceof EClass) {
			EClass cls = (EClass)cf;
			dataType = cls.getName();
		}
		if (dataType.startsWith("java.lang.")) {
			dataType = dataType.substring(dataType.lastIndexOf('.')+1);
		}
		return dataType;
	}
	
	
	public String getBeanClassName()
	{
		return beanClassName_;
	}
	
	public String getFHClassName()
	{
		return fhClassName_;
	}
	
	public boolean importJavaMath()
	{
		return importJavaMath_;
	}
	
	public boolean implementCCIStreamable()
	{		
		return implementCCIStreamable_;
	}
	
	/**
	 * Parses the format handler source and checks whether it declares both
	 * void read(InputStream) and void write(OutputStream) methods throwing IOException.
	 */
	private void determineIfCCIStreamableImplemented()
	{		
		// A missing format handler type or source unit, or a JavaModelException, returns early and
		// leaves implementCCIStreamable_ false.
		try {
			IType type = compilationUnit_.getJavaProject().findType(fhClassName_);
			if (type == null)
				return;

			ICompilationUnit fhcu = JavaCore.createCompilationUnitFrom((IFile)
			              type.getResource());
			if (fhcu == null)
				return;
			
			Document doc = new Document(fhcu.getSource());
			// Parsed at JLS2 level without resolving bindings, so types below are compared by the
			// names written in the source.
			ASTParser parser = ASTParser.newParser(AST.JLS2);
			parser.setSource(doc.get().toCharArray());
		    CompilationUnit astCU = (CompilationUnit)parser.createAST(null);
		    
		    astCU.accept(new ASTVisitor(true) {
		        public boolean visit(MethodDeclaration methodDecl)
		        {
		          String methodName  = methodDecl.getName().getFullyQualifiedName();
		          String paramTypeName = null;
		          // Records which of the two names matched so the flag set at the end goes to read
		          // or write; any other method name is rejected at once.
		          boolean readMethodFound = false;;
		          if ("read".equals(methodName)) {
		        	  readMethodFound = true;
		        	  paramTypeName = "InputStream";		        	  
		          }
		          else if ("write".equals(methodName)) {
		        	  paramTypeName = "OutputStream";
		          }
		          else
		        	  return false;

		          Type returnType = methodDecl.getReturnType();
		          if (!returnType.isPrimitiveType())
		        	  return false;
		          
		          PrimitiveType rt = (PrimitiveType)returnType;
		          if (rt.getPrimitiveTypeCode() != PrimitiveType.VOID)
		        	  return false;
		          
		          List params = methodDecl.parameters();
		          if (params.size() != 1)
		        	  return false;
		          
		          SingleVariableDeclaration svd = (SingleVariableDeclaration)params.get(0);
		          Type paramType = svd.getType();
		          // The parameter passes if written simply as InputStream or OutputStream, or as a
		          // qualified type whose name part matches that and whose qualifier matches the
		          // name derived from "java.io."; array, primitive and other type forms are
		          // rejected.
		          Name unQualName = BaseGenerator.deriveASTName(methodDecl.getAST(), paramTypeName);
		          Name qualName = BaseGenerator.deriveASTName(methodDecl.getAST(), "java.io.");
		          if (paramType.isSimpleType()) {
		        	  SimpleType st = (SimpleType)paramType;
		        	  if (!unQualName.subtreeMatch(new ASTMatcher(), st.getName()))
		        		  return false;
		          }
		          else if (paramType.isQualifiedType()) {
		        	  QualifiedType qt = (QualifiedType)paramType;
		        	  if (!unQualName.subtreeMatch(new ASTMatcher(), qt.getName()))
			        		  return false;
		        	  if (!qualName.subtreeMatch(new ASTMatcher(), qt.getQualifier()))
		        		  return false;
		          }
		          else
		        	  return false;
		          
		          // Exactly one thrown exception is accepted, named IOException either plainly or
		          // with the same qualifier check as the parameter.
		          List exceptions = methodDecl.thrownExceptions();
		          if (exceptions.size() != 1) 
		        	  return false;
		          
		          Name excName = (Name)exceptions.get(0);
		          unQualName = BaseGenerator.deriveASTName(methodDecl.getAST(), "IOException");
		          if (excName instanceof SimpleName) {
			        	  if (!unQualName.subtreeMatch(new ASTMatcher(), excName))
			        		  return false; 
		          }
		          else 
		          {
		        	  QualifiedName qName = (QualifiedName)excName;
		        	  if (!unQualName.subtreeMatch(new ASTMatcher(), qName.getName()))
			        		  return false;
		        	  if (!qualName.subtreeMatch(new ASTMatcher(), qName.getQualifier()))
		        		  return false;
		          }

		          if (readMethodFound)
		        	  readFound_ = true;
		          else
		        	  writeFound_ = true;
		          
		          // Returning false keeps the visitor out of the method body, while other method
		          // declarations are still visited, so read and write can be found in separate
		          // declarations.
		          return false;
		        }
		      });
		    
		    // A source with only read, or only write, leaves the flag false.
		    implementCCIStreamable_ = readFound_ && writeFound_;
		    
		} 
		catch (JavaModelException e) {
			// bad state!
		}		
	}
	
}
