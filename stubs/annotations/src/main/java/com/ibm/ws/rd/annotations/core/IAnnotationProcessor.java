/*
 * Stand-in for the annotation-builder host's processor interface (com.ibm.ws.rd.annotations.core,
 * not served): a handler maps the tags it handles to the tag data class the processor builds for
 * them, and hands generated sources back to be written.
 */
package com.ibm.ws.rd.annotations.core;

import com.ibm.ws.rd.annotations.util.JavaSourceContainer;

public interface IAnnotationProcessor {

	/** Routes type-level tags of this name to the handler, as instances of tagDataClass. */
	void mapTypeTagToModel(AnnotationTagHandler handler, String tagName, Class tagDataClass);

	/** Routes method-level tags of this name to the handler, as instances of tagDataClass. */
	void mapMethodTagToModel(AnnotationTagHandler handler, String tagName, Class tagDataClass);

	/** Routes field-level tags of this name to the handler, as instances of tagDataClass. */
	void mapFieldTagToModel(AnnotationTagHandler handler, String tagName, Class tagDataClass);

	/** Writes a generated Java source. */
	void generateResource(JavaSourceContainer source) throws TagProcessingException;
}
