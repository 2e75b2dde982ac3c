package com.valredor.connectors.sap.visionframework;

import AppSide_Connector.BOHandlerBase;
import AppSide_Connector.ConnectorInterface;
import AppSide_Connector.JavaConnectorUtil;

import com.valredor.connectors.sap.jms.MQClientSessionManager;
import com.valredor.cwconnectorapi.CWConnectorAgent;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The agent which extends the base class {@link CWConnectorAgent} in 
 * Connector Framework. A single instance of this class is created for
 * all kinds of business objects.
 */
public class VisionConnectorAgent extends CWConnectorAgent implements ConnectorInterface, JCO.PoolChangedListener
{
	private static final String	mPollPoolName					= "CWPollPool";
	private static final String	mPoolName					= "CWConnectionPool";
	private static final String	sABAPDebug					= JavaConnectorUtil.getConfigProp("ABAPDebug");
	private static final String	sAshost						= JavaConnectorUtil.getConfigProp("Hostname");
	private static final String	sClient						= JavaConnectorUtil.getConfigProp("Client");
	private static final String	sGroup						= JavaConnectorUtil.getConfigProp("Group");
	private static final String	sGwService					= JavaConnectorUtil.getConfigProp("gwService");
	private static final String	sLanguage 						=	JavaConnectorUtil.getConfigProp("Language");
	private static final String	sPassword					= JavaConnectorUtil.getConfigProp("ApplicationPassword");
	private static final String	sProgramId 					 = JavaConnectorUtil.getConfigProp("RfcProgramId");
	private static final String	sR3Name				    	= JavaConnectorUtil.getConfigProp("SAPSystemID");
	private static final String	sRefreshLogonCycle   	 = JavaConnectorUtil.getConfigProp("RefreshLogonCycle");
	private static final String	sRfcTrace					= JavaConnectorUtil.getConfigProp("RfcTraceOn");
	private static final String	sSysnr						= JavaConnectorUtil.getConfigProp("Sysnr");
	private static final String	sUser        					= JavaConnectorUtil.getConfigProp("ApplicationUserName");
	private static Vector	boList						= new Vector(10);
	private static JCO.PoolManager		cwConnPoolManager				= null;
	private static VisionConnectorAgent		cwSapConnManager		= new VisionConnectorAgent();
	private static int			intNumConn					= 0;
	private static boolean		mALEServerFunc					= false;
	private static String 	mPartnerCharset				= null;
	private static boolean		mRFCServerListed				= false;
	private static IRepository	mRepository						= null;
	private static 	Vector			moduleTable					= new Vector();
	private static boolean		mqClient						= false;
	private static MQClientSessionManager	mqClientSession			= null;
	private static boolean		mqServer						= false;
	private static String		sNumConn						= null;
	
	public static final String copyrights = "Licensed Material - Property of Example Corp. Example Corp.(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright Example Corp. 1997, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private BOHandlerBase mBOHandler = null;
	private static final String mConnectorName = JavaConnectorUtil.getConfigProp("ConnectorName");

	public static boolean aleServerFuncExists(){
		return mALEServerFunc;
	}
	
	public static Vector getBOList() {

		return boList;
	}
	
	/**
	 * Utility function used to enable other classes to access the SAP
	 * connector for connecting to a SAP server.
	 * @return				The connector manager for creating a new connection to a SAP back-end system.
	 */
	public static VisionConnectorAgent getCWSapConnManager()
	{
		return cwSapConnManager;
	}

	public static String getConnectorName()
	{
		return mConnectorName; 
	}
	
	public static IRepository getJCORepository()
	{
		return mRepository;
	}
	
