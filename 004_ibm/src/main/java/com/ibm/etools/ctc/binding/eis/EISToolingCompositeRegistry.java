/*
 * Keeps one in-memory registry of resource adapter tooling descriptors, indexed by adapter name,
 * namespace URI, a package name derived from the namespace, and the last namespace segment. Adding
 * a descriptor fills these indexes and registers it with the WSDL extension, model class, import
 * service, format handler and deployment helpers; removing it undoes those steps. getInstance
 * creates the single instance and calls initialize, which replays stored descriptors, brings the
 * registry in line with connector projects in the workspace and registers a project listener. The
 * programmatic add parses an XML descriptor, sets a classpath variable and class loader through
 * createClassPath, then calls the descriptor add and persists the result. All lookups go through
 * getToolingDescriptor, which returns a default descriptor on a miss.
 */
package com.ibm.etools.ctc.binding.eis;

import com.ibm.etools.connectorproject.ConnectorNatureRuntime;
import com.ibm.etools.ctc.binding.eis.api.IEISDescriptor;
import com.ibm.etools.ctc.binding.eis.api.IToolingEISCompositeRegistryExtension;
import com.ibm.etools.ctc.binding.eis.classloader.EISClassLoaderRegistry;
import com.ibm.etools.ctc.binding.eis.formathandler.FormatHandlerGeneratorExtPointRegistry;
import com.ibm.etools.ctc.binding.eis.importservice.ImportServiceRegistry;
import com.ibm.etools.ctc.binding.eis.persistence.EISRegistryStore;
import com.ibm.etools.ctc.binding.eis.resourcelistener.ConnectorProjectListener;
import com.ibm.etools.ctc.binding.eis.toolplugin.FormatType;
import com.ibm.etools.ctc.binding.eis.toolplugin.ResourceAdapterToolingDescriptor;
import com.ibm.etools.ctc.binding.eis.toolplugin.ToolPluginHelper;
import com.ibm.etools.ctc.plugin.binding.ServiceBindingExtensionFactory;
import com.ibm.etools.ctc.plugin.types.ServiceTypesExtensionFactory;
import com.ibm.etools.ctc.resources.ServiceModelResourceSet;
import com.ibm.etools.ctc.wsdl.extensions.WSDLCompositeExtensionRegistry;
import com.ibm.etools.ctc.wsdl.extensions.WSIFFormatHandlerGeneratorRegistry;
import com.ibm.etools.ctc.wsdl.extensions.WSIFProviderRegistry;
import com.ibm.etools.ctc.wsdl.resources.WSDLHelper;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.wsif.spi.WSIFProvider;
import org.apache.wsif.util.WSIFPluggableProviders;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The composite registry for the EIS binding. The functions include adding a
 * new RA, removing an existing RA, and also obtaining information on an
 * existing RA. The functions for obtaining information can obtain information
 * for any RA in the registry; the RA is searched both by the RA name and its
 * namespace.
 */
