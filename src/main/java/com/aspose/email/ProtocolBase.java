/*
 * Manages pooled protocol sessions for a mail client. getOrCreateConnection is the one path that
 * finds, checks and opens sessions, keyed by an int that getCurrentKey derives from the calling
 * thread. By default every thread shares the key of the thread that built the client;
 * acquireConnection marks a thread non-reusable so it gets its own session. closeConnections and
 * dispose take sessions out of the connections map and raise connectionClosing. The events built
 * in the field initializers reach their subscribers through the handler fields. Timeouts,
 * pipelining and cookies each sit behind their own lock object.
 */
package com.aspose.email;

import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.security.ConnectionValidator;
import com.aspose.email.internal.tasks.TaskQueue;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WorkCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.threading.Monitor;

/**
 * Base for mail protocol clients. Keeps one connection per thread key and replaces
 * connections that were closed or stayed idle longer than the idle timeout.
 */
abstract class ProtocolBase implements IDisposable {
    /**
     * Guards instanceCounts, which is static and shared by every client in the process.
     */
    private static final Object instanceLock = new Object();
    /**
     * Running count of clients per client name; registerInstance hands out the new count as the
     * instance id.
     */
    private static volatile Dictionary<String, Integer> instanceCounts = new Dictionary<String, Integer>();

    /**
     * Field initializers, including the four events, run before this body, so connectionClosing
     * already exists when the credentials handler is added. getClientName is called here before
     * any subclass constructor body has run, so it must not depend on subclass fields.
     */
    public ProtocolBase(CredentialsByHostClient credentials, Authenticator[] authMechanisms, int port) {
        this.instanceId = registerInstance(getClientName());

        // Makes handleConnectionClosing on the credentials run for every session that
        // closeConnections or dispose closes.
        this.connectionClosing.add(new EventHandler() {
            public void handle(Object sender, SessionEventArgs args) {
                credentials.handleConnectionClosing(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (SessionEventArgs) e);
            }
        });

        this.endPoints = authMechanisms;
        this.credentials = credentials;
        this.port = port;
    }

    /**
     * Returns 1 for the first client of a given name, 2 for the second, and so on.
     */
    private static int registerInstance(String name) {
        synchronized (instanceLock) {
            if (instanceCounts.containsKey(name)) {
                instanceCounts.set_Item(name, instanceCounts.get_Item(name) + 1);
            } else {
                instanceCounts.addItem(name, 1);
            }

            return instanceCounts.get_Item(name);
        }
    }

    /**
     * Used as the key for instance counting and also returned by getName.
     */
    public abstract String getClientName();

    private final int instanceId;

    public int getInstanceId() {
        return this.instanceId;
    }

    /**
     * The ConnectedEvent constructor stores a multicast over this event's subscribers in
     * connectedHandler.
     */
    public final Event<EventHandler> connected = new ConnectedEvent(this);

    /**
     * Raised from getOrCreateConnection on a thread-pool thread after each new session connects.
     */
    EventHandler connectedHandler;

    public final Event<EventHandler<SessionEventArgs>> connectionClosing = new ConnectionClosingEvent(this);

    /**
     * Invoked by closeConnections and dispose once per session, before that session is disposed.
     */
    EventHandler<SessionEventArgs> connectionClosingHandler;

    public final Event<EventHandler> connectionsCleared = new ConnectionsClearedEvent(this);

    /**
     * Invoked once at the end of every closeConnections call with keys, even when no key matched a
     * session.
     */
    EventHandler connectionsClearedHandler;

    public final Event<EventHandler> stateChanged = new StateChangedEvent(this);

    /**
     * Set by the StateChangedEvent built just above.
     */
    EventHandler stateChangedHandler;

    BindIPEndPointHandler bindHandler;

    public int getMaxConnections() {
        synchronized (maxConnectionsLock) {
            return this.maxConnections;
        }
    }

    /**
     * Post-increment under its lock: the first call returns 1, the next returns 2, so concurrent
     * callers never get the same id.
     */
    public int nextRequestId() {
        synchronized (requestIdLock) {
            return requestCounter++;
        }
    }

    /**
     * pipeliningSupported stays null until setPipeliningSupported runs, and this reports whether
     * it has.
     */
    public boolean hasPipeliningSetting() {
        synchronized (pipeliningSettingLock) {
            return pipeliningSupported != null;
        }
    }

