package com.valredor.connectors.sap.bapimodule;

import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.CxObjectAttr;
import CxCommon.CxObjectContainerInterface;
import CxCommon.Exceptions.BusObjInvalidVerbException;
import CxCommon.Exceptions.BusObjSpecNameNotFoundException;
import CxCommon.Exceptions.CxObjectInvalidAttrException;
import CxCommon.Exceptions.CxObjectNoSuchAttributeException;
import CxCommon.ReturnStatusDescriptor;

import com.valredor.connectors.sap.bapimodule.exceptions.JDBCASIRetrieverException;
import com.valredor.connectors.sap.bapimodule.exceptions.SAPDynRetRFCException;
import com.valredor.connectors.sap.bapimodule.exceptions.SAPDynamicRetrieveException;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;
import com.valredor.connectors.sap.visionframework.VisionBOHandlerInterface;
import com.valredor.connectors.sap.visionframework.VisionConnectorAgent;
import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.JCO;

import java.util.Vector;

public class vDynRetBOH implements VisionBOHandlerInterface
{

    private VisionConnectorAgent vc = VisionConnectorAgent.getCWSapConnManager();
    private String whereStringLog = new String();    
    private String fieldsLog = new String();
    
    private JCO.Function retrieveFunction = null;
    private JCO.ParameterList retrieveImport = null;
    private JCO.Table retrieveTableOptions = null;
    private JCO.Table retrieveTableFields = null;
    private JCO.Table retrieveTableData = null;
    
    public vDynRetBOH()
    {
        super();
    }
    
    /**
     * Entry point for a business object. It returns 1 on success, -1 on a missing verb or a failed
     * retrieve, -2 when RFC_READ_TABLE cannot be set up, and 0 for any verb other than "Retrieve".
     * The handler keeps the function and its tables in instance fields, so an instance must serve
     * one call at a time.
     */
    public int doVerbForVision(BusinessObjectInterface busObj, ReturnStatusDescriptor returnStats)
    {
        int retval = 0; //returned for verbs that are not supported
        BusinessObjectInterface keyBusobj;
        int retrieveRetval = 0; //1 - SUCCESS

        SapConnectorUtil.traceMessage(1, 29084, 5, busObj.getName(), busObj.getVerb(), null, null);
        SapConnectorUtil.traceMessage(3, 23031, 5, busObj.getName(), busObj.getVerb(), null, null);

        try
        {        	
            //---- Get Function Template for RFC_READ_TABLE
            IFunctionTemplate ft = VisionConnectorAgent.getJCORepository().getFunctionTemplate("RFC_READ_TABLE");
            if (ft == null)
            {
                String msg = SapConnectorUtil.generateMessage(20064, 6, "RFC_READ_TABLE", null, null, null);                          
                SapConnectorUtil.logMessage(msg);
                returnStats.setErrorString(msg);
                return -2;
            }

            //---- Create a Function for this function template and get all necessary parameters to work with
            retrieveFunction = new JCO.Function(ft);
            retrieveImport = retrieveFunction.getImportParameterList();
            retrieveTableOptions = ((JCO.Record)retrieveFunction.getTableParameterList()).getTable("OPTIONS");
            retrieveTableFields = ((JCO.Record)retrieveFunction.getTableParameterList()).getTable("FIELDS");
            retrieveTableData = ((JCO.Record)retrieveFunction.getTableParameterList()).getTable("DATA");
        }
        catch (JCO.Exception e)
        {
            // FU_NOT_FOUND means the repository has no RFC_READ_TABLE. It gets the same message as
            // a null template, so both cases report the same way.
            if(e.getKey().equalsIgnoreCase("FU_NOT_FOUND"))
            {
                String msg = SapConnectorUtil.generateMessage(20064, 6, "RFC_READ_TABLE", null, null, null);                          
                SapConnectorUtil.logMessage(msg);
                returnStats.setErrorString(msg);
                return -2;
            }
            else
            {
                String msg = SapConnectorUtil.generateMessage(23041, 6, e.getKey(), e.getMessage(), null, null);                          
                SapConnectorUtil.logMessage(msg);
                returnStats.setErrorString(msg);
                return -2;
            }
        }
        catch (Exception e)
        {
            String msg = SapConnectorUtil.generateMessage(23041, 6, e.getMessage(), e.toString(), null, null);                          
            SapConnectorUtil.logMessage(msg);
            returnStats.setErrorString(msg);
            return -2;
        }

        keyBusobj = null;
        String verb = busObj.getVerb();
        // A null or empty verb is rejected before any pruning or query, and the object is dumped
        // to the trace.
        if (verb == null || verb.equals(""))
        {

            SapConnectorUtil.logMessage(29061, 6, busObj.getName(), null, null, null);
            SapConnectorUtil.traceWrite(5, busObj.dump());
            return -1;
        }

        /******************************************************************************************
         * This verb represents a request for data from SAP by key.
         */
        if (verb.equals("Retrieve"))
        {
            try
            {
                // Any of the three prune failures ends the call with -1, before any RFC is made.
                prune(busObj);
            }
            catch (CxObjectInvalidAttrException e)
            {
                SapConnectorUtil.logMessage(29001, 6, busObj.getName(), null, null, null);
                return -1;
            }
            catch (CxObjectNoSuchAttributeException e)
            {
                SapConnectorUtil.logMessage(29001, 6, busObj.getName(), null, null, null);
                return -1;
            }
            catch (BusObjSpecNameNotFoundException e)
            {
                SapConnectorUtil.logMessage(29004, 6, busObj.getName(), null, null, null);
                return -1;
            }

            try
            {   //only one level, no parent, so null passed in as parent
                //Call doRetrieve in this class
                retrieveRetval = doRetrieve(busObj, null);
                // doRetrieve returns 1 only when every table and every child was filled. Other
                // values, such as -7 for "no row", count as failure at the top level.
                if (retrieveRetval != 1)
                {
                    String msg = SapConnectorUtil.logMessage(29003, 6, busObj.getName(), null, null, null);
                    returnStats.setErrorString(msg);
                    return -1;
                }
            }
            catch (SAPDynamicRetrieveException e)
            {
                SapConnectorUtil.logMessage(29003, 6, busObj.getName(), null, null, null);
                SapConnectorUtil.traceWrite(5, busObj.dump());
                returnStats.setErrorString(e.toString());
                return -1;
            }
            catch (SAPDynRetRFCException rfcEx)
            {
                returnStats.setErrorString(rfcEx.toString());
                return -1;
            }
            catch (Exception e)
            {
                SapConnectorUtil.logMessage(29076, 7, e.toString(), null, null, null);
                returnStats.setErrorString(e.toString());
                return -1;
            }
            catch (Throwable e)
            {
                SapConnectorUtil.logMessage(29076, 6, e.toString(), null, null, null);
                returnStats.setErrorString(e.toString());
                return -1;
            }

            SapConnectorUtil.traceMessage(1, 29085, 5, busObj.getName(), busObj.getVerb(), null, null);
            // The tables are cleared after success, so row data does not stay in the instance
            // until the next call.
            clearAllTables();
            return 1;
        }
        else
        {
            /************************************************************
             * Only the "Retrieve" verb is supported.
             ************************************************************/
            SapConnectorUtil.logMessage(29005, 6, verb, busObj.getName(), null, null);
            return retval;
        }   
    }
    
