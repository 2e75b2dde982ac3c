package com.ibm.adapter.j2c.command.internal.ant.types;

import com.ibm.adapter.command.internal.ant.SingleValuedProperty;

/**
 * Defines the name of the method element.
 */
public class Name
	extends SingleValuedProperty {

}
