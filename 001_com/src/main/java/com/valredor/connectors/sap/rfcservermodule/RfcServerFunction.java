/*
 * Declares what an RFC server handler offers: processing an incoming JCo function, either alone or
 * with a session manager and an id, and reporting its function name and metadata repository.
 */
package com.valredor.connectors.sap.rfcservermodule;

import com.valredor.connectors.sap.jms.MQServerSessionManager;
import com.valredor.connectors.sap.sapalemodule.exception.CW_NoDataException;
import com.valredor.connectors.sap.sapalemodule.exception.CW_SubscriptionException;
import com.sap.mw.jco.JCO;

public interface RfcServerFunction {
	
	public static final String copyrights = 
    "Licensed Material - Property of Acme "
		+"Acme(R) WebSphere(R) Business Integration Adapters, 5724-D17. "
		+"(C) Copyright Acme 1997, 2002 - All Rights Reserved. "
		+"US Government Users Restricted Rights - "
		+"Use, duplication or disclosure restricted by GSA "
		+"ADP Schedule Contract with Acme.";


    public int process(JCO.Function function, String string);
    /**
     * The ALE handler throws these when a control or data table is empty, or when the business
     * object and verb are not subscribed.
     */
    public int process(JCO.Function function, String string,MQServerSessionManager session,String cid) throws CW_NoDataException,CW_SubscriptionException;
    public String getRfcFunctionName();
    public JCO.Repository getBORepository();
}
