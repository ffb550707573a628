package com.aspose.email.internal.text;

/**
 * An entry of {@link TextEncoding#getEncodings()}.
 */
public final class EncodingInfo extends EncodingEntry
{
	/**
	 * Adds no state; equality stays by code page only.
	 */
	public EncodingInfo(int codePage, String name, String displayName)
	{
		super(codePage, name, displayName);
	}
}
