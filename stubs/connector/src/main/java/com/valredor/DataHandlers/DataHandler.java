/*
 * Stand-in for the connector framework's com.valredor.DataHandlers.DataHandler: the base of a data
 * handler that turns data into business objects and back; createHandler makes one by class name.
 */
package com.valredor.DataHandlers;

import CxCommon.BusinessObjectInterface;

import java.io.InputStream;
import java.io.Reader;

public abstract class DataHandler {

    public static DataHandler createHandler(String className, String mimeType, Object config) throws Exception {
        return (DataHandler) Class.forName(className).newInstance();
    }

    public abstract BusinessObjectInterface getBO(String data, Object config) throws Exception;

    public abstract BusinessObjectInterface getBO(Reader data, Object config) throws Exception;

    public abstract void getBO(Reader data, BusinessObjectInterface bo, Object config) throws Exception;

    public abstract String getStringFromBO(BusinessObjectInterface bo, Object config) throws Exception;

    public abstract InputStream getStreamFromBO(BusinessObjectInterface bo, Object config) throws Exception;
}
