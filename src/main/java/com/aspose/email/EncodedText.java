package com.aspose.email;

class EncodedText extends HeaderField
{

	private String text;

	@Override
	protected String getText()
	{
		return text;
	}
	public EncodedText(String word)
	{
		super(ENCODED_TEXT_KIND);
		this.text = StringUtil.unquote(word);
	}
}
