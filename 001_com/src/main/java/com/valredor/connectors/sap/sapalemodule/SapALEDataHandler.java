/*
 * Converts a line-tagged text message into a tree of business objects; only getBO(String, Object)
 * does work, and the other conversions return null or nothing. One StringTokenizer over the lines
 * is shared by three steps that must run in this order: getTopParentBO reads the top-level type
 * and verb, parseAndProcessCR fills the control record, and parseBO with processBO read the data
 * records, each step reading on from where the previous one stopped. Data record fields are cut
 * from the SData text by byte offset and length, and child records are linked to parents by the
 * ParentBO name. Failures are logged through SapConnectorUtil.logMessage and thrown as
 * CW_BOFormatException carrying that message.
 */
package com.valredor.connectors.sap.sapalemodule;

import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.CxObjectAttr;
import CxCommon.Exceptions.BusObjInvalidVerbException;
import CxCommon.Exceptions.BusObjSpecNameNotFoundException;
import CxCommon.Exceptions.CxObjectInvalidAttrException;
import CxCommon.Exceptions.CxObjectNoSuchAttributeException;

import com.valredor.DataHandlers.DataHandler;
import com.valredor.connectors.sap.sapalemodule.exception.CW_BOFormatException;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;
import com.valredor.connectors.sap.visionframework.VisionConnectorAgent;
import com.valredor.connectors.utils.ConnectorUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Data handler that converts flat-file data strings into business objects.
 */
public class SapALEDataHandler extends DataHandler {
    public static final String copyrights =
        "Licensed Material - Property of Acme Systems "
            + "Acme Systems(R) WebSphere(R) Business Integration Adapters, 5724-D17."
            + " (C) Copyright Acme Systems 1997, 2003 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Systems.";

    /* Flat file tags */
    public static final String ftagBOStart = "<BusinessObject>"; // Top Level Parent
    public static final String ftagBOEnd = "</BusinessObject>";
    public static final String ftagEndBOStart = "<EndBO>";
    public static final String ftagEndBOEnd = "</EndBO>";
    public static final String ftagVerbStart = "<Verb>";
    public static final String ftagVerbEnd = "</Verb>";
    public static final String ftagCRStart = "<ControlRecord>";
    public static final String ftagCREnd = "</ControlRecord>";
    public static final String ftagCRFieldStart = "<CRField>";
    public static final String ftagCRFieldEnd = "</CRField>";
    public static final String ftagDRStart = "<DataRecord>";
    public static final String ftagDREnd = "</DataRecord>";
    public static final String ftagSRStart = "<StartRecord>";
    public static final String ftagSREnd = "</StartRecord>";
    public static final String ftagERStart = "<EndRecord>";
    public static final String ftagEREnd = "</EndRecord>";
    public static final String ftagPBOStart = "<ParentBO>";
    public static final String ftagPBOEnd = "</ParentBO>";
    public static final String ftagSDataStart = "<SData>";
    public static final String ftagSDataEnd = "</SData>";
    
    /**
     * Not used for conversions; parseAndProcessCR builds its own map for each call, from the
     * control record type of that call.
     */
    private static Hashtable control = null;	//maps the first AppText token of each control record attribute to its attribute index 

    /**
     * Constructs a dataHandler object.
     *  
     */
    public SapALEDataHandler() {
        super();
    }

    /**
     * Not supported; always returns null.
     * 
     * @param bo
     *            business object
     * @param jdhProp
     *            properties of the Java Data Handler
     * @return null
     */
    public String getStringFromBO(BusinessObjectInterface bo, Object jdhProp) {
        return null;
    }

    /**
     * 
     * Not supported; always returns null.
     * 
     * @param bo
     *            business object
     * @param jdhProp
     *            properties of the Java Data Handler
     * @return null
     */
    public InputStream getStreamFromBO(BusinessObjectInterface bo, Object jdhProp) {
        return null;
    }

    /**
     * Not supported; always returns null.
     * 
     * @param reader
     *            Reader that contains the source data
     * @param jdhProp
     *            properties of the Java Data Handler
     * @return null
     */
    public BusinessObjectInterface getBO(java.io.Reader reader, Object jdhProp) {
        return null;
    }

    /**
     * Does nothing with the reader and leaves the given business object unchanged.
     */
    public void getBO(java.io.Reader reader, BusinessObjectInterface bo, Object jdhProp) {
        return;
    }

