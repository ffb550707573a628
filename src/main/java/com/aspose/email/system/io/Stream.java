package com.aspose.email.system.io;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.threading.WaitHandle;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A sequence of bytes (.NET System.IO.Stream): read, written and, when it can seek, positioned.
 * Seek origins: 0 from the start, 1 from the current position, 2 from the end.
 * {@link #fromJava(InputStream)}, {@link #fromJava(OutputStream)} and {@link #toJava(Stream, boolean)}
 * bridge to the java.io streams.
 */
public abstract class Stream implements IDisposable
{
	/** Seek origin: from the start. */
	public static final int SEEK_BEGIN = 0;
	/** Seek origin: from the current position. */
	public static final int SEEK_CURRENT = 1;
	/** Seek origin: from the end. */
	public static final int SEEK_END = 2;

	public abstract boolean canRead();

	public abstract boolean canSeek();

	public abstract boolean canWrite();

	public abstract long getLength();

	public abstract long getPosition();

	public abstract void setPosition(long value);

	public abstract long seek(long offset, int origin);

	public abstract void setLength(long value);

	/**
	 * Reads up to count bytes into the buffer at the offset.
	 * @return the number of bytes read, 0 at the end of the stream
	 */
	public abstract int read(byte[] buffer, int offset, int count);

	public abstract void write(byte[] buffer, int offset, int count);

	public abstract void flush();

	public boolean canTimeout()
	{
		return false;
	}

	public int getReadTimeout()
	{
		throw new InvalidOperationException("Timeouts are not supported on this stream.");
	}

	public void setReadTimeout(int value)
	{
		throw new InvalidOperationException("Timeouts are not supported on this stream.");
	}

	public int getWriteTimeout()
	{
		throw new InvalidOperationException("Timeouts are not supported on this stream.");
	}

	public void setWriteTimeout(int value)
	{
		throw new InvalidOperationException("Timeouts are not supported on this stream.");
	}

	/** Reads one byte; -1 at the end of the stream. */
	public int readByte()
	{
		byte[] one = new byte[1];
		// read gives 0 at the end; that is mapped to -1 here.
		if (read(one, 0, 1) == 0)
		{
			return -1;
		}
		return one[0] & 0xFF;
	}

	/** Writes one byte. */
	public void writeByte(byte value)
	{
		write(new byte[] { value }, 0, 1);
	}

	/** Copies the rest of this stream into the destination. */
	public void copyTo(Stream destination)
	{
		// 81920 bytes is the default chunk size for each read and write.
		copyTo(destination, 81920);
	}

	public void copyTo(Stream destination, int bufferSize)
	{
		if (destination == null)
		{
			throw new ArgumentNullException("destination");
		}
		if (bufferSize <= 0)
		{
			throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
		}
		if (!canRead())
		{
			throw new NotSupportedException("Stream does not support reading.");
		}
		if (!destination.canWrite())
		{
			throw new NotSupportedException("Stream does not support writing.");
		}
		byte[] buffer = new byte[bufferSize];
		int read;
		// Copies from the current position until read returns 0.
		while ((read = read(buffer, 0, buffer.length)) != 0)
		{
			destination.write(buffer, 0, read);
		}
	}

	/** Whether a stream class has its own close(), i.e. releases its resources there itself. */
	private static final ClassValue<Boolean> OWN_CLOSE = new ClassValue<Boolean>()
	{
		@Override
		protected Boolean computeValue(Class<?> type)
		{
			try
			{
				// getMethod finds the public close(), including an inherited one. It is declared
				// by Stream only when no subclass overrides it. The result is cached per class.
				return type.getMethod("close").getDeclaringClass() != Stream.class;
			}
			catch (NoSuchMethodException e)
			{
				return false;
			}
		}
	};

	/**
	 * Closes the stream and releases its resources through {@link #dispose(boolean)}. A subclass that
	 * has its own close() releases there (its dispose(true) may call close()), so when such a close()
	 * ends with super.close() nothing more is done here.
	 */
	public void close()
	{
		// If a subclass has its own close(), nothing is done here. Without this check, a subclass
		// whose dispose(true) calls close() would loop from close to dispose and back.
		if (!OWN_CLOSE.get(getClass()))
		{
			dispose(true);
		}
	}

	/** Releases the stream: the same as {@link #close()}. */
	@Override
	public void dispose()
	{
		// Goes through close() so both paths follow the same override rule.
		close();
	}

	/** Releases the resources; overridden by streams that hold any. */
	protected void dispose(boolean disposing)
	{
	}

	/** Starts an asynchronous read (run on another thread); finish it with {@link #endRead(IAsyncResult)}. */
	public IAsyncResult beginRead(final byte[] buffer, final int offset, final int count, AsyncCallback callback, Object state)
	{
		if (!canRead())
		{
			throw new NotSupportedException("Stream does not support reading.");
		}
		// The read runs on a new thread against this stream's current position. Its count comes
		// back through endRead.
		return AsyncStreamResult.start(this, new java.util.concurrent.Callable<Object>()
		{
			@Override
			public Object call()
			{
				return read(buffer, offset, count);
			}
		}, callback, state);
	}

	/** Waits for the asynchronous read and gives the number of bytes read. */
	public int endRead(IAsyncResult asyncResult)
	{
		// Unboxes the Integer that read returned on the worker thread.
		return (Integer) AsyncStreamResult.end(this, asyncResult);
	}

	/** Starts an asynchronous write (run on another thread); finish it with {@link #endWrite(IAsyncResult)}. */
	public IAsyncResult beginWrite(final byte[] buffer, final int offset, final int count, AsyncCallback callback, Object state)
	{
		if (!canWrite())
		{
			throw new NotSupportedException("Stream does not support writing.");
		}
		return AsyncStreamResult.start(this, new java.util.concurrent.Callable<Object>()
		{
			@Override
			public Object call()
			{
				write(buffer, offset, count);
				return null;
			}
		}, callback, state);
	}

	/** Waits for the asynchronous write to finish. */
	public void endWrite(IAsyncResult asyncResult)
	{
		AsyncStreamResult.end(this, asyncResult);
	}

	/** Checks the arguments of read and write as .NET does. */
	protected static void checkBuffer(byte[] buffer, int offset, int count)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("buffer");
		}
		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
		}
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
		}
		// Written as a subtraction so offset + count can't overflow int.
		if (buffer.length - offset < count)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}
	}

	/** A .NET-style stream over a java.io input stream: readable; seekable when it is a file stream. */
	public static Stream fromJava(InputStream stream)
	{
		if (stream == null)
		{
			return null;
		}
		// Unwraps an adapter made by toJava, so a round trip gives back the original stream and
		// not a double wrapper.
		if (stream instanceof JavaInputStream)
		{
			return ((JavaInputStream) stream).source;
		}
		return new InputStreamWrapper(stream);
	}

	/** A .NET-style stream over a java.io output stream: writable only. */
	public static Stream fromJava(OutputStream stream)
	{
		if (stream == null)
		{
			return null;
		}
		return new OutputStreamWrapper(stream);
	}

	/**
	 * A java.io input stream that reads this stream from its current position.
	 * @param leaveOpen whether closing the java stream leaves this stream open
	 */
	public static InputStream toJava(Stream stream, boolean leaveOpen)
	{
		if (stream == null)
		{
			return null;
		}
		// The raw java stream is handed back only when closing may reach it. With leaveOpen a
		// wrapper is needed, so its close does nothing.
		if (stream instanceof InputStreamWrapper && !leaveOpen)
		{
			return ((InputStreamWrapper) stream).stream;
		}
		return new JavaInputStream(stream, leaveOpen);
	}

	/** A java.io input stream that reads this stream from its position; closing it leaves this stream open. */
	public InputStream toInputStream()
	{
		return toJava(this, true);
	}

	/** A java.io output stream that writes into this stream; closing it leaves this stream open. */
	public OutputStream toOutputStream()
	{
		return toJavaOutput(this, true);
	}

	/** A java.io input stream that reads this stream; closing it closes this stream. */
	public static InputStream toJava(Stream stream)
	{
		return toJava(stream, false);
	}

	/** A java.io output stream that writes into this stream; closing it closes this stream unless leaveOpen. */
	public static OutputStream toJavaOutput(final Stream stream, final boolean leaveOpen)
	{
		if (stream == null)
		{
			return null;
		}
		if (stream instanceof OutputStreamWrapper && !leaveOpen)
		{
			return ((OutputStreamWrapper) stream).stream;
		}
		return new OutputStream()
		{
			@Override
			public void write(int b)
			{
				stream.writeByte((byte) b);
			}

			@Override
			public void write(byte[] b, int off, int len)
			{
				stream.write(b, off, len);
			}

			@Override
			public void flush()
			{
				stream.flush();
			}

			@Override
			public void close()
			{
				// Flushes even when leaveOpen keeps the stream open.
				stream.flush();
				if (!leaveOpen)
				{
					stream.close();
				}
			}
		};
	}

	private static final class JavaInputStream extends InputStream
	{
		final Stream source;
		private final boolean leaveOpen;
		private long mark = -1;

		JavaInputStream(Stream source, boolean leaveOpen)
		{
			this.source = source;
			this.leaveOpen = leaveOpen;
		}

		@Override
		public int read()
		{
			return source.readByte();
		}

		@Override
		public int read(byte[] b, int off, int len)
		{
			if (len == 0)
			{
				return 0;
			}
			int read = source.read(b, off, len);
			// This API's 0 at the end becomes java's -1.
			return read == 0 ? -1 : read;
		}

		@Override
		public int available()
		{
			if (source.canSeek())
			{
				// Clamped to int range, and to 0 when the position is past the length.
				return (int) Math.min(Integer.MAX_VALUE, Math.max(0, source.getLength() - source.getPosition()));
			}
			return 0;
		}

		@Override
		public long skip(long n)
		{
			if (n <= 0)
			{
				return 0;
			}
			if (source.canSeek())
			{
				long before = source.getPosition();
				// Never moves past the end, e.g. length 100, position 90, skip 50 moves to 100 and
				// returns 10.
				long target = Math.min(source.getLength(), before + n);
				source.setPosition(target);
				return target - before;
			}
			// When the stream can't seek, it reads and discards up to 8192 bytes at a time until n
			// or the end.
			byte[] skipBuffer = new byte[(int) Math.min(8192, n)];
			long skipped = 0;
			while (skipped < n)
			{
				int read = source.read(skipBuffer, 0, (int) Math.min(skipBuffer.length, n - skipped));
				if (read == 0)
				{
					break;
				}
				skipped += read;
			}
			return skipped;
		}

		@Override
		public boolean markSupported()
		{
			return source.canSeek();
		}

		@Override
		public synchronized void mark(int readlimit)
		{
			if (source.canSeek())
			{
				// readlimit is ignored, because a seekable position can be restored at any
				// distance.
				mark = source.getPosition();
			}
		}

		@Override
		public synchronized void reset() throws java.io.IOException
		{
			// Fails when mark was never set, which is always the case for a stream that can't
			// seek.
			if (mark < 0)
			{
				throw new java.io.IOException("Mark not set.");
			}
			source.setPosition(mark);
		}

		@Override
		public void close()
		{
			if (!leaveOpen)
			{
				source.close();
			}
		}
	}

	private static final class InputStreamWrapper extends Stream
	{
		final InputStream stream;
		private final FileChannel channel;
		private long position;
		private boolean closed;

		InputStreamWrapper(InputStream stream)
		{
			this.stream = stream;
			// A file input stream's channel gives length and seeking, and it shares its position
			// with that stream.
			this.channel = stream instanceof FileInputStream ? ((FileInputStream) stream).getChannel() : null;
		}

		private void checkOpen()
		{
			if (closed)
			{
				throw new ObjectDisposedException(null, "Cannot access a closed Stream.");
			}
		}

		@Override
		public boolean canRead()
		{
			return !closed;
		}

		@Override
		public boolean canSeek()
		{
			return !closed && channel != null;
		}

		@Override
		public boolean canWrite()
		{
			return false;
		}

		@Override
		public long getLength()
		{
			checkOpen();
			if (channel == null)
			{
				throw new NotSupportedException("Stream does not support seeking.");
			}
			try
			{
				return channel.size();
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e.getMessage(), e);
			}
		}

		@Override
		public long getPosition()
		{
			checkOpen();
			if (channel == null)
			{
				// For other streams, the position is the count of bytes read so far.
				return position;
			}
			try
			{
				return channel.position();
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e.getMessage(), e);
			}
		}

		@Override
		public void setPosition(long value)
		{
			seek(value, SEEK_BEGIN);
		}

		@Override
		public long seek(long offset, int origin)
		{
			checkOpen();
			if (channel == null)
			{
				throw new NotSupportedException("Stream does not support seeking.");
			}
			long target;
			switch (origin)
			{
				case SEEK_BEGIN:
					target = offset;
					break;
				case SEEK_CURRENT:
					target = getPosition() + offset;
					break;
				case SEEK_END:
					target = getLength() + offset;
					break;
				default:
					throw new ArgumentException("Invalid seek origin.");
			}
			if (target < 0)
			{
				throw new IOException("An attempt was made to move the position before the beginning of the stream.");
			}
			try
			{
				channel.position(target);
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e.getMessage(), e);
			}
			return target;
		}

		@Override
		public void setLength(long value)
		{
			throw new NotSupportedException("Stream does not support writing.");
		}

		@Override
		public int read(byte[] buffer, int offset, int count)
		{
			checkBuffer(buffer, offset, count);
			checkOpen();
			if (count == 0)
			{
				return 0;
			}
			try
			{
				int read;
				if (channel != null)
				{
					read = channel.read(ByteBuffer.wrap(buffer, offset, count));
				}
				else
				{
					read = stream.read(buffer, offset, count);
				}
				// Both java's -1 at the end and an empty channel read become 0.
				if (read <= 0)
				{
					return 0;
				}
				position += read;
				return read;
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e.getMessage(), e);
			}
		}

		@Override
		public void write(byte[] buffer, int offset, int count)
		{
			throw new NotSupportedException("Stream does not support writing.");
		}

		@Override
		public void flush()
		{
		}

		@Override
		protected void dispose(boolean disposing)
		{
			if (!closed)
			{
				closed = true;
				try
				{
					stream.close();
				}
				catch (java.io.IOException e)
				{
					throw new IOException(e.getMessage(), e);
				}
			}
		}
	}

	private static final class OutputStreamWrapper extends Stream
	{
		final OutputStream stream;
		private long position;
		private boolean closed;

		OutputStreamWrapper(OutputStream stream)
		{
			this.stream = stream;
		}

		@Override
		public boolean canRead()
		{
			return false;
		}

		@Override
		public boolean canSeek()
		{
			return false;
		}

		@Override
		public boolean canWrite()
		{
			return !closed;
		}

		@Override
		public long getLength()
		{
			throw new NotSupportedException("Stream does not support seeking.");
		}

		@Override
		public long getPosition()
		{
			return position;
		}

		@Override
		public void setPosition(long value)
		{
			throw new NotSupportedException("Stream does not support seeking.");
		}

		@Override
		public long seek(long offset, int origin)
		{
			throw new NotSupportedException("Stream does not support seeking.");
		}

		@Override
		public void setLength(long value)
		{
			throw new NotSupportedException("Stream does not support seeking.");
		}

		@Override
		public int read(byte[] buffer, int offset, int count)
		{
			throw new NotSupportedException("Stream does not support reading.");
		}

		@Override
		public void write(byte[] buffer, int offset, int count)
		{
			checkBuffer(buffer, offset, count);
			if (closed)
			{
				throw new ObjectDisposedException(null, "Cannot access a closed Stream.");
			}
			try
			{
				stream.write(buffer, offset, count);
				// Counted only after the write succeeds.
				position += count;
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e.getMessage(), e);
			}
		}

		@Override
		public void flush()
		{
			try
			{
				stream.flush();
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e.getMessage(), e);
			}
		}

		@Override
		protected void dispose(boolean disposing)
		{
			if (!closed)
			{
				closed = true;
				try
				{
					// Flushed before closing so buffered bytes reach the target.
					stream.flush();
					stream.close();
				}
				catch (java.io.IOException e)
				{
					throw new IOException(e.getMessage(), e);
				}
			}
		}
	}

	/** The state of an asynchronous read or write, run on its own thread. */
	private static final class AsyncStreamResult implements IAsyncResult
	{
		private final Object state;
		private final Stream owner;
		/**
		 * result and error are written before done is set, so end() reads them after its wait.
		 */
		private final ResultEvent done = new ResultEvent();
		private volatile boolean completed;
		private Object result;
		private RuntimeException error;

		private static final class ResultEvent extends WaitHandle
		{
		}

		private AsyncStreamResult(Stream owner, Object state)
		{
			this.owner = owner;
			this.state = state;
		}

		static IAsyncResult start(Stream owner, final java.util.concurrent.Callable<Object> work, final AsyncCallback callback, Object state)
		{
			final AsyncStreamResult ar = new AsyncStreamResult(owner, state);
			Thread thread = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						ar.result = work.call();
					}
					catch (RuntimeException e)
					{
						// Runtime exceptions are kept and rethrown as they are by end().
						ar.error = e;
					}
					catch (java.lang.Exception e)
					{
						// Checked exceptions from the work are wrapped in IOException.
						ar.error = new IOException(e.getMessage(), e);
					}
					// Marked complete and signalled before the callback, so a callback that calls
					// endRead or endWrite doesn't block.
					ar.completed = true;
					ar.done.set();
					if (callback != null)
					{
						callback.invoke(ar);
					}
				}
			}, "Stream async I/O");
			// A daemon thread, so a pending read or write doesn't keep the JVM running.
			thread.setDaemon(true);
			thread.start();
			return ar;
		}

		static Object end(Stream owner, IAsyncResult asyncResult)
		{
			if (asyncResult == null)
			{
				throw new ArgumentNullException("asyncResult");
			}
			// A result from another stream, or of another type, is rejected.
			if (!(asyncResult instanceof AsyncStreamResult) || ((AsyncStreamResult) asyncResult).owner != owner)
			{
				throw new ArgumentException("Either the IAsyncResult object did not come from the corresponding async method on this type, or the End method was called multiple times with the same IAsyncResult.");
			}
			AsyncStreamResult ar = (AsyncStreamResult) asyncResult;
			// Blocks until the worker finishes. Its error is rethrown on the caller's thread.
			ar.done.waitOne();
			if (ar.error != null)
			{
				throw ar.error;
			}
			return ar.result;
		}

		@Override
		public Object getAsyncState()
		{
			return state;
		}

		@Override
		public WaitHandle getAsyncWaitHandle()
		{
			return done;
		}

		@Override
		public boolean getCompletedSynchronously()
		{
			// Always false, because the work always runs on its own thread.
			return false;
		}

		@Override
		public boolean isCompleted()
		{
			return completed;
		}
	}
}
