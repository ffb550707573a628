/*
 * An immutable lexer token: the numeric type the parser switches on, its source text, and the
 * column and line used for node positions and error reports.
 */
package com.aspose.email;

class Token
{
	private int				column;
	private int				line;
	private String	text;
	private int				type;
	
	public Token(int type, String text, int column, int line)
	{
		this.type = type;
		this.column = column;
		this.line = line;
		this.text = text;
	}
	
	public int getLine()
	{
		return this.line;
	}
	
	public String getText()
	{
		return this.text;
	}
	
	public int getColumn()
	{
		return this.column;
	}
	
	public int getType()
	{
		return this.type;
	}
}
