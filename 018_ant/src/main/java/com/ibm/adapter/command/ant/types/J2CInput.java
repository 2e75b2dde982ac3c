/*
 * Adds no members; MethodElement keeps its getValue result as the input data type.
 */
package com.ibm.adapter.command.ant.types;

import com.ibm.adapter.command.ant.SingleValuedProperty;

public class J2CInput extends SingleValuedProperty {

}
