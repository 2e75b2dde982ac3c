/*
 * Stand-in for the connector framework's AppSide_Connector.JavaConnectorUtil: configuration
 * properties, trace and log, message texts (ConnectorMessages.properties beside this class) and
 * business objects made from their definitions.
 */
package AppSide_Connector;

import CxCommon.BusObjSpec;
import CxCommon.BusinessObject;
import CxCommon.BusinessObjectInterface;
import CxCommon.CxObjectAttr;
import CxCommon.CxObjectContainerInterface;
import CxCommon.Exceptions.BusObjSpecNameNotFoundException;
import CxCommon.Exceptions.InterchangeExceptions;
import CxCommon.Exceptions.SetDefaultFailedException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public final class JavaConnectorUtil {
    public static final int CONNECTOR_MESSAGE_FILE = 1;

    private static Properties config = new Properties();
    private static final Properties messages = new Properties();
    private static final List<String> logged = new ArrayList<String>();

    static {
        try {
            InputStream in = JavaConnectorUtil.class.getResourceAsStream("ConnectorMessages.properties");
            messages.load(in);
            in.close();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private JavaConnectorUtil() {
    }

    static void setConfig(Properties p) {
        config = p;
    }

    public static String getConfigProp(String name) {
        String v = config.getProperty(name);
        return v == null ? null : v.trim();
    }

    /** Levels 1 to 5; TraceLevel in the configuration sets the highest one written (default 0). */
    public static boolean isTraceEnabled(int level) {
        String t = getConfigProp("TraceLevel");
        return t != null && t.length() > 0 && level <= Integer.parseInt(t);
    }

    public static void traceWrite(int level, String message) {
        if (isTraceEnabled(level))
            System.out.println("[trace " + level + "] " + message);
    }

    public static void logMsg(String message) {
        synchronized (logged) {
            logged.add(message);
        }
        System.out.println("[log] " + message);
    }

    /**
     * This stub drops the severity and records the message as the one-argument form does; the
     * framework's logMsg writes the message at the severity given.
     */
    public static void logMsg(String message, int severity) {
        logMsg(message);
    }

    /** Every message logged so far, oldest first. */
    public static List<String> loggedMessages() {
        synchronized (logged) {
            return new ArrayList<String>(logged);
        }
    }

    /** The text of a message id with {1}..{n} replaced by the parameters. */
    public static String generateMsg(int id, int type, int file, int count, Vector params) {
        String text = messages.getProperty(String.valueOf(id));
        if (text == null)
            text = "(no text) " + params;
        for (int i = 0; i < count && i < params.size(); i++)
            text = text.replace("{" + (i + 1) + "}", String.valueOf(params.get(i)));
        String kind = type == 1 ? "Warning" : type == 4 ? "Trace" : type == 5 ? "Info" : type == 6 ? "Error" : type == 7 ? "Fatal" : "Message";
        return kind + " " + id + ": " + text;
    }

    public static String generateMsg(int level, int id, int type, int file, int count, Vector params) {
        return generateMsg(id, type, file, count, params);
    }

    public static BusinessObjectInterface createBusinessObject(String name) throws BusObjSpecNameNotFoundException {
        return new BusinessObject(BusObjSpec.get(name));
    }

    /**
     * Sets ignored attributes that have a default to it, in child objects too; a required
     * attribute left without value or default fails.
     */
    public static void initAndValidateAttributes(BusinessObjectInterface bo)
            throws SetDefaultFailedException, BusObjSpecNameNotFoundException {
        BusObjSpec.get(bo.getName());
        try {
            for (int i = 0; i < bo.getAttrCount(); i++) {
                CxObjectAttr a = bo.getAttrDesc(i);
                Object v = bo.getAttrValue(i);
                if (a.isObjectType()) {
                    if (v instanceof BusinessObjectInterface)
                        initAndValidateAttributes((BusinessObjectInterface) v);
                    else if (v instanceof CxObjectContainerInterface)
                        for (int j = 0; j < ((CxObjectContainerInterface) v).getObjectCount(); j++)
                            initAndValidateAttributes(((CxObjectContainerInterface) v).getBusinessObject(j));
                    continue;
                }
                if (bo.isIgnore(i) && bo.getDefaultAttrValue(i).length() > 0)
                    bo.setAttrValue(i, bo.getDefaultAttrValue(i));
                if (a.isRequiredAttr() && (bo.isIgnore(i) || bo.isBlank(i)))
                    throw new SetDefaultFailedException("Required attribute " + bo.getName() + "." + a.getName() + " has no value");
            }
        } catch (SetDefaultFailedException | BusObjSpecNameNotFoundException e) {
            throw e;
        } catch (InterchangeExceptions e) {
            throw new SetDefaultFailedException(e.getMessage());
        }
    }
}
