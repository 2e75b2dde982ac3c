package com.valredor.connectors.sap.sapalemodule;

import AppSide_Connector.JavaConnectorUtil;

import com.valredor.connectors.sap.jms.MQServerSessionManager;
import com.valredor.connectors.sap.rfcservermodule.RfcServerFunction;
import com.valredor.connectors.sap.rfcservermodule.SapRfcServerConnectorAgent;
import com.valredor.connectors.sap.sapalemodule.exception.CW_NoDataException;
import com.valredor.connectors.sap.sapalemodule.exception.CW_SubscriptionException;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;
import com.valredor.connectors.sap.visionframework.VisionConnectorAgent;
import com.sap.mw.jco.JCO;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
* This class performs the handling of the business object conversion
* for the ALE Server that listens for IDocs received by the adapter.
*/

public class ALEServerBOHandler implements RfcServerFunction {

    public static final String copyrights = 
    "Licensed Material - Property of Acme "
    +"Acme(R) WebSphere(R) Business Integration Adapters, 5724-D17. "
    +"(C) Copyright Acme 1997, 2003 - All Rights Reserved. "
    +"US Government Users Restricted Rights - "
    +"Use, duplication or disclosure restricted by GSA "
    +"ADP Schedule Contract with Acme.";

    private static final String NEW_LINE = System.getProperty("line.separator");

    String BoHandlerName = this.getClass().getName();

    /**
     * Shared by every handler instance and fetched once, when the class loads.
     */
    private static VisionConnectorAgent vc = (VisionConnectorAgent) VisionConnectorAgent.getCWSapConnManager();
    /**
     * Kept as a field so getDOCNUM can report the document number of the last call to process.
     */
    private String docNum = new String();

    public String getRfcFunctionName() {
        return null;
    }

    public JCO.Repository getBORepository() {
        return null;
    }

    public int process(JCO.Function function, String string) {
        return 0;
    }

