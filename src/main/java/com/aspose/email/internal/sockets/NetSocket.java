/*
 * Wraps a socket descriptor with option setters, connection by host or by address list, a lazily
 * created NetworkStream and dispose handling. Option setters either write straight to the
 * descriptor once it is created, or store the value and set a bit in pendingFlags.
 * connect(IPAddress[], int) rebuilds the descriptor for each address and replays the stored
 * options through applyPendingOptions after a successful connect. dispose closes the stream if one
 * was handed out, and otherwise the descriptor; connect and getStream throw
 * ObjectDisposedException once disposed.
 */
package com.aspose.email.internal.sockets;

import com.aspose.email.internal.runtime.Disposables;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.internal.net.Dns;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.SocketException;

public class NetSocket implements IDisposable {
    /**
     * Bit set of OptionFlags values whose stored fields still have to be written to the
     * descriptor. It is cleared at the start of applyPendingOptions.
     */
    private long pendingFlags;
    private int receiveTimeout;
    private int sendTimeout;
    private int receiveBufferSize;
    private int sendBufferSize;
    private LingerOption linger;
    private boolean noDelay;

    /**
     * Created on the first getStream call and reused after that; when present, dispose closes it
     * instead of the descriptor.
     */
    private NetworkStream stream;
    /**
     * Set after a successful connect(IPEndPoint), and cleared by reset and by dispose when a
     * stream was closed.
     */
    private boolean bound;
    private boolean disposed;

    private descriptor socket;

    /**
     * Every setter below follows the same rule. Before the descriptor reports that it is created,
     * the value is only stored and its flag is recorded. After that, the value goes to setOption
     * at once.
     */
    public void setLinger(LingerOption value) {
        if (!socket.isCreated()) {
            linger = value;
            pendingFlags |= OptionFlags.LINGER_STATE;
        } else {
            socket.setOption(65535, 128, value);
        }
    }

    public void setNoDelay(boolean value) {
        if (!socket.isCreated()) {
            noDelay = value;
            pendingFlags |= OptionFlags.NO_DELAY;
        } else {
            socket.setOption(6, 1, (value) ? 1 : 0);
        }
    }

    public void setReceiveBufferSize(int value) {
        if (!socket.isCreated()) {
            receiveBufferSize = value;
            pendingFlags |= OptionFlags.RECEIVE_BUFFER_SIZE;
        } else {
            socket.setOption(65535, 4098, value);
        }
    }

    public void setReceiveTimeout(int value) {
        if (!socket.isCreated()) {
            receiveTimeout = value;
            pendingFlags |= OptionFlags.RECEIVE_TIMEOUT;
        } else {
            socket.setOption(65535, 4102, value);
        }
    }

    public void setSendBufferSize(int value) {
        if (!socket.isCreated()) {
            sendBufferSize = value;
            pendingFlags |= OptionFlags.SEND_BUFFER_SIZE;
        } else {
            socket.setOption(65535, 4097, value);
        }
    }

    public void setSendTimeout(int value) {
        if (!socket.isCreated()) {
            sendTimeout = value;
            pendingFlags |= OptionFlags.SEND_TIMEOUT;
        } else {
            socket.setOption(65535, 4101, value);
        }
    }

    /**
     * Closes and drops any existing descriptor, then creates a new unbound one for the given
     * family; callers bind it themselves.
     */
    private void reset(int family) {
        bound = false;
        if (socket != null) {
            socket.close();
            socket = null;
        }
        socket = new descriptor(family, 1, 6);
    }

    public NetSocket() {
        // Initialize the socket bound to IPv4 any
        reset(2);
        // The constructor leaves a family-2 descriptor bound to the any address on port 0.
        socket.bind(new IPEndPoint(IPAddress.ANY, 0));
    }

    public void close() {
        dispose();
    }

    public void connect(IPEndPoint remoteEP) {
        try {
            socket.connect(remoteEP);
            bound = true;
        } finally {
            checkNotDisposed();
        }
    }

    /**
     * Flags are copied and cleared before the setters run, because each setter records its own
     * flag again if the descriptor is still not created; clearing afterwards would wipe those
     * bits. Example: a value of 3 (linger plus no-delay) replays only those two setters and leaves
     * the other stored fields alone.
     */
    private void applyPendingOptions() {
        long flag = pendingFlags;

        // reset pending flags
        pendingFlags = 0;

        if ((flag & OptionFlags.LINGER_STATE) != 0) {
            setLinger(linger);
        }

        if ((flag & OptionFlags.NO_DELAY) != 0) {
            setNoDelay(noDelay);
        }

        if ((flag & OptionFlags.RECEIVE_BUFFER_SIZE) != 0) {
            setReceiveBufferSize(receiveBufferSize);
        }

        if ((flag & OptionFlags.RECEIVE_TIMEOUT) != 0) {
            setReceiveTimeout(receiveTimeout);
        }

        if ((flag & OptionFlags.SEND_BUFFER_SIZE) != 0) {
            setSendBufferSize(sendBufferSize);
        }

        if ((flag & OptionFlags.SEND_TIMEOUT) != 0) {
            setSendTimeout(sendTimeout);
        }
    }

