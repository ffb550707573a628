package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * The EWS client for the servers newer than Exchange 2013 (version 15.1 and later).
 */
class LatestEwsClient extends EwsClient
{
	/**
	 * Every argument is passed to EwsClient unchanged; this class adds no behaviour of its own.
	 */
	LatestEwsClient(String url, ICredentials credentials, WebProxy webProxy, boolean useSlashAsFolderSeparator,
			String defaultMailbox, ServerVersionInfo serverVersionInfo, EwsContext ewsContext)
	{
		super(url, credentials, webProxy, useSlashAsFolderSeparator, defaultMailbox, serverVersionInfo, ewsContext);
	}
}
