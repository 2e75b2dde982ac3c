package com.ibm.adapter.j2ca.util;

import com.ibm.adapter.j2ca.LogFacility;
import com.ibm.adapter.plugin.MessageResource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Class loader that reads classes and resources into memory from a class path
 * of directories and jar/zip files.
 *
 */
public class InMemoryClassLoader extends ClassLoader {

	//jar handler for use in extracting resources form jars
	private static JarURLHandler jarHandler = new JarURLHandler();
	
	//the current classpath
	private Collection<File> classPath = Collections.synchronizedCollection(new Vector<File>());
	/**
	 * Set once in each constructor and shown in toString so that loaders with the same class path
	 * can be told apart in traces.
	 */
	private long creationTime = 0;
	
	//list of loaded classes in this loader
	private Vector loadedClasses = new Vector();

	//jar files kept open between lookups in cache jars mode
	private Map<File, JarFile> openJars = Collections.synchronizedMap(new HashMap<File, JarFile>());
	
	private boolean cacheJars = false;
	
	/**
	 * Constructor for InMemoryClassLoader.
	 */
	public InMemoryClassLoader() {
		super();
		if(LogFacility.traceClassLoder){LogFacility.TrcEntry();}
		creationTime = System.currentTimeMillis();
		if(LogFacility.traceClassLoder){
			LogFacility.Trace("Created InMemoryClassLoader:"+toString(), (short) 10);//$NON-NLS-1$
			if(LogFacility.trace){LogFacility.TrcExit();}
		}
		
	}

	/**
	 * Constructor for InMemoryClassLoader.
	 * @param parent
	 */
	public InMemoryClassLoader(ClassLoader parent) {
		super(parent);
		if(LogFacility.traceClassLoder){LogFacility.TrcEntry();}
		creationTime = System.currentTimeMillis();
		if(LogFacility.traceClassLoder){
			LogFacility.Trace("Created InMemoryClassLoader:"+toString(), (short) 10);//$NON-NLS-1$
			if(LogFacility.trace){LogFacility.TrcExit();}
		}
	}

	/**
	 * Constructor for InMemoryClassLoader.
	 * @param list
	 */
	public InMemoryClassLoader(URL[] list) {
		super();
		if(LogFacility.traceClassLoder){LogFacility.TrcEntry();}
		// Walks the array from the last entry to the first, so where two URLs differ yet name the
		// same file, the later one is found first and the earlier one is then skipped as a
		// duplicate.
		for (int i = list.length;--i>=0;)
			addURL(list[i]);
		creationTime = System.currentTimeMillis();
		if(LogFacility.traceClassLoder){
			LogFacility.Trace("Created InMemoryClassLoader:"+toString(), (short) 10);//$NON-NLS-1$
			if(LogFacility.trace){LogFacility.TrcExit();}}
	}

	/**
	 * Constructor for InMemoryClassLoader.
	 * @param list
	 * @param parent
	 */
	public InMemoryClassLoader(URL[] list, ClassLoader parent) {
		super(parent);
		if(LogFacility.traceClassLoder){LogFacility.TrcEntry();}
		for (int i = list.length;--i >= 0;)
			addURL(list[i]);
		creationTime = System.currentTimeMillis();
		if(LogFacility.traceClassLoder){
			LogFacility.Trace("Created InMemoryClassLoader:"+toString(), (short) 10);//$NON-NLS-1$
			if(LogFacility.trace){LogFacility.TrcExit();}}
	}
	
	/**
	 * Purge the current class path, clear the classPath and loadedClasses
	 * collections thereby freeing resources and then call garbage
	 * collection to clear out any unreferenced objects
	 */
	public void purgeClassPath(){
		if(LogFacility.traceClassLoder){
			LogFacility.TrcEntry();
			LogFacility.Trace("Memory before class path purge:"+Runtime.getRuntime().totalMemory(), (short) 10);//$NON-NLS-1$
		}
		// Only the path list and the held classes are dropped; classes already defined stay known
		// to the loader through findLoadedClass.
		classPath.clear();
		loadedClasses.clear();
		//run the finaizer before calling GC
		System.runFinalization();
		// Finalization runs first so objects waiting on finalizers can be reclaimed by this
		// collection.
		System.gc();
		if(LogFacility.traceClassLoder){
			if(LogFacility.trace){LogFacility.TrcExit();}
			LogFacility.Trace("Memory after class path purge:"+Runtime.getRuntime().totalMemory(), (short) 10);//$NON-NLS-1$
		}
		
		
	}
	
