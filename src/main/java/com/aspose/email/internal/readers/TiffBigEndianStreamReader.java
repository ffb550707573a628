package com.aspose.email.internal.readers;

import com.aspose.email.system.io.Stream;

/**
 * Reads the numbers of a TIFF file in Motorola byte order ("MM": most significant byte first).
 */
public class TiffBigEndianStreamReader extends TiffStreamReader
{
	public TiffBigEndianStreamReader(Stream stream)
	{
		super(stream);
	}

	/**
	 * Only the byte order changes. Every read in TiffStreamReader checks this method.
	 */
	@Override
	public boolean isBigEndian()
	{
		return true;
	}
}
