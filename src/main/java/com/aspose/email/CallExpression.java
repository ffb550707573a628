/*
 * Holds the parts of a method call in a template expression: the target to call on, the method
 * name and the argument expressions, plus the line and column passed to the base record.
 */
package com.aspose.email;

class CallExpression extends SizedRecord
{
	private SizedRecord target;
	private SizedRecord[] arguments;
	private String name;
	
	public CallExpression(int line, int column, SizedRecord target, String name, SizedRecord[] arguments)
	{
		super(line, column);
		this.name = name;
		this.arguments = arguments;
		this.target = target;
	}

	public SizedRecord getTarget()
	{
		return this.target;
	}

	public SizedRecord[] getArguments()
	{
		return this.arguments;
	}
	public String getName()
	{
		return this.name;
	}
}
