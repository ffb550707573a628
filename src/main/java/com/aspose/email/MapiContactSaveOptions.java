package com.aspose.email;

/**
 * Options for writing a contact as an Outlook message (MSG).
 */
public class MapiContactSaveOptions extends ContactSaveOptions
{
	public MapiContactSaveOptions()
	{
		super(2);
	}

	/**
	 * Gets the options for writing a contact as an Outlook message with the default settings.
	 */
	public static MapiContactSaveOptions getDefault()
	{
		// A new instance on each call, so changes to it never reach other callers.
		return new MapiContactSaveOptions();
	}
}
