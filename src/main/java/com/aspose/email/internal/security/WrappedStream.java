/*
 * Runs a TLS client session over a read/write stream, driven by an SSLEngine. connect builds the
 * context and runs handshake, and only then marks the stream connected; read and write refuse to
 * work before that and after dispose. Encrypted bytes pass through netIn and netOut, decrypted
 * bytes wait in appIn until a read takes them, and wrap and unwrapSome are the only places that
 * touch the inner stream. Reads and writes use separate locks so one thread can read while another
 * writes, and a handshake step taken during a read also holds the write lock.
 */
package com.aspose.email.internal.security;

import com.aspose.email.internal.ssl.ConnectionSettings;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A TLS client stream over another stream, like .NET's SslStream: {@link #connect} runs the handshake
 * (javax.net.ssl.SSLEngine), checking the server certificate with the JDK trust store and the host name,
 * and letting the validation callback decide; then reads and writes are encrypted.
 */
public class WrappedStream extends Stream
{
	private final Stream innerStream;
	private final boolean leaveInnerStreamOpen;
	private final StreamCallback validationCallback;
	private SSLEngine engine;
	/**
	 * Received ciphertext not yet decrypted, kept in write mode between calls.
	 */
	private ByteBuffer netIn;
	private ByteBuffer netOut;
	/**
	 * Decrypted bytes not yet read, kept in read mode between calls so that remaining() is what
	 * read can hand out.
	 */
	private ByteBuffer appIn;
	/**
	 * Scratch array, one packet long, for reads from the inner stream.
	 */
	private byte[] transfer;
	private boolean connected;
	/**
	 * Set once the peer's close_notify has been unwrapped; from then on reads return 0.
	 */
	private boolean inboundDone;
	private boolean disposed;
	private final Object readLock = new Object();
	private final Object writeLock = new Object();

	public WrappedStream(Stream innerStream, boolean leaveInnerStreamOpen, StreamCallback validationCallback)
	{
		if (innerStream == null)
			throw new ArgumentNullException("innerStream");
		if (!innerStream.canRead() || !innerStream.canWrite())
			throw new com.aspose.email.system.exceptions.ArgumentException("The stream has to be read/write.", "innerStream");
		this.innerStream = innerStream;
		this.leaveInnerStreamOpen = leaveInnerStreamOpen;
		this.validationCallback = validationCallback;
	}

	public Stream getBaseStream()
	{
		return innerStream;
	}

	public boolean isConnected()
	{
		return connected;
	}

	/** SslProtocols flags (Ssl3 48, Tls 192, Tls11 768, Tls12 3072, Tls13 12288) to JSSE protocol names. */
	private static String[] toProtocols(int protocols, String[] enabled)
	{
		List<String> wanted = new ArrayList<String>();
		// Each .NET flag maps to one JSSE name, e.g. 3072 | 12288 asks for TLSv1.2 and TLSv1.3.
		if ((protocols & 48) != 0)
			wanted.add("SSLv3");
		if ((protocols & 192) != 0)
			wanted.add("TLSv1");
		if ((protocols & 768) != 0)
			wanted.add("TLSv1.1");
		if ((protocols & 3072) != 0)
			wanted.add("TLSv1.2");
		if ((protocols & 12288) != 0)
			wanted.add("TLSv1.3");
		List<String> result = new ArrayList<String>();
		// The result keeps the order of the engine's enabled list.
		for (String name : enabled)
			if (wanted.contains(name))
				result.add(name);
		// protocols the JDK has switched off are left out; with none left the JDK defaults apply
		return result.isEmpty() ? enabled : result.toArray(new String[0]);
	}

	private static boolean matchesHost(String pattern, String host)
	{
		// The host arrives already lower-cased from nameMatches.
		pattern = pattern.toLowerCase(Locale.ROOT);
		if (pattern.startsWith("*."))
		{
			int dot = host.indexOf('.');
			// A wildcard covers exactly one label: *.mail.test matches a.mail.test, but neither
			// mail.test nor b.a.mail.test.
			return dot > 0 && host.substring(dot).equals(pattern.substring(1));
		}
		return pattern.equals(host);
	}

