/*
 * An exception carrying a message plus the line and column where template syntax failed; the
 * constructor takes line before column.
 */
package com.aspose.email;

class TemplateSyntaxException extends AsposeException
{
	private static final long serialVersionUID = 1L;
	private int line;
	private int column;
	
	public TemplateSyntaxException( String message, int line, int column )
	{
		super(message);
		this.line = line;
		this.column = column;
	}
	
	public int getColumn() 
	{
		return this.column;
	}
	
	public int getLine() 
	{
		return this.line;
	}
}
