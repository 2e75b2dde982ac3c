package com.valredor.connectors.sap.visionframework;

import AppSide_Connector.JavaConnectorUtil;

import java.util.Vector;

/*************************************************
 * Helper methods for connector trace and log messages.
 *
 *************************************************/

public final class SapConnectorUtil {
   /**
    * When tracing at lLevel is off, this empty string is returned and nothing is written, so
    * callers cannot tell "tracing off" from an empty message.
    */
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright IBM Corp. 1997, 2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   
    /** Returns a connector trace message. See generateMsg() in
     * JavaConnectorUtil
     * @param lLevel                Trace level (indicates severity)
     * @param lCommonID             ID of internal connector message 
     * @param iMessageType          Message type passed to generateMsg()
     * @param pConnectorName        Connector name which generated call
     * @param pMethodName           Method name where trace call is made
     * @param pMessageText1         First parameter of internal message
     * @param pMessageText2         Second parameter of internal message

     * @return                      Message as text string
     */     
    public static String traceMessage(
            int             lLevel,
            int             lCommonID,
            int             iMessageType,
            String          pConnectorName, 
            String          pMethodName, 
            String          pMessageText1, 
            String          pMessageText2 ) {
        String      message     = new String();                 // return string           
        Vector      parameters; 

        // All message building is skipped unless tracing at lLevel is on, so when it is off a call
        // costs only this level check.
        if (( JavaConnectorUtil.isTraceEnabled( lLevel ) )){      
            
            parameters     = new Vector();                     
            // Clear result buffer
            parameters.clear();

            //add the parameters to the message in the order they occur
            //if parameters are null, replace with a space
            pConnectorName = pConnectorName==null ? " ":pConnectorName;
            // A null argument becomes a single space, so generateMsg always gets four non-null
            // entries in fixed positions. For example, (name, null, "x", null) gives [name, " ",
            // "x", " "].
            pMethodName    = pMethodName==null ? " ":pMethodName;
            pMessageText1  = pMessageText1==null ? " ":pMessageText1;
            pMessageText2  = pMessageText2==null ? " ":pMessageText2;

            // The position in the vector is the placeholder position in the message text, so the
            // connector name must go first and the order must not change.
            parameters.add( pConnectorName );
            parameters.add( pMethodName );
            parameters.add( pMessageText1 );
            parameters.add( pMessageText2 );

            // Four entries were added just above, so the count passed to generateMsg here is 4.
            if ( parameters.size() <= 0 ) {
                //MessageString is used for setting up the message text
                //numberofParam is the number of parameters sent 
                //Message file is the name of the file containing error message ids sent
                message = JavaConnectorUtil.generateMsg(lCommonID, 
                                            iMessageType, 
                                            JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 
                                            0, 
                                            parameters );
            }
            else {            
                //MessageString is used for setting up the message text
                //numberofParam is the number of parameters sent 
                //Message file is the name of the file containing error message ids sent
                message = JavaConnectorUtil.generateMsg(lCommonID, 
                                            iMessageType, 
                                            JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 
                                            parameters.size(), 
                                            parameters );
            }
            // The message is written at the same level that was checked above, so the check and
            // the write agree.
            JavaConnectorUtil.traceWrite( lLevel, message );
            // clear parameters not to be used
            parameters =  null;
        }
        return message;
    }

    
    /** Returns a connector message (logged in the log). 
     * See generateMsg() and logMsg() in JavaConnectorUtil
     * @param lCommonID             ID of internal connector message 
     * @param pConnectorName        Connector name which generated call
     * @param pMethodName           Method name where trace call is made
     * @param pMessageText1         First parameter of internal message
     * @param pMessageText2         Second parameter of internal message
     *
     * @return                      Message as text string
     *
     */     
    public static String logMessage(
            int             iMessageSet,
            int             lCommonID, 
            String          pConnectorName,
            String          pMethodName,
            String          pMessageText1, 
            String          pMessageText2 ) { 
        // Unlike traceMessage, this method always builds and logs its message, whatever the trace
        // level. Note that the message set comes first here and the message id second.
        String      message  = new String();    // return string      

        Vector      parameters = new Vector();                     
        
        // Clear result buffer
        parameters.clear();
        
        //add the parameters to the message in the order they occur
        //if parameters are null, replace with a space
        pConnectorName = pConnectorName==null ? " ":pConnectorName;
        pMethodName    = pMethodName==null ? " ":pMethodName;
        // As in traceMessage, null arguments become a space so that all four placeholder positions
        // are filled.
        pMessageText1  = pMessageText1==null ? " ":pMessageText1;
        pMessageText2  = pMessageText2==null ? " ":pMessageText2;

        // The order of these adds fixes which placeholder each value fills in the message text.
        parameters.add( pConnectorName );
        parameters.add( pMethodName );
        parameters.add( pMessageText1 );
        parameters.add( pMessageText2 );

        if ( parameters.size() <= 0 ) {
            //MessageString is used for setting up the message text
            //numberofParam is the number of parameters sent 
            //Message file is the name of the file containing error message ids sent
            message = JavaConnectorUtil.generateMsg(iMessageSet, 
                                        lCommonID, 
                                        JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 
                                        0, 
                                        parameters );
        }
        else {            
            //MessageString is used for setting up the message text
            //numberofParam is the number of parameters sent 
            //Message file is the name of the file containing error message ids sent
            message = JavaConnectorUtil.generateMsg(iMessageSet, 
                                        lCommonID, 
                                        JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 
                                        parameters.size(), 
                                        parameters );
        }
 
        // The same iMessageSet that selected the message is passed here to logMsg as well.
        JavaConnectorUtil.logMsg( message, iMessageSet );
        parameters  =  null;
        return message;
    }   // end logMessage

    
    /** Logs a text message
     * See generateMsg() and logMsg() in JavaConnectorUtil
     * @param               Message text
     */     
    public static void logMessage(String messageText) {
        // The text is logged as given, with no message-file lookup or parameter substitution.
        JavaConnectorUtil.logMsg(messageText);
    }

    
    /** Logs a text message
     * See generateMsg() and logMsg() in JavaConnectorUtil
     * @param               Message text
     */     
    public static void logMessage(String messageText, int  iMessageSet) {
        // Same as the one-argument form, but iMessageSet is passed through to logMsg.
        JavaConnectorUtil.logMsg( messageText, iMessageSet );
    }

    
    /** Returns a message in the locale for display to user. See generateMsg() 
     * in JavaConnectorUtil
     * @param lCommonID             ID of internal connector message 
     * @param pConnectorName        Connector name which generated call
     * @param pMethodName           Method name where trace call is made
     * @param pMessageText1         First parameter of internal message
     * @param pMessageText2         Second parameter of internal message
     *
     * @return                      Message as text string
     */     
    public static String generateMessage(
                int          iMessageSet, 
                int          lCommonID, 
                String       pConnectorName,
                String       pMethodName,
                String       pMessageText1, 
                String       pMessageText2 ) { 
        // This method builds the same text as logMessage but neither logs nor traces it; it only
        // returns the text.
        String      message  = new String();    // return string  
        
        Vector      parameters = new Vector();  
        // Clear result buffer
        parameters.clear();
        
        //add the parameters to the message in the order they occur
        //if parameters are null, replace with a space
        pConnectorName = pConnectorName==null ? " ":pConnectorName;
        // Null arguments become a space so the four placeholder positions stay aligned.
        pMethodName    = pMethodName==null ? " ":pMethodName;
        pMessageText1  = pMessageText1==null ? " ":pMessageText1;
        pMessageText2  = pMessageText2==null ? " ":pMessageText2;

        // Placeholder order: connector name, method name, text 1, text 2.
        parameters.add( pConnectorName );
        parameters.add( pMethodName );
        parameters.add( pMessageText1 );
        parameters.add( pMessageText2 );

        if ( parameters.size() <= 0 ) {
            //MessageString is used for setting up the message text
            //numberofParam is the number of parameters sent 
            //Message file is the name of the file containing error message ids sent
            message = JavaConnectorUtil.generateMsg(iMessageSet, 
                                        lCommonID, 
                                        JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 
                                        0, 
                                        parameters );
        }
        else {            
            //MessageString is used for setting up the message text
            //numberofParam is the number of parameters sent 
            //Message file is the name of the file containing error message ids sent
            message = JavaConnectorUtil.generateMsg(iMessageSet, 
                                        lCommonID, 
                                        JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 
                                        parameters.size(), 
                                        parameters );
        }
        parameters  =  null;
        return message;
    }   // end generateMessage

    
    /** Writes a message to the trace log. See the traceWrite() method 
     * of JavaConnectorUtil
     * 
     * @param lLevel                Trace level (indicates severity)
     * @param message               Message to write
     *
     * @return                      Message as text string
     */     
    public static String traceWrite(int lLevel, String message) {
        // There is no trace-level check here, so the caller decides whether tracing is enabled.
        JavaConnectorUtil.traceWrite(lLevel, message);
        // The message is returned unchanged so the call can be used inline.
        return message;
    }
    
}        // end SapConnectorUtil
