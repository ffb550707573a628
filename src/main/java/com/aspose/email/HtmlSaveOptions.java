package com.aspose.email;

/**
 * Options for saving a message as HTML: which parts are rendered and what happens with its
 * resources.
 */
public class HtmlSaveOptions extends SaveOptions
{
	private int htmlFormatOptions;
	/**
	 * Embedding is on by default, so the handler comes into play only when it is turned off.
	 */
	private boolean embedResources = true;
	private SaveResourceHandler saveResourceHandler;
	private boolean checkBodyContentEncoding;

	public HtmlSaveOptions()
	{
		// These options always carry the HTML save type from construction.
		setMailMessageSaveType(MailMessageSaveType.getHtmlFormat());
	}

	/**
	 * The HtmlFormatOptions flags: which parts of the message are written into the HTML.
	 */
	public int getHtmlFormatOptions()
	{
		return htmlFormatOptions;
	}

	/**
	 * Whether resources (inline images and the like) are embedded into the HTML.
	 */
	public boolean getEmbedResources()
	{
		return embedResources;
	}

	/**
	 * Called for each resource that is saved apart when resources are not embedded.
	 */
	public SaveResourceHandler getSaveResourceHandler()
	{
		return saveResourceHandler;
	}

	public boolean getCheckBodyContentEncoding()
	{
		return checkBodyContentEncoding;
	}
}
