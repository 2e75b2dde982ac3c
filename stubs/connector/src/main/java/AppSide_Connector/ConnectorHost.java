/*
 * Stand-in for the connector framework's host (the connector controller side that runs an
 * application-side connector): it reads the connector's configuration and business-object
 * definitions from the files it is given, loads the configuration before the agent class is
 * touched, creates the agent named by AgentClass, asks it for a handler per business object, calls
 * init(), pollForEvents() every PollFrequency milliseconds ("no": never), routes bo.doVerbFor to the
 * handler, takes the events the agent delivers (gotApplEvent) and calls terminate() at the end.
 *
 *   java AppSide_Connector.ConnectorHost connector.properties business-objects.xml...
 */
package AppSide_Connector;

import CxCommon.BusObjSpec;
import CxCommon.BusinessObjectInterface;
import CxCommon.Exceptions.BusObjSpecNameNotFoundException;
import CxCommon.ReturnStatusDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class ConnectorHost {
    private static final Map<String, BOHandlerBase> handlers = new HashMap<String, BOHandlerBase>();
    private static final List<BusinessObjectInterface> delivered = new ArrayList<BusinessObjectInterface>();

    private final List<String> businessObjects = new ArrayList<String>();
    private ConnectorInterface agent;

    public ConnectorHost(Properties config, List<File> definitionFiles) throws Exception {
        JavaConnectorUtil.setConfig(config);
        for (File f : definitionFiles)
            businessObjects.addAll(BusObjSpec.load(f));
    }

    /** Creates the agent, gets a handler for every business object and returns what init() returns. */
    public int start() throws Exception {
        agent = (ConnectorInterface) Class.forName(JavaConnectorUtil.getConfigProp("AgentClass")).newInstance();
        for (String name : businessObjects) {
            BOHandlerBase h = agent.getBOHandlerForBO(name);
            synchronized (handlers) {
                handlers.put(name, h);
            }
        }
        return agent.init();
    }

    public int poll() {
        return agent.pollForEvents();
    }

    public int terminate() {
        return agent.terminate();
    }

    /** The events the agent delivered so far, oldest first. */
    public static List<BusinessObjectInterface> deliveredEvents() {
        synchronized (delivered) {
            return new ArrayList<BusinessObjectInterface>(delivered);
        }
    }

    public static int doVerbFor(BusinessObjectInterface bo, ReturnStatusDescriptor status) {
        BOHandlerBase h;
        synchronized (handlers) {
            h = handlers.get(bo.getName());
        }
        if (h == null) {
            status.setErrorString("No handler for business object " + bo.getName());
            return -1;
        }
        return h.doVerbFor(bo, status);
    }

    static boolean isSubscribed(String businessObjectName, String verb) {
        synchronized (handlers) {
            if (!handlers.containsKey(businessObjectName))
                return false;
        }
        try {
            return BusObjSpec.get(businessObjectName).hasVerb(verb);
        } catch (BusObjSpecNameNotFoundException e) {
            return false;
        }
    }

    static int gotApplEvent(BusinessObjectInterface bo) {
        synchronized (delivered) {
            delivered.add(bo);
        }
        System.out.println("Event delivered:\n" + bo.dump());
        return 0;
    }

    /** Polling is on unless PollFrequency is missing or "no". */
    public static boolean isPolling() {
        String f = JavaConnectorUtil.getConfigProp("PollFrequency");
        return f != null && !f.equalsIgnoreCase("no");
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: java AppSide_Connector.ConnectorHost connector.properties business-objects.xml...");
            System.exit(2);
        }
        Properties config = new Properties();
        InputStream in = new FileInputStream(args[0]);
        config.load(in);
        in.close();
        List<File> definitions = new ArrayList<File>();
        for (int i = 1; i < args.length; i++)
            definitions.add(new File(args[i]));
        final ConnectorHost host = new ConnectorHost(config, definitions);
        int rc = host.start();
        System.out.println("init() returned " + rc);
        if (rc != 0)
            System.exit(1);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                System.out.println("terminate() returned " + host.terminate());
            }
        });
        if (!isPolling())
            Thread.currentThread().join();
        long every = Long.parseLong(JavaConnectorUtil.getConfigProp("PollFrequency"));
        while (true) {
            rc = host.poll();
            if (rc != 0)
                System.out.println("pollForEvents() returned " + rc);
            Thread.sleep(every);
        }
    }
}