	/**
	 * Builds a fresh array on each call, so callers may change it. Trace is "1" only when
	 * RfcTraceOn is "true" in any case.
	 */
	public static String[][] getLogonParams() 
	{
			// The "Hostname" property is passed as mshost for a message server logon and as ashost
			// for a direct application server logon.
			String trace = "0";
		
			if ((sRfcTrace != null) && (sRfcTrace.equalsIgnoreCase("true")))
				trace = "1";
							
			// Message server logon when group and system ID are set, application server logon otherwise
			if ((sGroup != null) && !(sGroup.equalsIgnoreCase("")) && 
							(sR3Name != null) &&  !(sR3Name.equalsIgnoreCase("")))
			return	new String[][] {{"client", sClient}, 
							{"user",   sUser},
					       {"passwd", sPassword}, 
				          {"lang",   sLanguage},
				          {"mshost", sAshost},
						    {"group",   sGroup},
						    {"r3name", sR3Name},
						    {"trace",	 trace}};
			else
				return	new String[][] {{"client", sClient}, 
						  	{"user",   sUser},
					       {"passwd", sPassword}, 
					       {"lang",   sLanguage},
					       {"trace",	 trace},
					       {"ashost", sAshost},
					       {"sysnr",  sSysnr}}; 
	}
	
	/**
	 * Returns the maximum number of concurrent connections this connector instance will 
	 * maintain with the back-end SAP system.
	 * @return the maximum number of concurrent SAP connections configured for this instance.
	*/
	public static int getMaxNumberOfConnections(){
		return intNumConn;
	}
	
	/**
	 * Returns the partner's character set reported by the SAP connection.
	 */
	public static String getPartnerCharset() {
		
		return mPartnerCharset;
	}
	
	public static JCO.PoolManager getPoolManager()
	{	 
		  return  cwConnPoolManager;
	}
	
	public static String getPoolName() {
	
		return mPoolName;
	}
	
	/**
	 * Any value other than "true" or a positive integer gives false: null, an empty string, "no",
	 * "0", "-5" and text that is not a number all disable the refresh.
	 */
	public static boolean getRefreshLogonCycle() {

		int count = 0;
					
		if (sRefreshLogonCycle == null)
			return false;
 
		if (sRefreshLogonCycle.equalsIgnoreCase("true"))
			return true;

		try {
			count	= (new Integer(sRefreshLogonCycle.trim())).intValue();
		} catch (Exception e) {
			return false;
		}		
		if (count > 0)
			return true;
		else
			return false;
	}	
	
	public static String getUser()
	{
		return	sUser;
	}
		
	public static boolean rfcServerListed(){
		return mRFCServerListed;
	}
	
	/**
	 * Every call appends the name to boList, so a name asked for twice is listed twice. All
	 * business objects share the one handler, which is created on the first call.
	 */
	public BOHandlerBase getBOHandlerForBO(String BOName) {

		boList.addElement(BOName);		
    	if (mBOHandler == null) {
			mBOHandler = new VisionBOHandler(mConnectorName);
    	}
    	return mBOHandler;
	}
	
	/**
	 * Acquires a connection from the connection pool, retrying while the
	 * pool has no free connection.
	 * @param refreshLogonCycle		Passed on to the pool manager
	 * @return A JCO.Client from the connection pool.
	 * @throws JCO.Exception
	 */
	public JCO.Client getClient(boolean refreshLogonCycle) {

		// Loops until the pool hands out a connection. JCO_ERROR_RESOURCE means no connection was
		// free within the wait time, so the call retries with no limit and may block for good
		// while the pool stays exhausted.
		JCO.Client conn = null;

		while (conn == null)
		{
			try {
				conn = cwConnPoolManager.getClient(mPoolName, refreshLogonCycle);
			} catch (JCO.Exception e) {
				// Any other JCO error is thrown to the caller, and so is a null key, because
				// calling equalsIgnoreCase on it raises a NullPointerException.
				if (e.getKey().equalsIgnoreCase("JCO_ERROR_RESOURCE"))
					continue;
				else
					throw e;
			}
		}
		
		return conn;
	}

	public MQClientSessionManager getMQClientSession() {
		
		return mqClientSession;
	}
	
	/**
	 * Acquires a connection from the poll pool, falling back to the
	 * connection pool if the poll pool returns none.
	 * @param refreshLogonCycle		Passed on to the pool manager
	 * @return A JCO.Client for polling.
	 * @throws JCO.Exception
	 */
	public JCO.Client getPollClient(boolean refreshLogonCycle) {

		JCO.Client conn = null;

		// A null from the poll pool falls back to the main pool, and that fallback always passes
		// false for refreshLogonCycle. Running out of resources here is logged and thrown, not
		// retried.
		while (conn == null)
		{
			try {
				conn = cwConnPoolManager.getClient(mPollPoolName, refreshLogonCycle);
				if (conn == null) {
					conn = getClient(false);
				}
			} catch (JCO.Exception e) {
				if (e.getKey().equalsIgnoreCase("JCO_ERROR_RESOURCE")) {
					SapConnectorUtil.logMessage(24999, 6, null, null, null, null);
					throw e;
				} else
					throw e; 
			}
		}
						
		return conn;
	}

