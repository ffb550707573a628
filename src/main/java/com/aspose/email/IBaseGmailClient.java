package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.WebProxy;

/**
 * The base of the Gmail clients: the account's default address, the access token (refreshed from
 * the token provider when there is one), the proxy and the timeout that the requests read.
 */
public interface IBaseGmailClient extends IDisposable
{
	/**
	 * Gets a new access token from the token provider, when the client has one.
	 */
	void refreshToken();

	String getDefaultEmail();

	String getAccessToken();

	void setAccessToken(String value);

	WebProxy getProxy();

	void setProxy(WebProxy value);

	/**
	 * The timeout the client's requests read.
	 */
	int getTimeout();

	void setTimeout(int value);
}
