/*
 * Maps .NET-style file calls onto java.io.File and the library's FileStream. openRead and create
 * pass numeric mode, access and share codes to FileStream. readAllBytes reads a whole file through
 * openRead, and readAllText decodes that byte array with an encoding chosen from its leading
 * bytes.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;

import java.io.File;

/**
 * Static file operations with the semantics of .NET's System.IO.File.
 */
public class FileHelper
{
	/**
	 * Protected rather than private so FileUtil and FileUtils can extend the class.
	 */
	protected FileHelper()
	{
	}

	public static boolean exists(String path)
	{
		if (path == null || path.length() == 0)
			return false;
		File file = new File(path);
		return file.exists() && file.isFile();
	}

	/** Opens an existing file for reading, sharing it for reading. */
	public static FileStream openRead(String path)
	{
		return new FileStream(path, 3, 1, 1);
	}

	/** Creates or overwrites a file, opened for reading and writing. */
	public static FileStream create(String path)
	{
		return new FileStream(path, 2, 3, 0);
	}

	public static void delete(String path)
	{
		if (path == null)
			throw new ArgumentNullException("path");
		if (path.trim().length() == 0)
			throw new ArgumentException("The path is not of a legal form.");
		File file = new File(path);
		// A directory at the path is never deleted here; it is reported as an IOException.
		if (file.isDirectory())
			throw new com.aspose.email.system.exceptions.IOException("Access to the path '" + path + "' is denied.");
		// A missing file is not an error; an exception is thrown only when an existing file cannot
		// be deleted.
		if (file.exists() && !file.delete())
			throw new com.aspose.email.system.exceptions.IOException("The file '" + path + "' could not be deleted.");
	}

	public static byte[] readAllBytes(String path)
	{
		FileStream stream = openRead(path);
		try
		{
			// The array is sized from the length seen right after opening.
			byte[] data = new byte[(int) stream.getLength()];
			int offset = 0;
			while (offset < data.length)
			{
				int n = stream.read(data, offset, data.length - offset);
				// If the file shrinks while being read, the loop stops and the unread tail of the
				// array stays zero.
				if (n <= 0)
					break;
				offset += n;
			}
			return data;
		}
		finally
		{
			// The stream is closed on every path, including when a read throws.
			stream.close();
		}
	}

	/**
	 * Reads a whole file as text: a byte-order mark selects the encoding, UTF-8 otherwise.
	 */
	public static String readAllText(String path)
	{
		byte[] data = readAllBytes(path);
		// The three UTF-8 mark bytes are dropped and the rest decoded as UTF-8.
		if (data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF)
			return TextEncoding.getUtf8().getString(data, 3, data.length - 3);
		// FF FE selects little-endian UTF-16 and FE FF big-endian; the two mark bytes are not part
		// of the text.
		if (data.length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE)
			return TextEncoding.getUnicode().getString(data, 2, data.length - 2);
		if (data.length >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF)
			return TextEncoding.getBigEndianUnicode().getString(data, 2, data.length - 2);
		// With no mark, all bytes are decoded as UTF-8 from the start.
		return TextEncoding.getUtf8().getString(data, 0, data.length);
	}
}
