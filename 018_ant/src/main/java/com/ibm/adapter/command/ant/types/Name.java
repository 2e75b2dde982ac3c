/*
 * Adds no members; MethodElement keeps its getValue result as the method name.
 */
package com.ibm.adapter.command.ant.types;

import com.ibm.adapter.command.ant.SingleValuedProperty;

public class Name extends SingleValuedProperty {

}
