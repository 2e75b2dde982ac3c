/*
 * Lazily created singleton that builds one base ResourceAdapterClassLoader from selected jars
 * under the lib folder of the first WAS v5.1-or-later runtime found, parented by the wsdl plugin's
 * class loader. For each resource adapter namespace it then keeps two loaders, one EIS and one
 * format handler generator, both chained to that base. Construction also creates loaders for every
 * descriptor already held by EISRegistryStore. ResourceAdapterClassLoader calls back into
 * loadClass, so a class missing from one adapter's loader is looked up in the other adapters' EIS
 * loaders.
 */
package com.ibm.etools.ctc.binding.eis.classloader;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.persistence.EISRegistryStore;
import com.ibm.etools.ctc.binding.eis.toolplugin.ResourceAdapterToolingDescriptor;
import com.ibm.etools.websphere.runtime.core.WASRuntimeUtil;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

public class EISClassLoaderRegistry {
  private static final String copyright =  "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern();
  
  private static EISClassLoaderRegistry instance = null;
  
  /**
   * Base loader that is the parent of every per-namespace loader; it is built once, in initialize.
   */
  private ResourceAdapterClassLoader pluginClassLoader = null;
  
  /**
   * EIS loaders keyed by adapter namespace; this is the only map loadClass searches.
   */
  private HashMap eisClassLoaders;
  /**
   * Format handler generator loaders under the same keys; loadClass never searches them.
   */
  private HashMap formatHandlerGeneratorClassLoaders;
  
  ClassLoader eisPluginLoader;
  ClassLoader servicesClassLoader;
  /**
   * URLs of the filtered WAS lib jars; it is filled only during initialize.
   */
  ArrayList pluginLoaderClassPath;
  
  private EISClassLoaderRegistry(){
    eisClassLoaders = new HashMap();
    formatHandlerGeneratorClassLoaders = new HashMap();
    eisPluginLoader = null;
    servicesClassLoader = null;
    pluginLoaderClassPath = new ArrayList();
    // Must run after the fields are set, because processDirectory appends to pluginLoaderClassPath
    // and createClassLoader uses pluginClassLoader.
    initialize();
  }
  
  private void initialize(){
    // A missing loader is only logged and construction continues; a null parent then makes the
    // base loader delegate to the bootstrap loader.
    servicesClassLoader = Platform.getPluginRegistry().getPluginDescriptor("com.ibm.etools.ctc.wsdl").getPluginClassLoader(); //$NON-NLS-1$
    if(servicesClassLoader == null){	 
	 EISBindingPlugin.getLogger().write(this, "initialize", 4, EISBindingPlugin.getMessage("_ERROR_COULD_NOT_GET_SERVICES_CLASS_LOADER")); //$NON-NLS-1$ //$NON-NLS-2$ 
    }
    eisPluginLoader = Platform.getPluginRegistry().getPluginDescriptor("com.ibm.etools.ctc.binding.eis").getPluginClassLoader(); //$NON-NLS-1$
    if(eisPluginLoader == null){
	 EISBindingPlugin.getLogger().write(this, "initialize", 4, EISBindingPlugin.getMessage("_ERROR_COULD_NOT_GET_EIS_CLASS_LOADER")); //$NON-NLS-1$ //$NON-NLS-2$ 
    }
    //Get the WAS runtime - locate any WAS v5.1 or later runtime
    List rtList = ServerCore.getResourceManager().getRuntimes();
    IRuntime runtime = null;
    Iterator iter = rtList.iterator();
    // The first matching runtime in the list order wins; later ones are ignored.
    while(iter.hasNext()){
    	IRuntime rt = (IRuntime)iter.next();
    	if(WASRuntimeUtil.isWASv51OrLaterRuntime(rt)){
    		runtime = rt;
    		break;
    	}
    }
    // With no runtime, WASLocation becomes null and the else branch below logs again, leaving the
    // base loader with an empty classpath.
    if(runtime == null){
	 EISBindingPlugin.getLogger().write(this, "initialize", 4, EISBindingPlugin.getMessage("_ERROR_COULD_NOT_GET_EIS_CLASS_LOADER")); //$NON-NLS-1$ //$NON-NLS-2$ 
    }
    IPath WASLocation = runtime == null ? null : runtime.getLocation();
    
    if (WASLocation != null && !WASLocation.isEmpty()){
    	// Plain segment name, so the lib folder resolves on any platform.
    	WASLocation = WASLocation.append("lib"); //$NON-NLS-1$
    	File WASDirectory = new File(WASLocation.toOSString());
		processDirectory(WASDirectory, pluginLoaderClassPath);
    }
    else{
	 EISBindingPlugin.getLogger().write(this, "initialize", 4, EISBindingPlugin.getMessage("_ERROR_COULD_NOT_GET_EIS_CLASS_LOADER")); //$NON-NLS-1$ //$NON-NLS-2$ 
    }
    
    // Sizing the array to the list makes toArray fill it in place; when no jars were found it is
    // simply empty.
    URL[] classpath = new URL[pluginLoaderClassPath.size()];
    
    pluginLoaderClassPath.toArray(classpath);

    pluginClassLoader = new ResourceAdapterClassLoader(classpath, servicesClassLoader);
    
    //need to set up the classloaders for already loaded Resource Adapters
    Iterator i = EISRegistryStore.getInstance().getRaDescriptors().iterator();
    
    // This loop must follow the creation of pluginClassLoader, since every loader it creates uses
    // that as its parent.
    while(i.hasNext()){
      ResourceAdapterToolingDescriptor desc = (ResourceAdapterToolingDescriptor)i.next();
      createClassLoader(desc.getNamespaceURI(), desc.getRelativeJarURLs());
    }
  }
    
