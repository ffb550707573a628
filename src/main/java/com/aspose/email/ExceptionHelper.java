package com.aspose.email;

import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Exception and address helpers of the connection code (HostConnector, TimeoutStream).
 */
final class ExceptionHelper
{
	/**
	 * Holds only static helpers, so it is never instantiated.
	 */
	private ExceptionHelper()
	{
	}

	/**
	 * Whether an error must not be caught and turned into a connection failure: a thread abort or a
	 * failure of the virtual machine itself.
	 */
	static boolean isFatal(Throwable error)
	{
		// Subclasses count too, so OutOfMemoryError and StackOverflowError are fatal here.
		return error instanceof ThreadAbortException || error instanceof VirtualMachineError;
	}

	/**
	 * The addresses of this machine's network interfaces; an address found here is local.
	 */
	static IPAddress[] loadCache()
	{
		List<IPAddress> result = new List<IPAddress>();
		try
		{
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			// A null enumeration means no interfaces were found; the result is then an empty
			// array.
			while (interfaces != null && interfaces.hasMoreElements())
			{
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements())
				{
					// Nothing is filtered: loopback and IPv6 addresses are included, and an
					// address on two interfaces appears twice.
					result.addItem(IPAddress.fromInetAddress(addresses.nextElement()));
				}
			}
		}
		catch (SocketException ex)
		{
			// The JDK exception is rethrown as the library's own SocketException, with the
			// original kept as the cause.
			throw new com.aspose.email.system.exceptions.SocketException(ex.getMessage(), ex);
		}
		return result.toArray(new IPAddress[0]);
	}
}