    /**
     * Builds a new object of the same type and verb. Only non-object attributes are copied into
     * it, because children are reloaded from SAP. The last attribute index is never copied.
     */
    public void prune(BusinessObjectInterface busObj) throws CxObjectNoSuchAttributeException, CxObjectInvalidAttrException, BusObjSpecNameNotFoundException
    {
        BusinessObjectInterface clone = JavaConnectorUtil.createBusinessObject( busObj.getName());
        String verb = busObj.getVerb();
        try
        {
            clone.setVerb( verb);
        }
        catch(BusObjInvalidVerbException e)
        {
            SapConnectorUtil.logMessage(29005, 6, verb, busObj.getName(), null, null);
        }

        // Every loop in this class stops at getAttrCount() - 1, so the last attribute is never
        // visited.
        for (int ii = 0; ii < busObj.getAttrCount() - 1; ii++)
        {
            if (!isObjectType(busObj, ii))
                //do not copy in objects - container objects don't come in, and we'll reload values from SAP
                clone.setAttrValue(ii, busObj.getAttrValue(ii)); //does not handle default values
        }
        for (int ii = 0; ii < busObj.getAttrCount() - 1; ii++)
        {
            busObj.setAttrValue(ii, clone.getAttrValue(ii));
        }
    }
    
    /*******************************************************************************
     * Implements the retrieve verb for the Dynamic Retrieve algorithm represented as a set
     * of recursive methods to execute on a business object that has a hierarchy that has to
     * be read as full as possible from the tables in SAP.  This algorithm uses the
     * JDBCAppSpecInfo object to assist it in building the SQL statements and populating
     * the business objects.
     */
    private int doRetrieve(BusinessObjectInterface busObj, BusinessObjectInterface parentBO) throws SAPDynamicRetrieveException, SAPDynRetRFCException
    {
        SapConnectorUtil.traceMessage(3, 29006, 5, null, null, null, null);
        JDBCASIRetriever r = null;
        JDBCAppSpecInfo info = null;
        Vector tableNames = new Vector();
        boolean theKeysAreObjects = false;

        /*************************************************************************
         * Validate the primary and foreign keys before going any further.
         *************************************************************************/
        if ((hasActivePrimaryOrForeignKeys(busObj) == -1))
        {
            String msg = SapConnectorUtil.logMessage(29008, 6, busObj.getName(), null, null, null);
            throw new SAPDynamicRetrieveException();
        }

        try
        {
            /******************************************************************
             * Step 0: Scan the business object and find out which tables to
             * run select statements against, and in which order.
             *******************************************************************/
            countTables(busObj, tableNames);
            // countTables adds one name for every distinct table found in the app text. An empty
            // list means no attribute has app text.
            if(tableNames == null || tableNames.size() == 0) //should never happen
            {
                String msg = SapConnectorUtil.logMessage(29079, 6, busObj.getName(), null, null, null);
                return -1;
            }

            //----	now we start the loop, one query per table
            for(int i=0; i < tableNames.size(); i++)
            {
                //----	clear all before we build new SQLStatement for the following table
                clearAllTables();

                /*************************************************************************
                 * Step 1: Build the query for this table.
                 */
                buildSQLForTable(busObj, parentBO, tableNames.get(i).toString(), theKeysAreObjects);

                //----	we need the table name ( back to QUERY_TABLE )
                setTableName(tableNames.get(i).toString());

                // ---- and send one SQLStatement to the RFC to execute.
                callRFC(busObj);

                //---- check if we got anything at all for this table.
                try
                {
                    // No row in any one table stops the whole object with -7. doRecursiveRetrieve
                    // reads -7 as "not found", not as an error.
                    if (retrieveTableData.getNumRows() == 0)
                    {
                        String msg = SapConnectorUtil.logMessage(29083, 6, busObj.getName(), null, null, null);
                        return -7;
                    }
                }
                catch (Exception e)
                {
                    String msg = SapConnectorUtil.logMessage(29086, 6, busObj.getName(), e.toString(), null, null);
                    throw new SAPDynamicRetrieveException(e.toString());
                }

                //---- if we get here, we got at least one row; use the first one
                assignSqlResultsToAttributes(busObj, 0);

                //clearing all tables again -> ready for the next round...
                clearAllTables();
            }

        } //end of try block
        catch (SAPDynRetRFCException rfcEx)
        {
            // The RFC exception is rethrown as-is, without the 29063 log, so RFC failures reach
            // the caller as their own type.
            throw new SAPDynRetRFCException(rfcEx.toString());
        }
        catch (SAPDynamicRetrieveException jdbcEx)
        {
            String msg = SapConnectorUtil.logMessage(29063, 6, jdbcEx.toString(), null, null, null);
            throw new SAPDynamicRetrieveException(jdbcEx.toString());
        }
        catch (Exception sqlEx)
        {
            String msg = SapConnectorUtil.logMessage(29076, 6, sqlEx.toString(), null, null, null);
            throw new SAPDynamicRetrieveException(sqlEx.toString());
        }
        /********************************************************************
         * Step 2: populate the rest of the tree for these values.
         ********************************************************************/
        try
        {
            // Children are filled only after every table of this object has been queried, because
            // their foreign keys may refer to attributes filled above.
            doRecursiveRetrieve(busObj);
        }
        catch (SAPDynamicRetrieveException e)
        {
            String failure = SapConnectorUtil.generateMessage(29012, 6, null, null, null, null);
            throw new SAPDynamicRetrieveException();
        }
        SapConnectorUtil.traceMessage(3, 29015, 5, null, null, null, null);
        return 1; //everything was successful
    }

