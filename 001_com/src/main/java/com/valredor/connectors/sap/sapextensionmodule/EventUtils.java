/*
 * Parses a separator-delimited list of name=value pairs and writes each value into the
 * business-object attribute whose name matches, ignoring case. fillKeyFields reads one token at a
 * time and splits it on "=". It rejoins any extra pieces into the value, then asks
 * hasNameIgnoreCase for the attribute index before setting it. A return of -1 means a read error,
 * a malformed pair or an unknown name, and it stops at the first such pair.
 */
package com.valredor.connectors.sap.sapextensionmodule;

import CxCommon.BusinessObjectInterface;
import CxCommon.Exceptions.CxObjectInvalidAttrException;
import CxCommon.Exceptions.CxObjectNoSuchAttributeException;

import com.valredor.connectors.sap.visionframework.SapConnectorUtil;
import com.valredor.connectors.utils.ConnectorUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;

public class EventUtils
{
  public static final String copyrights = "Licensed Material - Property of IBM IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright IBM Corp. 1997, 2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public static int fillKeyFields(BusinessObjectInterface boi, String keyFields, String seperator)
  {
	SapConnectorUtil.traceMessage(3, 23037, 4, keyFields, seperator, null, null);
    StringReader strReader = new StringReader(keyFields);
    String tokenstring = new String();
    // The loop ends when readNextToken returns null, and empty tokens are skipped.
    while (tokenstring != null)
    {
		try
		{
		tokenstring = ConnectorUtil.readNextToken(strReader, seperator);
		} catch (IOException ioe) { SapConnectorUtil.logMessage(ioe.getMessage()); return -1; }

		if ((tokenstring != null) && (!(tokenstring.equals(""))))
		{
			SapConnectorUtil.traceMessage(4, 23037, 4, tokenstring, "=", null, null);
			StringTokenizer tokenizer = new StringTokenizer(tokenstring, "=");
			

			// StringTokenizer drops empty pieces, so "=" gives 0 tokens, "n=" gives 1 and "a=b=c"
			// gives 3. Only 0 tokens, or 1 token with no "=" at all, abort the parse; 3 tokens are
			// logged and still used.
			switch (tokenizer.countTokens())
			{
			case 0:
				// parse error: no name and no value around the = operator
				SapConnectorUtil.logMessage(23039, 6, tokenstring, null, null, null);
				return -1;
			case 1:
				if (tokenstring.indexOf("=") == -1)
				{
				// parse error: no = operator
				SapConnectorUtil.logMessage(23039, 6, tokenstring, null, null, null);
				return -1;
				}
				break;
			case 3:
				// more than one = operator
				SapConnectorUtil.logMessage(23040, 1, tokenstring, null, null, null);
				break;
			default:
				break;
			}

			String name = tokenizer.nextToken();
			String value = new String();

			int i = 0;
			// Pieces after the name are rejoined with "=", so "a=b=c" yields name "a" and value
			// "b=c".
			while (tokenizer.hasMoreTokens())
			{
				if (i > 0)
				{
					value = value + "=";
				}
				String buffer = tokenizer.nextToken();
				value = value + buffer;
				i = i + 1;
			}

			int index = hasNameIgnoreCase(boi, name);

			if (index == -1)
			{
				// attribute not found
				SapConnectorUtil.logMessage(23036, 6, name, value, null, null);
				return -1;
			}

			// A rejected value is only logged, so the remaining pairs are still processed.
			try
			{
				SapConnectorUtil.traceMessage(4, 23038, 4, name, value, null, null);
				boi.setAttrValue(index, value);
			} catch ( CxObjectInvalidAttrException e )
			{
				SapConnectorUtil.logMessage(e.getMessage());
			} catch ( CxObjectNoSuchAttributeException e )
			{
				SapConnectorUtil.logMessage(e.getMessage());
			}
		}
	}
	return 0;
  }

  public static final int hasNameIgnoreCase(BusinessObjectInterface obj, String key)
  {
	int index = 0;
	int attrCount = obj.getAttrCount();
	String str = new String();
    for (int i = 0; i < attrCount; i++)
	{
		try
		{
			str = obj.getAttrName(i);
		} catch (CxObjectNoSuchAttributeException e)
		{
			SapConnectorUtil.logMessage(e.getMessage());
		}
	
		if (str.compareToIgnoreCase(key) == 0){
			return(i);
		}
	}

  // -1 is returned when no name matches, including an object with no attributes.
  return -1;
  }
}
