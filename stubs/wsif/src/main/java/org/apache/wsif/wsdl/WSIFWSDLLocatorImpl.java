/*
 * Stand-in for org.apache.wsif.wsdl.WSIFWSDLLocatorImpl (not served): finds a WSDL document and
 * the documents it imports as URLs, files or, failing those, resources of a class loader.
 */
package org.apache.wsif.wsdl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.xml.WSDLLocator;

import org.xml.sax.InputSource;

public class WSIFWSDLLocatorImpl implements WSDLLocator {

	private final String contextURI;

	private final String wsdlLocation;

	private final ClassLoader loader;

	private String baseURI;

	private String latestImportURI;

	private final List streams = new ArrayList();

	/**
	 * @param contextURI a URL the location is relative to, or null
	 * @param wsdlLocation a URL, a file path or a class loader resource name
	 * @param loader the class loader for resource names, or null
	 */
	public WSIFWSDLLocatorImpl(String contextURI, String wsdlLocation, ClassLoader loader) {
		this.contextURI = contextURI;
		this.wsdlLocation = wsdlLocation;
		this.loader = loader;
	}

	public InputSource getBaseInputSource() {
		URL url = find(contextURI, wsdlLocation);
		baseURI = url == null ? wsdlLocation : url.toString();
		return open(url);
	}

	public InputSource getImportInputSource(String parentLocation, String importLocation) {
		URL url = find(parentLocation, importLocation);
		latestImportURI = url == null ? importLocation : url.toString();
		return open(url);
	}

	public String getBaseURI() {
		return baseURI;
	}

	public String getLatestImportURI() {
		return latestImportURI;
	}

	public void close() {
		for (Iterator i = streams.iterator(); i.hasNext();) {
			try {
				((InputStream) i.next()).close();
			} catch (IOException e) {
				// already closed
			}
		}
		streams.clear();
	}

	private URL find(String context, String location) {
		if (location == null)
			return null;
		try {
			URL url = context == null ? new URL(location) : new URL(new URL(context), location);
			if (exists(url))
				return url;
		} catch (MalformedURLException e) {
			// not a URL
		}
		File file = new File(location);
		if (context == null || file.isAbsolute()) {
			if (file.isFile()) {
				try {
					return file.toURI().toURL();
				} catch (MalformedURLException e) {
					// falls through to the class loader
				}
			}
		}
		if (loader != null) {
			String name = location.startsWith("/") ? location.substring(1) : location; //$NON-NLS-1$
			return loader.getResource(name);
		}
		return null;
	}

	private static boolean exists(URL url) {
		try {
			url.openStream().close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private InputSource open(URL url) {
		if (url == null)
			return null;
		try {
			InputStream in = url.openStream();
			streams.add(in);
			InputSource source = new InputSource(in);
			source.setSystemId(url.toString());
			return source;
		} catch (IOException e) {
			return null;
		}
	}
}