	/**
	 * In cache jars mode the jar files of the class path stay open between lookups until
	 * closeOpenJars is called; otherwise every lookup opens the jar again.
	 */
	public void setCacheJarsMode(boolean cacheJars){
		this.cacheJars = cacheJars;
		if(!cacheJars)
			closeOpenJars();
	}
	
	/**
	 * Close the jar files kept open in cache jars mode, releasing the file handles
	 */
	public void closeOpenJars(){
		synchronized(openJars){
			Iterator<JarFile> i = openJars.values().iterator();
			while(i.hasNext()){
				try {
					i.next().close();
				} catch (IOException e) {
					if(LogFacility.traceClassLoder){
						LogFacility.Trace(e.getLocalizedMessage(), (short) 60);
					}
				}
			}
			openJars.clear();
		}
	}
	
	private JarFile openJar(File file) throws IOException{
		if(!cacheJars)
			return new JarFile(file);
		synchronized(openJars){
			JarFile jFile = openJars.get(file);
			if(jFile == null){
				jFile = new JarFile(file);
				openJars.put(file, jFile);
			}
			return jFile;
		}
	}
	
	/**
	 * Print out some basic information about this class loader
	 */
	public String toString(){
		Iterator i = classPath.iterator();
		StringBuffer buf = new StringBuffer();
		// Gives the identity, then '#', creation time and '-', then each path followed by ':', for
		// example "...@1a2b#1100-/lib/a.jar:".
		buf.append(super.toString()+'#'+creationTime+'-');
		while(i.hasNext()){
			File f = (File)i.next();
			buf.append(f.getAbsolutePath()+':');
		}
		return buf.toString();
	}
	
