/*
 * Gives the EWS client type that joins the IEWSClient interface to EwsClientBase. Its constructor
 * passes every argument straight to the base class, and it adds no behavior of its own.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/// <summary>
/// Implements base client for EWS protocol.
/// </summary>
class EwsClient extends EwsClientBase implements IEWSClient {
    public EwsClient(String url, ICredentials credentials, WebProxy webProxy,
                     boolean useSlashAsFolderSeparator, String defaultMailbox,
                     ServerVersionInfo serverVersionInfo,
                     EwsContext ewsContext) {
        super(url, credentials, webProxy, useSlashAsFolderSeparator, defaultMailbox, serverVersionInfo, ewsContext);

    }
}
