/*
 * Exposes the tag stored in the underlying EncoderState as the kind that TextTokenizer.scan
 * returns after a flush.
 */
package com.aspose.email;

class TokenTree extends EncoderState
{
	public int getKind()
	{
		return tag;
	}
}
