package com.aspose.email;

import com.aspose.email.system.ICredentials;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.WebProxy;

/**
 * Common members of the Exchange clients: the proxy, the credentials and the timeout they connect with.
 */
public interface IExchangeClientBase extends IDisposable
{
	WebProxy getProxy();

	void setProxy(WebProxy value);

	/**
	 * The credentials the client connects with, alongside its proxy and timeout.
	 */
	ICredentials getCredentials();

	void setCredentials(ICredentials value);

	int getTimeout();

	void setTimeout(int value);
}
