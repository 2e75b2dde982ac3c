/*
 * Stand-in for the annotation tag registry's tag specification (com.ibm.wtp.annotations.registry, not
 * served): the full tag name, for example "j2c.connectionSpec".
 */
package com.ibm.wtp.annotations.registry;

public class TagSpec {

	private final String tagName;

	public TagSpec(String tagName) {
		this.tagName = tagName;
	}

	public String getTagName() {
		return tagName;
	}
}