    /**
     * Converts data from a string to a Business Object.
     * @param atr
     *            data to convert
     * @param jdhProp
     *            properties of the data of the Java Data Handler
     * @return Business object converted from the data string.
     * @throws CW_BOFormatException
     */
    public BusinessObjectInterface getBO(String atr, Object jdhProp) throws CW_BOFormatException {
        BusinessObjectInterface Parentbo = null;
        BusinessObjectInterface bo = null;
        BusinessObjectInterface bometa = null;
        String polVal = null;
        StringTokenizer atrST = null;
        
        // With returnDelims true, each newline is also returned as a token; such tokens contain no
        // tag and are passed over by the tag checks, so each tag pair must sit on one line.
        atrST = new StringTokenizer(atr, ConnectorUtil.NEWLINE, true);

        String cname = null;

        try {
            // The order of these calls matters because each reads on from where the previous one
            // stopped in atrST: the control record lines must follow the Verb line, and the data
            // records must follow the closing ControlRecord line.
            Parentbo = getTopParentBO(atrST); // reads the top-level BO and its verb
            try {
                // The control record type comes from the declared type of the Control_record
                // attribute, not from the input text.
                cname = Parentbo.getAttrDesc("Control_record").getTypeName();
                bo = parseAndProcessCR(atrST, cname);
                // parseAndProcessCR gives null when the input ends without any ControlRecord line.
                if(bo == null){
                	polVal= SapConnectorUtil.logMessage(26021,
                		        6,
                		        Parentbo.getName(),
                		        null,
                		        null,
                		        null);
                		        throw new CW_BOFormatException(polVal);
                }
                Parentbo.setAttrValue("Control_record", bo);
            } catch (CxObjectInvalidAttrException ie) {
			polVal = SapConnectorUtil.logMessage(26011,
				6,
				bo.toString(),
				bo.getName(),
				"Control_record",
				null);
            throw new CW_BOFormatException(polVal);
            } catch (CxObjectNoSuchAttributeException ne) {
	            polVal = SapConnectorUtil.logMessage(26006,
				6,
				"Control_record",
				Parentbo.getName(),
				null,
				null);
	            throw new CW_BOFormatException(polVal);
            }

            try {
                ArrayList lineRecord = parseBO(atrST); // reads the next record between
                                                       // <StartRecord> and
                                                       // <EndRecord> tags
                bometa = JavaConnectorUtil.createBusinessObject(lineRecord.get(0).toString());
                // processBO's return value, the first record not under this one, is not used, so
                // only the first record and its descendants end up in Data_record.
                processBO(atrST, lineRecord, bometa); // fills the data record BO
                                                      // and its child BOs
                Parentbo.setAttrValue("Data_record", bometa);
            } catch (CxObjectInvalidAttrException ie) {
			polVal = SapConnectorUtil.logMessage(26011,
				6,
				"CxContainerObj",
				Parentbo.getName(),
				"Data_record",
				null);
            throw new CW_BOFormatException(polVal);
            } catch (CxObjectNoSuchAttributeException ne) {
	            polVal = SapConnectorUtil.logMessage(26006,
				6,
				"Data_record",
				Parentbo.getName(),
				null,
				null);
	            throw new CW_BOFormatException(polVal);
            }
            
        } catch (CW_BOFormatException ue) {
        	throw ue;
        } catch (Exception me) {
        	polVal = SapConnectorUtil.logMessage(26020,
			6,
			"getBO",
			me.getMessage(),
			null,
			null);
	        throw new CW_BOFormatException(polVal);
        } catch (Throwable te) {
        	polVal = SapConnectorUtil.logMessage(26020,
			6,
			"getBO",
			te.getMessage(),
			null,
			null);
	        throw new CW_BOFormatException(polVal);
        }
        return Parentbo;
    }

