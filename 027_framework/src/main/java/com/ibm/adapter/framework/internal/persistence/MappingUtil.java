/*
 * Declares one package-private static method taking a source and a target property group.
 */
package com.ibm.adapter.framework.internal.persistence;

import com.ibm.propertygroup.IPropertyGroup;

public class MappingUtil {

	static  void mapSavedPGToTargetPG(IPropertyGroup sourcePG,
			IPropertyGroup targetPG) {
	}

}
