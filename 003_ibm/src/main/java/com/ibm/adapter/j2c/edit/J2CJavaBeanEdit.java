/*
 * Builds a J2C outbound service description model from a Java bean interface whose source carries
 * @j2c doclet tags. initialize parses the bean's compilation unit into a JLS3 AST and reads the
 * interface-level tags (connection factory JNDI name, managed connection factory class, connection
 * spec class) into fields. getOutboundServiceDescriptionModel must run afterwards: it finds a
 * matching resource adapter among the workspace connector projects, configures the managed
 * connection factory bean from its property tags, and then visits each business method in the AST.
 * For each such method it instantiates the interaction and connection spec classes, applies
 * property tags through JavaBeans introspection, and turns record-typed parameters, return types
 * and bound spec properties into data and parameter descriptions. The fields astCU,
 * serviceDescriptionWrapper, outboundServiceDescription, exposedOutputs and MFSCase carry state
 * between these steps.
 */
package com.ibm.adapter.j2c.edit;

import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.DataFile;
import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.extension.discovery.spi.MetadataEdit;
import com.ibm.adapter.emd.extension.discovery.spi.ServiceDiscoveryFactory;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.j2c.internal.CodegenPlugin;
import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;
import com.ibm.adapter.j2ca.spi.util.ProjectUtils;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;
import javax.resource.spi.ManagedConnectionFactory;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jface.text.Document;
import org.eclipse.jst.j2ee.jca.ConnectionDefinition;
import org.eclipse.jst.j2ee.jca.OutboundResourceAdapter;
import org.eclipse.osgi.util.NLS;

/**
 * Instances hold state for one bean interface. Fields set by initialize and the setters are read
 * by later calls. exposedOutputs and MFSCase are only ever added to or set true, so their contents
 * carry over across methods and across repeated calls to getOutboundServiceDescriptionModel.
 */
public class J2CJavaBeanEdit {

	/**
	 * Result of getOutboundServiceDescriptionModel. It is created there only after the resource
	 * adapter and connection configuration are ready, so it stays null, or keeps an earlier value,
	 * when that call exits early or fails first.
	 */
	private J2CServiceDescription serviceDescriptionWrapper;
	/**
	 * Receives one function description per processed business method from
	 * createOutboundFunctionDescriptionModel, which reads this field and not a parameter, so it
	 * must be assigned before that visitor runs.
	 */
	private OutboundServiceDescription outboundServiceDescription;
	/**
	 * AST of the bean's source text, built once in initialize; every doclet lookup walks it again
	 * from the root, so initialize must have run before any of them.
	 */
	private CompilationUnit astCU;
	private IJavaProject project;        //The project that contains biz interface
	/**
	 * Text between the quotes of the interface's connection factory jndi-name tag; null when that
	 * tag is absent or initialize failed before reading it.
	 */
	private String jndiLookupName;
	/**
	 * Fully qualified managed connection factory class, from the class="..." tag or from
	 * setManagedConnectionFactoryName. When null, getOutboundServiceDescriptionModel builds
	 * nothing; otherwise it must equal an MCF class declared by a connector project.
	 */
	private String managedConnectionFactoryName;
	/**
	 * Interface-level connection spec class name; when set it replaces every method's own
	 * connection spec tag.
	 */
	private String connectionSpecName;
	/**
	 * Supplies the progress monitor used by initialize and by the type hierarchy computations.
	 */
	private IEnvironment environment;
	/**
	 * First super interface name as written in the bean's source, which may be a simple or
	 * qualified name; it becomes the outbound service description name.
	 */
	private String interfaceName;
	/**
	 * The bean type being processed; its first super interface declares the business methods that
	 * get function descriptions.
	 */
	private IType interfaceDefinitionBinding;
	/**
	 * Either preset through setResourceAdapter or filled lazily by findMatchingResourceAdapter on
	 * the first model request.
	 */
	private IResourceAdapterDescriptor resourceAdapter;
	private HashMap exposedInputs = new HashMap();
	/**
	 * Maps a method name to a one-element list holding the fully qualified name of its wrapper
	 * return type, plus the key "MFSFlow" once an MFS record has been seen; the whole map is
	 * handed to the wrapper each time it changes.
	 */
	private HashMap exposedOutputs = new HashMap();
	/**
	 * Set true when a return type or wrapper field type implements the MFS record interface;
	 * nothing in this class sets it back to false.
	 */
	private boolean MFSCase = false;

	/**
	 * Tag names are matched by the doclet visitors. Class tags hold class="...", the connection
	 * factory tag holds jndi-name="...", and the -property and -returnProperty tags hold
	 * name="..." followed by value, argumentBinding or outputBinding.
	 */
	private static final String MCF_DOCLET_TAG_NAME = "@j2c.managedConnectionFactory";
	private static final String MCF_PROPERTIES_DOCLET_TAG_NAME = "@j2c.managedConnectionFactory-property";
	private static final String CF_DOCLET_TAG_NAME = "@j2c.connectionFactory";  
	private static final String INTERACTION_SPEC_DOCLET_TAG_NAME = "@j2c.interactionSpec";  
	private static final String INTERACTION_SPEC_PROPERTIES_DOCLET_TAG_NAME = "@j2c.interactionSpec-property";
	private static final String INTERACTION_SPEC_RETURNPROPERTIES_DOCLET_TAG_NAME = "@j2c.interactionSpec-returnProperty";
	private static final String CONNECTION_SPEC_DOCLET_TAG_NAME = "@j2c.connectionSpec";
	private static final String CONNECTION_SPEC_PROPERTIES_DOCLET_TAG_NAME = "@j2c.connectionSpec-property";
	/**
	 * Fully qualified interface names that isImplementsThisRecord compares against the interfaces
	 * a type implements.
	 */
	private static final String CCI_RECORD = "javax.resource.cci.Record";
	private static final String MFS_RECORD = "com.ibm.ims.mfs.emd.MFSSOARecord";
	


	/**
	 * One parsed method-level property doclet. At most one of value, argumentBinding or
	 * outputBinding is set, chosen by the key that follows the name. The type keeps the int
	 * default 0, the connection spec value, unless an interaction spec tag name is found;
	 * return-property tags are also typed as interaction spec properties.
	 */
	private class PropertyTag {
		/**
		 * These codes are instance fields read through an instance, as in
		 * tag.INTERACTION_SPEC_PROPERTY, and the same numbers are passed on to setParameterType.
		 */
		int CONNECTION_SPEC_PROPERTY = 0;
		int INTERACTION_SPEC_PROPERTY = 1;
		int type;
		String name;
		String value;
		String argumentBinding;
		String outputBinding;
		
	}

