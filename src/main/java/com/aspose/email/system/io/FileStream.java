/*
 * Gives the Stream contract over one file through a RandomAccessFile. The constructor checks its
 * arguments and the mode/access pairing, then the file-system state the mode needs, and only then
 * opens the file and applies truncation or append positioning. Every later call goes through
 * open(), which fails with ObjectDisposedException once dispose has cleared the handle. Append
 * mode records the length at opening in appendStart, and seek and setLength refuse to go below it;
 * Java I/O errors are rewrapped as the library's IOException.
 */
package com.aspose.email.system.io;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.UnauthorizedAccessException;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * A stream over a file (.NET FileStream). File modes: 1 CreateNew, 2 Create, 3 Open, 4 OpenOrCreate,
 * 5 Truncate, 6 Append. File access: 1 Read, 2 Write, 3 ReadWrite. The share mode and buffer size
 * are taken but Java gives no control over them.
 */
public class FileStream extends Stream
{
	public static final int MODE_CREATE_NEW = 1;
	public static final int MODE_CREATE = 2;
	public static final int MODE_OPEN = 3;
	public static final int MODE_OPEN_OR_CREATE = 4;
	public static final int MODE_TRUNCATE = 5;
	public static final int MODE_APPEND = 6;

	public static final int ACCESS_READ = 1;
	public static final int ACCESS_WRITE = 2;
	public static final int ACCESS_READ_WRITE = 3;

	/**
	 * Absolute path, computed before the directory checks so every error message names the full
	 * path.
	 */
	private final String name;
	/**
	 * Null after dispose; the can* methods then report false and the other calls throw.
	 */
	private RandomAccessFile file;
	private final boolean readable;
	private final boolean writable;
	/** In append mode, the data before this position can't be overwritten or cut. */
	private final long appendStart;

	/** Opens the file with read and write access (write only for Append). */
	public FileStream(String path, int mode)
	{
		// Append may not read, so this picks write-only access for it and read-write for every
		// other mode.
		this(path, mode, mode == MODE_APPEND ? ACCESS_WRITE : ACCESS_READ_WRITE, 1, 4096);
	}

	public FileStream(String path, int mode, int access)
	{
		this(path, mode, access, 1, 4096);
	}

	public FileStream(String path, int mode, int access, int share)
	{
		this(path, mode, access, share, 4096);
	}

