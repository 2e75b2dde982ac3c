package com.valredor.connectors.sap;

import AppSide_Connector.ConnectorHost;

import com.sap.mw.jco.SapSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** The README's example configuration, and an SAP system with its logon and customer table. */
final class Sample {
    /**
     * The sample.dir system property moves the directory. The default is relative to the working
     * directory.
     */
    static final File DIR = new File(System.getProperty("sample.dir", "src/main/sample"));

    static Properties config() throws Exception {
        Properties p = new Properties();
        InputStream in = new FileInputStream(new File(DIR, "connector.properties"));
        p.load(in);
        in.close();
        return p;
    }

    static ConnectorHost host(Properties config, File... moreDefinitions) throws Exception {
        List<File> files = new ArrayList<File>();
        // The sample definitions always load first, then any extra files in the given order.
        files.add(new File(DIR, "business-objects.xml"));
        for (File f : moreDefinitions)
            files.add(f);
        return new ConnectorHost(config, files);
    }

    static SapSystem sap() {
        // The tests reach this instance again through SapSystem.get(). This gives it client 800,
        // the logon user, and table KNA1 with fields 10, 35 and 35 characters wide.
        SapSystem sap = SapSystem.get();
        sap.setClient("800");
        sap.addUser("CWUSER", "secret");
        sap.defineTable("KNA1", "KUNNR:10", "NAME1:35", "ORT01:35");
        return sap;
    }
}
