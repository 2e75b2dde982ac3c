package com.ibm.adapter.j2c.inbound.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a method of an inbound adapter's session bean to the function of the enterprise system whose
 * events it handles.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InboundMethodBinding {

	/**
	 * The function's name in the enterprise system, which can differ from the Java method's name.
	 */
	String nativeMethod();
}