	/**
	 * Must run before getOutboundServiceDescriptionModel. The bean type must declare at least one
	 * super interface, because the first one is read without a length check. A JavaModelException
	 * is logged and not rethrown, so the fields after the failing step stay null and the caller
	 * sees no error.
	 */
	public void initialize(IType interfaceDefinitionBinding, IEnvironment environment) {
		this.environment = environment;

		IProgressMonitor progressMonitor = environment.getProgressMonitor();
		String taskName = NLS.bind(MessageResource.DISP_PROG_MSG_CREATE_OUTBOUND_INTERFACE_DEFINITION, interfaceDefinitionBinding.getElementName());
		// Four units of work are announced and all four are reported together at the end, so the
		// monitor gets no partial progress.
		progressMonitor.beginTask(taskName, 4);
		try {
			this.interfaceDefinitionBinding = interfaceDefinitionBinding;
			this.project = interfaceDefinitionBinding.getJavaProject();
			this.interfaceName = interfaceDefinitionBinding.getSuperInterfaceNames()[0];

			ICompilationUnit cu = interfaceDefinitionBinding.getCompilationUnit();
		    // The AST is parsed from the unit's current source text, routed through a JFace
		    // Document into a char array.
		    Document doc = new Document(cu.getSource());
		    ASTParser parser = ASTParser.newParser(AST.JLS3);
		    parser.setResolveBindings(true);
			parser.setSource(doc.get().toCharArray());

			// No progress monitor is passed, so parsing cannot be cancelled from here.
			astCU = (CompilationUnit) parser.createAST(null);

			// calculate individual pieces of information
			this.jndiLookupName = get_CF_JNDIName(CF_DOCLET_TAG_NAME);
			// Only the first managed connection factory tag counts; the value is the text between
			// the quotes of class="...".
			this.managedConnectionFactoryName = get_MCF_CS_ClassName(MCF_DOCLET_TAG_NAME);
			this.connectionSpecName = get_MCF_CS_ClassName(CONNECTION_SPEC_DOCLET_TAG_NAME); //Interface level connection spec; methods fall back to their own tag when absent

		} catch (JavaModelException e) {
					// The logged status uses an empty message when the exception has none, since
					// Status needs non-null text.
					final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
					ILog logger = CodegenPlugin.getDefault().getLog();
					logger.log(status);
		}

		// Runs whether or not parsing succeeded, because the catch above does not rethrow.
		progressMonitor.worked(4);		
	}
	
	/**
	 * Scans every connector project for one whose deployment descriptor declares
	 * managedConnectionFactoryName as a managed connection factory class and which is on the bean
	 * project's classpath. JCA 1.0, 1.5 and 1.6 descriptors are read through their own models, and
	 * other spec versions are skipped. The adapter is then fetched from the API registry by name,
	 * version and vendor. When no connector project exists or none matches, the error is logged
	 * and a BaseException is thrown.
	 */
	private IResourceAdapterDescriptor findMatchingResourceAdapter() throws BaseException{
		// use the managed connection factory to locate the connector project
		boolean matchFound = false;
		IResourceAdapterDescriptor resourceAdapter = null;
		Connector connector = null;
		IProject[] connectorProjects = ConnectorProjectHelper.getAllConnectorProjects();
		// A null array and an empty array are both treated as having no connector projects.
		if (connectorProjects == null || connectorProjects.length < 1){
			String message = MessageResource.ERR_CONNECTOR_PROJECT_DOES_NOT_EXIST; 
			final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, message, new Throwable(message));
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
			throw new BaseException(status);
		}

		String mcf = null;
		// The loop ends at the first match. In the 1.0 branch the break leaves this loop directly;
		// in the 1.5 and 1.6 branches it only leaves the definition loop, and the !matchFound test
		// then stops this loop. Either way connector still refers to the matching project
		// afterwards.
		for (int i=0; i<connectorProjects.length && !matchFound; i++){
			// Projects without a registered descriptor are skipped and leave connector unchanged.
			IResourceAdapterDescriptor descriptor = ResourceAdapterRegistry.getRegistry().getResourceAdapterForProject(connectorProjects[i]);
			if (descriptor != null){
				connector = descriptor.getConnector();

        		String specVersion = connector.getSpecVersion();
        		if ("1.0".equals(specVersion)) {
        			// A 1.0 descriptor names a single managed connection factory class, read here
        			// through the JCA 1.5 model accessor.
        			mcf = connector.getJca15Connector().getResourceAdapter().getManagedConnectionFactoryClass();
        			// check that the connector project is on the interface project classpath
                    	if ((managedConnectionFactoryName).equals(mcf)){
                    	    if (project.isOnClasspath(connectorProjects[i])) {
    		                    matchFound = true;
    		                    break;
                    	    }
                    	}
        			
        		} else if ("1.5".equals(specVersion)) {

        			// get the outbound resource adapter (if any)
        			OutboundResourceAdapter outboundAdapter = connector.getJca15Connector().getResourceAdapter().getOutboundResourceAdapter();
        			
        			if (outboundAdapter != null) {
            			// A 1.5 adapter may declare several connection definitions; each one's MCF
            			// class is compared in turn.
            			List connectionDefinitions = outboundAdapter.getConnectionDefinitions();
            			if (connectionDefinitions != null) {
                			Iterator iter = connectionDefinitions.iterator();
                			while (iter.hasNext()) {
                				ConnectionDefinition def = (ConnectionDefinition)iter.next();
                				mcf = def.getManagedConnectionFactoryClass();
                				if ((managedConnectionFactoryName).equals(mcf)) {
        		        			// check that the connector project is on the interface project classpath
        		        			if (project.isOnClasspath(connectorProjects[i])) {
                        				// MCF definition found
                        				matchFound = true;
                        				break;
        		        			}
                				}

                			}
            			}        				
        			}
        			
        		}
        		else if ("1.6".equals(specVersion)) {
        			
				    // The 1.6 model lives in the javaee package, with differently capitalised
				    // accessors and a typed list of definitions.
				    org.eclipse.jst.javaee.jca.OutboundResourceAdapter outboundAdapter= connector.getJca16Connector().getResourceadapter().getOutboundResourceadapter();
        			if (outboundAdapter != null) {
        			    List <org.eclipse.jst.javaee.jca.ConnectionDefinition> connectionDefinitions= outboundAdapter.getConnectionDefinition();
            					if (connectionDefinitions != null) 
            					{
            					    Iterator <org.eclipse.jst.javaee.jca.ConnectionDefinition> iter = connectionDefinitions.iterator();
                				while (iter.hasNext()) {
                					org.eclipse.jst.javaee.jca.ConnectionDefinition def = iter.next();
                					mcf = def.getManagedconnectionfactoryClass();
                					if ((managedConnectionFactoryName).equals(mcf)) {
                						// check that the connector project is on the interface project classpath
                						if (project.isOnClasspath(connectorProjects[i])) {
		        								// MCF definition found
		        								matchFound = true;
		        								break;
                						}
        					}

            			}
        				}				
            		}
        			
        		}
			}
		}
		
		
		// connector is the matching project's connector here, because the loop stopped before
		// reading any further project.
		if (matchFound) {
			// return the resource adapter descriptor. Since the adapter may be
			// deployed to multiple EARs we will use the first match. To do this
			// we will go directly to the API registry to retrieve all matches.
			IResourceAdapterRegistry adapterRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
			// get the name of the RAR installed in the server
			String name = connector.getDisplayName();
			String rarVersion = connector.getVersion();
			String rarVendor = connector.getVendorName();
			// use the API object to find the first match
			resourceAdapter = adapterRegistry.getResourceAdapters(name, rarVersion, rarVendor)[0];
			return resourceAdapter;
		}
		
