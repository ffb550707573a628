/*
 * Mutable record for one asynchronous connect: its owning HostConnector, the TimeoutStream being
 * connected, a caller state object, two sockets, an address list with current index, and loop,
 * attempt and failure tracking.
 */
package com.aspose.email;

import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.sockets.Socket;

class AsyncConnectState
{
    HostConnector owner;
    TimeoutStream connector;
    Object state;
    Socket ipv4;
    Socket ipv6;
    IPAddress[] addresses;
    int addressIndex;
    int loop;
    int attempt;
    boolean failed;

    AsyncConnectState(HostConnector owner, TimeoutStream connector, Object state, Socket ipv4, Socket ipv6)
    {
        this.owner = owner;
        this.connector = connector;
        this.state = state;
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
    }
}
