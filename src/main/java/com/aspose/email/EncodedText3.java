package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;

/**
 * Represents encoded text that can be decoded by request
 */
class EncodedText3
{
	private byte[] bytes;
	private String text;
	private TextEncoding encoding;

	/**
	 * Creates EncodedText instance.
	 */
	public EncodedText3()
	{
	}

	/**
	 * Creates EncodedText instance.
	 * @param text Text to initialize.
	 */
	EncodedText3(String text)
	{
		setBytes(TextEncoding.getAnsi().getBytes(text));
	}

	/**
	 * Creates EncodedText instance.
	 * @param encodedData Encoded data used to initialize object.
	 * @param encoding Encoding used for internal purposes.
	 */
	EncodedText3(byte[] encodedData, TextEncoding encoding)
	{
		this.encoding = encoding;
		setBytes(encodedData);
	}
 

	/**
	 * Gets encoded data.
	 * @return Encoded data.
	 */
	public byte[] getBytes()
	{
		return this.bytes;
	}

	/**
	 * Sets encoded data.
	 * @param value Data to set.
	 */
	public void setBytes(byte[] value)
	{
		this.bytes = value;
		if (value == null || value.length == 0 || encoding == null)
		{
			this.text = StringFormatter.empty;
		}
		else
		{
			TextEncoding enc = encoding == null ? TextEncoding.getAnsi() : encoding;

			this.text = CharsetValidator.decodeBytes(value, enc);
		}
	}

	/**
	 * Gets decoded string.
	 * @return Decoded string.
	 */
	public String getText()
	{
		if (StringFormatter.isNullOrEmpty(text) && bytes != null && bytes.length > 0)
		{
			TextEncoding enc = encoding == null ? TextEncoding.getAnsi() : encoding;

			return CharsetValidator.decodeBytes(bytes, enc);
		}

		return this.text;
	}

	/**
	 * Sets text.
	 * @param value Text to set.
	 */
	public void setText(String value)
	{
		this.text = value;
		if (StringFormatter.isNullOrEmpty(this.text))
			this.bytes = null;
		else
			this.bytes = TextEncoding.getAnsi().getBytes(CharsetValidator.encodeIfNonAscii(this.text, this.getEncoding(),
					CharsetValidator.isUnicodeEncoding(this.getEncoding())));
	}

	/**
	 * Gets encoding used for internal purposes.
	 * @return Encoding.
	 */
	public TextEncoding getEncoding()
	{
		return encoding;
	}

	/**
	 * Sets encoding used for internal purposes.
	 * @param value Encoding to set.
	 */
	public void setEncoding(TextEncoding value)
	{
		if (encoding == value)
			return;
		
		encoding = value;
		if (!StringFormatter.isNullOrEmpty(text))
			this.bytes = TextEncoding.getAnsi().getBytes(CharsetValidator.encodeIfNonAscii(this.text, this.getEncoding(),
					CharsetValidator.isUnicodeEncoding(this.getEncoding())));
	}

	void reencode(TextEncoding newEncoding)
	{
		text = null;
		this.encoding = newEncoding;
		setBytes(this.bytes);
	}

	@Override
	public String toString()
	{
		if (this.bytes == null || this.text == null)
			return StringFormatter.empty;
		else if (this.encoding == null || !StringFormatter.areEqual(this.encoding.getString(this.bytes), this.text))
			return TextEncoding.getAnsi().getString(this.bytes);
		else
			return CharsetValidator.encodeIfNonAscii(this.text, this.getEncoding(), CharsetValidator.isUnicodeEncoding(this.getEncoding()));
	}

	EncodedText3 deepCopy()
	{
		EncodedText3 clone = new EncodedText3();
		clone.text = this.text;
		clone.encoding = this.encoding;
		
		if( this.bytes == null )
			return clone;
		
		clone.bytes = new byte[this.bytes.length];
		com.aspose.email.internal.core.ArrayHelper.copy(com.aspose.email.system.Array.boxing(this.bytes), 0, com.aspose.email.system.Array.boxing(clone.bytes), 0, clone.bytes.length );
		
		return clone;
	}

}