	/**
	 * Validates arguments before touching the disk, so a bad argument never creates or truncates a
	 * file; the share value is accepted without any check.
	 */
	public FileStream(String path, int mode, int access, int share, int bufferSize)
	{
		if (path == null)
		{
			throw new ArgumentNullException("path", "Path cannot be null.");
		}
		if (path.length() == 0)
		{
			throw new ArgumentException("Empty path name is not legal.", "path");
		}
		if (mode < MODE_CREATE_NEW || mode > MODE_APPEND)
		{
			throw new ArgumentOutOfRangeException("mode", "Enum value was out of legal range.");
		}
		if (access < ACCESS_READ || access > ACCESS_READ_WRITE)
		{
			throw new ArgumentOutOfRangeException("access", "Enum value was out of legal range.");
		}
		if (bufferSize <= 0)
		{
			throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
		}
		// Access is a bit set: 1 read, 2 write, 3 both flags.
		this.readable = (access & ACCESS_READ) != 0;
		this.writable = (access & ACCESS_WRITE) != 0;
		// Modes that create, truncate or append need write access; e.g. mode 5 with access 1
		// throws here.
		if (!writable && (mode == MODE_CREATE_NEW || mode == MODE_CREATE || mode == MODE_TRUNCATE || mode == MODE_APPEND))
		{
			throw new ArgumentException("Combining FileMode: " + mode + " with FileAccess: Read is invalid.", "access");
		}
		// e.g. Append with access 3 fails here, as only access 2 may append.
		if (mode == MODE_APPEND && readable)
		{
			throw new ArgumentException("Append access can be requested only in write-only mode.", "access");
		}
		File target = new File(path);
		this.name = target.getAbsolutePath();
		// A relative path is resolved first so its parent is known; a root path has no parent and
		// skips this check.
		File parent = target.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory())
		{
			throw new DirectoryNotFoundException("Could not find a part of the path '" + name + "'.");
		}
		if (target.isDirectory())
		{
			throw new UnauthorizedAccessException("Access to the path '" + name + "' is denied.");
		}
		// Existence matters only for CreateNew, Open and Truncate; Create, OpenOrCreate and Append
		// let RandomAccessFile create a missing file.
		boolean exists = target.exists();
		switch (mode)
		{
			case MODE_CREATE_NEW:
				if (exists)
				{
					throw new IOException("The file '" + name + "' already exists.");
				}
				break;
			case MODE_OPEN:
			case MODE_TRUNCATE:
				if (!exists)
				{
					throw new FileNotFoundException("Could not find file '" + name + "'.", name);
				}
				break;
			default:
				break;
		}
		try
		{
			// Read-only access opens in mode "r", which needs an existing file; "rw" creates it
			// when missing.
			this.file = new RandomAccessFile(target, writable ? "rw" : "r");
			if (mode == MODE_CREATE || mode == MODE_TRUNCATE)
			{
				file.setLength(0);
			}
			if (mode == MODE_APPEND)
			{
				file.seek(file.length());
			}
			// e.g. an existing 100-byte file opened in Append starts at position 100 with
			// appendStart 100; other modes use 0, so the append guards never trigger.
			this.appendStart = mode == MODE_APPEND ? file.length() : 0;
		}
		catch (java.io.FileNotFoundException e)
		{
			// The existence and directory checks have passed, so a failure to open here is
			// reported as denied access.
			throw new UnauthorizedAccessException("Access to the path '" + name + "' is denied.", e);
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	/** The absolute path of the file. */
	public String getName()
	{
		return name;
	}

	private RandomAccessFile open()
	{
		if (file == null)
		{
			throw new ObjectDisposedException(null, "Cannot access a closed file.");
		}
		return file;
	}

	@Override
	public boolean canRead()
	{
		return file != null && readable;
	}

	@Override
	public boolean canSeek()
	{
		return file != null;
	}

	@Override
	public boolean canWrite()
	{
		return file != null && writable;
	}

	@Override
	public long getLength()
	{
		try
		{
			return open().length();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public long getPosition()
	{
		try
		{
			return open().getFilePointer();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public void setPosition(long value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
		}
		// Goes through seek so the append guard also covers direct position changes.
		seek(value, SEEK_BEGIN);
	}

	@Override
	public long seek(long offset, int origin)
	{
		RandomAccessFile f = open();
		try
		{
			long target;
			// The target is computed as a long from the chosen origin; e.g. length 200 with offset
			// -50 from the end gives 150.
			switch (origin)
			{
				case SEEK_BEGIN:
					target = offset;
					break;
				case SEEK_CURRENT:
					target = f.getFilePointer() + offset;
					break;
				case SEEK_END:
					target = f.length() + offset;
					break;
				default:
					throw new ArgumentException("Invalid seek origin.", "origin");
			}
			if (target < 0)
			{
				throw new IOException("An attempt was made to move the position before the beginning of the stream.");
			}
			// With appendStart 100, seek(50, 0) throws, while seeking to the end is allowed.
			if (target < appendStart)
			{
				throw new IOException("Unable seek backward to overwrite data that previously existed in a file opened in Append mode.");
			}
			// Targets past the end are accepted; the file only grows when data is written there.
			f.seek(target);
			return target;
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public void setLength(long value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
		}
		RandomAccessFile f = open();
		if (!writable)
		{
			throw new NotSupportedException("Stream does not support writing.");
		}
		if (value < appendStart)
		{
			throw new IOException("Unable to truncate data that previously existed in a file opened in Append mode.");
		}
		try
		{
			// The position is kept when it still lies inside the new length, otherwise moved to
			// the new end: position 80 and setLength(50) leave position 50.
			long position = f.getFilePointer();
			f.setLength(value);
			if (position > value)
			{
				f.seek(value);
			}
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		checkBuffer(buffer, offset, count);
		RandomAccessFile f = open();
		if (!readable)
		{
			throw new NotSupportedException("Stream does not support reading.");
		}
		if (count == 0)
		{
			return 0;
		}
		try
		{
			int read = f.read(buffer, offset, count);
			// RandomAccessFile gives -1 at end of file; the Stream contract wants 0 there.
			return read < 0 ? 0 : read;
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public int readByte()
	{
		RandomAccessFile f = open();
		if (!readable)
		{
			throw new NotSupportedException("Stream does not support reading.");
		}
		try
		{
			// Unlike read, this keeps -1 at end of file, as readByte promises.
			return f.read();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		checkBuffer(buffer, offset, count);
		RandomAccessFile f = open();
		if (!writable)
		{
			throw new NotSupportedException("Stream does not support writing.");
		}
		try
		{
			f.write(buffer, offset, count);
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public void flush()
	{
		// This class holds no write buffer of its own, so flushing only checks that the stream is
		// still open.
		open();
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// A second dispose finds file null and does nothing; finally clears the handle even when
		// close fails, so the stream counts as closed either way.
		if (file != null)
		{
			try
			{
				file.close();
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e.getMessage(), e);
			}
			finally
			{
				file = null;
			}
		}
	}
}
