/*
 * Header field of the encoded-text kind whose value is the given word after StringUtil.unquote.
 */
package com.aspose.email;

class EncodedText extends HeaderField
{

	private String text;

	@Override
	protected String getValue()
	{
		return text;
	}
	public EncodedText(String word)
	{
		super(KEY_ENCODED_TEXT);
		this.text = StringUtil.unquote(word);
	}
}
