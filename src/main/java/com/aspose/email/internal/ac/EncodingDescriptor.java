/*
 * Holds a code page with its name and display name as fixed values; two descriptors are equal
 * exactly when their code pages match, whatever their names.
 */
package com.aspose.email.internal.ac;

/**
 * System.Text.EncodingInfo: a known encoding's code page, name and display name.
 */
public class EncodingDescriptor
{
	private final int codePage;
	private final String name;
	private final String displayName;

	public EncodingDescriptor(int codePage, String name, String displayName)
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

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof EncodingDescriptor && ((EncodingDescriptor) obj).codePage == codePage;
	}

	@Override
	public int hashCode()
	{
		// Hashes on the code page alone, matching equals, so descriptors that are equal always get
		// the same hash.
		return codePage;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
