package com.ibm.adapter.j2c.wsdlservice.codegen.commands;

import com.ibm.adapter.eis.importservice.writer.EISMessageResource;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.adapter.j2c.wsdlservice.codegen.WSDLCodegenUtil;
import com.ibm.adapter.j2c.wsdlservice.codegen.WSDLServiceDataBindingEmitterJET;
import com.ibm.adapter.j2c.wsdlservice.codegen.WSDLServiceDataBindingGenerationAdapter;
import com.ibm.adapter.j2c.wsdlservice.codegen.WSDLServiceMessageWrapperEmitterJET;
import com.ibm.adapter.j2c.wsdlservice.codegen.WSDLServiceMessageWrapperGenerationAdapter;
import com.ibm.env.common.ProgressMonitor;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.etools.ctc.resources.api.IServiceResourceAdapter;
import com.ibm.etools.ctc.resources.api.ServiceResourceAdapterFactory;
import com.ibm.etools.ctc.wsdl.extensions.WSIFFormatHandlerGeneratorRegistry;
import com.ibm.etools.ctc.xsdbean.codegen.XSDBeanGenerator;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.apache.wsif.providers.jca.toolplugin.FormatHandlerGenerator;
import org.apache.wsif.wsdl.extensions.format.TypeMap;
import org.apache.wsif.wsdl.extensions.format.TypeMapping;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Generates Java beans, format handlers and message wrappers for the services in one WSDL
 * definition. The three public steps run in order beans, format handlers, data bindings; each
 * later step first runs the earlier ones it needs, and each step runs at most once per instance.
 */
public class CreateWSDLServiceDataBinding {

    // fields
    private IJavaProject project_ = null;
    private Definition definition_ = null;
    private List schemas_ = null;
    private List xsdTypes_ = null;
    private List xsdElements_ = null;
    // formatTypeMappingsTable_, formatTypeMapsTable_ and formatTypeToBindingTable_:
    // these tables store, for each TypeMap of the TypeMappings found on the Bindings referenced by
    // the ports of the definition's services, the owning TypeMapping, the TypeMap itself and the Binding.
    // The key used can either be a namespace qualified XSD type or XSD element.
    private Map formatTypeMappingsTable_ = null;
    private Map formatTypeMapsTable_ = null;
    private Map formatTypeToBindingTable_ = null;
    // requiredXSDFaultTypes_:
    // this table stores the <QName, XSDObject> for required XSDTypes or XSDElementDeclarations defined in
    // faults for all WSDL Operations (of the bound port types) that reference Messages whose Parts
    // contain either 'type' or 'element' XSD type references (as opposed to wsdl:type references).
    private Map requiredXSDFaultTypes_ = null;
    // requiredXSDTypes_:
    // this table stores the <QName, XSDObject> for required XSDTypes or XSDElementDeclarations defined in
    // all WSDL Operations (of the bound port types) that reference Messages whose Parts
    // contain either 'type' or 'element' XSD type references (as opposed to wsdl:type references).
    private Map requiredXSDTypes_ = null;
    // QNameToFHClassNameMap_
    // this table stores the <QName, FormatHandler Class Name> key-value pairs, where the QName is
    // either a namespace qualified XSD type or element and the corresponding FormatHandler fully qualified
    // class name.
    private Map QNameToFHClassNameMap_ = null;
    // QNameToURIMap_
    // this table stores the URIs of the generated Java classes, where the QName is
    // either a namespace qualified XSD type or element and the corresponding URI references
    //  the generated java class
    private Map QNameToURIMap_ = null;
    // messageQNameToURIMap_
    // this table stores the URIs of the generated message wrapper classes, where the QName is
    // the multi-part message QName, and the URI is to the generated message wrapper class
    private Map messageQNameToURIMap_ = null;
    // multiPartOutputMessages_:
    // this table stores the multi-part output messages for each WSDL operation defined in
    // all portTypes bound by the ports of the definition's services.
    private Set multiPartOutputMessages_ = null;
    private boolean beansGenerated_ = false;
    private boolean formatHandlersGenerated_ = false;
    private boolean dataBindingsGenerated_ = false;
    private IImportEnvironment environment_ = null;
    private ResourceSet resSet_ = null;
    /**
     * Cached across all instances and filled lazily on first format handler generation; access is
     * unsynchronized, so two threads may both look the class up, which only repeats the same
     * lookup.
     */
    static Class cachedClass;


