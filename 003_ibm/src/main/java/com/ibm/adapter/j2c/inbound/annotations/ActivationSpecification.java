package com.ibm.adapter.j2c.inbound.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The activation spec of an inbound adapter: its class and the JNDI name it is bound to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface ActivationSpecification {

	// @Target({}) allows this annotation only inside another, as InboundAdapter.activationSpec.
	Class<?> activationSpecClass();

	String jndiName();
}
