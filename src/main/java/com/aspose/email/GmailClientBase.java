/*
 * Base for HTTP commands against a Google API client. executeCore builds the query from
 * addParameters and creates the request with the client's proxy and timeout. It adds a header
 * whose value joins a fixed prefix with the client's access token, writes the body from
 * getRequestBody, reads the whole response and passes non-empty bytes to the subclass's
 * processResponse. Every step is written to a text log that logMessage receives in a finally
 * block, so it is emitted on failure too. Subclasses plug in through getContentType,
 * processResponse and the empty hooks readResponseHeaders, addParameters and onResponseHeaders;
 * status holds the HTTP status after each run.
 */
package com.aspose.email;

import com.aspose.email.internal.multivalue.NameValueCollection;
import com.aspose.email.internal.diagnostics.TraceLogger;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.net.HttpRequest;
import com.aspose.email.internal.net.HttpResponseInfo;
import com.aspose.email.internal.net.HttpStatusCode;
import com.aspose.email.internal.net.HttpVersion;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

abstract class GmailClientBase extends AsyncCommand
{
    /**
     * Marker lines that open the request section, close it and close the whole log entry.
     */
    static final String requestStartMarker = StringDecoder.decodeString(new byte[]{});
    static final String requestEndMarker = StringDecoder.decodeString(new byte[]{});
    static final String logEndMarker = StringDecoder.decodeString(new byte[]{});

    /**
     * Base address of the request; getCommandName returns it, and the query string is appended to
     * it.
     */
    protected String requestPath;

    public String getCommandName()
    {
        return requestPath;
    }

    protected String httpMethod;

    protected String requestBody;
    protected IBaseGmailClient client;
    
    protected CommandStatus status;


    
    /// Gets the proxy.
    public WebProxy getProxy()
    {
        // Null when no client is set or the client returns no proxy; executeCore then leaves the
        // request's proxy unchanged.
        return client == null ? null : client.getProxy();
    }

    /// Gets the timeout.
    /// 
    public int getTimeout()
    {
        // Applied to each HTTP request as its timeout.
        return client.getTimeout();
    }

    
    public GmailClientBase(IBaseGmailClient client)
    {
        this.client = client;
    }

    abstract public String getContentType();

    /// Executes the command.
    @Override
    protected void executeCore()
    {
        String parameters;
        byte[] responseBytes;
        byte[] requestBytes;
        StringAccumulator log = new StringAccumulator();
        try
        {
            log.appendLine();
            log.appendLine(requestStartMarker);

            parameters = buildParameters();
            // Without parameters the path is used as is; otherwise path and parameters are
            // combined with a format string.
            HttpRequest request = (HttpRequest) WebRequest.create(StringFormatter.isNullOrEmpty(parameters)
                    ? getCommandName()
                    : StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{getCommandName(), parameters}));
            if (getProxy() != null) request.setProxy(getProxy());
            request.setProtocolVersion(HttpVersion.VERSION_11);
            request.setTimeout(getTimeout());
            request.setMethod(httpMethod);
            request.setKeepAlive(true);

            WebHeaderCollection headersCollection = request.getHeaders();

            String accessToken = client.getAccessToken();
            headersCollection.set(StringDecoder.decodeString(new byte[]{}), StringFormatter.concat(new String[]{
                    StringDecoder.decodeString(new byte[]{}), accessToken}));

            // This hook receives the outgoing request's headers after the token header is set and
            // before the body is written, so subclasses can add request headers here.
            readResponseHeaders(headersCollection);

            requestBytes = getRequestBody();
            // A null body is treated as empty: content length 0, no content type and no request
            // stream opened.
            if (requestBytes == null) requestBytes = new byte[0];

            request.setContentLength((long) requestBytes.length);
            if (requestBytes.length > 0)
            {
                request.setContentType(getContentType());

                Stream requestStream = request.getRequestStream();
                try
                {
                    requestStream.write(requestBytes, 0, requestBytes.length);
                }
                finally
                {
                    // The request stream is disposed even if the write fails.
                    if (requestStream != null) requestStream.dispose();
                }
            }

            HttpResponseInfo resp = null;
            try
            {
                log.appendLine();
                log.appendLine(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                        new Object[]{httpMethod, request.getRequestUri()}));

                log.appendLine();
                for (String headerName : (Iterable<String>) request.getHeaders().getAllKeys())
                {
                    String headerValue = request.getHeaders().get(headerName);
                    // keep the access token out of the log
                    if (accessToken != null && accessToken.length() > 0
                            && headerValue != null && headerValue.contains(accessToken))
                        headerValue = com.aspose.email.internal.core.StringFormatter.EMPTY;
                    // A header is blanked when its value contains the token anywhere, so the
                    // prefixed token header is caught as well; an empty token blanks nothing.
                    log.appendLine(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{headerName, headerValue}));
                }

