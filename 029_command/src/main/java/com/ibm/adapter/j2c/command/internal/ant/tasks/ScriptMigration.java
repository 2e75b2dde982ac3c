/*
 * Rewrites an Ant build file written for an older adapter task schema into the current schema, in
 * place. execute resolves the source path against the file system or the Eclipse workspace, parses
 * it into the shared document field, and every helper then edits that same DOM tree. The edits run
 * in a fixed order: command elements are replaced or removed first, then attributes are renamed,
 * wrapper elements are inserted, and finally old element names are swapped for namespaced new
 * ones. The original file is kept with a .bak suffix and the edited tree is written back to the
 * original path.
 */
package com.ibm.adapter.j2c.command.internal.ant.tasks;

import com.ibm.adapter.command.AdapterCommandTags;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.adapter.command.internal.plugin.CommandPlugin;
import com.ibm.adapter.j2c.command.AdapterJ2CCommandTags;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandLogFacility;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Migrates Ant scripts written against the older adapter schema to the current one.
 */
public class ScriptMigration extends Task {
    /**
     * Old element names read from the plugin resource bundles rather than hard-coded; the last two
     * come from the J2C plugin's own CommandPlugin, not the imported one.
     */
    private final static String ANT_PROPERTY_ELEMENT = 
        CommandPlugin.getResourceString("ANT_PROPERTY_ELEMENT");
    private final static String ANT_IMPORT_RESOURCE = 
        CommandPlugin.getResourceString("ANT_IMPORT_RESOURCE");
    private final static String ANT_INTERACTION_SPEC = 
        com.ibm.adapter.j2c.command.internal.plugin.CommandPlugin.getResourceString("ANT_INTERACTION_SPEC");
    private final static String ANT_RESOURCE_ADAPTER = 
        com.ibm.adapter.j2c.command.internal.plugin.CommandPlugin.getResourceString("ANT_RESOURCE_ADAPTER");
    
    //  Older schema information in the Ant file
    private final static String DISCOVERY_AGENT = "discoveryAgent"; //$NON-NLS-1$
    private final static String CREATE_BINDING = "createBinding"; //$NON-NLS-1$
    private final static String IMPORT_PROPERTIES = "importProperties"; //$NON-NLS-1$
    private final static String SEARCH_PARAMETERS = "searchParameters"; //$NON-NLS-1$
    private final static String WORKSPACE_RESOURCE_WRITER = "workspaceResourceWriter"; //$NON-NLS-1$
    private final static String METHOD_ELEMENT = "methodElement"; //$NON-NLS-1$
    private final static String NAME = "name"; //$NON-NLS-1$
    private final static String INPUT = "input"; //$NON-NLS-1$
    private final static String J2CINPUT = "j2cinput"; //$NON-NLS-1$
    private final static String OUTPUT = "output"; //$NON-NLS-1$
    private final static String CONNECTION_SPEC = "connectionSpec"; //$NON-NLS-1$
    private final static String TYPE = "type"; //$NON-NLS-1$
    private final static String AGENT = "agent"; //$NON-NLS-1$
    private final static String WRITER = "writer"; //$NON-NLS-1$
    private final static String COMMAND = "command"; //$NON-NLS-1$
    private final static String TARGET = "target"; //$NON-NLS-1$
    private final static String COMMAND_ID = "commandID"; //$NON-NLS-1$
    private final static String BATCH_IMPORT_COMMAND = 
        "com.ibm.adapter.command.BatchImportCommand"; //$NON-NLS-1$
    private final static String FILESET = "fileset"; //$NON-NLS-1$
    private final static String INCLUDES = "includes"; //$NON-NLS-1$
    private final static String CONTAINER = "container"; //$NON-NLS-1$
    
    /**
     * Appended to the full source path, so build.xml is kept as build.xml.bak.
     */
    private final static String BAK = ".bak"; //$NON-NLS-1$
    /**
     * DOM requires this namespace URI for any attribute whose name starts with xmlns:, such as the
     * two declarations added in execute.
     */
    private final static String W3_NAMESPACE = "http://www.w3.org/2000/xmlns/"; //$NON-NLS-1$
    private final static String W3_NAMESPACE_PREFIX = "xmlns:"; //$NON-NLS-1$
	
	/**
	 * Filled by Ant from the task's source attribute, since Ant maps setSource to it; it is the
	 * only input execute reads.
	 */
	private String srcPath;
	/**
	 * Set by execute and shared by every helper; none of them may run before the parse has
	 * succeeded.
	 */
	private Document document;
	