    /**
     * Constructs a new CreateWSDLServiceDataBinding.
     */
    private CreateWSDLServiceDataBinding() {

    }

    
    
    /**
     * Constructs a new CreateWSDLServiceDataBinding.
     * @param project {@link IJavaProject java project} In which operations will be performed.
     * @param definition {@link Definition WSDL definition} to create backend java classes for.
     * @param environment {@link IImportEnvironment IMPORT environment} under which code generation is running.
     */
    public CreateWSDLServiceDataBinding(IJavaProject project, Definition definition, 
        IImportEnvironment environment) throws ImportException {
        super();
        // All three arguments are required; a null one fails fast with IllegalArgumentException
        // rather than with a NullPointerException during initialize().
        if (project == null || definition == null || environment == null) {
            throw new IllegalArgumentException();
        }
        project_ = project;
        definition_ = definition;
        schemas_ = new ArrayList();
        xsdTypes_ = new ArrayList();
        xsdElements_ = new ArrayList();
        formatTypeMappingsTable_ = new HashMap();
        formatTypeMapsTable_ = new HashMap();
        formatTypeToBindingTable_ = new HashMap();
        requiredXSDFaultTypes_ = new HashMap();
        requiredXSDTypes_ = new HashMap();
        QNameToFHClassNameMap_ = new HashMap();
        QNameToURIMap_ = new HashMap();
        messageQNameToURIMap_ = new HashMap();
        multiPartOutputMessages_ = new HashSet();
        environment_ = environment;
        // The container is added to the classpath before any table is filled, so generated code
        // can compile against it.
        CodegenUtil.addWebsphereContainerToClasspath(project, environment);
        // Must run last, once definition_ and every table above exist, because it fills the tables
        // from the definition.
        initialize();
    }



    /**
     * Creates the Java for a Data Binding for the designated packageName/className pair for the specified 
     * rootClass class.
     * @param project {@link IJavaProject project} in which the classes should be created.
     * @param rootClass {@link EClass root class} to generate Java compilation unit code for.
     * @param packageName Name of the package the Java compilation unit should reside.
     * @param dataBindingClassName Name of the Java compilation unit to write out.
     * @param beanName Name of the referenced bean.
     * @param formatHandlerClassName Name of the associated Format Handler.
     */
    private ICompilationUnit createDataBinding(IJavaProject project, EClass rootClass, 
        String packageName, String dataBindingClassName, String beanName, String formatHandlerClassName) 
        throws ImportException {
        ICompilationUnit cu = CodegenUtil.createCompilationUnit(project,
            packageName, dataBindingClassName, environment_);
        // A null compilation unit is passed back to the caller unchanged and nothing is emitted.
        if (cu == null) {
            return cu;
        }
        WSDLServiceDataBindingEmitterJET emitterInstance = 
            new WSDLServiceDataBindingEmitterJET();
        WSDLServiceDataBindingGenerationAdapter adaptor = 
            new WSDLServiceDataBindingGenerationAdapter(cu, rootClass, 
            	beanName, formatHandlerClassName);
        CodegenUtil.generate(cu, emitterInstance, adaptor, environment_);
        return cu;
    }



