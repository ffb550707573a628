package com.aspose.email;

import com.aspose.email.internal.net.CredentialsByHost;
import com.aspose.email.system.NetworkCredential;

/** 
 <p>Represents OAuth credentials.</p>
*/
public class OAuthNetworkCredential extends com.aspose.email.system.NetworkCredential implements CredentialsByHost
{
	private String accessToken;
	private ITokenProvider tokenProvider;

	/** 
	 <p>Initializes an instance of OAuth credentials with the specified access token.</p>
	 
	 @param accessToken An access token.
	*/
	public OAuthNetworkCredential(final String accessToken)
	{
		this.accessToken = accessToken;
	}

	/** 
	 <p>Initializes an instance of OAuth credentials with the specified token provider.</p>
	 
	 @param tokenProvider A token provider.
	*/
	public OAuthNetworkCredential(final ITokenProvider tokenProvider)
	{
		this.tokenProvider = tokenProvider;
	}

	/** 
	 <p>Initializes an instance of OAuth credentials with the specified user name and access token.</p>
	 
	 @param userName A default username associated with the credentials.
	 @param accessToken An access token.
	*/
	public OAuthNetworkCredential(final String userName, final String accessToken)
	{
		super(userName, StringDecoder.decode(new byte[] {}));
		this.accessToken = accessToken;
	}

	/** 
	 <p>Initializes an instance of OAuth credentials with the specified user name and token provider.</p>
	 
	 @param userName A default username associated with the credentials.
	 @param tokenProvider A token provider.
	*/
	public OAuthNetworkCredential(final String userName, final ITokenProvider tokenProvider)
	{
		super(userName, StringDecoder.decode(new byte[] {}));
		this.tokenProvider = tokenProvider;
	}

	/** 
	 <p>Gets the access token.</p>
	 
	 @return An access token.
	*/
	public String getAccessToken()
	{
		return accessToken;
	}

	/** 
	 <p>Gets the Token provider.</p>
	 
	 @return A token provider.
	*/
	public ITokenProvider getTokenProvider()
	{
		return tokenProvider;
	}

	/** 
	 <p>Returns OAuth credentials.</p>
	 
	 @param host The host computer that is authenticating the client.
	 @param port The port number on host that is being authenticated.
	 @param authenticationType The authentication type.
	 @return This credential if the authentication type is OAuth; otherwise, null.
	*/
	@Override
	public com.aspose.email.system.NetworkCredential getCredential(String host, int port, String authenticationType)
	{
		return ProtocolConstants.XOAUTH.equals(authenticationType) ? this: null;
	}
}