	public void setSource(String value) {
		this.srcPath = value;
	}
	
	/**
	 * @see org.apache.tools.ant.Task#execute()
	 */
	public void execute() throws BuildException {
	    try {
            File srcXml = resolvePath(srcPath);
            DocumentBuilderFactory documentFactory = 
                DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
            // The factory keeps its default non-namespace-aware setting, so every
            // getElementsByTagName call below matches the literal element name as written in the
            // file.
            document = documentBuilder.parse(srcXml);
            // The project element is the document element, so a leading comment or
            // processing instruction does not affect it.
            Element projectElem = document.getDocumentElement();
            
            // Declares both adapter namespaces on the root so that the elements later created in
            // those namespaces have their prefixes bound when the file is written.
            projectElem.setAttributeNS(W3_NAMESPACE, W3_NAMESPACE_PREFIX + 
                AdapterCommandTags.ANT_ADAPTER_NAMESPACE_PREFIX, AdapterCommandTags.ANT_ADAPTER_NAMESPACE);
            projectElem.setAttributeNS(W3_NAMESPACE, W3_NAMESPACE_PREFIX + 
                AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE_PREFIX,
                AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE);
            
            // Command elements are handled first so that batch imports become their new element
            // before any other renaming runs.
            removeCommand();
            // Attributes must be renamed while the elements still carry their old names; once the
            // discoveryAgent and workspaceResourceWriter elements are renamed below, these lookups
            // would find nothing.
            renameAttribute(DISCOVERY_AGENT, TYPE, AGENT);
            renameAttribute(WORKSPACE_RESOURCE_WRITER, TYPE, WRITER);
            // Wrapping also matches old names, so it has to precede the renames at the lines that
            // follow; it also moves workspaceResourceWriter into the wrapper before that element
            // is renamed.
            insertNode(AdapterCommandTags.ANT_DISCOVER, 
                AdapterCommandTags.ANT_ADAPTER_NAMESPACE, DISCOVERY_AGENT);
            insertNode(AdapterJ2CCommandTags.ANT_GENERATE_SERVICE,
                AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE, CREATE_BINDING);
            renameNode(DISCOVERY_AGENT, AdapterCommandTags.ANT_ADAPTER_NAMESPACE, 
                AdapterCommandTags.ANT_PERFORM_IMPORT);
            renameNode(IMPORT_PROPERTIES, AdapterCommandTags.ANT_ADAPTER_NAMESPACE, 
                AdapterCommandTags.ANT_QUERY_PROPERTIES);
            renameNode(SEARCH_PARAMETERS, AdapterCommandTags.ANT_ADAPTER_NAMESPACE, 
                AdapterCommandTags.ANT_QUERY_RESULT);
            renameNode(WORKSPACE_RESOURCE_WRITER, AdapterCommandTags.ANT_ADAPTER_NAMESPACE, 
                AdapterCommandTags.ANT_WRITE_TO_WORKSPACE);
            renameNode(ANT_PROPERTY_ELEMENT, AdapterCommandTags.ANT_ADAPTER_NAMESPACE, 
                AdapterCommandTags.ANT_PROPERTY_ELEMENT);
            renameNode(ANT_IMPORT_RESOURCE, AdapterCommandTags.ANT_ADAPTER_NAMESPACE, 
                AdapterCommandTags.ANT_IMPORT_RESOURCE);
            renameNode(CREATE_BINDING, AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE,
                AdapterJ2CCommandTags.ANT_BUILD_SERVICE);
            renameNode(METHOD_ELEMENT, AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE, 
                AdapterJ2CCommandTags.ANT_METHOD);
            renameNode(NAME, AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE, 
                AdapterJ2CCommandTags.ANT_METHOD_NAME);
            // Both input and j2cinput map to the same new method-input element.
            renameNode(INPUT, AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE, 
                AdapterJ2CCommandTags.ANT_METHOD_INPUT);
            renameNode(J2CINPUT, AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE, 
                AdapterJ2CCommandTags.ANT_METHOD_INPUT);
            renameNode(OUTPUT, AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE, 
                AdapterJ2CCommandTags.ANT_METHOD_OUTPUT);
            renameNode(ANT_INTERACTION_SPEC, AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE, 
                AdapterJ2CCommandTags.ANT_INTERACTION_SPEC);
            renameNode(ANT_RESOURCE_ADAPTER, AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE,
                AdapterJ2CCommandTags.ANT_RESOURCE_ADAPTER);
            renameNode(CONNECTION_SPEC, AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE,
                AdapterJ2CCommandTags.ANT_MCF_PROPERTIES);
            serializeDocument(srcXml);
	    } catch (Exception e) {
	        // Any failure in parsing, editing or writing lands here, including a null pointer from
	        // a missing attribute or fileset; it is logged and rethrown so that Ant fails the
	        // build.
	        J2CCommandLogFacility.logMessage(e.getLocalizedMessage(), true);
	        throw new BuildException(e.getLocalizedMessage());
	    }
	}
	
