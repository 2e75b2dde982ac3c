package com.valredor.connectors.sap.rfcservermodule;

import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.Exceptions.BusObjSpecNameNotFoundException;
import CxCommon.Exceptions.CxObjectNoSuchAttributeException;
import CxCommon.ReturnStatusDescriptor;

import bapi.server.RfcServerExceptionHandler;

import com.valredor.connectors.sap.jms.MQServerSessionManager;
import com.valredor.connectors.sap.sapalemodule.exception.CW_NoDataException;
import com.valredor.connectors.sap.sapalemodule.exception.CW_SubscriptionException;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;
import com.valredor.connectors.sap.visionframework.VisionConnectorAgent;
import com.valredor.connectors.sap.visionframework.VisionImplementationBase;
import com.valredor.cwconnectorapi.CWConnectorAgent;
import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IMetaData;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

import java.io.BufferedWriter;
import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.jms.JMSException;

public class SapRfcServerConnectorAgent extends VisionImplementationBase implements Runnable, JCO.ServerExceptionListener, JCO.ServerStateChangedListener {
    public static final String copyrights = "Licensed Material - Property of IBM " + "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. " + "(C) Copyright IBM Corp. 1997, 2003 " + "- All Rights Reserved. " + "US Government Users Restricted Rights " + "- Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.";
    // ******************************************************************** //
    // ************* Start - SAP Connector Specific Constants ************* //
    // ******************************************************************** //
    //connector properties
    private static final String sProgramId = JavaConnectorUtil.getConfigProp("RfcProgramId");
    //connectionProperties
    private static final String sGwHost = JavaConnectorUtil.getConfigProp("Hostname");
    private static final String sGwService = JavaConnectorUtil.getConfigProp("gwService");
    private static final String sNumOfListeners = JavaConnectorUtil.getConfigProp("NumberOfListeners");
    private static final String sRfcTrace = JavaConnectorUtil.getConfigProp("RfcTraceOn");
    private static final String sTransIdCollab = JavaConnectorUtil.getConfigProp("TransIdCollabName");
    private static final String sALEUpdateStatus = JavaConnectorUtil.getConfigProp("ALEUpdateStatus");
    private static final String sALESuccessCode = JavaConnectorUtil.getConfigProp("ALESuccessCode");
    private static final String sALEFailureCode = JavaConnectorUtil.getConfigProp("ALEFailureCode");
    private static final String wip_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Wip_Queue");
    private static final String event_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Event_Queue");
    private static final String archive_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Archive_Queue");
    private static final String mBOForTIDMgmt = "SAP_TransId";
    private static final String mAttrForTID = "TransactionId";
    private static final String mAttrForStatus = "TidStatus";
    private static final String mAttrForWipFN = "WipFileName";
    private static final String mAttrForEventFN = "EventFileName";
    // shorthand for the file separator system property, which tends to be a forward or backward slash
    public static final String SLASH = System.getProperty("file.separator");
    // ******************************************************************** //
    // ************** End - SAP Adapter Specific Constants **************** //
    // ******************************************************************** //
    private static Hashtable mFunction2BOHandler = new Hashtable();
    private static Hashtable mFunction2BOName = new Hashtable();
    private static Hashtable mSegment2BOName = new Hashtable();
    private static Hashtable mVerbKey2Verb = new Hashtable();
    private static Hashtable mObjectKey2ParentBO = new Hashtable();
    private static Vector mParentBOList = new Vector();
    private static volatile boolean mKillConnector = false;
    private static boolean mStartCreatingServers = false;
    private static String sDirPath = JavaConnectorUtil.getConfigProp("AleEventDir");
    private static String idocStatusUpdateFunction = new String();
    private static int mNumberOfListeners = 0;
    private static boolean mTraceFlag = false;
    private static Thread mainThread = null;
    private static VisionConnectorAgent vc = VisionConnectorAgent.getCWSapConnManager();
    private static JCO.Server[] mServerPool = null;

    //******************************************************************************************************
    // SapRfcServerConnectorAgent
    // Constructor
    //
    // This method constructs a Connector Agent object for RFC Server. This implementation is to support
    // Vision API
    //
    // Input Parameters: none
    // Output Parameters: none
    //
    // Return Value: n/a
    //******************************************************************************************************
    public SapRfcServerConnectorAgent() {
        // The listeners are registered with JCo for all servers, not per server, so every instance
        // constructed adds another registration.
        JCO.addServerExceptionListener(this);
        JCO.addServerStateChangedListener(this);
    }

    //******************************************************************************************************
    // initVision
    //
    // This method is called by Vision Framework to prepare SAP Connector for communication.
    // Parameter validation and connection to SAP is performed here.
    //
    // Input Parameters: none
    // Output Parameters: none
    //
    // Return Value: int - operation return status
    //******************************************************************************************************
    public int initVision() {
        //Create a JCO server instance if agent is capable of polling
        if (((CWConnectorAgent) vc).isAgentCapableOfPolling()) {
            // ******************************************************************************** //
            // *************** Begin - SAP Connector Specific code ************************** //
            // ******************************************************************************** //

            /** Validate initialization parameters                                            */
            if (sProgramId == null || sProgramId.equals("")) {
                SapConnectorUtil.logMessage(28000, 7, "\"RfcProgramId\"", null, null, null);
                return (-2);
            } else if (sGwHost == null || sGwHost.equals("")) {
                SapConnectorUtil.logMessage(28000, 7, "\"Hostname\"", null, null, null);
                return (-2);
            } else if (sGwService == null || sGwService.equals("")) {
                SapConnectorUtil.logMessage(28000, 7, "\"gwService\"", null, null, null);
                return (-2);
            } else {
                /** Initialize parameters                                                     */
                if (sNumOfListeners == null || sNumOfListeners.equalsIgnoreCase("")) {
                    // A missing or non-numeric NumberOfListeners value falls back to one listener.
                    // A value of 0 creates an empty pool, so no server is ever started.
                    mNumberOfListeners = 1;
                } else {
                    try {
                        mNumberOfListeners = new Integer(sNumOfListeners.trim()).intValue();
                    } catch (Exception e) {
                        //in case of non numeric input Listener=1
                        mNumberOfListeners = 1;
                    }
                }
                //create the server array and trace flag
                mServerPool = new JCO.Server[mNumberOfListeners];
                // Any value other than "true", in any letter case, turns RFC tracing off.
                if (sRfcTrace != null && sRfcTrace.equalsIgnoreCase("true")) {
                    mTraceFlag = true;
                } else {
                    mTraceFlag = false;
                }
                // spawn the main managing thread using 'this' as a target
                mainThread = new Thread(this, "RfcServer");
                mainThread.start();
            }
            // ******************************************************************************** //
            // *************** End - SAP Connector Specific code **************************** //
            // ******************************************************************************** //
        }
        return (0);
    }

