/*
 * Resolves a host name to IP addresses, caches them along with the index of the address that last
 * worked, and opens a socket to the stored port by trying each address in turn, blocking or
 * asynchronously. connect creates IPv4 and IPv6 sockets and calls tryConnect, which enters
 * connectLoop. For an async connect, connectLoop saves its position in an AsyncConnectState,
 * starts beginConnect and returns 13. The shared connectCallback then runs onConnectComplete,
 * which resumes connectLoop, closes the unused socket and reports to the connector. The address
 * cache fields are guarded by synchronized(this), and the static initializer installs a
 * process-wide certificate callback.
 */
package com.aspose.email;

import com.aspose.email.internal.callbacks.CertificateValidationCallback;
import com.aspose.email.internal.net.Dns;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.internal.net.IPHostEntry;
import com.aspose.email.internal.net.ServicePointManager;
import com.aspose.email.internal.security.CertificateChain;
import com.aspose.email.internal.security.ClientCertificateHolder;
import com.aspose.email.internal.sockets.Socket;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.SocketException;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

class HostConnector {

    /**
     * Accepts a server certificate only when no policy errors are reported.
     */
    public static boolean validateServerCertificate(Object sender,
            ClientCertificateHolder certificate, CertificateChain chain,
            int sslPolicyErrors) {
        return sslPolicyErrors == 0;
    }

    static {
        // Runs once when the class loads and sets the global server certificate callback used
        // through ServicePointManager.
        ServicePointManager.setServerCertificateValidationCallback(new CertificateValidationCallback() {
            @Override
            public boolean validate(Object sender,
                    ClientCertificateHolder certificate,
                    CertificateChain chain, int sslPolicyErrors) {

                return HostConnector.validateServerCertificate(sender, certificate, chain, sslPolicyErrors);
            }
        });
    }

    /**
     * Shared by all instances; the AsyncConnectState handed to beginConnect carries the owning
     * connector, so this static handler can reach it.
     */
    private static final AsyncCallback connectCallback = new AsyncCallback() {

        @Override
        public void invoke(IAsyncResult result) {
            HostConnector.onConnectComplete(result);
        }
    };
    private String host;
    private int port;
    /**
     * Cached resolution result. It is replaced under the instance lock and compared by reference
     * to tell whether a caller's set is still the current one.
     */
    private IPAddress[] addresses;
    /**
     * Index of the address that last connected; resolveAddresses hands it back so the next connect
     * starts there.
     */
    private int addressIndex;
    /**
     * True when every cached address is loopback or appears in the list from
     * ExceptionHelper.loadCache; recomputed by applyResolution.
     */
    private boolean available;
    /**
     * Set once a connect succeeds on the current address set; cleared whenever a new lookup
     * starts.
     */
    private boolean resolved = false;
    /**
     * Set after all addresses of the current set failed; it forces the next resolveAddresses call
     * to look the host up again.
     */
    private boolean expired = false;
    /**
     * Time of the last lookup; isRefreshDue measures the refresh delay from it.
     */
    private DateTime lastRefresh = new DateTime();
    private static final int RefreshInterval = 300000;
    /**
     * Raw data of the last certificate seen by validateCallback, or null when none was supplied.
     */
    private Object connectState;

    /**
     * Set in connect when the async state is an SmtpSessionBase; its options may supply a
     * bindHandler that picks the local endpoint.
     */
    private SmtpSessionBase handler;

