/*
 * Header field under a fixed name whose value is the given text after unquote.
 */
package com.aspose.email;

class TextProperty5 extends HeaderField
{
	private String text;
	
	public TextProperty5(String text)
	{
		super(StringDecoder.decode(new byte[]{}));
		
		this.text = StringUtil.unquote(text);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}	
}
