/*
 * Holds one attribute's lookup settings, filled by JDBCASIRetriever.parseASIForAttribute from
 * colon-separated CN=, TN=, FK=, NR=X and OP= tokens in the attribute's application text. Before
 * reading the tokens, parseASIForAttribute resets the not-required flag to false, the operand to
 * EQ and the foreign key to null. Those three values therefore reflect only the current text.
 * Column and table names keep any earlier value when their token is absent.
 */
package com.valredor.connectors.sap.bapimodule;

/**
	Class just used as a structure to hold information on an attribute.
*/
public class JDBCAttributeInfo {
	/** Copyright Notice. */
	public static final String copyrights =
		"Licensed Material - Property of IBM "
					+ "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright IBM Corp. 1997, 2002 - "
				+ "All Rights Reserved. US Government Users Restricted Rights - "
				+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
				+ "Contract with IBM Corp.";


	// Attributes

	String columnName;

	/**
	 * Set from a TN= token; an empty value after TN= raises an exception before reaching this
	 * field.
	 */
	String tableName;

	/**
	 * Set from an FK= token, and null whenever the text has no FK token.
	 */
	String foreignKeyAttribute;
	// Comparison operator, e.g. EQ or LIKE
	String operand;

	/**
	 * True only when some token starts with NR=X, so NR=XY also sets it, while NR=Y leaves it
	 * false.
	 */
	boolean notRequiredFlag;

	boolean foreignKeyInfo;

	/**
	 * parseASIForAttribute never reads this flag or the parent and child fields below from the
	 * attribute text; they keep their defaults unless their setters are called.
	 */
	boolean useIfMissing = false;
	boolean pickParentKey = false;	
	String parentAttributeName;

	boolean pickChildKey = false;
	String childAttributeName;
	String childObjectName;
	
	// Methods

	public void setColumnName(String value) {
		columnName = value;
	}

	public void setTableName(String value) {
		tableName = value;
	}

	public void setForeignKeyAttribute(String value) {
		foreignKeyAttribute = value;
	}

	/**
	 * parseASIForAttribute passes either two letters (GE, GT, EQ, NE, LE, LT) or LIKE, cut from
	 * the token, so "OP=LIKEX" yields "LIKE" and "OP=GEX" yields "GE".
	 */
	public void setOperand(String value) {
		operand = value;
	}

	public void setNotRequiredFlag(boolean value) {
		notRequiredFlag = value;
	}

	public void setUseIfMissing(boolean value) {
		useIfMissing = value;
	}

	public void setPickParentKey(boolean value) {
		pickParentKey = value;
	}

	public void setParentAttributeName(String value) {
		parentAttributeName = value;
	}

	public void setPickChildKey(boolean value) {
		pickChildKey = value;
	}

	public void setChildAttributeName(String value) {
		childAttributeName = value;
	}

	public void setChildObjectName(String value) {
		childObjectName = value;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getTableName() {
		return tableName;
	}

	public String getForeignKeyAttribute() {
		return foreignKeyAttribute;
	}

	public String getOperand() {
		return operand;
	}

	public boolean getNotRequiredFlag() {
		return notRequiredFlag;
	}

	public boolean getUseIfMissing() {
		return useIfMissing;
	}

	public boolean getPickParentKey() {
		return pickParentKey;
	}

	public String getParentAttributeName() {
		return parentAttributeName;
	}

	public boolean getPickChildKey() {
		return pickChildKey;
	}

	public String getChildAttributeName() {
		return childAttributeName;
	}

	public String getChildObjectName() {
		return childObjectName;
	}

}
