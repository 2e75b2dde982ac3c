/*
 * Holds the lookup settings for one business object, which JDBCASIRetriever caches by BO name. It
 * keeps the table, status column, ordering, where clause and one JDBCAttributeInfo per attribute
 * position. buildASI fills the attribute slots in ascending index order through setAttributeInfo.
 * It sets the status last, and retrieve checks that status before handing out a cached instance.
 */
package com.valredor.connectors.sap.bapimodule;

import java.util.Vector;

public class JDBCAppSpecInfo {
	/** Copyright Notice. */
	public static final String copyrights =
		"Licensed Material - Property of IBM "
					+ "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright IBM Corp. 1997, 2002 - "
				+ "All Rights Reserved. US Government Users Restricted Rights - "
				+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
				+ "Contract with IBM Corp.";

	String tableName;
	String statusColName;
	String statusColValue;

	boolean isOrderBy;
	String orderByStr;

	Vector whereClause;
	
	/**
	 * Indexed by BO attribute position; buildASI skips the BO's last attribute, so at most
	 * attrCount minus one slots get filled.
	 */
	Vector attributeInfo;

	// Build status, used for cached access:
	String status;

	String relationToParent;
	

	// Constructor
	public JDBCAppSpecInfo(int vecSize) {
		// The argument is only the initial capacity: the vector starts empty and getAttrVecSize
		// returns 0 until slots are added.
		attributeInfo = new Vector(vecSize);
	}
	
	/**
	 * Leaves attributeInfo null, so every attribute method needs an instance built with the sized
	 * constructor.
	 */
	public JDBCAppSpecInfo() {
	}

	public void setTableName(String value){
		tableName = value;
	}

	public void setStatusColName(String value){
		statusColName = value;
	}

	public void setStatusColValue(String value){
		statusColValue = value;
	}

	public void setIsOrderBy(boolean value){
		isOrderBy = value;
	}

	public void setOrderByStr(String value){
		orderByStr = value;
	}
	
	// Adds but overwrites if record exists already	
	public void setAttributeInfo(JDBCAttributeInfo value, int var){
		// Index var may be at most the current size, because Vector.add throws beyond it: with
		// size 2, index 2 is appended but index 3 fails.
		if (attributeInfo.size() > var) {	
			if (attributeInfo.elementAt(var) != null) {
				attributeInfo.setElementAt(value, var);
			}
		} else {
			attributeInfo.add(var, value);
		}
	}

	/**
	 * buildASI sets "complete" once all attributes and child BOs are processed; retrieve compares
	 * the value ignoring case.
	 */
	public void setStatus(String value){
		status = value;
	}

	public void addAttributeInfo(JDBCAttributeInfo value){	
		attributeInfo.addElement(value);
	}

	public void setWhereClause(Vector value){	
		whereClause = value;
	}

	public String getTableName(){
		return tableName;
	}

	public String getStatusColName(){
		return statusColName;
	}

	public String getStatusColValue(){
		return statusColValue;
	}

	public boolean getIsOrderBy(){
		return isOrderBy;
	}

	public String getOrderByStr(){
		return orderByStr;
	}
	
	
	/**
	 * Returns the live vector, so changes made through it affect this instance.
	 */
	public Vector getAttributeInfo(){
		return attributeInfo;
	}
	
	public String getStatus(){
		return status;
	}
	
	public JDBCAttributeInfo getAttributeInfo(int i){
		return (JDBCAttributeInfo)attributeInfo.elementAt(i);	
	}

	public Vector getWhereClause(){
		return whereClause;
	}
	
	public int getAttrVecSize() {
		return attributeInfo.size();
	}
}
