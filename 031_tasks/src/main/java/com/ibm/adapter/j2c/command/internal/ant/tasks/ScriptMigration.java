package com.ibm.adapter.j2c.command.internal.ant.tasks;

import com.ibm.adapter.command.AdapterCommandTags;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.adapter.command.internal.plugin.CommandPlugin;
import com.ibm.adapter.j2c.command.AdapterJ2CCommandTags;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandLogFacility;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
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
 * Ant task that rewrites an older adapter Ant script into the current tag and namespace layout, in
 * place, keeping the original beside it with a ".bak" suffix.
 */
public class ScriptMigration extends Task
{

    private final static String ANT_DISCOVER = CommandPlugin.getResourceString("ANT_DISCOVER");

    private static final String ANT_PROPERTY_ELEMENT = CommandPlugin.getResourceString("ANT_PROPERTY_ELEMENT");

    private static final String ANT_IMPORT_RESOURCE = CommandPlugin.getResourceString("ANT_IMPORT_RESOURCE");

    private static final String ANT_GENERATE_SERVICE = com.ibm.adapter.j2c.command.internal.plugin.CommandPlugin.getResourceString("ANT_GENERATE_SERVICE");

    private static final String ANT_INTERACTION_SPEC = com.ibm.adapter.j2c.command.internal.plugin.CommandPlugin.getResourceString("ANT_INTERACTION_SPEC");

    private static final String ANT_RESOURCE_ADAPTER = com.ibm.adapter.j2c.command.internal.plugin.CommandPlugin.getResourceString("ANT_RESOURCE_ADAPTER");

    private static final String DISCOVERY_AGENT = "discoveryAgent"; //$NON-NLS-1$

    private static final String CREATE_BINDING = "createBinding"; //$NON-NLS-1$

    private static final String IMPORT_PROPERTIES = "importProperties"; //$NON-NLS-1$

    private static final String SEARCH_PARAMETERS = "searchParameters"; //$NON-NLS-1$

    private static final String WORKSPACE_RESOURCE_WRITER = "workspaceResourceWriter"; //$NON-NLS-1$

    private static final String METHOD_ELEMENT = "methodElement"; //$NON-NLS-1$

    private static final String NAME = "name"; //$NON-NLS-1$

    private static final String INPUT = "input"; //$NON-NLS-1$

    private static final String OUTPUT = "output"; //$NON-NLS-1$

    private static final String CONNECTION_SPEC = "connectionSpec"; //$NON-NLS-1$

    private static final String TYPE = "type"; //$NON-NLS-1$

    private static final String AGENT = "agent"; //$NON-NLS-1$

    private static final String WRITER = "writer"; //$NON-NLS-1$

    private static final String COMMAND = "command"; //$NON-NLS-1$

    private static final String TARGET = "target"; //$NON-NLS-1$

    private static final String COMMAND_ID = "commandID"; //$NON-NLS-1$

    private static final String BATCH_IMPORT_COMMAND = "com.ibm.adapter.command.BatchImportCommand"; //$NON-NLS-1$

    private static final String FILESET = "fileset"; //$NON-NLS-1$

    private static final String INCLUDES = "includes"; //$NON-NLS-1$

    private static final String CONTAINER = "container"; //$NON-NLS-1$

    private static final String BAK = ".bak"; //$NON-NLS-1$

    private static final String W3_NAMESPACE = "http://www.w3.org/2000/xmlns/";

    private static final String W3_NAMESPACE_PREFIX = "xmlns:"; //$NON-NLS-1$

    private String srcPath;

    private Document document;

    public ScriptMigration()
    {
        super();
    }

    public void setSource(String value)
    {
        srcPath = value;
    }

