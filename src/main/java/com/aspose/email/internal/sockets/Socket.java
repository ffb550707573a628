package com.aspose.email.internal.sockets;

/**
 * The socket of {@link descriptor} under the name its callers use.
 */
public class Socket extends descriptor
{
	/**
	 * Same arguments and checks as the descriptor constructor.
	 */
	public Socket(int addressFamily, int socketType, int protocolType)
	{
		super(addressFamily, socketType, protocolType);
	}
}
