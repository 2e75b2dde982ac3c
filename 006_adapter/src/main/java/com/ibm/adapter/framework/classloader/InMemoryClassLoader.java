/*
 * Loads classes and resources from a private class path of directories and jar files, searched in
 * the order they were added. Constructors pass URLs to addURL, which keeps only existing,
 * not-yet-listed files in classPath. findClass turns a class name into a relative file path,
 * getBytes reads that file from the first class-path entry holding it, and defineClass makes the
 * class, which is then recorded in loadedClasses. findResource runs the same directory-then-jar
 * search but returns a file or jar URL instead of bytes. purgeClassPath empties both lists, so
 * later lookups on this loader find nothing new.
 */
package com.ibm.adapter.framework.classloader;

import com.ibm.adapter.plugin.LogFacility;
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
import java.util.Iterator;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class InMemoryClassLoader extends ClassLoader {
    
    /**
     * Entries are File objects; the Vector keeps insertion order, which is the search order used
     * by getBytes and findResource, and the synchronized wrapper guards concurrent adds.
     */
    private Collection classPath = Collections.synchronizedCollection(new Vector());
    /**
     * Classes defined by this loader through findClass; purgeClassPath clears it.
     */
    private Vector loadedClasses = new Vector();
    /**
     * Milliseconds at construction, shown by toString so that instances with the same class path
     * can be told apart.
     */
    private long creationTime;
	/**
	 * Set only by the constructors that take a parent; the others leave it null.
	 */
	private ClassLoader parent = null;
    
	/**
	 * Constructor
	 */
	public InMemoryClassLoader(ClassLoader _parent) {
		// Handing the parent to ClassLoader makes the standard loadClass delegation ask the parent
		// before falling back to findClass here.
		super(_parent);
		if (LogFacility.traceClassLoder)
			LogFacility.TrcEntry();
		parent = _parent;
		creationTime = System.currentTimeMillis();
		if (LogFacility.traceClassLoder)
			LogFacility.Trace(
				"Created InMemoryClassLoader:" + this.toString(),
				(short) 10);
		if (LogFacility.traceClassLoder)
			LogFacility.TrcExit();
	}
	
	/**
	 * Constructor with no arguments
	 */
	public InMemoryClassLoader() {
		// The no-argument ClassLoader constructor uses the system class loader as parent.
		super();
		if (LogFacility.traceClassLoder)
			LogFacility.TrcEntry();
		creationTime = System.currentTimeMillis();
		if (LogFacility.traceClassLoder)
			LogFacility.Trace(
				"Created InMemoryClassLoader:" + this.toString(),
				(short) 10);
		if (LogFacility.traceClassLoder)
			LogFacility.TrcExit();
	}
	
	public InMemoryClassLoader(URL[] urls, ClassLoader _parent) {
		super(_parent);
		if (LogFacility.traceClassLoder)
			LogFacility.TrcEntry();
		parent = _parent;
		// A null array throws NullPointerException; each URL goes through addURL, which silently
		// skips missing files and duplicates.
		for (int i = 0; i < urls.length; i++)
			{
			addURL(urls[i]);
		}
		creationTime = System.currentTimeMillis();
		if (LogFacility.traceClassLoder)
			LogFacility.Trace(
				"Created InMemoryClassLoader:" + this.toString(),
				(short) 10);
		if (LogFacility.traceClassLoder)
			LogFacility.TrcExit();
	}
	
	/**
	 * Constructor
	 */
	public InMemoryClassLoader(URL[] urls) {
		super();
		if (LogFacility.traceClassLoder)
			LogFacility.TrcEntry();
		for (int i = 0; i < urls.length; i++)
			{
			addURL(urls[i]);
		}
		creationTime = System.currentTimeMillis();
		if (LogFacility.traceClassLoder)
			LogFacility.Trace(
				"Created InMemoryClassLoader:" + this.toString(),
				(short) 10);
		if (LogFacility.traceClassLoder)
			LogFacility.TrcExit();
	}
	
	/**
	 * Called when a classfile must be loaded from the private
	 * class path of this classloader.
	 * 
	 * @param name
	 *            - fqcn name of the class to be loaded
	 * @return - Class object
	 * @exception - ClassNotFoundException
	 */
	protected Class findClass(String name) throws ClassNotFoundException { 
		if (LogFacility.traceClassLoder)
			LogFacility.TrcEntry();

		// Returning an already defined class avoids a second defineClass for the same name, which
		// the JVM would reject with a LinkageError.
		Class cl = findLoadedClass(name);
		if (cl == null) {

		if (LogFacility.traceClassLoder)
			LogFacility.Trace(
				"Attempting to load "
					+ name
					+ " from CP of InMemoryClassLoader:"
					+ super.toString(),
				(short) 10);
		// For example "a.b.C" becomes "a/b/C.class" on Unix and "a\b\C.class" on Windows; getBytes
		// retries jars with '/' for the Windows form.
		String className =
			name.replace('.', java.io.File.separatorChar) + ".class";
		byte[] bytes = getBytes(className);
		Class clazz = null;
		// Null means no directory or jar on the class path yielded the file.
		if (bytes == null) {
			// could not find the bytecodes for the given class
			if (LogFacility.traceClassLoder)
				LogFacility.Trace(
					"Could not find the bytecodes for "
						+ name
						+ " from CP of InMemoryClassLoader:"
						+ super.toString(),
					(short) 60);

			if (LogFacility.traceClassLoder)
				LogFacility.TrcExit();

			throw new ClassNotFoundException(name);
		} else {
			if (LogFacility.traceClassLoder)
				LogFacility.Trace(
					"Found the bytecodes for "
						+ name
						+ " from CP of InMemoryClassLoader:"
						+ super.toString(),
					(short) 10);
			try {
				// A ClassFormatError from malformed bytes is turned into a ClassNotFoundException
				// below, with the error kept as its cause.
				clazz = defineClass(name, bytes, 0, bytes.length);
				if (clazz != null)
					{
					loadedClasses.add(clazz);
				}
			} catch (ClassFormatError cfe) {
				// not a valid classfile, hence throw a ClassNotFoundException
			    LogFacility.logErrorMessage(MessageResource.instance().getString("MSG_ERROR__COULD_NOT_LOAD_CLASS_FILE", className), cfe);
				if (LogFacility.traceClassLoder)
					LogFacility.TrcExit();
				throw new ClassNotFoundException(name, cfe);
			}
		}

		if (LogFacility.traceClassLoder)
			LogFacility.TrcExit();
		return clazz;
		}
		else {
			return cl;
		}

	}
	
	protected void addURL(URL newURL)
	{
		// getFile returns only the path part of the URL, so the scheme is dropped before the path
		// is turned into a File.
		String s = newURL.getFile().replace('/', java.io.File.separatorChar);
		File file = new File(s);
		// A file URL may carry its path escaped, e.g. a space as %20.
		if (!file.exists()) {
			try {
				// Each '+' is escaped as %2B first because URLDecoder turns '+' into a space; for
				// example "my%20dir+x" decodes to "my dir+x" rather than "my dir x".
				file = new File(java.net.URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
			} catch (Exception e) {
				// keep the path as given
			}
		}
		// Paths that still do not exist are dropped with no error; contains uses File.equals, so
		// the same path added twice is kept once.
		if (file.exists() && !classPath.contains(file)) {
			classPath.add(file);
		}
	}
	
	public void purgeClassPath()
	{
		if (LogFacility.traceClassLoder)
			LogFacility.TrcEntry();
		if (LogFacility.traceClassLoder)
			LogFacility.Trace("Memory before class path purge:"+Runtime.getRuntime().totalMemory(),  (short) 10);
		
		// After this, findClass and findResource have no entries to search.
		classPath.clear();
		Iterator i = loadedClasses.iterator();
		while (i.hasNext()) {
			Class c = (Class) i.next();
		}
		loadedClasses.clear();
		
		// Both calls are only requests to the JVM; the memory trace after them uses totalMemory,
		// not free memory.
		System.runFinalization();
		System.gc();
		if (LogFacility.traceClassLoder)
			LogFacility.TrcExit();
		if (LogFacility.traceClassLoder)
			LogFacility.Trace("Memory after class path purge:"+Runtime.getRuntime().totalMemory(),  (short) 10);
	}
	
	protected byte[] getBytes(String name) {
		// class bytecode is returned as a byte array
		if (LogFacility.traceClassLoder)
			LogFacility.TrcEntry();

		//  class loader will look in the path in the
		// order in which they are added to this collection.
		Iterator i = classPath.iterator();
		byte[] bytes = null;
		// The loop stops at the first entry that yields bytes, so an earlier entry shadows a later
		// one holding the same name.
		while (i.hasNext() && bytes == null)
			{
			File aFile = (File) i.next();
			if (aFile.isDirectory()) {
				File newFile = new File(aFile, name);
				if (newFile.exists()) {
					// this directory contains the file being searched for.
					// read it in and store it as a byte array
					FileInputStream fileStream = null;
					try {
						if (LogFacility.traceClassLoder)
							LogFacility.Trace(
								"Located the resource in file:"
									+ newFile.getAbsolutePath(),
								(short) 10);
						fileStream = new FileInputStream(newFile);
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte buf[] = new byte[1024];
						int length = 0;
						length = fileStream.read(buf);
						// read returns -1 at end of stream, which ends the copy of 1024-byte
						// chunks.
						while (length > 0) {
							out.write(buf, 0, length);
							length = fileStream.read(buf);
						}
						out.flush();
						fileStream.close();
						bytes = out.toByteArray();
						out.close();
					} catch (java.io.IOException ioex) {
						if (LogFacility.traceClassLoder)
							LogFacility.Trace(
								"Error reading file:"
									+ newFile.getAbsolutePath(),
								(short) 60);
						if (fileStream != null) {
							try {
								fileStream.close();
							} catch (IOException iox) {
							}
						}
					}
				}
			} else {
				// Only files whose path ends in ".jar", in any letter case, are searched; other
				// plain files are passed over.
				if (aFile
					.getAbsolutePath()
					.toLowerCase()
					.endsWith(".jar"))
					// jar file on the class path
					{
					JarFile jFile = null;
					try {
						jFile = new JarFile(aFile);
						jFile.entries();

						JarEntry jarEntry = jFile.getJarEntry(name);
						if (jarEntry == null) {
							// Jar entry names use '/', so a name built with '\' on Windows is
							// retried in that form.
							String alternateName = name.replace('\\', '/');
							jarEntry = jFile.getJarEntry(alternateName);
						}
						if (jarEntry != null) {
							if (LogFacility.traceClassLoder)
								LogFacility.Trace(
									"Located the resource in jar:"
										+ jFile.getName(),
									(short) 10);
							InputStream jarStream = null;
							try {
								jarStream = jFile.getInputStream(jarEntry);

								ByteArrayOutputStream out =
									new ByteArrayOutputStream();
								byte buf[] = new byte[1024];
								int length = 0;
								length = jarStream.read(buf);
								while (length > 0) {
									out.write(buf, 0, length);
									length = jarStream.read(buf);
								}
								out.flush();
								jarStream.close();
								bytes = out.toByteArray();
								out.close();
							} catch (IOException ioe) {
								if (LogFacility.traceClassLoder)
									LogFacility.Trace(
										"Error reading the resource in jar:"
											+ jFile.getName(),
										(short) 60);
								if (jarStream != null) {
									// An IOException from this close is caught by the outer catch,
									// which only traces it and moves on.
									jarStream.close();
								}
							}
						}
					} catch (IOException e) {
						if (LogFacility.traceClassLoder)
							LogFacility.Trace(
								"Error opening jar:" + aFile.getAbsolutePath(),
								(short) 60);
					} finally {
						// The jar is closed after every lookup, so each call opens it again.
						if (jFile != null) {
							try {
								jFile.close();
							} catch (IOException ie) {
							} // don't care
						}
					}
				}
			}
		}

		if (LogFacility.traceClassLoder)
			LogFacility.TrcExit();
		return bytes;
	}
	
	/**
	 * The result has the form "<ClassLoader string>#<creationTime>-<path>:<path>:", with a
	 * trailing ':' after each class-path entry.
	 */
	public String toString() {
		Iterator i = classPath.iterator();
		StringBuffer buf = new StringBuffer();
		buf
			.append(super.toString()
				+ '#'
				+ this.creationTime
				+ '-');
		while (i.hasNext()) {
			File f = (File) i.next();
			buf.append(f.getAbsolutePath() + ':');
		}
		return buf.toString();
	}

	/**
	 * Looks up the resource with the default classloader search first and,
	 * if it is not found there, in the private class path of this classloader.
	 */
	protected java.net.URL findResource(java.lang.String name) {
		if (LogFacility.traceClassLoder)
			LogFacility.TrcEntry();

		// ClassLoader's own findResource returns null, so the class-path search below is what
		// finds resources.
		URL result = super.findResource(name);

		if (result == null)
			// we did not find the resource using the default classloader search
			{
			if (LogFacility.traceClassLoder)
				LogFacility.Trace(
					"Attempting to load "
						+ name
						+ " from CP of InMemoryClassLoader:"
						+ super.toString(),
					(short) 10);
	
			//  class loader will look in the path in the
			// order in which they are added to this collection.
			Iterator i = classPath.iterator();
			// Unlike getBytes, this returns from inside the loop as soon as one entry holds the
			// resource.
			while (i.hasNext()) {
				File aFile = (File) i.next();
				if (aFile.isDirectory()) {
					File newFile = new File(aFile, name);
					if (newFile.exists()) {
						try {
							if (LogFacility.traceClassLoder)
							{
								LogFacility.Trace("Found  " + name, (short) 10);
								LogFacility.TrcExit();
							}
							return newFile.toURL();
						} catch (MalformedURLException e) {
							if (LogFacility.traceClassLoder)
							{
								LogFacility.Trace("Could not find  " + name, (short) 60);
								LogFacility.TrcExit();
							}
							// A path that cannot be made into a URL ends the whole search with
							// null, without trying later entries.
							return null;
						}
					}
				} else {
					if (aFile
						.getAbsolutePath()
						.toLowerCase()
						.endsWith(".jar"))
						// jar file on the class path
						{
						JarFile jFile = null;
						try {
							jFile = new JarFile(aFile);
							jFile.entries();
	
							JarEntry jarEntry = jFile.getJarEntry(name);
							if (jarEntry == null) {
								String alternateName = name.replace('\\', '/');
								jarEntry = jFile.getJarEntry(alternateName);
							}
							if (jarEntry != null) {
								if (LogFacility.traceClassLoder)
									LogFacility.Trace("Found  " + name + "in the jar:"
											+ jFile.getName(),(short) 10);
	
								URL jarFileURL = aFile.toURL();
								// For example, entry "x/y.txt" in /lib/a.jar gives
								// "jar:file:/lib/a.jar!/x/y.txt"; the stored entry name is used,
								// so a name found by the '/' retry appears with '/'.
								URL returnURL =
									new URL(
										"jar:"
											+ jarFileURL.toString()
											+ "!/"
											+ jarEntry.getName());
	
								return returnURL;
							}
						} catch (IOException e) {
							// An unreadable jar is traced and the search continues with the next
							// entry.
							if (LogFacility.traceClassLoder)
								LogFacility.Trace(e.getLocalizedMessage(), (short) 60);
						} finally {
							if (jFile != null) {
								try {
									jFile.close();
								} catch (IOException ie) {
								} // don't care
							}
						}
					}
				}
			}
	
			if (LogFacility.traceClassLoder)
			{
				LogFacility.Trace("Could not find  " + name, (short) 30);
				LogFacility.TrcExit();
			}
	
			// Null is returned when no entry holds the resource.
			return null;
		}
		else
		{
			if (LogFacility.traceClassLoder)
				LogFacility.TrcExit();
			return result; 
		}

	}
	
}
