package com.aspose.email.internal.tags;

import com.aspose.email.internal.tiff.TiffEntry;

/**
 * An IFD entry of field type SHORT (16-bit unsigned), its values held as int.
 */
public class TiffShortEntry extends TiffEntry
{
	public TiffShortEntry(int tagId)
	{
		super(tagId, TYPE_SHORT);
	}

	public int[] getValues()
	{
		// Throws ClassCastException if the held value is not an int[].
		return (int[])getValue();
	}
}
