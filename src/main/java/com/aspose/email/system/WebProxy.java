package com.aspose.email.system;

import com.aspose.email.system.exceptions.UriFormatException;

import java.net.URI;
import java.net.URISyntaxException;

/** An HTTP proxy (.NET WebProxy): its address and its credentials. */
public class WebProxy
{
	private URI address;
	private ICredentials credentials;

	public WebProxy()
	{
	}

	public WebProxy(URI address)
	{
		this.address = address;
	}

	/** A proxy at the address ("host:port" or a full http URI). */
	public WebProxy(String address)
	{
		this(toUri(address));
	}

	public WebProxy(String host, int port)
	{
		this(toUri("http://" + host + ":" + port));
	}

	private static URI toUri(String address)
	{
		if (address == null)
		{
			return null;
		}
		String text = address.contains("://") ? address : "http://" + address;
		try
		{
			return new URI(text);
		}
		catch (URISyntaxException e)
		{
			throw new UriFormatException("Invalid URI: " + e.getMessage(), e);
		}
	}

	public URI getAddress()
	{
		return address;
	}

	public ICredentials getCredentials()
	{
		return credentials;
	}

	public void setCredentials(ICredentials value)
	{
		credentials = value;
	}

}
