package com.ibm.adapter.binding.registry.util;

import javax.xml.namespace.QName;

/**
 * Class <code>QNameUtil</code> provides utility methods for converting strings to 
 * QNames and working QName string representations
 */
public class QNameUtil {
    
    private static final String copyright = "Licensed Material - Property of Example Vendor "
            + " 5724-I66 "
            + "(C) Copyright Example Vendor Corporation 2006 - All Rights Reserved. "
            + "Note to U.S. Government Users Restricted Rights - Use, duplication "
            + "or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor Corp."
            .intern();
    
    // String delimiters for separating the namespace URI and local part
    // from a string representation of a QName
    private static final String NS_DELIM_1 = "{";
    private static final String NS_DELIM_2 = "}";
    
    /**
     * Returns a QName object for the passed QName string representation.
     * A QName string may have a delimited namespace in the case of the namespace 
     * URI portion the QName, such as <code>{namespace}SomeClass</code>.
     * </p>
     * Returning a QName without a namespace portion is also legal
     * (example - <code>SomeClass</code>).
     * 
     * @param qnameString A string represenation of a QName to be converted into a QName object.
     *            
     * @return A QName object representation of the passed QName string representation
     * 
     * @exception IllegalArgumentException There is a problem with the QName string representation
     *              that prevented a QName from being returned
     * 
     */
    public static QName qnameFromString(String qnameString)
            throws IllegalArgumentException {
        
        String namespaceURI = null;
        String localPart = null;
        
        // If we know its null or empty, return the empty (localPart only) QName
        // Otherwise, take the string and break out namespaceURI (if applicable) and the 
        // localPart and return a QName
        if (qnameString == null || qnameString.length() == 0) {
            // Null or empty input gives a QName from null arguments rather than an exception.
            return new QName(namespaceURI, localPart);
            
        } else {
            // If the qname string begins with the delimiter "{", then
            // we know we need to remove the namespace from it to get the
            // localPart
            if (qnameString.startsWith(QNameUtil.NS_DELIM_1)) {

                // Looks for the first "}", so "{a}b}c" gives namespace "a" and local part "b}c".
                int delim = qnameString.indexOf(QNameUtil.NS_DELIM_2);
                
                // If the delimiter "}" isnt found, when it is expected
                // then throw an IAE
                if (delim == -1) {
                    throw new IllegalArgumentException("qnameString = " 
                            + qnameString);
                }
                
                // Carve up and get the namespace URI portion of the string
                namespaceURI = qnameString.substring(1, delim);
                // Local part is what is left after the namespace
                localPart = qnameString.substring(delim + 1);
                
            } else {
                // Without a leading "{", the whole string is the local part, including any "}" it
                // holds.
                localPart = qnameString;
            }
            
            return new QName(namespaceURI, localPart);
        }
    }

    /**
     * Returns a singular string based on the QName passed in
     * in the form <code>{namespace}SomeClass</code>; an empty namespace
     * leaves only the delimiters.
     * 
     * @param qname The <code>QName</code> to be converted into a string
     * 
     * @return A string representation of the QName
     */
    public static String toString(QName qname) {
        String namespace = qname.getNamespaceURI();
        String localPart = qname.getLocalPart();

        // Empty parts are dropped by appendStrings: namespace "urn:x" and local "Foo" give
        // "{urn:x}Foo", while an empty namespace gives "{}Foo", which qnameFromString parses back
        // to the same QName.
        String fullString = QNameUtil.appendStrings(new String[] {
                QNameUtil.NS_DELIM_1, namespace, QNameUtil.NS_DELIM_2,
                localPart });

        return fullString;
    }    
    
    /**
     * Append the non-null, non-empty entries in the passed string array
     * 
     * @param strings
     *            An array of strings to append together
     * 
     * @return The appended string array
     *  
     */
    public static String appendStrings(String[] strings) {
        // Null array gives null; an array with only null or empty entries gives "".
        String returnValue = null;

        if (strings != null) {
            StringBuffer availableTokens = new StringBuffer();
            for (int iString = 0, maxSI = strings.length; iString < maxSI; iString++) {
                String currentString = strings[iString];
                if (currentString != null && currentString.length() > 0) {
                    availableTokens.append(currentString);
                }
            }

            returnValue = availableTokens.toString();
        }
        return returnValue;
    }
}
