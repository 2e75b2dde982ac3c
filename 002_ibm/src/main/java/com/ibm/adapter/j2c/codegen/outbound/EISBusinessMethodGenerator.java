/*
 * Generates the Java source text of an EIS business method body. When the interaction names a
 * command bean, it also generates a separate command bean class that wraps the generated proxy.
 * getBody first emits code that obtains or builds the connection spec and interaction spec with
 * their configured property setters. When the enclosing connection names a WSDL file, getBody then
 * loads it and emits WSIF calls for the port type operation whose name matches the method,
 * matching binding input extensibility attributes to spec properties to decide which input parts
 * get boxed. For a request-response operation with a multi-part output, getBody records the output
 * message against the return type; generateCommandBean, called at the end of getBody, reads that
 * record to split the bean's output into per-part fields.
 */
package com.ibm.adapter.j2c.codegen.outbound;

import com.ibm.adapter.j2c.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.J2CModel.J2CInteraction;
import com.ibm.adapter.j2c.J2CModel.Property;
import com.ibm.adapter.j2c.codegen.CodegenPlugin;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.api.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.api.RegistryFactory;
import com.ibm.adapter.util.BaseGenerator;
import com.ibm.adapter.util.MethodGeneratorBean;
import com.ibm.adapter.util.NewTypeGeneratorBean;
import com.ibm.etools.ctc.resources.ServiceModelResourceSet;
import com.ibm.etools.ctc.wsdl.BindingInput;
import com.ibm.etools.ctc.wsdl.BindingOperation;
import com.ibm.etools.ctc.wsdl.ExtensibilityElement;
import com.ibm.etools.ctc.wsdl.Part;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl;
import com.ibm.etools.ctc.xsdbean.codegen.XSDBeanGenerator;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;


public class EISBusinessMethodGenerator extends BusinessMethodGenerator{
	
	/**
	 * Maps a return type node to the WSDL output message whose parts fill it. getBody fills it
	 * only for request-response outputs with more than one part, and generateCommandBean looks it
	 * up with the backing model's return type node.
	 */
	private Map _wsifMessageMap;

	/**
	 * The superclass receives the compilation unit and interaction; the message map starts empty
	 * and is filled only by getBody.
	 */
	public EISBusinessMethodGenerator(ICompilationUnit cUnit, J2CInteraction modelValue) {
		super(cUnit, modelValue);
		_wsifMessageMap = new HashMap();
		// getBody and generateCommandBean read the interaction through this field.
		model = modelValue;
	}
	
	
	
	/**
	 * Returns the generated method body text, or null when the WSDL could not be loaded or walked.
	 * With no WSDL path on the enclosing connection, the body holds only the connection spec and
	 * interaction spec setup. The command bean is generated whenever a command bean class name is
	 * configured, even when the body is null.
	 */
	public String getBody() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("ConnectionSpec cs = getConnectionSpec();\n"); //$NON-NLS-1$
		
		String csClassName = null;
		// A connection spec counts only when it exists and names a class; this flag also decides
		// later whether connection spec properties are fetched and matched against the WSDL.
		boolean hasConnectionSpec = model.getConnectionSpec()!=null && model.getConnectionSpec().getClassName()!=null;
		
