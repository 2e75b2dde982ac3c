/*
 * Stand-in for SAP JCo 2.x (com.sap.mw.jco.JCO): the members the SAP connector agent calls, written
 * from its callers. Clients, pools and repositories talk to the in-memory SAP system in SapSystem;
 * a JCO.Server registers there under its program id and runs on its own thread the calls SAP
 * sends it (SapSystem.callServer), as an RFC or, with a TID, as a tRFC.
 */
package com.sap.mw.jco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

public class JCO {

    public static final int TYPE_CHAR = 0;
    public static final int TYPE_DATE = 1;
    public static final int TYPE_TIME = 3;
    public static final int TYPE_STRUCTURE = 17;
    public static final int TYPE_ITAB = 99;

    /** Parameter flags of a function interface field. */
    public static final int IMPORT_PARAMETER = 1;
    public static final int EXPORT_PARAMETER = 2;
    public static final int TABLE_PARAMETER = 4;

    private static final Map<String, Pool> pools = new HashMap<String, Pool>();
    private static final PoolManager poolManager = new PoolManager();
    private static final List<ServerExceptionListener> exceptionListeners = new ArrayList<ServerExceptionListener>();
    private static final List<ServerStateChangedListener> stateListeners = new ArrayList<ServerStateChangedListener>();

    public static String getVersion() {
        // This stub always returns this fixed text, unlike JCo, which reports the version of the
        // installed library.
        return "2.1 (stand-in over an in-memory SAP system)";
    }

    /** Checks the logon parameters; the client connects on first use. */
    public static Client createClient(String[][] logonParams) {
        Client c = new Client(logonParams);
        for (String p : new String[] {"client", "user", "passwd"})
            if (c.param(p) == null)
                throw new Exception(Exception.JCO_ERROR_LOGON_FAILURE, "RFC_ERROR_LOGON_FAILURE", "Missing logon parameter " + p);
        if (c.param("ashost") == null && c.param("mshost") == null)
            throw new Exception(Exception.JCO_ERROR_COMMUNICATION, "RFC_ERROR_COMMUNICATION", "No ashost or mshost given");
        return c;
    }

    public static void addClientPool(String name, int maxConnections, String[][] logonParams) {
        createClient(logonParams);
        synchronized (poolManager) {
            pools.put(name, new Pool(maxConnections, logonParams));
        }
    }

    public static void removeClientPool(String name) {
        synchronized (poolManager) {
            Pool p = pools.remove(name);
            if (p != null)
                for (Client c : p.free)
                    c.disconnect();
        }
    }

    public static PoolManager getClientPoolManager() {
        return poolManager;
    }

    /** A repository that reads metadata from SAP through the named pool. */
    public static IRepository createRepository(String name, String poolName) {
        synchronized (poolManager) {
            if (!pools.containsKey(poolName))
                throw new Exception(Exception.JCO_ERROR_RESOURCE, "JCO_ERROR_POOL_NOT_FOUND", "No client pool " + poolName);
        }
        return new Repository(name) {
            protected MetaData lookupFunction(String fn) {
                return SapSystem.get().functionInterface(fn);
            }

            protected MetaData lookupStructure(String s) {
                return SapSystem.get().structure(s);
            }
        };
    }

    public static ParameterList createParameterList(IMetaData metaData) {
        return new ParameterList((MetaData) metaData);
    }

    public static void addServerExceptionListener(ServerExceptionListener l) {
        synchronized (exceptionListeners) {
            exceptionListeners.add(l);
        }
    }

    public static void addServerStateChangedListener(ServerStateChangedListener l) {
        synchronized (stateListeners) {
            stateListeners.add(l);
        }
    }

    // ------------------------------------------------------------------ metadata and records

    static final class FieldInfo {
        final String name;
        final int type;
        final int length;
        final String def;
        final int flags;
        final MetaData struct;

        FieldInfo(String name, int type, int length, String def, int flags, MetaData struct) {
            this.name = name;
            this.type = type;
            this.length = length;
            this.def = def;
            this.flags = flags;
            this.struct = struct;
        }
    }

