package com.valredor.connectors.sap.sapextensionmodule;

import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.CxObjectAttr;
import CxCommon.CxObjectContainerInterface;
import CxCommon.Exceptions.BusObjSpecNameNotFoundException;
import CxCommon.Exceptions.CxObjectInvalidAttrException;
import CxCommon.Exceptions.CxObjectNoSuchAttributeException;
import CxCommon.Exceptions.InterchangeExceptions;
import CxCommon.Exceptions.SetDefaultFailedException;
import CxCommon.ReturnStatusDescriptor;

import com.valredor.connectors.sap.visionframework.SapConnectorUtil;
import com.valredor.connectors.sap.visionframework.VisionBOHandlerInterface;
import com.valredor.connectors.sap.visionframework.VisionConnectorAgent;
import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.JCO;

import java.util.Hashtable;

//******************************************************************************************************************************//
//                                                                                                                              //
//  This class handles Vision business objects for the SAP connector extension module.                                        //
//                                                                                                                              //
//  The method is:                                                                                                              //
//                                                                                                                              //
//    doVerbForVision(busobj, retStatus)   executes the given Vision business object against                                    //
//                                      the DO_VERB_NEXTGEN RFC function                                                        //
//                                                                                                                              //
//  When called the BO is transferred to the JCO table of attributes. If a logon refresh on each call is configured,            //
//  VSapConnectorAgent.rfc_logon() is called first. VisionConnectorAgent.getPollClient(false) is called to get a JCO Client     //
//  when polling and the max number of connections has been set to other than 1. Otherwise,                                     //
//  VisionConnectorAgent.getClient(false) is called.                                                                            //
//  Function module is executed using the JCO Client. When VisionConnectorAgent.getPollClient is called,                        //
//  VisionConnectorAgent.releasePollClient(<jcoClient object>) is subsequently called; otherwise,                               //
//  VisionConnectorAgent.releaseClient(<jcoClient object>) is called.                                                           //
//                                                                                                                              //
//  The JCO Function/table to which the Vision BO is mapped is as follows:                                                      //
//      RFC Function Name  :   Y_XR_RFC_DO_VERB_NEXTGEN                                                                         //
//                                                                                                                              //
//      ATTR_NAME                                                                                                               //
//      ATTR_VALUE                                                                                                              //
//      ISKEY                                                                                                                   //
//      ISNEW                                                                                                                   //
//      PEERS                                                                                                                   //
//      APPTEXT                                                                                                                 //
//                                                                                                                              //
//                                                                                                                              //
//  The Namespace property may be enabled, if the function module resides in the /CWLD/ namespace.                              //
//                                                                                                                              //
//******************************************************************************************************************************//