    /**
     * Initialize required fields from the WSDL definition.
     */
    private void initialize() {
        // Plain lists with contains() checks keep each binding, port type and message once, in
        // first-seen order.
        List portTypes = new ArrayList();
        List Bindings = new ArrayList();
        List PortsList = new ArrayList();
        List messages = new ArrayList();
        List faultmessages = new ArrayList();
        Iterator s = definition_.getServices().values().iterator();
        while (s.hasNext()) {
            Service service = (Service) s.next();
            Iterator p = service.getPorts().values().iterator();
            while (p.hasNext()) {
                Port port = (Port) p.next();
                Binding binding = port.getBinding();
                // Ports without a binding contribute nothing to any table.
                if (binding == null) {
                    continue;
                }
                if (!Bindings.contains(binding)) {
                    Bindings.add(binding);
                }
                PortType portType = binding.getPortType();
                if (portType != null) {
                    if (!portTypes.contains(portType)) {
                        portTypes.add(portType);
                    }
                }
            }
        }
        // for PortType
        Iterator p = portTypes.iterator();
        while (p.hasNext()) {
            PortType portType = (PortType) p.next();
            // for Operation
            Iterator o = portType.getOperations().iterator();
            while (o.hasNext()) {
                Operation operation = (Operation) o.next();
                if (operation.getInput() != null &&
                    operation.getInput().getMessage() != null) {
                    Message message = operation.getInput().getMessage();
                    if (!messages.contains(message)) {
                        messages.add(message);
                    }
                }
                if (operation.getOutput() != null &&
                    operation.getOutput().getMessage() != null) {
                    Message message = operation.getOutput().getMessage();
                    if (!messages.contains(message)) {
                        messages.add(message);
                    }
                    // Only output messages with two or more parts get a message wrapper class
                    // later; a single-part output needs none.
                    if (message.getParts().size() > 1) {
                        multiPartOutputMessages_.add(message);
                    }
                }
                if (operation.getFaults() != null) {
                    Fault nextFault = null;
                    Iterator f = operation.getFaults().values().iterator();
                    while (f.hasNext()) {
                        nextFault = (Fault) f.next();
                        Message message = nextFault.getMessage();
                        // Fault messages go in their own list so their types end up in
                        // requiredXSDFaultTypes_ and are generated as fault classes. A null fault
                        // message is not filtered here.
                        if (!faultmessages.contains(message)) {
                            faultmessages.add(message);
                        }
                    }
                }
            } // end of for Operation
        } // end of for PortType
        // for Message in messages
        Iterator m = messages.iterator();
        while (m.hasNext()) {
            Message msg = (Message) m.next();
            // for Part in msg
            Iterator p1 = msg.getParts().values().iterator();
            while (p1.hasNext()) {
                Part part = (Part) p1.next();
                addRequiredXSDType(part, requiredXSDTypes_);
            } // end of for Part in msg
        } // end of for Message in messages
        // for Message in faultmessages
        Iterator m1 = faultmessages.iterator();
        while (m1.hasNext()) {
            Message msg = (Message) m1.next();
            // for Part in msg
            Iterator p1 = msg.getParts().values().iterator();
            while (p1.hasNext()) {
                Part part = (Part) p1.next();
                addRequiredXSDType(part, requiredXSDFaultTypes_);
            } // end of for Part in msg
        } // end of for Message in faultmessages
        Iterator b = Bindings.iterator();
        while (b.hasNext()) {
            Binding binding = (Binding) b.next();
            // for ExtensibilityElement in bindings
            Iterator bElements = binding.getExtensibilityElements().iterator();
            while (bElements.hasNext()) {
                ExtensibilityElement nextElement = (ExtensibilityElement) bElements.next();
                if (nextElement instanceof TypeMapping) {
                    TypeMapping typeMapping = (TypeMapping) nextElement;
                    // Get format handler generator to use for this WSDL format
                    FormatHandlerGenerator generator = 
                        (FormatHandlerGenerator) WSIFFormatHandlerGeneratorRegistry
                        .getInstance().queryFormatHandlerGenerator(typeMapping
                        .getEncoding(), typeMapping.getStyle());
                    // for each TypeMap within this TypeMapping
                    List maps = typeMapping.getMaps();
                    Iterator iterator = maps.iterator();
                    while (iterator.hasNext()) {
                        TypeMap typeMap = (TypeMap) iterator.next();
                        // A TypeMap with a type name is keyed by that name and its element name is
                        // ignored; a TypeMap with neither is skipped. On a repeated key across
                        // bindings, the last one seen wins in all three tables.
                        if (typeMap.getTypeName() != null) {
                            formatTypeMapsTable_.put(typeMap.getTypeName(), typeMap);
                            formatTypeMappingsTable_.put(typeMap.getTypeName(), typeMapping);
                            formatTypeToBindingTable_.put(typeMap.getTypeName(), binding);
                        } else if (typeMap.getElementName() != null) {
                            formatTypeMapsTable_.put(typeMap.getElementName(), typeMap);
                            formatTypeMappingsTable_.put(typeMap.getElementName(), typeMapping);
                            formatTypeToBindingTable_.put(typeMap.getElementName(), binding);
                        }
                    } // end of for each TypeMap within this TypeMapping
                } // end of if
            } // end of for ExtensibilityElement in bindings
        } // end of for Binding
    }