    //******************************************************************************************************
    // pollforEventsVision
    //
    // This method acts as hearbeat of the Server. Vision framwork calls this method in its regular intervals
    //
    // Input Parameters: none
    // Output Parameters: none
    //
    // Return Value: int - operation return status
    //******************************************************************************************************
    public int pollforEventsVision() {
        String abortNotification = new String();
        // The kill flag is checked first so that a stop requested by any server thread aborts
        // every listener on the next poll. Returning -2 reports failure to the framework.
        if (mKillConnector) {
            for (int i = 0; i < mNumberOfListeners; ++i) {
                //kill all the rfc servers
                abortNotification = SapConnectorUtil.generateMessage(23050, 7, "SapRfcServerConnectorAgent:pollForEventsVision", null, null, null);
                if (mServerPool[i] != null) {
                    mServerPool[i].abort(abortNotification);
                }
            }
            return (-2);
        } else if (!mainThread.isAlive()) {
            for (int i = 0; i < mNumberOfListeners; ++i) {
                //kill all the rfc servers
                abortNotification = SapConnectorUtil.generateMessage(23050, 7, "SapRfcServerConnectorAgent:pollForEventsVision", null, null, null);
                if (mServerPool[i] != null) {
                    mServerPool[i].abort(abortNotification);
                }
            }
            return (-2);
        } else {
            // The first successful poll releases the wait loop in run(). The servers are created
            // only after this point. This method relies on initVision having started mainThread.
            mStartCreatingServers = true;
            return (0);
        }
    }

    //******************************************************************************************************
    // terminateVision
    //
    // This method is called by the Vision framework to indicated shuwtdown by the User
    //
    // Input Parameters: none
    // Output Parameters: none
    //
    // Return Value: n/a - operation return status
    //******************************************************************************************************
    public int terminateVision() { //kill all the rfc servers
        int i;
        String abortNotification = new String();
        for (i = 0; i < mNumberOfListeners; ++i) {
            abortNotification = SapConnectorUtil.generateMessage(23050, 7, "SapRfcServerConnectorAgent:pollForEventsVision", null, null, null);
            if (mServerPool[i] != null) {
                mServerPool[i].abort(abortNotification);
            }
        }
        return (0);
    }