	/**
	 * Get the version number of the connector.
	 * Return the version number of the connector.
	 * The version number is extracted from the jar file.
	 */
	public String getVersion() {
	
		String version = " ";
	
		// Returns " " when the lookup fails. It returns null when the package has no
		// implementation version in its manifest.
		try{
			SapConnectorUtil.logMessage(23044, 5, JCO.getVersion(), null, null, null);
			version = Package.getPackage("com.valredor.connectors.sap.visionframework").getImplementationVersion();
		} catch (Exception e){
			SapConnectorUtil.logMessage(23041, 7, 
						"VisionConnectorAgent.getVersion(): ", "Exception", e.toString(), null);	
		}
		
		return version;
	}

	/**
	 * Connector Framework calls this method only once when initializing the connector. 
	 * It loads the configured module classes, creates the connection pool and
	 * invokes the modules' initVision methods.
	 * @return	0 on success
	 * 			-3 on configuration error
	 * 			-1 on internal error
	 */
	public int init() {
		
		String modules = null;
		VisionImplementationBase myMVI = null;
		
		int rc = 0;
		
		try {
			// Get the module names. If not found use the default SAP connectorAgent.
			modules = JavaConnectorUtil.getConfigProp("Modules");
			// An empty or blank Modules value falls back to the SAP extension module alone.
			if ((null == modules) || (modules.trim().equals("")))
			{
				SapConnectorUtil.traceMessage(2, 24008, 5, null , null, null, null);
				modules = "sap.sapextensionmodule.VSapConnectorAgent";
			}
			
			// Start processing modules
			try
			{
				// A list holding "sap." anywhere is read as package-qualified class names. Any
				// other list is read as short names such as "bapi" or "ale".
				if (modules.indexOf("sap.")>=0)
					myMVI = buildModules(modules) ;
				else
					myMVI = buildModulesSimplified(modules) ;
				
				// This check must come before the pool is built. A module that fails to load stops
				// init before any SAP connection is opened.
				if (myMVI == null)
					return -1;
				
			} catch (Exception e)
			{
				SapConnectorUtil.logMessage(23041, 7,
					"VisionConnectorAgent.init()", "Exception: ", e.toString(), null);
				return -1;
			}
			
			// Return if the client configuration incomplete/incorrect
			int ret = checkClientConfigProperties();	
			if (ret == -3)			
				return ret;
			
			// Calculate the maximum number of concurrent SAP connections allowed for this instance.
			intNumConn = 1;    // Is at least one
			
			// Defaults to 2 when MaxNumberOfConnections is missing. A value that is not a number
			// makes the parse below fail, and intNumConn then keeps the 1 set above.
			try {
			   sNumConn	= JavaConnectorUtil.getConfigProp("MaxNumberOfConnections");
				if (sNumConn == null) {
					
					// Default to 2
					sNumConn = "2";
					SapConnectorUtil.logMessage(24021, 5, sNumConn, null, null, null);
					intNumConn = 2;
				}
			} catch (Exception e) {
				SapConnectorUtil.logMessage(24022, 5, null, null, null, null);
			}
			
			try {
				intNumConn = (new Integer(sNumConn)).intValue();
				
			} catch (Exception e)	{
				
				SapConnectorUtil.logMessage(24021, 5, null, null, null, null);
			}
			
			// A count of zero or less is only logged. Init still goes on to build the pool with
			// that count.
			if (intNumConn <= 0)
				SapConnectorUtil.logMessage(24022, 7, null, null, null, null);
				
			// Create the connection pool.
			rc = createConnectionPool(mPoolName, intNumConn);
			if (rc != 0)
				return rc;
			
			// Save the partner character set of the SAP connection
			JCO.Client	jcoClient 	= getCWSapConnManager().getClient(getRefreshLogonCycle());
			mPartnerCharset					= jcoClient.getAttributes().getPartnerCharset();
			getCWSapConnManager().releaseClient(jcoClient);
			
			// Create the JCO repository on the connection pool.
			mRepository = JCO.createRepository( "CWSap", mPoolName);
			
			// This runs only after the client connection has worked, so a bad RFC server setting
			// still returns -3 at this point.
			if (mRFCServerListed) {
				
				ret = checkRfcServerConfigProperties();	
				if (ret == -3)			
					return ret;
			}
						
			// Open the MQ client session when the ALE module is configured.
			if (mqClient) {
				mqClientSession = new MQClientSessionManager();
				try {
					mqClientSession.createSession();
				} catch (Exception e) {

					SapConnectorUtil.logMessage(23041, 7, 
						"VisionConnectorAgent.init()", "", e.toString(), null);
					return -1;
				}
			}
			
			// Now loop through all the active module instances 
			// and invoke their initialization methods
			for (int i=0; i < moduleTable.size(); i++) {
				
				myMVI = (VisionImplementationBase) moduleTable.elementAt(i);					
				SapConnectorUtil.traceMessage(2, 24002, 5, myMVI.getClass().getName(), null, null, null);
				
				rc = myMVI.initVision();
				if (rc != 0)
					return -3;
			}
		} catch (NullPointerException e) {

			// Log the module being processed
			SapConnectorUtil.logMessage(24025, 7, myMVI.getClass().getName() , null, null, null);
			return -1;	
		} catch (NoClassDefFoundError e) {

			// Check if the sapjco jar is missing from the classpath
			String message = e.getMessage();
						
			if (message != null && message.indexOf("JCO") >= 0)
				SapConnectorUtil.logMessage(24014, 7, null, null, null, null);
			else
				SapConnectorUtil.logMessage(23041, 7, 
					"VisionConnectorAgent.init", e.getMessage(), e.toString(), null);
				
			return -1;	
		} catch (Exception e) {

			SapConnectorUtil.logMessage(23041, 7, 
					"VisionConnectorAgent.init", e.getMessage(), e.toString(), null);
					
			return -1;	
		}
			
		return rc;

	}
	
