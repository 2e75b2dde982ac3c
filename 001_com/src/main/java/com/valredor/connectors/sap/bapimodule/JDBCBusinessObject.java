package com.valredor.connectors.sap.bapimodule;

import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.CxObjectAttr;
import CxCommon.CxObjectContainerInterface;
import CxCommon.Exceptions.BusObjInvalidVerbException;
import CxCommon.Exceptions.BusObjSpecNameNotFoundException;
import CxCommon.Exceptions.CxObjectInvalidAttrException;
import CxCommon.Exceptions.CxObjectNoSuchAttributeException;

import com.valredor.connectors.sap.bapimodule.exceptions.JDBCASIRetrieverException;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;

import java.util.Vector;

public class JDBCBusinessObject
{

    public static final String copyrights = "Licensed Material - Property of Example Vendor. Example Integration Adapters. (C) Copyright Example Vendor 1997, 2002 - All Rights Reserved.";

    // prune a BOI, setting any child objects (BOs or BOGs) to null
    public static void prune(BusinessObjectInterface boi)
		    throws
		    CxObjectNoSuchAttributeException,
		    CxObjectInvalidAttrException,
		    BusObjSpecNameNotFoundException {
	// The bound stops at getAttrCount() - 1, so the last attribute is never visited; the same
	// bound recurs in most loops below. Only attributes whose descriptor is an object type (single
	// child or container) are cleared, and scalar values are left as they were.
	for (int i = 0; i < boi.getAttrCount() -1; i++) {
	    if (JDBCBusinessObject.isObjectType(boi, i)) {
		boi.setAttrValue(i, null);
	    }
	}
    }

    /**
     * True when the attribute at index i holds a business object or a container rather than a
     * scalar value.
     */
    public static boolean isObjectType(BusinessObjectInterface boi, int i) throws CxObjectNoSuchAttributeException {
	if (boi.getAttrDesc(i).isObjectType()) {
	    return true;
	} else {
	    return false;
	}
    }

    public static boolean isObjectType(BusinessObjectInterface boi, String attrname) throws CxObjectNoSuchAttributeException {
	if (boi.getAttrDesc(attrname).isObjectType()) {
	    return true;
	} else {
	    return false;
	}
    }
    
    	/**
    	 * True for multiple-cardinality attributes, whose value is a CxObjectContainerInterface
    	 * rather than a single business object.
    	 */
    	public static boolean isContainerType(BusinessObjectInterface boi, int i) throws CxObjectNoSuchAttributeException {
	if (boi.getAttrDesc(i).isMultipleCard()) {
	    return true;
	} else {
	    return false;
	}
    }

    // for each non-boi attribute in BOI, set the value to the default
    public static void setToDefaults(BusinessObjectInterface boi)
		    throws
		    CxObjectNoSuchAttributeException,
		    CxObjectInvalidAttrException {
	// Object attributes are skipped, so child objects and containers keep their current values
	// while every scalar (except the last attribute) gets its default.
	for (int i = 0;i < boi.getAttrCount() -1; i++) {
	    if (!isObjectType(boi, i)) {
		boi.setAttrValue(i, boi.getDefaultAttrValue(i));
	    }
	}
    }

    // get a new boi with the same name of the given BOI, and common keys,
    // with the given verb; the remaining attributes get set to the default
    // values
    public static BusinessObjectInterface shallowClone(
		    BusinessObjectInterface boi,
		    String verb)
		    throws
		    CxObjectNoSuchAttributeException,
		    CxObjectInvalidAttrException,
		    BusObjSpecNameNotFoundException,
		    BusObjInvalidVerbException {

	// The copy is created by name, so it shares the attribute layout of the source and index i
	// refers to the same attribute in both objects.
	BusinessObjectInterface newBoi = JavaConnectorUtil.createBusinessObject(boi.getName());
	if (newBoi == null) {
	    SapConnectorUtil.logMessage(29042, 6, null, null, null, null);
	    return null;
	}
	// Defaults are applied before the keys are copied, so the copied key values are the ones that
	// remain.
	setToDefaults(newBoi);
	newBoi.setVerb(verb);

	// for each non-ignored key attribute, copy the value from the old BOI
	// into the new BOI; object attributes are skipped
	for (int i = 0; i < boi.getAttrCount() -1; i++) {
	    // Ignored keys keep their default value in the copy. Child objects are never carried over,
	    // so the result is shallow.
	    if (isKey(boi, i) && !isIgnore(boi, i) && ! isObjectType(boi, i)) {
		newBoi.setAttrValue(i, boi.getAttrValue(i));
	    }
	}
	return newBoi;
    }
    
