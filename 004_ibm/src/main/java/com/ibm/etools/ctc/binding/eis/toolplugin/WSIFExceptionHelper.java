package com.ibm.etools.ctc.binding.eis.toolplugin;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.security.PrivilegedActionException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJBException;
import javax.resource.ResourceException;

import org.apache.wsif.WSIFException;

public class WSIFExceptionHelper {
  private static final String copyright = 
    ("Licensed Material - Property of Northwind Tooling " 
  + "<<PART NUMBER - 5724-D15>> " 
  + "(C) Copyright Northwind Tooling Ltd 2002, 2003 - All Rights Reserved. " 
  + "US Government Users Restricted Rights - Use, duplication or disclosure " 
	+ "restricted by GSA ADP Schedule Contract with Northwind Tooling Ltd")
  .intern();  
      
  /**
   * This method is used to unwrap Exceptions to obtain the nested
   * ResourceException thrown by the IMS connector
   * <p>
   *
   * @param anEx The Exception to be unravelled
   * @return the list of exceptions encountered while unwrapping
   */
  public static List getNestedIMSException(Exception anEx) {
  	// Returns the chain from anEx inward up to and including the first ResourceException, or the
  	// whole chain when none is found; it is empty only when anEx is null.
  	Exception nestEx;
  	/** 
	 * Construct the stack for exceptions
	 */  	
	ArrayList exceptionStack = new  ArrayList();
  	
	if (anEx == null)
	  return exceptionStack;
  	
	// When anEx itself is a ResourceException the loop body never runs, and the add after the loop
	// adds it a second time, so the list holds it twice.
	if (anEx instanceof ResourceException)
	  exceptionStack.add(anEx);

	// Each step unwraps one wrapper type; an unknown type or a missing cause gives null and ends
	// the walk. A cyclic cause chain made of these wrapper types would not end.
	for (nestEx = anEx;
	    nestEx != null && !(nestEx instanceof ResourceException);
	    nestEx = getNestedException(nestEx, exceptionStack))
      exceptionStack.add(nestEx);

	// add the ResourceException that ended the search, if any
	if (nestEx != null) 
	  exceptionStack.add(nestEx);
	  
	return(exceptionStack);
  } //getNestedIMSException
  	
  /** 
  * @param anEx Exception from which to retrieve the nested exception
  * @return Exception the exception nested in the exception 
  */
  private static Exception getNestedException(Exception anEx, List exceptionStack) {
    Exception nestedEx;
  	//Process throwables that add no information other than the fact that an
  	//exception has occurred.
  	if (anEx instanceof WSIFException) {
  	  // When there is no target exception, the detail field that the cast takes WSIFException to
  	  // inherit from RemoteException is used as the fallback.
  	  nestedEx = (Exception) ((WSIFException) anEx).getTargetException();
  	  if (nestedEx == null)
  		nestedEx = (Exception) ((RemoteException) anEx).detail;
  	  return nestedEx;
  	} else if (anEx instanceof ServerException) {
  	  // Casting detail to Exception throws ClassCastException when the detail is an Error.
  	  return (Exception) ((RemoteException) anEx).detail;
  	} else if (anEx instanceof  EJBException) {
  	return ((EJBException) anEx).getCausedByException();
  	} else if (anEx instanceof InvocationTargetException) {
  	return (Exception) (((InvocationTargetException) anEx).getTargetException());
  	} else if (anEx instanceof PrivilegedActionException) {
  	return ((PrivilegedActionException) anEx).getException();
  	}
  	return null;
  }
  
}