    /**
     * An unset support flag counts as false.
     */
    public boolean isPipeliningSupported() {
        synchronized (pipeliningSettingLock) {
            return pipeliningSupported == null ? false : pipeliningSupported.booleanValue();
        }
    }

    /**
     * The setting lock is released before setPipeliningStatus, which takes pipeliningLock and then
     * the setting lock. Calling it while still holding the setting lock would take the two locks
     * in the opposite order to getPipeliningStatus. Re-applying the current status copies the new
     * flag into its supportedByServer value.
     */
    void setPipeliningSupported(boolean value) {
        synchronized (pipeliningSettingLock) {
            pipeliningSupported = value;
        }

        setPipeliningStatus(getPipeliningStatus());
    }

    /**
     * Created lazily on the first read, from the support flag at that moment.
     */
    public PipeliningStatus getPipeliningStatus() {
        synchronized (pipeliningLock) {
            if (pipeliningStatus == null) {
                pipeliningStatus = new PipeliningStatus(isPipeliningSupported());
            }

            return pipeliningStatus;
        }
    }

    /**
     * Passing null builds a fresh status. In both cases supportedByServer is overwritten with the
     * current support flag, so a value the caller set there does not survive.
     */
    public void setPipeliningStatus(PipeliningStatus v) {
        synchronized (pipeliningLock) {
            PipeliningStatus value = v;
            if (value == null) {
                value = new PipeliningStatus(isPipeliningSupported());
            }

            pipeliningStatus = value;
            pipeliningStatus.setSupportedByServer(isPipeliningSupported());
        }
    }

    public Logger getLogger() {
        return this.credentials.getProtocolLogger();
    }

    public boolean isKeepAlive() {
        return this.keepAlive;
    }

    public void setKeepAlive(boolean value) {
        this.keepAlive = value;
    }

    public CredentialsByHostClient getCredentials() {
        return this.credentials;
    }

    public ConnectionValidator getValidator() {
        return this.validator;
    }

    public void setValidator(ConnectionValidator value) {
        this.validator = value;
    }

    public Authenticator[] getEndPoints() {
        return this.endPoints;
    }

    private final com.aspose.email.internal.ssl.ConnectionSettings clientCertificates = new com.aspose.email.internal.ssl.ConnectionSettings();
    private volatile com.aspose.email.internal.callbacks.CertificateValidationCallback certificateValidationCallback;

    private final LoadOptions parseOptions = new EmlLoadOptions();

    /** The options that retrieved messages are parsed with (they are EML). */
    public LoadOptions getParseOptions() {
        return this.parseOptions;
    }

    /** The client certificates offered when a secure connection is set up. */
    public com.aspose.email.internal.ssl.ConnectionSettings getSettings() {
        return this.clientCertificates;
    }

    /** The user's check of the server certificate; null leaves the check to the connection. */
    public com.aspose.email.internal.callbacks.CertificateValidationCallback getCertificateValidationCallback() {
        return this.certificateValidationCallback;
    }

    public void setCertificateValidationCallback(com.aspose.email.internal.callbacks.CertificateValidationCallback value) {
        this.certificateValidationCallback = value;
    }

    public SocksProxy getProxy() {
        return this.proxy;
    }

    public void setProxy(SocksProxy value) {
        this.proxy = value;
    }

    public CookieContainer getCookies() {
        synchronized (cookiesLock) {
            return cookies;
        }
    }

    public void setCookies(CookieContainer value) {
        synchronized (cookiesLock) {
            this.cookies = value;
        }
    }

    public int getIdleTimeout() {
        return this.idleTimeout;
    }

    public void setIdleTimeout(int value) {
        this.idleTimeout = value;
    }

    /**
     * getTimeout reports the receive timeout and getRequestTimeout the send timeout.
     */
    public int getTimeout() {
        return getReceiveTimeout();
    }

    public int getRequestTimeout() {
        return getSendTimeout();
    }

    public int getReceiveTimeout() {
        synchronized (receiveTimeoutLock) {
            return receiveTimeout;
        }
    }

    /**
     * Values below 1 fall back to 300000 ms: setReceiveTimeout(0) stores 300000, while
     * setReceiveTimeout(1500) stores 1500.
     */
    public void setReceiveTimeout(int value) {
        synchronized (receiveTimeoutLock) {
            this.receiveTimeout = value < 1 ? 5 * 60 * 1000 : value;
        }
    }

