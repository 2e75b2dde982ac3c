package com.ibm.adapter.j2c.internal.codegen.inbound;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.j2c.internal.codegen.util.MethodGenerator;
import com.ibm.adapter.j2c.internal.codegen.util.MethodGeneratorBean;
import com.ibm.adapter.j2c.internal.codegen.util.NewTypeGeneratorBean;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.description.InboundServiceDescription;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * Generates one type of the inbound adapter pattern, annotated for the EJB container and for
 * annotation processing: the local interface (an interface), the stateless session bean whose
 * methods are bound to the functions they handle (a class given the function map), or the
 * message-driven bean (a class given the local interface name) that implements the adapter's
 * listener, references the session bean and is marked as the adapter's inbound end point.
 */
public class InboundAdapterPatternGenerator extends NewTypeGeneratorBean {

	private J2CServiceDescription serviceDescriptionWrapper;
	private String localInterfaceName;
	private Map<String, String> functionMap;

	public void setServiceDescriptionWrapper(J2CServiceDescription value) {
		serviceDescriptionWrapper = value;
	}

	public void setLocalInterfaceName(String value) {
		localInterfaceName = value;
	}

	/**
	 * @param value the method name of each function, by function name
	 */
	public void setFunctionMap(Map<String, String> value) {
		functionMap = value;
	}