	private void removeCommand() {
	    // getElementsByTagName returns a live list, so the matches are copied into an ArrayList
	    // before any of them is detached; otherwise each removal would shift the later indices.
	    NodeList nl = document.getElementsByTagName(COMMAND);
	    ArrayList list = new ArrayList();
	    for (int i = 0; i < nl.getLength(); i++) {
	        Element propertyElem = (Element) nl.item(i);
	        list.add(propertyElem);
	    }
	    for (int i = 0; i < list.size(); i++) {
	        Element element = (Element) list.get(i);
	        // getAttribute returns an empty string when commandID is absent, so such a command is
	        // removed. The match ignores case, so
	        // commandID="com.ibm.adapter.command.batchimportcommand" is still treated as a batch
	        // import.
	        if (element.getAttribute(
	            COMMAND_ID).equalsIgnoreCase(BATCH_IMPORT_COMMAND)) {
	            batchImport(element);
	        } else {
	            element.getParentNode().removeChild(element);
	        }
	    }
	}
	
	/**
	 * Replaces a batch-import command with a single new element whose container attribute takes
	 * the includes value of the first fileset; every other child and attribute of the old element
	 * is dropped.
	 */
	private void batchImport(Element oldElement) {
	    NodeList nl = oldElement.getElementsByTagName(FILESET);
	    // Only the first fileset is read. If there is none, item(0) is null and the resulting
	    // exception makes execute fail the build.
	    Element fileset = (Element)nl.item(0);
	    Attr newContainer = fileset.getAttributeNode(INCLUDES);
	    String value = newContainer.getNodeValue();
	    Element newElement = document.createElementNS(
	        AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE,
	        AdapterJ2CCommandTags.ANT_BATCH_IMPORT);
	    Attr container = document.createAttribute(CONTAINER);
	    container.setNodeValue(value);
	    newElement.setAttributeNode(container);
	    oldElement.getParentNode().replaceChild(newElement, oldElement);
	}
	
	/**
	 * Wraps every beforeThisNode child of each target in a new nodeToInsert element. If the target
	 * also has a workspaceResourceWriter child, the first one is moved into the same wrapper. The
	 * wrapper takes the place of the wrapped element, so the target's order is kept. The element
	 * names are matched ignoring case.
	 */
	private void insertNode(String nodeToInsert, String namespaceURI, 
	        String beforeThisNode) {
	    // Collects target elements anywhere in the document, not only direct children of the
	    // project.
	    NodeList targetList = document.getElementsByTagName(TARGET);
	    for (int i = 0; i < targetList.getLength(); i++) {
	        Element target = (Element) targetList.item(i);
	        NodeList children = target.getChildNodes();
	        for (int j = 0; j < children.getLength(); j++) {
	            Element element = null;
	            Node node = children.item(j);
	            if (node.getNodeName().equalsIgnoreCase(beforeThisNode)) {
	                element = document.createElementNS(namespaceURI, nodeToInsert);
	                // A deep clone carries the matched element's whole subtree into the wrapper
	                // before the original is swapped out.
	                element.appendChild(node.cloneNode(true));
	                // The wrapper stands at index j in place of the node; its name differs from
	                // beforeThisNode, so it is not wrapped again.
	                target.replaceChild(element, node);
	                // Looks for the writer after the matched node has been replaced, so it
	                // searches the rest of the target's children.
	                for (int k = 0; k < children.getLength(); k++) {
	                    node = children.item(k);
	                    if (node.getNodeName().equalsIgnoreCase(WORKSPACE_RESOURCE_WRITER)) {
	                        element.appendChild(node.cloneNode(true));
	                        // Removing the writer shortens the live children list, so the loop
	                        // stops at the first writer it finds.
	                        target.removeChild(node);
	                        break;
	                    }
	                }
	            }
	        }
	    }
	}
	