    /**
     * Returns null, after logging the attribute's type name and the index, when the container has
     * no object at position i.
     */
    public static BusinessObjectInterface getObject(BusinessObjectInterface boi, CxObjectContainerInterface coci, int i) throws CxObjectNoSuchAttributeException {
	BusinessObjectInterface newBoi = null;

	newBoi = coci.getBusinessObject(i);
	if (newBoi == null) {
	    SapConnectorUtil.logMessage(29039, 6, getName(boi, i), Integer.toString(i), null, null);
    	    return null;
	}
    return newBoi;
    }

 public static BusinessObjectInterface getObject( CxObjectContainerInterface coci, int i) throws CxObjectNoSuchAttributeException {
    	BusinessObjectInterface newBoi = null;

	newBoi = coci.getBusinessObject(i);
	if (newBoi == null) {
	    // no object to take a name from
	    SapConnectorUtil.logMessage(29039, 6, null, Integer.toString(i), null, null);
    	    return null;
	}
    return newBoi;
    }

    public static String getName(BusinessObjectInterface boi, int i) throws CxObjectNoSuchAttributeException {
	return boi.getAttrDesc(i).getTypeName();
    }

    public static CxObjectAttr getAttribute(BusinessObjectInterface boi, int i) throws CxObjectNoSuchAttributeException {
	return boi.getAttrDesc(i);
    }


    public static boolean isRequiredAttr(BusinessObjectInterface boi, int i) throws CxObjectNoSuchAttributeException {
	return boi.getAttrDesc(i).isRequiredAttr();
    }

    public static int isOwnership(BusinessObjectInterface boi, int i)
		    throws
		    CxObjectNoSuchAttributeException,
		    StringIndexOutOfBoundsException {
	String appText = getAppText(boi, i);
	// A match at any position counts, including text that begins with the word.
	// "NO_OWNERSHIP" is tested first because it also contains "OWNERSHIP". The result is
	// -1 for no ownership, 0 for ownership, and 1 when neither word appears.
	if (appText.indexOf("NO_OWNERSHIP") >= 0) {
	    return -1;
	} else if (appText.indexOf("OWNERSHIP") >= 0) {
	    return 0;
	} else {
	    return 1;
	}
    }

    public static boolean isKeepRelation(BusinessObjectInterface boi, int i)
		    throws
		    CxObjectNoSuchAttributeException {
	// Upper-casing makes the match case-insensitive, so "keep_relationship=true" also counts.
	if (getAppText(boi, i).toUpperCase().indexOf("KEEP_RELATIONSHIP=TRUE") != -1) {
	    return true;
	} else {
	    return false;
	}
    }

    public static boolean isKey(BusinessObjectInterface boi, int i) throws CxObjectNoSuchAttributeException {
	return boi.getAttrDesc(i).isKeyAttr();
    }

    public static boolean isForeignKey(BusinessObjectInterface boi, int i) throws CxObjectNoSuchAttributeException {
	return boi.getAttrDesc(i).isForeignKeyAttr();
    }

    // find the position (0 based) of the input boi within the input coci
    // if not found, return negative return code
    public static int isContainedIn(CxObjectContainerInterface coci, BusinessObjectInterface boi)
		    throws
		    CxObjectNoSuchAttributeException,
		    CxObjectInvalidAttrException {

	BusinessObjectInterface tBoi = null;

	for (int i = 0; i < coci.getObjectCount(); i++) {
	    // get each object from the coci
	    tBoi = getObject(coci, i);
	    // A null entry ends the search with -1, which is distinct from the -7 returned when
	    // nothing matches.
	    if (tBoi == null) {
		return -1;
	    }
	    if (isSameObject(boi, tBoi) == 0)
		return i;
	}
	return -7;  // no match found
    }