    public int getSendTimeout() {
        synchronized (sendTimeoutLock) {
            return sendTimeout;
        }
    }

    public void setSendTimeout(int value) {
        synchronized (sendTimeoutLock) {
            // Same rule as the receive timeout: values below 1 become 300000 ms.
            this.sendTimeout = value < 1 ? 5 * 60 * 1000 : value;
        }
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int value) {
        this.bufferSize = value;
    }

    public TaskQueue getTaskQueue() {
        return this.taskQueue;
    }

    public boolean isSecure() {
        return this.secure;
    }

    public void setSecure(boolean value) {
        this.secure = value;
    }

    public String getHost() {
        return getHostName();
    }

    public int getId() {
        return getInstanceId();
    }

    public String getName() {
        return getClientName();
    }

    /** The security options the connections open with (an SecurityOptions value). */
    public int getSecurityMode() {
        return securityMode;
    }

    public void setSecurityMode(int value) {
        this.securityMode = value;
    }

    /** Keeps the security mode that a connection of the automatic mode succeeded with. */
    public void setLastSecurityMode(int value) {
        this.securityMode = value;
    }

    public boolean getUseDefaultCredentials() {
        return this.credentials.getUseDefaultCredentials();
    }

    public void setUseDefaultCredentials(boolean value) {
        this.credentials.setUseDefaultCredentials(value);
    }

    public boolean isDefaultCredentialsAllowed() {
        return getUseDefaultCredentials();
    }

    /** Whether the connections log in: when the client has credentials for the host. */
    public boolean isAuthenticationRequired() {
        // Looks up a credential for the current host and port with a null third argument; having
        // default credentials turned on is enough on its own.
        return this.credentials.getCredential(getHostName(), getPort(), null) != null || getUseDefaultCredentials();
    }

    public String getHostName() {
        return this.hostName;
    }

    public void setHostName(String value) {
        this.hostName = StringFormatter.normalize(value);
    }

    public int getPort() {
        return this.port;
    }

    public void setPort(int value) {
        this.port = value;
    }

    /**
     * Checks only the session under the current thread key and never opens one. It returns 0 when
     * there is none or it is closed, 1 when verifyConnection passes, and 16 when verifyConnection
     * throws. The connections lock is held throughout, so closeConnections cannot remove the
     * session mid-check.
     */
    public int checkConnection() {
        SmtpSessionBase session = null;
        synchronized (this.connections) {
            int timeout = getCurrentKey();
            if (this.connections.containsKey(timeout)) {
                session = this.connections.get_Item(timeout);
            }

            if (session == null) {
                return 0;
            }

            if (session.isClosed()) {
                return 0;
            }

            try {
                getCredentials().verifyConnection(session);
                return 1;
            } catch (RuntimeException ex) {
                return 16;
            }
        }
    }

    /**
     * Filled once from the current thread's session, which opens a connection if none exists;
     * later calls return the cached array until addressCache is set back to null.
     */
    public String[] getAddresses() {
        synchronized (this.addressLock) {
            if (this.addressCache == null) {
                this.addressCache = getCurrentConnection().getNames();
            }

            return this.addressCache;
        }
    }

    protected abstract SmtpSessionBase createConnection(int timeout);

    /**
     * Captured when the client is built. It is the shared key for reusable threads and the thread
     * on which acquireConnection is refused.
     */
    private final int ownerThreadId = ThreadLocalId.currentThreadId();

    /**
     * A reusable thread gets the owner thread's id as its key, so all such threads share one
     * session; a non-reusable thread gets its own id. Example: with owner thread 1, worker 42
     * after acquireConnection gets key 42.
     */
    public int getCurrentKey() {
        if (isCurrentThreadReusable()) {
            return this.ownerThreadId;
        } else {
            return ThreadLocalId.currentThreadId();
        }
    }

    /**
     * With a limit of one connection every thread counts as reusable, so all of them share the
     * owner key. Otherwise a thread with no stored flag defaults to reusable.
     */
    public boolean isCurrentThreadReusable() {
        synchronized (this.reusableThreadFlags) {
            if (getMaxConnections() == 1) {
                return true;
            }

            int threadId = ThreadLocalId.currentThreadId();
            if (this.reusableThreadFlags.containsKey(threadId)) {
                return this.reusableThreadFlags.get_Item(threadId);
            } else {
                return true;
            }
        }
    }

