package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Date;

/** 
 <p>Represents an OAuth token.</p>
*/
public class OAuthToken
{
	private final int tokenType;
	private final String token;
	private final DateTime expirationDate = new DateTime();

	/** 
	 <p>Creates new OAuth access token.</p>
	 
	 @param token The access token.
	*/
	public OAuthToken(String token)
	{
		this(token, 1, DateTime.MaxValue.Clone());
	}

	/** 
	 <p>Creates new OAuth access token.</p>
	 
	 @param token The access token.
	 @param expirationDate The token expiration date.
	*/
	OAuthToken(String token, DateTime expirationDate)
	{
		this(token, 0, expirationDate.Clone());
	}

	/** 
	 <p>Creates new OAuth access token.</p>
	 
	 @param token The access token.
	 @param expirationDate The token expiration date.
	*/
	public OAuthToken(String token, Date expirationDate)
	{
		this(token, DateTime.fromJava(expirationDate));
	}

	/** 
	 <p>Creates new OAuth access token.</p>
	 
	 @param token The access token.
	 @param tokenType The token type.
	 @param expirationDate The token expiration date.
	*/
	OAuthToken(String token, int tokenType, DateTime expirationDate)
	{
		if (StringFormatter.isNullOrEmpty(token))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		this.tokenType = tokenType;
		this.token = token;
		expirationDate.CloneTo(this.expirationDate);
	}

	/** 
	 <p>Creates new OAuth access token.</p>
	 
	 @param token The access token.
	 @param tokenType The token type.
	 @param expirationDate The token expiration date.
	*/
	public OAuthToken(String token, int tokenType, Date expirationDate)
	{
		this(token, tokenType, DateTime.fromJava(expirationDate));
	}


	public int getTokenType()
	{
		return this.tokenType;
	}

	public String getToken()
	{
		return this.token;
	}


	DateTime getExpirationDateTime()
	{
		return this.expirationDate;
	}

	public Date getExpirationDate()
	{
		return DateTime.toJava(this.getExpirationDateTime());
	}

	public boolean getExpired()
	{
		return DateTime.op_GreaterThanOrEqual(DateTime.getNow().toUniversalTime(), this.getExpirationDateTime().toUniversalTime());
	}

	/** 
	 <p>Compares the OAuth token with another token.</p>
	 
	 @param obj The object to compare with the OAuth token.
	 @return <b>true</b> if the value of the <paramref name="obj">obj</paramref> parameter is equal to the value of this OAuth token; otherwise, <b>false</b>.
	*/
	@Override
	public boolean equals(Object obj)
	{
		OAuthToken token1 = (OAuthToken)((obj instanceof OAuthToken) ? obj : null);
		if (token1 == null)
		{
			return false;
		}

		return StringFormatter.areEqual(this.getToken(), token1.getToken()) && this.getTokenType() == token1.getTokenType();
	}

	/** 
	 <p>Returns a hash code for this OAuth access token.</p>
	*/
	@Override
	public int hashCode()
	{
		return this.toString().hashCode();
	}

	/** 
	 <p>Returns String representation of the token</p>
	 
	 @return String representation of the token
	*/
	@Override	
	public String toString()
	{
		return StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.box(Integer.valueOf(tokenType)), this.token, TypeConverter.box(this.expirationDate) });
	}
}