		if (hasConnectionSpec) {
			csClassName = model.getConnectionSpec().getClassName();
			// The emitted code builds a spec only when getConnectionSpec returned null; e.g., for
			// class pkg.MySpec with one property it emits an if block holding cs = new
			// pkg.MySpec(); followed by one call that casts cs to pkg.MySpec and invokes the
			// property's setter.
			buffer.append("if (cs==null) {\n"); //$NON-NLS-1$
			buffer.append("cs = new "+model.getConnectionSpec().getClassName()+"();\n");  //$NON-NLS-1$//$NON-NLS-2$
			for (Iterator i = model.getConnectionSpec().getProperty().iterator(); i.hasNext();) {
				final Property property = (Property)i.next();
				buffer.append("(("+model.getConnectionSpec().getClassName()+")cs).");		 //$NON-NLS-1$ //$NON-NLS-2$
			       // Each property renders its own setter call, given the name of the Java project
			       // that holds the primary type.
			       buffer.append(property.toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()));
			       buffer.append(";\n"); //$NON-NLS-1$
			       
			}
			buffer.append("}\n"); //$NON-NLS-1$ 
		}
		
		buffer.append("InteractionSpec is = interactionSpec;\n"); //$NON-NLS-1$
		
		String isClassName = null;
		if (model.getInteractionSpec()!=null) {
			isClassName=model.getInteractionSpec().getClassName();
		}
		// Falls back to the enclosing connection's interaction spec class when the interaction has
		// none; the container is cast to J2CConnection.
		if (isClassName==null && model.eContainer()!=null && ((J2CConnection) model.eContainer()).getInteractionSpec()!=null) {
			isClassName=((J2CConnection) model.eContainer()).getInteractionSpec().getClassName();
		}
		if (isClassName!=null) {
			buffer.append("if (is==null) {\n"); //$NON-NLS-1$
			buffer.append("is = new "+isClassName+"();\n");  //$NON-NLS-1$//$NON-NLS-2$
			// Property setters come only from the interaction's own spec; when the class name came
			// from the enclosing connection, the emitted block just constructs the spec with no
			// setters.
			for (Iterator i = model.getInteractionSpec()!=null ? model.getInteractionSpec().getProperty().iterator() : Collections.EMPTY_LIST.iterator(); i.hasNext();) {
				final Property property = (Property)i.next();
				buffer.append("(("+isClassName+")is).");		 //$NON-NLS-1$ //$NON-NLS-2$
			       buffer.append(property.toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()));
			       buffer.append(";\n"); //$NON-NLS-1$
			       
			}
			buffer.append("}\n"); //$NON-NLS-1$ 
		}
		
		// The WSDL path is taken relative to the project location; without it, no WSIF invocation
		// code is emitted.
		String wsdl = ((J2CConnection) model.eContainer()).getWsadie5xWSDL();
		if (wsdl!=null) {
		
		IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory()
		.getAPIResourceAdapterRegistry();
		// Only the first resource adapter referenced by the project is consulted for property
		// descriptors. This lookup runs before the try block below, so an exception here
		// propagates out of getBody instead of yielding a null body.
		IResourceAdapterDescriptor descriptor =  raRegistry.getResourceAdaptersReferencedByProject(cUnit.getJavaProject())[0];
		
		// This reads the interaction spec class name in use, which may have been taken from the
		// enclosing connection.
		IPropertyGroup isProperties = descriptor.getInteractionSpecProperties(isClassName);
		// The descriptors are copied into an array so each extensibility element below can be
		// compared against every property in turn.
		IPropertyDescriptor[] interactionSpecProperties = (IPropertyDescriptor[]) isProperties.getProperties().toArray(new IPropertyDescriptor[0]);
		
		// Stays null when there is no connection spec; the matching loop below reads it only under
		// the same flag.
		IPropertyDescriptor[] connectionSpecProperties = null;
		if (hasConnectionSpec) {
		    IPropertyGroup csPropertyGroup = descriptor.getConnectionSpecProperties(model.getConnectionSpec().getClassName());
			connectionSpecProperties = (IPropertyDescriptor[]) csPropertyGroup.getProperties().toArray(new IPropertyDescriptor[0]);	
		}
		   
		
		// get object representation of wsdl
		IProject project = cUnit.getJavaProject().getProject();
		// e.g., a project located at /ws/proj with WSDL path svc/a.wsdl gives /ws/proj/svc/a.wsdl.
		String location = project.getLocation().toString() + "/" + wsdl; //$NON-NLS-1$

		Definition wsdlDef = null;
		try {
			ResourceSet resSet = new ServiceModelResourceSet();
			// Registering the WSDL factory for the wsdl extension makes a file ending in .wsdl
			// load as a WSDL resource, from which getDefinition reads the javax.wsdl Definition.
			resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl()      //$NON-NLS-1$
			);
			Resource res = resSet.createResource
			(URI.createFileURI(location));
			res.load(null);
			wsdlDef =WSDLResourceImpl.getDefinition(res);
			
		    // These map operation names to maps of part name to spec property type name, one for
		    // connection spec and one for interaction spec properties. They are shared across all
		    // services and ports, so a later binding operation with the same name replaces an
		    // earlier entry.
		    Map op2CSPropertyBindingMap = new HashMap();
			Map op2ISPropertyBindingMap = new HashMap();
			Iterator serviceIterator = wsdlDef.getServices().values().iterator();
			
			while (serviceIterator.hasNext()) {
				Service service = ((Service) serviceIterator.next());
				Iterator portIterator = service.getPorts().values().iterator();
				while (portIterator.hasNext()) {
					Port port = (Port)portIterator.next();
					Iterator operationIt = port.getBinding().getBindingOperations().iterator();
					while (operationIt.hasNext()) {
						BindingOperation bindingOperation = (BindingOperation)operationIt.next();
				    	BindingInput bindingInput = (BindingInput)bindingOperation.getBindingInput();
				    	Map csPropertyBindingMap = new HashMap();
				    	Map isPropertyBindingMap = new HashMap();
				    	// Each extensibility element of the operation's binding input is read by
				    	// attribute position: its second attribute names a spec property and its
				    	// first names the message part bound to it.
				    	Iterator inputExtElementIt = bindingInput.getEExtensibilityElements().iterator();
				    	while (inputExtElementIt.hasNext()) {
				    		ExtensibilityElement inputExtElement = (ExtensibilityElement)inputExtElementIt.next();
				    		EAttribute[] inputExtElementAttributes = (EAttribute[])inputExtElement.eClass().getEAttributes().toArray(new EAttribute[0]);
				    		
				    		if (hasConnectionSpec) {
					    		for (int i=0;i<connectionSpecProperties.length;i++) {
					    			ISingleValuedProperty property = (ISingleValuedProperty)connectionSpecProperties[i];
					    		
					    			// Names are compared case-insensitively; e.g., an element
					    			// whose second attribute is timeout matches property Timeout
					    			// of Java type int and maps its first attribute, say to, to
					    			// int. If several elements bind the same part, the last match
					    			// wins.
					    			String csPropertyExtElement = (String)inputExtElement.eGet(inputExtElementAttributes[1]);
					    			if (property.getName().equalsIgnoreCase(csPropertyExtElement)) {
					    				String argBinding = (String)inputExtElement.eGet(inputExtElementAttributes[0]);
					    				csPropertyBindingMap.put(argBinding,property.getPropertyType().getType().getName());
					    			}
					    		
					    		}
				    		}
				    		
				    		for (int i=0;i<interactionSpecProperties.length;i++) {
				    			ISingleValuedProperty property = (ISingleValuedProperty)interactionSpecProperties[i];
				    			String isPropertyExtElement = (String)inputExtElement.eGet(inputExtElementAttributes[1]);
				    			if (property.getName().equalsIgnoreCase(isPropertyExtElement)) {
				    				String argBinding = (String)inputExtElement.eGet(inputExtElementAttributes[0]);
				    				isPropertyBindingMap.put(argBinding,property.getPropertyType().getType().getName());
				    			}
				    		
				    		}
				    			
				    	}
				    	// Only operations with at least one bound property get an entry, so a
				    	// missing key means no binding for that operation.
				    	if (csPropertyBindingMap.size()>0) {
				    		op2CSPropertyBindingMap.put(bindingOperation.getName(), csPropertyBindingMap);
				    	}
				    	if (isPropertyBindingMap.size()>0) {
				    		op2ISPropertyBindingMap.put(bindingOperation.getName(), isPropertyBindingMap);
				    	}
				    }
					PortType portType = port.getBinding().getPortType();
					
					
					// These start empty for each port, so a matching operation without bindings
					// treats no input part as primitive.
					Map csPropertyBindingMap = new HashMap();
			    	Map isPropertyBindingMap = new HashMap();
			    	
					for (Iterator portTypeIterator = portType.getOperations().iterator();portTypeIterator.hasNext();) {
						Operation operation = (Operation)portTypeIterator.next();
						String methodName = operation.getName();
						// Only the port type operation named like the generated method produces
						// code; if several ports carry it, code is appended once per port.
						if (methodName.equals(getMethodName())) {
							
							OperationType operationType = operation.getStyle();
							
							Input input = operation.getInput();
							Message inputMessage = input.getMessage();
							
							// Request-response operations emit a full invocation that returns a
							// result, and one-way operations are handled below. Any other style
							// emits nothing past the spec setup.
							if (OperationType.REQUEST_RESPONSE.equals(operationType)) {
								 // get the operation input map
								if (op2CSPropertyBindingMap.containsKey(methodName)) {
									csPropertyBindingMap = (Map)op2CSPropertyBindingMap.get(methodName);
								}
								if (op2ISPropertyBindingMap.containsKey(methodName)) {
									isPropertyBindingMap = (Map)op2ISPropertyBindingMap.get(methodName);
								}
						
						
								Output output = operation.getOutput();
								Message outputMessage = output.getMessage();
						
								Type returnType = getBackingModel().getReturnType();
								String returnTypeName = BaseGenerator.getTypeName(returnType);
								// The emitted code creates the result with a no-argument
								// constructor of the return type, which the multi-part branch
								// fills through setters and the single-part branch replaces.
								buffer.append(returnTypeName+" result = new "+returnTypeName+"();\n");
								
								buffer.append("try { \n");
								// createOperation receives the operation name and the local names
								// of its input and output messages as quoted string literals in
								// the emitted code.
								buffer.append("WSIFOperation operation = getWSIFPort().createOperation( \n");
								buffer.append("\""+operation.getName()+"\", \n");
								buffer.append("\"" + inputMessage.getQName().getLocalPart() + "\", \n");
								buffer.append("\"" + outputMessage.getQName().getLocalPart() + "\"); \n");
								buffer.append("WSIFMessage inputMessage = operation.createInputMessage(); \n");
						
								// generate the setObjectPart statements
								Iterator it = inputMessage.getParts().values().iterator();
	            				while (it.hasNext()) {
	            					Part part = (Part)it.next();
	            					boolean isPrimitive = false;
	            					String name = part.getName();
	            					if (part.getType()!=null) {
	            			            
         					     			XSDTypeDefinition xsdType = part.getType();
         					     			// A simple-typed part counts as primitive only when a
         					     			// spec property is bound to it and that property's
         					     			// Java type name occurs in the colon-separated list.
         					     			// The connection spec binding is checked before the
         					     			// interaction spec one, and complex or untyped parts
         					     			// are passed as objects.
         					     			if (xsdType instanceof XSDSimpleTypeDefinition) {
            									if (csPropertyBindingMap.containsKey(name)) {
            										String propertyType = (String)csPropertyBindingMap.get(name);
            										// The test is a substring search in the list; e.g.,
            										// property type int is found, java.lang.String is
            										// not.
            										isPrimitive = "boolean:byte:char:short:int:long:float:double".indexOf(propertyType)!=-1; //$NON-NLS-1$
            									} else if (isPropertyBindingMap.containsKey(name)) {
            										String propertyType = (String)isPropertyBindingMap.get(name);
            										isPrimitive = "boolean:byte:char:short:int:long:float:double".indexOf(propertyType)!=-1; //$NON-NLS-1$
            									}
         					     			} else if (xsdType instanceof XSDComplexTypeDefinition) {
         					     				
         					     			}
	               
	            					}
	            					if (isPrimitive) {
	            						// Primitive parts are boxed with the wrapper for the
	            						// part's XSD type local name, so a part count of XSD type
	            						// int emits setObjectPart("count", new Integer(count)).
	            						buffer.append("inputMessage.setObjectPart(\""+name+"\", new "+getPrimitiveWrapperName(part.getTypeName().getLocalPart())+"("+name+")); \n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		            				
		            				} else {
	            					// Non-primitive parts pass the method parameter of the same
	            					// name, so parameter names must equal part names for the
	            					// emitted code to compile.
	            					buffer.append("inputMessage.setObjectPart(\""+name+"\","+name+"); \n");
		            				}
		            	
		            			}
				
								buffer.append("WSIFMessage outputMessage = operation.createOutputMessage(); \n");
								// Both WSIF messages are passed as Record to the inherited invoke
								// call, together with the specs built above.
								buffer.append("invoke(cs, is, (Record) inputMessage, (Record) outputMessage); \n");
								
								if (outputMessage.getParts().size()>1) {
									// Recorded so that generateCommandBean, called at the end of
									// this method, can split the command bean output into one
									// field per part.
									_wsifMessageMap.put(returnType, outputMessage);
									Iterator it1 = outputMessage.getParts().values().iterator();
									while (it1.hasNext()) {
										Part part = (Part)it1.next();
							
										boolean isPrimitive = false;
										// Starts as the XSD type local name. Simple types replace
										// it with their Java type name, while complex types keep
										// the local name and are later qualified by the namespace
										// package.
										String typeName = part.getTypeName().getLocalPart();
	            						if (part.getType()!=null) {
	            			            
	            			                XSDTypeDefinition xsdType = part.getType();
	            			                if (xsdType instanceof XSDSimpleTypeDefinition) {
	            			                	XSDBeanGenerator helper = new XSDBeanGenerator();
	            								typeName = helper.javaTypeNameForSimpleTypeDefinition((XSDSimpleTypeDefinition)part.getType()); 
	            								// Unlike the input side, the output primitive test
	            								// uses the part's own Java type name rather than
	            								// spec bindings.
	            								isPrimitive = "boolean:byte:char:short:int:long:float:double".indexOf(typeName)!=-1; //$NON-NLS-1$
	            							} else
	            			                if (xsdType instanceof XSDComplexTypeDefinition) {
	            			     				
	            			                }
	            			                }
										String name = part.getName();
										if (isPrimitive) {
											String primitiveWrapper = getPrimitiveWrapperName(typeName);
											String primitiveValueFromWrapper = typeName+"Value()"; //$NON-NLS-1$
											// The setter is named from the part with its first
											// letter upper-cased, and the object part is unboxed;
											// e.g., part total of Java type int gives
											// result.setTotal(((Integer)
											// outputMessage.getObjectPart("total")).intValue());
											buffer.append("result.set"+name.substring(0,1).toUpperCase()+name.substring(1)+"(((" + primitiveWrapper +") outputMessage.getObjectPart(\"" + name + "\")).");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$
	            							buffer.append(primitiveValueFromWrapper + "); \n");												 //$NON-NLS-1$ 
	            			
	            						} else if (typeName.startsWith("java.lang.")) { //$NON-NLS-1$
	            			    			// java.lang types are cast by simple name, while the
	            			    			// java.util and java.math branches below keep the full
	            			    			// name.
	            			    			typeName = typeName.substring("java.lang.".length()); //$NON-NLS-1$
	            			    			buffer.append("result.set"+name.substring(0,1).toUpperCase()+name.substring(1)+"((" + typeName +") outputMessage.getObjectPart(\"" + name + "\")); \n");												 //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$
	                            		} else if (typeName.startsWith("java.util.")) {
	                            			buffer.append("result.set"+name.substring(0,1).toUpperCase()+name.substring(1)+"((" + typeName +") outputMessage.getObjectPart(\"" + name + "\")); \n");												 //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$
	                            		} else if (typeName.startsWith("java.math.")) {
	                            			buffer.append("result.set"+name.substring(0,1).toUpperCase()+name.substring(1)+"((" + typeName +") outputMessage.getObjectPart(\"" + name + "\")); \n");												 //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$
	                            		} else {
	                                	//set value of object using setter 
	                                
	                                	
	                                	String returnTypePackage = NamingUtils.getPackageNameFromNamespaceURI(part.getTypeName().getNamespaceURI());
	                                	
	                                	// Other types are qualified with the package derived from
	                                	// the part's type namespace URI; e.g., a namespace that
	                                	// maps to package p and a type named Order give p.Order.
	                                	String returnTypeQualifiedName = returnTypePackage+"."+typeName; //$NON-NLS-1$
	                                	buffer.append("result.set"+name.substring(0,1).toUpperCase()+name.substring(1)+"((" + returnTypeQualifiedName +") outputMessage.getObjectPart(\"" + name + "\")); \n");												 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$
	                            		}
						
									}
				
								} else { // single part
									
									// A single output part is cast straight to its qualified type,
									// or to the return type when it is not of complex type, and
									// becomes the whole result, replacing the instance made earlier.
									Part part = (Part)outputMessage.getParts().values().toArray()[0];
									String returnTypeQualifiedName = returnTypeName;
									if (part.getType() instanceof XSDComplexTypeDefinition) {
										String returnTypePackage = NamingUtils.getPackageNameFromNamespaceURI(part.getTypeName().getNamespaceURI());
										returnTypeQualifiedName = returnTypePackage+"."+part.getTypeName().getLocalPart(); //$NON-NLS-1$
									}
									buffer.append("result = ("+returnTypeQualifiedName+") outputMessage.getObjectPart(\""+part.getName()+"\"); \n");
								}
					
				
									   
								// In the emitted code, a WSIFException is rethrown as a
								// javax.resource.ResourceException wrapping it.
								buffer.append("} catch(WSIFException e) { \n");
								buffer.append("throw new  javax.resource.ResourceException(e.fillInStackTrace()); \n");
								buffer.append("} \n");
								buffer.append("return result;");
								
							} else if (OperationType.ONE_WAY.equals(operationType)) {
								
								// One-way operations pass null as the output message name to
								// createOperation and null as the output record to invoke, and
								// emit no return statement.
								buffer.append("try { \n");
								buffer.append("WSIFOperation operation = getWSIFPort().createOperation( \n"); //$NON-NLS-1$
								buffer.append("\""+operation.getName()+"\", \n"); //$NON-NLS-1$ //$NON-NLS-2$
								buffer.append("\"" + inputMessage.getQName().getLocalPart() + "\", \n"); //$NON-NLS-1$ //$NON-NLS-2$
								buffer.append("null); \n"); //$NON-NLS-1$
								buffer.append("WSIFMessage inputMessage = operation.createInputMessage(); \n"); //$NON-NLS-1$
						
								// generate the setObjectPart statements
								Iterator it = inputMessage.getParts().values().iterator();
	            				while (it.hasNext()) {
	            	    			Part part = (Part)it.next();
	            	    			boolean isPrimitive = false;
	            	    			if (part.getType()!=null) {
	            	            
            					     	XSDTypeDefinition xsdType = part.getType();
            					     	if (xsdType instanceof XSDSimpleTypeDefinition) {
            	    			    		XSDBeanGenerator helper = new XSDBeanGenerator();
            								String simpleType = helper.javaTypeNameForSimpleTypeDefinition((XSDSimpleTypeDefinition)part.getType()); 
            								// Here the primitive test relies on the part's own
            								// Java type, not on spec property bindings as in the
            								// request-response branch.
            								isPrimitive = "boolean:byte:char:short:int:long:float:double".indexOf(simpleType)!=-1; //$NON-NLS-1$
            							} else
	            	                if (xsdType instanceof XSDComplexTypeDefinition) {
	            	     				
	            	                }
	                   
	            	    			}
	            	    			String name = part.getName();
	            	    			if (isPrimitive) {
	            	    				buffer.append("inputMessage.setObjectPart(\""+name+"\", new "+getPrimitiveWrapperName(part.getTypeName().getLocalPart())+"("+name+")); \n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$	
	            	    			} else {
	            	    				buffer.append("inputMessage.setObjectPart(\""+name+"\","+name+"); \n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	            	    			}
	            	
	            				}
								buffer.append("WSIFMessage outputMessage = operation.createOutputMessage(); \n"); //$NON-NLS-1$
								buffer.append("invoke(cs, is, (Record) inputMessage, null); \n"); //$NON-NLS-1$
								buffer.append("} catch(WSIFException e) { \n"); //$NON-NLS-1$
								buffer.append("throw new  javax.resource.ResourceException(e.fillInStackTrace()); \n"); //$NON-NLS-1$
								buffer.append("} \n"); //$NON-NLS-1$
							}
						}								
					}
				}
			}
		} catch(Exception wsdle) {
			// The stack trace is printed and no exception reaches the caller.
			wsdle.printStackTrace();
			// A WSDL that cannot be read or walked gives no body, so the method keeps the one it has.
			buffer = null;
		}
		}
		// The command bean is generated whenever a class name is configured, whether or not the
		// WSDL was read, and it receives the spec class names resolved above.
		if (model.getCommandBean()!=null && model.getCommandBean().getClassName()!=null) {
			getBackingModel().getReturnType();
		    generateCommandBean(csClassName, isClassName, getBackingModel().parameters(), getBackingModel().getReturnType());
		}
		// A null return signals that the WSDL could not be processed.
		return buffer == null ? null : buffer.toString();
	}
	
	
	/**
	 * Maps a Java primitive type name to the simple name of its wrapper class, e.g. int to Integer
	 * and char to Character; any other name, such as string, is returned unchanged.
	 */
	private String getPrimitiveWrapperName(String primitiveTypeName) {
		if ("boolean".equals(primitiveTypeName)) { //$NON-NLS-1$
			return "Boolean"; //$NON-NLS-1$
		} else
		if ("byte".equals(primitiveTypeName)) { //$NON-NLS-1$
			return "Byte"; //$NON-NLS-1$
		} else
		if ("char".equals(primitiveTypeName)) { //$NON-NLS-1$
			return "Character"; //$NON-NLS-1$
		} else
		if ("short".equals(primitiveTypeName)) { //$NON-NLS-1$
			return "Short"; //$NON-NLS-1$
		} else
		if ("int".equals(primitiveTypeName)) { //$NON-NLS-1$
			return "Integer"; //$NON-NLS-1$
		} else
		if ("long".equals(primitiveTypeName)) { //$NON-NLS-1$
			return "Long"; //$NON-NLS-1$
		} else
		if ("float".equals(primitiveTypeName)) { //$NON-NLS-1$
			return "Float"; //$NON-NLS-1$
		} else
		if ("double".equals(primitiveTypeName)) { //$NON-NLS-1$
			return "Double"; //$NON-NLS-1$
		} else 
			return primitiveTypeName;
	}
	
	/**
	 * Tells whether the type named by the binding, looked up in this project, has among its
	 * supertype interfaces one whose fully qualified name equals WSIF_FORMAT_PART. It returns
	 * false for a null binding, for a type not found in the project, or after logging a Java model
	 * failure.
	 */
	protected boolean isCorrectType(ITypeBinding binding) {
		if (binding==null)
			return false;
		try {
			IType argType = getICompilationUnit().getJavaProject().findType(binding.getQualifiedName());
			if (argType != null) {
				// The supertype hierarchy covers interfaces inherited through superclasses and
				// superinterfaces, not only those declared directly on the type.
				ITypeHierarchy hierarchy= argType.newSupertypeHierarchy(null);
				IType[] interfaces = hierarchy.getAllInterfaces();
				for (int i =0;i<interfaces.length;i++) {
					IType t = interfaces[i];
					if (t.getFullyQualifiedName().equals(WSIF_FORMAT_PART)) {
						return true;
					}
				}
				return false;
			}
		} catch (JavaModelException e) {
			CodegenPlugin.getDefault().getLog().log(e.getStatus());
		}
		return false;
	}
	
	/**
	 * Builds and generates a command bean class that holds a proxy instance of the primary type,
	 * exposes each business method parameter and the result as fields with accessors, and runs the
	 * method in execute. Parameters are read from the backing model.
	 */
	protected void generateCommandBean(final String csClassName, final String isClassName, List inputs, Type returnType) {
		String elementName = getICompilationUnit().findPrimaryType().getFullyQualifiedName();
		int index = elementName.lastIndexOf("."); //$NON-NLS-1$
		String proxyClassName = elementName;
		// The proxy's package is everything before the last dot of the primary type's name; e.g.,
		// a.b.Proxy gives a.b.
		String pkgName = elementName.substring(0,index);
		
		String commandBean = model.getCommandBean().getClassName();
		index = commandBean.lastIndexOf("."); //$NON-NLS-1$
		String commandTypeClassName = commandBean.substring(index+1);
		String commandTypePkgName = null;
		// A command bean name without a dot goes into the proxy's package; e.g., Cmd becomes class
		// Cmd in a.b, while x.y.Cmd goes to package x.y.
		if (index!=-1) {
			commandTypePkgName=commandBean.substring(0,index);
		} else {
			commandTypePkgName = pkgName;
		}
		
	    NewTypeGeneratorBean commandGenerator = new NewTypeGeneratorBean();
		commandGenerator.setProjectName(getICompilationUnit().getJavaProject().getElementName());
		commandGenerator.setClassName(commandTypeClassName);
		commandGenerator.setPackageName(commandTypePkgName);
		commandGenerator.setComments(getComments());
		StringBuffer body = new StringBuffer();
		
			commandGenerator.addImportStatement(BusinessMethodGenerator.INTERACTION_SPEC_IMPORT_STATEMENT);
			commandGenerator.addImportStatement(BusinessMethodGenerator.RESOURCE_EXCEPTION_IMPORT_STATEMENT);
		
	
		// The accessors and execute all work through this proxy, which the generated constructor
		// creates; the constructor declares ResourceException.
		body.append("private "+proxyClassName+" proxy;\n");
	
		
		MethodGeneratorBean ctr = commandGenerator.createMethod();
		ctr.setIsConstructor(true);
		ctr.addException(BusinessMethodGenerator.RESOURCE_EXCEPTION);
		ctr.setBody("	proxy = new "+proxyClassName+"();");
		ctr.setMethodName(commandTypeClassName);
		
		
		// The interaction spec accessors delegate to the proxy, so callers can set the spec on the
		// bean before execute.
		body.append("public "+BusinessMethodGenerator.INTERACTION_SPEC+" getInteractionSpec() {\n");
			body.append("	return proxy.getInteractionSpec();\n");
		body.append("}\n");
		
		body.append("public void setInteractionSpec("+BusinessMethodGenerator.INTERACTION_SPEC+" value) {\n");
			body.append("	proxy.setInteractionSpec(value);\n");
		body.append("}\n");
		
		
		
		
		

		// Holds qualified java.util and java.math names gathered from parameters and output parts;
		// they become imports once all fields are written, which lets the fields use simple names.
		List inputImports = new ArrayList(); // track input type imports
		// A later output part with the same name as a parameter gets an _output suffix on its
		// field.
		List nameCollisionList = new ArrayList(); // track collisions to prevent compilation error
		// A return type whose qualified name equals an entry here gets _output suffixes on its
		// field and getter.
		List typeCollisionList = new ArrayList(); // track collisions to prevent compilation error
		
		
		for (Iterator parameterItr = getBackingModel().parameters().iterator();
					parameterItr.hasNext();) {
				SingleVariableDeclaration input = (SingleVariableDeclaration)parameterItr.next();
				
							// Each parameter needs a resolved binding; it becomes a private field
							// of its type plus a getter and setter.
							ITypeBinding inputBinding = input.getType().resolveBinding();
							String inputTypeQualifiedName = inputBinding.getQualifiedName();
							String inputTypeName = inputBinding.getName();
							
							
							// e.g., java.util.Date is imported and declared as Date, while
							// java.lang.String is declared as String without an import.
							if (inputTypeQualifiedName.startsWith("java.util.")) { //$NON-NLS-1$
								if (!inputImports.contains(inputTypeQualifiedName)) {
									inputImports.add(inputTypeQualifiedName);
								}
								inputTypeQualifiedName=inputTypeName;
							} else if (inputTypeQualifiedName.startsWith("java.math.")) { //$NON-NLS-1$
								if (!inputImports.contains(inputTypeQualifiedName)) {
									inputImports.add(inputTypeQualifiedName);
								}
								inputTypeQualifiedName=inputTypeName;
							} else if (inputTypeQualifiedName.startsWith("java.lang.")) { //$NON-NLS-1$
								inputTypeQualifiedName=inputTypeName;
							}
							// Library types were already shortened, so every parameter type is
							// recorded here: simple names for java.lang, java.util and java.math
							// types and qualified names for the rest.
							if (!inputTypeQualifiedName.startsWith("java.lang.") && !inputTypeQualifiedName.startsWith("java.util.") && !inputTypeQualifiedName.startsWith("java.math.")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								typeCollisionList.add(inputTypeQualifiedName);
							}
							body.append("private ");
							body.append(inputTypeQualifiedName);
							body.append(" "+input.getName().getIdentifier()+";\n");
							
							nameCollisionList.add(input.getName().getIdentifier());
							
							// A configured input name replaces the parameter name in accessor
							// names when there is a single parameter, while the field keeps the
							// parameter name.
							String inputName = model.getCommandBean().getInputName();
							String methodName = inputName == null || getBackingModel().parameters().size()>1 ? input.getName().getIdentifier() : inputName;
							
							// e.g., a single parameter req with configured input name request
							// yields field req with accessors built from getUpperCaseName of
							// request.
							body.append("public "+inputTypeQualifiedName+" get"+getUpperCaseName(methodName)+"() {\n"); //$NON-NLS-1$ //$NON-NLS-2$
							body.append("	return this."+input.getName().getIdentifier()+";\n"); //$NON-NLS-1$ //$NON-NLS-2$
							body.append("}\n"); //$NON-NLS-1$ 
							
							body.append("public void set"+getUpperCaseName(methodName)+"("+inputTypeQualifiedName+" value) {\n"); //$NON-NLS-1$ //$NON-NLS-2$
							body.append("	this."+input.getName().getIdentifier()+"=value;\n"); //$NON-NLS-1$ //$NON-NLS-2$
							body.append("}\n"); //$NON-NLS-1$ 
			
			}
		String outputTypeName = null;
		String qualifiedName = null;
		String outputVariableName = null;
		// A return type that does not implement the WSIF format part interface is split into one
		// field and getter per part of the output message kept earlier for that type, when one
		// was kept.
		if (!isCorrectType(returnType.resolveBinding()) && _wsifMessageMap.get(returnType)!=null) {

			
			
			
			Message outputMessage = (Message)_wsifMessageMap.get(returnType);
			Iterator it = outputMessage.getParts().values().iterator();
			while (it.hasNext()) {
				Part part = (Part)it.next();
				// rename the variable if it collides with an input name
				if (nameCollisionList.contains(part.getName())) {
					outputVariableName = part.getName()+"_output";					 //$NON-NLS-1$
				} else {
					outputVariableName = part.getName();
				}
				// Typed parts take their Java type from the simple type, or from the namespace
				// package plus local name for complex types; parts without a type are named after
				// their element and its namespace package.
				if (part.getType()!=null) {
            		
                
				    XSDTypeDefinition xsdType = part.getType();
				    if (xsdType instanceof XSDSimpleTypeDefinition) {
				    	XSDBeanGenerator helper = new XSDBeanGenerator();
						 outputTypeName = helper.javaTypeNameForSimpleTypeDefinition((XSDSimpleTypeDefinition)part.getType());
						// java.util and java.math types are imported and shortened, and java.lang
						// types are only shortened; e.g., java.math.BigDecimal is imported and
						// declared as BigDecimal.
						if (outputTypeName.startsWith("java.util.")) {
							if (!inputImports.contains(outputTypeName)) {
								inputImports.add(outputTypeName);	
							}
							outputTypeName=outputTypeName.substring("java.util.".length());
							
						} else if (outputTypeName.startsWith("java.math.")) {
							if (!inputImports.contains(outputTypeName)) {
								inputImports.add(outputTypeName);	
							}
							outputTypeName=outputTypeName.substring("java.math.".length());
							
						} else if (outputTypeName.startsWith("java.lang.")) {
							outputTypeName=outputTypeName.substring("java.lang.".length());
						}
						qualifiedName=outputTypeName;
				    } else if (xsdType instanceof XSDComplexTypeDefinition) {
				    	 outputTypeName = part.getTypeName().getLocalPart();
				    	 qualifiedName = NamingUtils.getPackageNameFromNamespaceURI(part.getTypeName().getNamespaceURI())+"."+part.getTypeName().getLocalPart(); //$NON-NLS-1$
				    }
				} else {
					outputTypeName = part.getElementName().getLocalPart();
					qualifiedName = NamingUtils.getPackageNameFromNamespaceURI(part.getElementName().getNamespaceURI())+"."+part.getElementName().getLocalPart(); //$NON-NLS-1$
				}
				
				body.append("private ");
				body.append(qualifiedName);
				body.append(" "+outputVariableName+";\n");
			
				String outputName = model.getCommandBean().getOutputName();
				// The configured output name replaces the variable name in the getter only when
				// the message has a single part; the field keeps the variable name.
				String methodName = outputName == null || outputMessage.getParts().size()>1 ? outputVariableName : outputName;
				body.append("public "+qualifiedName+" get"+getUpperCaseName(methodName)+"() {\n");
				body.append("	return this."+outputVariableName+";\n");
				body.append("}\n");
			}
		} else {        
				// Otherwise the whole return type becomes one field named after its simple name;
				// e.g., return type p.Order gives field Order, or Order_output with an _output
				// getter when a parameter is also declared as p.Order.
				qualifiedName = returnType.resolveBinding().getQualifiedName();
				outputTypeName = getSimpleName(qualifiedName);
		
				if (typeCollisionList.contains(qualifiedName)) { 
					outputVariableName = outputTypeName+"_output";					 //$NON-NLS-1$
				} else {
					outputVariableName = outputTypeName;
				}
		
				body.append("private ");
				body.append(qualifiedName);
				body.append(" "+outputVariableName+";\n");
			
				String outputName = model.getCommandBean().getOutputName();
				String methodName = outputName == null ? outputTypeName : outputName;
				
				if (typeCollisionList.contains(qualifiedName)) {
					body.append("public "+qualifiedName+" get"+getUpperCaseName(methodName+"_output")+"() {\n");
				} else {
					body.append("public "+qualifiedName+" get"+getUpperCaseName(methodName)+"() {\n");
				}
				
				body.append("	return this."+outputVariableName+";\n");
				body.append("}\n");
			}
			
		
			// generate imports
			for (Iterator itr = inputImports.iterator();itr.hasNext();) {
				commandGenerator.addImportStatement((String)itr.next()); 
	        }

			// execute calls the proxy's business method with the fields named like the parameters,
			// in parameter order, and then copies the result into the output fields.
			body.append("public void execute() throws "+BusinessMethodGenerator.RESOURCE_EXCEPTION+"{\n"); //$NON-NLS-1$ //$NON-NLS-2$
			if (returnType != null) {
				// The result local is declared with the return type's fully qualified name, so it
				// needs no import.
				String returnTypeString = returnType.resolveBinding().getQualifiedName();
				body.append("	"+returnTypeString+" _result = "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			body.append("proxy."+getBackingModel().getName().getFullyQualifiedName()); //$NON-NLS-1$
			
			body.append("("); //$NON-NLS-1$
			for (Iterator parameterItr = getBackingModel().parameters().iterator();parameterItr.hasNext();) {
					SingleVariableDeclaration input = (SingleVariableDeclaration)parameterItr.next();
					
					String inputName = input.getName().getIdentifier();
					
					if (inputName!=null) {
						body.append(inputName);
						if (parameterItr.hasNext()) {
							body.append(", ");//$NON-NLS-1$
						}
						
					}
					
			}
			body.append(");\n");//$NON-NLS-1$
			if (returnType != null) {
					// With a recorded message, each part field is filled from the result getter
					// named after the part, using the same _output renaming as the field
					// declarations; otherwise the field named in the branch above takes the whole
					// result.
					Message outputMessage = (Message)_wsifMessageMap.get(returnType);
					if (outputMessage!=null) {
						Iterator it = outputMessage.getParts().values().iterator();
						while (it.hasNext()) {
							Part part = (Part)it.next();
							if (nameCollisionList.contains(part.getName())) {
								outputVariableName = part.getName()+"_output";					 //$NON-NLS-1$
							} else {
								outputVariableName = part.getName();
							}
							body.append("	this."+outputVariableName+" = _result.get"+getUpperCaseName(part.getName())+"();\n");
						}
					} else {
						body.append("	this."+outputVariableName+" = _result;\n");
					}
			}
		body.append("}\n");
		commandGenerator.setBody(body.toString());

		try {
			// A Java model failure during generation is logged and not rethrown.
			commandGenerator.generate();
		} catch (JavaModelException e) {
			CodegenPlugin.getDefault().getLog().log(e.getStatus());
		}
		
	}


	
	

}
