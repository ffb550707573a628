package com.aspose.email;

/// Holds encoded bytes together with the encoding used to decode them.
/// </summary>
class EncodedText2
{
	private com.aspose.email.internal.text.TextEncoding decoder;
	private byte[] data;
	private String text;
	private int type;

	EncodedText2()
	{
	}

	EncodedText2(int type, com.aspose.email.internal.text.TextEncoding decoder, byte[] data)
	{
		this.type = type;
		this.data = data;
		com.aspose.email.internal.text.TextEncoding resolvedDecoder = decoder;
		if (resolvedDecoder == null)
		{
			resolvedDecoder = com.aspose.email.internal.text.TextEncoding.getDefault();
        }
        this.decoder = resolvedDecoder;
	}

	/// Returns decoded text
	/// </summary>
	/// <returns>decoded text or null if there is no data</returns>
	String decodeText()
	{
		if (text == null)
		{
			if (data == null)
			{
				return null;
            }
            text = decoder.getString(data);
		}
		return text;
	}

	/// Returns bytes of this content.
	/// </summary>
	/// <returns>the bytes of this content</returns>
	byte[] getData()
	{
		return data;
	}

	/// Gets type.
	/// </summary>
	/// <returns>the type</returns>
	int getType()
	{
		return type;
	}

	/// Checks if the type equals 1.
	/// </summary>
	/// <returns>true if the type is 1; otherwise, false</returns>
	boolean isText()
	{
		return type == 1;
	}

	@Override
	public String toString()
	{
		return com.aspose.email.internal.core.StringExtensions.format(StringDecoder.decode(new byte[]{}),
				new Object[]{com.aspose.email.internal.conversion.TypeConverter.convert(Integer.valueOf(type)), text});
	}
}