	public void generate(IProgressMonitor monitor) throws JavaModelException {
		addTypeAnnotation(annotation("@Generated(value = \"com.ibm.adapter.j2c.codegen\")")); //$NON-NLS-1$
		if (localInterfaceName != null) {
			addTypeAnnotation(annotation("@MessageDriven")); //$NON-NLS-1$
			addTypeAnnotation(annotation(inboundAdapter()));
			addField("private " + localInterfaceName + " " + fieldName()); //$NON-NLS-1$ //$NON-NLS-2$
			String helper = getClassName() + "Helper"; //$NON-NLS-1$
			lifecycleMethod("initialize", helper, "@PostConstruct"); //$NON-NLS-1$ //$NON-NLS-2$
			lifecycleMethod("cleanup", helper, "@PreDestroy"); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (!isInterface()) {
			addTypeAnnotation(annotation("@Stateless")); //$NON-NLS-1$
			if (getInterfaces() != null)
				addTypeAnnotation(annotation("@Local(" + getInterfaces()[0] + ".class)")); //$NON-NLS-1$ //$NON-NLS-2$
			MethodGenerator[] methods = getMethods();
			for (int i = 0; methods != null && i < methods.length; i++) {
				MethodGeneratorBean method = (MethodGeneratorBean) methods[i];
				method.addAnnotation(annotation("@InboundMethodBinding(nativeMethod = \"" //$NON-NLS-1$
						+ functionOf(method.getMethodName()) + "\")")); //$NON-NLS-1$
			}
		}
		super.generate(monitor);
	}

	/**
	 * The message-driven bean's reference to the session bean is injected, and the methods of a
	 * listener that is a class file, which the base class does not read, get default bodies.
	 */
	protected void generate(IProgressMonitor monitor, CompilationUnit astCompilationUnit) throws JavaModelException {
		super.generate(monitor, astCompilationUnit);
		if (localInterfaceName == null || backingTypeModel == null)
			return;
		FieldDeclaration[] fields = backingTypeModel.getFields();
		for (int i = 0; i < fields.length; i++) {
			VariableDeclarationFragment fragment = (VariableDeclarationFragment) fields[i].fragments().get(0);
			if (fragment.getName().getIdentifier().equals(fieldName()) && !hasAnnotation(fields[i].modifiers()))
				fields[i].modifiers().add(0, ASTNode.copySubtree(astCompilationUnit.getAST(), annotation("@EJB"))); //$NON-NLS-1$
		}
		String[] interfaces = getInterfaces();
		for (int i = 0; interfaces != null && i < interfaces.length; i++) {
			IType listener = getType().getJavaProject().findType(interfaces[i]);
			if (listener != null && listener.isBinary())
				addMethods(listener, astCompilationUnit.getAST());
		}
	}

	private void addMethods(IType listener, AST ast) throws JavaModelException {
		IMethod[] methods = listener.getMethods();
		for (int m = 0; m < methods.length; m++) {
			if (declares(methods[m]))
				continue;
			MethodDeclaration method = ast.newMethodDeclaration();
			method.setName(ast.newSimpleName(methods[m].getElementName()));
			method.modifiers().add(ast.newModifier(Modifier.ModifierKeyword.PUBLIC_KEYWORD));
			method.setReturnType2(type(ast, methods[m].getReturnType()));
			String[] parameterTypes = methods[m].getParameterTypes();
			for (int p = 0; p < parameterTypes.length; p++) {
				SingleVariableDeclaration parameter = ast.newSingleVariableDeclaration();
				parameter.setType(type(ast, parameterTypes[p]));
				parameter.setName(ast.newSimpleName("arg" + p)); //$NON-NLS-1$
				method.parameters().add(parameter);
			}
			String[] exceptions = methods[m].getExceptionTypes();
			for (int e = 0; e < exceptions.length; e++)
				method.thrownExceptions().add(deriveASTName(ast, Signature.toString(exceptions[e])));
			generateMethodBody(method, generateDefaultBody(method));
			backingTypeModel.bodyDeclarations().add(method);
		}
	}

	private boolean declares(IMethod method) {
		MethodDeclaration[] declared = backingTypeModel.getMethods();
		for (int i = 0; i < declared.length; i++) {
			if (declared[i].getName().getIdentifier().equals(method.getElementName())
					&& declared[i].parameters().size() == method.getNumberOfParameters())
				return true;
		}
		return false;
	}

	private static org.eclipse.jdt.core.dom.Type type(AST ast, String signature) {
		String name = Signature.toString(signature);
		int dimensions = Signature.getArrayCount(signature);
		String element = dimensions > 0 ? name.substring(0, name.indexOf('[')) : name;
		org.eclipse.jdt.core.dom.PrimitiveType.Code code = org.eclipse.jdt.core.dom.PrimitiveType.toCode(element);
		org.eclipse.jdt.core.dom.Type type = code != null ? (org.eclipse.jdt.core.dom.Type) ast.newPrimitiveType(code)
				: ast.newSimpleType(deriveASTName(ast, element));
		return dimensions > 0 ? ast.newArrayType(type, dimensions) : type;
	}

	private static boolean hasAnnotation(List modifiers) {
		for (Iterator i = modifiers.iterator(); i.hasNext();)
			if (i.next() instanceof Annotation)
				return true;
		return false;
	}

	private void lifecycleMethod(String name, String helper, String annotation) {
		MethodGeneratorBean method = createMethod();
		method.setMethodName(name);
		method.setBody(helper + "." + name + "();\n"); //$NON-NLS-1$ //$NON-NLS-2$
		method.addAnnotation(annotation(annotation));
	}

	private String fieldName() {
		return localInterfaceName.substring(0, 1).toLowerCase() + localInterfaceName.substring(1);
	}

	/**
	 * The function a method handles: the function the function map maps to the method's name, else
	 * the method's own name.
	 */
	private String functionOf(String methodName) {
		if (functionMap != null) {
			for (Iterator<Map.Entry<String, String>> i = functionMap.entrySet().iterator(); i.hasNext();) {
				Map.Entry<String, String> entry = i.next();
				if (methodName.equals(entry.getValue()))
					return entry.getKey();
			}
		}
		return methodName;
	}

	/**
	 * The InboundAdapter annotation: the activation spec the adapter declares for the listener the
	 * bean implements, bound to the service's JNDI name, and the service's function selector.
	 */
	private String inboundAdapter() {
		InboundServiceDescription service = (InboundServiceDescription) serviceDescriptionWrapper.getServiceDescription();
		String activationSpec = null;
		IResourceAdapterDescriptor.IMessageListenerDescriptor[] listeners = serviceDescriptionWrapper
				.getResourceAdapterDescriptor().getMessageListeners();
		for (int i = 0; listeners != null && i < listeners.length; i++) {
			if (listeners[i].getMessageListenerType().equals(service.getListenerClassName()))
				activationSpec = listeners[i].getActivationSpecName();
		}
		List<String> elements = new ArrayList<String>();
		if (activationSpec != null)
			elements.add("activationSpecClass = " + activationSpec + ".class"); //$NON-NLS-1$ //$NON-NLS-2$
		if (serviceDescriptionWrapper.getJNDILookupName() != null)
			elements.add("jndiName = \"" + serviceDescriptionWrapper.getJNDILookupName() + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		StringBuffer text = new StringBuffer("@InboundAdapter(activationSpec = @ActivationSpecification("); //$NON-NLS-1$
		for (int i = 0; i < elements.size(); i++)
			text.append(i > 0 ? ", " : "").append(elements.get(i)); //$NON-NLS-1$ //$NON-NLS-2$
		text.append(")"); //$NON-NLS-1$
		if (service.getFunctionSelectorClassName() != null)
			text.append(", functionSelectorClass = ").append(service.getFunctionSelectorClassName()).append(".class"); //$NON-NLS-1$ //$NON-NLS-2$
		return text.append(")").toString(); //$NON-NLS-1$
	}

	/**
	 * The annotation written as in Java 5 source.
	 */
	public static Annotation annotation(String text) {
		ASTParser parser = ASTParser.newParser(AST_PARSER_LEVEL);
		Map options = JavaCore.getOptions();
		JavaCore.setComplianceOptions(JavaCore.VERSION_1_5, options);
		parser.setCompilerOptions(options);
		parser.setSource((text + " class A {}").toCharArray()); //$NON-NLS-1$
		CompilationUnit unit = (CompilationUnit) parser.createAST(null);
		return (Annotation) ((TypeDeclaration) unit.types().get(0)).modifiers().get(0);
	}
}
