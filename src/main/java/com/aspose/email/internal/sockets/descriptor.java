/*
 * Emulates the .NET socket API on java.net. The constructor creates either a java.net.Socket (type
 * 1) or an unbound DatagramSocket (type 2), and most later calls branch on which of the two fields
 * is set. Option, level and error numbers follow Windows Sockets, and toSocketException translates
 * java.net IOExceptions into SocketException codes. The closed flag, set by close or dispose,
 * makes later operations throw ObjectDisposedException; beginConnect runs connect through
 * AsyncInvoker and pairs with endConnect.
 */
package com.aspose.email.internal.sockets;

import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.async.AsyncWorkItem;
import com.aspose.email.internal.net.EndPoint;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.SocketException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Enumeration;

/**
 * A socket like .NET's System.Net.Sockets.Socket, over java.net: address family 2 (IPv4) or 23 (IPv6),
 * type 1 (stream, protocol 6 TCP) or 2 (datagram, protocol 17 UDP). Options use the Windows Sockets
 * level/name numbers; failures are SocketExceptions with Windows Sockets error codes.
 */
public class descriptor implements IDisposable
{
	/**
	 * Windows Sockets SOL_SOCKET level; option names at this level are matched in setOption.
	 */
	private static final int SOCKET_LEVEL = 65535;
	/**
	 * TCP protocol level, used only for the no-delay option (name 1).
	 */
	private static final int TCP_LEVEL = 6;

	private final int addressFamily;
	private final int socketType;
	/**
	 * Exactly one of tcp and udp is non-null, chosen by the socket type in the constructor, so
	 * null checks on them act as the type test throughout.
	 */
	private java.net.Socket tcp;
	private DatagramSocket udp;
	private boolean closed;
	/**
	 * Held in milliseconds with 0 meaning no limit, as setSoTimeout expects.
	 */
	private int receiveTimeout;
	private int sendTimeout;
	/**
	 * Recorded on a successful connect so that receiveFrom on a stream socket can report the peer.
	 */
	private EndPoint remoteEndPoint;

	public descriptor(int addressFamily, int socketType, int protocolType)
	{
		// Only 2 and 23 pass. The family is stored, but java.net picks IPv4 or IPv6 from the
		// addresses later used.
		if (addressFamily != 2 && addressFamily != 23)
			throw new NotSupportedException("The address family is not supported.");
		this.addressFamily = addressFamily;
		this.socketType = socketType;
		try
		{
			// protocolType is not checked; the socket type alone decides. Passing a null address
			// leaves the datagram socket unbound so bind can still be called. Any other type fails
			// with code 10044.
			if (socketType == 1)
				tcp = new java.net.Socket();
			else if (socketType == 2)
				udp = new DatagramSocket((java.net.SocketAddress) null);
			else
				throw new SocketException(10044);
		}
		catch (IOException ex)
		{
			throw toSocketException(ex);
		}
	}

	public static boolean supportsIPv4()
	{
		return true;
	}

