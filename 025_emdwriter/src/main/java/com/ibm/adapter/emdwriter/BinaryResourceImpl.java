/*
 * An EMF resource whose content is a raw byte array instead of model objects. Loading reads the
 * whole input stream into data, and saving writes data back out unchanged. getData and setData let
 * callers read or replace the bytes between those steps.
 */
package com.ibm.adapter.emdwriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

public class BinaryResourceImpl extends ResourceImpl{
	private static final String copyright = 
	          "Licensed Material - Property of Acme  " +  //$NON-NLS-1$					
              "5724-I66"                               +  //$NON-NLS-1$       
              " (C) Copyright Acme Corporation 2005, 2006 - All Rights Reserved. " +  //$NON-NLS-1$         
              "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +  //$NON-NLS-1$       
              "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$
	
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
		 byte [] bytes = new byte[1024];
		 ByteArrayOutputStream out = new ByteArrayOutputStream();
		 
		 // Reads in 1024-byte chunks until read returns -1 at end of stream; a 2500-byte stream
		 // arrives as 1024 + 1024 + 452 bytes, all kept in out.
		 int b = inputStream.read(bytes);
		 while(b>0){
			 out.write(bytes, 0, b);
			 b = inputStream.read(bytes);
		 }
		 
		 data = out.toByteArray();
	}

	protected void doSave(OutputStream outputStream, Map options) throws IOException {
		 // data must have been loaded or set beforehand, since the array is written exactly as
		 // held.
		 outputStream.write(data);
	}
}
