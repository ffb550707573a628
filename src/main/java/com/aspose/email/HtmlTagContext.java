package com.aspose.email;

/**
 * The tag being processed by an HTML converter, as handed to a tag callback. Positions handed
 * out for its attributes pack the attribute index (low 24 bits) with a cookie (high 8 bits)
 * that tells whether the context is still current.
 */
abstract class HtmlTagContext
{
	/**
	 * The attribute index packed in a position.
	 */
	static int getTagId(int indexAndCookie)
	{
		return indexAndCookie & 0x00FFFFFF;
	}
}
