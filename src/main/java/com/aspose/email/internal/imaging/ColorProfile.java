package com.aspose.email.internal.imaging;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * An ICC colour profile given as a source of bytes.
 */
public abstract class ColorProfile
{
	/**
	 * Opens a stream over the profile data, positioned at its start.
	 */
	public abstract Stream openStream();

	/**
	 * The whole profile data; empty when the profile stands for a standard colour space with no
	 * data of its own.
	 */
	public byte[] getData()
	{
		// Every call opens a fresh stream and reads it whole; an empty stream gives an empty
		// array.
		Stream stream = openStream();
		MemoryStream copy = new MemoryStream();
		stream.copyTo(copy);
		return copy.toArray();
	}
}
