package com.aspose.email.internal.io;

/**
 * The static directory operations of {@link Directories} under the name its callers use.
 */
public final class DirectoryHelper extends Directories
{
	/**
	 * Private: the class only reaches Directories' static methods under this name.
	 */
	private DirectoryHelper()
	{
	}
}
