/*
 * Holds a user name, password and domain that the constructors and setters store as given; each
 * getter returns an empty string in place of null, and getCredential hands back this same object
 * whatever the URI or authentication type.
 */
package com.aspose.email.system;

import java.net.URI;

/** A user name, password and domain (.NET NetworkCredential); it gives itself for every resource. */
public class NetworkCredential implements ICredentials
{
	private String userName;
	private String password;
	private String domain;

	public NetworkCredential()
	{
		this("", "", "");
	}

	public NetworkCredential(String userName, String password)
	{
		this(userName, password, "");
	}

	public NetworkCredential(String userName, String password, String domain)
	{
		this.userName = userName;
		this.password = password;
		this.domain = domain;
	}

	public String getUserName()
	{
		return userName == null ? "" : userName;
	}

	public void setUserName(String value)
	{
		userName = value;
	}

	public String getPassword()
	{
		return password == null ? "" : password;
	}

	public void setPassword(String value)
	{
		password = value;
	}

	public String getDomain()
	{
		return domain == null ? "" : domain;
	}

	public void setDomain(String value)
	{
		domain = value;
	}

	@Override
	public NetworkCredential getCredential(URI uri, String authType)
	{
		// Returns this instance itself, so later setter calls also change the credential that
		// callers already received.
		return this;
	}
}