    /*************************************************************************
     * The algorithm used to populate a business object for any object
     * that is a child object of the business object on which the
     * retrieve verb was initially called.  This is called recursively
     * by the doContainerRetrieve method for all of the objects in the
     * container attributes that are found by its operation.  Child
     * objects are expected to be empty on entry.
     * @param busObj The business object to be filled out.
     */
    private int doRecursiveRetrieve(BusinessObjectInterface busObj) throws SAPDynamicRetrieveException, SAPDynRetRFCException
    {
        SapConnectorUtil.traceMessage(3, 29016, 5, busObj.getName(), null, null, null);
        BusinessObjectInterface nextBusObj = null;
        int rc;
        for (int i = 0; i < busObj.getAttrCount() - 1; i++)
        {
            /*************************************************************
             * We only need to look at objects.  All regular attributes
             * are already dealt with, all we care about is going to the
             * next level.
             */
            try
            {
                if (JDBCBusinessObject.isObjectType(busObj, i) == true)
                {
                    /*****************************************************
                     * In the event that we encounter a child object,
                     * it should be empty at this point.  If we encounter
                     * one that is not empty, something is wrong and we
                     * should just exit right now and do nothing more.
                     */
                    try
                    {
                        // A child slot must be null on entry. A value already there means the tree
                        // is not in the expected state, and the retrieve stops.
                        if (busObj.getAttrValue(i) != null)
                        {
                            String msg = SapConnectorUtil.logMessage(29010, 6, busObj.getName(), null, null, null);
                            throw new SAPDynamicRetrieveException();
                        }
                    }
                    catch (CxObjectNoSuchAttributeException e)
                    {
                        String failure = SapConnectorUtil.logMessage(29001, 6, Integer.toString(i), busObj.getName(), null, null);
                        throw new SAPDynamicRetrieveException();
                    }
                    /*******************************************************
                     * If this is a container object, the container
                     * handler fills out all of its records.
                     */
                    if (JDBCBusinessObject.isContainerType(busObj, i) == true)
                    {

                        try
                        {
                            doContainerRetrieve(busObj, i);
                        }
                        catch (SAPDynamicRetrieveException e)
                        {
                            String failure = SapConnectorUtil.logMessage(29011, 6, null, null, null, null);
                            throw new SAPDynamicRetrieveException();
                        }
                    }
                    /*******************************************************
                     * If this is a single object type, a new business
                     * object is created and retrieved with this object as
                     * its parent.  If nothing is found for it, it is left
                     * empty unless it is required.
                     ********************************************************/
                    else {
                        nextBusObj = null;
                        try
                        {
                            nextBusObj = JavaConnectorUtil.createBusinessObject(JDBCBusinessObject.getName(busObj, i));
                        }
                        catch (BusObjSpecNameNotFoundException e)
                        {
                            String failure = SapConnectorUtil.logMessage(29004, 6, null, null, null, null);
                            throw new SAPDynamicRetrieveException();
                        }
                        try
                        {
                            // busObj is passed as the parent, so the child's ".." foreign keys
                            // resolve against this object.
                            rc = doRetrieve(nextBusObj, busObj);
                        }
                        catch (SAPDynamicRetrieveException e)
                        {
                            String failure = SapConnectorUtil.logMessage(29024, 6, null, null, null, null);
                            throw new SAPDynamicRetrieveException();
                        }
                        catch(SAPDynRetRFCException rfcEx)
                        {
                        	throw new SAPDynRetRFCException(rfcEx.toString());
                        }
                        // With -7 (no row), an optional child is left null and a required child
                        // fails the whole retrieve.
                        if (rc == -7)
                        {
                            if (JDBCBusinessObject.isRequiredAttr(busObj, i))
                            {
                                String failure = SapConnectorUtil.logMessage(29025, 6, Integer.toString(i), busObj.getName(), null, null);
                                throw new SAPDynamicRetrieveException();
                            }
                            nextBusObj = null;
                        }
                        if (nextBusObj != null)
                        {
                            try
                            {
                                busObj.setAttrValue(i, nextBusObj);
                            }
                            catch (CxObjectInvalidAttrException e)
                            {
                                String failure = SapConnectorUtil.logMessage(29001, 6, Integer.toString(i), busObj.getName(), null, null);
                                throw new SAPDynamicRetrieveException();
                            }
                            catch (CxObjectNoSuchAttributeException e)
                            {
                                String failure = SapConnectorUtil.logMessage(29001, 6, Integer.toString(i), busObj.getName(), null, null);
                                throw new SAPDynamicRetrieveException();
                            }
                        }
                    }
                }
            }
            catch (CxObjectNoSuchAttributeException e)
            {
                String failure = SapConnectorUtil.logMessage(29001, 6, Integer.toString(i), busObj.getName(), null, null);
                throw new SAPDynamicRetrieveException();
            }
        }
        SapConnectorUtil.traceMessage(3, 29019, 5, null, null, null, null);

        return 0; //must return something here
    }
    
