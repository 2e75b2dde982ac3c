package com.ibm.adapter.j2ca.spi.util;

import com.ibm.adapter.j2ca.internal.LogFacility;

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
 * URL connection that reads a single entry of a jar file
 */
public class JarURLConnection extends URLConnection{

	String jarFileLocation=null;
	String entryName=null;
	/**
	 * Constructor for JarURLConnection
	 * @param url URL of the jar file
	 * @param jarEntryName name of the entry within the jar file
	 */
	public JarURLConnection(URL url,String jarEntryName)  throws MalformedURLException
	{
		// Only the file part of the URL is kept; protocol and host play no further part in
		// reading.
		super(url);
		try{
			jarFileLocation = url.getFile();
			entryName = jarEntryName;
		}catch(Throwable t)
		{
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new MalformedURLException(t.getLocalizedMessage());
		}
	}
	/**
	 * Returns the input stream of the entry
	 */
	@Override
	public InputStream getInputStream()throws IOException
	{
		JarFile jFile = null;
		try{
			// The jar is reopened on every call and closed in the finally block, so no file handle
			// outlives this method.
			jFile =  new JarFile(jarFileLocation);
		    JarEntry nextEntry = jFile.getJarEntry(entryName);
		    if(nextEntry != null){
		     InputStream jarStream = null;
		     try{
			     jarStream = jFile.getInputStream(nextEntry);
			     ByteArrayOutputStream out = new ByteArrayOutputStream();
			     byte[] buf = new byte[1024];
			     int length = 0;
			     // Loop stops at the first read returning zero or less, which covers end of stream
			     // (-1).
			     length = jarStream.read(buf);
			     while ( length > 0){
			          out.write(buf,0,length);
			          length = jarStream.read(buf);
			     }
			     out.flush();
			     jarStream.close();
			     byte[] contents  =out.toByteArray();
			     out.close();
			     // The whole entry is copied into memory so the returned stream stays readable
			     // after the jar is closed.
			     return new ByteArrayInputStream(out.toByteArray());
		     }catch(IOException e)
		     {
		    	 if(jarStream != null){
		    		 jarStream.close();
		    	 }
		    	 throw e;
		     }
		    }
		    return null;
		}catch(IOException ie)
		{
			LogFacility.logErrorMessage(ie.getLocalizedMessage(),ie);
			throw ie;
		}finally
		{
			if(jFile != null){
				try{
					jFile.close();
				}catch(IOException ie){}
			}
		}	
	}
	/**
	 * Marks the connection as connected
	 * @throws IOException
	 */
	@Override
	public void connect()throws IOException
	{
		// Only sets the flag; the jar is not opened until getInputStream is called.
		connected = true;
	}
}
