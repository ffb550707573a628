package com.aspose.email.internal.net;

/**
 * Makes web requests (see {@link WebRequest#create(String)}).
 */
public final class HttpRequestFactory
{
	private HttpRequestFactory()
	{
	}

	public static WebRequest create(String requestUriString)
	{
		return WebRequest.create(requestUriString);
	}
}
