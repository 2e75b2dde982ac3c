/*
 * Declares a MultiValuedPropertyMap subtype for import parameters, adding no members.
 */
package com.ibm.adapter.command.ant.types;

import com.ibm.adapter.command.ant.MultiValuedPropertyMap;

public class ImportParameters extends MultiValuedPropertyMap {

}
