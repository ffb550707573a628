package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;

/// Splits a string into tokens; text between quotes is one token.
/// </summary>
class QuotedTokenEnumerator implements IGenericEnumerator
{
	private int tokenStart = 0;
	private int tokenEnd = 0;
	
	final String source;

	public QuotedTokenEnumerator(String source)
	{
		this.source = source;
	}

	/// Reads up to buffSize tokens into the given array.
	/// </summary>
	/// <param name="sampleBuff">A pre-dimensioned array to hold the results.</param>
	/// <param name="buffSize">How many tokens to retrieve.</param>
	/// <returns>The count of the actual number of tokens retrieved (this may be less
	/// than buffSize if the tokenizing is complete.</returns>
	public int readTokens(int buffSize, String[] sampleBuff)
	{
		int sampleCount = 0;
		while (buffSize > 0)
		{
			if (hasNext() == false)
			{
                break;
            }
            sampleBuff[sampleCount++] = nextToken();
            buffSize--;
        }
		return sampleCount;
	}

	private boolean isDelimiter(char c)
	{
		switch (c)
		{
            /// Default delimiters
			case '\r': case '\n': case ' ': 
            /// Markers
			case '[': case ']': case '(': case ')': 
				return true;
			default:
                return false;
        }
	}

	/// <inheritDoc />
	@Override
	public boolean hasNext()
	{
		/// Advance starting point for next token
		tokenStart = tokenEnd++;
		/// Skip delimiters

		while (tokenStart < source.length())
		{
			if (isDelimiter(source.charAt(tokenStart)) == false)
			{
				break;
            }
            tokenStart++;
		}

		if (tokenStart < source.length())
		{
			/// We have a start - find the end
			tokenEnd = tokenStart + 1;

			/// We always start at a non-delimiter!
            
            /// Check if text starts with quotes
			if (source.charAt(tokenStart) == '\"')
			{
				/// Data between quotes should be treated as one token
				while (tokenEnd < source.length())
				{
					if (source.charAt(tokenEnd) == '\"')
					{
						tokenEnd++;
						break;
					}
					tokenEnd++;
				}
			}
			else
			{
				/// Token starts with a standard character
				while (tokenEnd < source.length())
				{
					if (isDelimiter(source.charAt(tokenEnd)))
					{
						break;
                    }
                    tokenEnd++;
				}
			}
			return true;
		}

		return false;
	}

	/// <inheritDoc />
	@Override
	public void reset()
	{
		tokenStart = 0;
		tokenEnd = 0;
	}

	/// Returns the current token.
	/// </summary>
	public String nextToken()
	{
		String token = com.aspose.email.internal.core.StringExtensions.substring(source, tokenStart, (tokenEnd - tokenStart));
		/// Remove any quotes from around that token
		if ((token.length() > 2) &&
			(token.charAt(0) == '\"') &&
			(token.charAt(token.length() - 1) == '\"'))
		{
			return com.aspose.email.internal.core.StringExtensions.substring(token, 1, token.length() - 2);
		}
		else
		{
			return token;
        }
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public Object next()
	{
		return this.nextToken();
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
