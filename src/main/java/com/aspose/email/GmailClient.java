package com.aspose.email;

import com.aspose.email.system.WebProxy;

/** Defines methods to work with Google APIs.  */
public abstract class GmailClient implements IBaseGmailClient
{
    private static int defaultTimeoutMs = 100000;

    private TokenProvider tokenProvider;
    private String accessToken;
    private WebProxy proxy;
    private int timeout = getDefaultTimeout();
    private String defaultEmail;

    /** Creates a new instance of GmailClient.  
     @return Returns IGmailClient.
     @param accessToken Google access token.
     @param defaultEmail Default user's email.   */
    public static IGmailClient getInstance(String accessToken, String defaultEmail)
    {
        return new GmailClientImpl(accessToken, defaultEmail);
    }

    /** Creates a new instance of GmailClient.   
     @return Returns IGmailClient.
     @param accessToken Google access token.
     @param proxy Proxy
     @param defaultEmail Default user's email.   */
    public static IGmailClient getInstance(String accessToken, WebProxy proxy, String defaultEmail)
    {
        return new GmailClientImpl(accessToken, proxy, defaultEmail);
    }

    /** Creates a new instance of GmailClient.  
     @return Returns IGmailClient.
     */
    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, String defaultEmail)
    {
        return new GmailClientImpl(clientId, clientSecret, refreshToken, defaultEmail);
    }

    /** Creates a new instance of GmailClient.   
     @return Returns IGmailClient.
     @param proxy Proxy
     @param defaultEmail Default user's email.   */
    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, WebProxy proxy,
        String defaultEmail)
    {
        return new GmailClientImpl(clientId, clientSecret, refreshToken, proxy, defaultEmail);
    }

    GmailClient(String clientId, String clientSecret, String refreshToken, String defaultEmail)
    {
        this(clientId, clientSecret, refreshToken, null, defaultEmail);
    }

    GmailClient(String clientId, String clientSecret, String refreshToken, WebProxy proxy, String defaultEmail)
    {
        tokenProvider = TokenProvider.Google.getInstance(clientId, clientSecret, refreshToken);
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }

    GmailClient(String accessToken, String defaultEmail)
    {
        this(accessToken, (WebProxy)null, defaultEmail);
    }

    GmailClient(String accessToken, WebProxy proxy, String defaultEmail)
    {
        this.accessToken = accessToken;
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }

    /** Refresh token for this account.  */
    @Override
    public void refreshToken()
    {
        if (tokenProvider != null)
        {
            tokenProvider.getAccessToken(true);
        }
    }

    /** Default email  */
    @Override
    public String getDefaultEmail()
    {
        return defaultEmail;
    }

    /** Returns an access token.  */
    @Override
    public String getAccessToken()
    {
        if (tokenProvider != null)
        {
            return tokenProvider.getAccessToken().getToken();
        }
        else
        {
            return accessToken;
        }
    }
    /** Sets an access token.   */
    @Override
    public void setAccessToken(String value)
    {
        accessToken = value;
    }

    /** Gets a proxy.  */
    @Override
    public WebProxy getProxy()
    {
        return proxy;
    }
    /** Sets a proxy.  */
    @Override
    public void setProxy(WebProxy value)
    {
        proxy = value;
    }

    /** Gets a request timeout.  */
    @Override
    public int getTimeout()
    {
        return timeout;
    }
    /** Sets a request timeout.  */
    @Override
    public void setTimeout(int value)
    {
        timeout = value;
    }

    /** Gets a default HTTP timeout  */
    public static int getDefaultTimeout()
    {
        return defaultTimeoutMs;
    }
    /** Sets a default HTTP timeout */
    public static void setDefaultTimeout(int value)
    {
        defaultTimeoutMs = value;
    }
    
    /** Disposes of the object.  */
    @Override
    public void dispose()
    {
    }
}
