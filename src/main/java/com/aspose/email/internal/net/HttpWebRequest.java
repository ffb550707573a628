package com.aspose.email.internal.net;

import java.net.URI;

/**
 * An HTTP request (see {@link HttpRequest}).
 */
public class HttpWebRequest extends HttpRequest
{
	public HttpWebRequest(URI requestUri)
	{
		super(requestUri);
	}
}
