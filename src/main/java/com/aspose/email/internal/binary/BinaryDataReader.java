package com.aspose.email.internal.binary;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * A {@link BinaryReader} under the name its callers use.
 */
public class BinaryDataReader extends BinaryReader
{
	/**
	 * Adds nothing to BinaryReader; both constructors pass their arguments straight through.
	 */
	public BinaryDataReader(Stream input)
	{
		super(input);
	}

	public BinaryDataReader(Stream input, TextEncoding encoding)
	{
		super(input, encoding);
	}
}
