package com.ibm.adapter.j2ca.spi.util;

import com.ibm.adapter.j2ca.internal.LogFacility;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import org.eclipse.emf.common.util.URI;

/**
 * Custom URLHandler for URLs pointing to jar entries
 *
 */
public class JarURLHandler extends URLStreamHandler{
	/**
	 * Default constructor.
	 */
	public JarURLHandler()
	{
		super();
	}
	
	/**
	 * Splits the URL at the last '!' into the jar file location and the entry name
	 */
    @Override
    protected URLConnection openConnection(URL url) throws IOException
    {
    	try{
    		// Decoding first lets escaped characters in the path, such as spaces, match real file
    		// names.
    		String file = URI.decode(url.getFile());
    		// The last '!' is used, so a '!' inside the jar path itself stays in the location.
    		int index = file.lastIndexOf('!');
    		String jarFileLocation = file.substring(0,index);
    		String entryName = null;
    		index++;
    		// With nothing after '!', the entry name stays null.
    		if(index != file.length()){
    			entryName = file.substring(index++,file.length());
    			// One leading slash or backslash is dropped because jar entry names are relative.
    			if ((entryName.startsWith("/")) || (entryName.startsWith("\\"))){ //$NON-NLS-1$ //$NON-NLS-2$
    				entryName = entryName.substring(1);
    			}
    		}
    		return new JarURLConnection(new URL(jarFileLocation),entryName);
    	}catch(Throwable t)
    	{
    		LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
    		throw new IOException(t.getLocalizedMessage());
    	}
   }
   
}