public class VSapBOHandler implements VisionBOHandlerInterface
{
  public static final String copyrights = "Licensed Material - Property of IBM " +
    "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. " +
    "(C) Copyright IBM Corp. 1997, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static VisionConnectorAgent vc;                                 // vision SPI
  private static boolean sResetFlag;                                      // used to determine if refresh on each call is desired
  private static final String currPos = "currPos";                        // used to control passing of current position in reading the JCO Table
  private static String sNamespace;                                       // used to determine if function modules reside in the /CWLD/ namespace


//------------------------------------------------------------------------------------------------------------------------------
//--    static initializer
//------------------------------------------------------------------------------------------------------------------------------
  static
  {

    // These are read once when the class loads, so later changes to the Namespace or refresh
    // setting do not affect a running class.
    sNamespace = JavaConnectorUtil.getConfigProp("Namespace");
    sResetFlag = VisionConnectorAgent.getRefreshLogonCycle();
    vc = VisionConnectorAgent.getCWSapConnManager();
  }



//------------------------------------------------------------------------------------------------------------------------------
//--    doVerbForVision interface method.
//------------------------------------------------------------------------------------------------------------------------------
  public int doVerbForVision(BusinessObjectInterface busObj, ReturnStatusDescriptor retStatus)
  {
    int rc = 0;
    JCO.Client jcoClient = null;
    Object tmpObj = null;
    Object currentObject = null;
    Object objectAttr = null;
    IFunctionTemplate jcoFt = null;
    JCO.Function jcoFu = null;
    JCO.ParameterList jcoExportPL = null;
    JCO.ParameterList jcoTablePL = null;
    JCO.Table jcoTable = null;
    String doVerbRFC = null;
    String rfcErr = null;

    SapConnectorUtil.traceMessage(4, 23031, 5, busObj.getName(), busObj.getVerb(), null, null);
    try
    {
      // The function module name depends only on the Namespace property. Any value other than
      // "true" (ignoring case) selects the Y_XR_ name.
      if (sNamespace != null && sNamespace.equalsIgnoreCase("true"))
        doVerbRFC = "/CWLD/RFC_DO_VERB_NEXTGEN";
      else
        doVerbRFC = "Y_XR_RFC_DO_VERB_NEXTGEN";


      // get the JCO Function Template and create the JCO Function
      jcoFt = VisionConnectorAgent.getJCORepository().getFunctionTemplate(doVerbRFC);

      // A null template is reported the same way as an FU_NOT_FOUND error: -2 with the function
      // name in the message.
      if (jcoFt == null)
      {
        rfcErr = SapConnectorUtil.generateMessage(20064, 6, doVerbRFC, null, null, null);
        SapConnectorUtil.logMessage(rfcErr);
        retStatus.setErrorString(rfcErr);
        rc = -2;
        return rc;
      }

      // create the JCO Function from the JCO Function Template
      jcoFu = new JCO.Function(jcoFt);

      // get the export and table parameter lists
      jcoExportPL = jcoFu.getExportParameterList();
      jcoTablePL = jcoFu.getTableParameterList();
      jcoTable = jcoTablePL.getTable("RFC_STRUCTURE");

    }
    catch (JCO.Exception jcoex)
    {
      if (jcoex.getKey().equalsIgnoreCase("FU_NOT_FOUND"))
      {
        rfcErr = SapConnectorUtil.generateMessage(20064, 6, doVerbRFC, null, null, null);
        SapConnectorUtil.logMessage(rfcErr);
        retStatus.setErrorString(rfcErr);
        rc = -2;
        return rc;
      }
      else
      {
        SapConnectorUtil.logMessage(23002, 7, null, null, null, null);
        retStatus.setErrorString(jcoex.toString());
        rc = -2;
        return rc;
      }
    }
    catch (Exception ex)
    {
      String errString = "Do Verb NextGen function module not found.";
      retStatus.setErrorString(errString);
      rc = -2;
      return rc;
    }

    // After this, sNamespace is either a value matching "true" or the literal "false".
    if (sNamespace == null || !sNamespace.equalsIgnoreCase("true"))
      sNamespace = "false";


    // if the verb is create or update, validate the business object, set to defaults...
    if (busObj.getVerb().equals("Create") || busObj.getVerb().equals("Update"))
    {
      try
      {
        JavaConnectorUtil.initAndValidateAttributes(busObj);

        SapConnectorUtil.traceMessage(4, 20051, 5, busObj.getName(), busObj.getVerb(), null, null);
      }
      catch (SetDefaultFailedException e)
      {
        SapConnectorUtil.logMessage(20059, 6, busObj.getName(), null, null, null);
        retStatus.setErrorString("Error executing initAndValidateAttributes().");
        rc = -1;
        return rc;
      }
      catch (BusObjSpecNameNotFoundException e)
      {
        SapConnectorUtil.logMessage(20060, 6, busObj.getName(), null, null, null);
        retStatus.setErrorString("Error executing initAndValidateAttributes().");
        rc = -1;
        return rc;
      }
    }

    //******************************************************************************************************************************//
    // convert the business object to the JCO table.
    //******************************************************************************************************************************//
    SapConnectorUtil.traceMessage(4, 23030, 5, null, null, null, null);

    try
    {
      // The top-level object always has one peer. If the exception below is thrown, rc keeps its
      // starting value 0 and execution continues to the RFC call.
      rc = doBusObjtoRFC(busObj, "1", jcoTable);
    }
    catch (CxObjectNoSuchAttributeException e)
    {
      SapConnectorUtil.logMessage(20061, 6, null, null, null, null);
    }


    if (rc != 0)                                                        // something went wrong!
    {
      jcoTable.deleteAllRows();
      retStatus.setErrorString("Error returned from doBusObjtoRFC().");
      return rc;
    }


    //******************************************************************************************************************************//
    // now execute the function module in the SAP system.
    //******************************************************************************************************************************//
    SapConnectorUtil.traceMessage(4, 23001, 5, null, null, null, null);


    try
    {
      // re-establish the RFC logon if a refresh on each call is configured
      if (sResetFlag)
      {
        // With a refresh on each call, a failed logon ends the call with -2 before any client is
        // obtained.
        if (VSapConnectorAgent.rfc_logon() != 0)
          return -2;
        else
          SapConnectorUtil.traceMessage(4, 23012, 5, null, null, null, null);
      }

      // retStatus's error string is used to pass the caller's mode in. A null is replaced by a
      // space so that the compareTo call below cannot fail on null.
      if (retStatus.getErrorString() == null)
        retStatus.setErrorString(" ");

      // use a poll client connection if calling from polling
      if (retStatus.getErrorString().compareTo("pollRetrieve") == 0
            && VisionConnectorAgent.getMaxNumberOfConnections() != 1)
      {
        jcoClient = vc.getPollClient(false);
        // ABAP debug is switched on only around execute and switched off again on every exit path,
        // including the handlers below.
        vc.setABAPDebugIfConfigured(jcoClient,true);
        jcoClient.execute(jcoFu);
        vc.setABAPDebugIfConfigured(jcoClient,false);
        vc.releasePollClient(jcoClient);
      }
      else
      {
        jcoClient = vc.getClient(false);
        vc.setABAPDebugIfConfigured(jcoClient,true);
        jcoClient.execute(jcoFu);
        vc.setABAPDebugIfConfigured(jcoClient,false);
        vc.releaseClient(jcoClient);
      }

    }

    catch(JCO.Exception e)
    {
      vc.setABAPDebugIfConfigured(jcoClient,false);
      jcoTable.deleteAllRows();
      retStatus.setErrorString(e.getKey() + "  " + e.toString());
      vc.releaseClient(jcoClient);

      // A dead connection is reported as -2, and other JCO errors as -1, so the caller can tell
      // connection loss from an application error.
      if (jcoClient == null || !jcoClient.isAlive())
      {
        SapConnectorUtil.logMessage(20018, 7, VisionConnectorAgent.getConnectorName(), null, null, null);
        rc = -2;
        return rc;
      }

      SapConnectorUtil.logMessage(23002, 6, null, null, null, null);
      rc = -1;
      return rc;
    }
    catch (Exception e)
    {
      vc.setABAPDebugIfConfigured(jcoClient,false);
      SapConnectorUtil.logMessage(23046, 6, "Extension Module", e.getMessage(), null, null);
      vc.releaseClient(jcoClient);
      rc = -1;
      return rc;
    }
    catch (Throwable e)
    {
      vc.setABAPDebugIfConfigured(jcoClient,false);
      SapConnectorUtil.logMessage(23046, 6, "Extension Module", e.getMessage(), null, null);
      vc.releaseClient(jcoClient);
      rc = -1;
      return rc;
    }


    SapConnectorUtil.traceMessage(4, 23003, 5, null, null, null, null);

    int intRFCRC = 0;
    try
    {
      // RFCRC comes back as text and is trimmed before parsing. A non-numeric value ends the call
      // with -1.
      intRFCRC = new Integer(jcoExportPL.getValue("RFCRC").toString().trim()).intValue();
    }
    catch (Exception e)
    {
      jcoTable.deleteAllRows();
      SapConnectorUtil.logMessage(23035, 6, jcoExportPL.getValue("RFCRC").toString().trim(), null, null, null);
      retStatus.setErrorString(e.getMessage() + "  " + e.toString());
      rc = -1;
      return rc;
    }

    SapConnectorUtil.traceMessage(4, 23004, 5, null, null, null, null);
    SapConnectorUtil.traceMessage(1, 23005, 5, jcoExportPL.getValue("RETURN_TEXT").toString().trim(), jcoExportPL.getValue("RFCRC").toString().trim(), null, null);
    // The RETURN_TEXT and RFCRC message replaces whatever was in retStatus, including the
    // "pollRetrieve" marker.
    rfcErr = SapConnectorUtil.generateMessage(23005, 5, jcoExportPL.getValue("RETURN_TEXT").toString().trim(), jcoExportPL.getValue("RFCRC").toString().trim(), null, null);

    // put the return message in the status object
    if (retStatus != null)
    {
      retStatus.setErrorString(rfcErr);
    }


    // based on RFCRC, set the BO attribute values to the responses
    // in JCO table.
    switch (intRFCRC)
    {
      // RFCRC 21 leaves the business object unchanged and returns 0 instead of 1.
      case 21:
        jcoTable.deleteAllRows();
        SapConnectorUtil.traceMessage(4, 23034, 5, null, null, null, null);
        rc = 0;
        return rc;

      case 0:

        int attrCount = busObj.getAttrCount();
        SapConnectorUtil.traceMessage(4, 23024, 5, null, null, null, null);

        //******************************************************************************************************************************//
        // before setting values which are returned from SAP, initialize the fields in the BO so as not to
        // leave residual values in any fields.
        //******************************************************************************************************************************//

        for (int i = 0; i < attrCount; i++)
        {
          try
          {
            busObj.setAttrValue(i, null);
          }
          catch (CxObjectInvalidAttrException e)
          {
            SapConnectorUtil.logMessage(((InterchangeExceptions)e).getMessage());
          }
          catch (CxObjectNoSuchAttributeException e)
          {
            SapConnectorUtil.logMessage(20061, 6, null, null, null, null);
          }
        }


        SapConnectorUtil.traceMessage(4, 23025, 5, null, null, null, null);

        Hashtable h = new Hashtable();
        // Parsing starts at row 0. doRFCtoBusObj writes the final row position back into h.
        h.put(currPos, new Integer(0));
        rc = doRFCtoBusObj(busObj, jcoTable, h);

        if (rc != 0 )           // something went wrong!
        {
          jcoTable.deleteAllRows();
          retStatus.setErrorString("Error returned from doRFCtoBusObj().");
          return rc;
        }

        Integer i1 = (Integer)h.get(currPos);
        // Every returned row must be consumed. If any are left over, the first one is logged with
        // its name, value and APPTEXT, and the call fails with -1.
        if (i1.intValue() != jcoTable.getNumRows() )
        {
          String errMsg = "";

          errMsg = errMsg + SapConnectorUtil.generateMessage(23006, 6, null, null, null, null);
          jcoTable.setRow(i1);
          errMsg = errMsg + SapConnectorUtil.generateMessage(23007, 6, jcoTable.getValue("ATTR_NAME").toString().trim(), jcoTable.getValue("ATTR_VALUE").toString().trim(), jcoTable.getValue("APPTEXT").toString().trim(), null);
          errMsg = errMsg + "\r\n";

          JavaConnectorUtil.logMsg(errMsg + SapConnectorUtil.generateMessage(23008, 6, null, null, null, null), 6);

          rc = -1; // something went wrong!
        }

        if (rc != 0)
        {
          SapConnectorUtil.logMessage(23029, 6, null, null, null, null);
          jcoTable.deleteAllRows();
          return rc;
        }

        SapConnectorUtil.traceMessage(4, 23026, 5, null, null, null, null);
        jcoTable.deleteAllRows();
        // 1 is the only success code after a full response mapping.
        rc = 1;
        break;

      default:                                                        // something went wrong!

        if (retStatus == null)
        {
          JavaConnectorUtil.logMsg(rfcErr, 6);
        }
        jcoTable.deleteAllRows();
        rc = -1;
        break;
    }

    return rc;
  }


