/*
 * Part of the JCo stand-in: the small in-memory SAP system that JCO clients, pools, repositories and
 * servers talk to in place of an SAP application server. It holds a client with its users, database
 * tables, an event queue, the IDocs received and the tRFC TIDs, and it answers the function modules
 * the SAP connector agent calls:
 *   Y_XR_RFC_LOGON, Y_XR_RFC_EVENT_REQUEST, Y_XR_RFC_EVENT_RETURN, Y_XR_RFC_DO_VERB_NEXTGEN (also
 *   under /CWLD/RFC_*): logon, event queue, create/update/retrieve/delete of a business object
 *   stored in the table its app text names (attribute app texts name the columns);
 *   RFC_READ_TABLE: a select over a table;
 *   INBOUND_IDOC_PROCESS, IDOC_INBOUND_ASYNCHRONOUS: IDocs received.
 * Its contents are set through this class or read from the file named by the system property
 * "sap.system" (see load). callServer sends a call to a registered JCO.Server.
 */
package com.sap.mw.jco;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SapSystem {

    private static SapSystem instance;

    private String client = "000";
    private String charset = "UTF-8";
    private final Map<String, String> users = new HashMap<String, String>();
    private final Map<String, SapTable> tables = new LinkedHashMap<String, SapTable>();
    private final List<Event> events = new ArrayList<Event>();
    private final List<IDoc> idocs = new ArrayList<IDoc>();
    private final List<Map<String, String>> logons = new ArrayList<Map<String, String>>();
    private final List<String> openTids = new ArrayList<String>();
    private final List<String> executedTids = new ArrayList<String>();
    private final List<JCO.Server> servers = new ArrayList<JCO.Server>();
    private final Map<String, JCO.MetaData> functions = new HashMap<String, JCO.MetaData>();
    private final Map<String, JCO.MetaData> structures = new HashMap<String, JCO.MetaData>();
    private int nextEventId = 1;

    public static synchronized SapSystem get() {
        if (instance == null) {
            instance = new SapSystem();
            String file = System.getProperty("sap.system");
            if (file != null) {
                try {
                    instance.load(new File(file));
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read the SAP system file " + file + ": " + e, e);
                }
            }
        }
        return instance;
    }

    /** An event waiting in the SAP event queue: NEW, SENT (handed to a poll) or RETURNED. */
    public static final class Event {
        public final String id;
        public final String objectName;
        public final String verb;
        public final String key;
        public String status = "NEW";
        public String returnValue;

        Event(String id, String objectName, String verb, String key) {
            this.id = id;
            this.objectName = objectName;
            this.verb = verb;
            this.key = key;
        }
    }

    /** An IDoc received: its control record and its data records (segments), field by field. */
    public static final class IDoc {
        public final String function;
        public final Map<String, String> control;
        public final List<Map<String, String>> segments = new ArrayList<Map<String, String>>();

        IDoc(String function, Map<String, String> control) {
            this.function = function;
            this.control = control;
        }
    }

    static final class SapTable {
        final String name;
        final List<String> columns = new ArrayList<String>();
        final List<Integer> lengths = new ArrayList<Integer>();
        final List<String[]> rows = new ArrayList<String[]>();

        SapTable(String name) {
            this.name = name;
        }

        int column(String c) {
            for (int i = 0; i < columns.size(); i++)
                if (columns.get(i).equalsIgnoreCase(c))
                    return i;
            return -1;
        }
    }

    private SapSystem() {
        defineInterfaces();
    }

    // ------------------------------------------------------------------ contents

    /**
     * Reads contents from a text file, one entry a line ('#' starts a comment):
     * <pre>
     * client 800
     * user CWUSER secret
     * charset UTF-8
     * table KNA1 KUNNR:10 NAME1:35 ORT01:35      (columns with their lengths)
     * row KNA1 0000001000|Acme Industries|Berlin  (values in column order, split at '|')
     * event SAP_Customer Create 0000001000        (object name, verb, object key to the line end)
     * </pre>
     */
    public synchronized void load(File file) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#"))
                    continue;
                String[] w = line.split("\\s+", 2);
                String rest = w.length > 1 ? w[1] : "";
                if (w[0].equals("client"))
                    setClient(rest);
                else if (w[0].equals("charset"))
                    charset = rest;
                else if (w[0].equals("user"))
                    addUser(rest.split("\\s+")[0], rest.split("\\s+")[1]);
                else if (w[0].equals("table")) {
                    String[] cols = rest.split("\\s+");
                    defineTable(cols[0], Arrays.copyOfRange(cols, 1, cols.length));
                } else if (w[0].equals("row")) {
                    String[] r = rest.split("\\s+", 2);
                    insert(r[0], r.length > 1 ? r[1].split("\\|", -1) : new String[0]);
                } else if (w[0].equals("event")) {
                    String[] e = rest.split("\\s+", 3);
                    addEvent(e[0], e[1], e.length > 2 ? e[2] : "");
                } else
                    throw new IOException("Unknown entry: " + line);
            }
        } finally {
            in.close();
        }
    }

    public synchronized void setClient(String client) {
        this.client = client;
    }

    public synchronized void addUser(String user, String password) {
        users.put(user.toUpperCase(), password);
    }

    public synchronized String getCharset() {
        return charset;
    }

    /** Columns are given as NAME:LENGTH. */
    public synchronized void defineTable(String name, String... columns) {
        SapTable t = new SapTable(name);
        for (String c : columns) {
            String[] nl = c.split(":");
            t.columns.add(nl[0]);
            t.lengths.add(nl.length > 1 ? Integer.valueOf(nl[1]) : 40);
        }
        tables.put(name, t);
    }

    public synchronized void insert(String table, String... values) {
        SapTable t = table(table);
        String[] row = new String[t.columns.size()];
        Arrays.fill(row, "");
        System.arraycopy(values, 0, row, 0, Math.min(values.length, row.length));
        t.rows.add(row);
    }

    /** The rows of a table, each a column-to-value map. */
    public synchronized List<Map<String, String>> rows(String table) {
        SapTable t = table(table);
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (String[] r : t.rows) {
            Map<String, String> m = new LinkedHashMap<String, String>();
            for (int i = 0; i < r.length; i++)
                m.put(t.columns.get(i), r[i]);
            out.add(m);
        }
        return out;
    }

    /** Queues an event and returns its id. */
    public synchronized String addEvent(String objectName, String verb, String key) {
        String id = String.format("%010d", nextEventId++);
        events.add(new Event(id, objectName, verb, key));
        return id;
    }

    public synchronized List<Event> events() {
        return new ArrayList<Event>(events);
    }

    public synchronized List<IDoc> idocs() {
        return new ArrayList<IDoc>(idocs);
    }

    /** The attributes each connector logon (Y_XR_RFC_LOGON) reported. */
    public synchronized List<Map<String, String>> logons() {
        return new ArrayList<Map<String, String>>(logons);
    }

    private SapTable table(String name) {
        SapTable t = tables.get(name);
        if (t == null)
            throw new IllegalArgumentException("No table " + name);
        return t;
    }

    // ------------------------------------------------------------------ logon, tRFC, servers

    synchronized void logon(String client, String user, String password) {
        String known = user == null ? null : users.get(user.toUpperCase());
        if (!this.client.equals(client) || known == null || !known.equals(password))
            throw new JCO.Exception(JCO.Exception.JCO_ERROR_LOGON_FAILURE, "RFC_ERROR_LOGON_FAILURE",
                    "Name or password is incorrect (client " + client + ", user " + user + ")");
    }

    synchronized String createTID() {
        String tid = UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
        openTids.add(tid);
        return tid;
    }

    synchronized void confirmTID(String tid) {
        openTids.remove(tid);
        executedTids.remove(tid);
    }

    synchronized void register(JCO.Server server) {
        servers.add(server);
    }

    synchronized void unregister(JCO.Server server) {
        servers.remove(server);
    }

    /**
     * Sends a call to the server registered under the program id, as SAP does: fill sets the
     * function's parameters, and with a TID it runs as a tRFC (check TID, call, commit, confirm).
     * Returns the function after the call; an error of the server's handler is thrown.
     */
    public JCO.Function callServer(String programId, String functionName, String tid, Consumer<JCO.Function> fill) {
        JCO.Server target = null;
        synchronized (this) {
            for (JCO.Server s : servers)
                if (s.getProgID().equals(programId))
                    target = s;
        }
        if (target == null)
            throw new JCO.Exception(JCO.Exception.JCO_ERROR_COMMUNICATION, "RFC_ERROR_COMMUNICATION",
                    "No server registered under program id " + programId);
        return target.dispatch(functionName, tid, fill);
    }

    // ------------------------------------------------------------------ function modules

    synchronized JCO.MetaData functionInterface(String name) {
        return functions.get(name);
    }

    synchronized JCO.MetaData structure(String name) {
        return structures.get(name);
    }

    private JCO.MetaData struct(String name, String... fields) {
        JCO.MetaData md = new JCO.MetaData(name);
        for (String f : fields) {
            String[] p = f.split(":");
            int type = p.length > 2 ? (p[2].equals("D") ? JCO.TYPE_DATE : JCO.TYPE_TIME) : JCO.TYPE_CHAR;
            md.addInfo(p[0], type, Integer.parseInt(p[1]), "", 0, null);
        }
        structures.put(name, md);
        return md;
    }

    /** Parameters: "I:NAME:LEN" import, "E:NAME:LEN" export; tables are added with table(). */
    private JCO.MetaData function(String name, String... params) {
        JCO.MetaData md = new JCO.MetaData(name);
        for (String p : params) {
            String[] s = p.split(":");
            md.addInfo(s[1], JCO.TYPE_CHAR, Integer.parseInt(s[2]), "", s[0].equals("I")
                    ? JCO.IMPORT_PARAMETER : JCO.EXPORT_PARAMETER, null);
        }
        functions.put(name, md);
        return md;
    }

    private void defineInterfaces() {
        JCO.MetaData rfc = struct("YXR_RFC_STRUCTURE", "ATTR_NAME:80", "ATTR_VALUE:1024", "ISKEY:1", "ISNEW:1", "PEERS:10", "APPTEXT:255");
        JCO.MetaData evt = struct("YXR_EVENT", "EVT_ID:10", "OBJ_NAME:80", "OBJ_VERB:40", "OBJ_KEY:255", "RETURN_VAL:1");
        for (String prefix : new String[] {"Y_XR_RFC_", "/CWLD/RFC_"}) {
            function(prefix + "LOGON", "E:RETURN_TEXT:255").addInfo("RFC_STRUCTURE", JCO.TYPE_ITAB, 0, null, JCO.TABLE_PARAMETER, rfc);
            function(prefix + "EVENT_REQUEST", "I:POLL_QUANTITY:10", "I:CONNECTORNAME:80", "I:CONNECTORHOST:80", "I:ICSERVER:80")
                    .addInfo("YXR_EVENT_T", JCO.TYPE_ITAB, 0, null, JCO.TABLE_PARAMETER, evt);
            function(prefix + "EVENT_RETURN", "I:ICSERVER:80").addInfo("YXR_EVENT_T", JCO.TYPE_ITAB, 0, null, JCO.TABLE_PARAMETER, evt);
            function(prefix + "DO_VERB_NEXTGEN", "E:RFCRC:10", "E:RETURN_TEXT:255")
                    .addInfo("RFC_STRUCTURE", JCO.TYPE_ITAB, 0, null, JCO.TABLE_PARAMETER, rfc);
        }
        function("RFC_READ_TABLE", "I:QUERY_TABLE:30", "I:DELIMITER:1", "I:NO_DATA:1", "I:ROWSKIPS:10", "I:ROWCOUNT:10")
                .addInfo("OPTIONS", JCO.TYPE_ITAB, 0, null, JCO.TABLE_PARAMETER, struct("RFC_DB_OPT", "TEXT:72"))
                .addInfo("FIELDS", JCO.TYPE_ITAB, 0, null, JCO.TABLE_PARAMETER,
                        struct("RFC_DB_FLD", "FIELDNAME:30", "OFFSET:6", "LENGTH:6", "TYPE:1", "FIELDTEXT:60"))
                .addInfo("DATA", JCO.TYPE_ITAB, 0, null, JCO.TABLE_PARAMETER, struct("TAB512", "WA:512"));
        String[] dc = {"TABNAM:10", "MANDT:3", "DOCNUM:16", "DOCREL:4", "STATUS:2", "DIRECT:1", "OUTMOD:1", "EXPRSS:1",
            "TEST:1", "IDOCTYP:30", "CIMTYP:30", "MESTYP:30", "MESCOD:3", "MESFCT:3", "STD:1", "STDVRS:6", "STDMES:6",
            "SNDPOR:10", "SNDPRT:2", "SNDPFC:2", "SNDPRN:10", "SNDSAD:21", "SNDLAD:70", "RCVPOR:10", "RCVPRT:2",
            "RCVPFC:2", "RCVPRN:10", "RCVSAD:21", "RCVLAD:70", "CREDAT:8:D", "CRETIM:6:T", "REFINT:14", "REFGRP:14",
            "REFMES:14", "ARCKEY:70", "SERIAL:20"};
        List<String> dcOld = new ArrayList<String>(Arrays.asList(dc));
        dcOld.add("DOCTYP:8");
        function("INBOUND_IDOC_PROCESS")
                .addInfo("IDOC_CONTROL", JCO.TYPE_ITAB, 0, null, JCO.TABLE_PARAMETER, struct("EDI_DC", dcOld.toArray(new String[0])))
                .addInfo("IDOC_DATA", JCO.TYPE_ITAB, 0, null, JCO.TABLE_PARAMETER, struct("EDI_DD", "TABNAM:10", "MANDT:3",
                        "DOCNUM:16", "SEGNUM:6", "SEGNAM:30", "PSGNUM:6", "HLEVEL:2", "DTINT2:2", "SDATA:1000"));
        function("IDOC_INBOUND_ASYNCHRONOUS")
                .addInfo("IDOC_CONTROL_REC_40", JCO.TYPE_ITAB, 0, null, JCO.TABLE_PARAMETER, struct("EDI_DC40", dc))
                .addInfo("IDOC_DATA_REC_40", JCO.TYPE_ITAB, 0, null, JCO.TABLE_PARAMETER, struct("EDI_DD40", "SEGNAM:30",
                        "MANDT:3", "DOCNUM:16", "SEGNUM:6", "PSGNUM:6", "HLEVEL:2", "SDATA:1000"));
    }

    synchronized void execute(JCO.Function f, String tid) {
        if (tid != null && executedTids.contains(tid))
            return;
        String name = f.getName().startsWith("/CWLD/RFC_") ? "Y_XR_RFC_" + f.getName().substring(10) : f.getName();
        if (name.equals("Y_XR_RFC_LOGON"))
            connectorLogon(f);
        else if (name.equals("Y_XR_RFC_EVENT_REQUEST"))
            eventRequest(f);
        else if (name.equals("Y_XR_RFC_EVENT_RETURN"))
            eventReturn(f);
        else if (name.equals("Y_XR_RFC_DO_VERB_NEXTGEN"))
            doVerb(f);
        else if (name.equals("RFC_READ_TABLE"))
            readTable(f);
        else if (name.equals("INBOUND_IDOC_PROCESS") || name.equals("IDOC_INBOUND_ASYNCHRONOUS"))
            idocInbound(f);
        else
            throw new JCO.Exception(JCO.Exception.JCO_ERROR_FUNCTION_NOT_FOUND, "FU_NOT_FOUND", "Function " + f.getName() + " not found");
        if (tid != null) {
            executedTids.add(tid);
            openTids.remove(tid);
        }
    }

    private static Map<String, String> record(JCO.Record r) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i < r.getFieldCount(); i++)
            m.put(r.getName(i), r.getString(i));
        return m;
    }

    private void connectorLogon(JCO.Function f) {
        JCO.Table t = f.getTableParameterList().getTable("RFC_STRUCTURE");
        Map<String, String> attrs = new LinkedHashMap<String, String>();
        for (int i = 0; i < t.getNumRows(); i++) {
            t.setRow(i);
            attrs.put(t.getString("ATTR_NAME"), t.getString("ATTR_VALUE"));
        }
        logons.add(attrs);
        // Events handed to a poll and never returned are in doubt; Reprocess queues them again.
        boolean inDoubt = false;
        for (Event e : events)
            if (e.status.equals("SENT")) {
                inDoubt = true;
                if ("Reprocess".equalsIgnoreCase(attrs.get("InDoubtEvents")))
                    e.status = "NEW";
            }
        f.getExportParameterList().setValue(inDoubt ? "true" : "", "RETURN_TEXT");
    }

    private void eventRequest(JCO.Function f) {
        int max = Integer.MAX_VALUE;
        try {
            max = Integer.parseInt(f.getImportParameterList().getString("POLL_QUANTITY").trim());
        } catch (NumberFormatException e) {
            // no quantity: all waiting events
        }
        JCO.Table t = f.getTableParameterList().getTable("YXR_EVENT_T");
        t.deleteAllRows();
        for (Event e : events)
            if (e.status.equals("NEW") && t.getNumRows() < max) {
                t.appendRow();
                t.setValue(e.id, "EVT_ID");
                t.setValue(e.objectName, "OBJ_NAME");
                t.setValue(e.verb, "OBJ_VERB");
                t.setValue(e.key, "OBJ_KEY");
                e.status = "SENT";
            }
    }

    private void eventReturn(JCO.Function f) {
        JCO.Table t = f.getTableParameterList().getTable("YXR_EVENT_T");
        for (int i = 0; i < t.getNumRows(); i++) {
            t.setRow(i);
            for (Event e : events)
                if (e.id.equals(t.getString("EVT_ID").trim()) && e.status.equals("SENT")) {
                    e.status = "RETURNED";
                    e.returnValue = t.getString("RETURN_VAL");
                }
        }
    }

    /**
     * The request rows hold objects one after another: a BoName row (ISNEW=1, app text = the
     * object's table), a BoVerb row, then one row per attribute (app text = column, after any
     * "OBJECT:" prefix; ISKEY=1 for keys). The verb of the first object applies to all. The answer
     * has the attribute rows, with the table's values where the app text names a column.
     * RFCRC 0 is success, 21 no such object, 1 any other failure.
     */
    private void doVerb(JCO.Function f) {
        JCO.Table t = f.getTableParameterList().getTable("RFC_STRUCTURE");
        String[] names = {"ATTR_NAME", "ATTR_VALUE", "ISKEY", "ISNEW", "PEERS", "APPTEXT"};
        List<String[]> rows = new ArrayList<String[]>();
        String verb = null;
        for (int i = 0; i < t.getNumRows(); i++) {
            t.setRow(i);
            String[] r = new String[names.length];
            for (int j = 0; j < names.length; j++)
                r[j] = t.getString(names[j]);
            rows.add(r);
            if (verb == null && r[0].equals("BoVerb"))
                verb = r[1];
        }
        List<String[]> out = new ArrayList<String[]>();
        String[] result = {"0", verb + " done"};
        int start = 0;
        for (int i = 1; i <= rows.size() && result[0].equals("0"); i++)
            if (i == rows.size() || rows.get(i)[3].equals("1")) {
                result = object(rows.subList(start, i), verb, out);
                start = i;
            }
        t.deleteAllRows();
        if (result[0].equals("0"))
            for (String[] r : out) {
                t.appendRow();
                for (int j = 0; j < names.length; j++)
                    t.setValue(r[j], names[j]);
            }
        f.getExportParameterList().setValue(result[0], "RFCRC");
        f.getExportParameterList().setValue(result[1], "RETURN_TEXT");
    }

    private static String column(String appText) {
        String c = appText.trim();
        c = c.substring(c.lastIndexOf(':') + 1).trim();
        return c.length() == 0 ? null : c;
    }

    private String[] object(List<String[]> rows, String verb, List<String[]> out) {
        SapTable tab = tables.get(rows.get(0)[5].trim());
        if (tab == null)
            return new String[] {"1", "No table " + rows.get(0)[5].trim() + " for " + rows.get(0)[1]};
        List<String[]> attrs = new ArrayList<String[]>();
        Map<Integer, String> key = new LinkedHashMap<Integer, String>();
        for (String[] r : rows)
            if (!r[0].equals("BoName") && !r[0].equals("BoVerb")) {
                attrs.add(r);
                String c = column(r[5]);
                if (r[2].equals("1") && c != null && tab.column(c) >= 0)
                    key.put(tab.column(c), r[1].equals("CxIgnore") ? "" : r[1]);
            }
        String[] row = null;
        boolean fullKey = !key.isEmpty() && !key.containsValue("");
        for (String[] candidate : tab.rows) {
            boolean match = fullKey;
            for (Map.Entry<Integer, String> k : key.entrySet())
                match &= candidate[k.getKey()].equals(k.getValue());
            if (match)
                row = candidate;
        }
        if (verb.equals("Create")) {
            if (row != null)
                return new String[] {"1", tab.name + " row for key " + key.values() + " exists"};
            row = new String[tab.columns.size()];
            Arrays.fill(row, "");
            for (Map.Entry<Integer, String> k : key.entrySet())
                if (k.getValue().length() == 0)
                    k.setValue(nextNumber(tab, k.getKey()));
            tab.rows.add(row);
        } else if (row == null)
            return new String[] {"21", "No " + tab.name + " row for key " + key.values()};
        if (verb.equals("Delete"))
            tab.rows.remove(row);
        else if (!verb.equals("Retrieve") && !verb.equals("Create") && !verb.equals("Update"))
            return new String[] {"1", "Verb " + verb + " not supported"};
        if (!verb.equals("Retrieve")) {
            for (String[] r : attrs) {
                String c = column(r[5]);
                if (c != null && tab.column(c) >= 0 && !r[1].equals("CxIgnore"))
                    row[tab.column(c)] = r[1];
            }
            for (Map.Entry<Integer, String> k : key.entrySet())
                row[k.getKey()] = k.getValue();
        }
        for (String[] r : attrs) {
            String c = column(r[5]);
            String[] o = r.clone();
            if (c != null && tab.column(c) >= 0)
                o[1] = row[tab.column(c)];
            out.add(o);
        }
        return new String[] {"0", verb + " done"};
    }

    private static String nextNumber(SapTable tab, int col) {
        long max = 0;
        for (String[] r : tab.rows)
            try {
                max = Math.max(max, Long.parseLong(r[col].trim()));
            } catch (NumberFormatException e) {
                // not a number: not counted
            }
        String n = Long.toString(max + 1);
        while (n.length() < tab.lengths.get(col))
            n = "0" + n;
        return n;
    }

    private static final Pattern CONDITION = Pattern.compile(
            "\\s*(?:(?i:AND)\\s+)?(\\w+)\\s*(<>|<=|>=|=|<|>|(?i:EQ|NE|LT|GT|LE|GE|LIKE))\\s*'((?:[^']|'')*)'\\s*");

    private void readTable(JCO.Function f) {
        JCO.ParameterList in = f.getImportParameterList();
        JCO.ParameterList tl = f.getTableParameterList();
        SapTable tab = tables.get(in.getString("QUERY_TABLE").trim());
        if (tab == null)
            throw new JCO.AbapException("TABLE_NOT_AVAILABLE", "Table " + in.getString("QUERY_TABLE") + " not available");
        String delim = in.getString("DELIMITER");
        JCO.Table fields = tl.getTable("FIELDS");
        if (fields.getNumRows() == 0)
            for (String c : tab.columns) {
                fields.appendRow();
                fields.setValue(c, "FIELDNAME");
            }
        int[] cols = new int[fields.getNumRows()];
        int offset = 0;
        for (int i = 0; i < cols.length; i++) {
            fields.setRow(i);
            cols[i] = tab.column(fields.getString("FIELDNAME").trim());
            if (cols[i] < 0)
                throw new JCO.AbapException("FIELD_NOT_VALID", "Field " + fields.getString("FIELDNAME") + " not in " + tab.name);
            int len = tab.lengths.get(cols[i]);
            fields.setValue(String.format("%06d", offset), "OFFSET");
            fields.setValue(String.format("%06d", len), "LENGTH");
            // Every field is reported as type C, and FIELDTEXT gets the column name. SAP reports
            // each field's ABAP type and its dictionary description instead.
            fields.setValue("C", "TYPE");
            fields.setValue(tab.columns.get(cols[i]), "FIELDTEXT");
            offset += len + delim.length();
        }
        StringBuilder where = new StringBuilder();
        JCO.Table options = tl.getTable("OPTIONS");
        for (int i = 0; i < options.getNumRows(); i++) {
            options.setRow(i);
            where.append(options.getString("TEXT")).append(' ');
        }
        // Only comparisons of a column with a quoted literal, optionally joined by AND, are read
        // here. Anything else, such as OR, NOT, parentheses or a comparison with another column,
        // ends in OPTION_NOT_VALID, though SAP takes these in an Open SQL WHERE clause.
        List<String[]> conditions = new ArrayList<String[]>();
        Matcher m = CONDITION.matcher(where);
        int pos = 0;
        while (pos < where.length() && m.find(pos) && m.start() == pos) {
            if (tab.column(m.group(1)) < 0)
                throw new JCO.AbapException("OPTION_NOT_VALID", "Field " + m.group(1) + " not in " + tab.name);
            conditions.add(new String[] {m.group(1), m.group(2).toUpperCase(), m.group(3).replace("''", "'")});
            pos = m.end();
        }
        if (where.substring(pos).trim().length() > 0)
            throw new JCO.AbapException("OPTION_NOT_VALID", "Cannot read the condition " + where.substring(pos));
        JCO.Table data = tl.getTable("DATA");
        int skip = number(in.getString("ROWSKIPS"), 0);
        int count = number(in.getString("ROWCOUNT"), 0);
        for (String[] r : tab.rows) {
            boolean match = true;
            for (String[] c : conditions)
                match &= compare(r[tab.column(c[0])].trim(), c[1], c[2].trim());
            if (!match || skip-- > 0)
                continue;
            if (count > 0 && data.getNumRows() == count)
                break;
            StringBuilder wa = new StringBuilder();
            for (int i = 0; i < cols.length; i++) {
                StringBuilder v = new StringBuilder(r[cols[i]]);
                while (v.length() < tab.lengths.get(cols[i]))
                    v.append(' ');
                wa.append(i > 0 ? delim : "").append(v);
            }
            if (!in.getString("NO_DATA").equals("X")) {
                data.appendRow();
                data.setValue(wa.toString(), "WA");
            }
        }
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean compare(String value, String op, String literal) {
        if (op.equals("LIKE"))
            return value.matches(Pattern.quote(literal).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"));
        int c = value.compareTo(literal);
        if (op.equals("=") || op.equals("EQ")) return c == 0;
        if (op.equals("<>") || op.equals("NE")) return c != 0;
        if (op.equals("<") || op.equals("LT")) return c < 0;
        if (op.equals(">") || op.equals("GT")) return c > 0;
        if (op.equals("<=") || op.equals("LE")) return c <= 0;
        return c >= 0;
    }

    private void idocInbound(JCO.Function f) {
        boolean old = f.getName().equals("INBOUND_IDOC_PROCESS");
        JCO.Table control = f.getTableParameterList().getTable(old ? "IDOC_CONTROL" : "IDOC_CONTROL_REC_40");
        JCO.Table data = f.getTableParameterList().getTable(old ? "IDOC_DATA" : "IDOC_DATA_REC_40");
        for (int i = 0; i < control.getNumRows(); i++) {
            control.setRow(i);
            IDoc idoc = new IDoc(f.getName(), record(control));
            for (int j = 0; j < data.getNumRows(); j++) {
                data.setRow(j);
                if (data.getString("DOCNUM").equals(idoc.control.get("DOCNUM")))
                    idoc.segments.add(record(data));
            }
            // The IDoc is only kept with its control and data records as sent. Unlike SAP, this
            // gives it no document number of its own and passes it on to no inbound processing.
            idocs.add(idoc);
        }
    }
}
