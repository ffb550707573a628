package com.aspose.email.internal.compression;

import com.aspose.email.internal.zlib.DeflateStream;
import com.aspose.email.system.io.Stream;

/**
 * The {@link DeflateStream} under the name its callers use (mode 1 decompresses what is read).
 */
public class InflatingStream extends DeflateStream
{
	public InflatingStream(Stream stream, int mode, boolean leaveOpen)
	{
		// Adds nothing to DeflateStream; stream, mode and leaveOpen go through unchanged.
		super(stream, mode, leaveOpen);
	}
}