    /***************************************************************************
     * The method used to populate the container attribute at the given
     * index of busObj.  No sql queries happen here until a new, blank
     * business object has been generated for the object described by
     * the container attribute.
     */
    private int doContainerRetrieve(BusinessObjectInterface busObj, int index) throws SAPDynamicRetrieveException, SAPDynRetRFCException
    {
        SapConnectorUtil.traceMessage(3, 29020, 5, busObj.getName(), null, null, null);

        BusinessObjectInterface tablesBo = null;
        BusinessObjectInterface boArrayBo = null;
        
        Vector tableNames = new Vector();
        /**************************************************************************
         * The first order of business here is to create a blank copy of the
         * business object that is in this container attribute.  We will use
         * it with the countTables call to find out all of the tables that
         * will be necessary to pull up the records for this work, and put
         * them in order.
         **************************************************************************/
        try
        {
            boArrayBo = JavaConnectorUtil.createBusinessObject(JDBCBusinessObject.getName(busObj, index));
        }
        catch (BusObjSpecNameNotFoundException e)
        {
            String failure = SapConnectorUtil.logMessage(29004, 6, busObj.getName(), null, null, null);
            throw new SAPDynamicRetrieveException();
        }
        catch (CxObjectNoSuchAttributeException e)
        {
            String failure = SapConnectorUtil.logMessage(29001, 6, Integer.toString(index), busObj.getName(), null, null);
            throw new SAPDynamicRetrieveException();
        }
        if (boArrayBo == null)
        {
            String failure = SapConnectorUtil.logMessage(29082, 6, Integer.toString(index), busObj.getName(), null, null);
            throw new SAPDynamicRetrieveException();
        }

        /**************************************************************************
         * Get the list of table names that will need to be accessed in order
         * to fill up the records, and query the first one.
         **************************************************************************/
        String tname = boArrayBo.getName();
        try
        {
            //---- clear everything
            clearAllTables();

            countTables(boArrayBo, tableNames);
            // Only tableNames.get(0) is used here. If countTables found no table, get(0) throws,
            // and that is logged as 29084.
            buildSQLForTable(boArrayBo, busObj, tableNames.get(0).toString(), false);
            setTableName(tableNames.get(0).toString());
            callRFC(busObj);

        }
        catch (Exception sqlEx)
        {
            String failure = SapConnectorUtil.logMessage(29084, 6, sqlEx.toString(), null, null, null);
            throw new SAPDynamicRetrieveException();
        }
        tablesBo = null; //everything needed is in the table names vector.
        //---- check if we got anything at all; one object per row.
        if (retrieveTableData.getNumRows() > 0)
        {
            try
            {
                for (int ii=0; ii < retrieveTableData.getNumRows(); ii++)
                {
                    BusinessObjectInterface newBo = null;
                    try
                    {
                        // A new object is created for each row so that the elements do not share
                        // attribute values.
                        newBo = JavaConnectorUtil.createBusinessObject(JDBCBusinessObject.getName(busObj, index));
                    }
                    catch (BusObjSpecNameNotFoundException e)
                    {
                        String failure = SapConnectorUtil.logMessage(29004, 6, busObj.getName(), null, null, null);
                        throw new SAPDynamicRetrieveException();
                    }
                    catch (CxObjectNoSuchAttributeException e)
                    {
                        String failure = SapConnectorUtil.logMessage(29001, 6, Integer.toString(index), busObj.getName(), null, null);
                        throw new SAPDynamicRetrieveException();
                    }

                    // assign sql result to bo
    				assignSqlResultsToAttributes(newBo, ii);

                    try
                    {
                        //Assign the new object to the container attribute of the business object that called this.
                        busObj.setAttrValue(index, newBo);
                    }
                    catch (CxObjectInvalidAttrException e)
                    {
                        String failure = SapConnectorUtil.logMessage(29001, 6, Integer.toString(index), busObj.getName(), null, null);
                        throw new SAPDynamicRetrieveException();
                    }
                    catch (CxObjectNoSuchAttributeException e)
                    {
                        String failure = SapConnectorUtil.logMessage(29001, 6, Integer.toString(index), busObj.getName(), null, null);
                        throw new SAPDynamicRetrieveException();
                    }
                }
            }
            catch (Exception sqlE)
            {
                String failure = SapConnectorUtil.logMessage(29003, 6, busObj.getName(), null, null, null);
                throw new SAPDynamicRetrieveException();
            }
        }//end if "busObj"

        /**********************************************************************************
         * For each object in the container, query the remaining tables and then
         * fill out its children.
         **********************************************************************************/
        CxObjectContainerInterface boContainer = null;
        BusinessObjectInterface mergeBo = null;
        try
        {
            boContainer = (CxObjectContainerInterface) busObj.getAttrValue(index);
        }
        catch (CxObjectNoSuchAttributeException e)
        {
            String failure = SapConnectorUtil.logMessage(29001, 6, Integer.toString(index), busObj.getName(), null, null);
            throw new SAPDynamicRetrieveException();
        }
        if (boContainer != null)
        {
            for (int ii=0; ii<boContainer.getObjectCount(); ii++)
            {
                try
                {
                    mergeBo = JDBCBusinessObject.getObject(boContainer, ii);
                }
                catch (CxObjectNoSuchAttributeException e)
                {
                    String failure = SapConnectorUtil.logMessage(29001, 6, Integer.toString(index), busObj.getName(), null, null);
                    throw new SAPDynamicRetrieveException();
                }
                //Iterate through the table names starting with index 1, as 0 has already been taken care of.
                try
                {
                    // Tables from index 1 on are queried once per element, filtered by that
                    // element's own key values.
                    for (int iCount=1; iCount<tableNames.size(); iCount++)
                    {
                        /**********************************************************************************
                         * Build and call the SQL statement for this table.
                         **********************************************************************************/
                        //---- clear everything
                        clearAllTables();
                        buildSQLForTable(mergeBo, busObj, tableNames.get(iCount).toString(), false);
                        setTableName(tableNames.get(iCount).toString());
                        callRFC(mergeBo);
						// Here a table with no row leaves that element's attributes unset. In
						// doRetrieve the same case ends with -7.
						if (retrieveTableData.getNumRows() > 0)
                        {
                            assignSqlResultsToAttributes(mergeBo, 0);
                        }
						//---- clear all before we build new SQLStatement for the following table
                        clearAllTables();
                    }
                }
                catch (Exception sqlEx)
                {
                    String failure = SapConnectorUtil.logMessage(29083, 6, sqlEx.toString(), null, null, null);
                    throw new SAPDynamicRetrieveException();
                }
                
                /**********************************************************************************
                 * Now that we are done here, we can run a normal doRecursiveRetrieve for these
                 * values in this object and fill out everything under them
                 **********************************************************************************/
                try
                {
                    doRecursiveRetrieve(mergeBo);
                }
                catch (SAPDynamicRetrieveException e)
                {
                    String failure = SapConnectorUtil.logMessage(29012, 6, null, null, null, null);
                    throw new SAPDynamicRetrieveException();
                }
                catch (SAPDynRetRFCException rfcEx)
                {
                    throw new SAPDynRetRFCException(rfcEx.toString());
                }
            } //end the for, this results in a populated array of bos within a bo in the busObj parameter
        }
        SapConnectorUtil.traceMessage(4, 29021, 5, null, null, null, null);
        // all attributes set up ok...
        return 0;
    }
    