    /**
     * Per-thread reuse flags keyed by thread id, guarded by synchronizing on the map itself.
     */
    private final Dictionary<Integer, Boolean> reusableThreadFlags = new Dictionary<Integer, Boolean>();

    public void setCurrentThreadReusable(boolean value) {
        synchronized (this.reusableThreadFlags) {
            int threadId = ThreadLocalId.currentThreadId();
            if (this.reusableThreadFlags.containsKey(threadId)) {
                this.reusableThreadFlags.set_Item(threadId, value);
            } else {
                this.reusableThreadFlags.addItem(threadId, value);
            }
        }
    }

    /**
     * Passes the session's getTimeout() value as the key to removeConnections.
     */
    public void removeConnection(SmtpSessionBase connection) {
        removeConnections(connection.getTimeout());
    }

    /**
     * Only drops entries from reusableThreadFlags; the connections map and its sessions are left
     * alone. Null or empty input does nothing.
     */
    public void removeConnections(int... timeouts) {
        if ((timeouts == null) || (timeouts.length < 1)) {
            return;
        }

        synchronized (reusableThreadFlags) {
            for (int timeout : timeouts) {
                if (reusableThreadFlags.containsKey(timeout)) {
                    reusableThreadFlags.removeItemByKey(timeout);
                }
            }
        }
    }

    /**
     * Refused on the thread that built the client, because its id is the shared key. Marking this
     * thread non-reusable before the lookup makes getCurrentKey return this thread's own id, so
     * the returned ticket wraps a session used by this thread alone.
     */
    public SessionConnection acquireConnection() {
        if (this.ownerThreadId == ThreadLocalId.currentThreadId()) {
            throw new AsposeException("This operation can not be executed in the thread where mail client has been instantiated.");
        }

        setCurrentThreadReusable(false);
        SmtpSessionBase session = getCurrentConnection();
        return new SessionConnection(session);
    }

    /**
     * Without a ticket the current thread's session is used. A ticket must be a SessionConnection;
     * its session's getTimeout() value becomes the key, so the same session is found again, or
     * replaced under that key if it was closed.
     */
    public SmtpSessionBase getConnection(IConnection ticket) {
        if (ticket == null) {
            return getCurrentConnection();
        } else {
            int timeout = ((SessionConnection) ticket).getSession().getTimeout();
            return getOrCreateConnection(timeout);
        }
    }

    public SmtpSessionBase getSession(IConnection ticket) {
        return getConnection(ticket);
    }

    public SmtpSessionBase createSession(IConnection ticket) {
        return getConnection(ticket);
    }

    public SmtpSessionBase getDefaultSession() {
        return getCurrentConnection();
    }

    public SmtpSessionBase getCurrentConnection() {
        int timeout = getCurrentKey();
        synchronized (this.threadSlots) {
            if (this.threadSlots.containsKey(timeout)) {
                timeout = this.threadSlots.get_Item(timeout);
            }
        }

        return getOrCreateConnection(getCurrentKey());
    }

    private final Dictionary<Integer, Integer> threadSlots = new Dictionary<Integer, Integer>();
    /**
     * Open sessions by key. The map object is also the lock for every read or change of it,
     * including the Monitor calls in dispose.
     */
    private final Dictionary<Integer, SmtpSessionBase> connections = new Dictionary<Integer, SmtpSessionBase>();

