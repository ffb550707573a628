package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * Gives the OAuth access token that the clients log in with.
 */
public interface ITokenProvider extends IDisposable
{
	/**
	 * The access token; a new one is requested when the one held has expired.
	 */
	OAuthToken getAccessToken();

	/**
	 * The access token; a new one is requested when ignoreExistingToken is set or the one held has
	 * expired.
	 */
	OAuthToken getAccessToken(boolean ignoreExistingToken);
}
