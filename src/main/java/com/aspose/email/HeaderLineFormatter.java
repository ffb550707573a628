/*
 * Combines the stored text with a new value and the emitted tokens. It splices them in at the
 * first occurrence of a marker when position is zero, and at the last occurrence otherwise.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

/**
* Builds a line from the text, inserting the value and the emitted tokens next to a separator.
*/

class HeaderLineFormatter extends TokenEmitter
{
	private static final String headerPrefix = StringDecoder.decode(new byte[] {});

	@Override
	public String transform(String value)
	{
		// With no stored text, the result is only the prefix, the value and a closing piece joined
		// by a format string, and no tokens are emitted.
		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(this.text))
		{
			return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {headerPrefix, value, StringDecoder.decode(new byte[] {})});
		}
	
		StringAccumulator builder = new StringAccumulator();
		if (position == 0)
		{
			// The value and then the tokens go in just before the first marker, and the marker and
			// the rest of the text follow; with no marker, they are placed in front of the whole
			// text.
			int index = com.aspose.email.internal.core.StringFormatter.indexOf(this.text, StringDecoder.decode(new byte[] {}), (short)5);
			if (index >= 0)
			{
				builder.append(com.aspose.email.internal.core.StringFormatter.substring(this.text, 0, index));
				builder.append(StringDecoder.decode(new byte[] {}));
				builder.append(value);
				emitTokens(builder);
				builder.append(com.aspose.email.internal.core.StringFormatter.substring(this.text, index, this.text.length() - index));
			}
			else if (index == -1)
			{
				builder.append(value);
				emitTokens(builder);
				builder.append(this.text);
			}
		}
		else
		{
			// The substring calls take a start and a length, as the first branch shows. So only
			// the first index - 1 characters are kept, and the character before the last marker,
			// the marker and everything after it are replaced by the separator, tokens, value and
			// closing piece.
			int index = com.aspose.email.internal.core.StringFormatter.lastIndexOf(this.text, StringDecoder.decode(new byte[] {}), (short)5);
	
			builder.append(com.aspose.email.internal.core.StringFormatter.substring(this.text, 0, index - 1));
			builder.append(StringDecoder.decode(new byte[] {}));
			emitTokens(builder);
			builder.append(value);
			builder.append(StringDecoder.decode(new byte[] {}));
		}
	
		return builder.toString();
	}
	
	@Override
	protected String nextToken()
	{
		return StringDecoder.decode(new byte[] {});
	}
}
