package com.aspose.email.internal.io;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.File;

/**
 * Static directory operations with the semantics of .NET's System.IO.Directory.
 */
public class Directories
{
	/**
	 * Protected so that DirectoryHelper can extend it; every member is static.
	 */
	protected Directories()
	{
	}

	/**
	 * Creates the directory and any missing parents; an existing directory is left as it is.
	 */
	public static PathInfo create(String path)
	{
		if (path == null)
			throw new ArgumentNullException("path");
		if (path.trim().length() == 0)
			throw new ArgumentException("Path cannot be the empty string or all whitespace.");
		File dir = new File(path);
		// mkdirs returns false when the directory already exists, so the last check accepts one
		// created in the meantime. An existing file at the path throws.
		if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory())
			throw new com.aspose.email.system.exceptions.IOException("Could not create directory '" + path + "'.");
		return new PathInfo(path);
	}

	public static boolean exists(String path)
	{
		// Never throws: null, empty and non-directory paths all give false.
		return path != null && path.length() > 0 && new File(path).isDirectory();
	}

	/** The full paths of the files (not folders) directly in the directory, sorted by name. */
	public static String[] getFiles(String path)
	{
		if (path == null)
			throw new ArgumentNullException("path");
		File dir = new File(path);
		if (!dir.isDirectory())
			throw new com.aspose.email.system.exceptions.DirectoryNotFoundException("Could not find a part of the path '" + path + "'.");
		// listFiles returns null on an I/O error; that case gives an empty array.
		File[] entries = dir.listFiles();
		java.util.List<String> files = new java.util.ArrayList<String>();
		if (entries != null)
			for (File entry : entries)
				if (entry.isFile())
					files.add(PathParser.combine(path, entry.getName()));
		// Natural String order, which is case-sensitive: "B" sorts before "a".
		java.util.Collections.sort(files);
		return files.toArray(new String[0]);
	}
}
