/*
 * String-only path helpers that accept both '/' and '\' as separators on any platform, and treat
 * ':' as the end of a drive prefix. combine joins with the platform separator. getFileName,
 * getExtension and getDirectoryName all split at the last separator found by lastSeparator, and
 * getDirectoryName uses getPathRoot to avoid cutting into the root. getFullPath and
 * getTempFileName are the only members that use java.io.File.
 */
package com.aspose.email.internal.io;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.File;
import java.io.IOException;

/**
 * Path string helpers with the semantics of .NET's System.IO.Path, for both '/' and '\' separators.
 */
public final class PathParser
{
	public static final char DIRECTORY_SEPARATOR_CHAR = File.separatorChar;
	/**
	 * Whichever of '/' and '\' is not the platform separator.
	 */
	public static final char ALT_DIRECTORY_SEPARATOR_CHAR = File.separatorChar == '/' ? '\\' : '/';

	private PathParser()
	{
	}

	private static boolean isSeparator(char c)
	{
		// Both separators count everywhere, so Windows-style paths split the same way on Unix.
		return c == '/' || c == '\\';
	}

	private static void checkInvalidChars(String path)
	{
		for (int i = 0; i < path.length(); i++)
		{
			char c = path.charAt(i);
			// Any control character below 32 is rejected, as are quote, angle brackets and pipe;
			// ':', '*' and '?' pass.
			if (c == '\0' || c == '"' || c == '<' || c == '>' || c == '|' || c < 32)
				throw new ArgumentException("Illegal characters in path.");
		}
	}

	private static boolean isRooted(String path)
	{
		if (path.length() >= 1 && isSeparator(path.charAt(0)))
			return true;
		// A drive prefix such as "C:" counts as rooted even without a separator.
		return path.length() >= 2 && path.charAt(1) == ':';
	}

	public static String combine(String path1, String path2)
	{
		if (path1 == null)
			throw new ArgumentNullException("path1");
		if (path2 == null)
			throw new ArgumentNullException("path2");
		checkInvalidChars(path1);
		checkInvalidChars(path2);
		if (path2.length() == 0)
			return path1;
		// A rooted second path replaces the first: combine("a", "/b") gives "/b".
		if (path1.length() == 0 || isRooted(path2))
			return path2;
		char last = path1.charAt(path1.length() - 1);
		// No separator is added after an existing one or a drive colon: combine("a/", "b") gives
		// "a/b", combine("C:", "x") gives "C:x".
		if (isSeparator(last) || last == ':')
			return path1 + path2;
		return path1 + DIRECTORY_SEPARATOR_CHAR + path2;
	}

	private static int lastSeparator(String path)
	{
		for (int i = path.length() - 1; i >= 0; i--)
		{
			char c = path.charAt(i);
			// The colon counts, so "C:file.txt" splits into "C:" and "file.txt".
			if (isSeparator(c) || c == ':')
				return i;
		}
		return -1;
	}

	public static String getFileName(String path)
	{
		if (path == null)
			return null;
		checkInvalidChars(path);
		return path.substring(lastSeparator(path) + 1);
	}

	/**
	 * The extension with its leading dot, or an empty string when the name has none.
	 */
	public static String getExtension(String path)
	{
		if (path == null)
			return null;
		checkInvalidChars(path);
		int sep = lastSeparator(path);
		int dot = path.lastIndexOf('.');
		// The dot must come after the last separator and not be the final character: "dir.v1/file"
		// and "name." give "", "a.tar.gz" gives ".gz".
		if (dot <= sep || dot == path.length() - 1)
			return "";
		return path.substring(dot);
	}

	/**
	 * The directory part of a path, null for a root or a null path.
	 */
	public static String getDirectoryName(String path)
	{
		if (path == null)
			return null;
		checkInvalidChars(path);
		if (path.length() == 0)
			throw new ArgumentException("The path is not of a legal form.");
		int sep = lastSeparator(path);
		// A bare name has an empty directory part rather than null.
		if (sep < 0)
			return "";
		String root = getPathRoot(path);
		if (sep < root.length())
			return sep + 1 == path.length() || path.length() == root.length() ? null : root;
		int end = sep;
		// Runs of separators before the name are trimmed, but never into the root: "a//b" gives
		// "a".
		while (end > root.length() && isSeparator(path.charAt(end - 1)))
			end--;
		return path.substring(0, end);
	}

	public static String getPathRoot(String path)
	{
		if (path == null)
			return null;
		if (path.length() >= 2 && path.charAt(1) == ':')
			return path.length() >= 3 && isSeparator(path.charAt(2)) ? path.substring(0, 3) : path.substring(0, 2);
		if (path.length() >= 1 && isSeparator(path.charAt(0)))
			return path.substring(0, 1);
		return "";
	}

	public static String getFullPath(String path)
	{
		if (path == null)
			throw new ArgumentNullException("path");
		// A relative path is resolved against the working directory and "." and ".." segments are
		// collapsed; the result uses the platform separator.
		return new File(path).getAbsoluteFile().toPath().normalize().toString();
	}

	/**
	 * Creates a uniquely named, zero-byte temporary file and returns its full path.
	 */
	public static String getTempFileName()
	{
		try
		{
			// createTempFile creates the empty file in the JVM's temporary directory, with prefix
			// "tmp" and suffix ".tmp".
			File file = File.createTempFile("tmp", ".tmp");
			return file.getAbsolutePath();
		}
		catch (IOException ex)
		{
			// The checked java.io exception is rewrapped in the library's IOException with the
			// same message.
			throw new com.aspose.email.system.exceptions.IOException(ex.getMessage());
		}
	}
}