                log.appendLine();
                // The body is logged decoded as UTF-8, whatever its content type.
                log.appendLine(TextEncoding.getUTF8().getString(requestBytes));

                log.appendLine();
                log.appendLine(requestEndMarker);

                // The response is fetched only after the request section of the log is complete.
                resp = request.getResponse();
            }
            catch (WebException ex)
            {
                // A failure that still carries a response, such as an HTTP error status, is
                // processed like a success below. Only a failure without a response becomes a
                // GoogleClientException.
                if (ex.getResponse() == null)
                {
                    String message = StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{"Transport layer error", ex.getMessage()});

                    throw new GoogleClientException(message);
                }

                resp = (HttpResponseInfo) ex.getResponse();
            }
            catch (RuntimeException ex)
            {
                // Any other runtime failure while logging or fetching is wrapped the same way.
                throw new GoogleClientException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                        new Object[]{"Transport layer error", ex.getMessage()}));
            }

            //response
            log.appendLine();
            log.appendLine(StringFormatter.concat(new String[]{StringDecoder.decodeString(new byte[]{}),
                    com.aspose.email.system.Enum.getName(HttpStatusCode.class, resp.getStatusCode())}));

            for (String headerName : (Iterable<String>) resp.getHeaders().getAllKeys())
                log.appendLine(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                        new Object[]{headerName, resp.getHeaders().get(headerName)}));

            log.appendLine();

            // Status code and description are kept for error responses too, replacing those of any
            // earlier run.
            this.status = new CommandStatus(resp.getStatusCode(), resp.getStatusDescription());

            Stream responseStream = resp.getResponseStream();
            try
            {
                int bytesRead;
                // The response is read in 1024-byte chunks until a read returns 0, and collected
                // in memory.
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                while (true)
                {
                    bytesRead = responseStream.read(buffer, 0, buffer.length);
                    if (bytesRead == 0) break;
                    output.write(buffer, 0, bytesRead);
                }
                responseBytes = output.toByteArray();
                // processResponse is skipped for an empty body, so subclasses are called only with
                // data.
                if (responseBytes != null && responseBytes.length > 0)
                {
                    log.append(TextEncoding.getUTF8().getString(responseBytes));
                    this.processResponse(resp.getContentType(), responseBytes, log);
                }
            }
            finally
            {
                if (responseStream != null) responseStream.dispose();
            }

            // Called after the body has been processed, and only if nothing above threw.
            onResponseHeaders(resp.getHeaders());
        }
        finally
        {
            log.appendLine();
            log.appendLine(logEndMarker);

            // Runs even when an exception escapes, so a failed call still logs what was built so
            // far.
            logMessage(log.toString());
        }
    }

    abstract protected void processResponse(String contentType, byte[] responseBytes, StringAccumulator log);

    protected void readResponseHeaders(WebHeaderCollection headers)
    {
    }

    protected String buildParameters()
    {
        StringAccumulator sb = new StringAccumulator();

        NameValueCollection parameters = new NameValueCollection();
        addParameters(parameters);

        // Keys and values are URL-encoded as UTF-8, and pairs are joined by a separator from the
        // second pair on. For example, key "a b" is encoded as "a+b", and a null value is encoded
        // as an empty string.
        for (String key : (Iterable<String>) parameters)
        {
            String value = parameters.getValue(key);
            if (sb.getLength() > 0) sb.append(StringDecoder.decodeString(new byte[]{}));
            sb.appendFormat(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{URLEncoder.encode(key, StandardCharsets.UTF_8), URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8)});
        }

        return sb.toString();
    }

    protected void addParameters(NameValueCollection parameters)
    {
    }

    /// Requests the next page of a paged result: sends the request again with the parameters as they stand now
    /// (the continuation token read from the last page among them).
    protected void continueRequest()
    {
        // Runs the whole request again, overwriting status and calling processResponse with the
        // new page.
        executeCore();
    }

    protected void onResponseHeaders(WebHeaderCollection headers)
    {
    }

    protected byte[] getRequestBody()
    {
        // The body string is encoded as UTF-8; a null body gives an empty array.
        return requestBody == null ? new byte[0] : TextEncoding.getUTF8().getBytes(requestBody);
    }

    protected void logMessage(String message) {
        TraceLogger.logMessage(message);
    }
}