    //******************************************************************************************************
    // run
    //
    // This method is spawn in a seperate thread. It creates the Rfc Server objects.
    //
    // Input Parameters: none
    // Output Parameters: none
    //
    // Return Value: n/a
    //******************************************************************************************************
    public void run() {
        int jcoStatus = -2;
        //sleep until polling starts or the connector is killed
        while (!mStartCreatingServers && !mKillConnector) {
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                SapConnectorUtil.logMessage(28070, 6, null, null, null, null);
                mKillConnector = true;
            }
        }
        //load the repository
        jcoStatus = loadJCORepository();
        if (jcoStatus != 0) {
            mKillConnector = true;
        }
        //call this method only if the ale outbound functions are called,
        //and load server was successful
        if (VisionConnectorAgent.aleServerFuncExists() && jcoStatus == 0) {
            jcoStatus = loadALEServer();
            if (jcoStatus != 0) {
                mKillConnector = true;
            }
        }
        if (jcoStatus == 0) { //spawn the required number of listener objects
            for (int i = 0; i < mNumberOfListeners; ++i) {
                // Listeners are started in index order. The first failure stops the loop, so the
                // slots after it stay null. The abort loops skip those null slots.
                jcoStatus = spawnListenerThread(i);
                if (jcoStatus != 0) {
                    mKillConnector = true;
                    break;
                }
            }
        }
        //while the main thread is not killed keep looping
        if (jcoStatus == 0) {
            // This runs on mainThread itself, so isAlive() is always true here and only
            // mKillConnector ends the loop.
            while (mainThread.isAlive() && !mKillConnector) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    SapConnectorUtil.logMessage(28070, 6, null, null, null, null);
                    mKillConnector = true;
                }
            }
        }
    }

    //******************************************************************************************************
    // spawnListenerThread
    //
    // This method is called to spawn a listener thread.It is the RFC server object.
    //
    // Input Parameters: index at which to spawn the listener server object
    // Output Parameters: none
    //
    // Return Value: int -int return status
    //******************************************************************************************************
    private int spawnListenerThread(int index) {
        try {
            // Every listener shares the single static mRepository, which holds only the functions
            // and structures cached by loadJCORepository and loadALEServer.
            mServerPool[index] = new Server(sGwHost, sGwService, sProgramId, mRepository);
            mServerPool[index].setTrace(mTraceFlag);
            mServerPool[index].start();
        } catch (JCO.Exception ex) {
            SapConnectorUtil.logMessage(28002, 6, null, null, null, null);
            return (-2);
        } catch (NullPointerException e) {
            SapConnectorUtil.logMessage(28036, 6, e.getMessage(), e.toString(), null, null);
            return (-2);
        }
        return 0;
    }

    //*******************************************************************************************
    //* loadJCORepository - Processes all the Function business objects from the relationship.
    //*******************************************************************************************
    private static int loadJCORepository() {
        RfcServerFunction sapBOHandler = null;
        JCO.Repository mRepo = null;
        IMetaData inMetaData = null;
        IMetaData outMetaData = null;
        IMetaData tabInMetaData = null;
        String functionGroupEndVerb = new String();
        String lookupServer = new String();
        String verbParams = new String();
        String functionName = new String();
        String containedBOName = new String();
        String paramName = new String();
        String paramValue = new String();
        String ext = new String();
        String pn = new String();
        String pt = new String();
        String pf = new String();
        String tableName = null;
        String param = null;
        String key = null;
        String value = null;
        String defaultVerb = null;
        String lookupTable = null;
        String keyBuffer = new String();
        String tempBuf = null;
        String msgType = "";
        String msgFunction = "";
        String msgCode = "";
        String objectKey = "";
        int paramCount = 0;
        int lookupAttrCount = 0;
        int lookupType = 0;
        int attrIndex = 0;
        BusinessObjectInterface containedBO = null;
        StringTokenizer segmentBO = null;
        StringTokenizer rfcFunc = null;
        Vector mBOList = VisionConnectorAgent.getBOList();
        for (int iBOLoopCount = 0; iBOLoopCount < mBOList.size(); ++iBOLoopCount) {
            String currentBOName;
            BusinessObjectInterface cwBusObj;
            try {
                currentBOName = (String) mBOList.get(iBOLoopCount);
                cwBusObj = JavaConnectorUtil.createBusinessObject(currentBOName);
            } catch (BusObjSpecNameNotFoundException e) {
                SapConnectorUtil.logMessage(28016, 6, e.getMessage(), null, null, null);
                return (-2);
            }
            // The first ";" token of the "Server" verb app text is the handler class name. It is
            // only used when the connector lists an RFC server.
            if (cwBusObj.getVerbAppText("Server") != null && vc.rfcServerListed()) {
                //the handler class name is the first token of the Server verb app text
                segmentBO = new StringTokenizer(cwBusObj.getVerbAppText("Server"), ";");
                functionName = segmentBO.nextToken();
                if (functionName != null) {
                    try {
                        // The handler must have a public no-argument constructor and implement
                        // RfcServerFunction. Otherwise the load fails with -2.
                        Class handlerClass = Class.forName(functionName);
                        sapBOHandler = (RfcServerFunction) handlerClass.newInstance();
                        String functionId = sapBOHandler.getRfcFunctionName();
                        // Entries are keyed by the function name the handler reports. A second
                        // handler for the same function replaces the earlier one without any
                        // message.
                        mFunction2BOHandler.put(functionId, sapBOHandler);
                        //
                        // update business object name to function id mapping
                        //
                        mFunction2BOName.put(functionId, currentBOName);
                        //
                        // add any structures to repository cache for Outbound
                        //
                        mRepo = sapBOHandler.getBORepository();
                        //lookup the function interface, add any structure definitions to the cache structure
                        inMetaData = mRepo.getFunctionInterface(sapBOHandler.getRfcFunctionName());
                        mRepository.addFunctionInterfaceToCache(inMetaData);
                        for (int j = 0; j < inMetaData.getFieldCount(); ++j) {
                            tableName = inMetaData.getTabName(j);
                            // Fields without a table name are not tables and have no structure to
                            // cache.
                            if (tableName == null)
                                continue;
                            mRepository.addStructureDefinitionToCache(mRepo.getStructureDefinition(tableName));
                        }
                    } catch (ClassNotFoundException e) {
                        SapConnectorUtil.logMessage(28022, 6, e.getMessage(), null, null, null);
                        return (-2);
                    } catch (InstantiationException e) {
                        SapConnectorUtil.logMessage(28022, 6, e.getMessage(), null, null, null);
                        return (-2);
                    } catch (IllegalAccessException e) {
                        SapConnectorUtil.logMessage(28022, 6, e.getMessage(), null, null, null);
                        return (-2);
                    } catch (JCO.Exception e) {
                        SapConnectorUtil.logMessage(28036, 6, e.getMessage(), e.toString(), null, null);
                        return (-2);
                    }
                }
            }
            //build app text key
            if (VisionConnectorAgent.aleServerFuncExists()) {
                String verb = cwBusObj.getVerbAppText("AleOutboundVerbs");
                // Business objects without AleOutboundVerbs are not ALE parents and are not added
                // to mParentBOList.
                if (verb == null)
                    continue;
                String keyStart = null;
                if (cwBusObj.getAppText() == null || cwBusObj.getAppText().equalsIgnoreCase("")) {
                    //trace that no app text is specified
                    SapConnectorUtil.traceMessage(4, 28056, 1, cwBusObj.getName(), null, null, null);
                    keyStart = "";
                } else {
                    tempBuf = "";
                    ext = "";
                    pn = "";
                    pt = "";
                    pf = "";
                    segmentBO = new StringTokenizer(cwBusObj.getAppText(), ",");
                    while (segmentBO.hasMoreTokens()) {
                        key = segmentBO.nextToken();
                        // The tokens are checked with startsWith before they are trimmed. A token
                        // such as " Ext=abc" with a leading space therefore goes to the
                        // plain-token branch and becomes part of tempBuf.
                        if (key.startsWith("Ext=")) {
                            value = key.substring(key.indexOf("=") + 1);
                            if (value != null && !value.equalsIgnoreCase("")) {
                                value = value.trim().toUpperCase();
                            }
                            ext = value;
                        } else if (key.startsWith("Pn=")) {
                            value = key.substring(key.indexOf("=") + 1);
                            if (value != null && !value.equalsIgnoreCase("")) {
                                value = value.trim().toUpperCase();
                            }
                            pn = value;
                        } else if (key.startsWith("Pt=")) {
                            value = key.substring(key.indexOf("=") + 1);
                            if (value != null && !value.equalsIgnoreCase("")) {
                                value = value.trim().toUpperCase();
                            }
                            pt = value;
                        } else if (key.startsWith("Pf=")) {
                            value = key.substring(key.indexOf("=") + 1);
                            if (value != null && !value.equalsIgnoreCase("")) {
                                value = value.trim().toUpperCase();
                            }
                            pf = value;
                        } else {
                            // Tokens that are not Ext, Pn, Pt or Pf are trimmed, upper-cased and
                            // joined with no separator. For example, app text "e1edk01,Ext=abc"
                            // gives tempBuf "E1EDK01" and ext "ABC".
                            tempBuf = tempBuf + key.trim().toUpperCase();
                        }
                    }
                    // When only Ext, Pn, Pt or Pf tokens were given, the key start is the raw
                    // trimmed app text, not upper-cased, and not the joined values.
                    if (tempBuf.equalsIgnoreCase("")) {
                        keyStart = cwBusObj.getAppText().trim();
                    } else {
                        // The order is fixed: plain tokens, then Ext, Pn, Pt and Pf. The readers
                        // of mVerbKey2Verb have to build their keys in the same order.
                        keyStart = tempBuf + ext + pn + pt + pf;
                    }
                }
                rfcFunc = new StringTokenizer(verb, ",");
                while (rfcFunc.hasMoreTokens()) {
                    msgType = "";
                    msgCode = "";
                    msgFunction = "";
                    String verbA = rfcFunc.nextToken().trim();
                    String actionVal = cwBusObj.getVerbAppText(verbA);
                    if (actionVal != null) {
                        verbParams = null;
                        // verbParams is the text after the first comma of the verb app text. For
                        // example, "Create,MsgType=ORDERS;MsgCode=Z1" gives
                        // "MsgType=ORDERS;MsgCode=Z1". When there is no comma, verbParams stays
                        // null and every message part stays empty.
                        if (actionVal.length() >= actionVal.indexOf(",") + 1 && actionVal.indexOf(",") != -1) {
                            verbParams = actionVal.substring(actionVal.indexOf(",") + 1);
                        }
                        if (verbParams != null) {
                            segmentBO = new StringTokenizer(verbParams, ";");
                            while (segmentBO.hasMoreTokens()) {
                                param = segmentBO.nextToken().trim();
                                if (param == null || param.equalsIgnoreCase(""))
                                    continue;
                                key = null;
                                value = null;
                                // Entries are split at the first "=" only. An entry without "=" is
                                // skipped. Keys are matched without regard to case, but values are
                                // kept as written, apart from trimming.
                                if (param.length() >= param.indexOf("=") + 1 && param.indexOf("=") != -1) {
                                    key = param.substring(0, param.indexOf("=")).trim();
                                    value = param.substring(param.indexOf("=") + 1).trim();
                                }
                                if (key == null)
                                    continue;
                                if (key.equalsIgnoreCase("MsgType")) {
                                    msgType = value;
                                    continue;
                                }
                                if (key.equalsIgnoreCase("MsgCode")) {
                                    msgCode = value;
                                    continue;
                                }
                                if (key.equalsIgnoreCase("MsgFunction")) {
                                    msgFunction = value;
                                }
                            } //while loop
                        }
                    } //if check for action val
                    // If MsgType, MsgCode and MsgFunction are all empty, this verb adds no key, so
                    // it cannot be routed by message type.
                    tempBuf = msgType + msgCode + msgFunction;
                    if (tempBuf != null && !tempBuf.equalsIgnoreCase("")) {
                        // The routing key is keyStart followed by msgType, msgCode and
                        // msgFunction. For example, keyStart "E1EDK01ABC" with MsgType "ORDERS"
                        // and MsgCode "Z1" gives "E1EDK01ABCORDERSZ1".
                        keyBuffer = keyStart + tempBuf;
                        // Each routing key may map to only one verb. A second business object or
                        // verb that produces the same key is logged and fails the whole load.
                        if (mVerbKey2Verb.containsKey(keyBuffer)) {
                            SapConnectorUtil.logMessage(28057, 7, currentBOName, (String) mVerbKey2Verb.get(keyBuffer), verbA, null);
                            return (-2);
                        }
                        mVerbKey2Verb.put(keyBuffer, verbA);
                        mObjectKey2ParentBO.put(keyBuffer, currentBOName.trim());
                    }
                } //while loop
                // Only business objects that have AleOutboundVerbs reach this point. Their
                // contained segments are registered after all parents are known.
                mParentBOList.add(currentBOName.trim());
            } //if check for ALE server functions
        } //Busobj loop
        //for each Parent get the contained BO name and add it to the con BO Name hashtable
        for (int iCountForContainedBO = 0; iCountForContainedBO < mParentBOList.size(); ++iCountForContainedBO) {
            String currentBOName = (String) mParentBOList.get(iCountForContainedBO);
            //for each parent , navigate among its attributes check if it is objecttype, then create
            //that BOi from the name. If BOi != null add to containedBO to parentBO hashtable.
            if (createSegment2BOName(currentBOName, currentBOName) == -2)
                return (-2);
        }
        return (0);
    }

    //*******************************************************************************************
    // loadALEServer - loads the ALE outbound functions.
    //*******************************************************************************************
    private static int loadALEServer() {
        IMetaData inMetaData = null;
        IMetaData outMetaData = null;
        IMetaData tabInMetaData = null;
        String functionGroupEndVerb = new String();
        String lookupServer = new String();
        String tableName = null;
        RfcServerFunction sapBOHandler;
        try {
            Class handlerClass = Class.forName("com.valredor.connectors.sap.sapalemodule.ALEServerBOHandler");
            sapBOHandler = (RfcServerFunction) handlerClass.newInstance();
        } catch (ClassNotFoundException e) {
            SapConnectorUtil.logMessage(28022, 6, e.getMessage(), null, null, null);
            return (-2);
        } catch (InstantiationException e) {
            SapConnectorUtil.logMessage(28022, 6, e.getMessage(), null, null, null);
            return (-2);
        } catch (IllegalAccessException e) {
            SapConnectorUtil.logMessage(28022, 6, e.getMessage(), null, null, null);
            return (-2);
        }
        IRepository mRepo = VisionConnectorAgent.getJCORepository();
        // IDOC_INBOUND_ASYNCHRONOUS is optional. If it is missing, a trace is written and loading
        // continues.
        String functionId = "IDOC_INBOUND_ASYNCHRONOUS";
        try {
            SapConnectorUtil.traceMessage(4, 26024, 5, functionId, null, null, null);
            inMetaData = mRepo.getFunctionInterface(functionId);
            mRepository.addFunctionInterfaceToCache(inMetaData);
            for (int j = 0; j < inMetaData.getFieldCount(); ++j) {
                tableName = inMetaData.getTabName(j);
                if (tableName == null)
                    continue;
                mRepository.addStructureDefinitionToCache(mRepo.getStructureDefinition(tableName));
            }
            // Both ALE functions share one ALEServerBOHandler instance across all listeners.
            mFunction2BOHandler.put(functionId, sapBOHandler);
            SapConnectorUtil.traceMessage(4, 26025, 5, functionId, null, null, null);
        } catch (JCO.Exception e) {
            //if function not found continue
            SapConnectorUtil.traceMessage(4, 26026, 5, functionId, null, null, null);
        }
        // INBOUND_IDOC_PROCESS is required. If it is missing, the ALE load fails and the connector
        // stops.
        functionId = "INBOUND_IDOC_PROCESS";
        try {
            SapConnectorUtil.traceMessage(4, 26024, 5, functionId, null, null, null);
            inMetaData = mRepo.getFunctionInterface(functionId);
            mRepository.addFunctionInterfaceToCache(inMetaData);
            for (int j = 0; j < inMetaData.getFieldCount(); ++j) {
                tableName = inMetaData.getTabName(j);
                if (tableName == null)
                    continue;
                mRepository.addStructureDefinitionToCache(mRepo.getStructureDefinition(tableName));
            }
            mFunction2BOHandler.put(functionId, sapBOHandler);
            SapConnectorUtil.traceMessage(4, 26025, 5, functionId, null, null, null);
        } catch (JCO.Exception e) {
            SapConnectorUtil.traceMessage(4, 26026, 5, functionId, null, null, null);
            SapConnectorUtil.logMessage(28036, 6, e.getMessage(), e.toString(), null, null);
            return (-2);
        }
        return (0);
    }

    //*******************************************************************************************
    // createSegment2BOName( )
    //
    // recursive function which will navigate to the lowest level contained BO and add it to
    // SegBO to parentBO hashtable.
    //*******************************************************************************************
    private static int createSegment2BOName(String containingBOName, String parentBOName) {
        BusinessObjectInterface containedBO = null;
        String extract01 = new String();
        String tempBuf = new String();
        String segmentKey = null;
        StringTokenizer pipeTokens = null;
        int attrCounter = 0;
        try {
            containedBO = JavaConnectorUtil.createBusinessObject(containingBOName);
        } catch (BusObjSpecNameNotFoundException e) {
            SapConnectorUtil.logMessage(28016, 6, e.getMessage(), null, null, null);
            return (-2);
        }
        if (containedBO.getAppText() == null || containedBO.getAppText().equalsIgnoreCase("")) {
            SapConnectorUtil.traceMessage(4, 28058, 1, containedBO.getName(), null, null, null);
            extract01 = "";
        } else {
            pipeTokens = new StringTokenizer(containedBO.getAppText(), ",");
            while (pipeTokens.hasMoreTokens()) {
                // The tokens are joined with no separator, so "a,b" and "ab" give the same
                // extract.
                extract01 = extract01 + pipeTokens.nextToken().trim().toUpperCase();
            }
            if (extract01.equalsIgnoreCase("")) {
                extract01 = containedBO.getAppText().trim();
            }
        }
        // Every segment key starts with the top-level parent name, even at deeper nesting levels.
        // For example, parent "Order" with segment app text "e1edk01" gives the key
        // "OrderE1EDK01".
        segmentKey = parentBOName + extract01;
        // Two segments under the same parent that produce the same key cause the load to fail
        // instead of overwriting the earlier entry.
        if (mSegment2BOName.containsKey(segmentKey)) {
            SapConnectorUtil.logMessage(28059, 7, parentBOName, (String) mSegment2BOName.get(segmentKey), containedBO.getName(), null);
            return (-2);
        }
        //check is not already present and then add
        mSegment2BOName.put(segmentKey, containedBO.getName());
        // The walk goes depth-first into every attribute whose type is a business object. Each
        // contained type is registered under the original parent name.
        for (int i = 0; i < containedBO.getAttrCount(); ++i) {
            try {
                if (containedBO.getAttrDesc(i).isObjectType()) {
                    if (createSegment2BOName(containedBO.getAttrDesc(i).getTypeName(), parentBOName) == -2) {
                        return (-2);
                    }
                }
            }
            catch (CxObjectNoSuchAttributeException e) {
                SapConnectorUtil.logMessage(28060, 7, containedBO.getName(), e.getMessage(), null, null);
                return (-2);
            }
        }
        return (0);
    }

    /**
     * Server exceptions are only logged here. Stopping the connector is left to the request
     * handlers and the callbacks.
     */
    public void serverExceptionOccurred(JCO.Server server, Exception ex) {
        SapConnectorUtil.logMessage(28037, 6, server.getThread().getName(), ex.toString(), null, null);
        return;
    }

    // Translates the JCo server state bits (1, 2, 8, 32, 4) into readable names for tracing.
    public void serverStateChangeOccurred(JCO.Server server, int oldState, int newState) {
        String oldStateString = new String();
        String newStateString = new String();
        // The checks run in a fixed order and later matches overwrite earlier ones. When several
        // bits are set, the name shown follows this priority: BUSY, then TRANSACTION, then
        // LISTENING, then STARTED, then STOPPED.
        if ((oldState & 0x1) != 0)
            oldStateString = " STOPPED ";
        if ((oldState & 0x2) != 0)
            oldStateString = " STARTED ";
        if ((oldState & 0x8) != 0)
            oldStateString = " LISTENING ";
        if ((oldState & 0x20) != 0)
            oldStateString = " TRANSACTION ";
        if ((oldState & 0x4) != 0)
            oldStateString = " BUSY ";
        if ((newState & 0x1) != 0)
            newStateString = " STOPPED ";
        if ((newState & 0x2) != 0)
            newStateString = " STARTED ";
        if ((newState & 0x8) != 0)
            newStateString = " LISTENING ";
        if ((newState & 0x20) != 0)
            newStateString = " TRANSACTION ";
        if ((newState & 0x4) != 0)
            newStateString = " BUSY ";
        SapConnectorUtil.traceMessage(4, 28039, 5, server.getThread().getName(), oldStateString, newStateString, null);
    }

    /**
     * This returns null for a function that no business object registered.
     */
    static public String getBOName(String functionName) {
        return (String) mFunction2BOName.get(functionName);
    }

    // getSegment2BOName()
    //
    // This method will return the SegBO 2 parent BO hashtable
    //
    // Input Parameters: none
    // Output Parameters: none
    //
    // Return Value: Hashtable
    static public Hashtable getSegment2BOName() {
        // The caller gets the live shared table, not a copy, so changes are visible to every
        // server.
        return mSegment2BOName;
    }

    // getVerbKey2Verb()
    //
    // This method will return the verbKey 2 verb hashtable
    //
    // Input Parameters: none
    // Output Parameters: none
    //
    // Return Value: Hashtable
    static public Hashtable getVerbKey2Verb() {
        return mVerbKey2Verb;
    }

    // getObjectKey2ParentBO()
    //
    // This method will return the object Key 2 parent BO hashtable
    //
    // Input Parameters: none
    // Output Parameters:
    //
    // Return Value: Hashtable
    static public Hashtable getObjectKey2ParentBO() {
        return mObjectKey2ParentBO;
    }

    /**
     * This repository holds only metadata cached at startup. Servers look functions up here
     * instead of in SAP.
     */
    private static class Repository extends JCO.BasicRepository implements IRepository {
        // Construct a named repository
        private Repository(String name) {
            super(name);
        }
    }

    /**
     * When incoming RFC calls arrive from R3, we need Servers to receive them.
     * Instances of this class are those server objects. They will be instantiated
     * by the call to <code>SapRfcServerConnectorAgent#spawnListenerThread</code>.
     */
    private static class Server extends JCO.Server {
        String tempTID = null;
        String sndprt = null;
        String sndprn = null;
        String rcvprt = null;
        String rcvprn = null;
        String mandt = null;
        String mestyp = null;
        String idoctyp = null;
        Vector idocList = new Vector();
        String mEventVerb = new String();
        BufferedWriter outFile = null;
        ReturnStatusDescriptor rtn = new ReturnStatusDescriptor();
        MQServerSessionManager mqSession = new MQServerSessionManager();
        boolean noData = false;

        public Server(String gwHost, String gwService, String pid, IRepository repos) {
            super(gwHost, gwService, pid, repos);
            // make a connection to MQ as the transport
            try {
                if (VisionConnectorAgent.aleServerFuncExists()) {
                    mqSession.createSession();
                }
            } catch (Exception e) {
                SapConnectorUtil.logMessage(28050, 6, "SapRfcServerConnectorAgent.Server():Constructor", this.getThread().getName(), e.toString(), null);
                //abort and exit
                this.abort("Check SAP Connector log. " + e.toString());
            }
        }

        //
        /* The onCheckTID function is invoked by an R/3 system to
           ask whether a given transaction ID has already been
           processed or not. Returns false if the transaction has
           already been executed or the check failed, true otherwise.
           @param tid The transaction ID to be checked.
           @return boolean whether the transaction should be executed
        */
        //
        protected boolean onCheckTID(String tid) {
            SapConnectorUtil.traceMessage(4, 29055, 4, "onCheckTID", null, null, null);
            // The transaction ID is kept on this server object so that the following handleRequest
            // call on the same server can pass it to the handler. handleRequest clears it after
            // every request, so a request that arrives without an onCheckTID call reaches the
            // handler through its two-argument process method.
            tempTID = tid;
            String threadName = this.getThread().getName();
            try {
                // When no ALE event directory is configured, "ale" relative to the working
                // directory is used. The static value then stays set for all servers.
                if (sDirPath == null || sDirPath.equals(""))
                    sDirPath = new File("ale").getAbsolutePath();
                String status = null;
                //invoke the mq call for onchecktid
                try {
                    status = mqSession.mqOnCheckTID(tid);
                } catch (JMSException e) {
                    SapConnectorUtil.logMessage(28050, 6, "SapRfcServerConnectorAgent.onCheckTID()", threadName, e.toString(), null);
                    //abort and exit
                    this.abort("Check SAP Connector log." + e.getMessage());
                    mKillConnector = true;
                    return false;
                } catch (Exception e) {
                    SapConnectorUtil.logMessage(28050, 6, "SapRfcServerConnectorAgent.onCheckTID()", threadName, e.toString(), null);
                    //abort and exit
                    this.abort("Check SAP Connector log." + e.getMessage());
                    mKillConnector = true;
                    return false;
                }
                // An "EXECUTED" status makes this method return false, which tells R/3 not to send
                // the same transaction again. A null status throws inside this try and is caught
                // by the outer handler below, which aborts this server but leaves mKillConnector
                // unchanged.
                if (status.equalsIgnoreCase("EXECUTED")) {
                    return false;
                }
            } catch (Exception e) {
                SapConnectorUtil.logMessage(28050, 6, "SapRfcServerConnectorAgent.onCheckTID()", threadName, e.toString(), null);
                //abort and exit
                this.abort("Check SAP Connector log." + e.getMessage());
                return false;
            }
            SapConnectorUtil.traceMessage(4, 29056, 5, "onCheckTID()", null, null, null);
            return true;
        }

        //
        /* The onCommit function is invoked by an R/3 system to
           signal a confirmed transaction. Prior to this event, you
           must ensure that any data queued for processing can be
           secured in the case of a crash or abnormal termination.
           @param tid The ID of the transaction to be committed.
        */
        //
        protected void onCommit(String tid) {
            SapConnectorUtil.traceMessage(4, 29055, 5, "onCommit()", null, null, null);
            String threadName = this.getThread().getName();
            if (!noData) {
                try {
                    //invoke the mq call for oncommit
                    try {
                        mqSession.mqOnCommit(tid);
                    } catch (JMSException e) {
                        SapConnectorUtil.logMessage(28050, 6, "SapRfcServerConnectorAgent.onCommit()", threadName, e.toString(), null);
                        //abort and exit
                        this.onRollback(tid);
                        this.abort("Check SAP Connector log." + e.getMessage());
                        mKillConnector = true;
                        return;
                    }
                } catch (Exception e) {
                    SapConnectorUtil.logMessage(28050, 6, "SapRfcServerConnectorAgent.onCommit()", threadName, e.toString(), null);
                    //abort and exit
                    this.onRollback(tid);
                    this.abort("Check SAP Connector log." + e.getMessage());
                    mKillConnector = true;
                    return;
                }
            }
            SapConnectorUtil.traceMessage(4, 29056, 5, "onCommit()", null, null, null);
            return;
        }

        //
        /* The onConfirmTID function is invoked by an R/3 system to
           signal a confirmed transaction ID. It is then safe to
           partly or completely deregister the transaction ID
           reported before.
           @param tid The ID of the transaction to be confirmed.
        */
        //
        protected void onConfirmTID(String tid) {
            SapConnectorUtil.traceMessage(4, 29055, 5, "onConfirmTID()", null, null, null);
            String threadName = this.getThread().getName();
            if (!noData) {
                try {
                    //invoke the mq call for onconfirm
                    mqSession.mqOnConfirm(tid);
                } catch (Exception e) {
                    SapConnectorUtil.logMessage(28050, 6, "SapRfcServerConnectorAgent.onConfirmTID()", threadName, e.toString(), null);
                    // If the confirm fails, the IDocs are marked failed, the server is aborted,
                    // the connector is stopped, and an ABAP exception is returned to R/3.
                    updateIdocStatus(sALEFailureCode);
                    //abort and exit
                    this.abort(e.getMessage() + " Check SAP Connector log.");
                    mKillConnector = true;
                    throw new JCO.AbapException("ERROR", "Error in OnConfirmTID.  Check SAP Connector log.");
                }
                //update IDOC status to success
                updateIdocStatus(sALESuccessCode);
            }
            SapConnectorUtil.traceMessage(4, 29056, 5, "onConfirmTID()", null, null, null);
            return;
        }

        //
        // The onRollback function is invoked by an R/3 system to
        // signal that a previously reported transaction ID will
        // not be called again.
        //
        // @param tid The ID of the transaction to be rolled back.
        //
        //
        protected void onRollback(String tid) {
            SapConnectorUtil.traceMessage(4, 29055, 5, "onRollback()", null, null, null);
            String threadName = this.getThread().getName();
            if (!noData) {
                try {
                    //invoke the mq call for onRollback
                    try {
                        mqSession.mqOnRollback(tid);
                        // The rollback has to be committed on the MQ session to take effect. The
                        // failure status is sent only after that commit succeeds.
                        mqSession.commit();
                    } catch (JMSException e) {
                        SapConnectorUtil.logMessage(28050, 6, "SapRfcServerConnectorAgent.onRollBack()", threadName, e.toString(), null);
                        //abort and exit
                        this.abort("Check SAP Connector log." + e.getMessage());
                        mKillConnector = true;
                        return;
                    }
                    //update the ALE status codes
                    updateIdocStatus(sALEFailureCode);
                } catch (Exception e) {
                    SapConnectorUtil.logMessage(28050, 6, "SapRfcServerConnectorAgent.onRollBack()", threadName, e.toString(), null);
                    //abort and exit
                    this.abort("Check SAP Connector log." + e.getMessage());
                    mKillConnector = true;
                    return;
                }
            }
            SapConnectorUtil.traceMessage(4, 29056, 5, "onRollback()", null, null, null);
            return;
        }

        //Function getFunction() called by jco rfc engine
        //for every incoming call; registered functions get their
        //metadata from the repository, others an empty function
        protected JCO.Function getFunction(String f) {
            //Gets executed when an RFC Call comes
            SapConnectorUtil.traceMessage(4, 29055, 4, "SapRfcServerConnectorAgent", "getFunction", null, null);
            JCO.Function sapFunction = null;
            //check whether the incoming function is already registered in the hashtable
            if (mFunction2BOHandler.containsKey(f)) {
                sapFunction = super.getFunction(f);
            } else {
                sapFunction = new JCO.Function(f);
            }
            SapConnectorUtil.traceMessage(4, 29056, 4, "SapRfcServerConnectorAgent", "getFunction", null, null);
            return (sapFunction);
        }

        //Function handleRequest() called by jco rfc engine
        //This handleRequest() function will be executed when
        //R/3 calls this server
        protected void handleRequest(JCO.Function f) {
            SapConnectorUtil.traceMessage(4, 29055, 4, "handleRequest()", null, null, null);
            String currentThread = this.getThread().getName();
            int iReturnCode = -1;
            buildIdocListForStatusUpdate(f);
            // noData is reset at the start of every request. If the handler raises
            // CW_NoDataException, noData becomes true, and the following onCommit, onConfirmTID
            // and onRollback calls then skip all MQ work and IDoc status updates for that
            // transaction.
            noData = false;
            //check whether the incoming function is already registered in the hashtable
            if (mFunction2BOHandler.containsKey(f.getName())) {
                try {
                    RfcServerFunction handler = (RfcServerFunction) mFunction2BOHandler.get(f.getName());
                    // The variant with a transaction ID also passes the MQ session, so the handler
                    // can queue data under the same TID that the commit, confirm and rollback
                    // calls use.
                    if (tempTID != null) {
                        iReturnCode = handler.process(f, currentThread, mqSession, tempTID);
                    } else {
                        //in case transaction id is null
                        iReturnCode = handler.process(f, currentThread);
                    }
                } catch (CW_SubscriptionException e) {
                    //throw abap exception to R/3
                    throw new JCO.Exception(1000, e.toString(), e.getMessage());
                } catch (CW_NoDataException e) {
                    SapConnectorUtil.logMessage(28076, 6, currentThread, e.getMessage(), null, null);
                    // A request without data is logged and moved to the error queue, but it does
                    // not shut down the connector. Setting the flag to false here also clears any
                    // earlier kill request.
                    mKillConnector = false;
                    String errorTID = tempTID;
                    tempTID = null;
                    noData = true;
                    iReturnCode = -1;
                    //add in error queue
                    try {
                        mqSession.moveMessageToError(errorTID, e.getMessage(), mqSession.getWipQueue());
                    } catch (Exception ne) {
                        SapConnectorUtil.logMessage(27049, 6, ne.getMessage(), null, null, null);
                        iReturnCode = -1;
                        throw new JCO.Exception(1000, ne.toString(), ne.getMessage());
                    }
                    throw new JCO.Exception(1000, e.toString(), e.getMessage());
                } catch (Exception ex) {
                    //kill the connector
                    SapConnectorUtil.logMessage(28066, 6, currentThread, ex.getMessage(), ex.toString(), null);
                    mKillConnector = true;
                    tempTID = null;
                    //log the error and rethrow to R/3
                    updateIdocStatus(sALEFailureCode);
                    throw new JCO.Exception(1000, ex.toString(), ex.getMessage());
                } catch (Throwable t) {
                    //kill the connector
                    SapConnectorUtil.logMessage(28066, 6, currentThread, t.getMessage(), t.toString(), null);
                    mKillConnector = true;
                    tempTID = null;
                    //log the error and rethrow to R/3
                    updateIdocStatus(sALEFailureCode);
                    throw new JCO.Exception(1000, t.toString(), t.getMessage());
                }
                // The TID is cleared after every registered call, so the next call without
                // onCheckTID does not reuse it.
                tempTID = null;
                // The handler's return code decides the outcome. 0 is success. -100 means the
                // handler has no transaction ID support. -2 is fatal and also sets the connector
                // to stop. Any other value fails only this call. Every non-zero code reports the
                // failure status for the IDocs and throws an ABAP exception back to R/3.
                switch (iReturnCode) {
                    //transaction id handling not implemented by the handler
                    case -100:
                        updateIdocStatus(sALEFailureCode);
                        SapConnectorUtil.logMessage(28072, 6, currentThread, null, null, null);
                        throw new JCO.AbapException("Trans ID not implemented. Check SAP Connector log.", "Trans ID not implemented. Check SAP Connector log.");
                    case 0:
                        break;
                    //abort function, abort server and log with severity level 6
                    case -2:
                        //kill the connector, log the error
                        mKillConnector = true;
                        SapConnectorUtil.logMessage(28067, 6, currentThread, null, null, null);
                        //log the error and rethrow to R/3
                        updateIdocStatus(sALEFailureCode);
                        throw new JCO.AbapException("Fatal Error in BO Handler.Check SAP Connector log.", "Fatal Error in BO Handler.Check SAP Connector log.");
                    //abort transaction, logging at severity 6
                    default:
                        //log the error and rethrow to R/3
                        updateIdocStatus(sALEFailureCode);
                        SapConnectorUtil.logMessage(28068, 6, currentThread, null, null, null);
                        throw new JCO.AbapException("Error in BO Handler.Check SAP Connector log.", "Error in BO Handler.Check SAP Connector log.");
                }
            } else {
                //construct an exception handler
                RfcServerExceptionHandler errorHandler = new RfcServerExceptionHandler();
                iReturnCode = errorHandler.noServerFunctionException(f);
                tempTID = null;
                // For an unregistered function, -2 aborts this server and stops the connector, and
                // 0 lets the call finish quietly. Any other value aborts only this server and
                // leaves mKillConnector unchanged.
                switch (iReturnCode) {
                    //abort server with severity level 6
                    case -2:
                        SapConnectorUtil.logMessage(28040, 6, currentThread, f.getName(), null, null);
                        this.abort("Server function could not be found");
                        mKillConnector = true;
                        break;
                    case 0:
                        break;
                    default:
                        SapConnectorUtil.logMessage(28069, 6, currentThread, f.getName(), null, null);
                        this.abort("Server function could not be found");
                }
            }
            SapConnectorUtil.traceMessage(4, 29056, 5, "handleRequest()", null, null, null);
        }

        /**
         * Method updateIdocStatus this method will be called when onconfirm or onrollback
         * function is called, to call the ALE function to update the IDOC with
         * the success or failure status code accordingly.
         * 
         * @param statusCode
         */
        private void updateIdocStatus(String statusCode) {
            //get the isStatusUpdates parameter from the connector properties.
            if (sALEUpdateStatus != null && sALEUpdateStatus.equalsIgnoreCase("true") && idocList.size() > 0) {
                SapConnectorUtil.traceMessage(4, 29055, 4, "SapRfcServerConnectorAgent", "updateIdocStatus", null, null);
                JCO.Client conn = null;
                IFunctionTemplate mUpdateIDOCFunctionTemplate = null;
                JCO.Function mUpdateIDOCFunction;
                JCO.Table idoc_data = null;
                JCO.Table idoc_control = null;
                //get the jco repository
                IRepository repository = vc.getJCORepository();
                //get the record structures
                if (idocStatusUpdateFunction.equalsIgnoreCase("INBOUND_IDOC_PROCESS")) {
                    mUpdateIDOCFunctionTemplate = repository.getFunctionTemplate("INBOUND_IDOC_PROCESS");
                    mUpdateIDOCFunction = new JCO.Function(mUpdateIDOCFunctionTemplate);
                    idoc_control = mUpdateIDOCFunction.getTableParameterList().getTable("IDOC_CONTROL");
                    idoc_data = mUpdateIDOCFunction.getTableParameterList().getTable("IDOC_DATA");
                } else {
                    mUpdateIDOCFunctionTemplate = repository.getFunctionTemplate("IDOC_INBOUND_ASYNCHRONOUS");
                    mUpdateIDOCFunction = new JCO.Function(mUpdateIDOCFunctionTemplate);
                    idoc_control = mUpdateIDOCFunction.getTableParameterList().getTable("IDOC_CONTROL_REC_40");
                    idoc_data = mUpdateIDOCFunction.getTableParameterList().getTable("IDOC_DATA_REC_40");
                }
                //populate the control record
                idoc_control.appendRow();
                idoc_control.setValue("0000000000000001", "DOCNUM");
                idoc_control.setValue("ALEAUD01", "IDOCTYP");
                idoc_control.setValue("ALEAUD", "MESTYP");
                String statusMessageCode = JavaConnectorUtil.getConfigProp("ALEStatusMsgCode");
                if (statusMessageCode != null && !statusMessageCode.equalsIgnoreCase("")) {
                    idoc_control.setValue(statusMessageCode, "MESCOD");
                }
                //swap the sender and receiver partners
                idoc_control.setValue(sndprt, "RCVPRT");
                idoc_control.setValue(sndprn, "RCVPRN");
                idoc_control.setValue(rcvprt, "SNDPRT");
                idoc_control.setValue(rcvprn, "SNDPRN");
                // The partner and client values are the ones buildIdocListForStatusUpdate read
                // from the first control row of the current request.
                idoc_control.setValue(mandt, "MANDT");
                //build the data record for status update
                for (int i = 0; i < idocList.size(); i++) {
                    StringBuffer strBuf = new StringBuffer(1000);
                    String docnum = (String) idocList.get(i);
                    idoc_data.appendRow();
                    idoc_data.setValue("E1ADHDR", "SEGNAM");
                    idoc_data.setValue("0000000000000001", "DOCNUM");
                    //format the data segment
                    strBuf.insert(0, "ALEAUD");
                    // The E1ADHDR segment data starts with "ALEAUD". Spaces are then added to fill
                    // the message type up to six characters, and the status message code is
                    // inserted at offset 6, in front of those spaces. For example, mestyp "ABC"
                    // appends 3 spaces.
                    if (mestyp.length() < 6) {
                        for (int j = 0; j < (6 - mestyp.length()); j++) {
                            strBuf.append(" ");
                        }
                    }
                    if (statusMessageCode != null && !statusMessageCode.equalsIgnoreCase("")) {
                        strBuf.insert(6, statusMessageCode);
                    }
                    //the SData field may contain the completed string
                    idoc_data.setValue(strBuf.toString(), "SDATA");
                    //IDoc Status data record
                    idoc_data.appendRow();
                    idoc_data.setValue("E1STATE", "SEGNAM");
                    idoc_data.setValue("0000000000000001", "DOCNUM");
                    strBuf = new StringBuffer(1000);
                    // The E1STATE data is positional. The IDoc number is padded to 16 characters,
                    // the status code takes offsets 16 to 17, eight spaces take offsets 18 to 25,
                    // and the status text starts at offset 26. For example, docnum "123" gets 13
                    // trailing spaces before the status.
                    strBuf.insert(0, docnum);
                    if (docnum.length() < 16) {
                        for (int j = 0; j < (16 - docnum.length()); j++) {
                            strBuf.append(" ");
                        }
                    }
                    if (statusCode != null && !statusCode.equalsIgnoreCase("")) {
                        strBuf.insert(16, statusCode);
                        // A one-character status code gets one padding space so that the following
                        // fields stay at their offsets.
                        if (statusCode.length() < 2) {
                            for (int j = 0; j < (2 - statusCode.length()); j++) {
                                strBuf.append(" ");
                            }
                        }
                    } else {
                        //default status code 39
                        strBuf.insert(16, 39);
                    }
                    //pad the next eight positions
                    strBuf.insert(18, "        ");
                    // The status text is chosen by comparing statusCode with the configured
                    // success and failure codes. Any other code gets no text.
                    if (statusCode != null && statusCode.equalsIgnoreCase(sALESuccessCode)) {
                        String statusMsg = JavaConnectorUtil.getConfigProp("ALESuccessText");
                        if (statusMsg != null) {
                            strBuf.insert(26, statusMsg);
                        }
                    } else if (statusCode != null && statusCode.equalsIgnoreCase(sALEFailureCode)) {
                        String statusMsg = JavaConnectorUtil.getConfigProp("ALEFailureText");
                        if (statusMsg != null) {
                            strBuf.insert(26, statusMsg);
                        }
                    }
                    idoc_data.setValue(strBuf.toString(), "SDATA");
                }
                //Execute function
                try {
                    // The pooled client is released both after a successful call and after a
                    // failure. On failure, both tables are emptied, and a lost connection is also
                    // recorded in rtn.
                    conn = vc.getClient(vc.getRefreshLogonCycle());
                    conn.execute(mUpdateIDOCFunction);
                    vc.releaseClient(conn);
                } catch (JCO.Exception jcoexc) {
                    idoc_control.deleteAllRows();
                    idoc_data.deleteAllRows();
                    vc.releaseClient(conn);
                    SapConnectorUtil.logMessage(26020, 7, "updateIdocStatus", jcoexc.toString(), null, null);
                    if (conn == null || !(conn.isAlive())) {
                        SapConnectorUtil.logMessage(20018, 7, vc.getConnectorName(), null, null, null);
                        rtn.setErrorString("Connection to SAP lost.");
                    }
                }
                SapConnectorUtil.traceMessage(4, 29056, 4, "SapRfcServerConnectorAgent", "updateIdocStatus", null, null);
            } //end if check for isStatus update
        }

        /**
         * Method buildIdocListForStatusUpdate builds the IdocList and prerequisites
         * for updating the Status codes agains the IDocs received in the RFC call.
         * 
         * @param f
         */
        private void buildIdocListForStatusUpdate(JCO.Function f) {
            // This runs before the handler so that a failure status can be reported even when the
            // handler throws. The list is rebuilt for every request.
            if (sALEUpdateStatus != null && sALEUpdateStatus.equalsIgnoreCase("true")) {
                SapConnectorUtil.traceMessage(4, 29055, 4, "SapRfcServerConnectorAgent", "buildIdocListForStatusUpdate", null, null);
                try {
                    JCO.ParameterList outParamList = null;
                    idocStatusUpdateFunction = f.getName();
                    outParamList = f.getTableParameterList();
                    JCO.Table output = null;
                    //Loop through each param and get its value
                    for (int i = 0; i < outParamList.getFieldCount(); i++) {
                        //if the parameter is idoc_control assign the variable to it
                        if (outParamList.getName(i).indexOf("IDOC_CONTROL") >= 0) {
                            output = outParamList.getTable(i);
                        }
                    }
                    //clear the existing idoc list
                    idocList.clear();
                    for (int i = 0; i < output.getNumRows(); i++) {
                        //select the current row
                        output.setRow(i);
                        // The header values are taken from the first control row only, and they
                        // apply to every IDoc in the call.
                        if (i == 0) {
                            mandt = output.getField("MANDT").getString();
                            rcvprn = output.getField("RCVPRN").getString();
                            rcvprt = output.getField("RCVPRT").getString();
                            sndprn = output.getField("SNDPRN").getString();
                            sndprt = output.getField("SNDPRT").getString();
                            mestyp = output.getField("MESTYP").getString();
                            idoctyp = output.getField("IDOCTYP").getString();
                        }
                        //add the IDoc number if its message type is selected for status update
                        if (checkMessageTypeforIdocStatusUpdate()) {
                            String docnum = output.getField("DOCNUM").getString();
                            idocList.add(docnum);
                        }
                    }
                } catch (Exception ex) {
                    SapConnectorUtil.logMessage(26020, 7, "buildIdocListForStatusUpdate", ex.toString(), null, null);
                }
            }
            SapConnectorUtil.traceMessage(4, 29056, 4, "SapRfcServerConnectorAgent", "buildIdocListForStatusUpdate", null, null);
        }

        /**
         * Method checkMessageTypeforIdocStatusUpdate check whether
         * the message type of the incoming message is in the list
         * for updating the IDoc status codes.
         * 
         * @return boolean
         */
        private boolean checkMessageTypeforIdocStatusUpdate() {
            SapConnectorUtil.traceMessage(4, 29055, 4, "SapRfcServerConnectorAgent", "checkMessageTypeforIdocStatusUpdate", null, null);
            boolean flag = false;
            try {
                String msgLst = null;
                msgLst = JavaConnectorUtil.getConfigProp("ALESelectiveUpdate");
                // An empty or missing ALESelectiveUpdate means every message is updated. Entries
                // have the form "IDOCTYPE:MESTYP" and are separated by commas. An entry without a
                // colon throws, which is logged, and the method then returns false.
                if (msgLst != null && !msgLst.equalsIgnoreCase("")) {
                    StringTokenizer st = new StringTokenizer(msgLst, ",");
                    while (st.hasMoreTokens()) {
                        String messageEntry = st.nextToken();
                        String IdocType = messageEntry.substring(0, messageEntry.indexOf(":"));
                        String MessageType = messageEntry.substring(messageEntry.indexOf(":") + 1);
                        if (IdocType.equalsIgnoreCase(this.idoctyp) && MessageType.equalsIgnoreCase(this.mestyp)) {
                            return true;
                        }
                    }
                } else {
                    //no selective list, update all
                    return true;
                }
            } catch (Exception ex) {
                SapConnectorUtil.logMessage(26020, 7, "checkMessageTypeforIdocStatusUpdate", ex.toString(), null, null);
            }
            SapConnectorUtil.traceMessage(4, 29056, 4, "SapRfcServerConnectorAgent", "checkMessageTypeforIdocStatusUpdate", null, null);
            return flag;
        }
    }

    //initialize the jco repository
    private static IRepository mRepository = new Repository("CWServerRepos");
}