    /**
     * Fills bo's simple attributes from the SData of lineRecord, then reads the following records
     * and, while each names bo as its ParentBO, creates that child, fills it recursively and
     * stores it on bo. The result is the first record that is not a child of bo, or null at the
     * end of input, so the caller can test it against its own name. Example with records B (parent
     * A), C (parent A), D (parent P) read while filling A: B's call reads C and hands it back
     * since C's parent is not B, A takes C as well, C's call hands back D, and A hands D to its
     * caller.
     */
    private ArrayList processBO(StringTokenizer atrST, ArrayList lineRecord, BusinessObjectInterface bo) throws CW_BOFormatException {
        BusinessObjectInterface bometa = null;
        int attrCount = 0;
        String ptype = null;
        String cwConfigTxt = null;
        int attrLength = 0;
        String temp = null;
        int stIdx = 0;
        CxObjectAttr attrib = null;

        // Index 1 of the record holds the untrimmed SData text.
        String tkn = lineRecord.get(1).toString();

        ArrayList lineRecord1 = null;
        String polVal = null;

        try {

            attrCount = bo.getAttrCount();
            // The bound attrCount - 1 leaves the last attribute out of this loop, so it is never
            // filled from SData.
            for (int i = 0; i < attrCount - 1; i++) {
                try {
                    attrib = bo.getAttrDesc(i);
                    // Child objects are skipped here; they are filled from later records below.
                    if (attrib.isObjectType()) {
                        continue;
                    }
                    cwConfigTxt = attrib.getAppText();
                    cwConfigTxt = cwConfigTxt.trim();
				    if(cwConfigTxt == null || cwConfigTxt.equalsIgnoreCase("")) {
					    polVal= SapConnectorUtil.logMessage(26023,
					    6,
					    bo.getName(),
					    attrib.getName(),
					    null,
					    null);
					    throw new CW_BOFormatException(polVal);
				    }

                    attrLength = attrib.getMaxLength();

                    // the first AppText token is the byte offset of the field in the data record
                    StringTokenizer posToken = new StringTokenizer(cwConfigTxt, "+");
                    cwConfigTxt = posToken.nextToken();

                    if(cwConfigTxt == null){
					    polVal= SapConnectorUtil.logMessage(26009,
					    6,
					    bo.getName(),
					    attrib.getName(),
					    null,
					    null);
					    throw new CW_BOFormatException(polVal);
                    }
                    // A non-numeric offset ends in message 26010.
                    stIdx = Integer.valueOf(cwConfigTxt).intValue();

					// Offsets and lengths count bytes in the partner charset, not characters, so a
					// field is cut from the encoded bytes and decoded back.
					byte[] origbytes = tkn.getBytes(VisionConnectorAgent.getPartnerCharset());
                  
					// An offset at or beyond the end of the data stops the loop, leaving this and
					// every later attribute unset, e.g. with 20 bytes of SData an attribute at
					// offset 20 and all after it are not set.
					if(stIdx>=origbytes.length) break;

                    // Fields running past the end are cut short: with 10 bytes of data, offset 6
                    // and maximum length 8, 6 + 8 is not below 10, so only the 4 remaining bytes
                    // are taken.
                    if ((stIdx + attrLength) < origbytes.length) {
						temp = new String(origbytes, stIdx, attrLength, VisionConnectorAgent.getPartnerCharset());
                    }
                    else {
                    	int len = origbytes.length - stIdx;
						temp = new String(origbytes, stIdx, len, VisionConnectorAgent.getPartnerCharset());
					}
						// strip trailing blanks and control characters
						int idx = temp.length()-1;
						while (idx >= 0 && temp.charAt(idx) <= ' ' ) idx--;	
					// A field of only blanks becomes the empty string, which is still set on the
					// attribute.
					temp = temp.substring(0,idx+1); 
					if (temp != null) 
						bo.setAttrValue(i, temp);
                }
                catch (IndexOutOfBoundsException iob) {
                polVal= SapConnectorUtil.logMessage(26008,
                			6,
                			attrib.getName(),
                			bo.getName(),
                			null,
                			null);
                throw new CW_BOFormatException(polVal);
                } catch (NumberFormatException nfe) {
                polVal= SapConnectorUtil.logMessage(26010,
                			6,
                			bo.getName(),
                			attrib.getName(),
                			null,
                			null);
                throw new CW_BOFormatException(polVal);
                } catch (CxObjectInvalidAttrException ie) {
            	polVal = SapConnectorUtil.logMessage(26011,
				6,
				temp.toString(),
				bo.getName(),
				bo.getAttrDesc(i).getName(),
				null);
	            throw new CW_BOFormatException(polVal);
            	} catch (CxObjectNoSuchAttributeException ne) {
	            polVal = SapConnectorUtil.logMessage(26006,
				6,
				String.valueOf(i),
				bo.getName(),
				null,
				null);
	            throw new CW_BOFormatException(polVal);
	            } catch (Exception xe) {
	            polVal= SapConnectorUtil.logMessage(26020,
				        6,
				        xe.getMessage(),
				        attrib.getName(),
				        null,
				        null);
	            throw new CW_BOFormatException(polVal);
      	      }
            
            }
                    // the following records whose parent is this BO are processed as its children
                    lineRecord1 = parseBO(atrST);
                    // ParentBO and bo.getName() are compared ignoring case; the loop re-tests each
                    // record handed back by the recursive call, so siblings of a child are taken
                    // here too.
                    while(lineRecord1 != null && lineRecord1.get(2).toString().equalsIgnoreCase(bo.getName()) ) {
                        ptype = lineRecord1.get(0).toString();
                        bometa = JavaConnectorUtil.createBusinessObject(ptype);
                        lineRecord1 = processBO(atrST, lineRecord1, bometa);
                        // The child is stored under the attribute named by the child's own
                        // getName(), so bo needs an attribute of that name or message 26006
                        // follows.
                        bo.setAttrValue(bometa.getName(), bometa);
					    if(lineRecord1 == null) break;		
				    }
            } catch (CxObjectNoSuchAttributeException e) {
	            polVal = SapConnectorUtil.logMessage(26006,
				6,
				ptype,
				bo.getName(),
				null,
				null);
	            throw new CW_BOFormatException(polVal);
            } catch (BusObjSpecNameNotFoundException e) {
	            polVal = SapConnectorUtil.logMessage(26007,
				6,
				ptype,
				null,
				null,
				null);
	            throw new CW_BOFormatException(polVal);
            } catch (CxObjectInvalidAttrException ie) {
		            polVal = SapConnectorUtil.logMessage(26011,
					6,
					bometa.toString(),
					bo.getName(),
					attrib.getName(),
					null);
	            throw new CW_BOFormatException(polVal);
            } catch (CW_BOFormatException ue) {
            	throw ue;
            } catch (Exception xe) {
            	polVal= SapConnectorUtil.logMessage(26012,
			6,
			bo.getName(),
			xe.getMessage(),
			null,
			null);
	        throw new CW_BOFormatException(polVal);
        }
        return lineRecord1;
    }

