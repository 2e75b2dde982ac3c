/*
 * Stand-in for the connector framework's CxCommon.BusinessObjectInterface: a business object as the
 * connector sees it. A null value is "ignore" (CxIgnore), an empty string is blank (CxBlank).
 */
package CxCommon;

import CxCommon.Exceptions.BusObjInvalidVerbException;
import CxCommon.Exceptions.CxObjectInvalidAttrException;
import CxCommon.Exceptions.CxObjectNoSuchAttributeException;

public interface BusinessObjectInterface {

    String getName();

    String getAppText();

    String getVerb();

    void setVerb(String verb) throws BusObjInvalidVerbException;

    /** The verb's app text, null when the verb has none. */
    String getVerbAppText(String verb);

    int getAttrCount();

    CxObjectAttr getAttrDesc(int index) throws CxObjectNoSuchAttributeException;

    CxObjectAttr getAttrDesc(String name) throws CxObjectNoSuchAttributeException;

    String getAttrName(int index) throws CxObjectNoSuchAttributeException;

    Object getAttrValue(int index) throws CxObjectNoSuchAttributeException;

    Object getAttrValue(String name) throws CxObjectNoSuchAttributeException;

    /** The attribute's default value, "" when it has none. */
    String getDefaultAttrValue(int index);

    void setAttrValue(int index, Object value) throws CxObjectInvalidAttrException, CxObjectNoSuchAttributeException;

    void setAttrValue(String name, Object value) throws CxObjectInvalidAttrException, CxObjectNoSuchAttributeException;

    boolean isBlank(int index);

    boolean isIgnore(int index);

    boolean isIgnore(String name);

    String dump();

    /** Hands the object to the connector's handler for its verb: 1 success, 0, -1 or -2 failure. */
    int doVerbFor(ReturnStatusDescriptor status);
}