	public static boolean nameMatches(X509Certificate certificate, String targetHost)
	{
		String host = targetHost.toLowerCase(Locale.ROOT);
		try
		{
			Collection<List<?>> names = certificate.getSubjectAlternativeNames();
			if (names != null)
			{
				boolean anyDns = false;
				for (List<?> entry : names)
				{
					// SAN type 2 is a DNS name and type 7 an IP address; the IP is compared as
					// text, ignoring case.
					int type = (Integer) entry.get(0);
					if (type == 2)
					{
						anyDns = true;
						if (matchesHost(String.valueOf(entry.get(1)), host))
							return true;
					}
					else if (type == 7 && String.valueOf(entry.get(1)).equalsIgnoreCase(targetHost))
						return true;
				}
				// Once any DNS name is present, the subject CN is no longer consulted.
				if (anyDns)
					return false;
			}
		}
		catch (CertificateParsingException ex)
		{
			// An unreadable SAN extension counts as a mismatch.
			return false;
		}
		String subject = certificate.getSubjectX500Principal().getName();
		// Each comma-separated part of the RFC 2253 name is checked for a CN= item.
		for (String part : subject.split(","))
		{
			String item = part.trim();
			if (item.regionMatches(true, 0, "CN=", 0, 3) && matchesHost(item.substring(3), host))
				return true;
		}
		return false;
	}

