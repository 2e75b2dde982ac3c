/*
 * Records handled requests as empty marker files in a directory named ale/request beneath the
 * process working directory. The constructor resolves that directory into a path shared by every
 * instance and makes sure it ends with the platform file separator. createRequestFile then only
 * appends a file name to that path, and just the file's existence matters because no content is
 * written.
 */
package com.valredor.connectors.sap.jms;

import com.valredor.connectors.sap.visionframework.SapConnectorUtil;

import java.io.File;

/**
 * <code>MQRequestArchive</code> creates TID request files in the ale/request directory
 * below the working directory.
 */

public class MQRequestArchive {
    public static final String copyrights =
     "Licensed Material - Property of Example Vendor Business Integration "+
     "Adapters, 5724-D17. "+
     "(C) Copyright Example Vendor Corp. 1997, 2003 "+
     "- All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or "+
     "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Static and set lazily: the first instance fixes the absolute path, and later instances only
     * re-check the trailing separator.
     */
    private static String dirPath = null;

    public MQRequestArchive() {
        String fileSeparator = System.getProperty("file.separator");
        try
        {
            // A relative File resolves against the working directory, so a process started in
            // /work gets /work/ale/request on a Unix host.
            if (dirPath == null || dirPath.equals("")) 
            {
                dirPath =
                    (new File(
                        "ale"
                            + fileSeparator
                            + "request")).getAbsolutePath();
            }

            // getAbsolutePath returns no trailing separator, so one is added here; without it
            // dirPath + fileName would yield .../requestX.executed instead of
            // .../request/X.executed.
            if (!dirPath
                .endsWith(System.getProperty("file.separator")))
            {
                dirPath =
                    dirPath
                        + System.getProperty("file.separator");
            }
        }
        catch (Exception e)
        {
            // Failures are only logged, so construction itself never throws.
            SapConnectorUtil.logMessage(
                26020,
                6,
                "initVision",
                e.getMessage(),
                null,
                null);
        }
    }

    /**
     * Create TID request file in default dir if it does not exits
     * @param fileName name of the file which needs to be created.
     */
    public void createRequestFile(String fileName) throws Exception {
        SapConnectorUtil.traceMessage(
            4,
            29055,
            4,
            "MQRequestArchive",
            "createRequestFile",
            null,
            null);
        // The directory is not created here; if ale/request is missing, createNewFile throws an
        // IOException to the caller.
        File fileToCheck = new File(dirPath + fileName);

        // An existing file is left untouched, so archiving the same name twice neither fails nor
        // truncates it.
        if (!fileToCheck.exists()) {
            fileToCheck.createNewFile();
        }

        SapConnectorUtil.traceMessage(
            4,
            29056,
            4,
            "MQRequestArchive",
            "createRequestFile",
            null,
            null);
    }

    private static void checkAndCreateDirectory(String directory) throws Exception
    {
        SapConnectorUtil.traceMessage(4,
                29055,
                4,
                "VSapALEConnectorAgent",
                "checkAndCreateDirectory",
                null,  null);
        if(directory != null && directory.compareTo("") != 0)
        {
            File file = new File(directory);
            if(!file.exists())
            {
                if(!file.mkdirs())
                {
                    String errorMessage = SapConnectorUtil.logMessage(26027,
                            6,  directory, null, null, null);
                    throw new Exception(errorMessage);
                }
                else
                    SapConnectorUtil.traceMessage(1,
                            26078,
                            5,  directory, null, null, null);
            }
        }
        else
        {
            throw new Exception("Invalid directory name:" + directory + "'. Specify valid name");
        }
        SapConnectorUtil.traceMessage(4,
                29056,
                4,
                "VSapALEConnectorAgent",
                "checkAndCreateDirectory",
                null,  null);
    }
}
