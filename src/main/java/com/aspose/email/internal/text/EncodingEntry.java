/*
 * Holds one code page with its web and display names; equality and hash use only the code page.
 */
package com.aspose.email.internal.text;

/**
 * Describes one available encoding: code page, web name and display name (.NET EncodingInfo).
 */
public class EncodingEntry
{
	private final int codePage;
	private final String name;
	private final String displayName;

	public EncodingEntry(int codePage, String name, String displayName)
	{
		this.codePage = codePage;
		this.name = name;
		this.displayName = displayName;
	}

	public int getCodePage()
	{
		return codePage;
	}

	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public TextEncoding getEncoding()
	{
		// Resolves to the shared instance for the code page, which may throw if the runtime lacks
		// its charset.
		return TextEncoding.getEncoding(codePage);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof EncodingEntry && ((EncodingEntry) obj).codePage == codePage;
	}

	@Override
	public int hashCode()
	{
		return codePage;
	}
}
