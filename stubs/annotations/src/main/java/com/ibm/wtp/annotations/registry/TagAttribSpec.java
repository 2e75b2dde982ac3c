/*
 * Stand-in for the annotation tag registry's attribute specification
 * (com.ibm.wtp.annotations.registry, not served): one attribute of a tag.
 */
package com.ibm.wtp.annotations.registry;

public class TagAttribSpec {

	private final TagSpec tagSpec;
	private final String attribName;

	public TagAttribSpec(TagSpec tagSpec, String attribName) {
		this.tagSpec = tagSpec;
		this.attribName = attribName;
	}

	public TagSpec getTagSpec() {
		return tagSpec;
	}

	public String getAttribName() {
		return attribName;
	}
}
