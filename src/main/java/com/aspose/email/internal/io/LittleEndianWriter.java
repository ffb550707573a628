package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * A {@link BinaryWriter} under the name its callers use.
 */
public class LittleEndianWriter extends BinaryWriter
{
	/**
	 * UTF-8 by default; disposing the writer also closes the output stream.
	 */
	public LittleEndianWriter(Stream output)
	{
		super(output);
	}

	public LittleEndianWriter(Stream output, TextEncoding encoding)
	{
		super(output, encoding);
	}
}
