/*
 * Class loader for one resource adapter that tries its parent and its own classpath first. On a
 * miss it asks EISClassLoaderRegistry to search the other adapters' EIS loaders, and the registry
 * creates these per namespace.
 */
package com.ibm.etools.ctc.binding.eis.classloader;

import java.net.URL;

public class ResourceAdapterClassLoader extends EISCustomClassLoader {
  private static final String copyright =  "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern();
  
  public ResourceAdapterClassLoader(URL[] urls, ClassLoader parent){
    super(new URL[0], parent);
    for (int i = 0; i < urls.length; i++) {
      this.appendURL(urls[i]);
    }
  }
  
  private void appendURL(URL newURL){
    super.addURL(newURL);
  }
  
  public void appendURLs(URL[] newURLs){
    for (int i = 0; i < newURLs.length; i++) {
      appendURL(newURLs[i]);
    }
  }

  /**
   * loadClass(name, false) delegates to the parent and then to findClass; only when both fail does
   * the registry search the sibling loaders, passing this so it is skipped.
   */
  public Class loadClass(String className)
      throws ClassNotFoundException{
    try{
      //try and load the class through the parent and this loader's classpath
      return loadClass(className,false);
    }
    catch(ClassNotFoundException e){
      //class not found, check the other resource adapter loaders
      return EISClassLoaderRegistry.getInstance().loadClass(className, this);
    }
  }
  
  /**
   * Skips the registry fallback; the registry uses it so one lookup never bounces back through
   * other loaders.
   */
  public Class simpleLoadClass(String className)throws ClassNotFoundException{
    return loadClass(className,false);
  }
}
