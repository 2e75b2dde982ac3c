/*
 * Copies business object attributes into the records of a JCo function call, reads the call's
 * results back into business objects, and runs the call itself. Each attribute's application text
 * is split by parseAppText into the field, structure or table name used for one direction.
 * doBusObjtoRfcData and doRfcDatatoBusObj call themselves for child objects. callBapi executes a
 * function on a client from getClient, and cleanup empties the function so it can be reused. Every
 * message helper fills the one static msgParams vector, so that vector is shared by all instances.
 */
package com.valredor.connectors.sap.codegen;

import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.CxObjectAttr;
import CxCommon.CxObjectContainerInterface;
import CxCommon.Exceptions.BusObjSpecNameNotFoundException;
import CxCommon.Exceptions.CxObjectInvalidAttrException;
import CxCommon.Exceptions.CxObjectNoSuchAttributeException;

import com.valredor.connectors.sap.bapimodule.VBapiAgent;
import com.valredor.connectors.sap.codegen.exception.CwBoHandlerAppResponseTimeout;
import com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed;
import com.valredor.connectors.sap.jms.MQServerSessionManager;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;
import com.valredor.connectors.sap.visionframework.VisionConnectorAgent;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

import java.util.StringTokenizer;
import java.util.Vector;

public abstract class BapiBOHandlerBase  {
	public static final String copyrights = "Licensed Material - Property of IBM IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright IBM Corp. 1997, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Scratch parameter list for trace and log messages; traceMessage, logMessage and
	 * buildmsgParams each clear it and refill it before formatting.
	 */
	static Vector msgParams = new Vector();
	/**
	 * Empty vector handed to generateMsg when a message has no parameters; nothing in this class
	 * adds to it.
	 */
	static Vector nomsgParams = new Vector();	
	/**
	 * Agent fetched once when the class loads; it supplies and releases clients and switches ABAP
	 * debugging around calls.
	 */
	static VisionConnectorAgent vc = VisionConnectorAgent.getCWSapConnManager();

	
	/**
	 * The base version ignores all of its arguments and returns -100.
	 */
	public  int process (JCO.Function sapFn, String operation, MQServerSessionManager mgr, String qtid)

	{
		return -100;
	}
	
	
	/**
	 * Application text holds both mappings as "I<import name>:E<export name>". Direction "I" takes
	 * the part before the first colon; any other direction takes the part after it. The prefix
	 * letter is removed and the rest is trimmed. For "IABC:EXYZ", "I" gives "ABC" and "E" gives
	 * "XYZ". Text with no colon gives null. Text and direction must be non-null.
	 */
	public static String parseAppText(String text,String direction)
	{
		String resulttext = new String(); 
		// Only the first colon splits the text, so any later colons stay in the export part.
		int textIndex = text.indexOf(':');
		if (textIndex < 0) {
			return null;
		}

		if (direction.equalsIgnoreCase("I")){
			resulttext= text.substring(0,textIndex);
			if (resulttext==null)
				return null;
			if (! resulttext.startsWith("I"))
				return null;
			resulttext=resulttext.substring(1);	
		}
		else {
			// The prefix test runs before trimming, so a space straight after the colon makes the
			// export part fail the "E" check and return null.
			resulttext= text.substring(textIndex+1);
			if (resulttext==null)
				return null;
			if (! resulttext.startsWith("E"))
				return null;
			resulttext=resulttext.substring(1);	
		}		

		// Trimming after the prefix is removed drops spaces between the prefix letter and the
		// name.
		resulttext=resulttext.trim();	
		return resulttext;
		
	} //end parseAppText()	



