package com.aspose.email.internal.net;

import java.net.URI;

/**
 * The response to an {@link HttpWebRequest} (see {@link HttpResponseInfo}).
 */
public class HttpWebResponse extends HttpResponseInfo
{
	HttpWebResponse(URI responseUri, String method, int statusCode, String statusDescription, WebHeaders headers, CookieCollection cookies, byte[] body)
	{
		super(responseUri, method, statusCode, statusDescription, headers, cookies, body);
	}
}