    /**
     * Returns 0 when both objects have the same name and every key (except the last attribute) is
     * ignored on both sides or holds equal non-null values. Otherwise it returns -1. Key values
     * are cast to String, so a non-String key throws ClassCastException.
     */
    public static int isSameObject(BusinessObjectInterface left, BusinessObjectInterface right) throws CxObjectNoSuchAttributeException {

	// get the obj name
	if (!left.getName().equals(right.getName()))
	    return -1;
	for (int i = 0; i < left.getAttrCount() -1; i++) {

	    // only key attributes are compared
	    if (!isKey(left, i))
		continue;

	    // if the left key is ignored
	    if (isIgnore(left, i)) {
		// we need to return a failure if the one side is a non ignore
		if (!isIgnore(right, i))
		    return -1;
		else
		    continue;
	    }
	    // return failure if right side is ignore
	    if (isIgnore(right, i))
		return -1;

	    // retrieve the key value
	    String leftValue = (String) left.getAttrValue(i);
	    // A null left key never counts as a match, even when the right key is also null.
	    if (leftValue == null)
		return -1;

	    // then compare them
	    if (!left.getAttrValue(i).equals(right.getAttrValue(i)))
		return -1;
	}

	// they are the same object
	return 0;
    }

    // make a new BO with the same name as the given BOI
    /**
     *
     * @param boi
     * @param i
     * @return the new boi
     * @throws CxObjectNoSuchAttributeException
     * @throws BusObjSpecNameNotFoundException
     */
    public static BusinessObjectInterface makeNewBusinessObject(BusinessObjectInterface boi, int i) throws BusObjSpecNameNotFoundException, CxObjectNoSuchAttributeException{
	return JavaConnectorUtil.createBusinessObject(boi.getName());
    }

    // set foreign keys for the main Business Object
    public static int setForeignKeys(BusinessObjectInterface boi)
		    throws
		    CxObjectNoSuchAttributeException,
		    CxObjectInvalidAttrException {
	SapConnectorUtil.traceMessage(4,
		29030, 5, null, null, null, null);
	JDBCASIRetriever retriever = new JDBCASIRetriever();
	JDBCAppSpecInfo appSpecInfo = null;
	JDBCAttributeInfo attrInfo = null;

	try {
	    // The app spec info is looked up by business object name, and its attribute indexes are
	    // assumed to line up with the indexes of boi.
	    appSpecInfo = retriever.retrieve(boi.getName());
	} catch (JDBCASIRetrieverException e) {
	    SapConnectorUtil.logMessage(29018, 6, null, null, null, null);
	    SapConnectorUtil.logMessage(29017, 6, null, null, null, null);
	    return -1;
	}

	String childKeyValue = null;
	BusinessObjectInterface tempBoi = null;

	// we make one pass of the app spec info attributes
	for (int i = 0; i < boi.getAttrCount() -1; i++) {
	    // the cw attr is a Boi so don't bother with it
	    if (isObjectType(boi, i)) {
		continue;
	    }

	    if (isIgnore(boi, i)) {
		continue;
	    }

	    // get the PICKCHILDKEY for this attr, if true:
	    // 1 Get the Child object name from the APPINFO
	    // 2 Get the Child attribute name from the APP Info
	    // 3 Search the CONTAINED OBJECTS and find the object of the same name
	    // 4 Get the VALUE from the OBJECT
	    // 5 Set the current ATTRIBUTE to the VALUE
	    attrInfo = appSpecInfo.getAttributeInfo(i);
	    // When several single child objects have the requested name, the last one in attribute
	    // order supplies the value.
	    if (attrInfo.getPickChildKey()) {
		String childObjectName = attrInfo.getChildObjectName();
		String childAttributeName = attrInfo.getChildAttributeName();

		for (int j = 0; j < boi.getAttrCount() -1; j++) {
		    if (isObjectType(boi, j) && (!isContainerType(boi, j))) {
			tempBoi = (BusinessObjectInterface) boi.getAttrValue(j);
			if ((tempBoi != null) && (tempBoi.getName().equals(childObjectName))) {
			    childKeyValue = (String) tempBoi.getAttrValue(childAttributeName);
			}
		    }
		}
	    }
	    // The value is reset after each use so one attribute's child key cannot carry over to a
	    // later attribute that does not pick a child key.
	    if (childKeyValue != null) {
		boi.setAttrValue(i, childKeyValue);
		childKeyValue = null;
	    }
	}
	SapConnectorUtil.traceMessage(4,
		29031, 5, null, null, null, null);
	return 0;
    }

