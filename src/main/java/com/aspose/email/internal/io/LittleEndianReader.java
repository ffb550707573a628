package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * A {@link BinaryReader} under the name its callers use.
 */
public class LittleEndianReader extends BinaryReader
{
	/**
	 * UTF-8 by default; disposing the reader also closes the input stream.
	 */
	public LittleEndianReader(Stream input)
	{
		super(input);
	}

	public LittleEndianReader(Stream input, TextEncoding encoding)
	{
		super(input, encoding);
	}
}
