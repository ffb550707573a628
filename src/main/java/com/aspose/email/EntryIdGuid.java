package com.aspose.email;

/**
 * Tells the kind of an entry id from its provider UID ([MS-OXCDATA] 2.2.5.1): a one-off entry id
 * carries the one-off provider UID, then a 2-byte version and 2-byte flags whose MAPI_UNICODE bit
 * (0x8000) says the strings that follow are UTF-16.
 */
final class EntryIdGuid
{
	/** One-off entry id whose strings are 8-bit. */
	static final int ONE_OFF_ANSI = 0;
	/** One-off entry id whose strings are UTF-16. */
	static final int ONE_OFF_UNICODE = 1;
	/** Any other entry id. */
	static final int OTHER = 2;

	private static final byte[] ONE_OFF_PROVIDER_UID = {
			(byte) 0x81, 0x2B, 0x1F, (byte) 0xA4, (byte) 0xBE, (byte) 0xA3, 0x10, 0x19,
			(byte) 0x9D, 0x6E, 0x00, (byte) 0xDD, 0x01, 0x0F, 0x54, 0x02 };

	private EntryIdGuid()
	{
	}

	/**
	 * The kind of the entry id whose provider UID starts at the offset.
	 */
	static int getKind(byte[] buffer, int offset)
	{
		// A null buffer, a negative offset or too few bytes gives OTHER rather than an index
		// error.
		if (buffer == null || offset < 0 || buffer.length - offset < ONE_OFF_PROVIDER_UID.length)
		{
			return OTHER;
		}
		for (int i = 0; i < ONE_OFF_PROVIDER_UID.length; i++)
		{
			if (buffer[offset + i] != ONE_OFF_PROVIDER_UID[i])
			{
				return OTHER;
			}
		}
		// Skips the 2-byte version after the UID. The flags are read little-endian, so the bytes
		// 0x00 0x80 give 0x8000.
		int flagsOffset = offset + ONE_OFF_PROVIDER_UID.length + 2;
		if (buffer.length - flagsOffset < 2)
		{
			// When the UID matches but the flags are cut off, the strings are taken as 8-bit.
			return ONE_OFF_ANSI;
		}
		int flags = (buffer[flagsOffset] & 0xFF) | ((buffer[flagsOffset + 1] & 0xFF) << 8);
		return (flags & 0x8000) != 0 ? ONE_OFF_UNICODE : ONE_OFF_ANSI;
	}
}
