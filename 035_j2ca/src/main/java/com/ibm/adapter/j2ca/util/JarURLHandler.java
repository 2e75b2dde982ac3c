package com.ibm.adapter.j2ca.util;

import com.ibm.adapter.j2ca.LogFacility;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Extension of URLStreamHandler to handled entries within jars located
 * using a classloader search
 *
 */
public class JarURLHandler extends URLStreamHandler {
	
	/**
	 * Constructor for JarURLHandler.
	 */
	public JarURLHandler() {
		super();
	}

	/* (non-Javadoc)
	 * @see java.net.URLStreamHandler#openConnection(java.net.URL)
	 */
	protected URLConnection openConnection(URL url)
		throws IOException {
		try{
			
		String file = url.getFile();
		// Example: for jar:file:/lib/a.jar!/com/X.class the file part is
		// file:/lib/a.jar!/com/X.class, which gives the location file:/lib/a.jar and the entry
		// com/X.class.
		int index = file.indexOf('!');
		String jarFileLocation = file.substring(0,index);
		String entryName = null;
		// With nothing after '!', entryName stays null.
		if(++index!=file.length()){
			entryName = file.substring(index++,file.length());
			if(entryName.startsWith("/") || entryName.startsWith("\\")){//$NON-NLS-1$ //$NON-NLS-2$
				entryName = entryName.substring(1);
			}
		}
		
		return new JarURLConnection(new URL(jarFileLocation),entryName);
		}catch(Throwable t){
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new IOException(t.getLocalizedMessage());
		}
	}

}
