package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.net.InetSocketAddress;

/**
 * An IP address and port.
 */
public class IPEndPoint extends EndPoint
{
	public static final int MIN_PORT = 0;
	public static final int MAX_PORT = 0xFFFF;

	private IPAddress address;
	private int port;

	public IPEndPoint(IPAddress address, int port)
	{
		if (address == null)
			throw new ArgumentNullException("address");
		if (port < MIN_PORT || port > MAX_PORT)
			throw new ArgumentOutOfRangeException("port");
		this.address = address;
		this.port = port;
	}

	public IPEndPoint(long address, int port)
	{
		this(new IPAddress(address), port);
	}

	public IPAddress getAddress()
	{
		return address;
	}

	public int getPort()
	{
		return port;
	}

	public void setPort(int value)
	{
		if (value < MIN_PORT || value > MAX_PORT)
			throw new ArgumentOutOfRangeException("value");
		this.port = value;
	}

	@Override
	public int getAddressFamily()
	{
		return address.getAddressFamily();
	}

	public InetSocketAddress toSocketAddress()
	{
		return new InetSocketAddress(address.toInetAddress(), port);
	}

	public static IPEndPoint fromSocketAddress(InetSocketAddress address)
	{
		return new IPEndPoint(IPAddress.fromInetAddress(address.getAddress()), address.getPort());
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof IPEndPoint && ((IPEndPoint) obj).address.equals(address) && ((IPEndPoint) obj).port == port;
	}

	@Override
	public int hashCode()
	{
		return address.hashCode() ^ port;
	}

	@Override
	public String toString()
	{
		return (address.getAddressFamily() == 23 ? "[" + address + "]" : address.toString()) + ":" + port;
	}
}
