package com.aspose.email;

/**
 * Options for writing a contact in the WebDav XML form.
 */
public class WebDavContactSaveOptions extends ContactSaveOptions
{
	public WebDavContactSaveOptions()
	{
		// Passes 1 to ContactSaveOptions, where VCardSaveOptions passes 0.
		super(1);
	}

	/**
	 * Gets the options for writing a contact in the WebDav form with the default settings.
	 */
	public static WebDavContactSaveOptions getDefault()
	{
		return new WebDavContactSaveOptions();
	}
}
