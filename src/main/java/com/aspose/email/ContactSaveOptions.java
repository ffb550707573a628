package com.aspose.email;

/**
 * Base of the options for writing a contact: the format it is written in
 * (0 = vCard, 1 = WebDav, 2 = MSG).
 */
public abstract class ContactSaveOptions
{
	/**
	 * Fixed at construction: each subclass chooses the format and it never changes.
	 */
	private final int saveFormat;

	protected ContactSaveOptions(int saveFormat)
	{
		this.saveFormat = saveFormat;
	}

	/**
	 * Gets the format the contact is written in.
	 */
	public int getSaveFormat()
	{
		return saveFormat;
	}
}
