package com.aspose.email.internal.io;

/**
 * The static file operations of {@link FileHelper} under the name its callers use.
 */
public final class FileUtils extends FileHelper
{
	/**
	 * Private: the class only reaches FileHelper's static methods under this name.
	 */
	private FileUtils()
	{
	}
}
