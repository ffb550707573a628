package com.aspose.email.internal.tags;

import com.aspose.email.internal.tiff.TiffEntry;

/**
 * An IFD entry of field type LONG (32-bit unsigned) or IFD, its values held as long.
 */
public class TiffLongEntry extends TiffEntry
{
	public TiffLongEntry(int tagId)
	{
		// The field type defaults to LONG; the other constructor also accepts IFD.
		this(tagId, TYPE_LONG);
	}

	public TiffLongEntry(int tagId, int fieldType)
	{
		super(tagId, fieldType);
	}

	public long[] getValues()
	{
		// Throws ClassCastException if the held value is not a long[].
		return (long[])getValue();
	}
}
