package com.aspose.email;

import java.net.InetSocketAddress;

/**
 * Chooses the local end point that a connection to the given remote end point is bound to; null
 * leaves the choice to the system.
 */
abstract class BindIPEndPointHandler
{
	/**
	 * An InetSocketAddress with port 0 lets the system pick a free local port.
	 */
	abstract InetSocketAddress invoke(InetSocketAddress remoteEndPoint);
}
