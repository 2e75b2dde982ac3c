/*
 * Reads one entry out of a jar file for URLs that JarURLHandler has split into a jar file URL and
 * an entry name. connect only sets the connected flag and touches no file. Each getInputStream
 * call opens the jar again, copies the whole entry into memory and closes the jar before it
 * returns.
 */
package com.ibm.adapter.j2ca.util;

import com.ibm.adapter.j2ca.LogFacility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Extension of URLConnection to function with the URL handler in order to
 * handle jar entries
 *
 */
public class JarURLConnection extends URLConnection {

	/**
	 * Path part of the jar's file URL, used as a file path when the jar is opened.
	 */
	String jarFileLocation = null;
	/**
	 * Entry path inside the jar with any leading slash removed; null when nothing follows '!'.
	 */
	String entryName = null;
	/**
	 * Constructor for JarURLConnection.
	 * @param fileURL
	 */
	public JarURLConnection(URL fileURL, String jarEntry) throws MalformedURLException{
		super(fileURL);
		try{
			jarFileLocation = url.getFile();
			entryName = jarEntry;
		}catch(Throwable t){
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			MalformedURLException e = new MalformedURLException(t.getLocalizedMessage());
			throw e;
		}
	}

	/* (non-Javadoc)
	 * @see java.net.URLConnection#getInputStream()
	 */
	public InputStream getInputStream() throws IOException {
		JarFile jFile = null;
		try {
			// Opened again on every call; the finally block closes it whether the read succeeds or
			// fails.
			jFile = new JarFile(jarFileLocation);
			JarEntry jarEntry = jFile.getJarEntry(entryName);
			if (jarEntry != null) { 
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
					out.close();
					// The stream wraps a full in-memory copy of the entry, so it stays readable
					// after the jar is closed.
					ByteArrayInputStream returnStream = new ByteArrayInputStream(out.toByteArray());
					return returnStream;
				} catch (IOException ex) {
					if(jarStream!=null){
						jarStream.close();								}
					throw ex;
				} 
			} 
		} catch (IOException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			throw e;
		}
		finally{
			if(jFile!=null){
				try {
					jFile.close();
				} catch (IOException e1) {
				}
			}
			
		}
		// Reached when the entry is missing, so callers may get null and not an
		// exception.
		return null;
	}

	/* (non-Javadoc)
	 * @see java.net.URLConnection#connect()
	 */
	public void connect() throws IOException {
		connected = true;
	}

}