    /***************************************************************************
     * Returns true if the attribute at the given index is an object type.
     */
    public boolean isObjectType(BusinessObjectInterface busObj, int attrIndex) throws CxObjectNoSuchAttributeException
    {
        boolean retval = false;

        if (busObj.getAttrDesc(attrIndex).isObjectType())
        {
            retval = true;
        }

        return retval;
    }
    
    /**
     * Returns 0 when at least one active key or foreign key holds a non-empty string, 1 when none
     * does, and -1 when an attribute lookup fails. Attributes marked ignore and object-type
     * attributes are never counted.
     */
    public int hasActivePrimaryOrForeignKeys(BusinessObjectInterface busObj)
    {
        boolean retval = false;
        String pk = null;
        for (int ii = 0; ii < busObj.getAttrCount() - 1; ii++)
        {
            try
            {
                if ((JDBCBusinessObject.isKey(busObj, ii) || JDBCBusinessObject.isForeignKey(busObj, ii)) && !JDBCBusinessObject.isIgnore(busObj, ii))
                {
                    if (!isObjectType(busObj, ii))
                    {
                        // This cast assumes key attributes hold String values.
                        pk = (String) busObj.getAttrValue(ii);
                        if (pk != null && pk.length() > 0)
                        {
                            retval = true;
                            break;
                        }
                    }
                }
            }
            catch (CxObjectNoSuchAttributeException e)
            {

                try
                {
                    String attrName = JDBCBusinessObject.getName(busObj, ii);
                    SapConnectorUtil.logMessage(29001, 6, attrName, null, null, null);
                }
                catch (CxObjectNoSuchAttributeException e1)
                {
                    SapConnectorUtil.logMessage(29029, 6, null, null, null, null);
                }
                return -1;
            }
        }
        if (!retval)
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }
    