    public static class MetaData implements IMetaData {
        private final String name;
        final List<FieldInfo> infos;

        public MetaData(String name) {
            this.name = name;
            this.infos = new ArrayList<FieldInfo>();
        }

        MetaData(MetaData shape) {
            this.name = shape.name;
            this.infos = shape.infos;
        }

        /** Adds a field; struct is the structure of a structure- or table-typed field. */
        MetaData addInfo(String field, int type, int length, String def, int flags, MetaData struct) {
            infos.add(new FieldInfo(field, type, length, def, flags, struct));
            return this;
        }

        public String getName() {
            return name;
        }

        public int getFieldCount() {
            return infos.size();
        }

        public String getName(int index) {
            return infos.get(index).name;
        }

        public String getTabName(int index) {
            MetaData s = infos.get(index).struct;
            return s == null ? null : s.getName();
        }

        /** The field's default value, null for a field this metadata does not hold. */
        public String getDefault(String field) {
            int i = indexOf(field);
            return i < 0 ? null : infos.get(i).def;
        }

        int indexOf(String field) {
            for (int i = 0; i < infos.size(); i++)
                if (infos.get(i).name.equals(field))
                    return i;
            return -1;
        }
    }

    public static class Record extends MetaData {
        private final Object[] values;

        Record(MetaData shape) {
            super(shape);
            values = newRow();
        }

        final Object[] newRow() {
            Object[] row = new Object[infos.size()];
            for (int i = 0; i < row.length; i++) {
                FieldInfo f = infos.get(i);
                if (f.struct != null)
                    row[i] = f.type == TYPE_ITAB ? new Table(f.struct) : new Structure(f.struct);
                else
                    row[i] = f.def == null ? "" : f.def;
            }
            return row;
        }

        Object[] row() {
            return values;
        }

        int index(String field) {
            int i = indexOf(field);
            if (i < 0)
                throw new Exception(Exception.JCO_ERROR_FIELD_NOT_FOUND, "JCO_ERROR_FIELD_NOT_FOUND",
                        "Field " + field + " is not a member of " + getName());
            return i;
        }

        public Object getValue(String field) {
            return row()[index(field)];
        }

        public void setValue(Object value, String field) {
            int i = index(field);
            if (infos.get(i).struct != null)
                throw new ConversionException("Field " + field + " of " + getName() + " is a structure or table");
            // Every value is kept as its text whatever the field's type, unlike JCo, which
            // converts it to the field's type and throws ConversionException when it cannot.
            String text = value == null ? "" : value.toString();
            int end = text.length();
            // CHAR fields, as in ABAP, keep no trailing blanks
            while (infos.get(i).type == TYPE_CHAR && end > 0 && text.charAt(end - 1) == ' ')
                end--;
            row()[i] = text.substring(0, end);
        }

        public String getString(int index) {
            Object v = row()[index];
            return v == null ? "" : v.toString();
        }

        public String getString(String field) {
            return getString(index(field));
        }

        public Field getField(String field) {
            return new Field(this, index(field));
        }

        public Structure getStructure(String field) {
            Object v = getValue(field);
            if (!(v instanceof Structure))
                throw new ConversionException("Field " + field + " of " + getName() + " is not a structure");
            return (Structure) v;
        }

        public Table getTable(int index) {
            Object v = row()[index];
            if (!(v instanceof Table))
                throw new ConversionException("Field " + getName(index) + " of " + getName() + " is not a table");
            return (Table) v;
        }

        public Table getTable(String field) {
            return getTable(index(field));
        }

        public FieldIterator fields() {
            return new FieldIterator(this);
        }
    }

    public static class Structure extends Record {
        Structure(MetaData shape) {
            super(shape);
        }
    }

    public static class ParameterList extends Record {
        ParameterList(MetaData shape) {
            super(shape);
        }

        public MetaData getMetaData() {
            return new MetaData(this);
        }
    }

