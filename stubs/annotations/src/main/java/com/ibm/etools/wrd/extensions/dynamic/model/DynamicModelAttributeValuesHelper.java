/*
 * Stand-in for the dynamic-model attribute values helper (com.ibm.etools.wrd.extensions, not served):
 * the source of proposals for a tag attribute's value in the Java editor. The headless host proposes
 * nothing of its own; subclasses answer from the project.
 */
package com.ibm.etools.wrd.extensions.dynamic.model;

import com.ibm.wtp.annotations.registry.TagAttribSpec;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public class DynamicModelAttributeValuesHelper {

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