    /**
     * Adds the given XSD type that is associated with this Part object to the specified Map.
     * @param aPart The specified Part.
     * @param requiredXSDTypes The Map to add the required XSD type to.
     */
    private void addRequiredXSDType(Part aPart, Map requiredXSDTypes) {
        com.ibm.etools.ctc.wsdl.Part part = (com.ibm.etools.ctc.wsdl.Part) aPart;
        
        // The resource set of the first part seen is used to resolve proxies for every later part
        // and in generateXSDBeans().
        if( resSet_ == null ){
        	resSet_ = part.eResource().getResourceSet();
        }

        // If the part has a type name, record its (resolved) non-simple XSD type
        QName typename = part.getTypeName();
        if (typename != null) {
            XSDTypeDefinition xsdType = part.getType();
            // Proxies are resolved before the instanceof and name checks, because an unresolved
            // proxy would not reflect the real type.
            if (xsdType.eIsProxy())
                xsdType = (XSDTypeDefinition) EcoreUtil
                    .resolve(xsdType, resSet_);
            // Simple types and the type named "anyElement" need no bean. Calling getName() assumes
            // the resolved type is named.
            if (xsdType != null && !(xsdType instanceof XSDSimpleTypeDefinition)
                && !xsdType.getName().equals("anyElement") ) {
            	requiredXSDTypes.put(typename, xsdType);
            }
        } else {
            QName elementname = part.getElementName();
            if (elementname != null) {
                XSDElementDeclaration xsdElement = part.getElement();
                // This cast assumes resolve() returns an element declaration.
                if (xsdElement.eIsProxy())
                    xsdElement = (XSDElementDeclaration) EcoreUtil.resolve(xsdElement, resSet_);                
                if (xsdElement != null && !(xsdElement instanceof XSDSimpleTypeDefinition)) {
                	requiredXSDTypes.put(elementname, xsdElement);
                }
            } else {
            	// This must be a wsdl:type reference (vs. schema reference)
                Message messageRef = part.getMessage();
                if (messageRef != null && messageRef.getParts() != null && messageRef
                    .getParts().values() != null) {
                    Iterator i = messageRef.getParts().values().iterator();
                    while (i.hasNext()) {
                        addRequiredXSDType((Part) i.next(),	requiredXSDTypes);
                    }
                }
            }
        }
    }