    public static class Table extends Record {
        private final List<Object[]> rows = new ArrayList<Object[]>();
        private int row = -1;

        public Table(MetaData shape) {
            super(shape);
        }

        Object[] row() {
            if (row < 0 || row >= rows.size())
                throw new Exception(Exception.JCO_ERROR_FIELD_NOT_FOUND, "JCO_ERROR_INDEX",
                        "Table " + getName() + " has no row " + row);
            return rows.get(row);
        }

        public void appendRow() {
            rows.add(newRow());
            row = rows.size() - 1;
        }

        public void deleteAllRows() {
            rows.clear();
            row = -1;
        }

        public int getNumRows() {
            return rows.size();
        }

        public void setRow(int index) {
            row = index;
        }
    }

    public static class Field {
        private final Record record;
        private final int index;

        Field(Record record, int index) {
            this.record = record;
            this.index = index;
        }

        public String getName() {
            return record.getName(index);
        }

        public String getString() {
            return record.getString(index);
        }

        public int getType() {
            return record.infos.get(index).type;
        }

        public String getTypeAsString() {
            switch (getType()) {
            case TYPE_DATE: return "DATE";
            case TYPE_TIME: return "TIME";
            case TYPE_STRUCTURE: return "STRUCTURE";
            case TYPE_ITAB: return "TABLE";
            // In this stub every other type reads as CHAR, unlike JCo, which names each type, such
            // as NUM or INT.
            default: return "CHAR";
            }
        }

        public int getLength() {
            return record.infos.get(index).length;
        }

        public void setValue(String value) {
            record.setValue(value, getName());
        }

        public Table getTable() {
            return record.getTable(index);
        }
    }

    public static class FieldIterator {
        private final Record record;
        private int next;

        FieldIterator(Record record) {
            this.record = record;
        }

        public boolean hasMoreElements() {
            return next < record.getFieldCount();
        }

        public Field nextField() {
            return new Field(record, next++);
        }
    }

    // ------------------------------------------------------------------ functions and repositories

    public static class Function {
        private final String name;
        private ParameterList importList;
        private ParameterList exportList;
        private ParameterList tableList;

        public Function(IFunctionTemplate template) {
            this(template.getName());
            importList = template.getImportParameterList();
            exportList = template.getExportParameterList();
            tableList = template.getTableParameterList();
        }

        /** A function with no parameters. */
        public Function(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public ParameterList getImportParameterList() {
            return importList;
        }

        public ParameterList getExportParameterList() {
            return exportList;
        }

        public ParameterList getTableParameterList() {
            return tableList;
        }

        public void setImportParameterList(ParameterList list) {
            importList = list;
        }

        public void setExportParameterList(ParameterList list) {
            exportList = list;
        }
    }

    static final class Template implements IFunctionTemplate {
        private final MetaData functionInterface;

        Template(MetaData functionInterface) {
            this.functionInterface = functionInterface;
        }

        public String getName() {
            return functionInterface.getName();
        }

        private ParameterList list(int flag) {
            MetaData md = new MetaData(functionInterface.getName());
            for (FieldInfo f : functionInterface.infos)
                if ((f.flags & flag) != 0)
                    md.infos.add(f);
            return md.getFieldCount() == 0 ? null : new ParameterList(md);
        }

        public ParameterList getImportParameterList() {
            return list(IMPORT_PARAMETER);
        }

        public ParameterList getExportParameterList() {
            return list(EXPORT_PARAMETER);
        }

        public ParameterList getTableParameterList() {
            return list(TABLE_PARAMETER);
        }
    }

    /** Holds function interfaces and structures; what it does not hold it looks up. */
    public static class Repository implements IRepository {
        private final String name;
        private final Map<String, MetaData> functions = new HashMap<String, MetaData>();
        private final Map<String, MetaData> structures = new HashMap<String, MetaData>();

        public Repository(String name) {
            this.name = name;
        }

        protected MetaData lookupFunction(String functionName) {
            return null;
        }

        protected MetaData lookupStructure(String structureName) {
            return null;
        }

