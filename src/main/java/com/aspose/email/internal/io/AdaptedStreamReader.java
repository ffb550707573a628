package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * A {@link BinaryReader} under the name its callers use.
 */
public class AdaptedStreamReader extends BinaryReader
{
	public AdaptedStreamReader(Stream input)
	{
		// Adds nothing to BinaryReader, so all reading behaviour comes from it.
		super(input);
	}

	public AdaptedStreamReader(Stream input, TextEncoding encoding)
	{
		super(input, encoding);
	}
}