public class EISToolingCompositeRegistry implements
        IToolingEISCompositeRegistryExtension {
    private static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
            .intern();
    /**
     * Adapter name to namespace URI. Its keys are used for the duplicate check, are returned by
     * getResourceAdapterNames, and are compared with connector project names in
     * checkForNewConnectorProjects.
     */
    private HashMap namesMap = new HashMap();
    /**
     * The inverse of namesMap, namespace URI to adapter name. removeResourceAdapter reads the name
     * from here before removing the namesMap entry, so the two maps must be updated together.
     */
    private HashMap nameSpaceMap = new HashMap();
    /**
     * Package name derived from the namespace URI by WSDLHelper, mapped to that namespace URI. It
     * lets getNamespaceFromName resolve a package name when the value is not an adapter name.
     */
    private HashMap packageMap = new HashMap();
    /**
     * Namespace URI to descriptor. This is the only map that holds descriptors; the other maps
     * only lead to its key.
     */
    private HashMap resourceAdapterMap = new HashMap();

    private HashMap uiExtensions = new HashMap();
    /**
     * Last namespace segments of the registered adapters, used only in the duplicate check. Being
     * a list, contains is a linear scan and remove drops the first equal element.
     */
    private ArrayList lastNamespaceSegments = new ArrayList();

    //	The instance of the EISToolingCompositeRegistry for the EIS tooling.
    private static EISToolingCompositeRegistry instance = null;

    private boolean isServicePluginInitialized = false;

    /**
     * Returned by getToolingDescriptor when no adapter matches, so the public getters return its
     * values instead of failing on null. removeResourceAdapter and refreshAdapterClasspath treat a
     * descriptor whose name is null as no match.
     */
    private ResourceAdapterToolingDescriptor defaultDescriptor = new ResourceAdapterToolingDescriptor();

    private org.eclipse.core.resources.IFile abstractImportServiceDefinition = null;
    /**
     * Listeners kept by addResourceChangeListener and removeResourceChangeListener, in the order
     * they were added; the same listener may be held more than once.
     */
    private ArrayList resourceListeners = new ArrayList();

    /**
     * Private constructor.
     */
    private EISToolingCompositeRegistry() {
    }

    /**
     * Registers a parsed descriptor. Returns false when its name, namespace or last segment is
     * already taken, or when an unexpected exception occurs; in the second case the registrations
     * are undone. A CoreException, including the ones wrapped from class loading errors, goes to
     * the caller unchanged.
     */
    public boolean addResourceAdapter(ResourceAdapterToolingDescriptor newDescr)
            throws CoreException {
        // Set once the model classes have been updated. The rollback in the generic handler runs
        // only when it is set, because no map entry is written before that point.
        boolean updatedMOFClasses = false;

        IProject importServiceProject = ToolPluginHelper
                .getImportServiceProject();
        // The import service project is created before the duplicate check, so it exists even when
        // the add is then refused.
        if (!importServiceProject.exists()) {
            ToolPluginHelper.createImportServiceProject();
        }

        try {

            // A clash on any one of the three keys refuses the add. For example, a new adapter
            // with a different name and namespace is still refused if its namespace ends in the
            // same last segment as a registered one.
            if (namesMap.containsKey(newDescr.getName())
                    || nameSpaceMap.containsKey(newDescr.getNamespaceURI())
                    || lastNamespaceSegments.contains(newDescr
                            .getLastNamespaceSegment())) {
                //	error name conflict

                EISBindingPlugin.getLogger().write(this, "addResourceAdapter",
                        4, EISBindingPlugin.getMessage("_ERROR_NAME_EXISTS"));
                // Nothing in the maps or registries has changed at this point, so no rollback is
                // needed.
                return false;
            }

            try {
                //	 Load the tooling classes.

                ToolPluginHelper.loadToolingClasses(newDescr);

                // Notify MOF that they should update their Model Classes.
                ToolPluginHelper.updateModelClasses(newDescr);
                // Reached only when both loadToolingClasses and updateModelClasses returned
                // normally.
                updatedMOFClasses = true;
            }

            catch (ClassCastException ex) {
                // The cause is logged, then wrapped in an ERROR status with code 4. The outer
                // CoreException handler passes it on, so the generic rollback does not run for it.
                EISBindingPlugin.getLogger().write(this, "addResourceAdapter",
                        4, ex);
                throw new CoreException(
                        new Status(
                                IStatus.ERROR,
                                "com.ibm.etools.ctc.binding.eis",
                                4,
                                EISBindingPlugin
                                        .getMessage("_ERROR_error_loading_adapter"),
                                ex));
            }

            catch (ClassNotFoundException ex) {
                // Same handling as the ClassCastException case: logged, then wrapped and passed on
                // through the outer handler.
                EISBindingPlugin.getLogger().write(this, "addResourceAdapter",
                        4, ex);
                throw new CoreException(
                        new Status(
                                IStatus.ERROR,
                                "com.ibm.etools.ctc.binding.eis",
                                4,
                                EISBindingPlugin
                                        .getMessage("_ERROR_error_loading_adapter"),
                                ex));
            }

            // The name and namespace entries are written together so that both directions stay
            // consistent for removeResourceAdapter.
            namesMap.put(newDescr.getName(), newDescr.getNamespaceURI());
            nameSpaceMap.put(newDescr.getNamespaceURI(), newDescr.getName());

            // The key is computed from the namespace URI. The rollback and removeResourceAdapter
            // compute it again the same way to remove the entry.
            packageMap.put(WSDLHelper.getInstance()
                    .getPackageNameFromNamespaceURI(newDescr.getNamespaceURI()),
                    newDescr.getNamespaceURI());

            // Keyed by namespace, which is also the key every lookup ends on.
            resourceAdapterMap.put(newDescr.getNamespaceURI(), newDescr);

            // Adds this adapter's WSDL extension registry to the shared composite registry.
            // Removal and refresh take the same registry object off again.
            WSDLCompositeExtensionRegistry.getInstance().addExtensionRegistry(
                    newDescr.getExtensionRegistry());
            // Process the FormatHandlerGenerator extension point.

            ToolPluginHelper.processFHG(newDescr, false);

            // The segment is recorded only after the extension registries are set up. If an
            // exception is thrown earlier, the maps above are already filled but the segment is
            // not; the generic handler below removes both.
            lastNamespaceSegments.add(newDescr.getLastNamespaceSegment());

            // Returns null when no variable with the descriptor's variable name is defined. In
            // that case the variable is created below.
            IPath path = JavaCore.getClasspathVariable(newDescr
                    .getClasspathVariableName()); // the value of the adapter's
            // classpath variable, if set

            if (path == null) {

                // Falls back to the workspace project named after the adapter. getLocation returns
                // null for a project that does not exist, so the next call would fail into the
                // generic handler below.
                IProject rootProject = ResourcesPlugin.getWorkspace().getRoot()
                        .getProject(newDescr.getName()); //get the adapter's
                // project.

                path = rootProject.getLocation(); // getting the location of
                // this project in local file
                // system.

                path = path.removeTrailingSeparator(); //removing the
				// trailing " / "

                JavaCore.setClasspathVariable(
                        newDescr.getClasspathVariableName(), path,
                        new NullProgressMonitor());
            }

            // An import service is registered only when the adapter has a service document
            // location or a WSDL file name. A WSDL file name alone first goes through
            // setServiceDocLocation, which sets the location.
            if (newDescr.getServiceDocLocation() != null || newDescr.getWsdlFile() != null) {
                if (newDescr.getServiceDocLocation() != null) {
                    ImportServiceRegistry.getInstance().addImportService(
                            newDescr);
                }

                else {
                    IProject rootProject = ResourcesPlugin.getWorkspace()
                            .getRoot().getProject(newDescr.getName());

                    // False when the WSDL file is missing or the project reference could not be
                    // added. The adapter then stays registered without an import service.
                    boolean result = this.setServiceDocLocation(newDescr,
                            rootProject);
                    if (result) {
                        ImportServiceRegistry.getInstance().addImportService(
                                newDescr);
                    }
                }
            }

            // Runs last, after every other registration step has succeeded.
            ToolPluginHelper.createDeploymentExtension(newDescr);

          
            return true;

        }

        catch (CoreException e) {
            // Caught separately so that the Exception handler below neither swallows it nor rolls
            // anything back.
            throw e;
        }

        catch (Exception ex) {
            // The failure is logged twice: once with the message and the exception, then with the
            // exception alone.
            EISBindingPlugin.getLogger().write(this, "addResourceAdapter",
                    4, EISBindingPlugin.getMessage("_ERROR_error_loading_adapter"), ex);
            EISBindingPlugin.getLogger().write(this, "addResourceAdapter",
                    4, ex);
            // Rolls back the model class update, the extension registry and the entries already put
            // into the maps, so a later add of the same adapter is not refused as a duplicate.
            if (updatedMOFClasses) {
                // Undoes the earlier steps: model classes, the extension registry, and the four
                // indexes.
                ToolPluginHelper.removeModelClasses(newDescr);
                WSDLCompositeExtensionRegistry.getInstance().removeExtensionRegistry(
                        newDescr.getExtensionRegistry());
                namesMap.remove(newDescr.getName());
                nameSpaceMap.remove(newDescr.getNamespaceURI());
                packageMap.remove(WSDLHelper.getInstance()
                        .getPackageNameFromNamespaceURI(newDescr.getNamespaceURI()));
                resourceAdapterMap.remove(newDescr.getNamespaceURI());
                lastNamespaceSegments.remove(newDescr.getLastNamespaceSegment());
            }
            // After the rollback the same descriptor can be added again without being refused as a
            // duplicate.
            return false;
        }
    }

    /*
	 * Returns true if classpath is added to the descriptor. And
	 * also it is sure that descriptor can be refrenced to any classpath
	 * variable.
	 */
    private boolean createClassPath(
            ResourceAdapterToolingDescriptor desc, URL[] jarFiles) {

        // Builds the adapter's jar URL list and stores it on the descriptor. Each input becomes
        // either a path relative to a classpath variable, or the file system location of a
        // workspace resource; inputs that match neither are dropped. Any exception is logged and
        // returns false, and then the descriptor and its class loader are left unchanged.
        ArrayList relativeURLs = new ArrayList();
        try {
            for (int i = 0; i < jarFiles.length; i++) {

                //converting the URL into Path.
                IPath urlPath = new Path(jarFiles[i].getFile());

                //creating class path entry for path
                IClasspathEntry entry = null;

                // A path without a device, for example one with no drive letter, is read as a
                // variable entry whose first segment names a classpath variable. A path with a
                // device becomes a library entry.
                if (urlPath.getDevice() == null) {
                    entry = JavaCore.newVariableEntry(urlPath, null, null);
                    //skip entries relative to server and JRE variables
                    if (!isValidClassPathEntry(entry)) {
                        // Entries under the listed server and JRE variables are not added to the
                        // URL array at all.
                        continue;
                    }
                }

                else {
                    entry = JavaCore.newLibraryEntry(urlPath, null, null);
                }

                //resolving the classpath entry. Will return null
				// if it cannot be resolved.
                entry = JavaCore.getResolvedClasspathEntry(entry);
                // When the entry resolves, the URL keeps the unresolved, variable-relative path
                // rather than the resolved one.
                if (entry != null) {
                    relativeURLs.add(new URL("file", null, -1, urlPath
                            .toString()));
                }

                else {
                    // When the entry does not resolve, the first segment of the raw path is taken
                    // as a workspace project name.
                    String fullPath = jarFiles[i].getFile();
                    IPath path = new Path(fullPath);
                    String projectName = path.segment(0);

                    //if the path lies in the adapter's own project, make it
					// relative to the adapter's classpath variable.
                    if (desc.getName().equals(projectName)) {
                        // For example, "MyRA/lib/a.jar" for adapter MyRA with variable
                        // RESOURCE_ADAPTER_ims becomes "RESOURCE_ADAPTER_ims/lib/a.jar".
                        path = path.removeFirstSegments(1);
                        IPath newPath = new Path(
                                desc.getClasspathVariableName());
                        newPath = newPath.append(path);

                        //adding the RaName path of that Ra.
                        relativeURLs.add(new URL("file", null, -1, newPath
                                .toString()));
                    }

                    else {
                        IResource resource = null;

                        //Try to get the project or file not in the
						// ccf/Ra.

                        if (path.segmentCount() == 1) {
                            // A path with one segment can only name a project.
                            resource = ResourcesPlugin.getWorkspace().getRoot()
                                    .getProject(projectName);
                        }

                        else {

                            // For a longer path a folder is tried first, and a file with the same
                            // path only when no such folder exists.
                            resource = ResourcesPlugin.getWorkspace().getRoot()
                                    .getFolder(path);

                            if (!resource.exists()) {
                                resource = ResourcesPlugin.getWorkspace()
                                        .getRoot().getFile(path);
                            }
                        }

                        // A resource that does not exist is dropped without a log entry. One that
                        // exists is added by its absolute file system location.
                        if (resource != null && resource.exists()) {
                            relativeURLs.add(new URL("file", null, -1, resource
                                    .getLocation().toString()));
                        }
                    }
                }
            }

            URL[] urlArray = new URL[relativeURLs
                    .size()];

            relativeURLs.toArray(urlArray);
            desc.setRelativeJarURLs(urlArray);
            // The class loaders for this namespace are rebuilt from the same array that was stored
            // on the descriptor.
            EISClassLoaderRegistry.getInstance().refreshClassLoader(
                    desc.getNamespaceURI(), urlArray);
            return true;
        }

        catch (Exception e) {
            // Logged under the "addResourceAdapter" label even when called from
            // refreshAdapterClasspath.
            EISBindingPlugin.getLogger().write(this, "addResourceAdapter",
                    4, EISBindingPlugin.getMessage("_ERROR_error_creating_loader"));
            EISBindingPlugin.getLogger().write(this, "addResourceAdapter",
                    4, e);
            return false;
        }
    }

    /**
     * This interface is for programmatic clients to add new RAs.
     *  
     */
    public boolean addResourceAdapter(String adapterName,
            InputStream xmlDescriptor, IProject rootProject, URL[] jarFiles)
            throws CoreException {

        // A null descriptor stream or a null jar array returns false without logging anything.
        if ((xmlDescriptor == null) || (jarFiles == null))
            return false;

        //	parse the XML descriptor
        try {

            // Parsing failures arrive at the handlers below. A CoreException is passed on, and any
            // other exception is wrapped in one.
            ResourceAdapterToolingDescriptor desc = ToolPluginHelper.parseToolDescriptor(xmlDescriptor);

            // The given name replaces the parsed one only when it is not null and not blank after
            // trimming.
            if (adapterName != null && !adapterName.trim().equals("")) {
                desc.setName(adapterName);
            }

            // The root project location, without its trailing separator, becomes the value of the
            // classpath variable below.
            IPath path = rootProject.getLocation();
            path = path.removeTrailingSeparator();

            // A duplicate is refused here, as addResourceAdapter(desc) would, before the variable
            // and the class loaders of the adapter already registered are replaced.
            if (namesMap.containsKey(desc.getName())
                    || nameSpaceMap.containsKey(desc.getNamespaceURI())
                    || lastNamespaceSegments.contains(desc
                            .getLastNamespaceSegment())) {
                EISBindingPlugin.getLogger().write(this, "addResourceAdapter",
                        4, EISBindingPlugin.getMessage("_ERROR_NAME_EXISTS"));
                return false;
            }

            // For example, the last segment "ims" gives the variable "RESOURCE_ADAPTER_ims".
            String variableName = new StringBuffer("RESOURCE_ADAPTER_").append(
                    desc.getLastNamespaceSegment()).toString();

            // Defines, or overwrites, the variable to point at the root project. createClassPath
            // and the registry add both rely on it.
            JavaCore.setClasspathVariable(variableName, path,
                    new NullProgressMonitor());
            // Set before createClassPath, which builds variable-relative paths from this name.
            desc.setClasspathVariableName(variableName);
            ArrayList relativeURLs = new ArrayList();

            // Builds the jar URLs and the class loader before registration. loadToolingClasses in
            // the add can then find the adapter's classes.
            boolean value = createClassPath(desc, jarFiles);

            if (value != true) {
                EISBindingPlugin.getLogger().write(this, "addResourceAdapter",
                        4, EISBindingPlugin.getMessage("_ERROR_error_creating_loader"));
                return false;
            }

            // Because the variable is already defined here, the add skips its own fallback that
            // sets the variable from the project named after the adapter.
            boolean success = addResourceAdapter(desc);

            if (success != true) {
                return false;
            }
         
            // Persisting happens only after a successful registration. If it fails, the adapter
            // stays registered in memory, but the caller gets false.
            if (!EISRegistryStore.getInstance().addResourceAdapter(desc)) {
                EISBindingPlugin
                        .getLogger()
                        .write(
                                this,
                                "addResourceAdapter",
                                4,
                                EISBindingPlugin.getMessage("_ERROR_COULD_NOT_INSTANTIATE_EIS_REPOSITORY"));
                return false;
            }

            return true;
        }

        catch (CoreException e) {
            // Logged and passed on unchanged, which keeps the status built where the failure
            // occurred.
            EISBindingPlugin.getLogger().write(this,
                    "addResourceAdapter", 4,
                    EISBindingPlugin.getMessage("_ERROR_error_loading_adapter"), e);
            throw e;
        }

        catch (Exception e) {
            EISBindingPlugin.getLogger().write(this, "addResourceAdapter",
                    4, EISBindingPlugin.getMessage("_ERROR_error_loading_adapter"), e);
            // Any other failure becomes a CoreException with ERROR severity and code 4, with the
            // original exception as its cause.
            throw new CoreException(new Status(IStatus.ERROR,
                    "com.ibm.etools.ctc.binding.eis", 4, EISBindingPlugin
                            .getMessage("_ERROR_error_loading_adapter"), e));
        }
    }

    /**
     * Updating a resource adapter is not supported; always returns false.
     *  
     */
    public boolean updateResourceAdapter(String adapterName,
            InputStream xmlDescriptor, URL serviceDoc, URL[] jarFiles) {
        return false;
    }

    /**
     * Returns the description of the RA with the specified name or namespace
     */
    public String getDescription(String namespace) {
        // An unknown argument gives the default descriptor's description rather than null.
        return getToolingDescriptor(namespace).getDescription();
    }

    /**
     * This function always returns an instance of the EISToolingCompositeRegistry.
     * 
     * @return tools registry.
     */
    public static EISToolingCompositeRegistry getInstance() {

        // The instance is assigned before initialize runs. A getInstance call reached from inside
        // initialize therefore gets this same object instead of creating a second one.
        if (instance == null) {
            instance = new EISToolingCompositeRegistry();
            instance.initialize();
        }

        return instance;
    }

    /**
     * Returns the namespace for the RA with the specified name or package name
     */
    private String getNamespaceFromName(String value) {

        // Tried as an adapter name first. For example, "MyRA" resolves through namesMap, while a
        // derived package name misses there and is found in packageMap.
        String returnValue = (String) namesMap.get(value);

        if (returnValue == null) {
            // Null when the value is neither a registered name nor a derived package name. The
            // caller then uses the value itself as a namespace.
            returnValue = (String) packageMap.get(value);
        }

        return returnValue;
    }

    /**
     * Returns the names of the External Information Systems (EIS) resource
     * adapters in the registry.
     * 
     * @return java.util.List
     */
    public List getResourceAdapterNames() {
        // A copy, so callers cannot change the registry through the returned list.
        return new ArrayList(namesMap.keySet());
    }

    /**
     * Returns the namespace URIs of the External Information Systems (EIS)
     * resource adapters in the registry.
     * 
     * @return java.util.List
     */
    public List getResourceAdapterNameSpaces() {
        // Namespaces are read from the values of namesMap; the result is a copy like the one
        // above.
        return new ArrayList(namesMap.values());
    }

    /**
     * Looks up the descriptor by name, package name or namespace.
     * 
     * @return the ToolPluginDescriptor for the RA with the specified
     *         name or namespace, or the default descriptor if none is found
     */
    private ResourceAdapterToolingDescriptor getToolingDescriptor(String value) {
        // Resolution order: name, then package name, then the value used directly as a namespace
        // URI key.
        String namespace = getNamespaceFromName(value);
        ResourceAdapterToolingDescriptor desc = null;

        if (namespace != null)
            desc = (ResourceAdapterToolingDescriptor) resourceAdapterMap
                    .get(namespace);

        else
            // try to get the descriptor using the namespace as key

            desc = (ResourceAdapterToolingDescriptor) resourceAdapterMap
                    .get(value);

        // A miss in every map yields the shared default descriptor, never null.
        if (desc == null)

            return defaultDescriptor;

        return desc;
    }

    /**
     * Loads the stored resource adapters, initializes the aggregated
     * registries, picks up connector projects in the workspace and registers
     * the connector project listener.
     */
    private void initialize() {

        // Touched so that the class loader registry exists before the stored adapters are replayed
        // below.
        EISClassLoaderRegistry.getInstance();

        // Each stored descriptor goes through the same addResourceAdapter path as a new one,
        // including the duplicate check.
        Iterator i = EISRegistryStore.getInstance().getRaDescriptors()
                .iterator();

        while (i.hasNext()) {

            ResourceAdapterToolingDescriptor loadedDesc =
                    (ResourceAdapterToolingDescriptor) i.next();

            try {
                // A refused or rolled-back descriptor returns false here. A CoreException skips
                // only that descriptor, so the remaining stored adapters still load.
                addResourceAdapter(loadedDesc);
            }

            catch (CoreException e) {
                continue;
            }

        }

        try {
            // A failure is logged and initialization continues.
            ServiceTypesExtensionFactory.getInstance().initializeExtensions();
        }

        catch (CoreException e) {

            EISBindingPlugin
                    .getLogger()
                    .write(this, "initialize", 4,
                            EISBindingPlugin
                                    .getMessage("_ERROR_COULD_NOT_INITIALIZE_LANGUAGES"));
            EISBindingPlugin.getLogger().write(this, "initialize",
                    4, e);
        }

        // Both registries are created here, after the stored adapters have been replayed.
        ImportServiceRegistry.getInstance();
        FormatHandlerGeneratorExtPointRegistry.getInstance();

        // Initialize all available connectors in the workspace
        checkForNewConnectorProjects();

        // Registered last, after the workspace has been reconciled with the registry.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(
                new ConnectorProjectListener(),
                20);
    }

    /**
     * Removes the Resource Adapter with the specified name from the
     * composite registry.
     * 
     * @param adapterName
     */
    public boolean removeResourceAdapter(String adapterName) {

        // Accepts a name, a package name or a namespace URI, through the same lookup as the
        // getters.
        ResourceAdapterToolingDescriptor adapterDesc =
                getToolingDescriptor(adapterName);

        // An unknown argument gives the default descriptor, and nothing is changed.
        if (adapterDesc == null || adapterDesc.getName() == null)
            return false;

        // first try the name space map

        String namespace = getNamespaceFromName(adapterName);

        // The argument was a name or a package name. The name is taken from nameSpaceMap, so it
        // is removed for a package name too.
        if (namespace != null) {
            // The argument resolved through namesMap or packageMap. The namespace is the key for
            // the other maps.
            resourceAdapterMap.remove(namespace);
            // The adapter name is read from nameSpaceMap before that entry is removed below. This
            // order also works when the argument was a package name.
            namesMap.remove(nameSpaceMap.get(namespace));

            packageMap
                    .remove(WSDLHelper.getInstance()
                            .getPackageNameFromNamespaceURI(namespace));

            nameSpaceMap.remove(namespace);
        }

        else {
            // The argument was a namespace URI.
            resourceAdapterMap.remove(adapterName);
            // The name has to be read before the nameSpaceMap entry is removed on the next line.
            String name = (String) nameSpaceMap.get(adapterName);
            nameSpaceMap.remove(adapterName);
            namesMap.remove(name);
            packageMap.remove(WSDLHelper.getInstance()
                    .getPackageNameFromNamespaceURI(adapterName));
        }

        // Removes the first equal segment from the list. Only one is present, because the add
        // refuses duplicates.
        lastNamespaceSegments.remove(adapterDesc.getLastNamespaceSegment());

        // The variable is removed only when the descriptor names one. A null or empty name is
        // skipped.
        if (adapterDesc.getClasspathVariableName() != null
                && !adapterDesc.getClasspathVariableName().equals(""))
            JavaCore.removeClasspathVariable(adapterDesc
                    .getClasspathVariableName(), new NullProgressMonitor());

        // The store is asked to remove the adapter only if it holds it. A failure returns false
        // before the extension and registry cleanup below.
        if (EISRegistryStore.getInstance().isResourceAdapterStored(adapterDesc)) {
            if (!EISRegistryStore.getInstance()
                    .removeResourceAdapter(adapterDesc)) {
                EISBindingPlugin
                        .getLogger()
                        .write(
                                this,
                                "removeResourceAdapter",
                                4,
                                EISBindingPlugin.getMessage("_ERROR_DELETING_RAR_FROM_EIS_STORE"));
                return false;
            }
        }

        // For example, adapter MyRA gives the binding extension key
        // "com.ibm.etools.ctc.binding.eis.MyRA".
        String extName = new StringBuffer("com.ibm.etools.ctc.binding.eis.").append(
                adapterDesc.getName()).toString();

        ServiceBindingExtensionFactory.getInstance().getExtensions().remove(
                extName);

        // The import service, WSIF provider and default provider override are cleared, the last by
        // overriding with null for the namespace.
        ImportServiceRegistry.getInstance().removeImportService(adapterDesc);

        WSIFProviderRegistry.getInstance().removeProvider(
                adapterDesc.getNamespaceURI());

        WSIFPluggableProviders.overrideDefaultProvider(adapterDesc
                .getNamespaceURI(), null);

        // These undo the extension registry, model class and class loader setup done by the add
        // and by createClassPath.
        WSDLCompositeExtensionRegistry.getInstance().removeExtensionRegistry(
                adapterDesc.getExtensionRegistry());

        ToolPluginHelper.removeModelClasses(adapterDesc);

        EISClassLoaderRegistry.getInstance().removeClassLoaders(
                adapterDesc.getNamespaceURI());

       
        IProject rootProject = ResourcesPlugin.getWorkspace().getRoot()
                .getProject(adapterDesc.getName());
      
        // remove ctc  format handler generators registered for this adapter.
		Map formatHandlerGenerators = adapterDesc
                .getFormatHandlerGeneratorMap();

        // Each key is a FormatType. Its generator is removed from the shared registry by encoding
        // and style.
        if (formatHandlerGenerators != null
                && formatHandlerGenerators.size() > 0) {
            Iterator index = formatHandlerGenerators.keySet().iterator();

            FormatType type;

            while (index.hasNext()) {
                type = (FormatType) index.next();
                WSIFFormatHandlerGeneratorRegistry.getInstance()
                        .removeFormatHandlerGenerator(type.getEncoding(),
                                type.getStyle());
            }

            return true;
        }

        return true;
    }

    /**
     * This getter and the ones below all go through getToolingDescriptor. The argument may be a
     * name, a package name or a namespace URI, and an unknown one yields the default descriptor's
     * value.
     */
    public String[] getSupportedEncodings(String namespace) {
        return getToolingDescriptor(namespace).getEncoding();
    }

    public Class getAddressElement(String namespace) {
        return getToolingDescriptor(namespace).getAddressElement();
    }

    public Class getBindingElement(String namespace) {
        return getToolingDescriptor(namespace).getBindingElement();
    }

    public String getClasspathVariableName(String namespace) {
        return getToolingDescriptor(namespace).getClasspathVariableName();
    }

    public String getNamespacePrefix(String namespace) {
        return getToolingDescriptor(namespace).getNamespacePrefix();
    }

    public Class getOperationElement(String namespace) {
        return getToolingDescriptor(namespace).getOperationElement();
    }

    public URL[] getRelativeJarURLs(String namespace) {
        return getToolingDescriptor(namespace).getRelativeJarURLs();
    }

    public String getServiceName(String namespace) {
        return getToolingDescriptor(namespace).getServiceName();
    }

    public String getNamespaceURI(String namespace) {
        return getToolingDescriptor(namespace).getNamespaceURI();
    }

    public URL getServiceDocLocation(String namespace) {
        return getToolingDescriptor(namespace).getServiceDocLocation();
    }

    public WSIFProvider getDynamicProvider(String namespace) {
        return getToolingDescriptor(namespace).getDynamicProvider();
    }

    public com.ibm.etools.ctc.binding.eis.api.IEISDescriptor getEISDescriptor(
            String namespace) {
        // Returns the matching descriptor itself, or the default one, and never null.
        return getToolingDescriptor(namespace);
    }

    /**
     * Brings the registry in line with the workspace. Each connector project that is not yet
     * registered by name is processed; afterwards, every registered adapter whose name is not a
     * connector project in the workspace is removed. Processing failures are collected into one
     * error dialog.
     */
    private void checkForNewConnectorProjects() {
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IProject[] projects = root.getProjects();
        // Starts with every project name and is reduced below to the names of connector projects
        // only.
        ArrayList projectList = new ArrayList();
        for (int i = 0; i < projects.length; i++) {
            projectList.add(projects[i].getName());
        }
        boolean errorOccured = false;
        for (int i = 0; i < projects.length; i++) {
            if (ConnectorNatureRuntime.hasRuntime(projects[i])) {
                // A connector project already registered under its name is left as it is.
                if (!namesMap.containsKey(projects[i].getName())) {
                    try {
                        ToolPluginHelper.processConnectorProject(projects[i]);
                    }
                    catch (CoreException e) {
                        // A failure only sets the flag, so the remaining projects are still
                        // processed.
                        errorOccured = true;
                    }

                }
            }
            else {
                // A project without the connector runtime is taken out of the list, so an adapter
                // registered under its name is removed below.
                projectList.remove(projects[i].getName());
            }
        }

        if (errorOccured) {
            try {

                // Display.getDefault returns the display, creating it when none exists; the
                // shell lookup and the dialog run on its UI thread, without waiting for it.
                final Display display = Display.getDefault();
                display.asyncExec(new Runnable() {
                    public void run() {
                        // The dialog is parented to the first enabled shell.
                        Shell[] shells = display.getShells();

                        Shell activeShell = null;

                        for (int counter = 0; activeShell == null
                                && counter < shells.length; counter++)
                            if (shells[counter].isEnabled())
                                activeShell = shells[counter];

                        // When no shell is enabled, no dialog is shown.
                        if (activeShell != null) {
                            ErrorDialog.openError(activeShell,
                                    EISBindingPlugin
                                            .getMessage("_ERROR_"),
                                    EISBindingPlugin
                                            .getMessage("_ERROR_error_loading_adapter"),
                                    new Status(
                                            IStatus.ERROR,
                                            "com.ibm.etools.ctc.binding.eis",
                                            IStatus.ERROR,
                                            EISBindingPlugin
                                                    .getMessage("_ERROR_LOADING_RAR_IN_BI"),
                                            null));
                        }
                    }
                });
            }
            catch (Exception e) {

            }

        }

        // iterate over a copy, removeResourceAdapter modifies namesMap
        Iterator iter = new ArrayList(namesMap.keySet()).iterator();
        while (iter.hasNext()) {
            String resourceAdapterName = (String) iter.next();
            // This also removes stored adapters loaded by initialize whose project is no longer in
            // the workspace or is no longer a connector project.
            if (!projectList.contains(resourceAdapterName)) {
                removeResourceAdapter(resourceAdapterName);
            }
        }

    }

    /**
     * Resolves the descriptor's WSDL file name against the connector Java project's output folder.
     * It makes sure the project's classpath references the import service project, sets the
     * service document location, and tries to load the WSDL. Returns true without doing anything
     * when no file name is set or the Java project does not exist.
     */
    private boolean setServiceDocLocation(ResourceAdapterToolingDescriptor desc,
            IProject rootProject) {
        String wsdlFile = desc.getWsdlFile();
        if (wsdlFile != null) {
            IJavaModel model = JavaCore.create(ResourcesPlugin.getWorkspace()
                    .getRoot());

            IJavaProject connectorJavaProject = model.getJavaProject(rootProject
                    .getName());

            if (connectorJavaProject.exists()) {

                try {
                    IPath outputPath = connectorJavaProject.getOutputLocation();
                    // For example, output "/MyRA/bin" and WSDL file "x/Svc.wsdl" give
                    // "/MyRA/bin/x/Svc.wsdl".
                    IPath wsdlFilePath = outputPath.append(new StringBuffer()
                            .append('/').append(wsdlFile).toString());
                    IFile importFile = ResourcesPlugin.getWorkspace().getRoot()
                            .getFile(wsdlFilePath);
                    // A missing file returns false with the location unset, so the caller
                    // registers no import service.
                    if (!importFile.exists()) {

                        EISBindingPlugin
                                .getLogger()
                                .write(
                                        this,
                                        "setServiceDocLocation",
                                        4,
                                        EISBindingPlugin.getMessage("_ERROR_COULD_NOT_LOAD_ABSTRACT_DEFINITION"));
                        
                        return false;
                    }
                    else {
                        try {
                            IProject importServiceProject = ToolPluginHelper
                                    .getImportServiceProject();
                            if (!importServiceProject.exists()) {
                                ToolPluginHelper.createImportServiceProject();
                            }
                            //	add a project reference from the ccf project to
							// the import service project

                            String[] projectNames = connectorJavaProject
                                    .getRequiredProjectNames();
                            // The project names are in class path order, not sorted, so they are
                            // searched one by one.
                            int index = Arrays.asList(projectNames).indexOf(
                                    ToolPluginHelper.getImportServiceProject()
                                            .getName());

                            // The project entry is added only when it is absent, so repeated calls
                            // do not add it twice.
                            if (index < 0) {

                                IClasspathEntry entry = JavaCore
                                        .newProjectEntry(ToolPluginHelper
                                                .getImportServiceProject()
                                                .getFullPath());

                                IClasspathEntry[] entries = connectorJavaProject
                                        .getRawClasspath();

                                // The raw classpath is copied into an array one longer, and the
                                // new project entry goes into the last slot.
                                IClasspathEntry[] newEntries = new IClasspathEntry[entries.length + 1];

                                System.arraycopy(entries, 0, newEntries, 0,
                                        entries.length);

                                newEntries[newEntries.length - 1] = entry;
                                connectorJavaProject.setRawClasspath(
                                        newEntries, new NullProgressMonitor());
                            }
                        }

                        catch (CoreException e) {

                            EISBindingPlugin
                                    .getLogger()
                                    .write(
                                            this,
                                            "setServiceDocLocation",
                                            4,
                                            EISBindingPlugin.getMessage("_ERROR_COULD_NOT_LOAD_ABSTRACT_DEFINITION"));
                            return false;
                        }

                        try {
                            // For example, "/MyRA/bin/x/Svc.wsdl" becomes
                            // "platform:/resource/MyRA/bin/x/Svc.wsdl".
                            String uri = new StringBuffer(
                                    "platform:/resource").append(wsdlFilePath
                                    .toString()).toString();
                            URL serviceDocURL = ToolPluginHelper.makeURL(uri);
                            // The location is set before the load attempt. A load failure is only
                            // logged, and the method still returns true.
                            desc.setServiceDocLocation(serviceDocURL);

                            ServiceModelResourceSet resourceSet = new ServiceModelResourceSet();
                            // Maps the "wsdl" extension to the WSDL resource factory in this
                            // resource set only.
                            resourceSet.getResourceFactoryRegistry()
                                    .getExtensionToFactoryMap().put("wsdl",
                                            new WSDLResourceFactoryImpl());
                            Resource resource = null;
                            try {

                                URI resourceURI = URI.createURI(desc
                                        .getServiceDocLocation().toString());

                                resource = resourceSet.createResource(resourceURI);

                                Map options = new HashMap();

                                // Loaded with no options.
                                resource.load(options);
                            }

                            catch (Exception e) {
							
                                EISBindingPlugin
                                        .getLogger()
                                        .write(
                                                this,
                                                "setServiceDocLocation",
                                                4,
                                                EISBindingPlugin
                                                        .getMessage("ERROR_LOADING_WSDL"), e);
                               
                            }
						

                        }

                        catch (MalformedURLException e) {

                            EISBindingPlugin
                                    .getLogger()
                                    .write(
                                            this,
                                            "setServiceDocLocation",
                                            4,
                                            EISBindingPlugin.getMessage("_ERROR_COULD_NOT_LOAD_ABSTRACT_DEFINITION"));
                            // A location that cannot be turned into a URL returns false before
                            // anything is loaded.
                            return false;
                        }

                    }
                }

                catch (CoreException e) {

                    EISBindingPlugin
                            .getLogger()
                            .write(
                                    this,
                                    "setServiceDocLocation",
                                    4,
                                    EISBindingPlugin.getMessage("_ERROR_COULD_NOT_LOAD_ABSTRACT_DEFINITION"));
                    return false;
                }
            }
        }
        return true;
    }

    /*
	 * Reloads the adapter's classes, classpath and extensions from the given
	 * adapter project.
	 */
    public void refreshAdapterClasspath(IProject adapterProject)
            throws CoreException {
        // The adapter is looked up by the project's name. An unknown project gives the default
        // descriptor and is skipped below.
        ResourceAdapterToolingDescriptor desc = getToolingDescriptor(adapterProject
                .getName());
        // The maps are not touched here; only the registrations derived from the adapter's classes
        // are rebuilt.
        if (desc != null && desc.getName() != null) {
            try {

                // The old provider, default provider override, extension registry and model
                // classes are removed before the class path is rebuilt.
                WSIFProviderRegistry.getInstance().removeProvider(
                        desc.getNamespaceURI());
                WSIFPluggableProviders.overrideDefaultProvider(desc
                        .getNamespaceURI(), null);
                WSDLCompositeExtensionRegistry.getInstance()
                        .removeExtensionRegistry(desc.getExtensionRegistry());
                ToolPluginHelper.removeModelClasses(desc);
                URL[] urls = ToolPluginHelper.getURLsFromProject(null,
                        adapterProject);
                // Rebuilds the jar URLs and the class loader from the project before the tooling
                // classes are loaded again.
                this.createClassPath(desc, urls);
                ToolPluginHelper.loadToolingClasses(desc);
                ToolPluginHelper.updateModelClasses(desc);
                WSDLCompositeExtensionRegistry.getInstance()
                        .addExtensionRegistry(desc.getExtensionRegistry());
                // Called with true here, while the registry add calls it with false.
                ToolPluginHelper.processFHG(desc, true);
                
                ToolPluginHelper.refreshDeploymentExtension(desc);
                // The updated descriptor is stored again. A failure is only logged and does not
                // stop the refresh.
                if (!EISRegistryStore.getInstance().addResourceAdapter(desc)) {
                    EISBindingPlugin
                            .getLogger()
                            .write(
                                    this,
                                    "refreshAdapterClasspath",
                                    4,
                                    EISBindingPlugin.getMessage("_ERROR_COULD_NOT_INSTANTIATE_EIS_REPOSITORY"));
                }
            }
            catch (Exception e) {
                EISBindingPlugin.getLogger().write(this,
                        "refreshAdapterClasspath", 4,
                        EISBindingPlugin.getMessage("_ERROR_error_loading_adapter"), e);
                // A CoreException is passed on unchanged; any other exception is wrapped with its
                // own message.
                if (e instanceof CoreException)
                    throw (CoreException) e;
                else
                    throw new CoreException(new Status(IStatus.ERROR,
                            "com.ibm.etools.ctc.binding.eis", 4, e.getMessage(), e));
            }
        }
    }

    /**
     * @param entry a variable classpath entry
     * @return false if the entry is relative to a server or JRE variable
     */
    private boolean isValidClassPathEntry(IClasspathEntry entry) {

        // The first segment is read as the variable name. For example, "JRE_LIB/lib/rt.jar" gives
        // "JRE_LIB", which returns false.
        IPath path = entry.getPath();
        String variableName = path.segment(0);
        if (variableName.equals("SERVERJDK_50_PLUGINDIR")
                || variableName.equals("SERVERJDK_PLUGINDIR")
                || variableName.equals("WAS_PLUGINDIR")
                || variableName.equals("WAS_50_PLUGINDIR")

                || variableName.equals("WAS_EE_V5")
                || variableName.equals("JRE_LIB")
                || variableName.equals("JRE_SRC")
                || variableName.equals("JRE_SRCROOT"))
            return false;
        return true;
    }

    public void addResourceChangeListener(IResourceChangeListener listener) {
        // Appends without checking whether the listener is already in the list.
        resourceListeners.add(listener);
    }

    public void removeResourceChangeListener(IResourceChangeListener listener) {

        // Removes only the first matching element.
        resourceListeners.remove(listener);
    }
}
