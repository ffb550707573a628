/*
 * Builds the EWS client. Its static block registers property converters once, when the class
 * loads. The constructor forwards the URL, credentials and proxy to the base class, then validates
 * the URL, stores the remaining arguments and sets default notification settings.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class EwsClientImpl extends ExchangeTaskClientBase implements IEWSClient
{
    static
    {
        registerPropertyConverters();
    }
    
    public EwsClientImpl(String exchangeUrl, ICredentials credentials, WebProxy webProxy, boolean trustServerCertificate, String userAgent, ServerVersionInfo serverVerionInfo, EwsContext cookieContainer)
    {
        super(exchangeUrl, credentials, webProxy);
        // The URL is checked only after super has already received it; a null URL raises
        // ArgumentNullException and an empty one raises ArgumentException.
        if (null == exchangeUrl)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (exchangeUrl.length() == 0)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.cookieContainer = cookieContainer;
        this.useBasicAuth = trustServerCertificate;
        this.userName = userAgent;
        this.serverVersion = serverVerionInfo;
        // by default
        this.setNotificationsCheckInterval(30000);
        // Every folder event filter except the inbox gets 55; the inbox alone gets 119.
        this.setRootFolderEventFilter(55);
        this.setOutboxFolderEventFilter(55);
        this.setSentItemsFolderEventFilter(55);
        this.setDeletedItemsFolderEventFilter(55);
        this.setCalendarFolderEventFilter(55);
        this.setContactsFolderEventFilter(55);
        this.setDraftsFolderEventFilter(55);
        this.setJournalFolderEventFilter(55);
        this.setNotesFolderEventFilter(55);
        this.setTasksFolderEventFilter(55);
        this.setInboxFolderEventFilter(119);
    }
}
