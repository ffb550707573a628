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
		if (StringExtensions.isNullOrEmpty (str))
		{
			return StringExtensions.format (StringDecoder.decode (new byte[]{}), new Object[]{value});
		}
		StringAccumulator stringAccumulator = new StringAccumulator ();
		if (position == 0)
		{
			int num = StringExtensions.findToken (str, StringDecoder.decode (new byte[]{}), (short) 5);
			if (num >= 0)
			{
				int num2 = StringExtensions.findCharOrEnd (str, StringDecoder.decode (new byte[]{}), num, (short) 5);
				if (num2 > 0)
				{
					num2++;
				}
				else
				{
					num2 = num + 6;
				}
				stringAccumulator.append (StringExtensions.substring (str, 0, num2));
				stringAccumulator.append (value);
				emitTokens (stringAccumulator);
				stringAccumulator.append (StringExtensions.substring (str, num2, str.length () - num2));
			}
			else if (num == -1)
			{
				stringAccumulator.append (value);
				emitTokens (stringAccumulator);
				stringAccumulator.append (str);
			}
		}
		else
		{
			int num3 = StringExtensions.findToken (str, StringDecoder.decode (new byte[]{}), (short) 5);
			if (num3 >= 0)
			{
				stringAccumulator.append (StringExtensions.substring (str, 0, num3));
				emitTokens (stringAccumulator);
				stringAccumulator.append (value);
				stringAccumulator.append (StringExtensions.substring (str, num3, str.length () - num3));
			}
			else if (num3 == -1)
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
