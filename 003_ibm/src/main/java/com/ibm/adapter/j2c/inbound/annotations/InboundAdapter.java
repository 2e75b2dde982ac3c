package com.ibm.adapter.j2c.inbound.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a message-driven bean that receives the events of a resource adapter: the activation spec it
 * is activated with and the class that names the function of each event. Annotation processing
 * writes the bean's helper, which maps the functions to the methods of the session bean the
 * message-driven bean references.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InboundAdapter {

	/**
	 * The activation spec class and JNDI name, nested because ActivationSpecification cannot stand
	 * alone.
	 */
	ActivationSpecification activationSpec();

	/**
	 * A class literal for the selector that names each event's function.
	 */
	Class<?> functionSelectorClass();
}
