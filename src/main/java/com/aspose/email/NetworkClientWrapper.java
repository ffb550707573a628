/*
 * Forwards each setter and getter to one HttpRequest created from the scheme name and holds no
 * other state. Settings go straight to the client as they are set, not kept here. Responses come
 * back wrapped in ResponseWrapper, either at once through getResponse or startRequest, or later
 * through the startAsync and endRequest pair.
 */
package com.aspose.email;

import com.aspose.email.internal.core.RequestStatus;
import com.aspose.email.internal.net.CookieJar;
import com.aspose.email.internal.net.HttpRequest;
import com.aspose.email.internal.net.HttpResponseInfo;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.net.WebHeaders;
import com.aspose.email.internal.net.WebRequestFactory;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.security.ClientCertificateHolder;

import java.util.List;

/*package*/class NetworkClientWrapper
{
    private HttpRequest client;

    public NetworkClientWrapper(String schemeName, Logger logger)
    {
        // The factory's result is cast to HttpRequest, so a scheme for which it returns an object
        // of another type throws ClassCastException here.
        this.client = (HttpRequest)WebRequestFactory.create(schemeName);
    }

    public void setUseSsl(boolean value)
    {
        this.client.setUseSsl(value);
    }

    public void setImplicitTls(boolean value)
    {
        this.client.setImplicitTls(value);
    }

    public void setVerbose(boolean value)
    {
        this.client.setVerbose(value);
    }

    public void setProgressHandler(CookieJar value)
    {
        // Sets the client's cookie jar through setCookieJar, a different client setter from the
        // one setCookieContainer calls.
        this.client.setCookieJar(value);
    }

    public RequestStatus getStatus()
    {
        return this.client.getStatus();
    }

    public void setHostName(String value)
    {
        this.client.setHostName(value);
    }

    public void setRange(String unit, int start, int end)
    {
        // Passes the unit and the start and end positions unchanged; addRange leads to this same
        // call.
        this.client.setRange(unit, start, end);
    }

    public void setPassword(String value)
    {
        this.client.setPassword(value);
    }

    public WebHeaders getMetadata()
    {
        return this.client.getMetadata();
    }

    public void setOffset(long value)
    {
        this.client.setOffset(value);
    }

    public void setUserName(String value)
    {
        this.client.setUserName(value);
    }

    public void setCredentials(ICredentials value) 
    {
        this.client.setCredentials(value);
    }

    public void setProxy(WebProxy value)
    {
        this.client.setProxy(value);
    }

    public void setKeepAlive(boolean value)
    {
        this.client.setKeepAlive(value);
    }

    public void setTimeout(int value)
    {
        this.client.setTimeout(value);
    }

    public Stream getStream()
    {
        return this.client.getStream();
    }

    public void setMethod(String value)
    {
        this.client.setMethod(value);
    }

    public void setContentType(String value)
    {
        this.client.setContentType(value);
    }

    public void setContentLength(long value)
    {
        this.client.setContentLength(value);
    }

    public WebHeaderCollection getHeaders()
    {
        return this.client.getHeaders();
    }

    public Stream getRequestStream()
    {
        return this.client.getRequestStream();
    }

    public void setCookieContainer(CookieJar value)
    {
        this.client.setCookieContainer(value);
    }

    public void setSendChunked(boolean value)
    {
        this.client.setSendChunked(value);
    }

    public void setAllowAutoRedirect(boolean value)
    {
        this.client.setAllowAutoRedirect(value);
    }

    public void setPreAuthenticate(boolean value)
    {
        this.client.setPreAuthenticate(value);
    }

    public void setUserAgent(String value)
    {
        this.client.setUserAgent(value);
    }

    public List<ClientCertificateHolder> getClientCertificates()
    {
        return this.client.getClientCertificates();
    }

    // The byte range of the resource to get (a request with a Range header).
    public void addRange(String unit, int start, int end)
    {
        setRange(unit, start, end);
    }

    // Sends the request and gets the response.
    public ResponseWrapper getResponse()
    {
        // Synchronous, the same as startRequest.
        return startRequest();
    }

    public ResponseWrapper startRequest()
    {
        // Waits for the client's response; each call wraps it in a new ResponseWrapper with a null
        // logger, and disposing that wrapper disposes the response.
        HttpResponseInfo response = this.client.getResponse();
        return new ResponseWrapper(response, null);
    }

    public IAsyncResult startAsync(AsyncCallback callback, Object state)
    {
        // Begins the request without waiting; the callback gets state. The returned IAsyncResult
        // must later go to endRequest on this same wrapper, because endGetResponse takes the
        // result of its own beginGetResponse.
        return this.client.beginGetResponse(callback, state);
    }

    public ResponseWrapper endRequest(IAsyncResult result)
    {
        // Wraps the finished response the same way startRequest does.
        return new ResponseWrapper(this.client.endGetResponse(result), null);
    }
}
