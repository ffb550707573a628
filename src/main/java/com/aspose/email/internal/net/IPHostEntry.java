package com.aspose.email.internal.net;

/**
 * A host name with its aliases and addresses, as returned by {@link Dns}.
 */
public class IPHostEntry
{
	private String hostName;
	private IPAddress[] addressList = new IPAddress[0];

	public String getHostName()
	{
		return hostName;
	}

	public void setHostName(String value)
	{
		this.hostName = value;
	}

	public IPAddress[] getAddressList()
	{
		return addressList;
	}

	public void setAddressList(IPAddress[] value)
	{
		this.addressList = value;
	}
}
