package com.ibm.adapter.j2c.internal.codegen.inbound;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.j2c.internal.codegen.util.JavaServiceHelper;
import com.ibm.adapter.j2c.internal.codegen.util.MethodGeneratorBean;
import com.ibm.adapter.j2c.internal.codegen.util.NewTypeGeneratorBean;
import com.ibm.adapter.util.ParamType;

import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.FunctionDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Generates the session bean that a local adapter of the application server calls directly for an
 * inbound service: a stateless session bean bound to the service's JNDI name, with a method per
 * function that takes the function's input record and returns its output record.
 */
public class InboundWolaSessionEJBGenerator {

	private final IJavaProject javaProject;
	private final String packageName;
	private final String className;
	private final FunctionDescription[] functions;
	private final String jndiName;
	private final IProject connectorProject;
	private final JavaServiceHelper helper;
	private final IEnvironment environment;

	public InboundWolaSessionEJBGenerator(IJavaProject javaProject, String packageName, String className,
			FunctionDescription[] functions, String jndiName, IProject connectorProject, JavaServiceHelper helper,
			IEnvironment environment) {
		this.javaProject = javaProject;
		this.packageName = packageName;
		this.className = className;
		this.functions = functions;
		this.jndiName = jndiName;
		this.connectorProject = connectorProject;
		this.helper = helper;
		this.environment = environment;
	}

	/**
	 * The whole class is collected in one bean and written only at the end, so a failed record
	 * type lookup throws before anything is generated.
	 */
	public void generate() throws BaseException {
		NewTypeGeneratorBean bean = new NewTypeGeneratorBean();
		bean.setProjectName(javaProject.getElementName());
		bean.setPackageName(packageName);
		bean.setClassName(className);
		bean.addImportStatement("javax.ejb.Stateless"); //$NON-NLS-1$
		// Without a JNDI name the bean gets a plain @Stateless; otherwise mappedName carries the
		// name, placed between the quotes unchanged.
		bean.addTypeAnnotation(InboundAdapterPatternGenerator.annotation(jndiName == null ? "@Stateless" //$NON-NLS-1$
				: "@Stateless(mappedName = \"" + jndiName + "\")")); //$NON-NLS-1$ //$NON-NLS-2$
		bean.addClasspathProject(connectorProject.getName());
		// A null function array yields a session bean with no business methods.
		for (int i = 0; functions != null && i < functions.length; i++) {
			MethodGeneratorBean method = bean.createMethod();
			method.setMethodName(functions[i].getName());
			IType input = type(functions[i].getInputDataDescription());
			// A function without input data gets a method with no arguments.
			if (input != null) {
				// The project holding the record type is listed as a classpath project, since the
				// generated method refers to that type.
				method.addClasspathProject(input.getJavaProject().getElementName());
				method.addArgument(new ParamType(input.getFullyQualifiedName()), "input"); //$NON-NLS-1$
			}
			IType output = type(functions[i].getOutputDataDescription());
			// Without output data the return type stays null, which makes the new method void.
			if (output != null) {
				method.addClasspathProject(output.getJavaProject().getElementName());
				method.setReturnType(new ParamType(output.getFullyQualifiedName()));
			}
		}
		try {
			bean.generate();
		} catch (JavaModelException e) {
			// The Java model failure is passed on as a BaseException carrying the same status.
			throw new BaseException(e.getStatus());
		}
	}

	private IType type(DataDescription data) throws BaseException {
		// A null description gives a null type, and the helper is not asked.
		return data == null ? null : helper.getDataType(data, environment, javaProject);
	}
}