	/**
	 * Add the file behind the given URL to the class path if it exists and
	 * is not already there.
	 */
	protected void addURL(
		URL newURL) {
		
		// Only the path part of the URL is used, so a URL that is not a file URL, or one with
		// escaped characters, may not match any file; files that do not exist are silently
		// dropped.
		String s = newURL.getFile().replace('/',File.separatorChar);
		File file = new File(s);
		// A file URL may carry its path escaped, e.g. a space as %20.
		if (!file.exists()) {
			try {
				file = new File(java.net.URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
			} catch (Exception e) {
				// keep the path as given
			}
		}
		if (file.exists() && !classPath.contains(file)) {
			classPath.add(file);
		}
	}
	/**
	 * @see java.lang.ClassLoader#findClass(String)
	 */
	protected Class findClass(String name) throws ClassNotFoundException{
		Class cl = null;
		if(LogFacility.traceClassLoder){LogFacility.TrcEntry();}
		// A class this loader already defined is returned without reading the class path again.
		cl = findLoadedClass(name);
		if(cl==null){
			if(LogFacility.traceClassLoder){
				LogFacility.Trace("Attempting to load "+name+" from CP of InMemoryClassLoader:"+super.toString(), (short) 10);//$NON-NLS-1$
			}
			// For example "a.b.C" becomes "a/b/C.class" on Unix or "a\b\C.class" on Windows; jar
			// lookups in getBytes fall back to '/' for the Windows form.
			String className = name.replace('.', File.separatorChar) + ".class";//$NON-NLS-1$
			byte[] b = null;
			b = getBytes(className);
			
			if(b!=null){
				if(LogFacility.traceClassLoder){
					LogFacility.Trace("Found the bytecodes for "+name+" from CP of InMemoryClassLoader:"+super.toString(), (short) 10);//$NON-NLS-1$
				}
				try{
					// A class can be defined only once per loader, so this path is reached only
					// after findLoadedClass returned null.
					Class clazz = defineClass(name, b, 0, b.length);
					//hang onto the loaded class
					if(clazz!=null)
						loadedClasses.add(clazz);
					if(LogFacility.traceClassLoder)
						if(LogFacility.trace){LogFacility.TrcExit();}
					return clazz;
				}
				catch(ClassFormatError e3){
					LogFacility.logErrorMessage(MessageResource.instance().getString("MSG_ERROR__COULD_NOT_LOAD_CLASS_FILE", className), e3);//$NON-NLS-1$
					if(LogFacility.traceClassLoder)
						if(LogFacility.trace){LogFacility.TrcExit();}
					// A corrupt class file surfaces as ClassNotFoundException so callers of
					// loadClass handle it like any missing class.
					throw new ClassNotFoundException(name,e3);
				}
			}
			else{
				if(LogFacility.traceClassLoder){
					LogFacility.Trace("Could not find the bytecodes for "+name+" from CP of InMemoryClassLoader:"+super.toString(), (short) 60);//$NON-NLS-1$
					if(LogFacility.trace){LogFacility.TrcExit();}
				}
				throw new ClassNotFoundException(name);
			}
		}
		
		return cl;
	}
	
	/**
	 * Extended version of findResource to try to locate the resource in
	 * the classpath.  Will first try to locate the resource using the
	 * default mechqnism and then will attempt to find it in the classpath
	 * 
	 * @param name name of the resource
	 * @return the URL of the resource 
	 */
	protected URL findResource(String name){
		
		if(LogFacility.traceClassLoder){
			LogFacility.TrcEntry();
		}
		
		// The default lookup is tried before the class path, so it wins when both hold the
		// resource.
		URL result = super.findResource(name);
		if(result!=null){
			if(LogFacility.traceClassLoder && LogFacility.trace){LogFacility.TrcExit();}
			return result;
		}
		
		if(LogFacility.traceClassLoder){
			LogFacility.Trace("Attempting to load "+name+" from CP of InMemoryClassLoader:"+super.toString(), (short) 10);//$NON-NLS-1$
		}
		
			Iterator i = classPath.iterator();
			while(i.hasNext()){
				File aFile = (File)i.next();
				if(aFile.isDirectory()){
					File newFile = new File(aFile,name);
					if(newFile.exists()){
						try {
							if(LogFacility.traceClassLoder){
								LogFacility.Trace("Found  "+name, (short) 10);//$NON-NLS-1$
								if(LogFacility.trace){LogFacility.TrcExit();}
							}
							// The first directory on the class path that holds the resource wins,
							// in class path order.
							return newFile.toURL();
						}
						catch (MalformedURLException e) {
							if(LogFacility.traceClassLoder){
								LogFacility.Trace("Could not find  "+name, (short) 60);//$NON-NLS-1$
								if(LogFacility.trace){LogFacility.TrcExit();}
							}
							// A bad URL for a found file ends the whole search with null instead
							// of trying later entries.
							return null;
						}
					}
				}
				else if(aFile.getAbsolutePath().toLowerCase().endsWith(".jar")||aFile.getAbsolutePath().toLowerCase().endsWith(".zip")){//$NON-NLS-1$ //$NON-NLS-2$
					JarFile jFile = null;

					try {
						jFile = openJar(aFile);
						// Jar entry names always use '/', so a name built with '\\' needs the
						// retry below.
						JarEntry jarEntry = jFile.getJarEntry(name);
						//if we didn't find the jar entry try replacing \ with /
						if(jarEntry == null){
							String alternateName = name.replace('\\', '/');
							jarEntry = jFile.getJarEntry(alternateName);
						}
						if (jarEntry != null) { 
							if(LogFacility.traceClassLoder){
								LogFacility.Trace("Found  "+name+"in the jar:"+jFile.getName(), (short) 10);//$NON-NLS-1$
							}
							// The URL is tied to jarHandler, so opening it reads the entry through
							// JarURLConnection and not the platform jar handler.
							URL jarFileURL = aFile.toURL();
							//the jar handler reads the entry from the jar file itself
							URL returnURL = new URL(null,"jar:"+jarFileURL.toString()+"!/"+jarEntry.getName(),jarHandler);//$NON-NLS-1$ //$NON-NLS-2$
							// The jar is closed below unless jars are cached; the connection reopens
							// it by path when the URL is read.
							return returnURL;
						} 
					} catch (IOException e) {
						if(LogFacility.traceClassLoder){
							LogFacility.Trace(e.getLocalizedMessage(), (short) 60);
						}
					}
					finally{
						if(jFile!=null && !cacheJars){
							try {
								jFile.close();
							} catch (IOException e1) {
							}
						}
					}
				}
			}
			
			if(LogFacility.traceClassLoder){
				LogFacility.Trace("Could not find  "+name, (short) 30);//$NON-NLS-1$
				if(LogFacility.trace){LogFacility.TrcExit();}
			}
			return null;
	}


	/**
	 * Reads the bytes of the named entry from the first directory or
	 * jar/zip file in the classpath that contains it
	 * 
	 * @param name name of the class file
	 * @return the byte array of the behind the class, or null if not found 
	 */
	protected byte[] getBytes(String name) {
		
		if(LogFacility.traceClassLoder){
			LogFacility.TrcEntry();
		}
		
			Iterator i = classPath.iterator();
			byte[] iStream = null;
			// Stops at the first entry that yields bytes; a file that exists but fails to read
			// leaves the result null, so the search goes on.
			while(i.hasNext() && iStream==null){
				File aFile = (File)i.next();
				if(aFile.isDirectory()){
					File newFile = new File(aFile,name);
					if(newFile.exists()){
						FileInputStream fileStream = null;
						try {
							if(LogFacility.traceClassLoder){
								LogFacility.Trace("Located the resource in file:"+newFile.getAbsolutePath(), (short) 10);//$NON-NLS-1$
							}
							fileStream= new FileInputStream(newFile);
							ByteArrayOutputStream out = new ByteArrayOutputStream();
							
							byte[] buf = new byte[1024];
							int length = 0;
							// The loop ends on -1 at end of stream; it would also end on a
							// zero-length read.
							for(length = fileStream.read(buf);length>0;length = fileStream.read(buf)){
								out.write(buf,0,length);
								
							}
							out.flush();
							fileStream.close();
							// The bytes are read fully into memory, so no file handle stays open
							// after loading.
							iStream = out.toByteArray();
							out.close();
						} 
						catch (IOException e) {
							if(LogFacility.traceClassLoder){
								LogFacility.Trace("Error reading file:"+newFile.getAbsolutePath(), (short) 60);//$NON-NLS-1$
							}
							try{
								if(fileStream!=null) fileStream.close();
							}catch(IOException ex){}
						}
					}
				}
				else if(aFile.getAbsolutePath().toLowerCase().endsWith(".jar")||aFile.getAbsolutePath().toLowerCase().endsWith(".zip")){//$NON-NLS-1$ //$NON-NLS-2$
					JarFile jFile = null;

					try {
						// Every call opens and closes the jar again; no JarFile is cached between
						// lookups.
						jFile = openJar(aFile);
						JarEntry jarEntry = jFile.getJarEntry(name);
						//if we didn't find the jar entry try replacing \ with /
						if(jarEntry == null){
							String alternateName = name.replace('\\', '/');
							jarEntry = jFile.getJarEntry(alternateName);
						}
						if (jarEntry != null) { 
							if(LogFacility.traceClassLoder){
								LogFacility.Trace("Located the resource in jar:"+jFile.getName(), (short) 10);//$NON-NLS-1$
							}
							InputStream jarStream = null;
							try {

								jarStream = jFile.getInputStream(jarEntry);

								ByteArrayOutputStream out = new ByteArrayOutputStream();
								
								byte[] buf = new byte[1024];
								int length = 0;
								for(length = jarStream.read(buf);length>0;length = jarStream.read(buf)){
									out.write(buf,0,length);
									
								}
								out.flush();
								jarStream.close();
								iStream = out.toByteArray();
								out.close();

							} catch (IOException ex) {
								if(LogFacility.traceClassLoder){
									LogFacility.Trace("Error reading the resource in jar:"+jFile.getName(), (short) 60);//$NON-NLS-1$
								}
								if(jarStream!=null){
									// A failure to close here is caught by the outer handler
									// below, which only traces it.
									jarStream.close();								}
							} 
						} 
					} catch (IOException e) {
						if(LogFacility.traceClassLoder){
							LogFacility.Trace("Error opening jar:"+aFile.getPath(), (short) 60);//$NON-NLS-1$
						}
					}
					finally{
						// Runs on success and failure alike, so the jar handle is released unless the
						// loader keeps its jars open (cache jars mode).
						if(jFile!=null && !cacheJars){
							try {
								jFile.close();
							} catch (IOException e1) {
							}
						}
						
					}
				}
			}
			
			if(LogFacility.traceClassLoder && LogFacility.trace ){LogFacility.TrcExit();}
			return iStream;
	}
		
		/**
		 * @see java.lang.ClassLoader#findResources(String)
		 */
		protected Enumeration findResources(String name)
			throws IOException {
				
				if(LogFacility.traceClassLoder){LogFacility.TrcEntry();}		
				// Unlike findResource, this collects a URL from every matching directory and jar
				// in class path order.
				Vector results = new Vector();
				try{
					try{					
					if(LogFacility.traceClassLoder){
						LogFacility.Trace("Attempting to load "+name+" from CP of InMemoryClassLoader:"+super.toString(), (short) 10);//$NON-NLS-1$
					}
						Iterator i = classPath.iterator();
						while(i.hasNext()){
							File aFile = (File)i.next();
							if(aFile.isDirectory()){
								File newFile = new File(aFile,name);
								if(newFile.exists()){
									try {
										if(LogFacility.traceClassLoder){
											LogFacility.Trace("Found  "+name, (short) 10);//$NON-NLS-1$
											if(LogFacility.trace){LogFacility.TrcExit();}
										}
										results.add(newFile.toURL());
									}
									catch (MalformedURLException e) {
										if(LogFacility.traceClassLoder){
											LogFacility.Trace("Could not find  "+name, (short) 60);//$NON-NLS-1$
											if(LogFacility.trace){LogFacility.TrcExit();}
										}
										// A bad URL stops the whole scan; the URLs gathered so far
										// are still returned.
										break;
									}
								}
							}
							else if(aFile.getAbsolutePath().toLowerCase().endsWith(".jar")||aFile.getAbsolutePath().toLowerCase().endsWith(".zip")){//$NON-NLS-1$ //$NON-NLS-2$
								JarFile jFile = null;

								try {
									jFile = openJar(aFile);
									JarEntry jarEntry = jFile.getJarEntry(name);
									//if we didn't find the jar entry try replacing \ with /
									if(jarEntry == null){
										String alternateName = name.replace('\\', '/');
										jarEntry = jFile.getJarEntry(alternateName);
									}
									if (jarEntry != null) { 
										if(LogFacility.traceClassLoder){
											LogFacility.Trace("Found  "+name+"in the jar:"+jFile.getName(), (short) 10);//$NON-NLS-1$
										}
										URL jarFileURL = aFile.toURL();
										URL returnURL = new URL(null,"jar:"+jarFileURL.toString()+"!/"+jarEntry.getName(),jarHandler);//$NON-NLS-1$ //$NON-NLS-2$
										results.add(returnURL);
									} 
								} catch (IOException e) {
									if(LogFacility.traceClassLoder){
										LogFacility.Trace(e.getLocalizedMessage(), (short) 60);
									}
								}
								finally{
									if(jFile!=null && !cacheJars){
										try {
											jFile.close();
										} catch (IOException e1) {
										}
									}
								}
							}
						}
							
						
					
				}
				catch(Throwable t){
					if(LogFacility.traceClassLoder){
						LogFacility.Trace(t.getLocalizedMessage(), (short) 60);
					}
					
				}
				}catch(Throwable e){
					
				}
				
				
			if(LogFacility.trace){LogFacility.TrcExit();}
						return results.elements();
	}
	
}
