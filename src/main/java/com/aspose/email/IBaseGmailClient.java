package com.aspose.email;

import com.aspose.email.system.WebProxy;

/**
 * What the Gmail requests read from their client: the access token, the proxy and the timeout.
 */
public interface IBaseGmailClient
{
	String getAccessToken();

	WebProxy getProxy();

	int getTimeout();
}