    /*************************************************************************
     * As the method immediately implies, this method will populate a Vector
     * with the list of tables that we will actually need to access in order
     * to retrieve the data for the business object that the verb was called
     * on.  This is achieved by bringing the business object info in from the
     * Application Specific Information and building a list of the tables:
     * <p>
     * <ol>
     * <li> Bring in the ASI for the business object structure
     * <li>Scan for any and all table names in all attributes with app text in the business object
     * <li>If the table name does not appear in the list, add it to the Vector.
     * </ol>
     */
    private void countTables(BusinessObjectInterface busObj, Vector tableNames) throws SAPDynamicRetrieveException
    {
        int counter = 0; //This is the # of tables that we have discovered so far
        JDBCASIRetriever r = new JDBCASIRetriever();
        JDBCAppSpecInfo info = null;
        /**********************************************************************
         * Grab the ASI for the business object that called this, and for the
         * rest of this routine use it to read attribute level ASI.
         **********************************************************************/
        try
        {
            info = r.retrieve(busObj.getName());
        }
        catch (JDBCASIRetrieverException e)
        {
            String msg = SapConnectorUtil.logMessage(29018, 6, null, null, null, null);
            throw new SAPDynamicRetrieveException();
        }

        for (int ii=0; ii < busObj.getAttrCount()-1; ii++)
        {
            try
            {
                CxObjectAttr ca = busObj.getAttrDesc(ii);
	
                if (ca.getAppText() != null && ca.getAppText().equals("") == false)
                {
                    JDBCAttributeInfo ai = info.getAttributeInfo(ii);
                    // each table is listed once, in the order it is first found
                    if (tableNames.indexOf(ai.getTableName()) == -1)
                    {
                        // Inserting at counter, which equals the list size, works the same as
                        // appending.
                        tableNames.add(counter, ai.getTableName());
                        counter++;
                        SapConnectorUtil.traceMessage(4, 29081, 5, Integer.toString(counter), ai.getTableName(), null, null);
                    }
                }
            }
            catch (Exception e)
            {
                // Any error while reading an attribute's ASI stops the count and fails the
                // retrieve.
                String failure = SapConnectorUtil.logMessage(29078, 6, Integer.toString(ii), busObj.getName(), e.toString(), null);
                throw new SAPDynamicRetrieveException();
            }
        }
    }
    
    // where clause statement
    private void addRowToTableOptions(String _addTXT)
    {
        retrieveTableOptions.appendRow();
        ((JCO.Record)retrieveTableOptions).setValue(_addTXT, "TEXT");
        whereStringLog += _addTXT;
        SapConnectorUtil.traceMessage(5, 29066, 5, _addTXT, null, null, null);
    }
    
    /**
     * Each call adds one FIELDS row. The SAP side later fills in OFFSET and LENGTH, which
     * getDataForAttribute uses to cut the DATA row.
     */
    private void addRowToTableFields( String _addFIELDNAME) 	
    {
        retrieveTableFields.appendRow();
        ((JCO.Record)retrieveTableFields).setValue(_addFIELDNAME, "FIELDNAME");
        fieldsLog += _addFIELDNAME + " ";
        SapConnectorUtil.traceMessage(5, 29067, 5, _addFIELDNAME, null, null, null);
    }
    
    private void setTableName( String _setQUERY_TABLE ) 	
    {
        ((JCO.Record)retrieveImport).setValue(_setQUERY_TABLE, "QUERY_TABLE");
        SapConnectorUtil.traceMessage(5, 29068, 5, _setQUERY_TABLE, null, null, null);
    }
    
    private String getTableName() 	
    {
        return ((JCO.Record)retrieveImport).getString("QUERY_TABLE");
    }
    
    /**
     * Used only for trace and error text. The statement sent to SAP is made of the OPTIONS, FIELDS
     * and QUERY_TABLE values.
     */
    private String printSqlStatement()
    {
        return "Select " + fieldsLog + "from " +((JCO.Record)retrieveImport).getString("QUERY_TABLE") +
        " where " + whereStringLog;
    }
    
    /**
     * DATA is cleared together with FIELDS and OPTIONS, so getNumRows() after a clear reads 0.
     */
    private void clearAllTables() 	
    {
        retrieveTableFields.deleteAllRows();
        retrieveTableOptions.deleteAllRows();
        retrieveTableData.deleteAllRows();
        
        whereStringLog = "";    
        fieldsLog = "";
        
        SapConnectorUtil.traceMessage(4, 29069, 5, null, null, null, null);
    }
    
	/**
	 * Returns the value of the named field from the current DATA row, or null when that field is
	 * not in FIELDS. The match ignores case.
	 */
	private String getDataForAttribute( String _attrName) throws SAPDynamicRetrieveException
    {
        String ret = null;
        
        for(int i=0;i<retrieveTableFields.getNumRows(); i++)
        {
            retrieveTableFields.setRow(i);
            
            if(_attrName.equalsIgnoreCase( ((JCO.Record)retrieveTableFields).getValue( "FIELDNAME").toString()))
            {
                // OFFSET and LENGTH count bytes in WA, so the row is encoded in the partner
                // charset before it is cut. For example, OFFSET 10 and LENGTH 5 take bytes 10 to
                // 14.
                int len = new Integer (((JCO.Record)retrieveTableFields).getValue( "LENGTH").toString().trim()).intValue();
                int offset = new Integer (((JCO.Record)retrieveTableFields).getValue( "OFFSET").toString().trim()).intValue();
                int end = len+offset;
                try
                {
                    byte[] msg = ((JCO.Record)retrieveTableData).getString("WA").getBytes(vc.getPartnerCharset());
                    
                    // Clamping covers WA rows shorter than offset + length. A field past the end
                    // of the row gives an empty string instead of an exception.
                    if (end > msg.length)
                    {
                        end = msg.length;
                    }
                    if (offset > msg.length)
                    {
                        offset = msg.length;
                    }
                    
                    String tmp = new String(msg, offset, end - offset, vc.getPartnerCharset());
                    
                    // strip trailing whitespace and control characters
                    int p = tmp.length()-1;
                    // Trailing characters at or below a space are removed, so "AB  " becomes "AB"
                    // and a field of only blanks becomes "".
                    while(p>=0)
                    {
                        if (tmp.charAt(p) <= ' ')
                        {
                            p--;
                        }
                        else
                        {
                            break;
                        }
                    }
                    ret = tmp.substring(0, p + 1);
                }
                catch(Exception ex)
                {
                    String msg = SapConnectorUtil.logMessage(29073, 6, ex.toString(), null, null, null);
                    throw new SAPDynamicRetrieveException();
                }
                break;
            }
        }
        return ret;
    }
    
