package com.aspose.email;

/**
 * Options for writing a contact as a vCard.
 */
public class VCardSaveOptions extends ContactSaveOptions
{
	/**
	 * The defaults are vCard 3.0 with extension properties written.
	 */
	private int version = VCardVersion.VCard30;
	private boolean useExtensions = true;

	public VCardSaveOptions()
	{
		// Passes 0 to ContactSaveOptions, where WebDavContactSaveOptions passes 1.
		super(0);
	}

	/**
	 * Gets the options for writing a vCard with the default settings.
	 */
	public static VCardSaveOptions getDefault()
	{
		return new VCardSaveOptions();
	}

	/**
	 * Gets the vCard version (see {@link VCardVersion}).
	 */
	public int getVersion()
	{
		return version;
	}

	public void setVersion(int value)
	{
		version = value;
	}

	/**
	 * Tells whether extension properties ("X-" names, RFC 6350 6.10) are written.
	 */
	public boolean getUseExtensions()
	{
		return useExtensions;
	}
}
