package com.ibm.adapter.j2c.internal.codegen.inbound.apt;

import com.sun.mirror.apt.AnnotationProcessor;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.apt.AnnotationProcessorFactory;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Hands the processing of the inbound adapter annotations to a processor that, when the round of
 * processing is complete, writes the helper of each inbound adapter message-driven bean.
 */
public class InboundAdapterAnnotationProcessorFactory implements AnnotationProcessorFactory {

	/**
	 * One wildcard entry claims every annotation type of the inbound annotations package.
	 */
	private static final Collection<String> SUPPORTED_TYPES = Collections.unmodifiableCollection(Arrays
			.asList(new String[] { "com.ibm.adapter.j2c.inbound.annotations.*" })); //$NON-NLS-1$

	public Collection<String> supportedOptions() {
		return Collections.emptyList();
	}

	public Collection<String> supportedAnnotationTypes() {
		return SUPPORTED_TYPES;
	}

	public AnnotationProcessor getProcessorFor(Set<AnnotationTypeDeclaration> annotationTypes,
			AnnotationProcessorEnvironment environment) {
		// A new processor is made for each request. Adding it as a listener is what lets it act
		// once the round is complete, so the two steps belong together.
		InboundAdapterAnnotationsProcessorMirrorAPI processor = new InboundAdapterAnnotationsProcessorMirrorAPI(environment);
		environment.addListener(processor);
		return processor;
	}
}
