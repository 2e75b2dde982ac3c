/*
 * Declares a SingleValuedProperty subtype for a property element, adding no members.
 */
package com.ibm.adapter.command.ant.types;

import com.ibm.adapter.command.ant.SingleValuedProperty;

public class PropertyElement extends SingleValuedProperty {

}
