package com.aspose.email;

/**
 * A parsed mail-merge template: its name and the nodes its text was parsed into.
 */
class Template
{
	private String name;
	private IntPairList nodes;

	private Template(String name, IntPairList nodes)
	{
		this.name = name;
		this.nodes = nodes;
	}

	/**
	 * Parses the text into a template. When strict is false, text that does not parse as a
	 * template stays as it is: one text node holding all of it.
	 */
	static Template parse(String name, String text, boolean strict)
	{
		IntPairList nodes;
		try
		{
			// Only ParseErrorException is caught. Other exceptions always reach the caller.
			nodes = new TemplateParser(new TemplateLexer(text)).parse();
		}
		catch (ParseErrorException ex)
		{
			// In strict mode the parse error reaches the caller unchanged.
			if (strict)
				throw ex;
			nodes = new IntPairList();
			nodes.add(new TextNode(1, 1, text));
		}
		return new Template(name, nodes);
	}

	String getName()
	{
		return this.name;
	}

	IntPairList getNodes()
	{
		return this.nodes;
	}
}