	/**
	 * Connector Framework calls this method to poll for events.
	 * It invokes the pollforEventsVision method of every loaded module.
	 * @return	0 on success
	 * 			-1 if a module returned -1
	 *			-2 if a module returned any other error
	 */
	public int pollForEvents() {

		int rc = 0;
		
		// Now loop through all the active module instances 
		// and invoke their pollForEvents methods
		for (int i=0; i < moduleTable.size(); i++) {
			
			VisionImplementationBase myMVI = (VisionImplementationBase) moduleTable.elementAt(i);		
				SapConnectorUtil.traceMessage(2, 24003, 5, 
							myMVI.getClass().getName(), null, null, null);
			
			rc  = myMVI.pollforEventsVision();
			if (rc != 0) {
				if (rc == -1)
					return -1;
				else
					return -2;
			}
		}
		
		return rc;
	}

	public void poolChanged( JCO.Pool pool ) {

		 // The result is not used. The listener does nothing with the change.
		 pool.getStates();		       
	}
	
	/**
	 * This call is used to release the lock placed on a particular
	 * connection earlier by a call to {@link #getClient(boolean)}.
	 * Once a connection is released, it can be used for other requests.
	 * @param jcoClient A connection object previously gotten by calling
	 * {@link #getClient(boolean)}.
	 * @return  0
	 */	
	public int releaseClient(JCO.Client jcoClient) 
	{
		SapConnectorUtil.traceMessage(2, 24018, 5, null, null, null, null);
		cwConnPoolManager.releaseClient(jcoClient);
		return 0;
	}
	
	public void releasePollClient(JCO.Client jcoClient) 
	{
		SapConnectorUtil.traceMessage(2, 24018, 5, null, null, null, null);
		cwConnPoolManager.releaseClient(jcoClient);
	}
	
	public void setABAPDebugIfConfigured(JCO.Client jcoClient, boolean bool) {

		if (sABAPDebug != null && sABAPDebug.trim().equalsIgnoreCase("true"))
			jcoClient.setAbapDebug(bool);
	}
	