	/**
	 * Writes the attributes of bo into sapFmData, which may be a parameter list, a child structure
	 * or the current row of a table. The operation string picks which half of each application
	 * text is used. Returns 0 on success. Every failure is logged and thrown as
	 * CwBoHandlerProcessingFailed. isVerb is only passed on to recursive calls.
	 */
	public int doBusObjtoRfcData(BusinessObjectInterface bo, JCO.Function sapFn, JCO.Record sapFmData, String operation, boolean isVerb) 
			throws CwBoHandlerProcessingFailed
	{
		BusinessObjectInterface childBO = null;
		CxObjectAttr attrDesc = null;
		Object value = null;
		Object childvalue = null;
		int result=-1;
		String appText = new String();

		try{
		    traceMessage(3, 27026, 5, bo.getName(),null, null, null);
									
			// The loop bound is getAttrCount()-1, so the last attribute is never written.
			for (int i=0;i<(bo.getAttrCount()-1);i++)
			{										
				attrDesc=bo.getAttrDesc(i);
				appText = attrDesc.getAppText();
				value = (Object)bo.getAttrValue(i);
				
				// Ignored and blank attributes are skipped before their application text is looked
				// at.
				if(bo.isIgnore(i) || bo.isBlank(i))
				{
					continue;
				}
                
				// A missing application text is traced and the attribute skipped below.
				if ("Dummy_key".equalsIgnoreCase(appText))  {
					// An attribute whose application text is the Dummy_key marker maps to no
					// function field.
					continue;
				}

				//Put attribute on Func module.
				if (appText!=null)
				{
					// A null result means this attribute has no name for the current direction; it
					// is traced and skipped.
					appText = parseAppText(appText,operation);
					if (appText==null)
					{
						 traceMessage(4, 27005, 5,bo.getName(),attrDesc.getName(),operation,null);
						 continue;
					}

				}                 //end if appText!=null 
				 else {
					 // An attribute with no application text at all is traced and skipped.
					 traceMessage(4, 27004, 5,attrDesc.getName(),null,null,null);
					 continue;
				 }
					   
				// Simple attributes are written as strings into the field named by the parsed
				// text.
				if (!attrDesc.isObjectType() )
				{
					 traceMessage(4, 25009, 5,attrDesc.getName(),value.toString(),attrDesc.getAppText(),null);

					// Character fields are cut to the attribute's maximum length, measured in
					// bytes of the partner charset rather than in characters.
					if (sapFmData.getField(appText).getType() == JCO.TYPE_CHAR) {
						// we have a string so chop the string
						// update request if string larger than fieldlength
						String source = value.toString();
						int pointer= source.length();

						// get the fieldlength from the attribute definition
						int fieldlength = attrDesc.getMaxLength();
						byte[] testbuffer = new byte[0];
						testbuffer = source.substring(0,pointer).getBytes(VisionConnectorAgent.getPartnerCharset());
						// The loop removes one character at a time and encodes the prefix again,
						// so a multi-byte character is never split. Example: "ABCDE" with a
						// maximum length of 3 in a one-byte charset gives pointer 5, then 4, then
						// 3, and "ABC" is written.
						while (pointer > 0 && testbuffer.length > fieldlength) {
						    // chop from a character-based representation, to ensure a complete character each time
							pointer--;
						    testbuffer = source.substring(0,pointer).getBytes(VisionConnectorAgent.getPartnerCharset());
						    }

						// The truncation message is logged only when at least one character was
						// removed.
						if (pointer < source.length()) {
						    // message for truncated string only written if the string is now shorter
							SapConnectorUtil.logMessage(26001, 1, bo.getName(),bo.getAttrName(i), source, source.substring(0,pointer));
						}
							sapFmData.getField(appText).setValue(source.substring(0,pointer));
					}
					else 
						sapFmData.getField(appText).setValue(value.toString());		
				}
				
				else if (!attrDesc.isMultipleCard())//Single card child.
				{
					// A single child object fills the structure with the same name in the current
					// record, by a recursive call on that structure.
					try{
						JCO.Structure childRecord;
						try{
							childRecord=sapFmData.getStructure(appText);
						}
						catch(JCO.Exception ex)
						{									
							// A missing or wrong-type structure is logged under 27002, naming the
							// attribute and its raw application text.
							String message=BapiBOHandlerBase.logMessage(27002, 6, attrDesc.getName(),attrDesc.getAppText(),null,null);
							throw new  com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(message);
						}
							 traceMessage(4, 27027, 5,appText,null,null,null);
						// call the same routine to put the attribute of the childBO into the SAP child structure
						if (doBusObjtoRfcData((BusinessObjectInterface)value, sapFn, childRecord,operation, isVerb)!=0)
						{
							String msg = BapiBOHandlerBase.logMessage(27007, 6, bo.getName(),attrDesc.getName(),value.toString(),attrDesc.getAppText());
							throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
						}
					}
					catch(JCO.Exception ex)
					{
						String msg = BapiBOHandlerBase.logMessage(27007, 6, bo.getName(),attrDesc.getName(),value.toString(), attrDesc.getAppText());
						throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
					}
				}		
				else{ //multiple child cards.
					// A multiple-cardinality child fills a table. The table is always taken from
					// the function's table parameter list, not from sapFmData, at any depth of
					// nesting.
					CxObjectContainerInterface childContainer = null;
					JCO.Table childTable=null;
					JCO.ParameterList SapTableList;
					childContainer = (CxObjectContainerInterface)value;
					// A null container writes no rows.
					if (value != null) {
						 traceMessage(4, 27027, 5,appText,null,null,null);
						try {
							SapTableList=sapFn.getTableParameterList();
							childTable=SapTableList.getTable(appText);
						}
						catch(Exception ex)
						{
							String msg =BapiBOHandlerBase.logMessage(27003, 6, attrDesc.getName(), attrDesc.getAppText(),null,null);
							throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
						}	
						// appendRow adds an empty row and makes it current, so the recursive call
						// writes that child into the new row.
						for ( int s = 0; s < childContainer.getObjectCount(); s++ ) {
							childTable.appendRow();
							if (doBusObjtoRfcData(childContainer.getBusinessObject(s), sapFn, childTable,operation, isVerb)!=0)	
							{							
								String msg = BapiBOHandlerBase.logMessage(27007, 6, bo.getName(),attrDesc.getName(),value.toString(),attrDesc.getAppText());
								throw new  com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
							}
									
						} //end for			
					}
				} //end multi
			}//End of BO's for loop.
			// Reached only after every attribute has been handled without an exception.
			return 0;
		} //end try.
		catch (CxObjectNoSuchAttributeException ex){ //CxObjectNoSuchAttributeException
			String msg = BapiBOHandlerBase.logMessage(27007, 6, bo.getName(), attrDesc.getName(),value.toString(),attrDesc.getAppText());
				throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
		}
		catch (JCO.Exception ex){ //JCO.Exception
			String msg = BapiBOHandlerBase.logMessage(27007, 6, bo.getName(), attrDesc.getName(),value.toString(),attrDesc.getAppText());
				throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
		} catch (Exception ex){//Unknown exception
			String msg = BapiBOHandlerBase.logMessage(27007, 6, bo.getName(), attrDesc.getName(),value.toString(),attrDesc.getAppText());
				throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
		} catch (Throwable t) {	//System error like NoClassDefFound which indicate packaging problem    
			// Errors that are not Exceptions are logged under 27017 with the method name and the
			// error text.
			String msg = BapiBOHandlerBase.logMessage(27017, 6,"BapiBOHandlerBase.doBusObjtoRfcData", t.getMessage(), null, null);
			throw new  com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);		 									
		}
	}


	/**
	 * Reverse of doBusObjtoRfcData: reads fields, structures and tables of sapFmData into bo.
	 * Simple attributes are set as strings. Child objects missing from bo are created from the
	 * data. Returns 0 on success and -1 when a nested structure or a newly created table row
	 * fails. Other failures are thrown as CwBoHandlerProcessingFailed.
	 */
	public int doRfcDatatoBusObj(BusinessObjectInterface bo, JCO.Function sapFn, JCO.Record sapFmData,String operation)
			throws CwBoHandlerProcessingFailed
	{
		 BusinessObjectInterface childBO = null;
		 CxObjectAttr attrDesc = null;
		 Object value = null;
		 Object childvalue = null;
		 int result = 0;
		 Object structname = null;
		 Object value1 = null;
		 Object value2 = null;

		 String appText = new String();
		 // The DateTimeFormat property decides below whether DATE and TIME fields are reformatted.
		 String conv_method = JavaConnectorUtil.getConfigProp("DateTimeFormat");

		 try {
			  traceMessage(3, 27028, 5, bo.getName(),null, null, null);
		
			  if ("Legacy".equalsIgnoreCase(conv_method))
			  {
				  SapConnectorUtil.traceMessage(3, 28075, 5, null,null,null,null);
			  }	
									
			  // The loop stops one short of getAttrCount(), as in the writing direction.
			  for (int i = 0; i < (bo.getAttrCount() - 1); i++)
			  {
				   attrDesc=bo.getAttrDesc(i);
				   appText = attrDesc.getAppText();
				   value = (Object)bo.getAttrValue(i);
				   if (attrDesc.isObjectType()) 
				   {
					    // If object is single or multiple ?
					    if (!attrDesc.isMultipleCard()) 
						{//Single card child
								  String objectVerb = attrDesc.getTypeName();
								  // For a child, the application text comes from a newly created
								  // object of the child's type, not from the attribute
								  // description.
								  BusinessObjectInterface tmpBO2 = JavaConnectorUtil.createBusinessObject(objectVerb);
								  appText = tmpBO2.getAppText();
								  if (appText != null) 
								  {
									   appText = parseAppText(appText,operation);
									   if (appText==null)
									   {
											traceMessage(4, 27006, 5, bo.getName(),attrDesc.getName(), operation,null);
										    continue;
									   }
					  			}
							    else {// No AppText
								   	   traceMessage(4, 27004, 5,attrDesc.getName(),null,null, null);
								       continue;
								}
								JCO.Structure sapStruct;
								try{
									// A ConversionException gets its own message, 27047; other JCo
									// errors during the structure lookup give 27002.
									sapStruct=sapFmData.getStructure(appText);
								}
								catch (JCO.ConversionException cex){
									String msg = BapiBOHandlerBase.logMessage(27047, 6, bo.getName(), attrDesc.getName(), attrDesc.getAppText(),null); 
										throw new  com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
								}
												catch(JCO.Exception ex){
												String msg = BapiBOHandlerBase.logMessage(27002, 6, bo.getName(), attrDesc.getAppText(),null,null);
												 throw new  com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
										}
												traceMessage(4, 27000, 5, attrDesc.getName(), attrDesc.getAppText(),null, null);
												// the child BO may not be set, so need to check
												if (value != null) {
													if (doRfcDatatoBusObj((BusinessObjectInterface) value, sapFn, sapStruct, operation)!=0)
													{
														int retcode= -1;
														return -1;
													}
													// insert the updated object back into the objectattribute
														bo.setAttrValue(i,(BusinessObjectInterface) value);
												}
												// no child BO set for the structure
												else {
												    // check if the structure has at least one filled field
													if (!checkRowisempty(sapStruct)) {
													   // A new child is created only when checkRowisempty
													   // finds at least one field with a value, so an empty
													   // structure leaves the attribute unset.
													   BusinessObjectInterface targetbo = JavaConnectorUtil.createBusinessObject(bo.getAttrDesc(i).getTypeName());
														// returned result and BO is only OK if doRfc return zero
														if(doRfcDatatoBusObj(targetbo, sapFn, sapStruct, operation) != 0) {
															int retcode= -1;
															return -1;
														}
														// insert the updated object back into the objectattribute
														bo.setAttrValue(i,targetbo);
													}
												}
					    } //end single
					    else { // child is multiple card.
							 CxObjectContainerInterface childContainer = null;
							 JCO.Table sapTable=null;
							 // As in the single case, the table name comes from the application
							 // text of the child type.
							 appText = JavaConnectorUtil.createBusinessObject(attrDesc.getTypeName()).getAppText();
							 if (appText == null)
							 {
								 traceMessage(4, 27004, 5,attrDesc.getName(),null,null,null);
								 continue;
							 }
							 appText = parseAppText(appText,operation);
							 if (appText == null)
							 {
								 traceMessage(4, 27006, 5, bo.getName(),attrDesc.getName(), operation,null);
								 continue;
							 }
						// The table is looked up in the function's table parameter list, whatever
						// record is being read.
						try{
							 //get the corresponding RFC Table to fill with data
							 sapTable =((JCO.Record) sapFn.getTableParameterList()).getTable(appText);
						   }catch(JCO.Exception ex){
									String msg = BapiBOHandlerBase.logMessage(27003, 6,bo.getName(), attrDesc.getAppText(),null,null); 
									throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
							}

								traceMessage(4, 27001, 5, attrDesc.getName(),attrDesc.getAppText(), null, null);
								childContainer = (CxObjectContainerInterface)value;
								if (value != null) {
									// Rows past the number of existing children are not read.
									// Example: 2 children and 5 rows logs 27037 with "> 2", and
									// rows 0 and 1 fill the two children.
									if (childContainer.getObjectCount() < sapTable.getNumRows()) {
									    // message that some table rows were not mapped and that therefore the objectverb is not complete
										int rowidx = childContainer.getObjectCount();
										BapiBOHandlerBase.logMessage(27037, 1,sapTable.getName(),"> "+String.valueOf(rowidx),null,null);
									}
									for(int s=0;s<childContainer.getObjectCount();s++) {
										// setRow moves the table cursor, so the recursive call
										// reads row s as the record for child s.
										sapTable.setRow(s); 
										childBO = childContainer.getBusinessObject(s);
										if (doRfcDatatoBusObj(childBO, sapFn, sapTable, operation)!=0)
										{
											String msg = BapiBOHandlerBase.logMessage(27011, 6, bo.getName(),attrDesc.getName(),attrDesc.getAppText(),null);
											throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);	
										}
									} //end for.
								}
								// no child container set, so generate a BO for each table row
								else {
									// With no container set, a new object of the attribute's type
									// is created for each table row and filled from that row.
									for (int ii = 0; ii < sapTable.getNumRows(); ii++) {
										BusinessObjectInterface targetbo= JavaConnectorUtil.createBusinessObject(bo.getAttrDesc(i).getTypeName());
										sapTable.setRow(ii);
										if (doRfcDatatoBusObj(targetbo, sapFn, sapTable,operation)!=0)
										{
											int retcode = -1;
											return -1;
										}
										bo.setAttrValue(i, targetbo);
									}
								}
						  }  //end multi
				  }  //end ObjectType
				  else {   				   //Not objecttype - Primitive type assignment.
					   // The Dummy_key marker is skipped here as well.
					   if ("Dummy_key".equalsIgnoreCase(appText))
					   {
						   continue;
					   }
					   if (appText != null) 
					   {
							appText = parseAppText(appText,operation);
							if (appText == null)
							{
								traceMessage(4, 27006, 5,bo.getName(),attrDesc.getName(),operation,null);
								continue;
				
							}
								//test if there is a value mapped with the appText
							try {
									// A field whose string value is null sets the attribute to
									// "CxIgnore" instead.
									if  (sapFmData.getString(appText)!=null) {
										JCO.Field myfield = sapFmData.getField(appText);
										String strValuetmp = "";
										// A missing or empty DateTimeFormat is handled the same
										// way as any value other than Legacy.
										if (conv_method !=null && !(conv_method.equals(""))) {
											 if (conv_method.equalsIgnoreCase("Legacy")) {
												// Legacy mode does no date or time reformatting.
												// Every field is encoded and decoded through the
												// partner charset, then trailing characters up to
												// and including the space are removed.
												byte[] bytes = sapFmData.getField(appText).getString().getBytes(VisionConnectorAgent.getPartnerCharset());
												
												strValuetmp = new String(bytes,VisionConnectorAgent.getPartnerCharset());
												// Scans back from the end past every character at or
												// below ' ', so control characters are removed too.
												// Example: "ABC  " stops at index 2 and gives "ABC";
												// an all-blank value ends at -1 and gives "".
												int cIndex = strValuetmp.length()-1;
												while (cIndex>=0) {
													if (strValuetmp.charAt(cIndex)>' ') break;
													cIndex--;
												} 
												// strValuetmp holds the string without trailing spaces
												strValuetmp = strValuetmp.substring(0,cIndex+1);
											 }
											 else {
												// A DATE value loses its dashes by joining the
												// tokens between them, so "yyyy-mm-dd" becomes
												// "yyyymmdd".
												if (myfield.getTypeAsString().equalsIgnoreCase("DATE")) {
													 // date as yyyy-mm-dd  need to be written as yyyymmdd
													 // remove the dashes by cutting the string in its parts
													 StringTokenizer strDate = new StringTokenizer(sapFmData.getField(appText).getString(),"-");
													 while (strDate.hasMoreTokens()) {strValuetmp = strValuetmp.concat(strDate.nextToken());}
												}
												else {
														// A TIME value loses its colons the same way:
														// "10:20:30" becomes "102030".
														if (myfield.getTypeAsString().equalsIgnoreCase("TIME")) {
														 // time as HH:MM:SS  need to be written as HHMMSS remove the colons by cutting the string in its parts
														 StringTokenizer strTime = new StringTokenizer(sapFmData.getField(appText).getString(),":");
														 while (strTime.hasMoreTokens()) {strValuetmp = strValuetmp.concat(strTime.nextToken());}
														}
														else {
															// Any other type is passed through the partner
															// charset and trailing blanks are removed, as in
															// Legacy mode.
															byte[] bytes = sapFmData.getField(appText).getString().getBytes(VisionConnectorAgent.getPartnerCharset());
															
															strValuetmp = new String(bytes,VisionConnectorAgent.getPartnerCharset());
															int cIndex = strValuetmp.length()-1;
															while (cIndex>=0) {
																if (strValuetmp.charAt(cIndex)>' ') break;
																cIndex--;
															} 
															// strValuetmp holds the string without trailing spaces
															strValuetmp = strValuetmp.substring(0,cIndex+1);
														}
												}
											}
										}
										else {
											 if (myfield.getTypeAsString().equalsIgnoreCase("DATE")) {
												 // date as yyyy-mm-dd  need to be written as yyyymmdd
												// remove the dashes by cutting the string in its parts
												 StringTokenizer strDate = new StringTokenizer(sapFmData.getField(appText).getString(),"-");
												 while (strDate.hasMoreTokens()) {strValuetmp = strValuetmp.concat(strDate.nextToken());}
											 }
											 else {
												 if (myfield.getTypeAsString().equalsIgnoreCase("TIME")) {
													// time as HH:MM:SS  need to be written as HHMMSS remove the colons by cutting the string in its parts
													StringTokenizer strTime = new StringTokenizer(sapFmData.getField(appText).getString(),":");
												 	while (strTime.hasMoreTokens()) {strValuetmp = strValuetmp.concat(strTime.nextToken());}
												 }
												 else {
													byte[] bytes = sapFmData.getField(appText).getString().getBytes(VisionConnectorAgent.getPartnerCharset());
													
													strValuetmp = new String(bytes,VisionConnectorAgent.getPartnerCharset());
													int cIndex = strValuetmp.length()-1;
													while (cIndex>=0) {
														if (strValuetmp.charAt(cIndex)>' ') break;
														cIndex--;
													} 
													// strValuetmp holds the string without trailing spaces
													strValuetmp = strValuetmp.substring(0,cIndex+1);
												 }
											}
										}
									 	// The trace uses buildmsgParams, which always fills three
									 	// positions and puts "NULL" for missing values, and it is
									 	// built only when level 4 is enabled.
									 	if(JavaConnectorUtil.isTraceEnabled(4)) {
									 		buildmsgParams(attrDesc.getName(),strValuetmp,appText);
									 		JavaConnectorUtil.traceWrite(4,JavaConnectorUtil.generateMsg(25009,5,0,3,msgParams));
									 	}
									 	// Primitive attributes are always set as strings, whatever
									 	// the field type.
									 	bo.setAttrValue(i, strValuetmp);
								}
								else {
									 		traceMessage(4, 27029, 5,attrDesc.getName(),"CxIgnore",null,null);
									 		bo.setAttrValue(i,"CxIgnore");
								}
							}catch(JCO.Exception ex){
										String msg = BapiBOHandlerBase.logMessage(27007, 6, bo.getName(),attrDesc.getAppText(),null,null);
										String msg2 = BapiBOHandlerBase.logMessage(28016, 6, ex.getMessage(),null, null,null);
										throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg + " " + msg2);						
							}catch(Exception ex){
										String msg = BapiBOHandlerBase.logMessage(27007, 6, bo.getName(),attrDesc.getAppText(),null,null);
										String msg2 = BapiBOHandlerBase.logMessage(28016, 6, ex.getMessage(),null, null,null);
										throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg + " " + msg2);
							}                                                     
					} //endif apptext not null
					else 
					{
						 // With no application text the attribute is left unchanged and only a
						 // trace is written.
						 traceMessage(4, 27004, 5,attrDesc.getName(),null,null,null);
					}
				  }                            //else Prime type
			   } //Loop of BusObj
			  return 0;
		   }
		   catch(CxObjectNoSuchAttributeException ex){ //CxObjectNoSuchAttributeException
							String msg = BapiBOHandlerBase.logMessage(27013, 6, bo.getName(),attrDesc.getName(),String.valueOf(value),attrDesc.getAppText());
							throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
       	   }
					catch(CxObjectInvalidAttrException ex)
					{ //CxObjectInvalidAttrException
							String msg = BapiBOHandlerBase.logMessage(27012, 6, bo.getName(),attrDesc.getName(),String.valueOf(value),attrDesc.getAppText());
							throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
					}
					catch(BusObjSpecNameNotFoundException ex)
					{ //BusObjSpecNameNotFoundException
							String msg = BapiBOHandlerBase.logMessage(27014, 6,attrDesc.getTypeName(),null,null,null);
							throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
					}
					catch(Exception ex)
					{ //Unknown exception
							String msg = BapiBOHandlerBase.logMessage(27010, 6, bo.getName(),attrDesc.getName(),String.valueOf(value),attrDesc.getAppText());
							throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
					} catch (Throwable t) { //System error like NoClassDefFound which indicate packaging problem
									String msg =BapiBOHandlerBase.logMessage(27017, 6, "BapiBOHandlerBase.doRfcDatatoBusObj", t.getMessage(), null, null);
									throw new  com.valredor.connectors.sap.codegen.exception.CwBoHandlerProcessingFailed(msg);
					}
   }


	  