    /**
     * Executes the prepared function on a client from the agent. On success, DATA holds the result
     * rows.
     */
    private void callRFC(BusinessObjectInterface busObj) throws SAPDynamicRetrieveException, SAPDynRetRFCException
    {
        JCO.Client client = null;
        try
        {
            SapConnectorUtil.traceMessage(3, 29070, 5, null, null, null, null);
            SapConnectorUtil.traceMessage(4, 29072, 5, printSqlStatement(), null, null, null);
            
            // call RFC
            client = vc.getClient(vc.getRefreshLogonCycle());
            // ABAP debug is turned on only for the execute, and turned off again on both the
            // success path and the error path.
            vc.setABAPDebugIfConfigured(client, true);
			client.execute(retrieveFunction);
            vc.setABAPDebugIfConfigured(client, false);
            vc.releaseClient(client);
            
            SapConnectorUtil.traceMessage(4, 29075, 5, ( new Integer(retrieveTableData.getNumRows())).toString(), null, null, null);
            
        } 
        catch (JCO.Exception ex)
        {
            vc.setABAPDebugIfConfigured(client, false);
            String sStmnt = printSqlStatement();
            String msg;
            msg = SapConnectorUtil.logMessage(29065, 6, ex.getMessage(), ex.toString(), null, null);
            msg = SapConnectorUtil.logMessage(29071, 6, sStmnt, null, null, null);
            // On a JCO error the tables are cleared and the client is released before the
            // exception is thrown. The exception text is the SAP message followed by the
            // statement.
            clearAllTables();
            vc.releaseClient(client);
            
            throw new SAPDynRetRFCException( ex.getMessage() + sStmnt);
        }
        SapConnectorUtil.traceMessage(3, 29074, 5, null, null, null, null);
    }
    
    // dataRowNoToUse indicates which row of the fetched data should be used
    private void assignSqlResultsToAttributes(BusinessObjectInterface busObj, int dataRowNoToUse) throws SAPDynamicRetrieveException
    {
        int maxColumns = 0;
        BusinessObjectInterface bo = null;
        JDBCASIRetriever r = new JDBCASIRetriever();
        JDBCAppSpecInfo info = null;

        try
        {
            info = r.retrieve(busObj.getName());
        }
        catch (JDBCASIRetrieverException e)
        {
            String failure = SapConnectorUtil.logMessage(29018, 6, null, null, null, null);
            throw new SAPDynamicRetrieveException();
        }
        try
        {
            // A row index past the end of DATA throws here and is reported as 29077.
            retrieveTableData.setRow(dataRowNoToUse);    
        } 
        catch(Exception ex) 
        {
            String failure = SapConnectorUtil.logMessage(29077, 6, Integer.toString(dataRowNoToUse), null, null, null);
            throw new SAPDynamicRetrieveException();
        }
        for (int ii=0; ii < busObj.getAttrCount()-1; ii++)
        {
            try
            {
                /*****************************************************************
                 * First of all, we must get the data from the ASI that tells us
                 * about the column mapping for the attribute.
                 */
                JDBCAttributeInfo ai = info.getAttributeInfo(ii);
                String tableNameFromSasi = ai.getTableName();
                String tableNameFromDE = getTableName();

                // Table names are compared without case, matching the check in buildSQLForTable.
                if (tableNameFromSasi != null && tableNameFromSasi.equalsIgnoreCase(tableNameFromDE))
                {
                    /******************************************************************
                     * Only look at the attributes that actually came from the table
                     * that was queried last.
                     */
                    CxObjectAttr ca = busObj.getAttrDesc(ii);
                    Object testValue = busObj.getAttrValue(ii);
                    boolean noAppText = false;
                    if (ca == null || ca.equals(""))
                    {
                        noAppText = true;
                    }

                    /**********************************************************
                     * Object and container attributes are left alone here,
                     * only simple attributes get a value.
                     **********************************************************/
                    if (!noAppText || JDBCBusinessObject.isObjectType(busObj, ii) == true)
                    {
                        // Object and container attributes are skipped, so their values stay as
                        // they are until doRecursiveRetrieve fills them.
                        if (JDBCBusinessObject.isObjectType(busObj, ii) || noAppText)
                        {
                            continue;
                        }
                        try
                        {
                            // Not a real object, do the work
                            String aValue = getDataForAttribute(ai.getColumnName());
                            SapConnectorUtil.traceMessage(5, 29007, 5, busObj.getAttrName(ii), aValue, null, null);

                            // A column missing from FIELDS returns null, and that null is stored
                            // in the attribute.
                            busObj.setAttrValue(ii, aValue);
                        }
                        catch (CxObjectInvalidAttrException e)
                        {
                            String msg = SapConnectorUtil.logMessage(29001, 6, Integer.toString(ii), busObj.getName(), null, null);
                            throw new SAPDynamicRetrieveException();
                        }
                        catch (CxObjectNoSuchAttributeException e)
                        {

                            String msg = SapConnectorUtil.logMessage(29001, 6, Integer.toString(ii), busObj.getName(), null, null);
                            throw new SAPDynamicRetrieveException();
                        }
                    }
                }
            }
            catch (CxObjectNoSuchAttributeException noAttrEx)
            {
                String msg = SapConnectorUtil.logMessage(29001, 6, Integer.toString(ii), busObj.getName(), null, null);
                throw new SAPDynamicRetrieveException();
            }
        }
    }
    