    /**
     * Lookup, creation and insert all run under the connections lock, so two threads with the same
     * key never open two sessions.
     */
    private SmtpSessionBase getOrCreateConnection(final int timeout) {
        // Checked before the try, so a disposed client does not stamp a last-use time.
        if (this.disposed) {
            throw new AsposeException("Object has been disposed.");
        }

        SmtpSessionBase result = null;
        // Starts as now but is overwritten from lastUsedTimes. A key with no stored time gets
        // DateTime.MinValue, which makes any positive idle timeout count as passed.
        DateTime lastAccessTime = DateTime.getNow().Clone();
        List<SmtpSessionBase> toReap = new List<SmtpSessionBase>();
        try {
            synchronized (connections) {
                if (connections.containsKey(timeout)) {
                    result = connections.get_Item(timeout);
                    synchronized (lastUsedTimes) {
                        (lastUsedTimes.containsKey(timeout) ?
                                lastUsedTimes.get_Item(timeout) : DateTime.MinValue).CloneTo(lastAccessTime);
                    }

                    // Example: with the default 300000 ms and a last use 360000 ms ago, the
                    // session is re-verified, and a verifyConnection exception counts as closed.
                    // An idleTimeout of 0 or less skips verification and checks only isClosed.
                    if ((idleTimeout > 0) && (DateTime.op_Subtraction(DateTime.getNow(), lastAccessTime).getTotalMilliseconds() > idleTimeout)) {
                        boolean closed = result.isClosed();
                        if (closed == false) {
                            try {
                                getCredentials().verifyConnection(result);
                            } catch (RuntimeException e) {
                                closed = true;
                            }
                        }

                        if (closed == false) {
                            return result;
                        } else {
                            // Dropped sessions are disposed in the finally block rather than here.
                            connections.removeItemByKey(timeout);
                            toReap.addItem(result);
                        }
                    } else {
                        if (result.isClosed() == false) {
                            return result;
                        } else {
                            connections.removeItemByKey(timeout);
                            toReap.addItem(result);
                        }
                    }
                }

                final SmtpSessionBase[] created = {null};

                // Host and port are checked only when a new session is needed, so a live existing
                // session is returned even if they are unset. The port must lie in 1..65535.
                if (getHostName() == null) {
                    throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
                }

                if ((getPort() <= 0) || (getPort() > 65535)) {
                    throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
                }

                // wait until a connection slot is free
                while (true) {
                    if (getMaxConnections() > connections.size()) {
                        break;
                    }

                    ThreadLocalId.waitFor(1000);
                }

                // The subclass builds the session for this key; this method then connects it to
                // the current host and port.
                created[0] = createConnection(timeout);

                try {
                    created[0].connect(getHostName(), getPort());
                } catch (RuntimeException e) {
                    // A session that fails to connect is disposed by the finally block and the
                    // exception is rethrown, so nothing is stored under the key.
                    toReap.addItem(created[0]);
                    throw (e);
                }

                connections.addItem(timeout, created[0]);

                // result is the closed or failing session that was just dropped, or null when the
                // key had none.
                onConnectionReplaced(result, created[0]);

                if (connectedHandler != null) {
                    // Raised on a thread-pool thread so subscribers do not run under the
                    // connections lock; the sender is the credentials object, not this client.
                    ThreadPool.queueWorkItem(new WorkCallback() {
                        @Override
                        public void invoke(Object tobj) {
                            connectedHandler.invoke(getCredentials(), new SessionEventArgs(created[0]));
                        }
                    });
                }

                return created[0];
            }
        } finally {
            // Runs on every path out of the try. It disposes dropped or failed sessions, ignoring
            // their errors, and stamps now as the key's last use, even when the call threw.
            for (SmtpSessionBase item : toReap) {
                try {
                    item.dispose();
                } catch (RuntimeException ex) {
                }
            }

            synchronized (lastUsedTimes) {
                if (lastUsedTimes.containsKey(timeout)) {
                    lastUsedTimes.removeItemByKey(timeout);
                }

                lastUsedTimes.addItem(timeout, DateTime.getNow().Clone());
            }
        }
    }

    /**
     * Called under the connections lock right after a new session is stored; empty by default.
     */
    protected void onConnectionReplaced(SmtpSessionBase previous, SmtpSessionBase current) {
    }

    public void closeConnection(SmtpSessionBase session) {
        closeConnections(session.getTimeout());
    }

