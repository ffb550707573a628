/*
 * Obtains OAuth access tokens by sending a refresh token to a token endpoint, and shares one
 * provider per combination of endpoint, client id, client secret and refresh token through a
 * static cache. getAccessToken returns the token it holds, and calls fetchToken under the
 * per-instance lock only when it is told to ignore that token, when there is none, or when it is
 * about to expire. fetchToken writes the credentials and any extra parameters as the request body
 * and reads the whole response. It then strips and splits the response into key:value items and
 * keeps the access token and lifetime it finds.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.net.CookieJar;
import com.aspose.email.internal.net.HttpRequest;
import com.aspose.email.internal.net.HttpRequestFactory;
import com.aspose.email.internal.net.HttpResponseInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 * @hide
 * 
 */
public class TokenProvider implements ITokenProvider
{
	/**
	 * Factory class for creating Outlook OAuth token providers
	 * 
	 * @hide
	 *
	 */
	public static class Outlook
	{
		/**
		 * Endpoint handed to the shared getInstance, so this factory gets cached providers whose
		 * key includes this URL.
		 */
		final static String tokenUrl = StringDecoder.decodeString(new byte[]{});
		
		/**
		 * Gets or creates a token provider for Outlook
		 */
		public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken)
		{
			return TokenProvider.getInstance(tokenUrl, clientId, clientSecret, refreshToken);
		}
	}
	
	/**
	 * Factory class for creating Google OAuth token providers
	 * 
	 * @hide
	 *
	 */
	public static class Google
	{
		final static String tokenUrl = StringDecoder.decodeString(new byte[]{});
		
		/**
		 * Gets or creates a token provider for Google
		 */
		public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken)
		{
			return TokenProvider.getInstance(tokenUrl, clientId, clientSecret, refreshToken);
		}
	}

	/**
	 * Returns the same instance for repeated calls with equal arguments, creating it on first use.
	 */
	public static TokenProvider getInstance(String requestUrl, String clientId, String clientSecret,
			String refreshToken)
	{
		synchronized(providerCache)
		{
			// The cache key is built by formatting all four arguments and normalizing the result,
			// so providers differ whenever any one argument differs.
			String key = StringFormatter.normalize(
							StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
						new Object[] {
							requestUrl, clientId, clientSecret, refreshToken }));
		
			// The check and the insert run inside the same synchronized block, so two threads
			// cannot both create a provider for one key.
			if(!(providerCache.containsKey(key)))
			{
				TokenProvider tp = new TokenProvider(requestUrl, clientId, clientSecret, refreshToken);
				providerCache.addItem(key, tp);
			}
			return providerCache.get_Item(key);
		}
	}

	/**
	 * Per-instance monitor that serializes reads and refreshes of token, apart from the static
	 * cache's monitor.
	 */
	private Object lock = new Object();
	private OAuthToken token;

	private String requestUrl;
	private String clientId;
	private String clientSecret;
	private String refreshToken;

	private boolean useBasicAuthorization;
	private String login;
	private String password;

	private KeyValuePair<String, String>[] extraParameters;

	/**
	 * Static and never emptied, so every provider created stays reachable for the life of the
	 * class; always accessed under its own monitor.
	 */
	private final static Dictionary<String, TokenProvider> providerCache = new Dictionary<String, TokenProvider>();

	/// <hide/>
	TokenProvider(String requestUrl, String clientId, String clientSecret, String refreshToken)
	{
		this.requestUrl = requestUrl;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.refreshToken = refreshToken;
		
		// Basic authorization is off by default, so fetchToken adds no header unless
		// setUseBasicAuthorization(true) is called first.
		this.useBasicAuthorization = false;
	}

	
	/**
	 * Does nothing.
	 */
	@Override
	public void dispose()
	{
	}

	
	/**
	 * Gets whether basic authorization is used for the token request.
	 */
	public boolean getUseBasicAuthorization()
	{
		return this.useBasicAuthorization;
	}

	public void setUseBasicAuthorization(boolean value)
	{
		this.useBasicAuthorization = value;
	}	

	/**
	 * Gets the login used for basic authorization.
	 */
	public String getLogin()
	{
		return this.login;
	}
	
	public void setLogin(String value)
	{
		this.login = value;
	}

	/**
	 * Gets the password used for basic authorization.
	 */
	public String getPassword()
	{
		return this.password;
	}

	public void setPassword(String value)
	{
		this.password = value;
	}

	public String getRequestUrl()
	{
		return this.requestUrl;
	}

	public KeyValuePair<String, String>[] getExtraParameters()
	{
		return this.extraParameters;
	}

	public String getClientId()
	{
		return this.clientId;
	}

	public String getClientSecret()
	{
		return this.clientSecret;
	}

	public String getRefreshToken()
	{
		return this.refreshToken;
	}

	@Override
	public OAuthToken getAccessToken()
	{
		// Same as getAccessToken(false): the held token is reused while it stays valid.
		return getAccessToken(false);
	}

	@Override
	public OAuthToken getAccessToken(boolean ignoreExistingToken)
	{
		synchronized(lock)
		{
			if(ignoreExistingToken || token == null || DateTime.op_LessThanOrEqual(token.getExpirationDateTime(), DateTime.getNow().addSeconds(5.0)))
			{
				// The existing token is ignored, missing, or expires within 5 seconds.
				this.token = fetchToken();
			}
			return this.token;
		}
	}

	/**
	 * Called only from getAccessToken while the lock is held, so at most one request per provider
	 * is in flight.
	 */
	OAuthToken fetchToken()
	{
		String token=null, refresh=null;
		int ttl=0;
		// Stays at MaxValue if the response has no lifetime key, and such a token is then never
		// refreshed on expiry.
		DateTime expires = DateTime.MaxValue.Clone();

		//prepare the request
		HttpRequest rq = (HttpRequest)HttpRequestFactory.create(getRequestUrl());
		
		// A fresh cookie jar each time, so no cookies carry over between token requests.
		rq.setCookies(new CookieJar());
		rq.setMethod(StringDecoder.decodeString(new byte[]{}));
		rq.setContentType(StringDecoder.decodeString(new byte[]{}));

		if (this.getUseBasicAuthorization())
		{
			// Encode the login credentials and add the header.
			String credentials = StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] {this.getLogin(), this.getPassword()});
			String basciAuthorization = IntParser.toBase64(TextEncoding.getDefault().getBytes(credentials));
			rq.getHeaders().addHeader(StringDecoder.decodeString(new byte[]{}), StringFormatter.join(new String[] {}));
		}

		// Write the query parameters 
		StringAccumulator queryString = new StringAccumulator(StringDecoder.decodeString(new byte[]{}));

		// Each value is encoded with HeaderDecoder.encode before it is formatted into the body.
		queryString.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { HeaderDecoder.encode(getRefreshToken())});
		queryString.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { HeaderDecoder.encode(getClientId())});
		queryString.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { HeaderDecoder.encode(getClientSecret())});
		if( extraParameters != null )
		{
			for (KeyValuePair<String, String> param : extraParameters)
			{
				// Only the parameter value is encoded; the key is written as given.
				queryString.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] {param.getKey(), HeaderDecoder.encode(param.getValue()), });
			}
		}
			
		// Encode the query parameters as the request body.
		byte[] queryBytes = TextEncoding.getDefault().getBytes(queryString.toString());
		// The length is the byte count after encoding, which can exceed the character count for
		// non-ASCII text.
		rq.setContentLength(queryBytes.length);
		// The request stream is opened only when there is body text to write, and it is disposed
		// even if the write throws.
		if (queryBytes.length > 0)
		{
			Stream outStream= rq.getRequestStream();
			try
			{
				outStream.write(queryBytes, 0, queryBytes.length);
			}
			finally
			{
				if ( outStream != null)
					outStream.dispose();
			}
		}
	
		// Send and get response
		HttpResponseInfo resp = rq.getResponse();

		// Read and parse the response.
		StreamReader sr =new StreamReader(resp.getStream(), TextEncoding.getUtf8());
		// The response is decoded as UTF-8, whatever default encoding was used for the request
		// body.
		String line="";
		try
		{
			// Read the whole response body.
			line = sr.readToEnd();
		}
		finally
		{
			if ( sr != null)
				sr.dispose();
		}

		// Strip the response and split it into key:value items.
		line = StringFormatter.replace(line, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[0]));
		line = StringFormatter.replace(line, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[0]));
		line = StringFormatter.replace(line, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[0]));
		line = StringFormatter.replace(line, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[0]));
		line = StringFormatter.replace(line, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[0]));

		String[] jsonItems = StringFormatter.split(line, new String[] { StringDecoder.decodeString(new byte[] {})}, 0);
		for (String strItem : jsonItems)
		{
			// Each item must contain a colon, because values[1] is read as the value.
			String[] values = StringFormatter.split(strItem, ':');
			String key = StringFormatter.trim(values[0]);
			key = StringFormatter.normalize(key);
			String value = HeaderDecoder.decode(StringFormatter.trim(values[1]));
			// indexOf gives the position of the key among the three names in tokenKeys (0, 1 or
			// 2), and any other key falls to default.
			switch (tokenKeys.indexOf(key))
			{
				case 0:
					token = value;
					break;
				case 1:
					refresh = value;
					break;
				case 2:
					ttl = IntParser.parseInt(value);
					// CloneTo overwrites the MaxValue default; for example, a lifetime of 3600
					// sets expires to one hour from now, and getAccessToken refetches once fewer
					// than 5 seconds remain.
					DateTime.getNow().addSeconds(ttl).CloneTo(expires);
					break;
				default: 
					//do nothing for other keys.
					break;
			}
		}
		
		Debug.writeMessage(StringDecoder.decodeString(new byte[0]));
		Debug.writeMessage(StringDecoder.decodeString(new byte[] {}));
		Debug.writeMessage(StringDecoder.decodeString(new byte[] {}));
		Debug.writeMessage(StringDecoder.decodeString(new byte[] {}));
		// Token values are masked so they never reach the log.
		Debug.writeMessage(StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { token == null ? null : "***" }));
		Debug.writeMessage(StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { refresh == null ? null : "***" }));
		Debug.writeMessage(StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { TypeConverter.convert(Integer.valueOf(ttl)) }));
		Debug.writeMessage(StringDecoder.decodeString(new byte[] {}));
		Debug.writeMessage(StringDecoder.decodeString(new byte[0]));

		// Only the access token and its expiry reach the caller; token is null if the response had
		// no matching key.
		return new OAuthToken(token, expires.Clone());
	}

	/**
	 * The order of these three names fixes the case numbers used in the switch in fetchToken.
	 */
	private static final NameIndexMap tokenKeys = new NameIndexMap(
		StringDecoder.decodeString(new byte[]{}),
		StringDecoder.decodeString(new byte[]{}),
		StringDecoder.decodeString(new byte[]{}));
}
