package com.aspose.email;

/**
 * A value of an IMAP sequence set (RFC 3501): one message number or unique id, or a range of them.
 */
public abstract class SequenceSetBaseValue
{
	/** The value as the sequence set writes it, or null for no value. */
	public static String to_String(SequenceSetBaseValue value)
	{
		// Null passes through as null, not as the text "null".
		return value == null ? null : value.toString();
	}
}