	/**
	 * Connector Framework / Connector calls this method during shutdown.
	 * It terminates the loaded modules and removes the connection pool.
	 * @return	0 on success
	 * 			-2 if a module failed to terminate
	 */
	public int terminate() {
		
		VisionImplementationBase myMVI = null;

		// Now loop through all the active module instances 
		// and invoke their term methods
		for (int i=0; i < moduleTable.size(); i++) {
			
			myMVI = (VisionImplementationBase) moduleTable.elementAt(i);		
				SapConnectorUtil.traceMessage(2, 24004, 5, 
							myMVI.getClass().getName(), null, null, null);
			if (myMVI.terminateVision() != 0)
				return -2;		
				
			if (cwConnPoolManager != null)
				JCO.removeClientPool(mPoolName);
		}
						
		return 0;
			
	}

	private VisionImplementationBase buildModules(String modules) {

		String moduleClassName = "";
		VisionImplementationBase	myMVI	= null;
		
		try {
			
			// configuration mechanism passes in names of required implementations
			// to load.  ModuleName just stores the next name in the set.
			// If the ALE module is listed and the server properties are set, start the RFC Server as well
			
			if (modules.indexOf("sap.rfcservermodule.SapRfcServerConnectorAgent")>=0)
				mRFCServerListed = true;
			else
				mRFCServerListed = false;
				
			if (modules.indexOf("sap.sapalemodule.VSapALEConnectorAgent")>=0){
								
				// The ALE server path is switched on only when Hostname, RfcProgramId and
				// gwService are all set. In that case the RFC server module is added if it was not
				// already listed.
				if( (sAshost != null) 
						&&	(!sAshost.trim().equals("")) &&
					 (sProgramId != null) 
						&&  (!sProgramId.trim().equals("")) &&
					 (sGwService != null) 
						&&	(!sGwService.trim().equals(""))) 
					{
							mALEServerFunc = true;
							mqServer = true;
					}				
				else
					mALEServerFunc = false;
					
				if ((mALEServerFunc) && 
					(modules.indexOf("sap.rfcservermodule.SapRfcServerConnectorAgent") < 0))
						modules = modules.concat(",sap.rfcservermodule.SapRfcServerConnectorAgent");
			}

			StringTokenizer st = new StringTokenizer(modules, ",");

			while (st.hasMoreTokens()) {
				
				moduleClassName = "com.valredor.connectors.";
				moduleClassName += st.nextToken().trim();
				
				// The ALE module needs an MQ client session
				if ((!moduleClassName.equalsIgnoreCase("com.valredor.connectors.sap.sapextensionmodule.VSapConnectorAgent")) &&
				    (!moduleClassName.equalsIgnoreCase("com.valredor.connectors.sap.bapimodule.VBapiAgent")) &&
				    (moduleClassName.equalsIgnoreCase("com.valredor.connectors.sap.sapalemodule.VSapALEConnectorAgent")))
				    mqClient = true;
						
					// Create an instance of the class
					myMVI = (VisionImplementationBase) Class.forName(moduleClassName).newInstance();
					SapConnectorUtil.traceMessage(2, 24001, 5, moduleClassName, null, null, null);
					
					// Add a new entry in the vector.
					moduleTable.addElement(myMVI);	
			}					
				
		} catch (ClassNotFoundException  cnfe) {
				// Log a message
				SapConnectorUtil.logMessage(24006, 7, moduleClassName, null, null, null);
				return null;
		} catch (InstantiationException ie) {
				// Log a message
				SapConnectorUtil.logMessage(24023, 7, moduleClassName, null, null, null);
				return null;
		} catch (IllegalAccessException iae) {
				// Log a message
				SapConnectorUtil.logMessage(24024, 7, moduleClassName, null, null, null);
				return null;
		}
				
		return myMVI;
	}
	
	
		private VisionImplementationBase buildModulesSimplified(String modules) {

			String moduleClassName = "";
			VisionImplementationBase	myMVI	= null;
			
			try {
				
				// configuration mechanism passes in short names of required implementations
				// to load.  ModuleName just stores the next name in the set.
				// If the ALE module is listed and the server properties are set, start the RFC Server as well
				
				String lowerModules = modules.toLowerCase();
				
				if (lowerModules.indexOf("rfcserver")>=0)
					mRFCServerListed = true;
				else
					mRFCServerListed = false;
					
				if (lowerModules.indexOf("ale")>=0){
									
					if( (sAshost != null) 
							&&	(!sAshost.trim().equals("")) &&
						 (sProgramId != null) 
							&&  (!sProgramId.trim().equals("")) &&
						 (sGwService != null) 
							&&	(!sGwService.trim().equals(""))) 
						{
								mALEServerFunc = true;
								mqServer = true;
						}				
					else
						mALEServerFunc = false;
						
					if ((mALEServerFunc) && 
						(lowerModules.indexOf("rfcserver") < 0))
							modules = modules.concat(",rfcserver");
				}
	
				StringTokenizer st = new StringTokenizer(modules, ",");
	
				while (st.hasMoreTokens()) {				
					// Map the short module names to their classes; other names are used as class names.
					// The ALE module needs an MQ client session.
					moduleClassName = st.nextToken().trim();
					
					// A name that is not one of the four short forms is loaded as given. It then
					// has to be a fully qualified class name.
					if (moduleClassName.equalsIgnoreCase("extension"))                          
						moduleClassName = "com.valredor.connectors.sap.sapextensionmodule.VSapConnectorAgent";
					else if (moduleClassName.equalsIgnoreCase("bapi"))												 
						moduleClassName = "com.valredor.connectors.sap.bapimodule.VBapiAgent";
					else if (moduleClassName.equalsIgnoreCase("ale")) {						
						moduleClassName = "com.valredor.connectors.sap.sapalemodule.VSapALEConnectorAgent";
						mqClient = true;						
					} else if (moduleClassName.equalsIgnoreCase("rfcserver"))												
						moduleClassName = "com.valredor.connectors.sap.rfcservermodule.SapRfcServerConnectorAgent";

						// Create an instance of the class
						myMVI = (VisionImplementationBase) Class.forName(moduleClassName).newInstance();
						SapConnectorUtil.traceMessage(2, 24001, 5, moduleClassName, null, null, null);
						
						// Add a new entry in the vector.
						moduleTable.addElement(myMVI);	
				}					
					
			} catch (ClassNotFoundException  cnfe) {
					// Log a message
					SapConnectorUtil.logMessage(24006, 7, moduleClassName, null, null, null);
					return null;
			} catch (InstantiationException ie) {
					// Log a message
					SapConnectorUtil.logMessage(24023, 7, moduleClassName, null, null, null);
					return null;
			} catch (IllegalAccessException iae) {
					// Log a message
					SapConnectorUtil.logMessage(24024, 7, moduleClassName, null, null, null);
					return null;
			}
					
			return myMVI;
		}
		
