package com.aspose.email;

/**
 * Gives the OAuth access token that the clients log in with.
 */
public interface ITokenProvider
{
	/**
	 * The access token; a new one is requested when ignoreExistingToken is set or the one held has
	 * expired.
	 */
	OAuthToken getAccessToken(boolean ignoreExistingToken);
}
