/*
 * Declares an EWS client type with no members beyond its constructor: every operation is inherited
 * from EwsClientImpl, and the class also states IEWSClient.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * The EWS client for Exchange 2010 servers (version 14).
 */
class ExchangeClientBase3 extends EwsClientImpl implements IEWSClient
{
	ExchangeClientBase3(String url, ICredentials credentials, WebProxy webProxy, boolean useSlashAsFolderSeparator,
			String defaultMailbox, ServerVersionInfo serverVersionInfo, EwsContext ewsContext)
	{
		// Forwards all seven arguments, unchanged and in order, to the base constructor.
		super(url, credentials, webProxy, useSlashAsFolderSeparator, defaultMailbox, serverVersionInfo, ewsContext);
	}
}
