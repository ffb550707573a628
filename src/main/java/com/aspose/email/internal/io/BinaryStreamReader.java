package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * A {@link BinaryReader} under the name its callers use.
 */
public class BinaryStreamReader extends BinaryReader
{
	/**
	 * UTF-8 by default; disposing the reader also closes the input stream.
	 */
	public BinaryStreamReader(Stream input)
	{
		super(input);
	}

	public BinaryStreamReader(Stream input, TextEncoding encoding)
	{
		super(input, encoding);
	}
}
