package sample.records;

/**
 * @type-descriptor.aggregate-instance-td accessor="readWrite" contentSize="13" offset="0" size="13"
 * @type-descriptor.platform-compiler-info language="COBOL" defaultBigEndian="true" defaultCodepage="ISO-8859-1" defaultExternalDecimalSign="ASCII" defaultFloatType="IEEENonExtended"
 */
public class Account {

	/**
	 * The record spans 13 bytes: owner at offset 0 for 10 bytes and balance at offset 10 for 3,
	 * and 10 + 3 matches the size of 13 in the class tag.
	 */
	private byte[] buffer_ = null;

	public void initialize() {
	}

	public int getSize() {
		return 0;
	}

	/**
	 * @type-descriptor.simple-instance-td accessor="readWrite" contentSize="10" offset="0" size="10"
	 * @type-descriptor.string-td characterSize="1" codepage="ISO-8859-1" lengthEncoding="fixedLength" paddingCharacter=" " stringJustification="leftJustified"
	 */
	public String getOwner() {
		return null;
	}

	public void setOwner(String owner) {
	}

	/**
	 * @type-descriptor.simple-instance-td accessor="readWrite" contentSize="3" offset="10" size="3"
	 * @type-descriptor.packed-decimal-td signed="true" virtualDecimalPoint="2"
	 */
	public java.math.BigDecimal getBalance() {
		// Three packed-decimal bytes hold five digits and a sign. With two implied decimal places,
		// the digits 12345 read as 123.45.
		return null;
	}

	public void setBalance(java.math.BigDecimal balance) {
	}
}
