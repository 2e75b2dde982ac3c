package com.valredor.connectors.sap.bapimodule;

import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.CxObjectAttr;
import CxCommon.Exceptions.BusObjInvalidVerbException;
import CxCommon.Exceptions.BusObjSpecNameNotFoundException;
import CxCommon.Exceptions.CxObjectNoSuchAttributeException;

import com.valredor.connectors.sap.bapimodule.exceptions.JDBCASIRetrieverException;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Builds and caches per-BO application specific info in a static table shared by all instances,
 * keyed by BO name; an entry counts as finished only when its status matches "Complete" ignoring
 * case.
 */
public class JDBCASIRetriever {
	/** Copyright Notice. */
	public static final String copyrights =
		"Licensed Material - Property of IBM "
					+ "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright IBM Corp. 1997, 2002 - "
				+ "All Rights Reserved. US Government Users Restricted Rights - "
				+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
				+ "Contract with IBM Corp.";
	// Storing retrieves of the ASI's for each BO:
		private static Hashtable ASIList = new Hashtable();

/** 
* retrieve
*
* Retrieve an application specific information object for a business object.
*
* @param boName The name of the BO being retrieved
* @return The ASI object.
* 
*/
public JDBCAppSpecInfo retrieve(String boName)
				throws JDBCASIRetrieverException {

	SapConnectorUtil.traceMessage(5, 29055, 5,
		"App Specific Info retrieve", boName, null,
		null);

	boolean ASIRetrieved = false;
	JDBCAppSpecInfo retVal = null;

	// Determine whether ASI information already exists
	if (ASIList.containsKey(boName)) {
		JDBCAppSpecInfo tempASI = (JDBCAppSpecInfo)ASIList.get(boName);
		// buildASI stores "complete" in lower case, so this test must stay case-insensitive or
		// cached entries would never be returned. An entry this retriever is still building (a
		// child that refers back to its parent) is returned as it is.
		if ("Complete".equalsIgnoreCase(tempASI.getStatus()) || Thread.holdsLock(this)) {
			SapConnectorUtil.traceMessage(5, 29056, 5,
				"App Specific Info retrieve", null, null, null);
			return (JDBCAppSpecInfo)ASIList.get(boName);
		} else {
			ASIRetrieved = true;
		}
	}

	// Locks only this instance while the cache is static, so two retriever instances can still
	// build the same BO at once.
	synchronized (this) {
		// Rechecked under the lock because another thread may have added the entry after the
		// unsynchronized check.
		if ((ASIRetrieved == true)
				|| (!ASIList.containsKey(boName))) {

			// Build a dummy instance of the BO, so we can access the ASI for the BO:
			Object tempObj = null;
			BusinessObjectInterface tempBO = null;
		
			// Catch non-existent object errors:
			try {
				tempBO = JavaConnectorUtil.createBusinessObject(boName);
			} catch (BusObjSpecNameNotFoundException e) {
				SapConnectorUtil.logMessage(29053, 6,
					boName, null, null, null);
				throw new JDBCASIRetrieverException();
			}
			// A fresh entry is sized to the BO's attribute count; an incomplete cached entry is
			// reused so its existing attribute rows are kept.
			if (!ASIRetrieved) {
				retVal = new JDBCAppSpecInfo(tempBO.getAttrCount());
			} else {
				// An incomplete entry exists already;
				// rebuild it in place
				retVal = (JDBCAppSpecInfo)ASIList.get(boName);
			}
			buildASI(tempBO, retVal);
		} else {
			retVal = (JDBCAppSpecInfo)ASIList.get(boName);
		}
	}
	SapConnectorUtil.traceMessage(5, 29056, 5,
		"retrieve", null, null, null);
	// When another thread cached the BO between the first check and the lock, that cached entry
	// is returned.
	return retVal;
} // retrieve



/** 
* buildASI
*
* Build application specific information object for a business object.
*
* This method uses a temporary BO instance, passed in as the first
* argument.
*
* Apps specific info retrieved is stored in an instance of the JDBCAppSpecInfo
* object passed in as the second argument. Child BOs are handled by
* recursively retrieving their own JDBCAppSpecInfo instances.
*
* @param tempBO The BO being parsed.
* @param asi_var The instance of JDBCAppSpecInfo that the ASI information is to be saved in.
* 
*/
private void buildASI(BusinessObjectInterface tempBO, JDBCAppSpecInfo asi_var)
				throws JDBCASIRetrieverException {

	SapConnectorUtil.traceMessage(5, 29055, 5,
		"build ASI", tempBO.getName(), null,
		null);

	// Get app spec info for the object itself.
	String boAppInfo = tempBO.getAppText();

	String optionTokenString = null;

	// The last attribute of the BO is not processed
	for (int i = 0; i< (tempBO.getAttrCount() - 1); i++){
	
		// If exists, pick up attribute row in the AppSpecInf:
		JDBCAttributeInfo temp_i;
		// Rows beyond the vector's current size are created fresh; earlier rows are reused and
		// overwritten.
		if (i < asi_var.getAttrVecSize()) {
			temp_i = asi_var.getAttributeInfo(i);
		} else {
			temp_i = new JDBCAttributeInfo();
		}

		CxObjectAttr tempObjAttr = null;

		try {
			tempObjAttr = tempBO.getAttrDesc(i);
		} catch(CxObjectNoSuchAttributeException e){
			SapConnectorUtil.logMessage(29052,
				6, Integer.toString(i),
				tempBO.getName(), null, null);
			throw new JDBCASIRetrieverException();
		}

		if (tempObjAttr != null && (tempObjAttr.getAppText() == null 
							 || tempObjAttr.getAppText().equals(""))) {
			// No attribute specific info: keep the existing entry
			asi_var.setAttributeInfo(temp_i, i);
		} else {
			// parse the tempobj Attr app specific info.
			parseASIForAttribute(tempObjAttr, temp_i, tempBO, asi_var);
			asi_var.setAttributeInfo(temp_i, i);
		}
	}

	try {
		tempBO.setVerb("Retrieve");
	} catch (BusObjInvalidVerbException e) {
		SapConnectorUtil.logMessage(
		29089,
			6, null, null, null, null);
		throw new JDBCASIRetrieverException();
	}
	
	tempBO.getVerb();
	// The entry is cached before children are parsed and before status is set, so a child that
	// refers back to this BO finds it and does not recurse forever; until status is set, other
	// callers see it as incomplete.
	if (!ASIList.containsKey(tempBO.getName())) {
		ASIList.put(tempBO.getName(), asi_var);
	}

	// Go down the tree and build the ASI of the child BOs
	doRecursiveParse(tempBO);

	SapConnectorUtil.traceMessage(5, 29056, 5,
		"buildASI", null, null, null);
	// Set last, so a failure in any earlier step leaves the entry incomplete and a later retrieve
	// rebuilds it.
	asi_var.setStatus("complete");
} // buildASI


/** 
* parseASIForAttribute
*
* Parses the Attribute string sent in as the first argument.
*
* Stores the information for this attribute in one instance of
* JDBCAttributeInfo, passed in as the second argument.
*
* @param attr The attribute description object.
* @param temp_i The JDBCAttributeInfo instance for this attribute. 
* @param topBO Dummy BO being parsed as topmost one.
* @param asi_top Instance of JDBCAppSpecInfo that the rest of the BO's
* ASI description is stored in.
* 
*/
private void parseASIForAttribute(CxObjectAttr attr, JDBCAttributeInfo temp_i, 
			BusinessObjectInterface topBO, JDBCAppSpecInfo asi_top)
		throws JDBCASIRetrieverException {

	SapConnectorUtil.traceMessage(5, 29055, 5,
		"parseASIForAttribute", attr.getName(), null, null);

	String srcStrng = attr.getAppText();

	// Attribute text is colon separated, for example "CN=MATNR:TN=MARA:OP=LIKE:NR=X"; each token
	// is trimmed and matched by prefix, and unknown prefixes are ignored.
	StringTokenizer st = new StringTokenizer(srcStrng, ":");
	String tempStr;
	int i = 0;

	// Defaults are reset on every parse so values from an earlier build of a reused row do not
	// survive.
	temp_i.setNotRequiredFlag(false);
	temp_i.setOperand("EQ"); // Assume default
	temp_i.setForeignKeyAttribute(null); // Default is explicitly null

	while (st.hasMoreTokens()) { // Keeps cycling through tokens on colon bounds:
		tempStr = st.nextToken();
		tempStr = tempStr.trim();
		
		// Determine what token we have: CN, TN, FK, NR, OP
		if (tempStr.startsWith("CN=")) {
			if (!(tempStr.substring(3).length() > 0)) {
				// "Column name not populated,
				SapConnectorUtil.logMessage(
					29045,
				6, attr.getName(), null, null, null);
	
				throw new JDBCASIRetrieverException();
			}
			temp_i.setColumnName(tempStr.substring(3));
		}
		
		if (tempStr.startsWith("TN=")) {
			if (!(tempStr.substring(3).length() > 0)) {
				// "Table name not populated",
				SapConnectorUtil.logMessage(
					29064,
					6, attr.getName(), null, null, null);
	
				throw new JDBCASIRetrieverException();
			}
			temp_i.setTableName(tempStr.substring(3));
		}

		if (tempStr.startsWith("FK=")) {
			if (!(tempStr.substring(3).length() > 0)) {
				// "Foreign key attribute not populated",
				SapConnectorUtil.logMessage(
					29065,
					6, attr.getName(), null, null, null);
	
				throw new JDBCASIRetrieverException();
			}
			temp_i.setForeignKeyAttribute(tempStr.substring(3));
		}

		// Default is required
		if (tempStr.startsWith("NR=X")) { // not required
			temp_i.setNotRequiredFlag(true);
		}

		// Default is EQ
		if (tempStr.startsWith("OP=")) {
			// Prefix matching keeps only the operator letters: "OP=GE" gives "GE", and "OP=LIKE"
			// gives substring(3, 7), which is "LIKE".
			if (tempStr.startsWith("OP=GE")
						|| tempStr.startsWith("OP=GT")
						|| tempStr.startsWith("OP=EQ")
						|| tempStr.startsWith("OP=NE")
						|| tempStr.startsWith("OP=LE") 
						|| tempStr.startsWith("OP=LT")) {
				// These are old style operator
				temp_i.setOperand(tempStr.substring(3, 5));
			} else if (tempStr.startsWith("OP=LIKE")) {
				temp_i.setOperand(tempStr.substring(3, 7));
			} else {
				// Unknown operator
				SapConnectorUtil.logMessage(
					29066,
					6, tempStr, attr.getName(), null, null);
	
				throw new JDBCASIRetrieverException();
			}
		}
	}
	SapConnectorUtil.traceMessage(5, 29056, 5,
		"parseASIForAttribute", null, null, null);
} // parseASIForAttribute


/** 
* doRecursiveParse
*
* Recursively retrieves the ASI of all
* child BOs of this BO.
*
* @param tempBO The BO being parsed.
* 
*/
private void doRecursiveParse(BusinessObjectInterface tempBO)
		throws JDBCASIRetrieverException {

	SapConnectorUtil.traceMessage(5, 29055, 5,
		"doRecursiveParse of BO", tempBO.getName(), null,
		null);

	CxObjectAttr tempObjAttr = null;
	BusinessObjectInterface newBO = null;

	// Process the children here, the last attribute is skipped:
	for (int i=0; i< (tempBO.getAttrCount() - 1); i++) {
		try {
			tempObjAttr = tempBO.getAttrDesc(i);
		} catch(CxObjectNoSuchAttributeException e){
			SapConnectorUtil.logMessage(
				29052, 
					6, Integer.toString(i),
				tempBO.getName(), null, null);

			throw new JDBCASIRetrieverException();
		}

		// Only object-typed attributes refer to child BOs; simple attributes have no ASI of their
		// own.
		if (!tempObjAttr.isObjectType()) {
			continue;
		}

		SapConnectorUtil.traceMessage(4, 29059, 5,
			tempObjAttr.getName(), tempBO.getName(), null, null);

		try {
			// Container attributes are resolved through an
			// instance of the child BO type
			if (!(JDBCBusinessObject.isContainerType(tempBO, i))) {
				retrieve(tempObjAttr.getTypeName());
			} else {
				newBO = JavaConnectorUtil.createBusinessObject(tempObjAttr.getTypeName());
				retrieve(newBO.getName());
			}
		} catch(CxObjectNoSuchAttributeException e){
			SapConnectorUtil.logMessage(
				29052, 
					6, Integer.toString(i),
				tempObjAttr.getName(), null, null);

			throw new JDBCASIRetrieverException();
		} catch (BusObjSpecNameNotFoundException e) {
			SapConnectorUtil.logMessage(
				29090,
				6, tempObjAttr.getName(), tempBO.getName(), null, null);
			throw new JDBCASIRetrieverException();
		}
	}
	
	SapConnectorUtil.traceMessage(5, 29056, 5,
		"doRecursiveParse", null, null, null);
} // doRecursiveParse

} // JDBCASIRetriever