    /**
     * Generates the Java Beans for the required XSD Types and XSD Elements.
     * @throws ImportException Thrown if Java Beans cannot be generated.
     */
    public void generateXSDBeans() throws ImportException {

        // Repeated calls do nothing; the flag is set only after both loops finish, so a failure
        // partway allows a later retry.
        if (beansGenerated_ == true) {
            return;
        }
        IPackageFragmentRoot packageFragmentRoot = CodegenUtil
            .getSourcePackage(project_, environment_);
        Set xsdGenerateSet = new HashSet();
        XSDBeanGenerator xsdBeanGenerator = new XSDBeanGenerator();
        NullProgressMonitor nullProgressMonitor = new NullProgressMonitor();
        // Reports to the child monitor when there is one, and otherwise to the environment's own
        // monitor.
        ProgressMonitor progressMonitor = environment_.getProgressMonitor()
        				.getChildProgressMonitor() == null ? environment_
        				.getProgressMonitor() : environment_
        				.getProgressMonitor().getChildProgressMonitor();
        String resString = EISMessageResource.instance().getString(
        						"DISP_PROG_MSG_GENERATING_DATA_BEANS"); //$NON-NLS-1$

        progressMonitor.report(resString);

        Iterator itr = requiredXSDTypes_.values().iterator();
        while (itr.hasNext()) {
        	XSDComponent xsdComponent = (XSDComponent) itr.next();
            if (xsdComponent.eIsProxy())
            	xsdComponent = (XSDComponent) EcoreUtil.resolve(xsdComponent, resSet_);
            // The namespace map and the set are cleared so each component is generated alone.
            // addGeneratedClassesToMap then reads the package mapping produced by that single
            // generate call.
            xsdBeanGenerator.getNamespaceToPackageMap().clear();
            xsdGenerateSet.clear();
            xsdGenerateSet.add(xsdComponent);
            // The fourth argument is always true, here and for faults below.
            xsdBeanGenerator.generate(xsdGenerateSet, packageFragmentRoot,
    				nullProgressMonitor, true);
	        // Record the URIs of the Java classes for all of the generated beans
	        addGeneratedClassesToMap(xsdGenerateSet, packageFragmentRoot, xsdBeanGenerator);
        }

        progressMonitor.report(EISMessageResource.instance().getString(
        			"DISP_PROG_MSG_GENERATING_FAULT_BEANS"));

        Iterator iter = requiredXSDFaultTypes_.values().iterator();
        while (iter.hasNext()) {
        	// Unlike the loop above, fault components are passed on without proxy resolution.
        	XSDComponent xsdComponent = (XSDComponent) iter.next();

            xsdBeanGenerator.getNamespaceToPackageMap().clear();
            xsdGenerateSet.clear();
            xsdGenerateSet.add(xsdComponent);
            xsdBeanGenerator.generateFaults(xsdGenerateSet, packageFragmentRoot, 
            	nullProgressMonitor, true);
	        // Record the URIs of the Java classes for all of the generated exceptions
            addGeneratedClassesToMap(xsdGenerateSet, packageFragmentRoot, xsdBeanGenerator);
        }
        beansGenerated_ = true;
    }



    /**
     * Records the URI of the Java class generated for each XSD component in QNameToURIMap_.
     * Components whose class cannot be located are skipped.
     * @param xsdGenerateSet The XSD components the classes were generated for.
     * @param packageFragmentRoot The source root the classes were generated into.
     * @param xsdBeanGenerator The generator used to create the classes.
     */
    private void addGeneratedClassesToMap(Set xsdGenerateSet, IPackageFragmentRoot packageFragmentRoot, 
    		XSDBeanGenerator xsdBeanGenerator) {
        Iterator iter = xsdGenerateSet.iterator();
        while (iter.hasNext()) {
            // Each component is handled on its own. Any failure, such as a missing type from
            // findType making type null, drops only that entry from QNameToURIMap_.
            try {
	        	XSDNamedComponent xsdComp = (XSDNamedComponent) iter.next();
	        	QName xsdQName = new QName(xsdComp.getTargetNamespace(), xsdComp.getName());
	            String packageName = (String)xsdBeanGenerator.
	                getNamespaceToPackageMap().get(xsdComp.getTargetNamespace());
	            String className = xsdBeanGenerator.classNameFor(xsdComp);
	            IType type = packageFragmentRoot.getJavaProject().findType(
	                new StringBuffer(String.valueOf(packageName)).append(".").append(className).toString());
	            String typeString = type.getPath().toString();
	            // Build the resource URI for the java Class
	            StringBuffer URIString = new StringBuffer("platform:/resource");
	            URIString.append(typeString);
	            URI uri = environment_.getURIFactory().newURI(URIString.toString());
	            this.QNameToURIMap_.put(xsdQName, uri);
	        } catch (Exception e) {
	            }
        }
    }



