package com.aspose.email;

/**
 * Options for converting a MapiMessage into a MailMessage.
 */
public class MailConversionOptions
{
	/**
	 * Both options start false, so freshly made options keep neither TNEF content nor the embedded
	 * message format.
	 */
	private boolean convertAsTnef;
	private boolean preserveEmbeddedMessageFormat;

	public MailConversionOptions()
	{
	}

	/**
	 * Whether the message content is kept as a TNEF attachment (winmail.dat).
	 */
	public boolean getConvertAsTnef()
	{
		return convertAsTnef;
	}

	public void setConvertAsTnef(boolean value)
	{
		convertAsTnef = value;
	}

	/**
	 * Whether embedded messages keep their original (Outlook message) format.
	 */
	public boolean getPreserveEmbeddedMessageFormat()
	{
		return preserveEmbeddedMessageFormat;
	}

	public void setPreserveEmbeddedMessageFormat(boolean value)
	{
		preserveEmbeddedMessageFormat = value;
	}
}