	private int checkClientConfigProperties()
	{
		// All params must be specified for a SAP back-end connection
		if ((sClient 		== null) || sClient.equals(""))
		{
			SapConnectorUtil.logMessage(23049, 6, "VisionConnectorAgent.checkClientConfigProperties()", 
						"Client", sClient, null);
				return -3;
		}
		if ((sUser 		== null) || sUser.equals(""))
		{
			SapConnectorUtil.logMessage(23049, 6, "VisionConnectorAgent.checkClientConfigProperties()", 
						"ApplicationUserName", sUser, null);
				return -3;
		}
		if ((sPassword 	== null) || sPassword.equals(""))
		{
			SapConnectorUtil.logMessage(23049, 6, "VisionConnectorAgent.checkClientConfigProperties()", 
						"ApplicationPassword", sPassword, null);
				return -3;
		}
		if ((sLanguage 	== null) || sLanguage.equals(""))
		{
			SapConnectorUtil.logMessage(23049, 6, "VisionConnectorAgent.checkClientConfigProperties()", 
						"Language", sLanguage, null);
				return -3;
		}
		if ((sAshost 	== null) || sAshost.equals(""))
		{
			SapConnectorUtil.logMessage(23049, 6, "VisionConnectorAgent.checkClientConfigProperties()", 
						"Hostname", sAshost, null);
				return -3;
		}
		// A SAPSystemID set without a Group is rejected, and a Group set without a SAPSystemID is
		// rejected. When neither is set, a Sysnr is required for the application server logon.
		if ((sGroup == null) || sGroup.equals(""))
		{
			if ((sR3Name != null) &&  !(sR3Name.equals("")) && ((sGroup == null) || sGroup.equals("")))
			{
				SapConnectorUtil.logMessage(23049, 6, "VisionConnectorAgent.checkClientConfigProperties()", 
							"Group", sGroup, null);
				return -3;
			} 
		}
		if ((sR3Name == null) || sR3Name.equals(""))
		{
			if (((sGroup != null) && !sGroup.equals("")) ||
 				 ((sR3Name != null) && !sR3Name.equals("")))
			{
				SapConnectorUtil.logMessage(23049, 6, "VisionConnectorAgent.checkClientConfigProperties()", 
							"SAPSystemID", sR3Name, null);
				return -3;
			}
		}	
		
		if (((sGroup == null) || sGroup.equals("")) &&
 			 ((sR3Name == null) || sR3Name.equals("")) && 
 			 ((sSysnr == null) || sSysnr.equals("")))
		{
			SapConnectorUtil.logMessage(23049, 6, "VisionConnectorAgent.checkClientConfigProperties()", 
						"Sysnr", sSysnr, null);	
			return -3;

		} 
		return 0;
		
	} 
	