  /**
   * The first call pays for the whole setup: plugin loader lookups, the runtime scan and the
   * recursive walk of the lib folder.
   */
  public static EISClassLoaderRegistry getInstance(){
    if(instance == null){
      instance = new EISClassLoaderRegistry();
    }
    return instance;
  }
  
  /**
   * Walks the tree depth-first and collects a jar only when its name matches one of four fixed
   * suffixes; a directory that does not exist adds nothing.
   */
  private void processDirectory(File directory, ArrayList classPath){
    if(directory.exists()){
      File[] files = directory.listFiles();
      for(int i = 0; i < files.length; i++){
        if(files[i].isDirectory()){
          processDirectory(files[i], classPath);
        }
        else{
          if(files[i].getAbsolutePath().toLowerCase().endsWith(".jar")){ //$NON-NLS-1$
            try{
              String absolutePath = files[i].getAbsolutePath();
              // The .jar test ignores case but these suffix tests do not, so J2EE.JAR is skipped;
              // a name like mymarshal.jar also matches because only the end of the path is
              // compared.
              if(absolutePath.endsWith("j2ee.jar") || absolutePath.endsWith("marshal.jar") || absolutePath.endsWith("physicalrep.jar") || absolutePath.endsWith("wsatlib.jar")){ //$NON-NLS-1$ //$NON-NLS-2$
                // The raw absolute path goes in unescaped; EISCustomClassLoader.addURL later tries
                // a decoded form if the path as given does not exist.
                classPath.add(new URL("file", null, -1, absolutePath)); //$NON-NLS-1$
              }
            }
            catch(IOException e){
              EISBindingPlugin.getLogger().write(this, "processDirectory", 4, EISBindingPlugin.getMessage("_ERROR_ADDING_JAR_TO_CLASSPATH", files[i].getAbsolutePath())); //$NON-NLS-1$ //$NON-NLS-2$ 
              EISBindingPlugin.getLogger().write(this, "processDirectory", 4, e); //$NON-NLS-1$ 
            }
          }
        }
      }
    }
    else{
      return;
    }
  }
  
  /**
   * Resolves the plugin's install URL to a local directory and collects the same filtered jars
   * beneath it; on IOException it logs and returns what was gathered so far, possibly an empty
   * list.
   */
  private List getClassPathForPlugin(String pluginID){
    ArrayList classPath = new ArrayList();
    try{
      URL pluginURL = Platform.getPlugin(pluginID).getDescriptor().getInstallURL();
      pluginURL = Platform.resolve(pluginURL);
      File runtimeDirectory = new File(pluginURL.getFile());
      processDirectory(runtimeDirectory, classPath);
    }
    catch(IOException e){
      EISBindingPlugin.getLogger().write(this, "getClassPathForPlugin", 4, EISBindingPlugin.getMessage("_ERROR_COULD_NOT_GET_CLASSPATH")); //$NON-NLS-1$ //$NON-NLS-2$ 
      EISBindingPlugin.getLogger().write(this, "getClassPathForPlugin", 4, e); //$NON-NLS-1$ 
    }
    return classPath;
  }
 
  /**
   * Returns null for a namespace that has no loaders.
   */
  public ClassLoader queryEISClassLoader(String adapterNameSpace){
    return (ClassLoader)eisClassLoaders.get(adapterNameSpace);
  }
  
