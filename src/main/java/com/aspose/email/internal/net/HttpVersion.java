package com.aspose.email.internal.net;

/**
 * HTTP protocol versions.
 */
public final class HttpVersion
{
	public static final String VERSION_10 = "1.0";
	public static final String VERSION_11 = "1.1";

	private HttpVersion()
	{
	}
}
