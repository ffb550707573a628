package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.SocketException;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host name resolution through the platform resolver, like .NET's System.Net.Dns.
 */
public final class Dns
{
	private Dns()
	{
	}

	public static String getHostName()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException ex)
		{
			// 11001 is the same host-not-found code that getHostEntry uses.
			throw new SocketException(11001);
		}
	}

	/**
	 * Resolves a host name, or takes an address literal as it is; an unknown host gives a SocketException
	 * (11001, host not found).
	 */
	public static IPHostEntry getHostEntry(String hostNameOrAddress)
	{
		if (hostNameOrAddress == null)
			throw new ArgumentNullException("hostNameOrAddress");
		IPAddress[] literal = new IPAddress[1];
		IPHostEntry entry = new IPHostEntry();
		// An address literal comes back without any lookup, and its host name is the literal text.
		if (IPAddress.tryParse(hostNameOrAddress, literal))
		{
			entry.setHostName(hostNameOrAddress);
			entry.setAddressList(literal);
			return entry;
		}
		try
		{
			InetAddress[] found = InetAddress.getAllByName(hostNameOrAddress);
			IPAddress[] addresses = new IPAddress[found.length];
			for (int i = 0; i < found.length; i++)
				addresses[i] = IPAddress.fromInetAddress(found[i]);
			// The host name is taken from the first address the resolver returned.
			entry.setHostName(found.length > 0 ? found[0].getHostName() : hostNameOrAddress);
			entry.setAddressList(addresses);
			return entry;
		}
		catch (UnknownHostException ex)
		{
			throw new SocketException(11001);
		}
	}

	public static IPAddress[] getHostAddresses(String hostNameOrAddress)
	{
		// This works like getHostEntry but returns only the addresses.
		return getHostEntry(hostNameOrAddress).getAddressList();
	}
}
