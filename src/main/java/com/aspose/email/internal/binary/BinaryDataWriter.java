package com.aspose.email.internal.binary;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * A {@link BinaryWriter} under the name its callers use.
 */
public class BinaryDataWriter extends BinaryWriter
{
	/**
	 * Adds nothing to BinaryWriter; both constructors pass their arguments straight through.
	 */
	public BinaryDataWriter(Stream output)
	{
		super(output);
	}

	public BinaryDataWriter(Stream output, TextEncoding encoding)
	{
		super(output, encoding);
	}
}
