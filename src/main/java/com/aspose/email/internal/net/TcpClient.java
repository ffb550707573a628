package com.aspose.email.internal.net;

import com.aspose.email.internal.sockets.NetSocket;

/**
 * A TCP client connection (see {@link NetSocket}).
 */
public class TcpClient extends NetSocket
{
}
