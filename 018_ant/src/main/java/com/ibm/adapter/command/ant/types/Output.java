/*
 * Adds no members; MethodElement keeps its getValue result as the output data type.
 */
package com.ibm.adapter.command.ant.types;

import com.ibm.adapter.command.ant.SingleValuedProperty;

public class Output extends SingleValuedProperty {

}
