/*
 * Stand-in for the marshalling runtime's com.ibm.etools.marshall.RecordBytes (not served), the
 * interface of the generated data bindings: a record kept as its bytes.
 */
package com.ibm.etools.marshall;

public interface RecordBytes {

	byte[] getBytes();

	void setBytes(byte[] bytes);

	int getSize();
}