	private TrustManager createTrustManager(final String targetHost) throws GeneralSecurityException
	{
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the JDK's default trust store.
		factory.init((KeyStore) null);
		X509TrustManager found = null;
		// If several X509 trust managers are offered, the last one is used.
		for (TrustManager manager : factory.getTrustManagers())
			if (manager instanceof X509TrustManager)
				found = (X509TrustManager) manager;
		final X509TrustManager system = found;
		return new X509TrustManager()
		{
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
			{
				system.checkClientTrusted(chain, authType);
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
			{
				// Errors build up as the flags the callback receives: 1 no chain, 4 chain not
				// trusted, 2 host mismatch; a trusted chain issued for another host gives 2.
				int errors = 0;
				if (chain == null || chain.length == 0)
					errors |= 1;
				else
				{
					try
					{
						system.checkServerTrusted(chain, authType);
					}
					catch (CertificateException ex)
					{
						errors |= 4;
					}
					if (!nameMatches(chain[0], targetHost))
						errors |= 2;
				}
				// A callback has the final say and gets a null certificate when none was sent;
				// without a callback, any error rejects the certificate.
				boolean accepted = validationCallback != null
						? validationCallback.validate(WrappedStream.this, errors == 1 ? null : new ClientCertificateHolder(chain[0]), new CertificateChain(chain), errors)
						: errors == 0;
				if (!accepted)
					throw new CertificateException("The remote certificate is invalid according to the validation procedure.");
			}

			@Override
			public X509Certificate[] getAcceptedIssuers()
			{
				return system.getAcceptedIssuers();
			}
		};
	}

	private static KeyManager[] createKeyManagers(ConnectionSettings clientCertificates) throws GeneralSecurityException, java.io.IOException
	{
		if (clientCertificates == null)
			return null;
		// Only the first holder with a private key is used; holders without one are skipped.
		for (ClientCertificateHolder holder : clientCertificates)
		{
			if (holder != null && holder.hasPrivateKey())
			{
				// The key store exists only in memory; the same empty password is used to store
				// the key and to read it back.
				char[] password = new char[0];
				KeyStore store = KeyStore.getInstance("PKCS12");
				store.load(null, null);
				store.setKeyEntry("client", holder.getPrivateKey(), password, new X509Certificate[] { holder.getCertificate() });
				KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				factory.init(store, password);
				return factory.getKeyManagers();
			}
		}
		// Null lets SSLContext.init fall back to the default key managers.
		return null;
	}

	/**
	 * Runs the client handshake with the server named targetHost.
	 */
	public void connect(String targetHost, ConnectionSettings clientCertificates, int protocols, boolean checkCertificateRevocation)
	{
		if (targetHost == null)
			throw new ArgumentNullException("targetHost");
		// A second connect on a stream that is already connected is refused.
		if (connected)
			throw new InvalidOperationException("This operation is only allowed using a successfully authenticated context.");
		try
		{
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(createKeyManagers(clientCertificates), new TrustManager[] { createTrustManager(targetHost) }, null);
			// Giving the host lets the engine use it as the server name; -1 means no port.
			engine = context.createSSLEngine(targetHost, -1);
			engine.setUseClientMode(true);
			// Protocols have to be set before the handshake begins.
			engine.setEnabledProtocols(toProtocols(protocols, engine.getEnabledProtocols()));
			// Buffers start at the session's packet and application sizes and may grow later in
			// wrap and unwrapSome.
			int packetSize = engine.getSession().getPacketBufferSize();
			int appSize = engine.getSession().getApplicationBufferSize();
			netIn = ByteBuffer.allocate(packetSize);
			netOut = ByteBuffer.allocate(packetSize);
			appIn = ByteBuffer.allocate(appSize);
			// flip leaves appIn empty and in read mode, the state read expects.
			appIn.flip();
			transfer = new byte[packetSize];
			engine.beginHandshake();
			handshake();
			// Set only after the handshake returns, so a failed connect leaves read and write
			// refusing to work.
			connected = true;
		}
		catch (SSLException ex)
		{
			// Handshake failures land here, including a certificate rejected by the trust manager.
			throw new AuthenticationException("A call to SSPI failed, see inner exception.", ex);
		}
		catch (GeneralSecurityException | java.io.IOException ex)
		{
			throw new AuthenticationException(ex.getMessage(), ex);
		}
	}

	private void handshake() throws SSLException
	{
		ByteBuffer empty = ByteBuffer.allocate(0);
		while (true)
		{
			// Follows the engine's handshake status until it asks for neither a wrap, an unwrap
			// nor a task.
			switch (engine.getHandshakeStatus())
			{
				case NEED_WRAP:
					// Handshake messages are produced by wrapping an empty source.
					wrap(empty);
					break;
				case NEED_UNWRAP:
				case NEED_UNWRAP_AGAIN:
					if (!unwrapSome())
						throw new AuthenticationException("Authentication failed because the remote party has closed the transport stream.");
					break;
				case NEED_TASK:
					Runnable task;
					// Delegated tasks run on the calling thread before the loop continues.
					while ((task = engine.getDelegatedTask()) != null)
						task.run();
					break;
				default:
					return;
			}
		}
	}

	/** Encrypts the data and writes every produced record to the inner stream. */
	private void wrap(ByteBuffer source) throws SSLException
	{
		// A do-while, so an empty source still produces output, as handshake messages and
		// close_notify need.
		do
		{
			netOut.clear();
			SSLEngineResult result = engine.wrap(source, netOut);
			if (result.getStatus() == SSLEngineResult.Status.BUFFER_OVERFLOW)
			{
				// The overflowing attempt consumed nothing, so it is retried with a buffer twice
				// as large.
				netOut = ByteBuffer.allocate(netOut.capacity() * 2);
				continue;
			}
			netOut.flip();
			// Each record is written before the next wrap reuses netOut.
			if (netOut.hasRemaining())
				innerStream.write(netOut.array(), netOut.position(), netOut.remaining());
			if (result.getStatus() == SSLEngineResult.Status.CLOSED)
				return;
			if (result.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NEED_TASK)
			{
				Runnable task;
				while ((task = engine.getDelegatedTask()) != null)
					task.run();
			}
		}
		while (source.hasRemaining());
		// Flushed once, after all the data has been wrapped.
		innerStream.flush();
	}

	/**
	 * Decrypts what has arrived into appIn, reading from the inner stream when a whole record is not there
	 * yet; false when the inner stream ended first.
	 */
	private boolean unwrapSome() throws SSLException
	{
		while (true)
		{
			// netIn switches to read mode and appIn to write mode only for the unwrap; the finally
			// restores both even if unwrap throws.
			netIn.flip();
			appIn.compact();
			SSLEngineResult result;
			try
			{
				result = engine.unwrap(netIn, appIn);
			}
			finally
			{
				appIn.flip();
				netIn.compact();
			}
			switch (result.getStatus())
			{
				case OK:
					// OK may produce no application bytes, as with a handshake record; callers
					// check appIn and loop.
					return true;
				case CLOSED:
					inboundDone = true;
					return true;
				case BUFFER_OVERFLOW:
				{
					// appIn grows by one application buffer, with the unread bytes kept in front.
					ByteBuffer larger = ByteBuffer.allocate(appIn.capacity() + engine.getSession().getApplicationBufferSize());
					larger.put(appIn);
					larger.flip();
					appIn = larger;
					break;
				}
				case BUFFER_UNDERFLOW:
				{
					// When there is no room for a whole packet, netIn is replaced by a buffer
					// holding the pending bytes followed by a full packet of free space.
					if (netIn.remaining() < engine.getSession().getPacketBufferSize())
					{
						ByteBuffer larger = ByteBuffer.allocate(netIn.position() + engine.getSession().getPacketBufferSize());
						netIn.flip();
						larger.put(netIn);
						netIn = larger;
					}
					// Reads no more than netIn can hold; a result of 0 or less is taken as the end
					// of the inner stream.
					int n = innerStream.read(transfer, 0, Math.min(transfer.length, netIn.remaining()));
					if (n <= 0)
						return false;
					netIn.put(transfer, 0, n);
					break;
				}
				default:
					// Any other status is treated like an ended stream.
					return false;
			}
		}
	}

	private void checkConnected()
	{
		if (disposed)
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(getClass().getName());
		if (!connected)
			throw new InvalidOperationException("This operation is only allowed using a successfully authenticated context.");
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		checkConnected();
		synchronized (readLock)
		{
			try
			{
				// Loops until decrypted bytes are available; bytes already buffered are served
				// without touching the inner stream.
				while (!appIn.hasRemaining())
				{
					// Returning 0 signals end of stream: after close_notify, for a zero-length
					// request, or when the inner stream has ended.
					if (inboundDone || count == 0)
						return 0;
					if (!unwrapSome())
						return 0;
					// A handshake can restart in the middle of a session, for example for
					// renegotiation or a TLS 1.3 post-handshake message; finishing it may need
					// wraps, hence the write lock.
					if (engine.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING
							&& engine.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.FINISHED)
					{
						synchronized (writeLock)
						{
							handshake();
						}
					}
				}
				// At most count bytes are copied and the rest stays in appIn, e.g. a 100-byte
				// record read with count 30 leaves 70 for later reads.
				int n = Math.min(count, appIn.remaining());
				appIn.get(buffer, offset, n);
				return n;
			}
			catch (SSLException ex)
			{
				throw new IOException(ex.getMessage(), ex);
			}
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		checkConnected();
		synchronized (writeLock)
		{
			try
			{
				// The whole range is encrypted and sent before write returns, possibly as several
				// records.
				wrap(ByteBuffer.wrap(buffer, offset, count));
			}
			catch (SSLException ex)
			{
				throw new IOException(ex.getMessage(), ex);
			}
		}
	}

	@Override
	public boolean canRead()
	{
		// Reports false once disposed, whatever the inner stream says.
		return !disposed && innerStream.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public boolean canWrite()
	{
		return !disposed && innerStream.canWrite();
	}

	@Override
	public boolean canTimeout()
	{
		return innerStream.canTimeout();
	}

	@Override
	public int getReadTimeout()
	{
		return innerStream.getReadTimeout();
	}

	@Override
	public void setReadTimeout(int value)
	{
		innerStream.setReadTimeout(value);
	}

	@Override
	public int getWriteTimeout()
	{
		return innerStream.getWriteTimeout();
	}

	@Override
	public void setWriteTimeout(int value)
	{
		innerStream.setWriteTimeout(value);
	}

	@Override
	public long getLength()
	{
		// An encrypted stream has no length or position, so every seek-related member throws.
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
	public void flush()
	{
		// wrap already flushes after each write, so this only passes the call on to the inner
		// stream.
		innerStream.flush();
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (disposed)
			return;
		// Set first, so a repeated call does nothing and checkConnected rejects any later use.
		disposed = true;
		if (disposing)
		{
			try
			{
				if (engine != null && connected)
				{
					// After closeOutbound, the next wrap of an empty buffer produces the
					// close_notify record.
					engine.closeOutbound();
					synchronized (writeLock)
					{
						wrap(ByteBuffer.allocate(0));
					}
				}
			}
			catch (SSLException | RuntimeException ex)
			{
				// the close notification is a courtesy; the transport is released either way
			}
			finally
			{
				// In the finally, so the inner stream is closed even when sending close_notify
				// fails, unless the caller asked to keep it open.
				if (!leaveInnerStreamOpen)
					innerStream.close();
			}
		}
	}
}
