package com.ibm.adapter.j2c.command.internal.ant.types;

import com.ibm.adapter.command.internal.ant.SingleValuedProperty;

/**
 * Defines the output of the method element: its value names the output data type.
 */
public class Output
	extends SingleValuedProperty {

}
