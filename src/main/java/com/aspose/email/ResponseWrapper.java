/*
 * Wraps one HttpResponseInfo and forwards status, headers, body stream and the close, finish and
 * dispose calls to it; the logger argument is not stored.
 */
package com.aspose.email;

import com.aspose.email.internal.net.HttpResponseInfo;
import com.aspose.email.internal.net.WebHeaders;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

/*package*/class ResponseWrapper implements IDisposable
{
    private HttpResponseInfo response;

    public ResponseWrapper(HttpResponseInfo response, Logger logger)
    {
        // No null check here: with a null response every method throws NullPointerException.
        this.response = response;
    }

    @Override
    public void dispose()
    {
        // Disposes the wrapped response; close and finish are forwarded separately, and none of
        // the three calls another here.
        this.response.dispose();
    }

    public int getStatusCode()
    {
        return this.response.getStatusCode();
    }

    public String getStatusText()
    {
        return this.response.getStatusText();
    }

    public Stream getStream()
    {
        return this.response.getStream();
    }

    public WebHeaders getHeaders()
    {
        return this.response.getHeaders();
    }

    public String getStatusDescription()
    {
        return this.response.getStatusDescription();
    }

    public void close()
    {
        this.response.close();
    }

    public void finish()
    {
        this.response.finish();
    }
}
