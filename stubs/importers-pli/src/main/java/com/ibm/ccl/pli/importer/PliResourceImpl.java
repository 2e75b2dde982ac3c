/*
 * Stand-in for the PL/I importer (com.ibm.ccl.pli.importer): parses include files into the PL/I
 * model and reports syntax errors the way the PL/I discovery agent reads them.
 */
package com.ibm.ccl.pli.importer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * An include file as a resource: load parses its DECLARE statements into the top-level
 * PLIElement items, save writes the model as XMI.
 */
public class PliResourceImpl extends XMIResourceImpl {

	private Map loadOptions = Collections.EMPTY_MAP;

	public PliResourceImpl(URI uri) {
		super(uri);
	}

	/**
	 * Parses the source. The com.ibm.ccl.pli.PLI_* options (platform, code page, number formats,
	 * CICS, IMS, DBCS, GRAPHIC) do not change the declarations read; they are kept for the
	 * consumers of the model (getLoadOptions).
	 */
	public void doLoad(InputStream inputStream, Map options) throws IOException {
		loadOptions = options == null ? Collections.EMPTY_MAP : new HashMap(options);
		new PliParser(getURI().lastSegment()).parse(inputStream, getContents());
	}

	/** The options of the last load. */
	public Map getLoadOptions() {
		return loadOptions;
	}
}
