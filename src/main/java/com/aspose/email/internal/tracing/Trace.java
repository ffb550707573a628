package com.aspose.email.internal.tracing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trace output, like .NET's System.Diagnostics.Trace: every line goes to each registered listener. The
 * default listener hands it to java.util.logging (logger "com.aspose.email", level FINE), so it is
 * silent unless logging is configured to show it.
 */
public final class Trace
{
	/**
	 * Receives trace output; this base class logs it through java.util.logging.
	 */
	public static class TraceListener
	{
		private static final Logger logger = Logger.getLogger("com.aspose.email");

		public void write(String message)
		{
			logger.log(Level.FINE, message);
		}

		public void writeLine(String message)
		{
			logger.log(Level.FINE, message);
		}

		public void writeLine(String message, Throwable exception)
		{
			logger.log(Level.FINE, message, exception);
		}

		public void flush()
		{
			// Flushes only the handlers attached to this logger itself, not those of its parent
			// loggers.
			for (java.util.logging.Handler handler : logger.getHandlers())
				handler.flush();
		}
	}

	/**
	 * Copy-on-write: writeLine iterates over a snapshot, so a change to the list during a write
	 * does not disturb the loop.
	 */
	private static final List<TraceListener> listeners = new CopyOnWriteArrayList<TraceListener>();
	private static volatile boolean autoFlush;

	static
	{
		// Registered when the class loads, so output reaches java.util.logging with no setup.
		listeners.add(new TraceListener());
	}

	private Trace()
	{
	}

	public static void writeLine(String message)
	{
		for (TraceListener listener : listeners)
		{
			listener.writeLine(message);
			// When autoFlush is on, each listener is flushed right after its line.
			if (autoFlush)
				listener.flush();
		}
	}

	public static void writeLine(String message, Throwable exception)
	{
		for (TraceListener listener : listeners)
		{
			listener.writeLine(message, exception);
			if (autoFlush)
				listener.flush();
		}
	}
}
