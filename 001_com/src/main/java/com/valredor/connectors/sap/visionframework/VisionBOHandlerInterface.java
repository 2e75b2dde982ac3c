/*
 * Contract for every handler class that VisionBOHandler loads by name: it is created with
 * newInstance and receives each business object and status descriptor through doVerbForVision,
 * whose result is returned unchanged.
 */
package com.valredor.connectors.sap.visionframework;

import CxCommon.BusinessObjectInterface;
import CxCommon.ReturnStatusDescriptor;

public interface VisionBOHandlerInterface
 {
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright IBM Corp. 1997, 2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   int doVerbForVision(BusinessObjectInterface businessObject, ReturnStatusDescriptor returnStatus);
 }
