/*
 * Stand-in for the C importer (com.ibm.etools.c.importer): helpers for the type descriptors built
 * from C types.
 */
package com.ibm.etools.c.importer;

import com.ibm.etools.c.datatypes.CEnumeration;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.impl.TDObject;

import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;

public class CTypeDescriptorBuilder {

	/** A copy of the descriptor (with copies of its array descriptors). */
	public static InstanceTDBase clonedInstance(InstanceTDBase original) {
		return (InstanceTDBase) ((TDObject) original).copy();
	}

	/** The size in bytes of the enum for the C_SIZE_OF_ENUM option of its source. */
	public static int calculateEnumSize(CEnumeration enumeration) {
		Resource r = enumeration.eResource();
		Map options = r instanceof CImporterResource ? ((CImporterResource) r).getLoadOptions() : Collections.EMPTY_MAP;
		Object setting = options.get("com.ibm.etools.c.C_SIZE_OF_ENUM");
		return enumSize(enumeration, setting == null ? "" : setting.toString());
	}

	/** 1, 2 or 4 as set; 5 (compact) gives the smallest of 1, 2 and 4 that holds every value; default 4. */
	static int enumSize(CEnumeration enumeration, String setting) {
		if (setting.equals("1") || setting.equals("2") || setting.equals("4")) return Integer.parseInt(setting);
		if (!setting.equals("5")) return 4;
		long min = 0, max = 0;
		long[] values = enumeration.getEnumeratorValues();
		for (int i = 0; i < values.length; i++) {
			min = Math.min(min, values[i]);
			max = Math.max(max, values[i]);
		}
		if (min >= Byte.MIN_VALUE && max <= (min < 0 ? Byte.MAX_VALUE : 255)) return 1;
		if (min >= Short.MIN_VALUE && max <= (min < 0 ? Short.MAX_VALUE : 65535)) return 2;
		return 4;
	}
}