/**
 * Always fills exactly three positions, with "NULL" for any null argument, so each value keeps its
 * position in the message.
 */
private void buildmsgParams(String name, Object value, String field) {
	 msgParams.clear();
	 if (name != null)
	 	msgParams.addElement(name);
	 else
	 	msgParams.addElement("NULL");
	 if (value != null)
	 	msgParams.addElement(value);
	 else
	 	msgParams.addElement("NULL");
	 if (field != null)
	 	msgParams.addElement(field);
	 else
	 	msgParams.addElement("NULL");
}
  
 
 // traceMessage used to do simplified tracing based on 4 parameters. all 4 parameters may be null
 public void traceMessage(int level, int msgNumber, int msgType, String parm1, String parm2, String parm3, String parm4 ) {
 	// Nothing is built when the level is not traced. Null arguments are dropped rather than filled
 	// in, so later arguments move forward: with parm1 null, parm2 becomes the first message
 	// parameter.
 	if (JavaConnectorUtil.isTraceEnabled(level)) {
    	msgParams.clear();
    	if (parm1 != null) msgParams.add(parm1);
    	if (parm2 != null) msgParams.add(parm2);
    	if (parm3 != null) msgParams.add(parm3);
    	if (parm4 != null) msgParams.add(parm4);
    	String msg;
    	if (msgParams.size() <= 0)
    		msg = JavaConnectorUtil.generateMsg(msgNumber,msgType,JavaConnectorUtil.CONNECTOR_MESSAGE_FILE,0,nomsgParams);
    	else
    		msg = JavaConnectorUtil.generateMsg(msgNumber,msgType,JavaConnectorUtil.CONNECTOR_MESSAGE_FILE,msgParams.size(),msgParams);
    	JavaConnectorUtil.traceWrite(level,msg);
	 }
  }

 // logMessage used to do simplified messaging based on 4 parameters. all 4 parameters may be null
 // not all parameters are used in all logging
 public static String logMessage(int msgNumber, int msgType, String parm1, String parm2, String parm3, String parm4) {
	 // Builds the message the same way as traceMessage but always logs it, with msgType as the
	 // severity. The text is returned so callers can put it into the exception they throw.
	 String msg = new String();
	 msgParams.clear();
	 if (parm1 != null) msgParams.add(parm1);
	 if (parm2 != null) msgParams.add(parm2);
	 if (parm3 != null) msgParams.add(parm3);
	 if (parm4 != null) msgParams.add(parm4);
	 if (msgParams.size() <= 0)
		msg = JavaConnectorUtil.generateMsg(msgNumber,msgType,JavaConnectorUtil.CONNECTOR_MESSAGE_FILE,0,nomsgParams);
	 else
	 	msg = JavaConnectorUtil.generateMsg(msgNumber,msgType,JavaConnectorUtil.CONNECTOR_MESSAGE_FILE,msgParams.size(),msgParams);
	 JavaConnectorUtil.logMsg(msg, msgType);
	 return (msg);
  }


