package com.aspose.email.internal.net;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.net.URI;

/**
 * The response to an HTTP request: status, headers, cookies and the body (read in full).
 */
public class HttpResponseInfo implements IDisposable
{
	private final URI responseUri;
	private final int statusCode;
	private final String statusDescription;
	private final WebHeaders headers;
	private final CookieCollection cookies;
	private final String method;
	private Stream body;

	HttpResponseInfo(URI responseUri, String method, int statusCode, String statusDescription, WebHeaders headers, CookieCollection cookies, byte[] body)
	{
		this.responseUri = responseUri;
		this.method = method;
		this.statusCode = statusCode;
		this.statusDescription = statusDescription == null ? "" : statusDescription;
		this.headers = headers;
		this.cookies = cookies;
		this.body = new MemoryStream(body);
	}

	public URI getResponseUri()
	{
		return responseUri;
	}

	public String getMethod()
	{
		return method;
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public String getStatusDescription()
	{
		return statusDescription;
	}

	public String getStatusText()
	{
		return statusDescription;
	}

	public WebHeaders getHeaders()
	{
		return headers;
	}

	public CookieCollection getCookies()
	{
		return cookies;
	}

	public String getContentType()
	{
		String value = headers.get("Content-Type");
		return value == null ? "" : value;
	}

	public long getContentLength()
	{
		String value = headers.get("Content-Length");
		try
		{
			return value == null ? -1 : Long.parseLong(value.trim());
		}
		catch (NumberFormatException ex)
		{
			return -1;
		}
	}

	public Stream getResponseStream()
	{
		return body;
	}

	public Stream getStream()
	{
		return body;
	}

	/** Ends the exchange: the body is released. */
	public void finish()
	{
		close();
	}

	public void close()
	{
		if (body != null)
		{
			body.close();
			body = null;
		}
	}

	public void dispose()
	{
		close();
	}
}
