/*
 * Stand-in for the COBOL importer (com.ibm.etools.cobol.importer): parses copybooks into the
 * COBOL model and reports syntax errors the way the COBOL discovery agent reads them.
 */
package com.ibm.etools.cobol.importer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * A copybook as a resource: load parses the COBOL source into the top-level COBOLElement items,
 * save writes the model as XMI.
 */
public class CobolResourceImpl extends XMIResourceImpl {

	private Map loadOptions = Collections.EMPTY_MAP;

	public CobolResourceImpl(URI uri) {
		super(uri);
	}

	/**
	 * Parses the copybook. The options are the com.ibm.etools.cobol.COBOL_* keys: NSYMBOL decides
	 * whether PIC N is DBCS or national, QUOTE which character the figurative constant QUOTE
	 * stands for; the platform, code page, endian and number formats are kept for the type
	 * descriptors (getLoadOptions).
	 */
	public void doLoad(InputStream inputStream, Map options) throws IOException {
		loadOptions = options == null ? Collections.EMPTY_MAP : new HashMap(options);
		new CobolParser(loadOptions, getURI().lastSegment()).parse(inputStream, getContents());
	}

	/** The options of the last load. */
	public Map getLoadOptions() {
		return loadOptions;
	}
}
