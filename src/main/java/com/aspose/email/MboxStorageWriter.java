package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Base of the writers that append messages to an mbox storage.
 */
public abstract class MboxStorageWriter implements IDisposable
{
	private Stream writeStream;
	private final boolean leaveOpen;
	private boolean disposed;

	MboxStorageWriter(Stream stream, boolean leaveOpen)
	{
		// Null is rejected here. A null OutputStream reaches this check through the constructor
		// below.
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		this.writeStream = stream;
		this.leaveOpen = leaveOpen;
	}

	MboxStorageWriter(OutputStream stream, boolean leaveOpen)
	{
		this(stream == null ? null : Stream.fromJava(stream), leaveOpen);
	}

	MboxStorageWriter(String fileName, boolean leaveOpen)
	{
		this(new FileStream(fileName, 2), leaveOpen);
	}

	/**
	 * The stream the messages are written to.
	 */
	Stream getWriteStream()
	{
		// Any use after dispose throws.
		if (disposed)
		{
			throw new ObjectDisposedException(getClass().getName());
		}
		return writeStream;
	}

	/**
	 * Writes the message to the storage.
	 */
	public abstract void writeMessage(MailMessage message);

	/**
	 * Writes the message to the storage and hands back the From line written before it.
	 */
	public abstract void writeMessage(MailMessage message, String[] fromMarker);

	/**
	 * Flushes the storage and closes its stream unless it is to be left open.
	 */
	public void dispose()
	{
		// Repeated dispose calls return here.
		if (disposed)
		{
			return;
		}
		disposed = true;
		// Flushes even when the stream is left open, so its owner sees all written data.
		writeStream.flush();
		if (!leaveOpen)
		{
			writeStream.close();
		}
		// Drops the reference, so later access goes through the disposed check.
		writeStream = null;
	}
}
