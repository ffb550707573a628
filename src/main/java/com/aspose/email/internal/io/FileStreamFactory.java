package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

/**
 * Opens file streams for the files that the library writes: the file is created, or truncated when it exists.
 */
public final class FileStreamFactory
{
	private FileStreamFactory()
	{
	}

	public static FileStream create(String path)
	{
		return new FileStream(path, 2, 3, 0);
	}

	/**
	 * Same as create: an existing file is always truncated.
	 */
	public static FileStream open(String path)
	{
		return create(path);
	}
}
