/*
 * Holds one absolute, normalized path fixed at construction. Name, extension and parent come from
 * PathParser, while existence, length and deletion ask java.io.File on each call, so they reflect
 * the file system at call time. open hands the path to FileStream.
 */
package com.aspose.email.internal.io;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;

import java.io.File;

/**
 * A file or directory path, like .NET's FileInfo / DirectoryInfo.
 */
public class PathInfo
{
	/**
	 * Resolved against the working directory once, in the constructor.
	 */
	private final String fullName;

	public PathInfo(String path)
	{
		if (path == null)
			throw new ArgumentNullException("fileName");
		this.fullName = PathParser.getFullPath(path);
	}

	public String getFullName()
	{
		return fullName;
	}

	public String getName()
	{
		return new File(fullName).getName();
	}

	public String getExtension()
	{
		return PathParser.getExtension(fullName);
	}

	public String getDirectoryName()
	{
		return PathParser.getDirectoryName(fullName);
	}

	public PathInfo getDirectory()
	{
		String parent = getDirectoryName();
		// Null at a root, which ends a walk up through parent directories.
		return parent == null ? null : new PathInfo(parent);
	}

	public boolean exists()
	{
		return new File(fullName).exists();
	}

	public long getLength()
	{
		File file = new File(fullName);
		// A directory or missing path throws FileNotFoundException instead of getting
		// java.io.File's length of 0.
		if (!file.isFile())
			throw new com.aspose.email.system.exceptions.FileNotFoundException("Could not find file '" + fullName + "'.", fullName);
		return file.length();
	}

	public void delete()
	{
		File file = new File(fullName);
		// A missing file is ignored; only a failed delete of an existing one throws.
		if (file.exists() && !file.delete())
			throw new com.aspose.email.system.exceptions.IOException("The file '" + fullName + "' could not be deleted.");
	}

	/**
	 * Opens the file in the given .NET FileMode: read-write access, except write-only for Append (6).
	 */
	public FileStream open(int mode)
	{
		return new FileStream(fullName, mode, mode == 6 ? 2 : 3, 0);
	}

	@Override
	public String toString()
	{
		return fullName;
	}
}
