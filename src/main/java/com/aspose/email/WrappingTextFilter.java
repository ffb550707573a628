/*
 * Builds a string from the inherited text, a given value and whatever emitTokens appends. The
 * value and the tokens are spliced in around a token searched for in the text, and the inherited
 * position decides their order and which side of that token they go on.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.text.StringAccumulator;

/// 
/// Filter that combines a value with its stored text and the emitted tokens
/// 
class WrappingTextFilter extends TokenEmitter
{
	/// 
	/// Places the value and the emitted tokens into the stored text; the order depends on the position
	/// 
	@Override
	public String transform (String value)
	{
		String str = text;
		// Null or empty text skips all splicing: the value is only formatted into a pattern.
		if (StringExtensions.isNullOrEmpty (str))
		{
			return StringExtensions.format (StringDecoder.decode (new byte[]{}), new Object[]{value});
		}
		StringAccumulator stringAccumulator = new StringAccumulator ();
		if (position == 0)
		{
			int tokenPos = StringExtensions.findToken (str, StringDecoder.decode (new byte[]{}), (short) 5);
			if (tokenPos >= 0)
			{
				int insertPos = StringExtensions.findCharOrEnd (str, StringDecoder.decode (new byte[]{}), tokenPos, (short) 5);
				// A positive index from findCharOrEnd moves the insertion one past it; otherwise
				// it lands six characters past the token start, so tokenPos 10 gives 16.
				if (insertPos > 0)
				{
					insertPos++;
				}
				else
				{
					insertPos = tokenPos + 6;
				}
				stringAccumulator.append (StringExtensions.substring (str, 0, insertPos));
				stringAccumulator.append (value);
				emitTokens (stringAccumulator);
				// The last argument, str.length() - insertPos, is the count of characters left, so
				// the rest of the text follows.
				stringAccumulator.append (StringExtensions.substring (str, insertPos, str.length () - insertPos));
			}
			else if (tokenPos == -1)
			{
				stringAccumulator.append (value);
				emitTokens (stringAccumulator);
				stringAccumulator.append (str);
			}
		}
		else
		{
			// In this branch the tokens come before the value, and both are inserted ahead of the
			// found token.
			int tokenPos = StringExtensions.findToken (str, StringDecoder.decode (new byte[]{}), (short) 5);
			if (tokenPos >= 0)
			{
				stringAccumulator.append (StringExtensions.substring (str, 0, tokenPos));
				emitTokens (stringAccumulator);
				stringAccumulator.append (value);
				stringAccumulator.append (StringExtensions.substring (str, tokenPos, str.length () - tokenPos));
			}
			else if (tokenPos == -1)
			{
				stringAccumulator.append (str);
				emitTokens (stringAccumulator);
				stringAccumulator.append (value);
			}
		}
		return stringAccumulator.toString ();
	}
	
	@Override
	protected String nextToken()
	{
	    return StringDecoder.decode(new byte[]{});
	}
}
