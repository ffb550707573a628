/*
 * Adapts a connected stream socket to the ManagedStream contract. Reads and writes go straight to
 * the socket's receive and send, timeouts map onto the socket's timeouts, and positioning calls
 * throw NotSupportedException. The constructor checks the socket up front, and the access flags
 * fix what the stream permits. Dispose releases the socket only when the stream owns it and drops
 * the reference, so reads, writes, flush and timeout calls then throw ObjectDisposedException.
 */
package com.aspose.email.internal.sockets;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.internal.streams.ManagedStream;

/**
 * The stream over a connected stream socket, like .NET's NetworkStream: no seeking, reads return 0 once
 * the peer has closed, socket errors come out as IOExceptions.
 */
public class NetworkStream extends ManagedStream
{
	private descriptor socket;
	/**
	 * When true, disposing the stream closes the socket; otherwise the caller keeps ownership.
	 */
	private final boolean ownsSocket;
	private final boolean readable;
	private final boolean writeable;
	private boolean disposed;

	public NetworkStream(descriptor socket)
	{
		// Defaults to read and write access without taking ownership of the socket.
		this(socket, 3, false);
	}

	public NetworkStream(descriptor socket, boolean ownsSocket)
	{
		this(socket, 3, ownsSocket);
	}

	/** access: 1 read, 2 write, 3 both (FileAccess). */
	public NetworkStream(descriptor socket, int access, boolean ownsSocket)
	{
		if (socket == null)
			throw new ArgumentNullException("socket");
		// The socket must already be connected, since the stream has no way to connect it.
		if (!socket.isConnected())
			throw new IOException("The operation is not allowed on non-connected sockets.");
		// Type 1 is the stream type in descriptor, so datagram sockets are refused.
		if (socket.getSocketType() != 1)
			throw new IOException("The operation is not allowed on non-stream oriented sockets.");
		this.socket = socket;
		this.ownsSocket = ownsSocket;
		// Access is a bit mask: 3 sets both bits, 1 allows only reading and 2 only writing. 0
		// gives a stream that can do neither.
		this.readable = (access & 1) != 0;
		this.writeable = (access & 2) != 0;
	}

	public descriptor getSocket()
	{
		return socket;
	}

	private descriptor checkOpen()
	{
		// Both conditions are checked because dispose also nulls the socket.
		if (disposed || socket == null)
			throw new ObjectDisposedException(getClass().getName());
		return socket;
	}

	@Override
	public boolean canRead()
	{
		return !disposed && readable;
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public boolean canWrite()
	{
		return !disposed && writeable;
	}

	@Override
	public boolean canTimeout()
	{
		return true;
	}

	@Override
	public int getReadTimeout()
	{
		int timeout = checkOpen().getReceiveTimeout();
		// The socket stores 0 for no limit, and the stream reports that as -1. For example, a
		// socket timeout of 0 reads back as -1 and 5000 reads back as 5000.
		return timeout == 0 ? -1 : timeout;
	}

	@Override
	public void setReadTimeout(int value)
	{
		// Accepts positive milliseconds or -1 for no limit; 0 and other negatives are refused. A
		// value of -1 is stored on the socket as 0.
		if (value <= 0 && value != -1)
			throw new ArgumentOutOfRangeException("value");
		checkOpen().setReceiveTimeout(value == -1 ? 0 : value);
	}

	@Override
	public int getWriteTimeout()
	{
		int timeout = checkOpen().getSendTimeout();
		return timeout == 0 ? -1 : timeout;
	}

	@Override
	public void setWriteTimeout(int value)
	{
		if (value <= 0 && value != -1)
			throw new ArgumentOutOfRangeException("value");
		// Uses the same mapping as the read timeout; the socket only records this value.
		checkOpen().setSendTimeout(value == -1 ? 0 : value);
	}

	@Override
	public long getLength()
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	@Override
	public long getPosition()
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	@Override
	public void setPosition(long value)
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		descriptor s = checkOpen();
		if (!readable)
			throw new InvalidOperationException("The stream does not support reading.");
		try
		{
			// Blocks until data arrives, the receive timeout elapses or the peer closes, in which
			// case it returns 0. Socket errors are rewrapped as IOException with the cause kept.
			return s.receive(buffer, offset, count, 0);
		}
		catch (SocketException ex)
		{
			throw new IOException("Unable to read data from the transport connection: " + ex.getMessage(), ex);
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		descriptor s = checkOpen();
		if (!writeable)
			throw new InvalidOperationException("The stream does not support writing.");
		try
		{
			// send writes and flushes the whole range before returning, so there is no partial
			// count to handle.
			s.send(buffer, offset, count, 0);
		}
		catch (SocketException ex)
		{
			throw new IOException("Unable to write data to the transport connection: " + ex.getMessage(), ex);
		}
	}

	@Override
	public void flush()
	{
		// Each send already flushes, so this only checks that the stream is still open.
		checkOpen();
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// Runs once, and later calls do nothing. The socket is closed only on an explicit dispose
		// (disposing true) of a stream that owns it.
		if (!disposed)
		{
			disposed = true;
			if (disposing && ownsSocket && socket != null)
				socket.close();
			socket = null;
		}
	}
}