    public void connect(String host, int port) {
        this.connect(Dns.getHostAddresses(host), port);
    }

    /**
     * Tries each address in order until one connects. Each attempt rebuilds the descriptor for
     * that address's family, binds it to the matching any address on port 0, connects and replays
     * pending options. Any RuntimeException, including the rejection of an any address, resets to
     * family 2 and moves on, and only the last address's failure is rethrown. Example: with three
     * addresses where the first fails and the second connects, the loop resets once, connects on
     * the second and breaks without trying the third.
     */
    public void connect(IPAddress[] ipAddresses, int port) {
        checkNotDisposed();
        int i;
        if (ipAddresses == null) {
            throw new ArgumentNullException("ipAddresses");
        }

        for (i = 0; i < Array.boxing(ipAddresses).getLength(); i++) {
            try {
                IPAddress address = ipAddresses[i];

                if ((address.equals(IPAddress.ANY) || address.equals(IPAddress.IPV6_ANY))) {
                    // if ANY address (0.0.0.0 or ::0) is specified, error out
                    throw new SocketException(10049);
                }

                // bind the socket to port 0 for the address family of
                // the destination IPAddress
                reset(address.getAddressFamily());

                // Bind to ANY address
                if (address.getAddressFamily() == 2) {
                    socket.bind(new IPEndPoint(IPAddress.ANY, 0));
                }
                // Bind to IPV6ANY address
                else if (address.getAddressFamily() == 23)
                    socket.bind(new IPEndPoint(IPAddress.IPV6_ANY, 0));
                else
                    throw new NotSupportedException("This method is only valid for sockets in the InterNetwork and InterNetworkV6 families");

                // attempt to connect to the endpoint at the specified port
                connect(new IPEndPoint(address, port));
                // Options set earlier were only stored and reach the new descriptor here. A
                // RuntimeException while applying them counts as a failed attempt for this
                // address.
                if (pendingFlags != 0) {
                    applyPendingOptions();
                }
            } catch (RuntimeException e) {
                // attempt to reset to IPv4 any
                reset(2);

                // if this is the last address to try, the method should
                // error out
                if (i == Array.boxing(ipAddresses).getLength() - 1) {
                    throw e;
                }

                // otherwise try the next address
                continue;
            }

            // In case we've reached this point,
            // we actually connected successfully
            break;
        }
    }

    @Override
    public void dispose() {
        dispose(true);
        Disposables.suppressFinalize(this);
    }

    /**
     * The disposed flag makes this run at most once. With disposing false, as from finalize,
     * nothing is closed. When a stream was handed out, only the stream is closed and socket keeps
     * its reference; otherwise the descriptor is closed and dropped.
     */
    protected void dispose(boolean disposing) {
        if (disposed) {
            return;
        }

        disposed = true;

        if (disposing) {
            NetworkStream close_me = stream;
            stream = null;
            if (close_me != null) {
                close_me.close();
                bound = false;
                close_me = null;
            } else if (socket != null) {
                socket.close();
                socket = null;
            }
        }
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void finalize() throws Throwable {
        dispose(false);
        super.finalize();
    }

    /** The underlying socket. */
    public descriptor getClient() {
        return socket;
    }

    public NetworkStream getStream() {
        try {
            if (stream == null) {
                stream = new NetworkStream(socket, true);
            }
            return stream;
        } finally {
            checkNotDisposed();
        }
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }
    }

    /**
     * The constants are built from the distinct powers of two 1 to 32 and tested with bitwise AND,
     * so each option has its own bit in pendingFlags. The static block registers a name for each
     * constant.
     */
    private static final class OptionFlags extends com.aspose.email.system.Enum {
        public static final long LINGER_STATE = TypeConverter.toLong(1, 9);
        public static final long NO_DELAY = TypeConverter.toLong(2, 9);
        public static final long RECEIVE_BUFFER_SIZE = TypeConverter.toLong(4, 9);
        public static final long RECEIVE_TIMEOUT = TypeConverter.toLong(8, 9);
        public static final long SEND_BUFFER_SIZE = TypeConverter.toLong(16, 9);
        public static final long SEND_TIMEOUT = TypeConverter.toLong(32, 9);

        static {
            register(new SimpleEnum(OptionFlags.class, Long.class) {
                {
                    addConstant("LingerState", LINGER_STATE);
                    addConstant("NoDelay", NO_DELAY);
                    addConstant("ReceiveBufferSize", RECEIVE_BUFFER_SIZE);
                    addConstant("ReceiveTimeout", RECEIVE_TIMEOUT);
                    addConstant("SendBufferSize", SEND_BUFFER_SIZE);
                    addConstant("SendTimeout", SEND_TIMEOUT);
                }
            });
        }
    }
}
