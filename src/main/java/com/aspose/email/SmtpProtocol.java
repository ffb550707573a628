/*
 * SMTP protocol settings that create MailSession connections, use port 25 by default and list
 * three authenticators in a fixed order. getHost returns the name set through registerInstance, or
 * a default built from SystemInfoCache's name and version when none is set.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class SmtpProtocol extends ProtocolBase
{
	@Override
	public String getClientName()
	{
		return StringDecoder.decodeString(new byte[] {});
	}

	@Override
	protected SmtpSessionBase createConnection(int timeout)
	{
		return new MailSession(this, getEndPoints(), getLogger(), timeout);
	}

	public SmtpProtocol(SmtpClient p)
	{
		super(p, mechanisms, 25);
	}

	private String host;
	/**
	 * One of two format strings is chosen, depending on whether the version is empty, and both
	 * receive the name and version.
	 */
	private String defaultHost = StringFormatter.format(StringFormatter.isNullOrEmpty(SystemInfoCache.getVersion()) ? StringDecoder.decodeString(new byte[] {}) : StringDecoder.decodeString(new byte[] {}), SystemInfoCache.getName(), SystemInfoCache.getVersion());
	public String getHost()
	{
		return StringFormatter.isNullOrEmpty(host) ? defaultHost : host;
	}

	public void registerInstance(String value)
	{
		host = value;
	}
	/**
	 * Static, so one set of authenticator instances serves every SmtpProtocol.
	 */
	private static final Authenticator[] mechanisms = new Authenticator[] { new CredentialAuthenticator2(), new LoginMechanism(), new NtlmMechanism() };
}