    // In this method, we build the query to be used for this table
    // since this will be called on a single table, the algorithm is
    // much easier and clearer.
    private void buildSQLForTable(BusinessObjectInterface busObj, BusinessObjectInterface busObj2, String table, boolean setKeysToo) throws SAPDynamicRetrieveException
    {
		String where = "";
        String select = "";

        JDBCASIRetriever r = new JDBCASIRetriever();
        JDBCAppSpecInfo info = null;

        String clause = "";

        try
        {
            info = r.retrieve(busObj.getName());
        }
        catch (JDBCASIRetrieverException e)
        {
            String failure = SapConnectorUtil.logMessage(29018, 6, null, null, null, null);
            throw new SAPDynamicRetrieveException();
        }
		for (int ii=0; ii < busObj.getAttrCount()-1; ii++)
        {
            try
            {
                CxObjectAttr ca = busObj.getAttrDesc(ii);
                //Check to make sure it is not a BLANK APP TEXT attribute!
                if (ca.getAppText() != null && ca.getAppText().equals("") == false)
                {
                    JDBCAttributeInfo ai = info.getAttributeInfo(ii);
                    
                    String col = ai.getColumnName();

					String table_name = ai.getTableName();
                    
					// Every attribute with app text must name a table and a column, even if it
					// belongs to another table, or the whole build fails.
					if (table_name == null || table_name.equals(""))
                    {
                        select = SapConnectorUtil.logMessage(29087, 6, ca.getName(), busObj.getName(), null, null);
                        throw new SAPDynamicRetrieveException(select);
                    }
                    if (col == null || col.equals(""))
                    {
                        select = SapConnectorUtil.logMessage(29088, 6, ca.getName(), busObj.getName(), null, null);
                        throw new SAPDynamicRetrieveException(select);
                    }
                    if (table_name.equalsIgnoreCase(table) == false)
                    {
                        continue;
                    }

                    String whereOpe = ai.getOperand();

                    // add table field
                    addRowToTableFields(col);

                    String foreignKeyName = ai.getForeignKeyAttribute();
				
                    // Object-type attributes add a field but never a condition.
                    if (!ca.isObjectType())
                    {
                        if (ca.isKeyAttr())
                        {
                            Object aValue = busObj.getAttrValue(ii);
                            if(aValue == null)
                            {
                                //Check for a default value if there is not one yet, so that we do not add
                                //an empty primary key string to the query...
                                String test = busObj.getDefaultAttrValue(ii);
                                // The default is used only when it is non-empty, so an unset key
                                // with no default adds no condition for that column.
                                if(!"".equals(test))
                                {
                                    aValue = busObj.getDefaultAttrValue(ii);
                                }
                            }
                            String ctxt = "";
                            if (aValue != null)
                            {
                                // quotes in the value are doubled so they stay inside the literal
                                ctxt = aValue.toString().replace("'", "''");
                                // The first condition has no prefix and later ones start with "
                                // and ". Each condition goes into its own OPTIONS row.
                                if (clause.length()==0)
                                {
									clause = (col + " " + whereOpe + " '" + ctxt +"'");
                                    addRowToTableOptions(clause);
								}
                                else
                                {
									clause = (" and " + col + " " + whereOpe + " '" + ctxt +"'");
                                    addRowToTableOptions(clause);
								}
                            }
                        }
                        else if (ca.isRequiredAttr())
                        {
                            SapConnectorUtil.traceMessage(4, 29080, 5, table, ca.getName(), null, null);
                        }
                        // add the foreign keys to the where clause
                        if (foreignKeyName != null)
                        {
                            CxObjectAttr caParent;
                            // A name starting with ".." refers to the parent busObj2: "..X" reads
                            // attribute X of the parent. Only one level up is supported, and
                            // busObj2 must be non-null.
                            if (foreignKeyName.startsWith("..") == true)
                            {
                                //remove the .. from the attribute name and use the parent bo passed in
                                //this works for one level of containment
                                caParent = busObj2.getAttrDesc(foreignKeyName.substring(2));
								if (clause.length()==0)
                                {
									// String.valueOf turns a null parent value into the text
									// "null", so the condition compares against that literal.
									clause = (col + " " + whereOpe + " '" + String.valueOf(busObj2.getAttrValue( caParent.getName())).replace("'", "''") +"'");
                                    addRowToTableOptions(clause);
								}
                                else
                                {
									clause = (" and " + col + " " + whereOpe + " '" + String.valueOf(busObj2.getAttrValue( caParent.getName())).replace("'", "''") +"'");
                                    addRowToTableOptions(clause);
								}
                            }
                            else
                            {
                                caParent = busObj.getAttrDesc(foreignKeyName);
								if (clause.length()==0)
                                {
									clause = (col + " " + whereOpe + " '" + String.valueOf(busObj.getAttrValue( caParent.getName())).replace("'", "''") +"'");
                                    addRowToTableOptions(clause);
								}
                                else
                                {
									clause = (" and " + col + " " + whereOpe + " '" + String.valueOf(busObj.getAttrValue( caParent.getName())).replace("'", "''") +"'");
                                    addRowToTableOptions(clause);
								}
                            }
                        }
                    }
				}
            }
            catch (CxObjectNoSuchAttributeException e)
            {
                String failure = SapConnectorUtil.logMessage(29052, 6, Integer.toString(ii), busObj.getName(), null, null);
                throw new SAPDynamicRetrieveException(e.toString());
            }
        }
    } //end Buildsql
}
