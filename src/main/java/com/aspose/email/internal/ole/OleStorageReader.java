package com.aspose.email.internal.ole;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.Stream;

/**
 * Reads the little-endian fields of an OLE storage (compound file) stream; a {@link BinaryReader}.
 */
public class OleStorageReader extends BinaryReader
{
	/**
	 * All reading is done by BinaryReader; this class keeps no state of its own.
	 */
	public OleStorageReader(Stream input)
	{
		super(input);
	}
}
