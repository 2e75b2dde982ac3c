/*
 * Routes each business-object verb request to a handler class chosen at run time from the verb's
 * application-specific text. doVerbFor reads that text and turns it into a fully qualified class
 * name. It adds the prefix "com.valredor.connectors." except for bapi text, and falls back to
 * sap.sapextensionmodule.VSapBOHandler for null text and several colon forms. It then loads and
 * instantiates that class through the system class loader and passes the object and status
 * descriptor to its doVerbForVision. Any load or creation failure is logged through
 * SapConnectorUtil and reported as -2; otherwise the handler's return code is passed back, with
 * trace messages around the call.
 */
package com.valredor.connectors.sap.visionframework;

import AppSide_Connector.BOHandlerBase;
import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.ReturnStatusDescriptor;

import java.util.StringTokenizer;
import java.util.Vector;

/************************************************************
 * VisionBOHandler:  this class is a routing class which passes 
 * requests of verbs to correct BOHandlers for different types 
 * of verbs
 *
 ***********************************************************/
public class VisionBOHandler extends BOHandlerBase
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright IBM Corp. 1997, 2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String mAttrForTID      = "TransactionId";
    private              String connectorName    = "";
    /**
     * Never filled in this class, so it serves as the empty parameter list passed with a count of
     * 0 for messages that take no parameters.
     */
    private        Vector  msgParams               = new Vector();

    private static VisionConnectorAgent connectorAgent;
    static 
    { 
      // Fetched once when the class is initialized and shared by every instance; an exception
      // thrown here would surface as a class initialization error on first use of this class.
      connectorAgent = VisionConnectorAgent.getCWSapConnManager();
    }

    /**
     * Package-private, so only code in this package creates these handlers; the given name is kept
     * as the connector name while the handler's own name is set to a fixed value.
     */
    VisionBOHandler(String name)
    {
          super();
          connectorName                  = name;
          setName("VisionBOHandler");
          if(JavaConnectorUtil.isTraceEnabled(2) ) 
          {
  	          JavaConnectorUtil.traceWrite( 2, 
  	                JavaConnectorUtil.generateMsg( 
  	                   2, 
                        24005,
                        5, 
                        JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 
                        0, 
                        msgParams ) );          
          }
    }

    /**
     * Returns -2 after logging for any failure to load or create the handler; otherwise returns
     * whatever the loaded handler's doVerbForVision returns. The business object is dumped at
     * trace level 4 before dispatch, and again afterwards when the result is 1.
     */
    public int doVerbFor(BusinessObjectInterface businessObject, ReturnStatusDescriptor returnStatus) {
	    SapConnectorUtil.traceMessage ( 5, 
	        29055, 
	        4, 
	        "VisionBOHandler", 
	        "doVerbFor", 
	        null, 
	        null );

    	int lReturnType = 0;

        String sClassName    = new String();       //
        String appAndVerb    = new String();  //

        /////////////////////////////////////////////
        // trace IN BO        
        if(JavaConnectorUtil.isTraceEnabled(4) ) 
        {
           JavaConnectorUtil.traceWrite(4,
               JavaConnectorUtil.generateMsg(
                  4,
                  20062,
                  5,
                  JavaConnectorUtil.CONNECTOR_MESSAGE_FILE,
                  0,
                  msgParams));

           JavaConnectorUtil.traceWrite(4,
               businessObject.dump());
        }        
        

        String pkgNamePrefix = new String();

	  // must prepends this string to class name :  "com.valredor.connectors" 
        pkgNamePrefix = "com.valredor.connectors.";
  
        // The verb's application text decides every choice of handler class below; a null value
        // selects the default handler.
        appAndVerb = businessObject.getVerbAppText(businessObject.getVerb());
        
        String verbAppText = new String(); 
        String appText     = new String(); 

        // Only the part before the first dot is compared with "bapi". For null text appText stays
        // empty, so the bapi test is false and the null branch runs.
        if (appAndVerb != null ) { 
            StringTokenizer st = new StringTokenizer(appAndVerb, ".");
            appText = st.nextToken();
        }

        if (appText.equals("bapi")) {
            // Bapi text is already a full class name and is used without the package prefix; for
            // example "bapi.a.B" loads class "bapi.a.B".
            sClassName = appAndVerb;
        }
        else if (appAndVerb == null) {

            // Verb application specific text, details from appsinfo.txt, null 
            //  when not in a cxAppInfo= line)
            if (JavaConnectorUtil.isTraceEnabled(2)) {
                JavaConnectorUtil.traceWrite(2,
                    JavaConnectorUtil.generateMsg(2, 
                       24007, 
                       5, 
                       JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 
                       0, 
                       msgParams));
            }

            sClassName = pkgNamePrefix + "sap.sapextensionmodule.VSapBOHandler";
        }
        else {
            // With no comma and no colon, the text is the suffix itself. For example, "sap.x.H"
            // gives "com.valredor.connectors.sap.x.H".
            if (appAndVerb.lastIndexOf(",") == -1 && appAndVerb.lastIndexOf(":") == -1) {
                sClassName = pkgNamePrefix + appAndVerb;
            }
            else {
                
                //
                // read the first token then assigns it to sClassName
                // 
                //              
                String classNameSuffix = new String(); 
                
                // The part after the first comma is the text checked for colons, and tokens after
                // the second are ignored. For example "sap.x.H,foo" gives suffix "sap.x.H" and
                // checked text "foo", so class "com.valredor.connectors.sap.x.H" is loaded.
                StringTokenizer st = new StringTokenizer(appAndVerb, ",");
                int iCountTokens = st.countTokens();

                if ( iCountTokens > 1 ) {
                    classNameSuffix = st.nextToken();

                    verbAppText = st.nextToken();
                }
                else {
                    // With one token, as for "sap.x:y", which has a colon but no comma, the whole
                    // text is both the suffix and the checked text.
                    classNameSuffix = st.nextToken();
                    verbAppText = classNameSuffix;
                }
                	
                // A checked text starting with a colon, as in "sap.x.H,:y", replaces the suffix
                // with the default handler.
                if (verbAppText.startsWith(":")) {
        
                    // Verb application specific text, details from appsinfo.txt, null 
                    //  when not in a cxAppInfo= line)
                    if (JavaConnectorUtil.isTraceEnabled(2)) {
                        JavaConnectorUtil.traceWrite(2,
                            JavaConnectorUtil.generateMsg(2, 
                               24007, 
                               5, 
                               JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 
                               0, 
                               msgParams));
                    }
                        
                    classNameSuffix = "sap.sapextensionmodule.VSapBOHandler";
                }
                else {
                    st = new StringTokenizer(verbAppText,":");
                    int iCount = st.countTokens();
                    // Two or more colon-separated pieces, as in "sap.x.H,a:b" or "sap.x:y", also
                    // select the default handler. A single piece such as "foo" keeps the suffix
                    // taken from before the comma.
                    if ( iCount > 1) {
                        if (JavaConnectorUtil.isTraceEnabled(2)) {
                            JavaConnectorUtil.traceWrite(2,
                                JavaConnectorUtil.generateMsg(2, 
                                   24007, 
                                   5, 
                                   JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 
                                   0, 
                                   msgParams));
                        }
                        classNameSuffix = "sap.sapextensionmodule.VSapBOHandler";
                    }
                }
                // Every non-bapi branch ends with a prefixed name, so the default handler loads as
                // "com.valredor.connectors.sap.sapextensionmodule.VSapBOHandler".
                sClassName = pkgNamePrefix + classNameSuffix;
            }
        }        

        ///////////////////////////////////////////////////////////////
        // get the connector handler class loaded and instantiated
        //        
        VisionBOHandlerInterface vit = null;
        String className = sClassName;
        
        try { 
            // The class is looked up through the system class loader, and newInstance needs an
            // accessible no-argument constructor. A class that does not implement
            // VisionBOHandlerInterface fails the cast, which the final Exception handler catches.
            vit = (VisionBOHandlerInterface) ClassLoader.getSystemClassLoader().loadClass(className).newInstance();
        }
        catch ( ClassNotFoundException cnf ) {
            // Two messages are logged for a missing class: one naming the class name, then a
            // general one carrying the exception text.
            SapConnectorUtil.logMessage ( 24006, 
                        7, 
                        className, 
                        null, 
                        null, 
                        null );
            SapConnectorUtil.logMessage ( 23041, 
                        7, 
                        "VisionBOHandler.doVerbFor", 
                        cnf.getMessage(), 
                        cnf.toString(), 
                        null );                        
            return -2;
        }
        catch ( VerifyError ve ) {
            SapConnectorUtil.logMessage ( 23041, 
                        7, 
                        "VisionBOHandler.doVerbFor", 
                        ve.getMessage(), 
                        ve.toString(), 
                        null );                        
            return -2;
        }
        catch ( InstantiationException ie ) {
            SapConnectorUtil.logMessage ( 24023, 
                        7, 
                        className, 
                        null, 
                        null, 
                        null );
            return -2;
        }
        catch ( IllegalAccessException iae ) {
            SapConnectorUtil.logMessage ( 24024, 
                        7, 
                        className, 
                        null, 
                        null, 
                        null );
            return -2;
        }
        catch ( ExceptionInInitializerError eii ) {
            // When the initializer failure has a cause whose message is "FU_NOT_FOUND", class
            // names containing "bapi" get their own message; every other case logs 24015 with the
            // error text.
            if ( eii.getException() != null
                    && "FU_NOT_FOUND".equalsIgnoreCase( eii.getException().getMessage() )) {
                if ( className.indexOf("bapi") > -1 ) {
                    SapConnectorUtil.logMessage ( 24016, 
                            7, 
                            className, 
                            null, 
                            null, 
                            null );
                }
                else {
                    SapConnectorUtil.logMessage (24015, 
                            7, 
                            className, 
                            eii.getMessage(), 
                            null, 
                            null );
                                        
                }
            }
            else {
                SapConnectorUtil.logMessage (24015, 
                            7, 
                            className, 
                            eii.getMessage(), 
                            null, 
                            null );
            }            
            return -2;
        }
        catch ( NullPointerException npe ) {
            SapConnectorUtil.logMessage (24025, 
                        7, 
                        className, 
                        null, 
                        null, 
                        null );  
            return -2;
        }
        catch ( Exception e ) {
            SapConnectorUtil.logMessage ( 23041, 
                        7, 
                        "VisionBOHandler.doVerbFor", 
                        e.getMessage(), 
                        e.toString(), 
                        null );                        
            return -2;
        }
        
        if(JavaConnectorUtil.isTraceEnabled(2) ) 
        { 
            // trace the name of the loaded handler class
            Vector loadedParams = new Vector();
            // The loaded class name is the single parameter, matching the count of 1 passed to
            // generateMsg.
            loadedParams.add( className );

            JavaConnectorUtil.traceWrite(2,  
               JavaConnectorUtil.generateMsg(2,  
               24001,  
               5,  
               JavaConnectorUtil.CONNECTOR_MESSAGE_FILE,  
               1,  
               loadedParams) );
        }

        //////////////////////////////////////////////////////////////////
        // invoke the loaded class's doVerbFor() method
        //        
        lReturnType = vit.doVerbForVision( businessObject, returnStatus );

        // The object is dumped after processing only when trace level 4 is on and the handler
        // returned 1.
        if ( JavaConnectorUtil.isTraceEnabled( 4 ) &&
             lReturnType == 1 ) {
            JavaConnectorUtil.traceWrite(4,
               JavaConnectorUtil.generateMsg(20063,
               5,
               JavaConnectorUtil.CONNECTOR_MESSAGE_FILE,
               0,
               msgParams));
            JavaConnectorUtil.traceWrite(4, businessObject.dump());
        }

        vit = null;
        
        // This exit trace pairs with the entry trace at the start; failure paths return -2 before
        // reaching it, so they write no exit trace.
        SapConnectorUtil.traceMessage ( 5, 
            29056, 
            4, 
            "VisionBOHandler", 
            "doVerbFor", 
            null, 
            null );


        return lReturnType;
    }  // end doVerbFor

}     // end VisionBOHandler
