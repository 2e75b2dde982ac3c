/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;

import com.ibm.etools.typedescriptor.impl.*;

/** Creates the type descriptors. */
public class TypeDescriptorFactory {
	public static final TypeDescriptorFactory eINSTANCE = new TypeDescriptorFactory();
	public IntegerTD createIntegerTD() { return new IntegerTDImpl(); }
	public PackedDecimalTD createPackedDecimalTD() { return new PackedDecimalTDImpl(); }
	public ExternalDecimalTD createExternalDecimalTD() { return new ExternalDecimalTDImpl(); }
	public FloatTD createFloatTD() { return new FloatTDImpl(); }
	public StringTD createStringTD() { return new StringTDImpl(); }
	public BinaryTD createBinaryTD() { return new BinaryTDImpl(); }
	public AddressTD createAddressTD() { return new AddressTDImpl(); }
	public DateTD createDateTD() { return new DateTDImpl(); }
	public Bi_DirectionStringTD createBi_DirectionStringTD() { return new Bi_DirectionStringTDImpl(); }
	public SimpleInstanceTD createSimpleInstanceTD() { return new SimpleInstanceTDImpl(); }
	public AggregateInstanceTD createAggregateInstanceTD() { return new AggregateInstanceTDImpl(); }
	public ArrayTD createArrayTD() { return new ArrayTDImpl(); }
	public PlatformCompilerInfo createPlatformCompilerInfo() { return new PlatformCompilerInfoImpl(); }
}
