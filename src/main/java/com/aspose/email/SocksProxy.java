package com.aspose.email;

/**
 * A SOCKS proxy (version 4 or 5) that the mail clients connect through: the connection is opened
 * to the proxy, which is then asked to connect to the mail server.
 */
public class SocksProxy
{
	private final String address;
	private final int port;
	private final int version;
	private final String username;
	private final String password;

	/**
	 * @param address the proxy's host name or address
	 * @param port the proxy's port
	 * @param version the SOCKS version: 4 or 5
	 */
	public SocksProxy(String address, int port, int version)
	{
		this(address, port, version, null, null);
	}

	/**
	 * A proxy that asks for a user name and password (SOCKS 5), or a user id (SOCKS 4).
	 */
	public SocksProxy(String address, int port, int version, String username, String password)
	{
		this.address = address;
		this.port = port;
		this.version = version;
		this.username = username;
		this.password = password;
	}

	public String getAddress()
	{
		return address;
	}

	public int getPort()
	{
		return port;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}

	/** The SOCKS 5 methods offered: 1 for no authentication, 2 for user name and password. */
	byte getSupportedAuthenticationMethods()
	{
		return (byte) (username != null ? 3 : 1);
	}

	/**
	 * Asks the proxy, over the stream opened to it, to connect to the host and port; afterwards the
	 * stream reaches the host.
	 */
	void setUpStream(TimeoutStream stream, String host, int port)
	{
		// Any version other than 4 is handled as SOCKS 5.
		if (version == 4)
		{
			SocksConnectHandshake connect = new SocksConnectHandshake(this, stream, port, host);
			connect.execute();
			// SOCKS 4 grants a request with reply code 90; any other code is a refusal.
			if (connect.getReplyCode() != 90)
			{
				throw new AsposeException("The SOCKS proxy refused the connection.");
			}
			return;
		}
		Socks5MethodNegotiation negotiation = new Socks5MethodNegotiation(this, stream);
		negotiation.execute();
		// Method 2 is user name and password and method 0 needs no authentication; any other
		// choice ends the connection attempt.
		if (negotiation.getSelectedMethod() == 2)
		{
			Socks5UserPassAuth authentication = new Socks5UserPassAuth(this, stream);
			authentication.execute();
			if (!authentication.isAuthenticated())
			{
				throw new AsposeException("The SOCKS proxy refused the user name and password.");
			}
		}
		else if (negotiation.getSelectedMethod() != 0)
		{
			throw new AsposeException("The SOCKS proxy accepts none of the offered authentication methods.");
		}
		Socks5ConnectCommand connect = new Socks5ConnectCommand(this, stream, port, host);
		connect.execute();
		// A SOCKS 5 reply code of 0 means the proxy connected to the host.
		if (connect.getReplyCode() != 0)
		{
			throw new AsposeException("The SOCKS proxy refused the connection.");
		}
	}
}
