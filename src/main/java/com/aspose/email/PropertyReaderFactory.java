/*
 * Maps a property type code to one of seven reader instances, created once in static fields and
 * shared by every caller. The string, Unicode string, binary and identifier codes each get their
 * own reader. Eleven fixed-size codes share one reader. The multi-value codes read either from one
 * substream or from per-item substreams. Any other code throws ArgumentOutOfRangeException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaderFactory
{
	public static PropertyParser getReader(int propertyTag)
	{
		switch (propertyTag)
		{
			case 30:
				return stringReader;
			case 31:
				return unicodeStringReader;
			case 258:
				return binaryReader;
			case 72:
				return guidReader;

			case 2:
			case 3:
			case 13:
			case 4:
			case 5:
			case 11:
			case 20:
			case 7:
			case 10:
			case 6:
			case 64:
				return fixedReader;

			case 4098:
			case 4099:
			case 4100:
			case 4101:
			case 4102:
			case 4103:
			case 4168:
			case 4116:
			case 4160:
				return multiValueReader;

			// These three codes are 4096 plus the 8-bit string, Unicode string and binary codes.
			// Their items sit one per substream, the layout the matching multi-item writers
			// produce.
			case 4126:
			case 4127:
			case 4354:
				return multiStreamReader;

			default:
				throw new ArgumentOutOfRangeException(
						StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
		}
	}

	private static PropertyParser fixedReader = new FixedPropertyReader();
	private static PropertyParser guidReader = new GuidPropertyReader();
	private static PropertyParser binaryReader = new BinaryPropertyReader();
	private static PropertyParser stringReader = new StringPropertyReader();
	private static PropertyParser unicodeStringReader = new UnicodeStringPropertyReader();
	private static PropertyParser multiValueReader = new MultiValuePropertyReader();
	private static PropertyParser multiStreamReader = new MultiStreamPropertyReader();
}