        public synchronized IMetaData getFunctionInterface(String functionName) {
            MetaData md = functions.get(functionName);
            if (md == null && (md = lookupFunction(functionName)) != null)
                functions.put(functionName, md);
            if (md == null)
                throw new Exception(Exception.JCO_ERROR_FUNCTION_NOT_FOUND, "FU_NOT_FOUND",
                        "Function " + functionName + " not found in repository " + name);
            return md;
        }

        public synchronized IMetaData getStructureDefinition(String structureName) {
            MetaData md = structures.get(structureName);
            if (md == null && (md = lookupStructure(structureName)) != null)
                structures.put(structureName, md);
            if (md == null)
                throw new Exception(Exception.JCO_ERROR_FIELD_NOT_FOUND, "STRUCTURE_NOT_FOUND",
                        "Structure " + structureName + " not found in repository " + name);
            return md;
        }

        public IFunctionTemplate getFunctionTemplate(String functionName) {
            try {
                return new Template((MetaData) getFunctionInterface(functionName));
            } catch (Exception e) {
                if ("FU_NOT_FOUND".equals(e.getKey()))
                    return null;
                throw e;
            }
        }

        public synchronized void addFunctionInterfaceToCache(IMetaData functionInterface) {
            functions.put(functionInterface.getName(), (MetaData) functionInterface);
        }

        public synchronized void addStructureDefinitionToCache(IMetaData structure) {
            structures.put(structure.getName(), (MetaData) structure);
        }
    }

    /** A repository filled only through its cache. */
    public static class BasicRepository extends Repository {
        public BasicRepository(String name) {
            super(name);
        }
    }

    // ------------------------------------------------------------------ clients and pools

    public static class Client {
        private final String[][] logonParams;
        private boolean alive;
        private boolean abapDebug;

        Client(String[][] logonParams) {
            this.logonParams = logonParams;
        }

        String param(String key) {
            for (String[] p : logonParams)
                if (p[0].equalsIgnoreCase(key))
                    return p[1];
            return null;
        }

        public void connect() {
            SapSystem.get().logon(param("client"), param("user"), param("passwd"));
            alive = true;
        }

        public void disconnect() {
            // In this stub this only clears the flag, unlike JCo, which also closes the connection
            // to SAP.
            alive = false;
        }

        public boolean isAlive() {
            return alive;
        }

        public void setAbapDebug(boolean debug) {
            // This stub only stores the flag and never uses it, unlike JCo, which turns on ABAP
            // debugging for the connection.
            abapDebug = debug;
        }

        public Attributes getAttributes() {
            return new Attributes();
        }

        public void execute(Function function) {
            execute(function, null);
        }

        /** With a TID, a tRFC: SAP runs a TID's call once however often it is sent. */
        public void execute(Function function, String tid) {
            if (!alive)
                throw new Exception(Exception.JCO_ERROR_COMMUNICATION, "RFC_ERROR_COMMUNICATION", "Client is not connected");
            SapSystem.get().execute(function, tid);
        }

        public String createTID() {
            return SapSystem.get().createTID();
        }

        public void confirmTID(String tid) {
            SapSystem.get().confirmTID(tid);
        }
    }

    public static class Attributes {
        public String getPartnerCharset() {
            return SapSystem.get().getCharset();
        }
    }

    public static class Pool {
        private final int max;
        private final String[][] logonParams;
        private final List<Client> free = new ArrayList<Client>();
        private final List<Client> used = new ArrayList<Client>();

        Pool(int max, String[][] logonParams) {
            this.max = max;
            this.logonParams = logonParams;
        }

        /** One entry per connection: 1 in use, 0 free. */
        public int[] getStates() {
            synchronized (poolManager) {
                int[] states = new int[used.size() + free.size()];
                for (int i = 0; i < used.size(); i++)
                    states[i] = 1;
                return states;
            }
        }
    }

    public interface PoolChangedListener {
        void poolChanged(Pool pool);
    }