  public ClassLoader queryFHGClassLoader(String adapterNameSpace){
    return (ClassLoader)formatHandlerGeneratorClassLoaders.get(adapterNameSpace);
  }
  
  /**
   * Rewrites each URL to a resolved local file URL, then registers a fresh EIS loader and a fresh
   * format handler generator loader under the namespace.
   */
  public void createClassLoader(String nameSpace, URL[] urls){
    URL[] classpathURLs = new URL[urls.length];
    for (int i = 0; i < urls.length; i++) {
      IPath urlPath = new Path(urls[i].getFile());
      
      IClasspathEntry entry = null;
      
      // A path with no device, such as MYVAR/lib/a.jar, is treated as a classpath variable entry,
      // while one like C:/lib/a.jar is treated as a library entry.
      if(urlPath.getDevice() == null){
        //relative path
        entry = JavaCore.newVariableEntry(urlPath, null, null);
      }
      else{
        //full path
        entry = JavaCore.newLibraryEntry(urlPath, null, null);
      }
      
      // When resolution fails (null) or the result cannot form a URL, the original URL is kept for
      // that slot.
      entry = JavaCore.getResolvedClasspathEntry(entry);
      if(entry != null){
        try{
          classpathURLs[i] = new URL("file", null, -1, entry.getPath().toOSString()); //$NON-NLS-1$
        }
        catch(MalformedURLException e){
          //keep the old one
          classpathURLs[i] = urls[i];
        }
      }
      else{
        classpathURLs[i] = urls[i];
      }
    }
    
    URL[] newClassPathArray = new URL[pluginLoaderClassPath.size()];
    
    pluginLoaderClassPath.toArray(newClassPathArray);
    
    ResourceAdapterClassLoader eisLoader =
      new ResourceAdapterClassLoader(classpathURLs, pluginClassLoader);
    // The constructor has already added these URLs; addURL skips files already on the classpath,
    // so nothing is duplicated.
    eisLoader.appendURLs(classpathURLs);
    // put replaces any earlier loader for this namespace without purging it; refreshClassLoader
    // removes the old ones first.
    eisClassLoaders.put(nameSpace, eisLoader);
    
    // A separate loader with the same classpath means classes it defines are distinct from those
    // defined by the EIS loader.
    ResourceAdapterClassLoader fhgLoader =
      new ResourceAdapterClassLoader(classpathURLs, pluginClassLoader);
    fhgLoader.appendURLs(classpathURLs);
    formatHandlerGeneratorClassLoaders.put(nameSpace, fhgLoader);
  }
  
  /**
   * Empties each loader's classpath and loaded-class list before dropping it from its map; a
   * namespace missing from either map is skipped for that map.
   */
  public void removeClassLoaders(String nameSpace){
    ResourceAdapterClassLoader eisloader = (ResourceAdapterClassLoader)(queryEISClassLoader(nameSpace));
    if(eisloader != null){
      eisloader.purgeClassPath();
      eisClassLoaders.remove(nameSpace);
      eisloader = null;
    }
    ResourceAdapterClassLoader fhgloader = (ResourceAdapterClassLoader)(queryFHGClassLoader(nameSpace));
      if(fhgloader != null){
        fhgloader.purgeClassPath();
        formatHandlerGeneratorClassLoaders.remove(nameSpace);
        fhgloader = null;
      }
    System.runFinalization();
    System.gc();    
  }
  
  /**
   * Asks every EIS loader except the requester, in HashMap order, and the first success wins. It
   * calls simpleLoadClass so a miss does not re-enter this method. Because an FHG loader is never
   * in this map, its own namespace's EIS loader is searched too.
   */
  public Class loadClass(String className, ResourceAdapterClassLoader requestingLoader) throws ClassNotFoundException{
    //look for the class in the other resource adapter loaders
    Class returnClass = null;
    Iterator i = eisClassLoaders.values().iterator();
    while(i.hasNext()){
      ResourceAdapterClassLoader loader = (ResourceAdapterClassLoader)i.next();
      if(loader == requestingLoader) continue; //already tried this one
      try{
        returnClass = loader.simpleLoadClass(className);
        break; //no more needed
      }
      catch(ClassNotFoundException e){
        //couldn't find it - try another
        continue;
      }
    }
    if(returnClass == null){
      throw new ClassNotFoundException(className);
    }
    return returnClass;
  }
  
  /**
   * Removal comes first so the old loaders are purged before new ones take the namespace.
   */
  public void refreshClassLoader(String nameSpace, URL[] urls){
    removeClassLoaders(nameSpace);
    createClassLoader(nameSpace, urls);

  }
}