    // set foreign keys for the child objects of the given Business Object
    public static int setChildForeignKeys(BusinessObjectInterface boi) {
	SapConnectorUtil.traceMessage(4,
		29032, 5, null, null, null, null);

	for (int i = 0; i < boi.getAttrCount() -1; i++) {
	try {
	    // if attr is other boi objects
	    if (isObjectType(boi, i) && (!isContainerType(boi, i))) {
	        // if boi is not empty
    	        BusinessObjectInterface tempBoi = (BusinessObjectInterface) boi.getAttrValue(i);
    	        if (tempBoi != null) {
    	    	    // retrieve the object appinfo
                    JDBCASIRetriever retriever = new JDBCASIRetriever();
	    	    JDBCAppSpecInfo appSpecInfo;
	    	    JDBCAttributeInfo attrInfo;
	    	    try {
	    		// Each child is looked up by its own name, so the retrieved attribute info indexes
	    		// match that child's attributes.
	    		appSpecInfo = retriever.retrieve(tempBoi.getName());
		    } catch (JDBCASIRetrieverException e) {
	    		SapConnectorUtil.logMessage(29018, 6, null, null, null, null);
		    	SapConnectorUtil.logMessage(29017, 6, null, null, null, null);
	    		return -1;
		    }
		    // for each attr in the object appinfo
		    for (int j = 0; j < tempBoi.getAttrCount() -1; j++) {
		        attrInfo = appSpecInfo.getAttributeInfo(j);
		    	// if the pickParentKey for the attr is TRUE
                if (attrInfo.getPickParentKey()) {
                    // retrieve the parent attr value and set it to the given 
                    //  attr of the object
                    String parentAttribute = attrInfo.getParentAttributeName();
                    Object value = null;
                    try {
		    	        value = boi.getAttrValue(parentAttribute);
                    } catch (CxObjectNoSuchAttributeException e) {
			    	SapConnectorUtil.logMessage(29001, 5, Integer.toString(i), tempBoi.getName(),  null, null);
			    	SapConnectorUtil.logMessage(29017, 6, null, null, null, null);
			    	return -1;
                    }
                    try {
		    	        tempBoi.setAttrValue(j, value);
                    } catch (CxObjectInvalidAttrException e) {
			    	SapConnectorUtil.logMessage(29001, 6, Integer.toString(j), tempBoi.getName(),  null, null);
		    		SapConnectorUtil.logMessage(29017, 6, null, null, null, null);
			    	return -1;
		        } catch (CxObjectNoSuchAttributeException e) {
			    	SapConnectorUtil.logMessage(29001, 6, Integer.toString(j), tempBoi.getName(),  null, null);
			    	SapConnectorUtil.logMessage(29017, 6, null, null, null, null);
			    	return -1;
		    	} 
		    }
    	        }
    	    }
	    } else if (isObjectType(boi, i) && isContainerType(boi, i)) {
	    
	        CxObjectContainerInterface coci = null;
	        try {
	            coci = (CxObjectContainerInterface) boi.getAttrValue(i);
	            // An empty container attribute is skipped rather than treated as an error.
	            if (coci == null) {
	            	continue;
	            }
	        } catch (CxObjectNoSuchAttributeException e) {
	            SapConnectorUtil.logMessage(29001, 6, Integer.toString(i), boi.getName(), null, null);
	            SapConnectorUtil.logMessage(29017, 6, null, null, null, null);
	    	    return -1;
	    	}
	    	BusinessObjectInterface tempBoi = null;
	    	// for each of the objects in the container
	    	for (int j = 0; j < coci.getObjectCount(); j++) {
	    	    tempBoi = coci.getBusinessObject(j);
	    	    // if the boi is not empty
	    	    if (tempBoi != null) {
	    		// retrieve the object appinfo
	    		JDBCASIRetriever retriever = new JDBCASIRetriever();
	    		JDBCAppSpecInfo appSpecInfo;
	    		JDBCAttributeInfo attrInfo;
	    		try {
	    		    appSpecInfo = retriever.retrieve(tempBoi.getName());
	    		} catch (JDBCASIRetrieverException e) {
	    		    SapConnectorUtil.logMessage(29018, 6, null, null, null, null);
	    		    SapConnectorUtil.logMessage(29017, 6, null, null, null, null);
		    	    return -1;
		    	}
	    		// for each attr in the object appinfo
	    		for (int k = 0; k < tempBoi.getAttrCount() -1; k++) {
		    	    attrInfo = appSpecInfo.getAttributeInfo(k);
		    	    // if the pickParentKey for the attr is TRUE
                    if (attrInfo.getPickParentKey()) {
                        // retrieve the parent attr value and set it to the given 
                        //  attr of the object
                        String parentAttribute = attrInfo.getParentAttributeName();
                        Object value = null;
                        try {
		    	            value = boi.getAttrValue(parentAttribute);
                        } catch (CxObjectNoSuchAttributeException e) {
			    		    SapConnectorUtil.logMessage(29001, 5, Integer.toString(i), tempBoi.getName(),  null, null);
			    		    SapConnectorUtil.logMessage(29017, 6, null, null, null, null);
			    	        return -1;
                        }
                        try {
		    	            tempBoi.setAttrValue(k, value);
                        } catch (CxObjectInvalidAttrException e) {
			    		    SapConnectorUtil.logMessage(29001, 6, Integer.toString(k), tempBoi.getName(),  null, null);
		    	    		SapConnectorUtil.logMessage(29017, 6, null, null, null, null);
			    	        return -1;
		                } catch (CxObjectNoSuchAttributeException e) {
			    		    SapConnectorUtil.logMessage(29001, 6, Integer.toString(k), tempBoi.getName(),  null, null);
			    		    SapConnectorUtil.logMessage(29017, 6, null, null, null, null);
			    	        return -1;
		    	         } 
		    	    }
	    	        }
	    	    }
	        }
	    }
	} catch (CxObjectNoSuchAttributeException e) {
	    SapConnectorUtil.logMessage(29001, 6, Integer.toString(i), boi.getName(), null, null);
	    return -1;
        }
       }
	SapConnectorUtil.traceMessage(4,
		29033, 5, null, null, null, null);
	return 0;
    }

