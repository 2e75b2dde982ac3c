/*
 * Declares a MultiValuedPropertyList subtype for search parameters, adding no members.
 */
package com.ibm.adapter.command.ant.types;

import com.ibm.adapter.command.ant.MultiValuedPropertyList;

public class SearchParameters extends MultiValuedPropertyList {

}