    /**
     * Reads the next data record, expected as a StartRecord line, an SData line, a ParentBO line
     * and an EndRecord line with the same name as the StartRecord, and gives it as a list of type
     * name, SData text and parent name. Lines before the StartRecord are skipped, and null comes
     * back when no StartRecord line remains.
     */
    private ArrayList parseBO(StringTokenizer atrST) throws CW_BOFormatException {

		String tempToken = "";
		String vaToken = "";
		ArrayList lineRecord = null;
		String polVal = null;

		while((tempToken.indexOf(ftagSRStart) == -1) && atrST.hasMoreTokens()) {
			tempToken = atrST.nextToken(ConnectorUtil.NEWLINE);
		}
		if(tempToken.indexOf(ftagSRStart) > -1) {
			lineRecord = new ArrayList(3);
			// The type name is trimmed; a StartRecord line without its closing tag on the same
			// line throws here.
			tempToken = tempToken.substring((tempToken.indexOf(ftagSRStart)+ftagSRStart.length()),tempToken.indexOf(ftagSREnd)).trim();
			lineRecord.add(0,tempToken);
		}
		if(lineRecord == null) {
			return null;
	  	}

		tempToken = "";

		try {
	 		while((tempToken.indexOf(ftagERStart) == -1) && atrST.hasMoreTokens()) {
				tempToken = atrST.nextToken().toString();
				if(tempToken.indexOf(ftagSDataStart) > -1) {
					// SData is kept untrimmed because processBO cuts fields by fixed byte offsets,
					// and leading or trailing blanks count.
					lineRecord.add(1,tempToken.substring(tempToken.indexOf(ftagSDataStart)+ftagSDataStart.length(),tempToken.indexOf(ftagSDataEnd)));
				}
				if(tempToken.indexOf(ftagPBOStart) > -1) {
					// add(2, ...) needs the list to hold two entries already, so SData must come
					// before ParentBO; otherwise the exception is reported below as 26014.
					lineRecord.add(2,tempToken.substring(tempToken.indexOf(ftagPBOStart)+ftagPBOStart.length(),tempToken.indexOf(ftagPBOEnd)).trim());
				}	
			}
		} catch (Exception e1) {
			polVal= SapConnectorUtil.logMessage(26014,
				6,
				lineRecord.get(0).toString(),
				null,
				null,
				null);
            throw new CW_BOFormatException(polVal); 
		}
   
		// The EndRecord name must match the StartRecord name, ignoring case, else 26013.
		vaToken = tempToken.substring((tempToken.indexOf(ftagERStart)+ftagERStart.length()),tempToken.indexOf(ftagEREnd));
		if(!vaToken.equalsIgnoreCase(lineRecord.get(0).toString())){
			polVal= SapConnectorUtil.logMessage(26013,
				6,
				lineRecord.get(0).toString(),
				vaToken,
				null,
				null);
            throw new CW_BOFormatException(polVal);
		}
		// A blank type or parent name is rejected as 26014.
		if(lineRecord.get(0) == null || lineRecord.get(0).toString().trim().equalsIgnoreCase("") ||
			lineRecord.get(2) == null || lineRecord.get(2).toString().trim().equalsIgnoreCase("")) {
			polVal= SapConnectorUtil.logMessage(26014,
				6,
				null,
				null,
				null,
				null);
            throw new CW_BOFormatException(polVal);
		}
		return lineRecord; 
	}
    /* Reads the control record fields of the flat-file data and sets them on a new control
	record business object. The mapping of the first AppText token to the attribute index is
	cached in a hashtable. */
	 private BusinessObjectInterface parseAndProcessCR(StringTokenizer atrST, String cname) throws CW_BOFormatException {
		BusinessObjectInterface bo = null;
		String tempToken = null;
		String nameValue = null;
		String fieldValue = null;
		String s0 = null;
		// This local map shadows the static field and lives only for this call; it maps the first
		// '+' token of each attribute's AppText to that attribute's index as a string.
		Hashtable control = null;
		int i = 0;
		String polVal = null;
		try {
			while(atrST.hasMoreTokens()) {
				tempToken = atrST.nextToken().toString().trim();
				if(tempToken.indexOf(ftagCRStart) > -1) {
					bo = JavaConnectorUtil.createBusinessObject(cname);
					// The map is built at the first ControlRecord line only; a later ControlRecord
					// line gives a fresh bo of the same type but reuses the map.
					if (control == null) {
						control = new Hashtable();
						control.clear();
						// As in processBO, the last attribute is left out, so no CRField name can
						// reach it.
						for(i = 0; i < bo.getAttrCount() - 1; i++){
						s0 =  (new StringTokenizer(bo.getAttrDesc(i).getAppText(), "+")).nextToken();
						if(s0 == null || s0.equalsIgnoreCase("")) {
							polVal= SapConnectorUtil.logMessage(26023,
							6,
							bo.getName(),
							bo.getAttrDesc(i).getName(),
							null,
							null);
							throw new CW_BOFormatException(polVal);
							}
						control.put(s0, Integer.toString(i));
						}
					} 					
				} else if (tempToken.indexOf(ftagCRFieldStart) > -1) {
					// Splits at the first '=': <CRField> KEY =a=b</CRField> gives name KEY and
					// value a=b; only the name is trimmed.
					nameValue = (tempToken.substring(tempToken.indexOf(ftagCRFieldStart)+ftagCRFieldStart.length(), tempToken.indexOf("="))).trim();
					fieldValue = tempToken.substring(tempToken.indexOf("=")+1, tempToken.indexOf(ftagCRFieldEnd));
					s0 = control.get(nameValue).toString(); 
					if (s0 == null){
						polVal = SapConnectorUtil.logMessage(26015,
							6,
							nameValue,
							bo.getName(),
							null,
							null);
						throw new CW_BOFormatException(polVal);
					} else {
						bo.setAttrValue(Integer.valueOf(s0).intValue(), fieldValue);
					}
				} else if(tempToken.indexOf(ftagCREnd) > -1) {
			        		// Stopping at the closing tag leaves the data record lines in atrST
			        		// for parseBO.
			        		return bo;
				} 	
			}		
			// Reached when the input ends without a closing ControlRecord line; bo is null if no
			// opening line was seen either.
			return bo;
		} catch (IndexOutOfBoundsException iob) {
			polVal = SapConnectorUtil.logMessage(26019,
			6,
			tempToken,
			null,
			null,
			null);
			throw new CW_BOFormatException(polVal);
		} catch (NumberFormatException nfe) {
			polVal = SapConnectorUtil.logMessage(26015,
			6,
			nameValue,
			bo.getName(),
			null,
			null);
            throw new CW_BOFormatException(polVal);
		} catch (CxObjectInvalidAttrException ie) {
			polVal = SapConnectorUtil.logMessage(26011,
			6,
			fieldValue,
			bo.getName(),
			nameValue,
			null);
			throw new CW_BOFormatException(polVal);
		} catch (CxObjectNoSuchAttributeException ne) {
			polVal = SapConnectorUtil.logMessage(26015,
			6,
			nameValue,
			bo.getName(),
			null,
			null);
			throw new CW_BOFormatException(polVal);
            } catch (BusObjSpecNameNotFoundException e) {
            	polVal = SapConnectorUtil.logMessage(26007,
			6,
			cname,
			null,
			null,
			null);
		 throw new CW_BOFormatException(polVal);
		} catch (Exception me) {
			polVal = SapConnectorUtil.logMessage(26020,
			6,
			"parseAndProcessCR",
			me.getMessage(),
			null,
			null);
			throw new CW_BOFormatException(polVal);
		}
	 }

	
    /**
     * Reads lines up to the first Verb line and gives back the business object created from the
     * last BusinessObject line before it, with that verb set. The loop returns as soon as a Verb
     * line is handled, so the checks after it run only when the input ends first: no
     * BusinessObject line gives 26016, otherwise the verb is checked and a blank one gives 26017.
     */
    private BusinessObjectInterface getTopParentBO(StringTokenizer atrST) throws CW_BOFormatException {
        // Need to store fetched tokens from stringtokenizer here
        String s = null;
        String polVal = null;
        BusinessObjectInterface bo = null; //this variable is used to form Business Object
        try {
            while(atrST.hasMoreTokens()) {
                s = atrST.nextToken().toString().trim(); // assigns tags to s
                if(s.indexOf(ftagBOStart) > -1) {
                    s = s.substring((s.indexOf(ftagBOStart)+ftagBOStart.length()), s.indexOf(ftagBOEnd)).trim(); // gets
                                                                                                                 // type
                                                                                                                 // name
                                                                                                                 // from
                                                                                                                 // tag
                    bo = JavaConnectorUtil.createBusinessObject(s);
                } else if(s.indexOf(ftagVerbStart) > -1) {
                    s = s.substring((s.indexOf(ftagVerbStart) + ftagVerbStart.length()), s.indexOf(ftagVerbEnd)).trim(); // gets
                                                                                                                        // verb
                                                                                                                        // from
                                                                                                                        // tag
                    bo.setVerb(s);
                    return bo;
                }
            }

            if(bo == null) {
		polVal = SapConnectorUtil.logMessage(26016,
			6,
			null,
			null,
			null,
			null);
			throw new CW_BOFormatException(polVal);
            }
            if(bo.getVerb().equalsIgnoreCase("") || bo.getVerb() == null) {
		polVal = SapConnectorUtil.logMessage(26017,
			6,
			null,
			null,
			null,
			null);
                        throw new CW_BOFormatException(polVal);
            }
        } catch (IndexOutOfBoundsException iob) {
		polVal = SapConnectorUtil.logMessage(26019,
			6,
			s,
			null,
			null,
			null);
		throw new CW_BOFormatException(polVal);
        } catch (BusObjSpecNameNotFoundException e) {
            polVal = SapConnectorUtil.logMessage(26007,
			6,
			s,
			null,
			null,
			null);
            throw new CW_BOFormatException(polVal);
        } catch (BusObjInvalidVerbException le) {
            polVal = SapConnectorUtil.logMessage(26018,
			6,
			bo.getName(),
			s,
			null,
			null);
            throw new CW_BOFormatException(polVal);
        } catch(Exception me) {
        	polVal = SapConnectorUtil.logMessage(26020,
			6,
			"getTopParentObject",
			me.getMessage(),
			null,
			null);
            throw new CW_BOFormatException(polVal);
        }

        return bo;
    }
}
