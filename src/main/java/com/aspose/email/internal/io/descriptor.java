package com.aspose.email.internal.io;

/**
 * Describes a file by its path; {@link #open(int)} opens it.
 */
public class descriptor extends PathInfo
{
	/**
	 * The path is turned into a full path here, as in PathInfo.
	 */
	public descriptor(String path)
	{
		super(path);
	}
}
