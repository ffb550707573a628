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
	private final int statusCode;
	private final String statusDescription;
	private final WebHeaders headers;
	private final CookieCollection cookies;
	private Stream body;

	HttpResponseInfo(URI responseUri, String method, int statusCode, String statusDescription, WebHeaders headers, CookieCollection cookies, byte[] body)
	{
		this.statusCode = statusCode;
		this.statusDescription = statusDescription == null ? "" : statusDescription;
		this.headers = headers;
		this.cookies = cookies;
		this.body = new MemoryStream(body);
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