  // doBusObjtoRFC()
  //--------------------------------------------------------------------------------------------------------------------------------------
  //    Recursion method that puts the BO data into an JCO Table for use as an RFC interface parameter.
  //--------------------------------------------------------------------------------------------------------------------------------------
  private int doBusObjtoRFC(BusinessObjectInterface busObj, String peers, JCO.Table jcoTable)
    throws CxObjectNoSuchAttributeException
  {
    int rc = 0;
    int attrCount = busObj.getAttrCount();
    int i1 = 0;
    boolean objTypeBO = false;
    CxObjectAttr cxo = null;
    CxObjectContainerInterface docCOC = null;
    // ISNEW is "1" only on the BoName row, which marks where each object, parent or child, starts
    // in the flat table.
    String isNew = "1";
    String notNew = "0";
    String isKey = "0";
    String verbApp = null;


    try
    {
      // add the business object type name
      addRowToTable("BoName", busObj.getName(), isKey, isNew, peers, busObj.getAppText(), jcoTable);


      // add the business object verb
      verbApp = busObj.getVerbAppText(busObj.getVerb());

      if (verbApp != null)
      {
        // Only the text after the last comma is sent. "A,B,C" gives "C", and text without a comma
        // is sent whole because lastIndexOf returns -1 and -1 + 1 is 0.
        verbApp = verbApp.substring(verbApp.lastIndexOf(",") + 1, verbApp.length());
      }else verbApp = "";

      addRowToTable("BoVerb", busObj.getVerb(), isKey, notNew, peers, verbApp, jcoTable);


      // add the entries for each attribute in the outer business object
      for (int i = 0; i < attrCount; i++)
      {
        cxo = busObj.getAttrDesc(i);
        Object oAttrValue = busObj.getAttrValue(i);

        isKey = "0";
        if (cxo.isKeyAttr())
        {
          isKey = "1";
        }

        if (!cxo.isObjectType())
        {
          SapConnectorUtil.traceMessage(5, 25009, 5, cxo.getName(), (String)oAttrValue, cxo.getAppText(), null);

          // if the value is blank put a empty field in SAP
          if (busObj.isBlank(i))
          {
            addRowToTable(cxo.getName(), "", isKey, notNew, peers, cxo.getAppText(), jcoTable);
          }
          else
          {
            // if the value is IGNORE then put "CxIgnore" in the JCO table...
            if (busObj.isIgnore(i))
            {
              // An ignored attribute is sent as the literal "CxIgnore", so the function module can
              // tell it apart from a blank value, which is sent as "".
              addRowToTable(cxo.getName(), "CxIgnore", isKey, notNew, peers, cxo.getAppText(), jcoTable);
            }
            else
            {
              addRowToTable(cxo.getName(), oAttrValue.toString(), isKey, notNew, peers, cxo.getAppText(), jcoTable);
            }
          }
        }
        else
        {
          // Simple attributes are written in a first pass and children in a second, starting at
          // the first object attribute. In the table, all rows of an object's own fields therefore
          // come before the rows of its children.
          if (objTypeBO == false)                                                 // this attr is a BO
          {
            i1 = i;
            objTypeBO = true;
          }
        }
      }


      if (objTypeBO == false)
      {
        return rc;
      }

      else
      //*********************************************************************************
      // finished processing the outer object and all its attributes
      // which were NOT child BOs, so startup processing on child BOs...
      //*********************************************************************************
      {
        for (int i = i1; i < attrCount && rc == 0; i++)
        {
          cxo = busObj.getAttrDesc(i);
          Object oAttrValue = busObj.getAttrValue(i);

          if (cxo.isObjectType())
          {
            if (cxo.isMultipleCard())
            {
              docCOC = (CxObjectContainerInterface)oAttrValue;
              if (oAttrValue != null)
              {
                for (int j = 0; j < docCOC.getObjectCount() && rc == 0; j++)
                {
                  // PEERS carries the number of objects in the container, so each of three
                  // siblings is sent with "3". A single nested child is always sent with "1".
                  rc = doBusObjtoRFC(docCOC.getBusinessObject(j),(String.valueOf(docCOC.getObjectCount())),jcoTable);
                }
              }
            }
            else                                             // nested BOs
            {
              if (oAttrValue != null)
                rc = doBusObjtoRFC((BusinessObjectInterface)oAttrValue,"1",jcoTable);
            }
          }
        }
      }
    }
    catch (Throwable e)
    {
      SapConnectorUtil.logMessage(23046, 6, "Extension Module", e.getMessage(), null, null);
      rc = -1;
      return rc;
    }


    return rc;
  }