    // Set the copy attributes; currently only traces entry and exit
    /**
     * 
     * @param top
     * @return 0
     * @throws CxObjectNoSuchAttributeException
     * @throws CxObjectInvalidAttrException 
     */
    public static int setCopyAttributes(BusinessObjectInterface top)
		    throws
		    CxObjectNoSuchAttributeException,
		    CxObjectInvalidAttrException {
	// The retriever is constructed but not used.
	new JDBCASIRetriever();
	SapConnectorUtil.traceMessage(4, 29036, 5, null, null, null, null);
	SapConnectorUtil.traceMessage(4, 29037, 5, null, null, null, null);
	return 0;

    }
    
    /**
     * get the Application text of the given BOI; always empty
     * @param boi
     * @return the App Text
     */
    public static String getAppText(BusinessObjectInterface boi) {
	String retString = "";
	return retString;
    }
    
	public static String getAppText(BusinessObjectInterface boi, int i) throws CxObjectNoSuchAttributeException {
	    return boi.getAttrDesc(i).getAppText();
     	}
     	
    /**
     * cycles through the key attributes of the boi looking for a null value
     * @param boi
     * @return 0 when every key has a value, 1 when one is null, -1 if an attribute could not be read
     */
    public static int hasAllPrimaryKeys(BusinessObjectInterface boi) {
	boolean returnValue = true;
	int i = 0;

	for (i = 0; i < boi.getAttrCount() -1; i++) {
	    try {
		if (isKey(boi, i)) {
		    // The first null key (last attribute excluded) stops the loop and the result is 1.
		    if (((String)boi.getAttrValue(i)) == null) {
			returnValue = false;
			break;
		    }
		}
	    } catch(CxObjectNoSuchAttributeException e1) {
		try {
		    SapConnectorUtil.logMessage(29001, 6, getName(boi, i), null, null, null);
		} catch (CxObjectNoSuchAttributeException e) {
		    SapConnectorUtil.logMessage(29029, 6, null, null, null, null);
		}
		return -1;
	    }
	}
	if (!returnValue) {
	    return 1;
	}
	return 0;
    }

