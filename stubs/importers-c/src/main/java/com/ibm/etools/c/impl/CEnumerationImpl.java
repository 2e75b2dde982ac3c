/*
 * Stand-in for the C importer model (com.ibm.etools.c): the model the stand-in parser builds, kept
 * as EMF objects so the resource can list, address and save them.
 */
package com.ibm.etools.c.impl;

import com.ibm.etools.c.datatypes.CEnumeration;

import java.util.List;

public class CEnumerationImpl extends CClassifierImpl implements CEnumeration {

	public CEnumerationImpl() {
		super(CModel.ENUMERATION);
	}

	public String[] getEnumeratorNames() {
		List names = (List) eGet(CModel.ENUMERATION_NAMES);
		return (String[]) names.toArray(new String[names.size()]);
	}

	public long[] getEnumeratorValues() {
		List values = (List) eGet(CModel.ENUMERATION_VALUES);
		long[] result = new long[values.size()];
		for (int i = 0; i < result.length; i++) result[i] = ((Long) values.get(i)).longValue();
		return result;
	}

	public void addEnumerator(String name, long value) {
		((List) eGet(CModel.ENUMERATION_NAMES)).add(name);
		((List) eGet(CModel.ENUMERATION_VALUES)).add(new Long(value));
	}
}