  // doRFCtoBusObj()
  //--------------------------------------------------------------------------------------------------------------------------------------
  //    Recursion method that fills the BO from the rows of the JCO Table returned by the RFC.
  //--------------------------------------------------------------------------------------------------------------------------------------
  private int doRFCtoBusObj(BusinessObjectInterface objKernel, JCO.Table jcoTable, Hashtable h)
  {
    // The row cursor is shared through h under the currPos key, so every recursion level continues
    // where the previous one stopped. Each exit path writes the position back before the caller
    // reads it.
    int currentTablePos = ((Integer) h.get(currPos)).intValue();
    int objAttrCount = objKernel.getAttrCount();
    int count = 0;
    boolean noChildren = true;
    boolean found = true;
    CxObjectAttr cxo = null;
    String tmpObj = null;
    String appText = null;
    String objName = null;
    String keyAppText = null;
    String parentAppText = null;
    int i2 = 0;

    try
    {
    //******************************************************************************************************************************//
    // loop through the attributes of this object and fill the non-child attributes from the JCO table rows.
    // the position of the first child attribute is noted for processing the children afterwards.
    //******************************************************************************************************************************//

    for (int i1 = 0; i1 < objAttrCount; i1++)                           // for each attribute of this object
    {
      //******************************************************************************************************************************//
      // enter here in the successive calls so as to pass the jcoTable.row requested in the recursive case.
      //******************************************************************************************************************************//
      try
      {
        cxo = objKernel.getAttrDesc(i1);
      }
      catch (CxObjectNoSuchAttributeException e)
      {
        SapConnectorUtil.logMessage(20061, 6, null, null, null, null);
      }

      // found means the previous row was used, so only then is the next row read. While it is
      // false, the same row is offered to the following attributes until one matches its APPTEXT.
      if (found == true)
      {
        if (currentTablePos == jcoTable.getNumRows())                   // no more data
        {
          h.put(currPos, new Integer(currentTablePos));
          return 0;
        }

        jcoTable.setRow(currentTablePos);

        appText = ((JCO.Record) jcoTable).getValue("APPTEXT").toString();
        String tmp = ((JCO.Record) jcoTable).getValue("ATTR_VALUE").toString();
        // Trailing characters at or below a space are stripped, so "AB  " becomes "AB". If the
        // value is all blanks, the result is the empty string.
        if (tmp != null)
        {
          int j1 = tmp.length() - 1;
          for (; j1 >= 0; j1--)
          {
            if (tmp.charAt(j1) > ' ') break;
          }
          tmpObj = tmp.substring(0, j1 + 1);                                  // remove trailing blanks
        }
        else
        {
          tmpObj = "";
        }


        if (appText == null)
          appText = "";

        SapConnectorUtil.traceMessage(5, 25012, 5, appText.trim(), tmpObj, null, null);
        found = false;
      }


      if (!cxo.isObjectType())
      {
        try
        {
          keyAppText = objKernel.getAttrDesc(i1).getAppText();
          if (keyAppText == null)
            keyAppText = "";
          SapConnectorUtil.traceMessage(5, 25013, 5, keyAppText, objKernel.getAttrName(i1), null, null);
        }
        catch (CxObjectNoSuchAttributeException e)
        {
          SapConnectorUtil.logMessage(20061, 6, null, null, null, null);
        }

        // An attribute with an application text takes the current row only when the row's APPTEXT
        // equals it exactly (after trimming the row side). Otherwise the attribute keeps its null
        // value and the row waits for the next attribute.
        if (!keyAppText.trim().equals(""))                              // if not a blank ABAP Map field
        {
          if (!keyAppText.equals(appText.trim()))
          {
            found = false;
            continue;
          }
          else
          {
            try
            {
              // the ObjectEventId row is consumed without setting the attribute
              if (!cxo.getName().equalsIgnoreCase("ObjectEventId"))
              {
                objKernel.setAttrValue(i1, tmpObj);
              }
              found = true;
              tmpObj = null;
              currentTablePos++;
            }
            catch (CxObjectNoSuchAttributeException e)
            {
              SapConnectorUtil.logMessage(20061, 6, null, null, null, null);
            }
            catch (CxObjectInvalidAttrException e)
            {
              SapConnectorUtil.logMessage(((InterchangeExceptions)e).getMessage());
            }
          }
        }
        else              // attribute without an ABAP map field
        {
          // An attribute without an application text takes only a row whose APPTEXT is blank.
          // Otherwise the row is left for a later attribute.
          if (appText.trim().equals(""))
          {
            try
            {
              objKernel.setAttrValue(i1, tmpObj);
              found = true;
              tmpObj = null;
              currentTablePos++;
            }
            catch (CxObjectNoSuchAttributeException e)
            {
              SapConnectorUtil.logMessage(20061, 6, null, null, null, null);
            }
            catch (CxObjectInvalidAttrException e)
            {
              SapConnectorUtil.logMessage(((InterchangeExceptions)e).getMessage());
            }
          }
          else
            found = false;
        }
      }

      else
      // note the position of the child object.
      {
        // Only the first object-typed attribute is noted. The child pass starts there, because all
        // simple attributes must be matched first, in the order the rows arrive.
        if (noChildren == true)
        {
          noChildren = false;
          count = i1;
        }
      }

    }                              // end for loop

    h.put(currPos, new Integer(currentTablePos));                                           // pass back table position

    if (currentTablePos == jcoTable.getNumRows())                                           // no more data
    {
      return 0;
    }

    // parse to determine if this parent has dependent children - if so, get the children
    if (noChildren == false)
    {
      // When the last row was not consumed, parentAppText stays null, so no child loop below can
      // match and no child is filled.
      if (found == true)
      {
        jcoTable.setRow(currentTablePos);

        appText = ((JCO.Record) jcoTable).getValue("APPTEXT").toString();
        if (appText == null)
          appText = "";
        // The child owner is the APPTEXT text before the first colon; for example, "CHILD:FIELD"
        // gives "CHILD". An APPTEXT without a colon makes substring throw, and the Throwable
        // handler then returns -1.
        parentAppText = appText.substring(0, appText.indexOf(":"));

        i2 = 0;
      }


      // loop through the child attributes
      for (i2 = count; i2 < objAttrCount; i2++)
      {
        BusinessObjectInterface objChild = null;

        try
        {
          cxo = objKernel.getAttrDesc(i2);
        }
        catch (CxObjectNoSuchAttributeException e)
        {
          SapConnectorUtil.logMessage(20061, 6, null, null, null, null);
        }

        if (cxo.isObjectType())
        {
          try
          {
            objChild = JavaConnectorUtil.createBusinessObject(objKernel.getAttrDesc(i2).getTypeName());
          }
          catch(CxObjectNoSuchAttributeException e)
          {
            SapConnectorUtil.logMessage(((InterchangeExceptions)e).getMessage());
          }
          catch (BusObjSpecNameNotFoundException e)
          {
            SapConnectorUtil.logMessage(20060, 6, objKernel.getName(), null, null, null);
          }

          objName = objChild.getAppText();

          // process this child while the current row belongs to it
          while (objName.equals(parentAppText))
          {
            try
            {
              SapConnectorUtil.traceMessage(4, 20054, 5, objKernel.getName(), objChild.getName(), null, null);
              int rc = doRFCtoBusObj(objChild, jcoTable, h);

              if (rc == 0)
              {
                // setAttrValue is called once for every instance created. For a
                // multiple-cardinality attribute, each child is passed in turn.
                objKernel.setAttrValue(i2, objChild);
              }
              else
              {
                return rc;
              }

              // get current Hashtable entry for JCO Table position
              Integer i3 = (Integer)h.get(currPos);

              // if the end of the JCO Table has been reached, enter here to return.
              if (i3.intValue() == jcoTable.getNumRows())
              {
                return 0;
              }
              else
              {
                jcoTable.setRow(i3);
                appText = ((JCO.Record) jcoTable).getValue("APPTEXT").toString();
                if (appText == null)
                  appText = "";
                parentAppText = appText.substring(0, appText.indexOf(":"));

                // if the next row belongs to another instance of this child, create a new child object
                if (objName.equals(parentAppText))
                {
                  // A second instance for a single-cardinality attribute is rejected with -1
                  // instead of overwriting the first child.
                  if (!cxo.isMultipleCard())
                  {
                    SapConnectorUtil.logMessage(23055, 6, cxo.getName(), null, null, null);
                    return -1;
                  }
                  else
                  {
                    objChild = JavaConnectorUtil.createBusinessObject(objKernel.getAttrDesc(i2).getTypeName());
                  }
                }
              }
            }
            catch (CxObjectNoSuchAttributeException e)
            {
              SapConnectorUtil.logMessage(20061, 6, null, null, null, null);
            }
            catch(CxObjectInvalidAttrException e)
            {
              SapConnectorUtil.logMessage(((InterchangeExceptions)e).getMessage());
            }
            catch(BusObjSpecNameNotFoundException e)
            {
              SapConnectorUtil.logMessage(20060, 6, objKernel.getName(), null, null, null);
            }
          }

        } // end if
      } // end for

    } // end of main if (noChildren == false)
    }
     catch (Throwable e)
    {
      SapConnectorUtil.logMessage(23046, 6, "Extension Module", e.getMessage(), null, null);
      return -1;
    }


    return 0;
  }


  //------------------------------------------------------------------------------------------------------------------------------
  // addRowToTable()
  //    Adds a row to the JCO Table.
  //------------------------------------------------------------------------------------------------------------------------------
  private void addRowToTable(String name, String value, String isKey, String isNew, String peers, String map, JCO.Table jcoTable)
  {
    // appendRow moves the table cursor to the new row, so the setValue calls that follow fill that
    // row.
    jcoTable.appendRow();
    ((JCO.Record) jcoTable).setValue(name , "ATTR_NAME");
    ((JCO.Record) jcoTable).setValue(value, "ATTR_VALUE");
    ((JCO.Record) jcoTable).setValue(isKey, "ISKEY");
    ((JCO.Record) jcoTable).setValue(isNew, "ISNEW");
    ((JCO.Record) jcoTable).setValue(peers, "PEERS");
    ((JCO.Record) jcoTable).setValue(map,   "APPTEXT");
  }
}
