/*
 * Stand-in for the dynamic-model attribute values helper under its later package name
 * (com.ibm.zcc.etools.wrd.extensions, not served), whose tag attribute descriptions are those of the
 * WTP annotations registry. The headless host proposes nothing of its own; subclasses answer from
 * the project.
 */
package com.ibm.zcc.etools.wrd.extensions.dynamic.model;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jst.common.internal.annotations.registry.TagAttribSpec;

public class DynamicModelAttributeValuesHelper extends
		com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAttributeValuesHelper {

	protected String[] getValidFieldValues(int featureID, TagAttribSpec tas, IField field) {
		return null;
	}

	protected String[] getValidMethodValues(int featureID, TagAttribSpec tas, IMethod method) {
		return null;
	}

	protected String[] getValidTypeValues(int featureID, TagAttribSpec tas, IType type) {
		return null;
	}
}
