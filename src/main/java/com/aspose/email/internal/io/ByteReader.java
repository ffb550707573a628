package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * A {@link BinaryReader} under the name its callers use.
 */
public class ByteReader extends BinaryReader
{
	/**
	 * UTF-8 by default; disposing the reader also closes the input stream.
	 */
	public ByteReader(Stream input)
	{
		super(input);
	}

	public ByteReader(Stream input, TextEncoding encoding)
	{
		super(input, encoding);
	}
}
