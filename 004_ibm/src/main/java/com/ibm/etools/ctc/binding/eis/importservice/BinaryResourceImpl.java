/*
 * Keeps an EMF resource's content as raw bytes instead of parsed objects. Loading copies the whole
 * input stream into memory, and saving writes that array back out unchanged.
 */
package com.ibm.etools.ctc.binding.eis.importservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

/**
 * A resource that holds its contents as raw bytes.
 */
public class BinaryResourceImpl extends ResourceImpl {
	private static final String copyright = "Licensed Material - Property of Acme Ltd <<PART NUMBER - 5724-D15>> (C) Copyright Acme Ltd 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.".intern();

	private byte[] data = null;
	public BinaryResourceImpl(URI uri) {
		super(uri);
	}
	
	public byte[] getData() {
		return data;		
	}
	
	public void setData(byte[] data) {
		this.data = data;
	}

	protected void doLoad(InputStream inputStream, Map options) throws IOException {
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Reads in 1024-byte chunks until read returns -1 at end of stream. An empty stream yields
		// a zero-length array.
		int len = inputStream.read(buffer);
		while (len > 0) {
			os.write(buffer, 0, len);
			len = inputStream.read(buffer);
		}
		data = os.toByteArray();
	}


	protected void doSave(OutputStream outputStream, Map options) throws IOException {
		// Writes the array as it stands, so data must first be set by setData or by a load.
		outputStream.write(data);
	}
}
