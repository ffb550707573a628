package com.aspose.email;

/**
 * Base of the codecs that read hexadecimal escapes (quoted-printable "=XX").
 */
abstract class ContentCodec extends Base64Codec
{
	/**
	 * The value of each byte as a hexadecimal digit; 0xFF for a byte that is no digit.
	 */
	static final class HexTable
	{
		/**
		 * 256 entries, so any byte value from 0 to 255 can index the table directly, for example
		 * 'c' gives 12.
		 */
		static final byte[] digitValues = new byte[256];

		static
		{
			// Read as a signed byte, 0xFF is -1, so a negative entry marks a character that is no
			// hex digit.
			java.util.Arrays.fill(digitValues, (byte) 0xFF);
			for (int c = '0'; c <= '9'; c++)
			{
				digitValues[c] = (byte) (c - '0');
			}
			for (int c = 'A'; c <= 'F'; c++)
			{
				digitValues[c] = (byte) (c - 'A' + 10);
			}
			for (int c = 'a'; c <= 'f'; c++)
			{
				digitValues[c] = (byte) (c - 'a' + 10);
			}
		}

		private HexTable()
		{
		}
	}
}
