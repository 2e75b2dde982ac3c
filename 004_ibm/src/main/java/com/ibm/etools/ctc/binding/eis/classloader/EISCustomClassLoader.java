package com.ibm.etools.ctc.binding.eis.classloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Loader whose classpath is a list of directories and jar files, each read fresh for every lookup.
 */
public class EISCustomClassLoader extends ClassLoader {
  private static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern();
  
  private Vector classPath;
  private Vector loadedClasses;
  private long creationTime;
  
  /**
   * Create a new EISClassLoader with no classpath and the given parent.
   */
  public EISCustomClassLoader(ClassLoader parent) {
    super(parent);
    classPath = new Vector();
    loadedClasses = new Vector();
    creationTime = System.currentTimeMillis();
  }
  
  /**
   * Create a new EISClassLoader with no classpath and the system class
   * loader as its parent.
   */
  public EISCustomClassLoader() {
    classPath = new Vector();
    loadedClasses = new Vector();
    creationTime = System.currentTimeMillis();
  }
  
  /**
   * Create a new EISClassLoader with the given classpath and the given
   * parent.
   */
  public EISCustomClassLoader(URL[] aurl, ClassLoader parent) {
    super(parent);
    classPath = new Vector();
    loadedClasses = new Vector();
    // Goes through addURL, so missing files and duplicates are dropped.
    for(int i=0; i < aurl.length; i++)
      addURL(aurl[i]);
    creationTime = System.currentTimeMillis();
  }

  /**
   * Defines the class from the bytes found on the classpath.
   */
  protected Class findClass(String name) throws ClassNotFoundException {
    Class c = null;
    c = findLoadedClass(name);
    // Example: a.b.C becomes a/b/C.class on Unix and a\b\C.class on Windows; jar lookup falls back
    // to forward slashes.
    String className = name.replace('.', File.separatorChar);
    className += ".class"; //$NON-NLS-1$
    byte b[] = getBytes(className);
    if(b != null) {
      c = defineClass(name, b, 0, b.length);
      if(c != null)
        loadedClasses.add(c);
      return c;
    }
    throw new ClassNotFoundException(name);
  }

  /**
   * Append the given URL to the end of the class path.
   *
   * @param newURL the new URL
   */
  protected void addURL(URL newURL) {
    // The URL is read as a file path, so only file-style URLs give existing entries; a path that
    // does not exist as given is tried decoded (a file URL may carry it escaped, e.g. a space as
    // %20) and is skipped if it does not exist either.
    String s = newURL.getFile().replace('/', File.separatorChar);
    File file = new File(s);
    if (!file.exists()) {
      try {
        file = new File(java.net.URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
      } catch (Exception e) {
        // keep the path as given
      }
    }
    if (file.exists() && !classPath.contains(file))
      classPath.add(file);
  }
  
  /**
   * Empty the classpath
   */
  public void purgeClassPath() {
    Class c;
    Iterator i =  null;
    classPath.clear();
    i = loadedClasses.iterator();
    while(i.hasNext()) {
      c = (Class)i.next();
    }
    loadedClasses.clear();
    System.runFinalization();
    System.gc();
  }

  /**
   * Find the file data corresponding to the given resource or class name.
   *
   * @param resourceName the resource or class name to be found,
   *      as a relative pathname of the form name.ext, for instance
   *      java/lang/Object.class
   * @return the file data for the given resource or class name, or
   *      null if it does not exist
   */
  protected byte[] getBytes(String resourceName) {
    Iterator i = classPath.iterator();
    byte[] iStream = null;

    // The classpath is searched in order and the first entry that holds the resource wins.
    while (i.hasNext() && iStream == null) {
      File aFile = (File)i.next();
      if (aFile.isDirectory()) {
        File newFile = new File(aFile, resourceName);
        if (newFile.exists()) {
          FileInputStream fileStream = null;
          try {
            fileStream = new FileInputStream(newFile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int length = 0;
            length = fileStream.read(buf);
            // A read of 0 or -1 ends the copy.
            while(length > 0) {
              out.write(buf, 0, length);
              length = fileStream.read(buf);
            }
            out.flush();
            fileStream.close();
            iStream = out.toByteArray();
            out.close();
          }
          catch (IOException e) {
            if (fileStream != null)
              try {fileStream.close();} catch (IOException ee) {}
          }
        }
      }
      else if (aFile.getAbsolutePath().toLowerCase().endsWith(".jar")) { //$NON-NLS-1$
        JarFile jFile = null;
        try {
          jFile = new JarFile(aFile);
          jFile.entries();
          // Each lookup opens the jar and closes it in the finally block.
          JarEntry jarEntry = jFile.getJarEntry(resourceName);
          if (jarEntry == null) {
            String alternateName = resourceName.replace('\\', '/');
            jarEntry = jFile.getJarEntry(alternateName); 
          }
          if (jarEntry != null) {
            InputStream jarStream = null;
            try {
              jarStream = jFile.getInputStream(jarEntry);
              ByteArrayOutputStream out = new ByteArrayOutputStream();
              byte[] buf = new byte[1024];
              int length = 0;
              length = jarStream.read(buf);
              while(length > 0) {
                out.write(buf, 0, length);
                length = jarStream.read(buf);
              }
              out.flush();
              jarStream.close();
              iStream = out.toByteArray();
              out.close();
            }
            catch(IOException e) {
              if(jarStream != null)
                jarStream.close();
            }
          }
        }
        catch(IOException e) {
        }
        finally {
          if(jFile != null)
            try {jFile.close();} catch(IOException e) {}
        }
      }
    }
    return iStream;
  }
  
  /**
   * Falls back to the classpath entries when the parent finds nothing.
   */
  public InputStream getResourceAsStream(String name) {
    // The parent is asked first, so a resource there hides one with the same name on this
    // classpath.
    InputStream result = super.getResourceAsStream(name);
    if (result != null) {
      return result;
    }
    byte b[] = getBytes(name);
    if(b != null) {
      return new ByteArrayInputStream(b);
    }
    return null;
  }
  
  /**
   * Returns the classpath as a debugging string.
   */
  public String toString() {
    Iterator i = classPath.iterator();
    StringBuffer buf = new StringBuffer();
    // Example: name#1700000000000-/a/x.jar:/b/ with ':' after each entry.
    buf.append(super.toString()+'#'+creationTime+'-');
    while (i.hasNext()) {
      File f = (File)i.next();
      buf.append(f.getAbsolutePath() + ':');
    }
    return buf.toString();
  }
}