    /**
     * Generate the format handlers for all WSDL format bindings referenced by the WSDL definition. 		
     * @throws ImportException Thrown if format handlers cannot be generated.
     */
    public void generateFormatHandlers() throws ImportException {
        if (formatHandlersGenerated_ == true) {
            return;
        }
        // Format handlers need the bean classes, so beans are generated first if that has not
        // happened yet.
        if (beansGenerated_ == false) {
            generateXSDBeans();
        }
        ProgressMonitor envProgressMonitor = environment_.getProgressMonitor()
        				.getChildProgressMonitor() == null ? environment_
        				.getProgressMonitor() : environment_
        				.getProgressMonitor().getChildProgressMonitor(); 
        String resString = EISMessageResource.instance().getString(
        	"DISP_PROG_MSG_GENERATING_FH"); //$NON-NLS-1$


        envProgressMonitor.report(resString);

        TypeMap typeMap;
        IPackageFragmentRoot pkgFragmentRoot = CodegenUtil.
            getSourcePackage(project_, environment_);
        FormatHandlerGenerator fhg = null;
        Object generationContext = null;
        // for each QName in the formatTypeMapsTable_ generate a format handler
        Iterator iter = formatTypeMapsTable_.keySet().iterator();
        while (iter.hasNext()) {
            QName xsdQName = (QName) iter.next();
            TypeMapping typeMapping = 
                (TypeMapping) formatTypeMappingsTable_.get(xsdQName);
            if (typeMapping == null) {
                continue;
            }
            String encoding = typeMapping.getEncoding();
            String style = typeMapping.getStyle();
            fhg = (FormatHandlerGenerator) WSIFFormatHandlerGeneratorRegistry
            				.getInstance().queryFormatHandlerGenerator(encoding, style);
            if (fhg == null) {
                continue;
            }
            generationContext = fhg.createGenerationContext();
            // Only types in requiredXSDTypes_ get handlers; fault-only types and types not used by
            // the bound operations are skipped.
            Object xsdObject = (XSDNamedComponent) requiredXSDTypes_.get(xsdQName);
            if (xsdObject == null){
                continue;
            }
            // if the object is a SOAP-encoded array complex type, use its item type instead,
            // and skip it when that item type is a simple type
            try {
                XSDTypeDefinition xsdTypeDefn;
                XSDBeanGenerator xsdBeanGenerator = new XSDBeanGenerator();
                // The cast throws for anything that is not a complex type, such as an element
                // declaration, and the catch below then keeps the object unchanged.
                xsdTypeDefn = xsdBeanGenerator.getSOAPEncodingArrayItemTypeDefinition((XSDComplexTypeDefinition)xsdObject);
                if (xsdTypeDefn != null) {
                	xsdObject = xsdTypeDefn;
                    if (xsdObject instanceof XSDSimpleTypeDefinition){
                        continue;
                    }
                }
            } catch (ClassCastException e) {
            }
            Binding binding = (Binding) formatTypeToBindingTable_.get(xsdQName);
            if (binding == null) {
                continue;
            }
            String formatHandlerClassName =
                WSDLCodegenUtil.deriveFormatHandlerClassName(
                (XSDNamedComponent) xsdObject,
                definition_,
                binding,
                encoding,
                style);
            if (formatHandlerClassName == null) {
                continue;
            }
            QNameToFHClassNameMap_.put(xsdQName, formatHandlerClassName);
            // Assumes the derived name contains a '.'; a name without one makes lastIndexOf return
            // -1 and substring throw.
            String formatHandlerPackage =
                formatHandlerClassName.substring(0, formatHandlerClassName
                    .lastIndexOf('.'));
            String beanClass = WSDLCodegenUtil
                .deriveJavaTypeFromXSDType((XSDNamedComponent) xsdObject);
            // element or type mapping?
            // 0 --> type, 1 --> element, -1 --> unknown
            int elementType = -1;
            typeMap = (TypeMap) formatTypeMapsTable_.get(xsdQName);
            // This uses the same type-before-element rule that initialize() used to pick the key.
            if (typeMap.getTypeName() != null) {
                elementType = 0;
            } else if (typeMap.getElementName() != null) {
                elementType = 1;
            }
    		// Determine the container in the workspace where this WSDL is located; it is used as the 
    		// base location of the class loader for format handler code generation.  If the container 
    		// cannot be determined, use the parent of the project instead.
            IContainer classLoaderProjectContainer = null;
            try {
        		org.eclipse.emf.common.util.URI uri = 
    				((com.ibm.etools.ctc.wsdl.Definition)definition_).eResource().getURI();
	    		// toFileString() gives null for a non-file URI, and the catch then falls back to
	    		// the project's parent.
	    		IPath path = new Path(uri.toFileString());
	    	    IFile wsdlDefnFile = ResourcesPlugin.getWorkspace().getRoot()
	    	    		.getFileForLocation(path);
	    	    classLoaderProjectContainer = wsdlDefnFile.getParent();
            }
            catch (Exception e) {
            	// Just fall through to set the container above.
            }
            if (classLoaderProjectContainer == null) {
            	classLoaderProjectContainer = project_.getProject().getParent();
            }

        	Hashtable result = null;
            ClassLoader oldLoader = null;
            try {
                // Build a class loader rooted at the container determined above.
                URL baseURL = new URL("file",   //$NON-NLS-1$
                						null,
                						-1,
                						classLoaderProjectContainer.getLocation().toOSString() + '/');
                URL[] urls = new URL[] {baseURL};
                // The class is found by name once and cached; its loader becomes the parent of the
                // new loader.
                Class c = cachedClass;
                if (c == null) {
                	try {
						c = Class.forName("com.ibm.adapter.j2c.wsdlservice.codegen.commands.CreateWSDLServiceDataBinding"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
                	cachedClass = c;
                }
                URLClassLoader loader = new URLClassLoader(urls, c.getClassLoader());
                // The old loader is saved before it is replaced, so the finally block can restore
                // it even when generation throws.
                oldLoader =  Thread.currentThread().getContextClassLoader();
                
                // Generate with the new class loader as the thread context class loader.
                Thread.currentThread().setContextClassLoader(loader);
                result = fhg.generate(formatHandlerPackage, beanClass,
                                             definition_, binding,
                                             encoding, style, xsdQName,
                                             elementType, generationContext);
            } catch (Exception exc) {
                // Any generator failure stops the whole run: 4 is used as the severity, the status
                // is logged, and then it is thrown.
                String message = EISMessageResource.instance().getString(
                    "ERR_GENERATING_FH");
                Status status = new SimpleStatus(null, message, 4,
                    exc);
                environment_.getLog().log(4, 0, this,
                    "generateFormatHandlers()", status);
                throw new ImportException(status);
            } finally { 
                // Restore the classLoader at the end of Format Handler generation.
                Thread.currentThread().setContextClassLoader(oldLoader);
            }
            // No output or no source root skips writing for this type but continues with the next
            // one.
            if (result == null || pkgFragmentRoot == null) {
                continue;
            }
            IProgressMonitor mon = new NullProgressMonitor();
            Iterator j = result.keySet().iterator();
            // For each entry in the returned Hashtable (class name -> inputstream content) value pair,
            // process each of the returned Format Handler entries by creating a new file in the package fragment or 
            // replacing the contents of the existing entry.
            while (j.hasNext()) {
                // process each of the requested format handlers
                String nextFormatHandlerClassName = (String) j.next();
                // A blank key is skipped because it would produce a file named only ".java".
                if (nextFormatHandlerClassName == null ||
                    nextFormatHandlerClassName.trim().equals("")) {
                    continue;
                }
        		try {
                    String fhFullyQualifiedClassName =
                        ((formatHandlerPackage.trim().equals("")?"":formatHandlerPackage + ".") + nextFormatHandlerClassName);
                    IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
                        pkgFragmentRoot.getPath().append(
                        		new Path(fhFullyQualifiedClassName.replace('.', '/') + ".java")));
                    // The resource is created first when missing, so that setContents, which needs
                    // an existing file, can then overwrite it.
                    if (!file.exists()) {
                        IServiceResourceAdapter adapter = ServiceResourceAdapterFactory
                            .getInstance().createServiceResourceAdapter(file);
                        adapter.createResource(mon);
                    }
                    file.setContents((InputStream) result.get(nextFormatHandlerClassName), true, true, mon);
                    file.refreshLocal(
                        IResource.DEPTH_ONE, mon);
        		} 
        		catch (CoreException exc) {
                    String message = EISMessageResource.instance().getString(
        					"ERR_SAVING_GENERATED_FH"); //$NON-NLS-1$
                    Status status = new SimpleStatus(null, message, 4,
                    				exc);
                    environment_.getLog().log(4, 0, this,
                    				"generateFormatHandlers()", status);
                    throw new ImportException(status);        			
        		}
        	}
        }
    }



    /**
     * Generate the data binding artifacts for the WSDL definition. Creates compilation units for message wrapper
     * classes for each of the associated multi-part output messages.
     * 
     * @return Map of XSD type or element Qualified Names to corresponding URI java class references.
     * @throws ImportException Thrown if data bindings cannot be generated.
     */
    public Map generateDataBindings() throws ImportException {
        if (dataBindingsGenerated_ == true) {
            return QNameToURIMap_;
        }
        if (formatHandlersGenerated_ == false) {
            generateFormatHandlers();
        }
        ICompilationUnit cu = null;
        URI uri = null;
        // Only the message wrappers are made here; the returned map is the bean URI map filled
        // during bean generation.
        if (multiPartOutputMessages_.size() != 0) {
            Iterator iter = multiPartOutputMessages_.iterator();
            while (iter.hasNext()) {
                com.ibm.etools.ctc.wsdl.Message message = 
                    (com.ibm.etools.ctc.wsdl.Message) iter.next();
                // A null cu from createMessageWrapper would throw on getResource() below.
                cu = createMessageWrapper(project_, message);
                uri = null;
                try {
                    uri = environment_.getURIFactory().newURI(
                        new StringBuffer("platform:/resource").append(cu
                            .getResource().getFullPath().toString())
                            .toString());
                } catch (URIException exc) {
                }
                messageQNameToURIMap_.put(message.getQName(), uri);
            }
        }
        return QNameToURIMap_;
    }
    private ICompilationUnit createMessageWrapper(IJavaProject project, 
        com.ibm.etools.ctc.wsdl.Message message) throws ImportException {
        String fullyQualifiedName =
            WSDLServiceMessageWrapperGenerationAdapter.getMessageFullyQualifiedClassName(message);
        // Example: "a.b.C" gives package "a.b" and class "C". A name with no '.' gives index -1,
        // and substring(0, -1) then throws.
        int index = fullyQualifiedName.lastIndexOf(".");
        String className = fullyQualifiedName.substring(index + 1);
        String packageName = fullyQualifiedName.substring(0, index);
        ICompilationUnit cu =
            CodegenUtil.createCompilationUnit(project, packageName, className,
            	environment_);
        if (cu == null) {
            return cu;
        }
        WSDLServiceMessageWrapperEmitterJET emitterInstance = 
            new WSDLServiceMessageWrapperEmitterJET();
        WSDLServiceMessageWrapperGenerationAdapter adaptor = 
        	new WSDLServiceMessageWrapperGenerationAdapter(cu, message);
        CodegenUtil.generate(cu, emitterInstance, adaptor, environment_);
        return cu;
    }



    /**
     * Get the map of multi-part message QNames to the URIs of their generated wrapper classes.
     * @return A map of the multi-part messages.
     */
    public Map getMessageQNameToURIMap() {
        // The live map is returned, and it stays empty until generateDataBindings() has processed
        // multi-part messages.
        return messageQNameToURIMap_;
    }
}