	private int checkRfcServerConfigProperties()
	{
		// All params must be specified for the RFC server
		if ((sProgramId 	== null) || sProgramId.equals(""))
		{
			SapConnectorUtil.logMessage(23049, 6, "VisionConnectorAgent.checkRfcServerConfigProperties()", 
						"RfcProgramId", sProgramId, null);
				return -3;
		}
		if ((sGwService 	== null) || sGwService.equals(""))
		{
			SapConnectorUtil.logMessage(23049, 6, "VisionConnectorAgent.checkRfcServerConfigProperties()", 
						"gwService", sGwService, null);
				return -3;
		}
		if ((sAshost 	== null) || sAshost.equals(""))
		{
			SapConnectorUtil.logMessage(23049, 6, "VisionConnectorAgent.checkRfcServerConfigProperties()", 
						"Hostname", sAshost, null);
				return -3;
		}

		return 0;
		
	} 
	private int createConnectionPool(String poolName, int maxConnections) {
		
		try
		{
			// Creates a client that is never kept. With bad logon parameters it throws early, and
			// the catch below sorts the logon errors.
			JCO.createClient(getLogonParams());
			
			// With polling enabled, one connection goes to a separate poll pool
			if ((maxConnections > 1) && !("no".equalsIgnoreCase(JavaConnectorUtil.getConfigProp("PollFrequency"))))
			{	
				JCO.addClientPool(poolName, maxConnections-1, getLogonParams());
				cwConnPoolManager = JCO.getClientPoolManager();
				// A request waits at most 100 ms for a free pooled connection before it fails with
				// JCO_ERROR_RESOURCE.
				cwConnPoolManager.setMaxWaitTime(100);
			
				JCO.createClient(getLogonParams());
				JCO.addClientPool(mPollPoolName, 1, getLogonParams());
				cwConnPoolManager.addPoolChangedListener(this);
			} else
			{	
				JCO.addClientPool(poolName, maxConnections, getLogonParams());
				cwConnPoolManager = JCO.getClientPoolManager();
				cwConnPoolManager.setMaxWaitTime(100);
				cwConnPoolManager.addPoolChangedListener(this);
			}
		} 
		catch (JCO.Exception e) {
			  if(e.getKey().equalsIgnoreCase("RFC_ERROR_COMMUNICATION"))
				 SapConnectorUtil.logMessage(23010, 7, e.getKey(),  e.toString(), null, null);
			  else 
				 if (e.getKey().equalsIgnoreCase("RFC_ERROR_PROGRAM"))
				 	SapConnectorUtil.logMessage(23010, 7, e.getKey(),  e.toString(), null, null);
				 else 
				 	if (e.getKey().equalsIgnoreCase("RFC_ERROR_LOGON_FAILURE"))
				 		SapConnectorUtil.logMessage(23011, 7, e.getKey(),  e.toString(), null, null);
				 	else
						SapConnectorUtil.logMessage(23041, 7, "VisionConnectorAgent.createConnectionPool", 
							e.getKey(),  e.toString(), null);

				return -2; 
		}
			
		SapConnectorUtil.logMessage(23009, 5, null , null, null, null);
	
		return 0;
	}
}
