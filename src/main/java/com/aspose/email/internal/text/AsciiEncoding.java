package com.aspose.email.internal.text;

/**
 * 7-bit US-ASCII, code page 20127 (.NET ASCIIEncoding): chars above 0x7F become '?'.
 */
public class AsciiEncoding extends TextEncoding
{
	public AsciiEncoding()
	{
		// Code page 20127 selects the US-ASCII behaviour of TextEncoding.
		super(20127);
	}
}