			// Reached only without a match, so connector refers to the last project that had a
			// descriptor and the message names that adapter.
			String message = NLS.bind(MessageResource.ERR_CONNECTOR_MODULE_DOES_NOT_EXIST, connector.getDisplayName());
			final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, message, new Throwable(message));
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
			throw new BaseException(status);
		


		
	}
	
	

	/**
	 * Reads an interface-level doclet in the form class="name" and returns the name; null when the
	 * tag is absent. Example: the text class="a.b.C" is 13 characters long, and substring(7, 12)
	 * strips the 7-character prefix and the closing quote, giving a.b.C.
	 */
	private String get_MCF_CS_ClassName(String tagName) {

		// create an AST visitor to look for the given interface doclet.
		InterfaceBindingJavaDocVisitor visitor = new InterfaceBindingJavaDocVisitor(tagName);
		astCU.accept(visitor); // visit the compilation unit and record the doclets
		List tags = visitor.getDoclets();
		if (tags.isEmpty()) {
			return null; // nothing to process
		}

		// process (should be only one)
		TagElement tag = (TagElement) tags.get(0); // get the first one
		if (tag == null) {
			return null; // nothing to process
		}

		// The tag should contain a single fragment (TextElement) containing the data
		// The format of the data string should be "class=classname"
		String classFragment = (((TextElement) tag.fragments().get(0))).getText().trim();
		// The value must sit in double quotes with nothing after the closing quote, because the
		// last character is always cut off.
		return classFragment.substring("class=\"".length(), classFragment.length()-1);
	}
	
	/**
	 * Reads the jndi-name="name" doclet and returns the name; null when the tag is absent.
	 * Example: jndi-name="eis/X" is 17 characters, and substring(11, 16) skips the 11-character
	 * prefix and drops the final quote, giving eis/X.
	 */
	private String get_CF_JNDIName(String tagName) {

		// create an AST visitor to look for the connection factory doclet.
		InterfaceBindingJavaDocVisitor visitor = new InterfaceBindingJavaDocVisitor(tagName);
		astCU.accept(visitor); // visit the compilation unit and record the doclets
		List tags = visitor.getDoclets();
		if (tags.isEmpty()) {
			return null; // nothing to process
		}

		// process (should be only one)
		TagElement tag = (TagElement) tags.get(0); // get the first one
		if (tag == null) {
			return null; // nothing to process
		}

		// The tag should contain a single fragment (TextElement) containing the data
		// The format of the data string should be "jndi-name=name"
		String jndiNameFragment = (((TextElement) tag.fragments().get(0))).getText().trim();
		return jndiNameFragment.substring("jndi-name=\"".length(), jndiNameFragment.length()-1);
	}

	
	

    //For Interaction Specs and Connection Specs of a Method - different from above one
	private String get_IS_CS_ClassName(String [] tagName, String methodName) {

		// create an AST visitor to look for the method doclet.
		MethodBindingJavaDocVisitor visitor = new MethodBindingJavaDocVisitor(tagName, methodName);
		// The visitor collects the given tags only from the doclet of the named method. The first
		// collected tag is parsed like the interface-level class tag, so it must read class="name"
		// as well.
		astCU.accept(visitor); // visit the compilation unit and record the doclets
		List tags = visitor.getDoclets();
		if (tags.isEmpty()) {
			return null; // nothing to process
		}

		// process (should be only one)
		TagElement tag = (TagElement) tags.get(0); // get the first one
		if (tag == null) {
			return null; // nothing to process
		}

		// The tag should contain a single fragment (TextElement) containing the data
		// The format of the data string should be "class=classname"
		String classFragment = (((TextElement) tag.fragments().get(0))).getText().trim();
		return classFragment.substring("class=\"".length(), classFragment.length()-1);
	}

	/**
	 * Turns every interface-level MCF property tag into a name to value entry; null, not an empty
	 * map, when there are no such tags. Spaces are removed first, so name="port" value="80"
	 * becomes name="port"value="80": "value" starts at index 11, the name is substring(6, 10),
	 * port, and the value is substring(18, 20), 80. Spaces inside values are lost, a name
	 * containing "value" is cut at that point, and a repeated name keeps the later value.
	 */
	private Map getMCFPropertiesMapping() {

		// create an AST visitor to look for the MCF properties doclets.
		InterfaceBindingJavaDocVisitor visitor = new InterfaceBindingJavaDocVisitor(MCF_PROPERTIES_DOCLET_TAG_NAME);
		astCU.accept(visitor); // visit the compilation unit and record the doclets
		List tags = visitor.getDoclets();
		if (tags.isEmpty()) {
			return null; // nothing to process
		}

		// each tag contains a single fragment (TextElement) with the data for the property.
		// The format of the string should be name="<property-name>" value="<property-value>",
		// for example: name="port" value="80"
		Map properties = new HashMap();
		Iterator it = tags.iterator();
		while (it.hasNext()) {
			TagElement tag = (TagElement) it.next();
			if (tag == null) {
				continue; // nothing to process
			}

			String fragment = (((TextElement) tag.fragments().get(0))).getText().trim();
			fragment = fragment.replaceAll("[ ]", "");
			String name = fragment.substring("name=\"".length(), fragment.indexOf("value") - 1);
			String value = fragment.substring(fragment.indexOf("value") + "value=\"".length(), fragment.length()-1);
			properties.put(name, value);
		}

		return properties;

	}

	/**
	 * Collects the named method's interaction spec, connection spec and return property tags as
	 * PropertyTag objects, or null when there are none. The key in the second space-separated
	 * token decides which field is set: name="timeout" value="30" sets value, and name="userId"
	 * argumentBinding="id" sets argumentBinding to id. A tag whose key is none of the three is
	 * kept with everything null, so callers ignore it.
	 */
	private List get_IS_CS_Properties(String methodName) {

		String[] methodTags = {INTERACTION_SPEC_PROPERTIES_DOCLET_TAG_NAME,CONNECTION_SPEC_PROPERTIES_DOCLET_TAG_NAME, INTERACTION_SPEC_RETURNPROPERTIES_DOCLET_TAG_NAME};

		// create an AST visitor to look for the property doclets of the method.
		MethodBindingJavaDocVisitor visitor = new MethodBindingJavaDocVisitor(methodTags, methodName);
		astCU.accept(visitor); // visit the compilation unit and record the doclets
		List tags = visitor.getDoclets();
		if (tags.isEmpty()) {
			return null; // nothing to process
		}

		List properties = new ArrayList();

		Iterator it = tags.iterator();
		String name = null;

		
		while (it.hasNext()) {
			TagElement tag = (TagElement) it.next(); // get the properties
			if (tag == null) {
				continue; // nothing to process
			}

			// the second token tells which kind of binding the property has
			String fragment = (((TextElement) tag.fragments().get(0))).getText().trim();
			String tokens = fragment;
			StringTokenizer tokenizer = new StringTokenizer(tokens, " ");
			// The first token is the name="..." part and is discarded; the fragment must contain
			// at least one space so that a second token exists.
			String token = tokenizer.nextToken();
			token = tokenizer.nextToken();
			// Only the key before '=' is kept, for example argumentBinding from
			// argumentBinding="id".
			token = token.substring(0, token.indexOf("="));

			// Spaces are removed only after tokenizing, since the tokenizer needs them to find the
			// key; the substring arithmetic below assumes they are gone.
			fragment = fragment.replaceAll("[ ]", "");

			PropertyTag property = new PropertyTag();
			// Matching is case-sensitive, so "-property" never matches "-returnProperty" and the
			// order of these tests does not change the outcome.
			if (tag.toString().indexOf(INTERACTION_SPEC_PROPERTIES_DOCLET_TAG_NAME) >= 0)
				property.type = property.INTERACTION_SPEC_PROPERTY;
			else if (tag.toString().indexOf(CONNECTION_SPEC_PROPERTIES_DOCLET_TAG_NAME) >= 0)
				property.type = property.CONNECTION_SPEC_PROPERTY;
			else if (tag.toString().indexOf(INTERACTION_SPEC_RETURNPROPERTIES_DOCLET_TAG_NAME) >= 0)
				property.type = property.INTERACTION_SPEC_PROPERTY;
			
			// Reset for each tag, because name is declared outside the loop and would otherwise
			// carry over from the previous tag.
			name = null;
			if ("value".equals(token)) {
				// After spaces are removed, the name ends one character before the first "value",
				// which skips its closing quote; the value is everything after value=" except the
				// last character.
				name = fragment.substring("name=\"".length(), fragment.indexOf("value") - 1);
				property.value = fragment.substring(fragment.indexOf("value") + "value=\"".length(),
						fragment.length() - 1);
			} else if ("argumentBinding".equals(token)) {
				name = fragment.substring("name=\"".length(), fragment.indexOf("argumentBinding") - 1);
				property.argumentBinding = fragment.substring(fragment.indexOf("argumentBinding")
						+ "argumentBinding=\"".length(), fragment.length() - 1);
			} else if ("outputBinding".equals(token)) {
				name = fragment.substring("name=\"".length(), fragment.indexOf("outputBinding") - 1);
				property.outputBinding = fragment.substring(fragment.indexOf("outputBinding")
						+ "outputBinding=\"".length(), fragment.length() - 1);
			}
			
			property.name = name;
			
			properties.add(property);
		}

		return properties;
	}

	/**
	 * Depth-first search through nested property groups for a single-valued property whose name
	 * matches ignoring case, returning the first hit in descriptor order. Returns null for a null
	 * group or name, or when nothing matches.
	 */
	private SingleValuedProperty findProperty(String name, PropertyGroup propertyGroup) {

		if (propertyGroup == null || (name == null)) {
			return null;
		}

		PropertyGroup pg = propertyGroup;
		SingleValuedProperty property = null;
		PropertyDescriptor[] propertyDescriptors = pg.getProperties();
		for (int i = 0; i < propertyDescriptors.length; i++) {
			PropertyDescriptor pd = propertyDescriptors[i];
			if (pd instanceof PropertyGroup) {
				// The nested group is searched recursively; a miss there moves on to the outer
				// group's next descriptor.
				pg = (PropertyGroup) pd;
				property = findProperty(name, pg);
				if (property != null) {
					return property;
				}
			} else if (pd instanceof SingleValuedProperty) {
				property = (SingleValuedProperty) pd;
				// case insensitive match of an interaction spec name to a valid property name.
				if (property.getName().equalsIgnoreCase(name)) {
					return property;
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Returns the names of the methods declared directly on the bean's first super interface.
	 * Overloads give repeated names, and methods declared higher up that interface's hierarchy are
	 * not included. The supertype hierarchy is rebuilt on each call. On a JavaModelException the
	 * error is logged and the names collected so far are returned, possibly none.
	 */
	private List getBusinessMethodsNames() {
		List methodNames = new ArrayList();
		try {
			ITypeHierarchy hierarchy = interfaceDefinitionBinding.newSupertypeHierarchy(environment.getProgressMonitor());
			IType superInterface = hierarchy.getSuperInterfaces(interfaceDefinitionBinding)[0]; //the business interface is the first super interface
			IMethod [] methods = superInterface.getMethods();
			for (int i=0; i< methods.length; i++)
				methodNames.add(methods[i].getElementName());


		} catch (JavaModelException e) {
			final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
			e.printStackTrace();
		}
		

		return methodNames;
		
	}
	
	
	/**
	 * True when the type implements javax.resource.cci.Record directly or anywhere in its
	 * hierarchy.
	 */
	private boolean isImplementsCCIRecord(IType type) {
		return isImplementsThisRecord(type, CCI_RECORD);
		}

	/**
	 * Same test as isImplementsCCIRecord, against the MFS record interface name.
	 */
	private boolean isImplementsMFSRecord(IType type) {
		return isImplementsThisRecord(type, MFS_RECORD);
		}

	/**
	 * Returns false for a null type or after a logged JavaModelException. The direct super
	 * interface names are compared as written in source, so only a fully qualified implements
	 * clause matches in step 1. Example: implements Record with an import misses step 1 but
	 * matches in step 2, where fully qualified names of every interface in the hierarchy are
	 * compared.
	 */
	private boolean isImplementsThisRecord(IType type, String recordString){


		try {
		if (type == null) return false;

		String [] superInterfaceNames = type.getSuperInterfaceNames();
		
		//1. First look at the directly implemented interfaces
		if (superInterfaceNames != null) {
			for (int i=0; i<superInterfaceNames.length; i++){
				String superTypeName = superInterfaceNames[i];
				if (recordString.equals(superTypeName)) return true;
				}
		}

		//2. Else look at all interfaces in the type hierarchy
		ITypeHierarchy hierarchy = type.newTypeHierarchy(environment.getProgressMonitor());
		IType [] interfaces = hierarchy.getAllInterfaces();
		for (int i=0; i<interfaces.length; i++){
			IType superType = interfaces[i];
			if (recordString.equals(superType.getFullyQualifiedName())) return true;
			}
		}
		catch (JavaModelException e) {
			final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
			e.printStackTrace();
		}

		return false;
	}
	
	/**
	 * Treats a return type that is not itself a Record as a wrapper and returns an output
	 * description for the first of its fields whose type implements Record and lives in a
	 * workspace resource. Also sets MFSCase when that field's type is an MFS record. Returns null
	 * for a null type, when no field qualifies, or after any exception, which is printed but not
	 * logged.
	 */
	private DataDescription findDataBindingOutputfromWrapper(IType returnIType, ServiceDescriptionFactory serviceDescriptionFactory) {

		//return type of this method
		if (returnIType != null) {
			URI paramTypeURI = null;
			
			try {
				IField [] fields = returnIType.getFields();
				if (fields != null) {
					for (int i=0; i<fields.length; i++) {
						IField field = fields[i];
						// Signature.toString gives the type as declared in source, for example
						// CustomerRecord for a simple name.
						String fieldType = Signature.toString(field.getTypeSignature());
						field.getElementName();
				        ICompilationUnit cu= field.getCompilationUnit();
				        if (cu != null) {
				        	IImportDeclaration[] imports = cu.getImports();
				        	if (imports != null) {
				        		// Resolves a simple type name against the unit's single-type
				        		// imports. Example: import a.b.CustomerRecord; is reduced to
				        		// a.b.CustomerRecord, which ends with CustomerRecord and replaces
				        		// it. Wildcard imports never end with the name, so the name is
				        		// then left as written.
				        		for (int k  =0; k<imports.length; k++) {
				        			IImportDeclaration importDecl = imports[k];
				        			String importString = importDecl.getSource();
				        			importString = importString.replaceFirst("import ", "");
				        			importString = importString.replace(";", "");
				        			if (importString.endsWith(fieldType)) {
				        				fieldType = importString;
				        				break;
				        				}
				        			}
				        		}
				        	}
						

						//Now fieldType is fully qualified field type
						IType fieldTypeElement = field.getJavaProject().findType(fieldType);

						if (isImplementsCCIRecord(fieldTypeElement)){

							if (isImplementsMFSRecord(fieldTypeElement)){
								MFSCase = true;
							}
								
							// The workspace-relative path, such as
							// /Proj/src/a/b/CustomerRecord.java, becomes a platform resource URI,
							// which is then URL-encoded as a whole, so ':' and '/' turn into
							// percent escapes before java.net.URI parses it.
							IResource resource = fieldTypeElement.getResource();
							if (resource != null) {
								String location = resource.getFullPath().toString();
								paramTypeURI = URI.createPlatformResourceURI(location);

								DataFile dataFile = serviceDescriptionFactory.createDataFile();
								try {
									dataFile.setLocation(new java.net.URI(URLEncoder.encode(paramTypeURI.toString(), "UTF-8")));
								} catch (UnsupportedEncodingException e) {
									final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
									ILog logger = CodegenPlugin.getDefault().getLog();
									logger.log(status);
									e.printStackTrace();
								}

								DataDescription dataDescription = serviceDescriptionFactory.createDataDescription();
								dataDescription.addDataFile(dataFile);
								// Output descriptions here and for record return types use style
								// 2, while record parameters and argument-bound properties use
								// style 1.
								dataDescription.setStyle(2);
								// The QName uses the package name as namespace and the simple type
								// name as local part, for example a.b and CustomerRecord.
								String nsURI = fieldTypeElement.getPackageFragment().getElementName();
								String localPart = fieldTypeElement.getElementName();
								QName fieldTypeName = QNameHelper.createQName(nsURI, localPart);
								dataDescription.setName(fieldTypeName);
								
								//Add this dataBinding to output data binding
								return dataDescription;
								}
							}
						}
					}

				else return null;
				}
			
			catch (Exception exc) {
					// Any failure in the field scan ends the search and falls through to the null
					// return below.
					exc.printStackTrace();				
			}
		}
		
		return null;
	}
	
	/**
	 * Walks every method declaration of the bean and, for those named like a business method and
	 * not constructors, builds one outbound function description and adds it to
	 * outboundServiceDescription. The caller must already have set resourceAdapter,
	 * outboundServiceDescription and serviceDescriptionWrapper. The resulting parameter list holds
	 * the return description first, then output-bound spec properties, then inputs in signature
	 * order.
	 */
	private void createOutboundFunctionDescriptionModel() {
		// Copied into final locals so that the anonymous visitor can read them; the local
		// connectionSpecName hides the field inside the visitor.
		final IResourceAdapterDescriptor resourceAdapterDescriptor = this.resourceAdapter;
		final String connectionSpecName = this.connectionSpecName;

		// The true argument makes the visitor include Javadoc nodes.
		astCU.accept(new ASTVisitor(true) { //Anonymous Inner Class 

		@Override
		public boolean visit(MethodDeclaration methodDecl) {
            String methodName = methodDecl.getName().getFullyQualifiedName();

    		// Recomputed for every visited method declaration, rebuilding the supertype hierarchy
    		// each time.
    		List methodNames = getBusinessMethodsNames();
		    boolean isBusinessMethod = methodNames.contains(methodName);
			// Matching is by simple name only, so every overload of a business method name gets
			// its own function description.
			if (isBusinessMethod && (!methodDecl.isConstructor())) {
				
				//Interaction Specs
				String [] isTag = {INTERACTION_SPEC_DOCLET_TAG_NAME};
				// Null when the method has no interaction spec tag; the resource adapter is then
				// asked for the class of a null name.
				String interactionSpecName = get_IS_CS_ClassName(isTag, methodName);

				//Connection Specs
				String [] csTag = {CONNECTION_SPEC_DOCLET_TAG_NAME};
				String connectionSpecClassName = null;
				// The interface-level connection spec wins; a method's own tag is read only when
				// the interface has none.
				if (connectionSpecName == null)
				  connectionSpecClassName = get_IS_CS_ClassName(csTag, methodName);
				else connectionSpecClassName = connectionSpecName;


				try {
					ServiceDescriptionFactory serviceDescriptionFactory = ServiceDescriptionFactory.getFactory();
					OutboundFunctionDescription outboundFunctionDescription = serviceDescriptionFactory.createOutboundFunctionDescription();
					outboundFunctionDescription.setName(methodName);

					//****************************
					//Process return data binding
					//****************************
					Type returnType = methodDecl.getReturnType2();
					// getReturnType2 is null for constructors. The binding result is not kept,
					// since getIType resolves the type again by name.
					if (returnType != null) {
					    returnType.resolveBinding();
						if (!returnType.isPrimitiveType()) {
							IType returnElement = getIType(returnType);
							// An MFS record return type marks the "MFSFlow" output and pushes the
							// whole map to the wrapper before the checks below.
							if (isImplementsMFSRecord(returnElement)){
								MFSCase = true;
								//creating an output DB(1), when it's an MFS Flow - MFSFlow
								if (MFSCase) exposedOutputs.put("MFSFlow", "MFSFlow");
								serviceDescriptionWrapper.setFunctionExposedOutputs(exposedOutputs);

								}
							
							// Non-Record return types are treated as wrappers. When a Record field
							// supplies a description, the method name maps to the wrapper's fully
							// qualified name, for example getCustomer to [a.b.CustomerWrapper].
							// MFSCase may already be true from an earlier method or field, which
							// adds the "MFSFlow" key again.
							if (!isImplementsCCIRecord(returnElement)){ //Wrappers for business object

								DataDescription outputDataDescription = findDataBindingOutputfromWrapper(returnElement, serviceDescriptionFactory);
								if (outputDataDescription != null) {
									outboundFunctionDescription.addParameterDescription(outputDataDescription);

									ArrayList outputContext = new ArrayList();
									outputContext.add(returnElement.getFullyQualifiedName());

									//creating an output DB(1), when it's an MFS Flow - MFSFlow
									if (MFSCase) exposedOutputs.put("MFSFlow", "MFSFlow");
									exposedOutputs.put(methodName, outputContext);
									serviceDescriptionWrapper.setFunctionExposedOutputs(exposedOutputs);
									}

								}
							else if (getDataTypeURI(returnType) != null) {

							// Only a return type with a workspace resource reaches here, so the URI is set.
							URI returnTypeURI = getDataTypeURI(returnType);
							DataFile dataFile = serviceDescriptionFactory.createDataFile();
							try {
								dataFile.setLocation(new java.net.URI(URLEncoder.encode(returnTypeURI.toString(), "UTF-8")));
							} catch (UnsupportedEncodingException e) {
								final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
								ILog logger = CodegenPlugin.getDefault().getLog();
								logger.log(status);
							}
							
							DataDescription dataDescription = serviceDescriptionFactory.createDataDescription();
							dataDescription.addDataFile(dataFile);
							dataDescription.setStyle(2);
							IType returnTypeElement = getIType(returnType);
							String nsURI = returnTypeElement.getPackageFragment().getElementName();
							String localPart = returnTypeElement.getElementName();
						    QName returnTypeName = QNameHelper.createQName(nsURI, localPart);
							dataDescription.setName(returnTypeName);
							outboundFunctionDescription.addParameterDescription(dataDescription);
							}
						}
						
					}

					//****************************
					//Process input data bindings
					//****************************
					Map prametersMap = new HashMap();
					List params = methodDecl.parameters();
					// Primitive parameters and types without a workspace resource get no
					// description; the rest are checked for Record anywhere in their interface
					// hierarchy.
					if (params.size() >= 1) {
						//RecordName is a Parameter Name with index of a list of parameters
						Iterator it = params.iterator();
						while (it.hasNext()) {
							SingleVariableDeclaration svd = (SingleVariableDeclaration) it.next();
							Type paramType = svd.getType();
							if (!paramType.isPrimitiveType()) {
								paramType.resolveBinding();
							
								URI paramTypeURI = getDataTypeURI(paramType);
								if (paramTypeURI != null) {
									IType paramTypeElement = getIType(paramType);
						        	//Need to check IRecord in the Interface Hierarchy
									try {
										// A null monitor is passed, so this hierarchy build
										// reports no progress.
										ITypeHierarchy hierarchy = paramTypeElement.newTypeHierarchy(null);
										IType [] interfaces = hierarchy.getAllInterfaces();
										for (int i=0; i<interfaces.length; i++){
											IType superType = interfaces[i];
											if (CCI_RECORD.equals(superType.getFullyQualifiedName())){
												DataFile dataFile = serviceDescriptionFactory.createDataFile();
												try {
													dataFile.setLocation(new java.net.URI(URLEncoder.encode(paramTypeURI.toString(), "UTF-8")));
												} catch (UnsupportedEncodingException e) {
													final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
													ILog logger = CodegenPlugin.getDefault().getLog();
													logger.log(status);
												}
												DataDescription dataDescription = serviceDescriptionFactory.createDataDescription();
												dataDescription.addDataFile(dataFile);											
												dataDescription.setStyle(1);
												String nsURI = paramTypeElement.getPackageFragment().getElementName();
												String localPart = paramTypeElement.getElementName();
											    QName paramTypeName = QNameHelper.createQName(nsURI, localPart);
												dataDescription.setName(paramTypeName);
		
												// Stored under the parameter's declared name, for
												// example customer, for the signature-ordered pass
												// below.
												prametersMap.put(svd.getName().getFullyQualifiedName(), dataDescription);
												break; //No need to check further interfaces
											}
										}
									} catch (JavaModelException e) {
										final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
										ILog logger = CodegenPlugin.getDefault().getLog();
										logger.log(status);
									}
						        }
							}
						}
					}
					
							// The resource adapter resolves both spec classes by name; the
							// connection spec class is asked for only when a name is known.
							Class<?> isClazz = resourceAdapterDescriptor.getInteractionSpecClass(interactionSpecName);
					
							Class<?> csClazz = null;
							if (connectionSpecClassName!=null) 
								csClazz = resourceAdapterDescriptor.getConnectionSpecClass(connectionSpecClassName);

						InteractionSpec interactionSpec = null;
						ConnectionSpec connectionSpec = null;
						try {
							// newInstance needs an accessible no-argument constructor; when it
							// fails the error is logged and that spec stays null, so later
							// property calls receive a null bean.
							if (isClazz!=null) interactionSpec = (InteractionSpec) isClazz.newInstance();
							if (csClazz!=null) connectionSpec = (ConnectionSpec) csClazz.newInstance();
						} catch (InstantiationException e) {
							final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
							ILog logger = CodegenPlugin.getDefault().getLog();
							logger.log(status);
						} catch (IllegalAccessException e) {
							final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
							ILog logger = CodegenPlugin.getDefault().getLog();
							logger.log(status);
						}

						// value tags are written straight onto the interaction or connection spec
						// bean. argumentBinding tags become input parameter descriptions keyed by
						// the binding name, and outputBinding tags become output descriptions
						// added at once.
						List methodProperties = get_IS_CS_Properties(methodName);
						ArrayList <J2CParameterDescription> list = new ArrayList<J2CParameterDescription>();
						ArrayList <J2CParameterDescription> listo = new ArrayList<J2CParameterDescription>();


						if (methodProperties != null) {
							Iterator itN = methodProperties.iterator();
							while (itN.hasNext()) {
								PropertyTag tag = (PropertyTag) itN.next();
								// A tag carrying a value is applied only to the spec bean and
								// never becomes a parameter description.
								if (tag.value != null){
									if (tag.type == tag.INTERACTION_SPEC_PROPERTY)
										{setBeanProperty(interactionSpec, tag.name, tag.value);}
									else if (tag.type == tag.CONNECTION_SPEC_PROPERTY)
										setBeanProperty(connectionSpec, tag.name, tag.value);
									}
								
								else if (tag.argumentBinding != null){
									J2CParameterDescription j2cParameter = serviceDescriptionFactory.createJ2CParameterDescription();
									Class<?> propertyType = null;
									if (tag.type == tag.INTERACTION_SPEC_PROPERTY)
									{j2cParameter.setParameterType(tag.INTERACTION_SPEC_PROPERTY); 
									// The property type comes from the instantiated spec bean and
									// is null when the spec is null or has no read/write property
									// of that exact name.
									propertyType = getBeanPropertyType(interactionSpec, tag.name);
									}
									else if (tag.type == tag.CONNECTION_SPEC_PROPERTY)
									{j2cParameter.setParameterType(tag.CONNECTION_SPEC_PROPERTY);
									propertyType = getBeanPropertyType(connectionSpec, tag.name);}

									j2cParameter.setPropertyType(propertyType); //need to be called before setParameterName
									j2cParameter.setStyle(1);
									j2cParameter.setParameterName(tag.argumentBinding);
									j2cParameter.setPropertyName(tag.name);
									// Keyed by the binding name, which must equal a method
									// parameter name to be emitted below. Example:
									// argumentBinding="id" appears only if the method declares a
									// parameter named id, and it replaces a record description
									// stored under the same name.
									prametersMap.put(j2cParameter.getParameterName(), j2cParameter);
									list.add(j2cParameter);
									continue;
									} 
								else if (tag.outputBinding != null){
									J2CParameterDescription j2cParameter = serviceDescriptionFactory.createJ2CParameterDescription();
									Class<?> propertyType = null;
									if (tag.type == tag.INTERACTION_SPEC_PROPERTY)
									{j2cParameter.setParameterType(tag.INTERACTION_SPEC_PROPERTY); 
									propertyType = getBeanPropertyType(interactionSpec, tag.name);
									}
									else if (tag.type == tag.CONNECTION_SPEC_PROPERTY)
									{j2cParameter.setParameterType(tag.CONNECTION_SPEC_PROPERTY);
									propertyType = getBeanPropertyType(connectionSpec, tag.name);}

									j2cParameter.setPropertyType(propertyType); //need to be called before setParameterName
									j2cParameter.setStyle(2);
									j2cParameter.setParameterName(tag.outputBinding);
									j2cParameter.setPropertyName(tag.name);
									// Output bindings are added immediately, so they come after
									// the return description and before every input parameter.
									outboundFunctionDescription.addParameterDescription(j2cParameter);
		
									listo.add(j2cParameter);
									}
							}
						}	
						

					// add the input parameters in the order of the method signature
					if(prametersMap.size() > 0){
						// Walks the declared parameters in order and appends whichever have an
						// entry; bindings whose names match no parameter are dropped.
						Iterator it = params.iterator();
						while (it.hasNext()) {
							SingleVariableDeclaration svd = (SingleVariableDeclaration) it.next();
							String paramName = svd.getName().getFullyQualifiedName();
							ParameterDescription parameter = (ParameterDescription) prametersMap.get(paramName);
							if (parameter != null)
								outboundFunctionDescription.addParameterDescription(parameter);
						}
					}

					// The interaction spec instance, already carrying the value properties, is
					// attached to the function description.
					outboundFunctionDescription.setInteractionSpec(interactionSpec);
					
					outboundServiceDescription.addFunctionDescription(outboundFunctionDescription);

					} catch (URISyntaxException e) {
						final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
						ILog logger = CodegenPlugin.getDefault().getLog();
						logger.log(status);
					}
			}
			// Returning false skips the method body, so methods of local or anonymous classes
			// declared inside it are not visited.
			return false; //Don't Visit Children
		}


			
	});
		
	}

	/**
	 * Resolves an AST type to a Java model type in three steps: the name as written in the bean
	 * project, then the simple name prefixed by each package of the project's source root, then
	 * the same two steps in each required project. Example: Customer not found directly may
	 * resolve as a.b.Customer. Returns null for primitives, when nothing is found, or after a
	 * logged JavaModelException.
	 */
	private IType getIType(Type astType) {
		if (astType.isPrimitiveType()) return null;

		String typeName = null;
		IType type = null;
		try {
			if (astType.isSimpleType()) {
				typeName = ((SimpleType)astType).getName().getFullyQualifiedName();
			}
			else if (astType.isQualifiedType()) {
				typeName = ((QualifiedType)astType).getName().getFullyQualifiedName();
			}
			type = project.findType(typeName);
			if (type == null) { // Could be imported just as name
				type = getType(typeName, project);
			}
			// Still could not find the type? Try to resolve the type in a project reference
			if (type == null) {
				type = resolveTypeInAnotherProject(typeName);
			}

		} catch (JavaModelException e) {
			final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		}
		
		return type;
	}

	
	/**
	 * Returns a platform resource URI for the type's workspace file, or null for primitives,
	 * unresolved types and types with no workspace resource, such as ones from an external
	 * archive.
	 */
	private URI getDataTypeURI(Type astType) {
		
		if (astType.isPrimitiveType()) return null;
		
		IType type = getIType(astType);

		URI uri = null;
		if (type != null) {
			IResource resource = type.getResource();
			if (resource != null) {
				String location = resource.getFullPath().toString();
				uri = URI.createPlatformResourceURI(location);
			}
		}

		return uri;
	}

	// method to resolve the data type class in another project
	private IType resolveTypeInAnotherProject(String typeName) {
		
		// Searches the required projects in the order the bean project lists them and returns the
		// first type found; the local project variable hides the field for the length of the loop.
		IType type = null;
		try {
			String [] requiredProjects = project.getRequiredProjectNames();
			for (int i=0; i<requiredProjects.length; i++) {
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(requiredProjects[i]);
				IJavaProject javaProject = JavaCore.create(project);
				type = javaProject.findType(typeName);
				if (type == null) { // Could be imported just as name
					type = getType(typeName, javaProject);
					}
				if (type != null) return type; // found it!
			}
		} catch (JavaModelException e) {
			final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		}

		return type;		
	}

	/**
	 * Tries the simple name in each package of the source root returned by ProjectUtils, in
	 * getChildren order, and returns the first match, or null when there is none or a logged
	 * JavaModelException occurs.
	 */
	private IType getType(String typeName, IJavaProject project) {

		IType type =null;
		try {
			IPackageFragmentRoot srcPackage = ProjectUtils.getSourcePackage(project);
			IJavaElement [] elements = srcPackage.getChildren();
			for (int i=0; i<elements.length; i++) {
				if (elements[i] instanceof IPackageFragment) {
					IPackageFragment fragment = (IPackageFragment)elements[i];
					type = project.findType(fragment.getElementName()+"."+typeName);
					if (type != null) return type;
				}
			}
		} catch (JavaModelException e) {
			final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		}

		return type;
	}

	/**
	 * Builds and returns the service description wrapper, but only when a managed connection
	 * factory name is known; otherwise the current field value, possibly null, is returned.
	 * BaseException and MetadataException are logged, not thrown, so a failure before the wrapper
	 * is created returns null on the first call or the previous wrapper on a later one.
	 */
	public J2CServiceDescription getOutboundServiceDescriptionModel() {
		try {

			if (managedConnectionFactoryName != null){

				// A resource adapter given through setResourceAdapter skips the workspace search.
				if (resourceAdapter == null) {
					resourceAdapter = findMatchingResourceAdapter();
				}

				ServiceDescriptionFactory outboundServiceDescriptionFactory = ServiceDescriptionFactory.getFactory();
				OutboundServiceDescription outboundServiceDescription = outboundServiceDescriptionFactory.createOutboundServiceDescription();
				outboundServiceDescription.setName(this.interfaceName);
				MetadataEdit metadataEdit = ServiceDiscoveryFactory.getFactory().createMetadataEdit(resourceAdapter);
				// The connection type is looked up by the same MCF class name that was matched
				// against the connector descriptors.
				OutboundConnectionType outboundConnType = metadataEdit.getOutboundConnectionType(managedConnectionFactoryName);
				// create an instance of the ManagedConnectionFactory JavaBean
				ManagedConnectionFactory mcf = outboundConnType.createOutboundConnectionBeans().getManagedConnectionFactoryJavaBean();
		    
				// Each tag value is converted to the bean property's type by setBeanProperty, for
				// example "80" to an int port.
				Map mcfPropertiesMap = getMCFPropertiesMapping();
				if ((mcfPropertiesMap != null) && (!mcfPropertiesMap.isEmpty())) {
					Set entrySet = mcfPropertiesMap.entrySet();			
					Iterator it = entrySet.iterator();

					while (it.hasNext()) {
						Map.Entry entry = (Map.Entry)it.next();
						String key = (String)entry.getKey();
						String value = (String)entry.getValue();
					
						// update the MCF JavaBean's properties
						setBeanProperty(mcf, key, value); 
					}
					
				}
				// create an instance of the outbound connection configuration
				OutboundConnectionConfiguration outboundConnectionConfiguration = outboundConnType.createOutboundConnectionConfiguration();
		    
		    	//assign the MCF properties to the configuration
			    if ((mcfPropertiesMap != null) && (!mcfPropertiesMap.isEmpty())) {	
					// create an instance of the MCF PropertyGroup and assign it to the configuration
					PropertyGroup mcfPG = outboundConnectionConfiguration.createManagedConnectionFactoryProperties();
					// synchronize the MCF JavaBean's properties with the configuration
					outboundConnType.synchronizeFromManagedConnectionFactoryToPropertyGroup(mcf, mcfPG);
					outboundConnectionConfiguration.applyManagedConnectionFactoryProperties(mcfPG);	
			    }



				outboundServiceDescription.setOutboundConnectionAdvancedConfiguration(outboundConnectionConfiguration);    

		    	// Both this field and the wrapper must be set before the visitor below runs, since
		    	// it adds function descriptions here and writes exposed outputs into the wrapper.
		    	this.outboundServiceDescription = outboundServiceDescription;
			    serviceDescriptionWrapper = ServiceDescriptionFactory.getFactory().createJ2CServiceDescription();

			    serviceDescriptionWrapper.setResourceAdapterDescriptor(resourceAdapter);
			    serviceDescriptionWrapper.setJNDILookupName(jndiLookupName);
			    serviceDescriptionWrapper.setServiceDescription(outboundServiceDescription);
			    
				createOutboundFunctionDescriptionModel();

				}
			
			
		} catch (BaseException e) {
			final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		} catch (MetadataException e) {
			final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		}
		
		return serviceDescriptionWrapper;
		

	}
	
	
	/**
	 * Value read from the connection factory tag in initialize.
	 */
	public String getJNDILookupName() {
		return this.jndiLookupName;
	}
	
	/**
	 * Replaces the tag-derived class name; it takes effect only if called before
	 * getOutboundServiceDescriptionModel.
	 */
	public void setManagedConnectionFactoryName(String managedConnectionFactoryName) {
		this.managedConnectionFactoryName = managedConnectionFactoryName;
	}
	
	/**
	 * A descriptor set here is used as is and skips findMatchingResourceAdapter.
	 */
	public void setResourceAdapter(IResourceAdapterDescriptor resourceAdapter) {
		this.resourceAdapter = resourceAdapter;
	}
	

	/**
	 * Maps a wrapper class to its primitive for Boolean, Byte, Character, Double, Float, Integer
	 * and Long; any other class, Short included, gives null.
	 */
	private Class<?> getPrimitiveTypeFromWrapper(Class<?> wrapperType)
	{
		if (wrapperType == Boolean.class) return boolean.class;
		else if (wrapperType == Byte.class) return byte.class;
		else if (wrapperType == Character.class) return char.class;
		else if (wrapperType == Double.class) return double.class;
		else if (wrapperType == Float.class) return float.class;
		else if (wrapperType == Integer.class) return int.class;
		else if (wrapperType == Long.class) return long.class;
		else return null; //String and other non-primitive objects
	}


	/**
	 * Finds the bean property with both a getter and a setter whose name equals tagName exactly,
	 * case included, converts the text with getParameterValue by the property's type name, and
	 * calls the setter. Example: an int property port with "80" receives Integer 80. Any
	 * exception, including from a null bean or text that does not parse, is logged and the bean is
	 * left unchanged.
	 */
	private void setBeanProperty (Object bean, String tagName, String tagValue) {
		try {

		      BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
		      java.beans.PropertyDescriptor[] beanProperties = beanInfo.getPropertyDescriptors();
		      for (int i = 0; i < beanProperties.length; i++) {
		    	  if (beanProperties[i].getReadMethod() != null && beanProperties[i].getWriteMethod() != null)
		    		  if (beanProperties[i].getName().equals(tagName)) {
						Object[] value = getParameterValue(beanProperties[i].getPropertyType().getName(),tagValue);
						beanProperties[i].getWriteMethod().invoke(bean, value);
						break;
		    			  }
		          	}
		      
			} catch (Exception e) {
				final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
				ILog logger = CodegenPlugin.getDefault().getLog();
				logger.log(status);
			}
	}
	
	/**
	 * Looks up a one-argument constructor of the named class using the parameter types from
	 * getParameterType and invokes it with the text, or with its first character for
	 * java.lang.Character. Any failure is logged and null is returned.
	 */
	private Object getRuntimeValue(Class<?> propertyType, String dataValue)  {
		String javaTypeName = propertyType.getName(); 
		Object runtimeObject = null;
		Class[] parameter = null;
		Object[] parameterValue = null;
		try {
			parameter = getParameterType(javaTypeName);
		      Class<?> clazz = Class.forName(javaTypeName);
		      Constructor<?> constructor = clazz.getConstructor(parameter);
		      //Exemption for char - it is not like other types accepting the value in it's constructor
		      if ("java.lang.Character".equals(javaTypeName)) {
		    	  parameterValue = new Object[]{new Character(dataValue.toCharArray()[0])};
		      		}
		      else parameterValue = new Object[]{dataValue};
		      runtimeObject = constructor.newInstance(parameterValue);
		} catch (Exception e) {
			final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		}
      return runtimeObject;
		}


	/**
	 * Uses the same matching as setBeanProperty and returns the property's declared type; null for
	 * a null bean, no match, or a logged introspection failure.
	 */
	private Class<?> getBeanPropertyType(Object bean, String tagName) {
		try {
			if (bean == null) return null; //e.g. when no ConnectionSpec was created

		      BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
		      java.beans.PropertyDescriptor[] beanProperties = beanInfo.getPropertyDescriptors();
		      for (int i = 0; i < beanProperties.length; i++) {
		    	  if (beanProperties[i].getReadMethod() != null && beanProperties[i].getWriteMethod() != null)
		    		  if (beanProperties[i].getName().equals(tagName)) {
		    			  return beanProperties[i].getPropertyType();
		    			  }
		          	}
		      
			} catch (Exception e) {
				final IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, (e.getMessage()==null ? "" : e.getMessage()), e);  // $NON-NLS-1$
				ILog logger = CodegenPlugin.getDefault().getLog();
				logger.log(status);
			}
		return null;
	}
	
	/**
	 * Returns a one-element array holding the class for the given primitive name, wrapper name or
	 * java.lang.String, and null for any other name.
	 */
	private Class<?>[] getParameterType(String javaTypeName) {
		
		Class[] parameterType = null;
		
		if ("boolean".equals(javaTypeName)){
			parameterType = new Class[] {boolean.class};
		}else if ("byte".equals(javaTypeName)){
			parameterType = new Class[] {byte.class};			
		}else if ("char".equals(javaTypeName)){
			parameterType = new Class[] {char.class};			
		}else if ("short".equals(javaTypeName)){
			parameterType = new Class[] {short.class};			
		}else if ("int".equals(javaTypeName)){
			parameterType = new Class[] {int.class};			
		}else if ("long".equals(javaTypeName)){
			parameterType = new Class[] {long.class};			
		}else if ("float".equals(javaTypeName)){
			parameterType = new Class[] {float.class};			
		}else if ("double".equals(javaTypeName)){
			parameterType = new Class[] {double.class};			
		}else if ("java.lang.Boolean".equals(javaTypeName)){
			parameterType = new Class[] {Boolean.class};			
		}else if ("java.lang.Byte".equals(javaTypeName)){
			parameterType = new Class[] {Byte.class};
		}else if ("java.lang.Character".equals(javaTypeName)){
			parameterType = new Class[] {Character.class};
		}else if ("java.lang.Short".equals(javaTypeName)){
			parameterType = new Class[] {Short.class};
		}else if ("java.lang.Integer".equals(javaTypeName)){
			parameterType = new Class[] {Integer.class};
		}else if ("java.lang.Long".equals(javaTypeName)){
			parameterType = new Class[] {Long.class};					
		}else if ("java.lang.Float".equals(javaTypeName)){
			parameterType = new Class[] {Float.class};			
		}else if ("java.lang.Double".equals(javaTypeName)){
			parameterType = new Class[] {Double.class};			
		}else if ("java.lang.String".equals(javaTypeName)){
			parameterType = new Class[] {String.class};
		}		
		
		return parameterType;
	}
	
	/**
	 * Converts text to a boxed value for primitive, wrapper and String type names, returned as a
	 * one-element argument array for a setter call; other names give null. Boolean yields true
	 * only for "true" ignoring case, numeric types throw NumberFormatException on bad text, and
	 * both character cases read the first character, so they need non-empty text.
	 */
	private Object[] getParameterValue(String javaTypeName, String dataValue) {
		
		Object[] parameterValue = null;
		
		if ("boolean".equals(javaTypeName) || "java.lang.Boolean".equals(javaTypeName)){
			parameterValue = new Object[] {new Boolean(dataValue)};
		}else if ("byte".equals(javaTypeName) || "java.lang.Byte".equals(javaTypeName)){
			parameterValue = new Object[] {new Byte(dataValue)};			
		}else if ("char".equals(javaTypeName)){
			parameterValue = new Object[] {new Character(dataValue.charAt(0))};			
		}else if ("short".equals(javaTypeName) || "java.lang.Short".equals(javaTypeName)){
			parameterValue = new Object[] {new Short(dataValue)};			
		}else if ("int".equals(javaTypeName) || "java.lang.Integer".equals(javaTypeName)){
			parameterValue = new Object[] {new Integer(dataValue)};			
		}else if ("long".equals(javaTypeName) || "java.lang.Long".equals(javaTypeName)){
			parameterValue = new Object[] {new Long(dataValue)};			
		}else if ("float".equals(javaTypeName) || "java.lang.Float".equals(javaTypeName)){
			parameterValue = new Object[] {new Float(dataValue)};			
		}else if ("double".equals(javaTypeName) || "java.lang.Double".equals(javaTypeName)){
			parameterValue = new Object[] {new Double(dataValue)};
		}else if ("java.lang.Character".equals(javaTypeName)){
			parameterValue = new Object[] {new Character(dataValue.toCharArray()[0])};								
		}else if ("java.lang.String".equals(javaTypeName)){
			parameterValue = new Object[] {new String(dataValue)};
		}
		
		return parameterValue;
	}




}