	private void renameAttribute(String nodeName, String oldAttrName, 
	        String newAttrName) {
	    // Renaming attributes leaves element names unchanged, so this live list stays stable while
	    // the loop runs.
	    NodeList nl = document.getElementsByTagName(nodeName);
	    for (int i = 0; i < nl.getLength(); i++) {
	        Element element = (Element) nl.item(i);
	        // A matched element without the old attribute yields null here, and the exception then
	        // reaches execute. For example, <discoveryAgent type="X"> becomes <discoveryAgent
	        // agent="X">.
	        Attr oldAttribute = element.getAttributeNode(oldAttrName);
	        Attr newAttribute = document.createAttribute(newAttrName);
	        newAttribute.setNodeValue(oldAttribute.getNodeValue());
	        element.removeAttributeNode(oldAttribute);
	        element.setAttributeNode(newAttribute);
	    }
	}
	
	private void renameNode(String oldName, String namespaceURI, 
	        String newName) {
	    // Each replacement removes an element from the live getElementsByTagName list, so the
	    // matches are snapshotted first.
	    ArrayList list = new ArrayList();
	    NodeList nl = document.getElementsByTagName(oldName);
	    for (int i = 0; i < nl.getLength(); i++) {
	        list.add(nl.item(i));
	    }
	    for (int i = 0; i < list.size(); i++) {
	        Element oldElement = (Element) list.get(i);
	        Element newElement = document.createElementNS(namespaceURI, newName);
	        NamedNodeMap attributes = oldElement.getAttributes();
	        // Attributes are cloned because DOM forbids attaching an Attr that still belongs to
	        // another element.
	        for (int j = 0; j < attributes.getLength(); j++) {
	            newElement.setAttributeNode((Attr) 
	                attributes.item(j).cloneNode(true));
	        }	        
	        NodeList children = oldElement.getChildNodes();
	        // For example, <importProperties a="1"><x/></importProperties> becomes a namespaced
	        // element with the new name, holding a="1" and a copy of <x/>.
	        for (int j = 0; j < children.getLength(); j++) {
	            newElement.appendChild(children.item(j).cloneNode(true));
	        }
            oldElement.getParentNode().replaceChild(newElement, oldElement);
	    }
	}
	
	private void serializeDocument(File antFile) throws BuildException {
	    // The original file is moved aside first, so the FileOutputStream below creates a new file
	    // at the same path.
	    antFile.renameTo(new File(antFile.getAbsolutePath() + BAK));
	    try {
	        FileOutputStream fos = new FileOutputStream(antFile);
	        DOMSource domSource = new DOMSource(document);
	        StreamResult streamResult = new StreamResult(fos);
	        TransformerFactory tf = TransformerFactory.newInstance();
	        Transformer serializer = tf.newTransformer();
	        serializer.setOutputProperty(OutputKeys.METHOD, "xml"); //$NON-NLS-1$
	        serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
	        serializer.setOutputProperty(OutputKeys.INDENT,  "yes"); //$NON-NLS-1$
	        // This Apache serializer property sets the indent width to 3 spaces; INDENT alone does
	        // not fix the width.
	        serializer.setOutputProperty(
	            "{http://xml.apache.org/xslt}indent-amount", "3"); //$NON-NLS-1$ //$NON-NLS-2$
	        serializer.transform(domSource, streamResult);
	        fos.close();
	    } catch (Exception e) {
	        // Wraps serializer and I/O failures in a BuildException, which execute's handler logs
	        // and rethrows.
	        throw new BuildException(e.getLocalizedMessage());
	    }
	}
	
	private File resolvePath(String path) {
	    // Reads the field rather than the parameter; execute passes the same value, so both name
	    // the same path.
	    File file = new File(srcPath);
	    if (file.exists()) {
	        return file;
	    } else {
	        // When the path is not an existing file on disk, it is tried as a path relative to the
	        // workspace root.
	        IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
	        IFile ifile  = workspace.getFile(new Path(path));
	        if (ifile.exists()) {
	            // getLocation gives the workspace file's local file-system location, so the rest
	            // of the task can use plain java.io.
	            return new File(ifile.getLocation().toOSString());
	        } else {
	            // Neither lookup found the file, so the build fails with the localized not-found
	            // message naming the path.
	            String message = 
	                NLS.bind(CommandMessages.ERR_FILE_NOT_FOUND, path);
	            throw new BuildException(message);
	        }
	    }
	}
}
