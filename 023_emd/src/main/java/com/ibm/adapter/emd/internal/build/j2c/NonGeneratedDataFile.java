/*
 * Holds a data file whose content comes from a resource writer and a publishing set:
 * generateFileFromWriter performs the write, stores the returned URI as the location and marks the
 * file generated, so later calls skip the write.
 */
package com.ibm.adapter.emd.internal.build.j2c;

import com.ibm.adapter.emd.internal.extension.description.DataFileImpl;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;

import java.net.URLEncoder;

import org.eclipse.emf.common.util.URI;

public class NonGeneratedDataFile extends DataFileImpl {
	IPublishingSet publishingSet;
	IResourceWriter writer;
	/**
	 * Set only after a location is stored, so a failed write or URI conversion leaves it false and
	 * the next call writes again.
	 */
	boolean generated = false;

	NonGeneratedDataFile(IPublishingSet ps, IResourceWriter resourceWriter) {
		super();
		this.publishingSet = ps;
		this.writer = resourceWriter;
	}
	public void generateFileFromWriter(IEnvironment env) throws BaseException {
		if (!generated) {
			URI uri = writer.performWrite(env, publishingSet);
			// file URIs are used as they are, any other URI is encoded first
			try {
				if (uri.isFile())
					setLocation(new java.net.URI(uri.toString()));
				else
					setLocation(new java.net.URI(URLEncoder.encode(uri.toString(), "UTF-8"))); 
				generated = true;
			} catch (Throwable t) {
				// URI syntax and encoding errors are rethrown as a BaseException carrying the
				// original cause.
				throw BaseException.createException(t.getLocalizedMessage(), t);
			}
		}
	}
}
