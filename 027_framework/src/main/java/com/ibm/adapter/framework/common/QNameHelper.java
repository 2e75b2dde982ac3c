package com.ibm.adapter.framework.common;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.LogFacility;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * QName Helper class which helps with common operations around QName.
 * <p>
 * Note: The functionality within this class may be used by implementors but is not guaranteeed to 
 * remain stable.  Those who wish to use this behavior should look to locate another suitable API.
 */
public class QNameHelper {

	/**
	 * Creates a QName for the specified qname.  QName is a simple wrapper around javax.xml.namespace.QName
	 * 
	 * @param qname a QName in the form "namespace:localPart", where the namespace may be enclosed in braces
	 * @return the QName, or null if qname is not valid
	 */
	public static QName createQName( final String qname ){
		// Returns null, rather than throwing, when the string has no usable colon; a null qname
		// throws NullPointerException.
		QName qName = null;
		int indexOfColon = qname.lastIndexOf(':');

		// The colon must split the string into a non-empty namespace and a non-empty local part.
		// ":a", "a:" and "a" are all rejected.
		if( 0 < indexOfColon && indexOfColon < qname.length()-1 ){
			String strNameSpace = qname.substring( 0, indexOfColon );
			// Braces become spaces and trim() strips them, so "{urn}:Foo" gives namespace "urn". A
			// brace in the middle becomes an inner space that trim() keeps.
			strNameSpace = strNameSpace.replace( '{', ' ');
			strNameSpace = strNameSpace.replace( '}', ' ');
			strNameSpace = strNameSpace.trim();
			
			// Only the last colon splits, so "a:b:c" gives namespace "a:b" and local part "c".
			String localPart = qname.substring( indexOfColon + 1 );
			qName = createQName( strNameSpace, localPart );
		}else{
			LogFacility.Trace(new StringBuffer(qname).append( " is not a valid QName" ).toString(), (short) 30 );
		}
		
		return qName;
	}
	
	/**
	 * Creates a QName for the specified namespace and localPart.  QName is a simple wrapper around javax.xml.namespace.QName
	 * 
	 * @param namespaceURI 
	 * @param localPart
	 * @return the QName
	 */
	public static QName createQName( String namespaceURI, String localPart ){
			
		final QName qName = new QName(namespaceURI, localPart);

		return qName;
	}	
	
	/**
	 * Given a QName, constructs a valid Java class name from the localPart component.
	 * @param qName
	 * @return String Proper Java class name if successful.
	 * @throws BaseException
	 */
	public static String getClassName(QName qName) throws BaseException{
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		// Only the local part is checked and it is returned unchanged. A name that fails
		// validation is rejected, not rewritten.
		String strName = qName.getLocalPart();
		final IStatus javaConventionsStatus = JavaConventions.validateJavaTypeName( strName );
		// Warnings are accepted; only ERROR severity is treated as failure.
		if (javaConventionsStatus.getSeverity() != IStatus.ERROR) {
			if (LogFacility.trace)
				LogFacility.TrcExit();
			return strName;
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
		throw BaseException.createException( javaConventionsStatus.getMessage(), javaConventionsStatus.getException() );		
	}

	/**
	 * Given a QName, constructs a valid Java package name from the namespaceURI component.
	 * @param qName
	 * @return String Proper Java package name if successful.
	 * @throws BaseException
	 */
	public static String getPackageName(QName qName) throws BaseException{
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		final String packageName = qName.getNamespaceURI().replaceAll("/", ".");
		final IStatus javaConventionsStatus = JavaConventions.validatePackageName( packageName );
		if (javaConventionsStatus.getSeverity() != IStatus.ERROR) {
			if (LogFacility.trace)
				LogFacility.TrcExit();
			return packageName;
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
		throw BaseException.createException( javaConventionsStatus.getMessage(), javaConventionsStatus.getException() );
	}
	
	
	/**
	 * Given a QName, constructs a valid Java qualified class name ("package.name.classname") from the namespaceURI and local parts.
	 * @param qName
	 * @return String Proper Java qualified (package.name.classname) java class name if successful.
	 * @throws BaseException
	 */
	public static String getQualifiedClassName(QName qName)throws BaseException{
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		// Package first, then class. Either step may throw, and no partial name is returned.
		final StringBuffer sb = new StringBuffer();
		// An empty namespace gives an empty package name here, and the result then begins with a
		// dot.
		sb.append(getPackageName(qName));
		sb.append('.');
		sb.append(getClassName(qName));
		
		if (LogFacility.trace)
			LogFacility.TrcExit();
		return sb.toString();
	}
}