// easy way to see if a structure has any content. The row is empty only if no field has content
 private boolean checkRowisempty(JCO.Structure myrow) {
	 // Returns true only when getString gives null for every field; the first non-null field ends
	 // the scan with false.
	 int fieldcount;
	 fieldcount = myrow.getFieldCount();
	 boolean returncode = true;
	 String val = "";
	 for (int i = 0; i < fieldcount; i++) {
	 	val = myrow.getString(i);
	 	if (val != null) {
	 		returncode = false;
	 		// stop checking after first filled position
	 		break;
	 		}
	 	}
	 return (returncode);
 }

 // refresh the Sap Function parameters and release the client
 public static void cleanup(JCO.Function fn, JCO.Client client) {
 	// The function must be non-null. A null client only skips the release step.
 	refreshFunctionParams(fn);
 	if (client != null)
 		vc.releaseClient(client);
}

 // if a function is used more than once, it is necessary to refresh the function parameters
 public static void refreshFunctionParams(JCO.Function myfn) {
 	// Every table in the table parameter list is emptied. Import and export lists are replaced
 	// with new lists built from their own metadata, which drops all values set earlier.
 	if (myfn.getTableParameterList() != null) {
    		JCO.FieldIterator iter = ((JCO.Record) myfn.getTableParameterList()).fields();
    		while (iter.hasMoreElements())
    			iter.nextField().getTable().deleteAllRows();
    	}
    	if (myfn.getImportParameterList() != null) myfn.setImportParameterList(JCO.createParameterList(myfn.getImportParameterList().getMetaData()));
    	if (myfn.getExportParameterList() != null) myfn.setExportParameterList(JCO.createParameterList(myfn.getExportParameterList().getMetaData()));
 }
    
 
 
 /**
  * Any exception while getting a client, whatever its cause, is logged under 20018 with the
  * connector name and thrown as CwBoHandlerAppResponseTimeout.
  */
 public static JCO.Client getClient() throws CwBoHandlerAppResponseTimeout, CwBoHandlerProcessingFailed {
	 JCO.Client client;
	 String msg = null;
	 try {
	 	client = vc.getClient(VisionConnectorAgent.getRefreshLogonCycle());
	 }
	 catch(Exception jcoe) {
			msg = SapConnectorUtil.logMessage(20018, 7,VBapiAgent.getConnectorName(), null, null, null);
			throw new com.valredor.connectors.sap.codegen.exception.CwBoHandlerAppResponseTimeout(msg);
	}
	return(client);
  }

 /**
  * Passes on the agent's repository.
  */
 public static IRepository getRepository() {
 	return VisionConnectorAgent.getJCORepository();
 }


 /**
  * ABAP debugging is switched on only for the execute call and switched back off on success and in
  * both JCo error branches. A successful call neither refreshes the function nor releases the
  * client, so the caller must call cleanup.
  */
 public static void callBapi(JCO.Client client, JCO.Function sapFn) throws CwBoHandlerProcessingFailed, CwBoHandlerAppResponseTimeout {
 	try{
  	// execute the retrievedFunction
     logMessage(27030, 5, null,null, null,null);
	vc.setABAPDebugIfConfigured(client, true);
	client.execute(sapFn);
	vc.setABAPDebugIfConfigured(client, false);
	}
	catch (JCO.AbapException aex) {
		//ABAP exception error: No recovery is possible. Just abort putting to SAP and log error.
   		vc.setABAPDebugIfConfigured(client, false);
		// An ABAP exception is handled before the general JCo branch. It cleans up and fails with
		// the function name, exception key and text.
		cleanup(sapFn, client);
		String msg = logMessage(27040, 6, sapFn.getName(), aex.getKey(), aex.getMessage(), null);
		throw new CwBoHandlerProcessingFailed(msg);
	}
	catch (JCO.Exception ex) {
		// we now check if the issue is due to lost connect to SAP.
   		vc.setABAPDebugIfConfigured(client, false);
		// For other JCo errors, a client that is no longer alive is reported as a response timeout
		// and a live client as a processing failure; both clean up first.
		if (! client.isAlive()){
			cleanup(sapFn, client);
			String msg = logMessage(27041, 6, sapFn.getName(), ex.getKey(), ex.getMessage(), null);
			throw new CwBoHandlerAppResponseTimeout(msg);
		}
		else {
			cleanup(sapFn, client);
			String msg = logMessage(27042, 6, ex.getKey(), ex.getMessage(), null, null);
			throw new CwBoHandlerProcessingFailed(msg);
		}
	}
	catch (Throwable t) {
		//System error like NoClassDefFound which indicate packaging problem
		String msg = logMessage(27017, 6,"BapiBOHandlerBase.callBapi", t.getMessage(), null, null);
		throw new  CwBoHandlerProcessingFailed(msg);		 									
	}
  }	 


}
