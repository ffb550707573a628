package com.aspose.email.internal.text;

/**
 * UTF-32 (code page 12000 little endian, 12001 big endian), like .NET UTF32Encoding(bigEndian, byteOrderMark).
 */
public class Utf32Encoding extends TextEncoding
{
	private final boolean bigEndian;

	/**
	 * The defaults are little endian (code page 12000) and a byte order mark.
	 */
	public Utf32Encoding()
	{
		this(false, true);
	}

	public Utf32Encoding(boolean bigEndian, boolean byteOrderMark)
	{
		super(bigEndian ? 12001 : 12000);
		this.bigEndian = bigEndian;
		setEmitsPreamble(byteOrderMark);
	}

	public boolean isBigEndian()
	{
		return bigEndian;
	}
}
