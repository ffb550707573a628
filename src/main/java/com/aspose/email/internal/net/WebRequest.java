/*
 * Turns a URI string into a request object. create parses the trimmed text with java.net.URI and
 * demands an absolute URI. It accepts only the http and https schemes, matched without regard to
 * case, and hands the parsed URI to HttpWebRequest. Subclasses report their address through
 * getRequestUri.
 */
package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.UriFormatException;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A request to a URI, like .NET's WebRequest; {@link #create(String)} makes an {@link HttpWebRequest}
 * for http and https addresses.
 */
public abstract class WebRequest
{
	public static WebRequest create(String requestUriString)
	{
		if (requestUriString == null)
			throw new ArgumentNullException("requestUriString");
		URI uri;
		try
		{
			uri = new URI(requestUriString.trim());
		}
		catch (URISyntaxException ex)
		{
			throw new UriFormatException("Invalid URI: " + ex.getMessage(), ex);
		}
		// A relative reference such as "/docs/page" parses but has no scheme, so it is rejected
		// here rather than at the scheme check.
		if (uri.getScheme() == null)
			throw new UriFormatException("Invalid URI: The format of the URI could not be determined.");
		if (!uri.getScheme().equalsIgnoreCase("http") && !uri.getScheme().equalsIgnoreCase("https"))
			throw new NotSupportedException("The URI prefix is not recognized.");
		return new HttpWebRequest(uri);
	}

	public abstract URI getRequestUri();
}
