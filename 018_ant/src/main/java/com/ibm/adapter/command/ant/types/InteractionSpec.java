/*
 * Adds no members; MethodElement keeps its getPropertyMap result as a LinkedHashMap.
 */
package com.ibm.adapter.command.ant.types;

import com.ibm.adapter.command.ant.MultiValuedPropertyMap;

public class InteractionSpec extends MultiValuedPropertyMap {

}
