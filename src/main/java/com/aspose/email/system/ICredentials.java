package com.aspose.email.system;

import java.net.URI;

/** Gives the credentials for a resource and an authentication type. */
public interface ICredentials
{
	/**
	 * The credentials to use for the resource at uri with the named authentication type.
	 */
	NetworkCredential getCredential(URI uri, String authType);
}
