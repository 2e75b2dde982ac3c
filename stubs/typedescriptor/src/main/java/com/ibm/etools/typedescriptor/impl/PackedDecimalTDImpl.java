/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor.impl;
import com.ibm.etools.typedescriptor.*;
/** Stand-in implementation of {@link PackedDecimalTD}. */
public class PackedDecimalTDImpl extends NumberTDImpl implements PackedDecimalTD {
}
