package com.aspose.email.internal.io;

import com.aspose.email.system.io.Stream;

/**
 * A {@link BinaryReader} over a part's content stream.
 */
public class ContentStreamReader extends BinaryReader
{
	/**
	 * Always UTF-8; disposing the reader also closes the content stream.
	 */
	public ContentStreamReader(Stream input)
	{
		super(input);
	}
}
