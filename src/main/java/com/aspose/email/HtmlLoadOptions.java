package com.aspose.email;

/**
 * Options for loading a message from HTML.
 */
public class HtmlLoadOptions extends LoadOptions
{
	private String pathToResources;
	private boolean shouldAddPlainTextView;

	public HtmlLoadOptions()
	{
		// Defaults: HTML message format, no resource folder (null), no plain text view.
		messageFormat = MessageFormat.getHtml();
	}

	/**
	 * The folder the resources (images and the like) the HTML refers to are read from.
	 */
	public String getPathToResources()
	{
		return pathToResources;
	}

	/**
	 * Whether a plain text view of the HTML body is added to the message.
	 */
	public boolean shouldAddPlainTextView()
	{
		return shouldAddPlainTextView;
	}
}
