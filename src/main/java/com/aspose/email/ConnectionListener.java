/*
 * Wraps a stream and delays its secure connect until the first read or write, whether synchronous
 * or asynchronous. Each I/O override calls ensureConnected first. ensureConnected checks
 * isConnected, checks it again under syncRoot, and then runs doConnect either directly or through
 * Dispatcher.queue. MailSession wraps its inner stream with this class in security modes 1 and 2.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.DispatchCallback;
import com.aspose.email.internal.threading.Dispatcher;
import com.aspose.email.internal.security.StreamCallback;
import com.aspose.email.internal.security.WrappedStream;
import com.aspose.email.internal.streams.ManagedStream;
import com.aspose.email.internal.ssl.ConnectionSettings;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

class ConnectionListener extends WrappedStream
{
	private String serverName;
	private ConnectionSettings settings;
	private Dispatcher dispatcher;
	private Object syncRoot;

	public ConnectionListener(String serverName, Stream stream, ConnectionSettings settings, HostConnector address, Object state, Dispatcher dispatcher, StreamCallback callback)
	{
		// A null callback is replaced by one from address.createCallback(null, state), so address
		// must be non-null in that case.
		super(stream, false, callback == null ? address.createCallback(null, state) : callback);
		this.serverName = serverName;
		this.settings = settings;
		this.dispatcher = dispatcher;
		syncRoot = new Object();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		ensureConnected();
		return super.read(buffer, offset, count);
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		ensureConnected();
		super.write(buffer, offset, count);
	}

	@Override
	public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback asyncCallback, Object asyncState)
	{
		ensureConnected();
		return super.beginRead(buffer, offset, count, asyncCallback, asyncState);
	}

	@Override
	public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback asyncCallback, Object asyncState)
	{
		ensureConnected();
		return super.beginWrite(buffer, offset, count, asyncCallback, asyncState);
	}

	private void doConnect(Object stateObject)
	{
		connect(serverName, settings, 240, false);
	}

	// performs the deferred secure handshake once, before the first I/O
	private void ensureConnected()
	{
		// This lock-free check skips locking once the stream is connected. The second check under
		// syncRoot stops two threads that both saw false from connecting twice.
		if (isConnected())
		{
			return;
		}

		synchronized (syncRoot)
		{
			if (isConnected())
			{
				return;
			}

			// With a dispatcher, doConnect goes through Dispatcher.queue on that dispatcher's
			// queue instead of being called here. Without one, it runs on the calling thread while
			// the lock is held.
			if (dispatcher != null)
			{
				Dispatcher.queue(dispatcher.getQueue(), new DispatchCallback()
				{
					@Override
					public void execute(Object state)
					{
						doConnect(state);
					}
				}, null);
			}
			else
			{
				doConnect((Object)null);
			}
		}
	}

	@Override
	public void close(){
		// Only a ManagedStream base stream is closed by this override before the base close runs.
		Stream stream = getBaseStream();
		if(stream != null && stream instanceof ManagedStream)
			stream.close();

		super.close();
	}
}