    /**
     * cycles through the attributes of the boi looking for a non-ignored
     * primary or foreign key with a non-empty value
     * @param boi
     * @return 0 when one is found, 1 when none is, -1 if an attribute could not be read
     */
    public static int hasActivePrimaryOrForeignKeys(BusinessObjectInterface boi) {
	boolean returnValue = false;
	int i = 0;

	for (i = 0; i < boi.getAttrCount() -1; i++) {
	    try {
		if (isKey(boi, i) || isForeignKey(boi, i)) {
		    if (!isIgnore(boi, i) && !isObjectType(boi, i)) {
			String val = ((String)boi.getAttrValue(i));
			if (val != null && val.length() > 0) {
			    returnValue = true;
			    break;
			}
		    }
		}
	    } catch(CxObjectNoSuchAttributeException e1) {
		try {
		    SapConnectorUtil.logMessage(29001, 6, getName(boi, i), null, null, null);
		} catch (CxObjectNoSuchAttributeException e) {
		    SapConnectorUtil.logMessage(29029, 6, null, null, null, null);
		}
		return -1;
	    }
	}
	if (!returnValue) {
	    return 1;
	}
	return 0;
    }

    public static boolean isIgnore(BusinessObjectInterface boi, int i) throws CxObjectNoSuchAttributeException {
	return boi.isIgnore(i);
    }

    public static boolean isIgnore(BusinessObjectInterface boi, String attrname) throws CxObjectNoSuchAttributeException {
	return boi.isIgnore(attrname);
    }

    /**
     * Sets successive key attributes of the BOI to the values of successive items in the collection.
     * Will not set the non key attributes.
     * @param boi
     * @param keyValues
     * @return false if the number of key attributes does not match the number of values
     * @throws CxObjectNoSuchAttributeException
     * @throws CxObjectInvalidAttrException
     */
    public static boolean setKeyAttribs(BusinessObjectInterface boi, Vector keyValues) throws CxObjectNoSuchAttributeException, CxObjectInvalidAttrException {
	int i, j;
	int keyCount = 0;
	String tempStr;

	j = keyValues.size();

	// Unlike most loops here, this one covers every attribute, including the last. Example: 3 keys
	// with 2 values counts keyCount to 3 and returns false after setting the first two. 2 keys
	// with 3 values leaves keyCount at 2, also false. In both cases the keys already set stay set.
	for (i=0;i<boi.getAttrCount(); i++) {
	    if (isKey(boi, i)) {
		// more keys than values: count it so the check below fails
		if ((j-1) < keyCount) {
		    keyCount++;
		    break;
		}
		tempStr = (String) keyValues.get(keyCount++);
		boi.setAttrValue(i, tempStr);
	    }
	}

	if (j != keyCount) {
	    SapConnectorUtil.logMessage(29041, 6, Integer.toString(j), Integer.toString(keyCount), null, null);
	    return false;
	}
	return true;
    }

    /**
     * Used to set all the non-key, non-object attributes to CxIgnore
     */
    public static void setDeleteObjAttrs(BusinessObjectInterface boi) throws CxObjectNoSuchAttributeException, CxObjectInvalidAttrException {
	for (int i = 0; i < boi.getAttrCount() -1; i++) {
	    if (!isObjectType(boi, i) && !isKey(boi, i)) {
		// The literal "CxIgnore" marks the attribute as ignored. Keys keep their values so the
		// object can still be identified.
		boi.setAttrValue(i, "CxIgnore");
	    }
	}
    }


    // returns true if there is any non-key, non-ignored, non-object attribute
    // that has application text
     public static boolean hasAnyQueryAttribs(BusinessObjectInterface boi) throws CxObjectNoSuchAttributeException {
    	for (int i = 0; i < boi.getAttrCount() -1; i++) {
	    if (!isKey(boi, i) && !isIgnore(boi, i) && !isObjectType(boi, i) && getAppText(boi, i) != null
	            && !getAppText(boi, i).equals("")) {
		return true;
	    }
    	}
    	return false;
    }
    
    public static boolean isSPAttribute(BusinessObjectInterface boi, int attr) throws CxObjectNoSuchAttributeException {
    	if (getAppText(boi, attr) == null)
    		return false;

    	// Attributes whose application text begins with "SPN" are treated as SP attributes; the
    	// prefix match is case-sensitive.
    	if(getAppText(boi, attr).startsWith("SPN"))
    		return true;
    	else
    		return false;
    }
    
}
