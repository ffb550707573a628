/*
 * Wraps a datagram descriptor for single-packet send and receive over family 2 or 23. The
 * constructor checks the family and creates an unbound descriptor through reset. receive returns
 * one datagram in a right-sized array and reports its sender, and send goes through sendInternal,
 * which retries once on one error code. dispose closes the descriptor at most once.
 */
package com.aspose.email.internal.sockets;

import com.aspose.email.internal.runtime.Disposables;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.internal.net.EndPoint;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.SocketException;

/**
 * UDP socket wrapper.
 */
public class UdpSocket implements IDisposable {
	private descriptor socket;
	private boolean disposed = false;
	private boolean connected = false;
	/**
	 * Replaced by the constructor argument; reset uses it for every new descriptor.
	 */
	private int family = 2;

	public UdpSocket() {
		this(2, false);
	}

	public UdpSocket(int family, boolean connected) {
		if (family != 2 && family != 23)
			throw new ArgumentException(
					"Family must be InterNetwork or InterNetworkV6", "family");
		this.family = family;
                reset((EndPoint) null);
	}

        private void reset(EndPoint ep) {
            if (socket != null) {
                socket.close();
                socket = null;
            }
            socket = new descriptor(family, 2, 17);
            if (ep != null)
            {            
                socket.bind(ep);
            }
        }

	/**
	 * Reads into a 65536-byte buffer and trims to the received length: a 512-byte datagram comes
	 * back as a 512-byte array, while a full buffer is returned without a copy. The sender is
	 * returned through iPEndPoint[0], so the caller must pass an array with at least one slot.
	 */
	public byte[] receive(IPEndPoint[] iPEndPoint) {
		checkNotDisposed();
		
		byte data[] = new byte[64*1024];
		IPEndPoint anyIPEndPoint = new IPEndPoint(IPAddress.ANY, 0);
                // Element 0 starts as the any address on port 0 and is read back after receiveFrom
                // as the sender.
                EndPoint[] endPoints = new EndPoint[]{anyIPEndPoint};
		int result = socket.receiveFrom(data, endPoints);
                EndPoint ep = endPoints[0];
		if (result < Array.boxing(data).getLength()) {
			data = copyOf(data, result);
		}
		iPEndPoint[0] = (IPEndPoint) ep;
		return data;

	}

	private int sendInternal(byte[] dgram, int bytes, IPEndPoint endPoint) {
		try {
			if (endPoint == null) {
				return socket.send(dgram, 0, bytes, 0);
			} else {
				return socket.sendTo(dgram, 0, bytes, 0, endPoint);
			}
		} catch (SocketException e) {
			// Error code 10013 leads to one retry after setting an option to 1. Any other
			// SocketException, or a failure of the retry, reaches the caller.
			if (e.getErrorCode() == 10013) {
				socket.setOption(65535, 32, 1);
				// Try again
				if (endPoint == null) {
					return socket.send(dgram, 0, bytes, 0);
				} else {
					return socket.sendTo(dgram, 0, bytes, 0, endPoint);
				}
			} else
				throw e;
		}
	}

	public int send(byte[] dgram, int bytes, IPEndPoint endPoint) {
		checkNotDisposed();
		if (dgram == null) {
			throw new ArgumentNullException("dgram is null");
		}
		// While connected, an explicit endpoint is rejected and the datagram goes through send
		// instead of sendTo.
		if (connected) {
			if (endPoint != null) {
				throw new InvalidOperationException(
						StringFormatter
								.concat(new String[]{"Cannot send packets to an ", "arbitrary host while connected."}));
			}
			return sendInternal(dgram, bytes, null);
		}
		return sendInternal(dgram, bytes, endPoint);
	}

	private byte[] copyOf(byte[] source, int length) {
		byte dest[] = new byte[length];
		ArrayHelper.copy(Array.boxing(source), 0, Array.boxing(dest), 0, length);
		return dest;
	}

	public descriptor getSocket() {
		return socket;
	}

	@Override
	public void dispose() {
		dispose(true);
		Disposables.suppressFinalize(this);
	}

	/**
	 * The finalizer passes false, so the descriptor is closed only by an explicit dispose.
	 */
	protected void dispose(boolean disposing) {
		if (disposed)
			return;

		disposed = true;

		if (disposing) {
			if (socket != null) {
				socket.close();
			}
			socket = null;
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void finalize() throws Throwable {
		this.dispose(false);
		super.finalize();
	}

	private void checkNotDisposed() {
		if (disposed)
			throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
	}
}