    /**
     * Distinct sessions are collected first because one session may sit under several keys, so
     * each one gets a single closing event and a single dispose. Null or empty input does nothing
     * and raises nothing.
     */
    public void closeConnections(int... keys) {
        if ((keys == null) || (keys.length < 1)) {
            return;
        }

        List<SmtpSessionBase> sessions = new List<SmtpSessionBase>();
        synchronized (this.connections) {
            for (int key : keys) {
                if (connections.containsKey(key)) {
                    SmtpSessionBase item = connections.get_Item(key);
                    if (sessions.indexOf(item) == -1) {
                        sessions.addItem(item);
                    }
                }
            }
        }

        // Closing handlers run outside the lock while the sessions are still in the map. Their
        // exceptions are ignored so every session is still removed and disposed.
        if (connectionClosingHandler != null) {
            for (SmtpSessionBase session : sessions) {
                try {
                    connectionClosingHandler.invoke(this, new SessionEventArgs(session));
                } catch (RuntimeException ex) {
                }
            }
        }

        synchronized (this.connections) {
            for (int timeout : keys) {
                if (connections.containsKey(timeout)) {
                    connections.removeItemByKey(timeout);
                }
            }

            for (SmtpSessionBase session : sessions) {
                session.dispose();
            }
        }

        // Fires once per call, even when no key matched a session; handler exceptions are ignored.
        if (connectionsClearedHandler != null) {
            try {
                connectionsClearedHandler.invoke(this, new EventArgs());
            } catch (RuntimeException ex) {
            }
        }
    }

    /**
     * Guards addressCache; it is protected so subclasses can share the same lock.
     */
    protected final Object addressLock = new Object();
    private final Object pipeliningLock = new Object();
    private final Object pipeliningSettingLock = new Object();
    private final Object requestIdLock = new Object();
    private final Object cookiesLock = new Object();
    private final Object receiveTimeoutLock = new Object();
    private final Object sendTimeoutLock = new Object();
    private final Object maxConnectionsLock = new Object();
    /**
     * Last-use time per key, written at the end of every getOrCreateConnection call and read for
     * the idle check; guarded by synchronizing on the map.
     */
    private final Dictionary<Integer, DateTime> lastUsedTimes = new Dictionary<Integer, DateTime>();

    @Override
    public void dispose() {
        connectionClosing.remove(new EventHandler() {
            public void handle(Object sender, SessionEventArgs args) {
                credentials.handleConnectionClosing(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (SessionEventArgs) e);
            }
        });
        // From here on getOrCreateConnection throws for every key.
        this.disposed = true;
        SmtpSessionBase[] array = new SmtpSessionBase[0];
        try {
            // Waits up to 10000 ms for the connections lock. If the lock is not obtained in that
            // time, no session is closed.
            if (!Monitor.tryEnter(this.connections, 10000)) {
                return;
            } else {
                array = new SmtpSessionBase[this.connections.size()];
                this.connections.getValues().copyToTArray(array, 0);
                this.connections.clear();
            }
        } finally {
            Monitor.exit(this.connections);
        }

        // Closing handlers and dispose run outside the lock, and each session's errors are ignored
        // so the remaining sessions are still disposed.
        for (SmtpSessionBase session : array) {
            try {
                if (this.connectionClosingHandler != null) {
                    try {
                        this.connectionClosingHandler.invoke(this, new SessionEventArgs(session));
                    } catch (RuntimeException ex) {
                    }
                }

                session.dispose();
            } catch (RuntimeException ex) {
            }
        }
    }

    private volatile CredentialsByHostClient credentials;
    private volatile Authenticator[] endPoints;
    private volatile boolean disposed = false;
    private volatile CookieContainer cookies;
    private volatile TaskQueue taskQueue = new TaskQueue();
    /**
     * Default 300000 ms; a value of 0 or less turns off the idle verification in
     * getOrCreateConnection.
     */
    private volatile int idleTimeout = 5 * 60 * 1000;
    /**
     * Defaults are 200000 ms to receive and 100000 ms to send; the setters replace values below 1
     * with 300000 ms.
     */
    private volatile int receiveTimeout = 200 * 1000;
    private volatile int sendTimeout = 100 * 1000;
    /**
     * New sessions wait in getOrCreateConnection while this many are open; a value of 1 makes
     * every thread share the owner key.
     */
    private volatile int maxConnections = 10;
    private volatile int requestCounter = 1;
    private volatile PipeliningStatus pipeliningStatus;
    /**
     * null means not set yet; guarded by pipeliningSettingLock rather than being volatile.
     */
    private Boolean pipeliningSupported;
    private volatile int bufferSize = 256;
    private volatile int port;
    private volatile String hostName;
    private volatile boolean secure;
    private volatile int securityMode;
    private volatile SocksProxy proxy;
    private volatile ConnectionValidator validator;
    private volatile boolean keepAlive = true;
    /**
     * Filled lazily by getAddresses under addressLock.
     */
    protected volatile String[] addressCache;
}