    /**
     * Builds one text block covering every control record and stores it through session under
     * cwID. Returns 0 after the commit, -1 on a configuration or conversion error, and -2 if the
     * store or commit fails.
     */
    public int process(JCO.Function function, String location,MQServerSessionManager session,String cwID) throws CW_NoDataException,CW_SubscriptionException  {
        int rc = -1;

        // The table parameter list is cast to its metadata below, so the loop can read parameter
        // names by index.
        JCO.ParameterList tableParms = function.getTableParameterList();

        int icontrolIndex = 0,
            idataIndex = 0;

        JCO.Table controlTable = null;
        JCO.Table dataTable = null;

        String 
            recordName = new String(),
            segName = new String(),
            segnum = new String(),
            psgnum = new String(),
            controlDocNum = new String(),
            recVal = new String(),
            routerId = new String(),
            docType = new String(),
            hlevel = new String(),
            rbo = new String(),
            attrName = new String(),
            verb = new String(),
            recType = new String(),
            buff = new String(),
            parentBO = new String(),
            objectKey = new String(),
            parentSegName = new String(),
            idocTyps = new String();

        // Initialize the buffer variable
        StringBuffer boBuffer = new StringBuffer();

        int endmsg = 0;
        boolean multObj = false;
        Hashtable segmentNameByNum = new Hashtable();

        /*
         * Use the table metadata to determine which table parameter is
         * the control table and which is the data table.  Currently, 
         * we use the name of the parameter to distinguish them, but we 
         * perhaps should change this to use the type of the parameter.
         */
        for (int myIndex = 0; myIndex < ((JCO.MetaData) tableParms).getFieldCount(); myIndex++) {
            // The match is by substring, and a later parameter overwrites an earlier one. If
            // neither name is found, both indexes stay 0 and the same table is used for control
            // and data.
            if (((JCO.MetaData) tableParms).getName(myIndex).indexOf("IDOC_CONTROL") >= 0) {
                icontrolIndex = myIndex;   
            }
            if (((JCO.MetaData) tableParms).getName(myIndex).indexOf("IDOC_DATA") >= 0) {
                idataIndex = myIndex;   
            }
        }       
        // DOCNUM is read from whichever control row is current when the tables are fetched, before
        // any setRow call. It is used only for messages.
        controlTable = tableParms.getTable(icontrolIndex);
        dataTable = tableParms.getTable(idataIndex);
        //Retrieve document number for subsequent use.
        docNum = controlTable.getField("DOCNUM").getString();
        //Check for IDOCs with no data records.
        if(dataTable.getNumRows() == 0){
            SapConnectorUtil.logMessage(26099, 6, docNum,null,null,null);
            throw new CW_NoDataException("IDOC number: "+docNum+"contains no data record.");
        }
        if(controlTable.getNumRows()==0){
            SapConnectorUtil.logMessage(26099, 6, docNum,null,null,null);
            throw new CW_NoDataException("IDOC number: "+docNum+"contains no control_record.");
        } 

        //each iteration, goes through one header record to its end record. Thus iterating x times through the buffer, where x is the number of headers.      
        for (int x = 0; x < controlTable.getNumRows(); x++) {
            
            
            // Every getField below reads the row selected here.
            controlTable.setRow(x);
            
            String idocName = controlTable.getField("IDOCTYP").getString();
            String MessageType= controlTable.getField("MESTYP").getString();
            String MessageCode=controlTable.getField("MESCOD").getString(); 
            String MessageFunction=controlTable.getField("MESFCT").getString();
            //A control record without IDoc type or message type counts as a missing control record.
            if (idocName.equals("") || MessageType.equals("") ) {
                SapConnectorUtil.logMessage(26099, 6, docNum,null,null,null);
                throw new CW_NoDataException("IDOC number: "+docNum+"contains no control_record.");
            }          
            //For EDI_DC control records the DOCTYP overrides the IDoc type.
            String docType_edidc = "";
            if(controlTable.getField("TABNAM").getString().equalsIgnoreCase("EDI_DC"))       
            docType_edidc = controlTable.getField("DOCTYP").getString();          
            // A DOCTYP value takes precedence. The extension type (CIMTYP) is appended only when
            // there is no DOCTYP, so the key becomes basic type followed by extension.
            if(!docType_edidc.equalsIgnoreCase("")) {
                idocName = docType_edidc;
            }           
            else {
                String cimType = controlTable.getField("CIMTYP").getString();
                if(cimType!=null && !cimType.equalsIgnoreCase("")) {               
                    idocName =  idocName + cimType;          
                }
            }
            String receiverpn=controlTable.getField("RCVPRN").getString();
            String receiverpt=controlTable.getField("RCVPRT").getString();
            String receiverpf=controlTable.getField("RCVPFC").getString();    
            // First lookup key: the type, then receiver partner number, type and function, then
            // message type, code and function, all joined with no separator. Empty fields simply
            // add nothing to the key.
            StringBuffer synkey =new StringBuffer();
            synkey.append(idocName);
            synkey.append(receiverpn);
            synkey.append(receiverpt);
            synkey.append(receiverpf);
            synkey.append(MessageType);
            synkey.append(MessageCode);
            synkey.append(MessageFunction);
            String str = synkey.toString(); 
            rbo = (String) SapRfcServerConnectorAgent.getObjectKey2ParentBO().get(str);
            if (rbo == null )
			{
                // Fallback key without the receiver fields, for entries configured independent of
                // the partner.
                synkey =new StringBuffer();
                synkey.append(idocName);
                synkey.append(MessageType);
                synkey.append(MessageCode);
                synkey.append(MessageFunction);
                str = synkey.toString(); 
                rbo = (String) SapRfcServerConnectorAgent.getObjectKey2ParentBO().get(str);
                if (rbo == null)
                {
                    SapConnectorUtil.logMessage(26079, 6, location, str,null,null);
                    return -1;
                }
            }
            // If rbo is null, then its IDOC type is not configured properly. Log the error. 
            verb = (String) SapRfcServerConnectorAgent.getVerbKey2Verb().get(str);
            if (verb == null)
            {
                SapConnectorUtil.logMessage(26080, 6, location, rbo,str,null);
                return -1;
            }
            // If verb is null, then its IDOC type is not configured properly. Log the error. 

           
            if (!vc.isSubscribed(rbo, verb))
            {
                SapConnectorUtil.logMessage(26029, 6, rbo,verb,null,null);
                throw new CW_SubscriptionException("Business Object: "+rbo+" is not subscribed");
            }          
            try{
                
            // This is the beginning of the business object.  
            // --------------------------------------------

            // object name and verb 

            boBuffer.append("<BusinessObject>");
            boBuffer.append(rbo);
            boBuffer.append("</BusinessObject>");
            boBuffer.append(NEW_LINE);
            boBuffer.append(NEW_LINE);
            boBuffer.append("<Verb>");
            boBuffer.append(verb);
            boBuffer.append("</Verb>");
            boBuffer.append(NEW_LINE);
            boBuffer.append(NEW_LINE);


            //Control record fields
            boBuffer.append("<ControlRecord>");
            boBuffer.append(NEW_LINE);
            String value = "";
            String tempStr = "", fieldRead = "";
            byte[] tempBytes;
            // Control record fields are written as name=value. Empty or blank fields are skipped,
            // and DOCNUM is captured even before that check.
            for (JCO.FieldIterator fields = controlTable.fields(); fields.hasMoreElements();) {
                JCO.Field CRField = fields.nextField();
                if(CRField.getName().equalsIgnoreCase("DOCNUM"))
                    controlDocNum = CRField.getString();
                if(!(CRField.getString()==null) && !(CRField.getString().trim().equalsIgnoreCase(""))) {
                    value = "";
                    if(CRField.getTypeAsString().equalsIgnoreCase("DATE"))
                    {
                        // Dates lose their '-' separators and times lose their ':' separators. For
                        // example, 2003-05-01 becomes 20030501 and 12:30:00 becomes 123000.
                        StringTokenizer tokens = new StringTokenizer(CRField.getString(), "-");
                        while (tokens.hasMoreTokens())
                            value = value.concat(tokens.nextToken());
                    }
                    else if(CRField.getTypeAsString().equalsIgnoreCase("TIME"))
                    {
                        StringTokenizer tokens = new StringTokenizer(CRField.getString(), ":");
                        while (tokens.hasMoreTokens())
                            value = value.concat(tokens.nextToken());
                    }
                    else
                    { 	
                        /*remove trailing spaces*/
                        tempBytes = CRField.getString().getBytes(VisionConnectorAgent.getPartnerCharset());
                        
                        tempStr = new String(tempBytes, VisionConnectorAgent.getPartnerCharset());

                        int length = tempStr.length() - 1;
                        while (length >= 0 && tempStr.charAt(length) <= ' ') {
                        --length;
	                    }

	                    fieldRead = tempStr.substring(0, length + 1);
                        value = fieldRead;
                    }
                    boBuffer.append("    <CRField>" + CRField.getName() + "=" + value + "</CRField>");
                    boBuffer.append(NEW_LINE);
                }
            } // Move to next table field
            boBuffer.append("</ControlRecord>");
            boBuffer.append(NEW_LINE);
            boBuffer.append(NEW_LINE);

            // Start processing the data record 
            // --------------------------------

            boolean foundDataRecord = false;

            // Segment numbers only apply within one IDoc, so the map is emptied for each control
            // record.
            segmentNameByNum.clear();

            boBuffer.append("<DataRecord>");
            boBuffer.append(NEW_LINE);
            boBuffer.append(NEW_LINE);
            boolean firstRecord = false;

            // A new business object is created twice just to read the type name of its Data_record
            // attribute and that type's application text.
            recordName = JavaConnectorUtil.createBusinessObject(rbo).getAttrDesc("Data_record").getTypeName();
            String recordAppText = JavaConnectorUtil.createBusinessObject(recordName).getAppText();
            
                // If the first data row is not the top-level segment, a dummy empty top record is
                // written and registered as segment 000000. Child segments can then attach to it
                // by parent number.
                dataTable.setRow(0);
                if (dataTable.getField("SEGNAM").getString().compareTo(recordAppText) != 0) {
                    firstRecord = true; 
//                  Save the segment name number pair in the hashtable 
                    segmentNameByNum.put("000000", recordAppText); 
                    boBuffer.append("   <StartRecord>");
                    boBuffer.append(recordName);
                    boBuffer.append("</StartRecord>");
                    boBuffer.append(NEW_LINE);
                    boBuffer.append("      <SData>");
                    boBuffer.append("");
                    boBuffer.append("</SData>");
                    boBuffer.append(NEW_LINE);
                    boBuffer.append("      <ParentBO>");
                    boBuffer.append("null");
                    boBuffer.append("</ParentBO>");
                    boBuffer.append(NEW_LINE);
                    boBuffer.append("   <EndRecord>");
                    boBuffer.append(recordName);
                    boBuffer.append("</EndRecord>");
                    boBuffer.append(NEW_LINE);
                    boBuffer.append(NEW_LINE);
                }            

            // Data rows are matched to this control record by DOCNUM. Rows before the first match
            // are skipped, and the first row that differs after a match ends the IDoc. Rows must
            // therefore be grouped by DOCNUM.
            for (int y = 0; y < dataTable.getNumRows(); y++) { 
                dataTable.setRow(y);

               
                // in the data section, the "DOCNUM" markes the beginning of the 
                // data record for a specific business object.  For this, it's necessary
                // to find the first record with the same control record number "docNum".              
                // While iterating through the records of the business object, if another
                // "docNum" is found, that would mark the beginning of another business object. 
                

                
                if(foundDataRecord){
                    //Found all data records corresponding to the business object. Now loop to find the next business
                    //object
                    if(!(dataTable.getField("DOCNUM").getString().equalsIgnoreCase(controlDocNum))){
                        break;
                    }                
                }
                else{
                    if(!(dataTable.getField("DOCNUM").getString().equalsIgnoreCase(controlDocNum))){
                        continue;
                    }
                    else{
                        foundDataRecord = true;
                    }
                }
                segName=dataTable.getField("SEGNAM").getString();    
                // Check if the segment name is empty.   If so then log the error 
                if (segName == null || segName.equalsIgnoreCase(""))
                {
                    SapConnectorUtil.logMessage(26084, 6, location, idocName,null,null);
                    return -1;
                }

                StringBuffer seg2BOname = new StringBuffer(); 
                seg2BOname.append(rbo);
                seg2BOname.append(segName);
                // The record name is looked up by the object name followed by the segment name.
                // For example, object ORDERS with segment E1 gives the key ORDERSE1.
                recordName = (String)SapRfcServerConnectorAgent.getSegment2BOName().get(seg2BOname.toString()); 
                //If recordName is null, then the segment name is not configured properly. Log the error and return 
                if (recordName == null || recordName.equalsIgnoreCase("")) 
                {
                    SapConnectorUtil.logMessage(26085, 6, location, segName,rbo,null);
                        return -1; 
                } 
                //Adding child tags
                boBuffer.append("   <StartRecord>");
                boBuffer.append(recordName);
                boBuffer.append("</StartRecord>");
                boBuffer.append(NEW_LINE);

                //Saving the segment name and segment number pair for later use.
                
                String segNumber = (dataTable.getField("SEGNUM").getString());
                // The segment is registered before its parent is looked up. A segment can
                // therefore only name parents that appeared earlier in the data rows.
                segmentNameByNum.put(segNumber, segName);
                
                // Initialize the parent segment number variable
                String parentSegNumber = (dataTable.getField("PSGNUM").getString());

                SapConnectorUtil.traceMessage(5, 26086, 5, location, dataTable.getField("SEGNAM").getString(),
                    segNumber, parentSegNumber);

                // Segments other than 000001 without a parent segment number
                // are attached to segment 000001.

                if (firstRecord == false)
                {
                    // This rewrite happens only when no dummy top record was written. In that
                    // case, orphan segments hang off 000001.
                    if (!segNumber.equals("000001") && parentSegNumber.equals("000000"))
                    {
                        parentSegNumber = "000001";

                        SapConnectorUtil.traceMessage(5, 26087, 5, location, 
                            dataTable.getField("PSGNUM").getString(), parentSegNumber, null);
                    }
                }
                try
                {
                    // parentSegName and parentBO carry over between rows. They are only reset when
                    // the parent number is not in the map.
                    parentSegName = (String) segmentNameByNum.get(parentSegNumber);

                    if (parentSegName == null)
                    {
                        parentBO = "null";
                    }
                }
                catch (NullPointerException ex)
                {
                    parentBO = "null";
                }

                if (parentSegName != null){              
                    try{  
                        StringBuffer Parent2BO =new StringBuffer();
                        Parent2BO.append(rbo);
                        Parent2BO.append(parentSegName);
                        parentBO = (String) SapRfcServerConnectorAgent.getSegment2BOName().get(Parent2BO.toString());
                        // If parentBo is null, then the ParentBO name is not configured properly. Log the error and return 
                        if (parentBO == null)
                        {
                            SapConnectorUtil.logMessage(26081, 6, location, parentSegName,rbo,null);
                            return -1;
                        }
                    }
                    catch(NullPointerException e){
                        SapConnectorUtil.logMessage(26081, 6, location, parentSegName,rbo,null);
                        return -1; 
                    }
                    
                }
                
                // SDATA is copied as it is, including padding, unlike the control fields.
                String sData="";
                sData = dataTable.getField("SDATA").getString();
               
                boBuffer.append("      <SData>");
                boBuffer.append(sData);
                boBuffer.append("</SData>");
                boBuffer.append(NEW_LINE);
                boBuffer.append("      <ParentBO>");
                boBuffer.append(parentBO);
                boBuffer.append("</ParentBO>");
                boBuffer.append(NEW_LINE);
                boBuffer.append("   <EndRecord>");
                boBuffer.append(recordName);
                boBuffer.append("</EndRecord>");
                boBuffer.append(NEW_LINE);
                boBuffer.append(NEW_LINE);    
            } // End of ALL the data segments

            boBuffer.append("</DataRecord>");
            boBuffer.append(NEW_LINE);
            boBuffer.append(NEW_LINE);

            boBuffer.append("<EndBO>");
            boBuffer.append(rbo);
            boBuffer.append("</EndBO>");
            boBuffer.append(NEW_LINE);

        }// end try  
        catch(Exception e) {
            SapConnectorUtil.logMessage(26083, 6, location, e.getMessage(),e.toString(),null);
            return -1;
        }   
    
    }// End of controlTable loop  
            
        try{
            // The WIP message is updated and committed only after all control records convert, so
            // a failure partway through stores nothing.
            session.updateWipMessage(cwID,boBuffer.toString());
            session.commit();
        }
        catch(Exception e){
            //log the error
            SapConnectorUtil.logMessage(30009, 6, "ALEServerBOHandler.process()",e.getMessage(),null, null);
            return -2;                    
        }
        return 0;
    } // End of process 


	/**
	 * Closes the writer and only logs the IOException, so callers can use it in cleanup without a
	 * second try block.
	 */
	private void closeOutFile(BufferedWriter outfile, String location) {
		try {
			outfile.close();
		} catch (IOException e) {
			SapConnectorUtil.logMessage(26082, 6, location, e.getMessage(),e.toString(),null);
		}
	}

    //getter for DocNum
    public String getDOCNUM(){
        return docNum;
    }
}
