/*
 * A parse node holding a run of literal template text, with the column and line passed to its
 * base.
 */
package com.aspose.email;

class TextNode extends IntPair
{
	private String text;
	
	public TextNode(int column, int line, String text )
	{
		super(column, line);
		this.text = text;
	}
	
	public String getText()
	{
		return this.text;
	}
}