    /**
     * (Overridden)
     * 
     * @see Task#execute()
     */
    public void execute() throws BuildException
    {
        try
        {
            File srcXml = resolvePath(srcPath);

            DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder;

            documentBuilder = documentFactory.newDocumentBuilder();
            document = documentBuilder.parse(srcXml);

            // The document element is the project element, whatever comments or declarations
            // precede it.
            Element projectElem = document.getDocumentElement();
            // Set the adapter command ant namespace
            projectElem.setAttributeNS(W3_NAMESPACE, W3_NAMESPACE_PREFIX
                    + AdapterCommandTags.ANT_ADAPTER_NAMESPACE_PREFIX, AdapterCommandTags.ANT_ADAPTER_NAMESPACE);
            // Set the adapter j2c command ant namespace
            projectElem.setAttributeNS(W3_NAMESPACE, W3_NAMESPACE_PREFIX
                    + AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE_PREFIX,
                    AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE);

            // Order matters: attributes are renamed and nodes wrapped while they still carry their
            // old names, and renameNode runs last because it replaces elements and would hide the
            // old names from the earlier steps.
            removeCommand();

            renameAttribute(DISCOVERY_AGENT, TYPE, AGENT);
            renameAttribute(WORKSPACE_RESOURCE_WRITER, TYPE, WRITER);
            // Wraps each discovery agent, with the writer that follows it, in a new discover
            // element before both are renamed.
            insertNode(ANT_DISCOVER, DISCOVERY_AGENT);
            insertNode(ANT_GENERATE_SERVICE, CREATE_BINDING);

            // Rename the adapter commands
            renameNode(ANT_DISCOVER, AdapterCommandTags.ANT_DISCOVER);
            renameNode(DISCOVERY_AGENT, AdapterCommandTags.ANT_PERFORM_IMPORT);
            renameNode(IMPORT_PROPERTIES, AdapterCommandTags.ANT_QUERY_PROPERTIES);
            renameNode(SEARCH_PARAMETERS, AdapterCommandTags.ANT_QUERY_RESULT);
            renameNode(WORKSPACE_RESOURCE_WRITER, AdapterCommandTags.ANT_WRITE_TO_WORKSPACE);
            renameNode(ANT_PROPERTY_ELEMENT, AdapterCommandTags.ANT_PROPERTY_ELEMENT);
            renameNode(ANT_IMPORT_RESOURCE, AdapterCommandTags.ANT_IMPORT_RESOURCE);

            // Rename the j2c commands
            renameNode(ANT_GENERATE_SERVICE, AdapterJ2CCommandTags.ANT_GENERATE_SERVICE);
            // Runs after the generate-service rename, so the build-service elements are replaced
            // inside the new parent copies rather than in detached old ones.
            renameNode(CREATE_BINDING, AdapterJ2CCommandTags.ANT_BUILD_SERVICE);
            renameNode(METHOD_ELEMENT, AdapterJ2CCommandTags.ANT_METHOD);
            // Renames every element called "name", "input" or "output" anywhere in the script, not
            // only those under a method element.
            renameNode(NAME, AdapterJ2CCommandTags.ANT_METHOD_NAME);
            renameNode(INPUT, AdapterJ2CCommandTags.ANT_METHOD_INPUT);
            renameNode(OUTPUT, AdapterJ2CCommandTags.ANT_METHOD_OUTPUT);
            renameNode(ANT_INTERACTION_SPEC, AdapterJ2CCommandTags.ANT_INTERACTION_SPEC);
            renameNode(ANT_RESOURCE_ADAPTER, AdapterJ2CCommandTags.ANT_RESOURCE_ADAPTER);
            renameNode(CONNECTION_SPEC, AdapterJ2CCommandTags.ANT_MCF_PROPERTIES);


            // Only reached when every step succeeded, so a failed migration leaves the source file
            // unchanged.
            serializeDocument(srcXml);

           
        }
        catch (Exception e)
        {
            // Always logged, whatever the debug setting, before the build is failed.
            J2CCommandLogFacility.logMessage(e.getLocalizedMessage(), true);
            throw new BuildException(e.getLocalizedMessage());
        }
    }

    /**
     * Remove the command nodes, converting batch import commands
     */
    private void removeCommand()
    {
        // getElementsByTagName returns a live list; copying it first keeps removals and
        // replacements from shifting the indices while looping.
        NodeList nl = document.getElementsByTagName(COMMAND);
        List<Element> list = new ArrayList<Element>();
        // Get the nodes from the document and add them to list which is guaranteed a static view of the nodes
        // We explicitly update the list
        for (int i = 0; i < nl.getLength(); i++)
        {
            Element propertyElem = (Element)nl.item(i);
            list.add(propertyElem);
        }
        // Convert batch import commands and remove all other command nodes
        for (int i = 0; i < list.size(); i++)
        {
            Element element = list.get(i);
            // getAttribute returns an empty string when the attribute is missing, so such commands
            // are removed rather than converted.
            if (element.getAttribute(COMMAND_ID).equalsIgnoreCase(BATCH_IMPORT_COMMAND))
            {
                batchImport(element);
            }
            else
            {
                element.getParentNode().removeChild(element);
            }
        }
    }

    private void batchImport(Element oldElement)
    {
        NodeList nl = oldElement.getElementsByTagName(FILESET);
        // Takes the includes of the first fileset only; a command with no fileset or no includes
        // throws NullPointerException.
        String value = ((Element)nl.item(0)).getAttributeNode(INCLUDES).getNodeValue();
        Element newElement = document.createElement(AdapterJ2CCommandTags.ANT_BATCH_IMPORT);
        Attr container = document.createAttribute(CONTAINER);
        container.setNodeValue(value);
        newElement.setAttributeNode(container);
        oldElement.getParentNode().replaceChild(newElement, oldElement);
    }