    public HostConnector(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Records the certificate first, then defers to the global callback when one is installed;
     * without one, it accepts only when sslPolicyErrors is 0.
     */
    private boolean validateCallback(Object sender,
            ClientCertificateHolder certificate,
            CertificateChain chain, int sslPolicyErrors) {

        setState(certificate);
        return ServicePointManager.getServerCertificateValidationCallback() == null ? sslPolicyErrors == 0
            : ServicePointManager.getServerCertificateValidationCallback().validate(sender, certificate, chain,
                sslPolicyErrors);
    }

    CertificateValidationCallback createCallback(
            ConnectionListener listener, final Object sender) {
        // The returned callback is bound to this connector, so validation passes through
        // validateCallback and stores the certificate in connectState.
        return new CertificateValidationCallback() {

            @Override
            public boolean validate(Object sender,
                    ClientCertificateHolder certificate,
                    CertificateChain chain, int sslPolicyErrors) {

                return HostConnector.this.validateCallback(sender, certificate, chain,
                    sslPolicyErrors);
            }
        };
    }

    void setState(ClientCertificateHolder certificate) {
        if (certificate != null)
            connectState = certificate.getRawData();
        else
            connectState = null;
    }

    /*
     * Performs address resolution of the destination server name. Then tries
     * to establish the transport connection with the server on one of the
     * available addresses. An asynchronous connection is used if the async
     * parameter is true.
     */
    Socket connect(TimeoutStream connector,
            Object asyncState, boolean async, IPAddress[] address, Socket[] IPv4Transport,
            Socket[] IPv6Transport, int timeout) {
        Socket transport = null;
        Socket ipv4 = null;
        Socket ipv6 = null;
        try {
            com.aspose.email.system.exceptions.Exception lastException = null;
            // Cleared first so callers see null unless a connection succeeds.
            address[0] = null;
            // Each socket exists only when the platform supports that family, so one of them may
            // be null. Both are handed back through IPv4Transport and IPv6Transport.
            ipv4 = (Socket.supportsIPv4()) ? new Socket(
                    2, 1, 6) : null;
            ipv6 = (Socket.supportsIPv6()) ? new Socket(
                    23, 1, 6) : null;

            if (TypeConverter.isInstanceOf(asyncState, SmtpSessionBase.class))
                this.handler = (SmtpSessionBase) asyncState;

            IPv4Transport[0] = ipv4;
            IPv6Transport[0] = ipv6;

            AsyncConnectState opState = null;
            // Only an async connect gets a state object; connectLoop uses its presence to choose
            // beginConnect over a blocking connect.
            if (async) {
                opState = new AsyncConnectState(this, connector,
                    asyncState, ipv4, ipv6);
            }

            // One-element arrays act as out parameters for tryConnect.
            Socket[] transportOut = { transport };
            com.aspose.email.system.exceptions.Exception[] lastExceptionOut = { lastException };
            int connectError = tryConnect(ipv4, ipv6, transportOut, address,
                    opState, timeout, lastExceptionOut);
            transport = transportOut[0];
            lastException = lastExceptionOut[0];
            // 13: the connection is pending
            if (connectError == 13) {
                return null;
            }

            // 0: connected
            if (connectError != 0)
                throw new IOException(EnumExtensions.toString(
                        ConnectError.class, connectError), lastException);

            if (transport == null)
                throw new IOException(
                        "Unable to create a transport connection.");

            // We may have two transports open, keep the one we connected with
            // and close the other
            finishConnect(ipv4, ipv6, transport, address[0]);

        } catch (Throwable thr) {
            // Since connection was partly established, we must close it.
            closeTransports(ipv4, ipv6);
            // Runtime exceptions are rethrown unchanged; any other Throwable is wrapped in a
            // RuntimeException.
            if (thr instanceof RuntimeException)
                throw (RuntimeException) thr;
            throw new RuntimeException(thr);
        }
        return transport;
    }

    private void finishConnect(Socket ipv4, Socket ipv6,
            Socket transport, IPAddress address) {
        // Closes the transport that was not used for the connection
        Object disposing = null;
        // Family 2 is the family connectLoop pairs with the ipv4 socket. If the winning transport
        // has it, the ipv6 socket is closed; otherwise the ipv4 one is.
        if (transport.getAddressFamily() == 2) {
            if (ipv6 != null) {
                ipv6.close();
                disposing = null;
            }
        } else if (ipv4 != null) {
            ipv4.close();
            disposing = null;
        }
    }

    // Closes both transports.
    private void closeTransports(Socket ipv4, Socket ipv6) {
        if (ipv6 != null)
            ipv6.close();
        if (ipv4 != null)
            ipv4.close();
    }

    /*
     * Resolves server's address and tries to connect to the multiple addresses
     * asynchronously if AsyncConnectState parameter is not null. Otherwise
     * it's a synchronous connection.
     */
    private int tryConnect(Socket ipv4, Socket ipv6,
            Socket[] transport, IPAddress[] address,
            AsyncConnectState asyncState, int timeout,
            com.aspose.email.system.exceptions.Exception[] lastException) {

        // Starts a fresh pass: with async null, connectLoop resolves addresses instead of
        // resuming, and the failure flag starts false.
        return connectLoop(false, ipv4, ipv6, transport,
                address, asyncState, null, timeout, lastException);
    }

    // Tries the resolved addresses in turn, resuming from the saved state when
    // called back for an asynchronous connect
    private int connectLoop(boolean retriedOnCacheFail,
            Socket ipv4, Socket ipv6, Socket[] transportOut,
            IPAddress[] address,
            AsyncConnectState asyncState, IAsyncResult async, int timeout,
            RuntimeException[] lastException) {

        lastException[0] = null;
        boolean resolutionFailed = false;
        IPAddress[] addrs = null;
        int address_loop = 0;
        // At most two passes. The second calls resolveAddresses with the set just tried, which
        // returns null and ends the loop when that set is current, unrecorded and unexpired;
        // otherwise it looks the host up again or returns a newer set. A resumed async call
        // restores address_loop from the saved state.
        for (address_loop = 0; address_loop < 2; address_loop++) {
            int addr = 0;
            int i = 0;

            if (async == null) {
                int[] addr_out = { addr };
                boolean[] resolutionFailed_out = { resolutionFailed };
                addrs = resolveAddresses(addr_out, addrs,
                    timeout, resolutionFailed_out);

                addr = addr_out[0];
                resolutionFailed = resolutionFailed_out[0];

                // Stops when nothing was resolved or the lookup failed.
                if (addrs == null || addrs.length == 0 || (resolutionFailed == true))
                    break;
            } else {
                // Resuming from the callback: the position is restored from the state saved before
                // beginConnect.
                addrs = asyncState.addresses;
                addr = asyncState.addressIndex;
                i = asyncState.attempt;
                address_loop = asyncState.loop;
            }

            // Splits the total timeout evenly, e.g. 10000 ms over 3 addresses gives 3333 ms each.
            // It is clamped to at least 1, so a small total never becomes 0.
            if (timeout > 0) {
                timeout = timeout / addrs.length;
                if (timeout == 0)
                    timeout = 1;
            }

            // i counts attempts while addr indexes the array, starting at the remembered
            // addressIndex and wrapping, so each address is tried once. Example: with 3 addresses
            // and index 2, the order is 2, 0, 1.
            while (i < addrs.length) {
                IPAddress current = addrs[addr];
                try {
                    IPEndPoint ipEP = new IPEndPoint(
                            current, port);
                    Socket transport = null;
                    if (ipEP.getAddress().getAddressFamily() == 2)
                        transport = ipv4;
                    else
                        transport = ipv6;

                    transport.setSendTimeout(timeout);
                    transport.setReceiveTimeout(timeout);

                    // Lets the configured callback choose the local endpoint
                    // the transport is bound to
                    if (handler != null && handler.getOptions() != null
                            && (handler.getOptions().bindHandler != null)) {

                        try {
                            InetSocketAddress mappedIpEP;
                            mappedIpEP = handler.getOptions().bindHandler.invoke(new InetSocketAddress(InetAddress
                                    .getByAddress(ipEP.getAddress().getAddressBytes()), ipEP.getPort()));

                            if (mappedIpEP != null)
                                transport.bind(new IPEndPoint(
                                        new IPAddress(
                                                mappedIpEP.getAddress()
                                                        .getAddress()), mappedIpEP.getPort()));

                        } catch (UnknownHostException e) {
                            // The address could not be converted; connect
                            // without binding
                        }
                    }

                    // First async attempt: it saves its position and failure flag, starts the
                    // connect and returns 13. The callback later re-enters with async set, and
                    // endConnect finishes that attempt, throwing on failure so the loop moves to
                    // the next address.
                    if (asyncState != null) {
                        if (async == null) {
                            asyncState.addresses = addrs;
                            asyncState.addressIndex = addr;
                            asyncState.attempt = i;
                            asyncState.loop = address_loop;
                            asyncState.failed = retriedOnCacheFail;

                            transport.beginConnect(ipEP, connectCallback, asyncState);
                            // pending
                            return 13;
                        } else {
                            IAsyncResult result = async;
                            // Cleared so that any later attempt in the same call starts its own
                            // beginConnect instead of calling endConnect again.
                            async = null;
                            transport.endConnect(result);
                        }
                    } else
                        transport.connect(ipEP);

                    // On success it publishes the transport and address and remembers the index
                    // for the next connect.
                    transportOut[0] = transport;
                    address[0] = current;
                    lastException[0] = null;
                    recordIndex(addrs, addr);

                    // connected
                    return 0;
                } catch (ObjectDisposedException e) {
                    // The transport was closed while connecting.
                    return 6;
                } catch (RuntimeException e) {
                    // Fatal exceptions propagate at once; any other failure is kept as the last
                    // exception and the next address is tried.
                    if (ExceptionHelper.isFatal(e))
                        throw e;

                    lastException[0] = e;
                    // Once any attempt has failed, the final result is 2.
                    retriedOnCacheFail = true;

                    // Move on to the next address, wrapping around
                    addr++;
                    if (addr >= addrs.length)
                        addr = 0;

                    i++;
                }
            }
        }

        // Cache the failure
        markExpired(addrs);

        // 14 is returned only when no attempt failed and resolution failed; every other exhausted
        // path gives 2.
        return (retriedOnCacheFail ? 2 : resolutionFailed ? 14 : 2);
    }

    // Marks the cached resolution results as obsolete
    private void markExpired(IPAddress[] addressSet) {
        // Cheap unlocked check, confirmed under the lock, so a set replaced concurrently is not
        // marked expired.
        if (addressSet == addresses) {
            synchronized(this){
                if (addressSet == addresses)
                    expired = true;
            }
        }
    }

    private void recordIndex(IPAddress[] addressSet, int i) {
        // Skips the lock when this index is already recorded; the index is only written while the
        // set is still the current one.
        if (addressSet == addresses && (addressIndex != i || !resolved)) {
            synchronized(this){
                if (addressSet == addresses) {
                    addressIndex = i;
                    resolved = true;
                }
            }
        }
    }

    /*
     * Completes a connect operation after one of the addresses is successfully
     * connected or when all addresses failed to connect
     */
    private static void onConnectComplete(IAsyncResult _async) {
        // Runs when a beginConnect finishes. A result of 13 means the next address is already
        // pending, so it returns without reporting. Otherwise the transport, address and any
        // exception are passed to the connector's completeOperation.
        AsyncConnectState opState = (AsyncConnectState) _async.getAsyncState();
        Socket transport = null;
        IPAddress address = null;
        com.aspose.email.system.exceptions.Exception lastException = null;
        int connectError = 2;
        try {
            Socket[] transportOut = { transport };
            IPAddress[] addressOut = { address };
            com.aspose.email.system.exceptions.Exception[] exceptionOut = { null };
            // The resumed loop uses a fixed 300000 ms total, which connectLoop splits across the
            // addresses.
            connectError = opState.owner.connectLoop(opState.failed, opState.ipv4,
                    opState.ipv6, transportOut, addressOut, opState, _async,
                    300000, exceptionOut);
            transport = transportOut[0];
            address = addressOut[0];
        } catch (SocketException e) {
            lastException = e;
        } catch (ObjectDisposedException e) {
            lastException = e;
        }

        // pending
        if (connectError == 13)
            return;

        // connected
        if (connectError == 0) {
            try {
                opState.owner.finishConnect(opState.ipv4,
                        opState.ipv6, transport, address);
            } catch (SocketException e) {
                lastException = e;
            } catch (ObjectDisposedException e) {
                lastException = e;
            }
        } else
            lastException = new com.aspose.email.system.exceptions.Exception();

        try {
            opState.connector.completeOperation(opState.state,
                    lastException, transport, address);
        } catch (RuntimeException e) {
            // If completeOperation throws after a transport was obtained, the exception is
            // dropped; without a transport it propagates to the callback's caller.
            if (transport != null)
                return;

            throw e;
        }
    }

    // Checks whether the time is right to refresh the resolution results
    private boolean isRefreshDue() {
        // Because 1000 never equals RefreshInterval, a refresh is due whenever lastRefresh plus
        // 1000 ms is earlier than the current UTC time.
        int autoRefresh = 1000;
        return autoRefresh != RefreshInterval
                && DateTime.op_LessThan(DateTime.op_Addition(lastRefresh,
                    new TimeSpan(0, 0, 0, 0, autoRefresh)),
                    DateTime.getUtcNow());
    }

    /*
     * Updates the address set from the resolution result.
     */
    private void applyResolution(
            IPHostEntry context) {
        // onStateChanged fires on the first resolution or when availability flips.
        boolean wasAvailable = available;
        boolean wasUnset = (addresses == null);

        available = allAddressesValid(context.getAddressList());

        addresses = context.getAddressList();

        if (wasUnset || wasAvailable != available) {
            onStateChanged();
        }
    }

    private void onStateChanged() {
    }

    // Returns true if every address is a loopback address or is found in the
    // list returned by ExceptionHelper.loadCache
    private static boolean allAddressesValid(IPAddress[] newAddresses) {
        // The walk stops at the first non-loopback address that is missing from the cached list,
        // or when that list is unavailable; the result is true only if the walk reached the end.
        // Example: [loopback, A] with cache [A] gives true, with a null cache gives false; an
        // empty list gives true.
        int i = 0;
        IPAddress[] cached = null;

        try {
            // A non-fatal failure leaves cached null, so any non-loopback address makes the result
            // false.
            cached = ExceptionHelper.loadCache();
        } catch (RuntimeException e) {
            if (ExceptionHelper.isFatal(e))
                throw e;
        }

        while (i < newAddresses.length) {
            if (!IPAddress.isLoopback(newAddresses[i])) {
                if (cached == null)
                    break;

                int j = 0;
                while (j < cached.length && !newAddresses[i].equals(cached[j]))
                    ++j;

                // If the address is not in the list, exit at once
                if (j >= cached.length)
                    break;
            }
            ++i;
        }

        return (i == newAddresses.length);
    }

    /*
     * Resolves all the server's addresses, either by parsing the host name
     * or by a DNS lookup
     */
    private IPAddress[] resolveAddresses(
            int[] addr, IPAddress[] addressSet, int timeout,
            boolean[] resolutionFailed) {
        IPHostEntry resolution = null;
        boolean resolveFirst = false;
        boolean lookupFailed = false;

        // Resetting the return values
        addr[0] = 0;
        resolutionFailed[0] = false;

        synchronized (this)
        {
            // The caller's set is still current and no address has been
            // recorded or expired yet
            if (addressSet != null && !resolved && !expired && addressSet == addresses)
                return null;

            // A new lookup starts when nothing is cached, the cache expired, the caller retries
            // with the current set, or a refresh is due. The flags and timestamp are reset under
            // the lock, while the lookup itself runs below outside it. Example: on the first call
            // both sets are null, so it resolves.
            if (addresses == null || expired || addressSet == addresses || isRefreshDue()) {
                addressIndex = 0;
                resolved = false;
                expired = false;
                DateTime.getUtcNow().CloneTo(lastRefresh);
                resolveFirst = true;
            }
        }

        if (resolveFirst) {
            try {
                resolution = null;
                IPAddress[] parsed = { null };
                // A literal IP address skips DNS and becomes a one-entry result.
                IPAddress.tryParse(host, parsed);
                IPAddress add = parsed[0];
                if (add == null) {
                    resolution = Dns.getHostEntry(host);
                    if (resolutionFailed[0])
                        lookupFailed = true;
                } else {
                    resolution = new IPHostEntry();
                    resolution.setAddressList(new IPAddress[] { add });
                }
            } catch (RuntimeException e) {
                if (ExceptionHelper.isFatal(e))
                    throw e;
                lookupFailed = true;
            }
        }

        synchronized(this){
            // Replace the address set with the new resolution results
            if (resolveFirst) {
                // The cache is cleared before applying, so a failed or empty lookup leaves it
                // null; this call then returns null and the next one resolves again.
                addresses = null;

                if (!lookupFailed && resolution != null
                        && resolution.getAddressList() != null && resolution.getAddressList().length > 0) {
                    applyResolution(resolution);
                }
            }

            if (addresses == null || addresses.length <= 0)
                return null;
            // Hands back the remembered index so the loop starts at the address that last worked.
            addr[0] = addressIndex;
            return addresses;
        }
    }

    String getHost() {
        return host;
    }

    int getDefaultPort() {
        return -1;
    }

}
