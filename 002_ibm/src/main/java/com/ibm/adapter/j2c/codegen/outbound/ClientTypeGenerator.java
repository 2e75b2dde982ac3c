package com.ibm.adapter.j2c.codegen.outbound;

import com.ibm.adapter.j2c.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.J2CModel.Property;
import com.ibm.adapter.j2c.codegen.jet.InitializeBindingMethodJavaJet;
import com.ibm.adapter.j2c.codegen.jet.OutboundRuntimeImplJavaJet;
import com.ibm.adapter.util.MethodGenerator;
import com.ibm.adapter.util.ParamType;
import com.ibm.adapter.util.TypeGenerator;

import java.lang.reflect.Modifier;
import java.util.Iterator;

import org.eclipse.jdt.core.ICompilationUnit;

public class ClientTypeGenerator extends TypeGenerator {
	static String[] IMPORT_STATEMENTS;
	static {
	  IMPORT_STATEMENTS = new String[] {
		"javax.resource.ResourceException",
		"javax.resource.cci.Connection",
		"javax.resource.cci.Interaction",
		"javax.resource.cci.ConnectionFactory",
		"javax.resource.cci.ConnectionSpec",
		"javax.resource.cci.InteractionSpec",
		"javax.resource.cci.Record",
		"javax.resource.cci.ResourceAdapterMetaData" };
	}
	static String[] EXCEPTIONS = { "ResourceException" };
	/** The generated method that builds the connection spec of the type's tags. */
	public static final String GLOBAL_CS_METHOD_NAME = "createConnectionSpec";

	static OutboundRuntimeImplJavaJet implTemplate = new OutboundRuntimeImplJavaJet();
	 static InitializeBindingMethodJavaJet initializeBindingTemplate = 
			 new InitializeBindingMethodJavaJet();
	J2CConnection model;

	public ClientTypeGenerator(ICompilationUnit value,
			J2CConnection modelValue) {
		super(value);
		model = modelValue;
	}

	public String[] getImportStatements() {
		return IMPORT_STATEMENTS;
	}

	public MethodGenerator[] getMethods() {
	
		MethodGenerator initBinding = new MethodGenerator(this) {

			public String getBody() {

				StringBuffer buffer = new StringBuffer();
				String jndiName = null;
				if (
					model.getConnectionFactory() != null
						&& model.getConnectionFactory().getJndiName() != null) {
					jndiName = model.getConnectionFactory().getJndiName();
				}
				String className = null;
				if (
					model.getManagedConnectionFactory() != null
						&& model.getManagedConnectionFactory().getClassName() != null) {
					className = model.getManagedConnectionFactory().getClassName();
				}

				if (jndiName != null || className != null) {
					buffer.append("ConnectionFactory cf = null;\n");
					if (jndiName != null) {
					  buffer.append(initializeBindingTemplate.generate(jndiName));
					}

					if (className != null) {
						if (jndiName != null) {
							buffer.append("if (cf==null) { \n");
						}
						buffer.append(
							className + " mcf = new " + className + "();\n");
						Iterator i =
						model.getManagedConnectionFactory().getProperty().iterator();
						while (i.hasNext()) {
							Property property = (Property) i.next();
							buffer.append(
								"mcf." + property.toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()) + ";\n");
						}
						buffer.append("\n");
						buffer.append("cf = (ConnectionFactory)mcf.createConnectionFactory();\n");
						if (jndiName != null) {
							buffer.append("}\n");
						}
					}
					buffer.append("setConnectionFactory(cf);\n");
				}

				if (
					model.getConnectionSpec() != null
						&& model.getConnectionSpec().getClassName() != null) {
					buffer.append("\n");
					buffer.append(
						"ConnectionSpec cs = new " + model.getConnectionSpec().getClassName() + "();\n");
					Iterator i = model.getConnectionSpec().getProperty().iterator();
					while (i.hasNext()) {
						Property property = (Property) i.next();
						buffer.append(
							"((" + model.getConnectionSpec().getClassName() + ")cs)." + property.toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()) + ";\n");
					}
					buffer.append("setConnectionSpec(cs);\n");
				}
				
				return buffer.toString();

			}
			public String getMethodName() {
				return "initializeBinding";
			}
			public int getModifiers() {
				return Modifier.PROTECTED;
			}

			public String getComments() {
				return "\t/**\n\t * @generated\n\t */";
			}
			public String[] getExceptions() {
				return EXCEPTIONS;
			}
		};
		MethodGenerator ctr = new MethodGenerator(this){
			public String getBody() {
				return "initializeBinding();";
			}

			public boolean isConstructor() {
				return true;
			}
			
			public String getMethodName() {
				return getParentType().getElementName();
			}

			public String getComments() {
				return "\t/**\n\t * @generated\n\t */";
			}

			public String[] getExceptions() {
				return EXCEPTIONS;
			}

		};

		if (model.getConnectionSpec() == null || model.getConnectionSpec().getClassName() == null)
			return new MethodGenerator[] { initBinding, ctr };
		MethodGenerator globalCs = new MethodGenerator(this) {
			public String getBody() {
				String className = model.getConnectionSpec().getClassName();
				StringBuffer buffer = new StringBuffer(className + " cs = new " + className + "();\n");
				for (Iterator i = model.getConnectionSpec().getProperty().iterator(); i.hasNext();)
					buffer.append("cs." + ((Property) i.next()).toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()) + ";\n");
				return buffer.append("return cs;\n").toString();
			}
			public String getMethodName() {
				return GLOBAL_CS_METHOD_NAME;
			}
			public int getModifiers() {
				return Modifier.PROTECTED;
			}
			public ParamType getReturnType() {
				return new ParamType("ConnectionSpec");
			}
			public String getComments() {
				return "\t/**\n\t * @generated\n\t */";
			}
			public String[] getExceptions() {
				return EXCEPTIONS;
			}
		};
		return new MethodGenerator[] { initBinding, ctr, globalCs };
	}
	public String getBody() {
		return implTemplate.generate(null);
	}
}