    /**
     * Wraps each matching child of a target, together with its workspace resource writer,
     * in a new element placed where the matching child was
     * 
     * @param nodeToInsert
     * @param beforeThisNode
     */
    private void insertNode(String nodeToInsert, String beforeThisNode)
    {
        // Each match is replaced in place by the new wrapper, after cloning it into the wrapper
        // together with the first workspace resource writer found among the target's children.
        Element element = null;
        NodeList targetList = document.getElementsByTagName(TARGET);
        for (int i = 0; i < targetList.getLength(); i++)
        {
            Element target = (Element)targetList.item(i);
            NodeList children = target.getChildNodes();

            for (int j = 0; j < children.getLength(); j++)
            {
                Node node = children.item(j);
                if (node.getNodeName().equalsIgnoreCase(beforeThisNode))
                {
                    element = document.createElement(nodeToInsert);
                    element.appendChild(node.cloneNode(true));

                    // Replacing keeps the wrapper at index j, so the child after a match is not
                    // skipped.
                    target.replaceChild(element, node);
                    for (int k = 0; k < children.getLength(); k++)
                    {
                        node = children.item(k);
                        if (node.getNodeName().equalsIgnoreCase(WORKSPACE_RESOURCE_WRITER))
                        {
                            element.appendChild(node.cloneNode(true));
                            target.removeChild(node);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * @param nodeName
     * @param oldAttributeName
     * @param newAttributeName
     */
    private void renameAttribute(String nodeName, String oldAttributeName, String newAttributeName)
    {
        NodeList nl = document.getElementsByTagName(nodeName);
        for (int i = 0; i < nl.getLength(); i++)
        {
            Element element = (Element)nl.item(i);
            // Every matching element must carry the old attribute, or getNodeValue throws
            // NullPointerException.
            Attr oldAttribute = element.getAttributeNode(oldAttributeName);
            Attr newAttribute = document.createAttribute(newAttributeName);
            newAttribute.setNodeValue(oldAttribute.getNodeValue());
            element.removeAttributeNode(oldAttribute);
            element.setAttributeNode(newAttribute);

        }
    }

    /**
     * @param oldName
     * @param newName
     */
    private void renameNode(String oldName, String newName)
    {
        List<Element> list = new ArrayList<Element>();
        Element oldElement = null;
        Element newElement = null;
        NodeList nl = document.getElementsByTagName(oldName);
        // Get the nodes from the document and add them to list which is guaranteed a static view of the nodes
        // We explicitly update the list
        for (int i = 0; i < nl.getLength(); i++)
        {
            Node node = nl.item(i);
            list.add((Element)node);
        }
        // Rename the list
        for (int i = 0; i < list.size(); i++)
        {
            oldElement = list.get(i);
            // A j2c tag goes into the j2c command namespace, every other one into the adapter
            // command namespace.
            newElement = document.createElementNS(newName.startsWith(AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE_PREFIX + AdapterJ2CCommandTags.COLON)
                    ? AdapterJ2CCommandTags.ANT_ADAPTER_NAMESPACE : AdapterCommandTags.ANT_ADAPTER_NAMESPACE, newName);
            NamedNodeMap attributes = oldElement.getAttributes();
            for (int j = 0; j < attributes.getLength(); j++)
            {
                // Attributes and children are deep-cloned because a node cannot belong to two
                // parents; the copy then replaces the original in place, keeping its position.
                newElement.setAttributeNode((Attr)attributes.item(j).cloneNode(true));
            }
            NodeList children = oldElement.getChildNodes();
            for (int j = 0; j < children.getLength(); j++)
            {
                newElement.appendChild(children.item(j).cloneNode(true));
            }

            oldElement.getParentNode().replaceChild(newElement, oldElement);
        }
    }

    /**
     * Serialize the document to file
     * 
     * @param antFile
     * @throws BuildException
     */
    private void serializeDocument(File antFile) throws BuildException
    {
        // Rename the original file and write to the new file
        antFile.renameTo(new File(antFile.getAbsolutePath() + BAK));

        try
        {
            // Write the document to file
            FileOutputStream fos = new FileOutputStream(antFile);

            // Prepare the DOM document for writing
            javax.xml.transform.Source source = new DOMSource(document);

            // Prepare the output file
            StreamResult streamResult = new StreamResult(fos);
            // Write the DOM document to the file
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer serializer = tf.newTransformer();
            // Output is always UTF-8 and indented, whatever the source encoding.
            serializer.setOutputProperty("encoding", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
            serializer.setOutputProperty("indent", "yes"); //$NON-NLS-1$ //$NON-NLS-2$
            serializer.transform(source, streamResult);
            // Close the Ant file
            fos.close();
        }
        catch (Exception e)
        {
            throw new BuildException(e.getLocalizedMessage());
        }
    }

    /**
     * Resolve the Ant script in the file system or the workspace. It must exist
     * 
     * @return the Ant script file
     */
    private File resolvePath(String path)
    {
        // Reads the field, not the parameter; they are the same only because execute passes
        // srcPath.
        File sourceFile = new File(srcPath);
        if (sourceFile.exists())
        {
            return sourceFile;
        }
        IWorkspaceRoot workRoot = ResourcesPlugin.getWorkspace().getRoot();
        IFile sourceIFile = workRoot.getFile(new Path(path));
        if (sourceIFile.exists())
        {
            // A workspace path is converted to its absolute file-system location, so the backup
            // and rewrite touch the real file.
            return new File(sourceIFile.getLocation().toOSString());
        }

        String errorMessage = NLS.bind(CommandMessages.ERR_FILE_NOT_FOUND, path);
        throw new BuildException(errorMessage);
    }
}