    public static class PoolManager {
        private int maxWaitTime = 30000;
        private final List<PoolChangedListener> listeners = new ArrayList<PoolChangedListener>();

        public void setMaxWaitTime(int millis) {
            maxWaitTime = millis;
        }

        public synchronized void addPoolChangedListener(PoolChangedListener l) {
            listeners.add(l);
        }

        /**
         * A connected client of the pool, null for an unknown pool. Waits up to the maximum wait
         * time for a free one, then throws JCO_ERROR_RESOURCE. With reset the client logs on anew.
         */
        public synchronized Client getClient(String poolName, boolean reset) {
            Pool p = pools.get(poolName);
            if (p == null)
                return null;
            long deadline = System.currentTimeMillis() + maxWaitTime;
            while (p.free.isEmpty() && p.used.size() >= p.max) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0)
                    throw new Exception(Exception.JCO_ERROR_RESOURCE, "JCO_ERROR_RESOURCE",
                            "Connection pool " + poolName + " is exhausted");
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    throw new Exception(Exception.JCO_ERROR_RESOURCE, "JCO_ERROR_RESOURCE", "Interrupted");
                }
            }
            Client c = p.free.isEmpty() ? new Client(p.logonParams) : p.free.remove(0);
            if (reset || !c.isAlive())
                c.connect();
            p.used.add(c);
            fire(p);
            return c;
        }

        public synchronized void releaseClient(Client client) {
            for (Pool p : pools.values())
                if (p.used.remove(client)) {
                    p.free.add(client);
                    notifyAll();
                    fire(p);
                }
        }

        private void fire(Pool p) {
            for (PoolChangedListener l : listeners)
                l.poolChanged(p);
        }
    }

    // ------------------------------------------------------------------ exceptions

    public static class Exception extends RuntimeException {
        public static final int JCO_ERROR_COMMUNICATION = 102;
        public static final int JCO_ERROR_LOGON_FAILURE = 103;
        public static final int JCO_ERROR_RESOURCE = 106;
        public static final int JCO_ERROR_FIELD_NOT_FOUND = 121;
        public static final int JCO_ERROR_CONVERSION = 122;
        public static final int JCO_ERROR_ABAP_EXCEPTION = 123;
        public static final int JCO_ERROR_FUNCTION_NOT_FOUND = 126;

        private final int group;
        private final String key;

        public Exception(int group, String key, String message) {
            super(message);
            this.group = group;
            this.key = key;
        }

        public int getGroup() {
            return group;
        }

        public String getKey() {
            return key;
        }

        public String toString() {
            return "com.sap.mw.jco.JCO$Exception: (" + group + ") " + key + ": " + getMessage();
        }
    }

    public static class AbapException extends Exception {
        public AbapException(String key, String message) {
            super(JCO_ERROR_ABAP_EXCEPTION, key, message);
        }
    }

    public static class ConversionException extends Exception {
        public ConversionException(String message) {
            super(JCO_ERROR_CONVERSION, "JCO_ERROR_CONVERSION", message);
        }
    }

    // ------------------------------------------------------------------ server

    public interface ServerExceptionListener {
        void serverExceptionOccurred(Server server, java.lang.Exception ex);
    }

    public interface ServerStateChangedListener {
        void serverStateChangeOccurred(Server server, int oldState, int newState);
    }

    /** An RFC server: registered in SAP under its program id, it runs the calls SAP sends it. */
    public static class Server {
        public static final int STATE_STOPPED = 1;
        public static final int STATE_STARTED = 2;
        public static final int STATE_BUSY = 4;
        public static final int STATE_LISTENING = 8;
        public static final int STATE_TRANSACTION = 32;
        private static int count;

        private final String progId;
        protected IRepository repository;
        private final Thread thread;
        private final LinkedBlockingQueue<Call> calls = new LinkedBlockingQueue<Call>();
        private volatile int state = STATE_STOPPED;
        private boolean trace;

        public Server(String gwhost, String gwserv, String progid, IRepository repository) {
            // This stub ignores gwhost and gwserv, unlike JCo, whose server registers at the SAP
            // gateway they name.
            this.progId = progid;
            this.repository = repository;
            synchronized (Server.class) {
                thread = new Thread(new Runnable() {
                    public void run() {
                        listen();
                    }
                }, "JCO.ServerThread-" + (++count));
            }
            thread.setDaemon(true);
        }

        public String getProgID() {
            return progId;
        }

        public Thread getThread() {
            return thread;
        }

        public void setTrace(boolean trace) {
            // This stub stores the flag and never reads it, unlike JCo, which turns on tracing for
            // the server.
            this.trace = trace;
        }

        public void start() {
            setState(STATE_STARTED | STATE_LISTENING);
            SapSystem.get().register(this);
            thread.start();
        }

        public void abort(String message) {
            SapSystem.get().unregister(this);
            setState(STATE_STOPPED);
            thread.interrupt();
        }

        protected boolean onCheckTID(String tid) {
            return true;
        }

        protected void onCommit(String tid) {
        }

        protected void onConfirmTID(String tid) {
        }

        protected void onRollback(String tid) {
        }

        protected Function getFunction(String name) {
            IFunctionTemplate t = repository.getFunctionTemplate(name);
            if (t == null)
                throw new Exception(Exception.JCO_ERROR_FUNCTION_NOT_FOUND, "FU_NOT_FOUND", "Function " + name + " not found");
            return new Function(t);
        }

        protected void handleRequest(Function function) {
        }

        private void setState(int newState) {
            int old = state;
            state = newState;
            synchronized (stateListeners) {
                for (ServerStateChangedListener l : stateListeners)
                    l.serverStateChangeOccurred(this, old, newState);
            }
        }

        private void listen() {
            while ((state & STATE_STOPPED) == 0) {
                Call call;
                try {
                    call = calls.take();
                } catch (InterruptedException e) {
                    return;
                }
                call.run();
            }
        }

        /** Queues a call for this server's thread and waits until it has run. */
        Function dispatch(String functionName, String tid, Consumer<Function> fill) {
            Call call = new Call(functionName, tid, fill);
            calls.add(call);
            try {
                call.done.await();
            } catch (InterruptedException e) {
                throw new Exception(Exception.JCO_ERROR_COMMUNICATION, "RFC_ERROR_COMMUNICATION", "Interrupted");
            }
            if (call.error instanceof RuntimeException)
                throw (RuntimeException) call.error;
            if (call.error != null)
                throw new Exception(Exception.JCO_ERROR_COMMUNICATION, "RFC_ERROR_SYSTEM_FAILURE", call.error.toString());
            return call.function;
        }

        private final class Call {
            final String functionName;
            final String tid;
            final Consumer<Function> fill;
            final CountDownLatch done = new CountDownLatch(1);
            Function function;
            Throwable error;

            Call(String functionName, String tid, Consumer<Function> fill) {
                this.functionName = functionName;
                this.tid = tid;
                this.fill = fill;
            }

            void run() {
                int before = state;
                try {
                    function = getFunction(functionName);
                    fill.accept(function);
                    setState(before | STATE_BUSY);
                    if (tid == null) {
                        handleRequest(function);
                    } else if (onCheckTID(tid)) {
                        setState(before | STATE_BUSY | STATE_TRANSACTION);
                        try {
                            handleRequest(function);
                            onCommit(tid);
                        } catch (RuntimeException e) {
                            onRollback(tid);
                            throw e;
                        }
                        onConfirmTID(tid);
                    }
                } catch (Throwable t) {
                    error = t;
                    synchronized (exceptionListeners) {
                        for (ServerExceptionListener l : exceptionListeners)
                            l.serverExceptionOccurred(Server.this, t instanceof java.lang.Exception
                                    ? (java.lang.Exception) t : new RuntimeException(t));
                    }
                } finally {
                    if ((state & STATE_STOPPED) == 0)
                        setState(before);
                    done.countDown();
                }
            }
        }
    }
}
