/*
 * Supplies a message wrapper generator with names and types for one WSDL message. The package and
 * simple class name come from the target compilation unit, and the parts map comes straight from
 * the message. Each part gets a Java-safe name and a Java type name. The static helpers build a
 * class name for a message from its qualified name without needing an instance.
 */
package com.ibm.adapter.j2c.wsdlservice.codegen;

import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.etools.ctc.wsdl.Message;
import com.ibm.etools.ctc.wsdl.Part;
import com.ibm.etools.ctc.xsdbean.codegen.XSDBeanGenerator;
import com.ibm.etools.marshall.codegen.common.NamingUtils;

import java.util.Map;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;

public class WSDLServiceMessageWrapperGenerationAdapter {
    
   ICompilationUnit compilationUnit_ = null;	
   Message message_ = null;
   XSDBeanGenerator xsdBeanGenerator_ = null; //used for determining fully qualified data type
   
   private WSDLServiceMessageWrapperGenerationAdapter() {
      // not allowed
   }

	public WSDLServiceMessageWrapperGenerationAdapter(ICompilationUnit compilationUnit, Message message) {		
		compilationUnit_ = compilationUnit;	
		message_ = message;
		xsdBeanGenerator_ = new XSDBeanGenerator();
	}

	public Object getPackageName() {
		String packageName = "";
		IJavaElement parent = compilationUnit_.getParent();
		if (parent instanceof IPackageFragment) {
			packageName = ((IPackageFragment)parent).getElementName();
		}
		return packageName;
	}
	
	public Object getClassName() {
		String className = compilationUnit_.getElementName();
		int index = className.lastIndexOf(".java");
		if (index != -1) {
			className = className.substring(0, index);
		}
		return className;
	}	
	
	public Map getParts() {
		return message_.getParts();
	}
	
   public String getJavaSafePartName(String partName) {
       String javaName = com.ibm.etools.marshall.codegen.common.NamingUtils.getJavaNameFromXMLName(partName);       
       return javaName;
   }  
	
	   
	/**
	 * Resolves the schema type in order: the part's own type, else the type of its element
	 * declaration. With neither, a part that refers to a message is typed WSIFMessage and anything
	 * else gets an empty string. A type named anyElement maps to a DOM Element; other types get
	 * the class name the XSD bean generator assigns.
	 */
	public String getDataTypeForPart(Part part) {
		String dataType = "";
		if (part == null)
			return dataType;
		
		Object type = part.getType();
		if (type == null) {
			type = part.getElement();
			if (type != null) 
				type = ((XSDElementDeclaration)type).getType();
		}
		if (type == null) {
		  if (part.getEMessage() != null) {
			  return "org.apache.wsif.WSIFMessage";
		  }
      return dataType;
		}
		if (((XSDNamedComponent)type).getName() != null && ((XSDNamedComponent)type).getName().equals("anyElement")) {
			return "org.w3c.dom.Element";
		}
		
		dataType = xsdBeanGenerator_.fullyQualifiedClassNameFor((XSDNamedComponent)type);
		return dataType;
	}
	
	   public static String getMessageFullyQualifiedClassName(Message message) {
		      // The package is the one derived from the message's namespace URI plus the suffix
		      // _msg, joined with a dot to the name from getMessageClassName.
		      String pkgname = new StringBuffer().append(NamingUtils.getPackageNameFromNamespaceURI(message.getQName().getNamespaceURI())).append("_msg").toString();
		      String classname = getMessageClassName(message);
		      return new StringBuffer().append((pkgname == null) ? "" : new StringBuffer().append(pkgname).append(".").toString()).append((classname == null) ? "" : classname).toString();
		   }
		   
	   public static String getMessageClassName(Message message) {
		      if (message == null) 
		         return null;
		            
		      // Appends Message to the Java class name built from the QName's local part, then
		      // passes the result through getUppercaseName.
		      String messageClassName = new StringBuffer().append(NamingUtils.getJavaClassNameFromXMLName(message.getQName().getLocalPart())).append("Message").toString();
		      
		      String className = CodegenUtil.getUppercaseName(messageClassName);
		      return className;
		   }
	
}