	public static boolean supportsIPv6()
	{
		// With the IPv4-stack system property set, IPv6 is reported absent whatever the interfaces
		// hold.
		if (Boolean.getBoolean("java.net.preferIPv4Stack"))
			return false;
		try
		{
			// Reports support as soon as any interface carries an IPv6 address, and a failure to
			// list interfaces counts as no support.
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements())
			{
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements())
					if (addresses.nextElement() instanceof Inet6Address)
						return true;
			}
		}
		catch (java.net.SocketException ex)
		{
			return false;
		}
		return false;
	}

	/**
	 * Maps java.net exception classes to Windows Sockets codes and keeps the original as the
	 * cause. For example, a read timeout becomes 10060, a refused connection 10061, and a
	 * closed-socket message 10004; anything unmatched falls back to 10054. The subclass tests must
	 * stay ahead of the generic SocketException check.
	 */
	static SocketException toSocketException(IOException ex)
	{
		int code;
		if (ex instanceof SocketTimeoutException)
			code = 10060;
		else if (ex instanceof ConnectException)
			code = 10061;
		else if (ex instanceof NoRouteToHostException)
			code = 10065;
		else if (ex instanceof UnknownHostException)
			code = 11001;
		else if (ex instanceof PortUnreachableException)
			code = 10054;
		else if (ex instanceof java.net.BindException)
			code = 10048;
		else if (ex instanceof java.net.SocketException && String.valueOf(ex.getMessage()).toLowerCase().contains("closed"))
			code = 10004;
		else
			code = 10054;
		SocketException result = new SocketException(code);
		result.initCause(ex);
		return result;
	}

	private void checkOpen()
	{
		if (closed)
			throw new ObjectDisposedException(getClass().getName());
	}

	/** Whether the underlying socket exists (it does from construction until close). */
	public boolean isCreated()
	{
		return !closed;
	}

	public int getAddressFamily()
	{
		return addressFamily;
	}

	public int getSocketType()
	{
		return socketType;
	}

	public boolean isConnected()
	{
		// java.net.Socket keeps reporting connected after close, so the closed flag is tested
		// first.
		return !closed && (tcp != null ? tcp.isConnected() : udp.isConnected());
	}

	private static InetSocketAddress toAddress(EndPoint endPoint)
	{
		// Shared by bind and connect, so null and non-IP endpoints are rejected before the socket
		// is touched.
		if (endPoint == null)
			throw new ArgumentNullException("remoteEP");
		if (!(endPoint instanceof IPEndPoint))
			throw new ArgumentException("The end point is not an IP end point.", "remoteEP");
		return ((IPEndPoint) endPoint).toSocketAddress();
	}

	public void bind(EndPoint localEP)
	{
		checkOpen();
		InetSocketAddress address = toAddress(localEP);
		try
		{
			if (tcp != null)
				tcp.bind(address);
			else
				udp.bind(address);
		}
		catch (IOException ex)
		{
			throw toSocketException(ex);
		}
	}

	public void connect(EndPoint remoteEP)
	{
		checkOpen();
		InetSocketAddress address = toAddress(remoteEP);
		try
		{
			if (tcp != null)
				tcp.connect(address);
			else
				udp.connect(address);
			// Stored only after connect succeeds; a failed attempt leaves the previous value.
			remoteEndPoint = remoteEP;
		}
		catch (IOException ex)
		{
			throw toSocketException(ex);
		}
	}

	/** Connects on a pool thread; {@link #endConnect} waits for it and throws its failure. */
	public IAsyncResult beginConnect(final EndPoint remoteEP, AsyncCallback callback, Object state)
	{
		// Checked on the caller's thread, so a closed socket fails immediately rather than in
		// endConnect.
		checkOpen();
		return AsyncInvoker.begin(new AsyncWorkItem(this, callback, state)
		{
			@Override
			public void execute()
			{
				connect(remoteEP);
			}
		});
	}

	public void endConnect(IAsyncResult asyncResult)
	{
		AsyncInvoker.end(this, asyncResult);
	}

	/**
	 * Dispatches on the value type. A LingerOption is valid only for SOL_SOCKET option 128, a
	 * Boolean becomes 1 or 0, and any other Number is truncated to int before the int overload is
	 * called.
	 */
	public void setOption(int level, int name, Object value)
	{
		if (value instanceof LingerOption)
		{
			if (level != SOCKET_LEVEL || name != 128)
				throw new ArgumentException("The option value does not match the option.", "optionValue");
			checkOpen();
			LingerOption linger = (LingerOption) value;
			try
			{
				// Linger applies only to stream sockets; on a datagram socket the call is accepted
				// and has no effect.
				if (tcp != null)
					tcp.setSoLinger(linger.getEnabled(), linger.getLingerTime());
			}
			catch (IOException ex)
			{
				throw toSocketException(ex);
			}
			return;
		}
		if (value instanceof Boolean)
		{
			setOption(level, name, ((Boolean) value).booleanValue() ? 1 : 0);
			return;
		}
		if (value instanceof Number)
		{
			setOption(level, name, ((Number) value).intValue());
			return;
		}
		throw new ArgumentNullException("optionValue");
	}

	/**
	 * Sets one option from Windows Sockets level and name numbers. Options with no counterpart on
	 * the socket's kind are ignored, such as no-delay or keep-alive (8) on a datagram socket and
	 * broadcast (32) on a stream socket. Unknown levels or names give 10042.
	 */
	public void setOption(int level, int name, int value)
	{
		checkOpen();
		try
		{
			if (level == TCP_LEVEL && name == 1)
			{
				if (tcp != null)
					tcp.setTcpNoDelay(value != 0);
				return;
			}
			if (level != SOCKET_LEVEL)
				throw new SocketException(10042);
			switch (name)
			{
				case 4:
					if (tcp != null)
						tcp.setReuseAddress(value != 0);
					else
						udp.setReuseAddress(value != 0);
					return;
				case 8:
					if (tcp != null)
						tcp.setKeepAlive(value != 0);
					return;
				case 32:
					if (udp != null)
						udp.setBroadcast(value != 0);
					return;
				case 4097:
					if (tcp != null)
						tcp.setSendBufferSize(value);
					else
						udp.setSendBufferSize(value);
					return;
				case 4098:
					if (tcp != null)
						tcp.setReceiveBufferSize(value);
					else
						udp.setReceiveBufferSize(value);
					return;
				// Timeouts go through the setters so the stored values stay in step with the
				// socket.
				case 4101:
					setSendTimeout(value);
					return;
				case 4102:
					setReceiveTimeout(value);
					return;
				default:
					throw new SocketException(10042);
			}
		}
		catch (IOException ex)
		{
			throw toSocketException(ex);
		}
	}

	public void setSocketOption(int level, int name, int value)
	{
		setOption(level, name, value);
	}

	public int getReceiveTimeout()
	{
		return receiveTimeout;
	}

	/** Milliseconds a receive may block; 0 or -1 waits without limit. */
	public void setReceiveTimeout(int value)
	{
		// Both -1 and 0 mean no limit and are stored as 0; for example, -1 stores 0 and 3000
		// stores 3000.
		if (value < -1)
			throw new ArgumentOutOfRangeException("value");
		checkOpen();
		receiveTimeout = value == -1 ? 0 : value;
		try
		{
			if (tcp != null)
				tcp.setSoTimeout(receiveTimeout);
			else
				udp.setSoTimeout(receiveTimeout);
		}
		catch (IOException ex)
		{
			throw toSocketException(ex);
		}
	}

	public int getSendTimeout()
	{
		return sendTimeout;
	}

	/** Kept for callers; Java sockets block on a full send buffer without a timeout. */
	public void setSendTimeout(int value)
	{
		if (value < -1)
			throw new ArgumentOutOfRangeException("value");
		// The value is only stored, for getSendTimeout and the stream's write timeout; no socket
		// call and no closed check are made.
		sendTimeout = value == -1 ? 0 : value;
	}

	/**
	 * Package-private access to the TCP streams, valid only on a stream socket.
	 */
	InputStream getInputStream()
	{
		checkOpen();
		try
		{
			return tcp.getInputStream();
		}
		catch (IOException ex)
		{
			throw toSocketException(ex);
		}
	}

	OutputStream getOutputStream()
	{
		checkOpen();
		try
		{
			return tcp.getOutputStream();
		}
		catch (IOException ex)
		{
			throw toSocketException(ex);
		}
	}

	public int send(byte[] buffer)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		return send(buffer, 0, buffer.length, 0);
	}

	public int send(byte[] buffer, int offset, int size, int flags)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		// Rejects ranges outside the buffer: for a 10-byte buffer, offset 8 with size 3 fails
		// because 11 exceeds 10.
		if (offset < 0 || size < 0 || offset + size > buffer.length)
			throw new ArgumentOutOfRangeException("size");
		checkOpen();
		try
		{
			if (tcp != null)
			{
				// Writes and flushes the whole range, so the full size is returned; flags are
				// ignored.
				OutputStream out = tcp.getOutputStream();
				out.write(buffer, offset, size);
				out.flush();
			}
			else
			{
				// An unconnected datagram socket has no destination, so the send fails with 10057.
				if (!udp.isConnected())
					throw new SocketException(10057);
				udp.send(new DatagramPacket(buffer, offset, size));
			}
			return size;
		}
		catch (IOException ex)
		{
			throw toSocketException(ex);
		}
	}

	public int sendTo(byte[] buffer, int offset, int size, int flags, EndPoint remoteEP)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		if (offset < 0 || size < 0 || offset + size > buffer.length)
			throw new ArgumentOutOfRangeException("size");
		checkOpen();
		// A stream socket ignores remoteEP and sends to its connected peer.
		if (udp == null)
			return send(buffer, offset, size, flags);
		try
		{
			udp.send(new DatagramPacket(buffer, offset, size, toAddress(remoteEP)));
			return size;
		}
		catch (IOException ex)
		{
			throw toSocketException(ex);
		}
	}

	public int receive(byte[] buffer)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		return receive(buffer, 0, buffer.length, 0);
	}

	/** Receives up to size bytes; 0 when the peer has closed the connection. */
	public int receive(byte[] buffer, int offset, int size, int flags)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		if (offset < 0 || size < 0 || offset + size > buffer.length)
			throw new ArgumentOutOfRangeException("size");
		checkOpen();
		try
		{
			if (tcp != null)
			{
				// A zero-length request returns at once without touching the input stream.
				if (size == 0)
					return 0;
				int n = tcp.getInputStream().read(buffer, offset, size);
				// read gives -1 at end of stream, and that becomes 0 so callers see the peer's
				// close as a zero count.
				return n < 0 ? 0 : n;
			}
			// A datagram longer than size is cut to fit, and the returned length is what was
			// stored.
			DatagramPacket packet = new DatagramPacket(buffer, offset, size);
			udp.receive(packet);
			return packet.getLength();
		}
		catch (IOException ex)
		{
			throw toSocketException(ex);
		}
	}

	/** Receives one datagram into the buffer and puts the sender into remoteEP[0]. */
	public int receiveFrom(byte[] buffer, EndPoint[] remoteEP)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		// remoteEP is an in-out slot: its first element must be set on entry and is replaced with
		// the sender.
		if (remoteEP == null || remoteEP[0] == null)
			throw new ArgumentNullException("remoteEP");
		checkOpen();
		if (udp == null)
		{
			// On a stream socket the peer recorded by connect is reported as the sender.
			int n = receive(buffer, 0, buffer.length, 0);
			remoteEP[0] = remoteEndPoint;
			return n;
		}
		try
		{
			// The whole buffer is offered, so a longer datagram is cut to the buffer's length.
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			udp.receive(packet);
			remoteEP[0] = IPEndPoint.fromSocketAddress((InetSocketAddress) packet.getSocketAddress());
			return packet.getLength();
		}
		catch (IOException ex)
		{
			throw toSocketException(ex);
		}
	}

	public void close()
	{
		// The flag is set before closing, so a second call, or one after a failed close, does
		// nothing.
		if (closed)
			return;
		closed = true;
		try
		{
			if (tcp != null)
				tcp.close();
			if (udp != null)
				udp.close();
		}
		catch (IOException ex)
		{
			// closing releases the handle even when the close reports an error
		}
	}

	public void dispose()
	{
		// Delegates to close, so disposing twice is harmless.
		close();
	}
}
