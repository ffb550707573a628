package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A one-shot timer on a named daemon thread: each start raises the elapsed event once, after the
 * delay, unless the timer is stopped or started again first.
 */
class DelayTimer implements IDisposable
{
	private final Timer timer;
	private final Event<EventHandler> elapsed = new Event<EventHandler>();
	private TimerTask pending;

	DelayTimer(String name)
	{
		// true makes the timer thread a daemon, so a pending delay never keeps the JVM alive.
		timer = new Timer(name, true);
	}

	void addElapsedHandler(EventHandler handler)
	{
		elapsed.add(handler);
	}

	synchronized void start(int delay)
	{
		// Cancelling first makes a restart replace the earlier delay instead of adding a second
		// firing.
		stop();
		pending = new TimerTask()
		{
			@Override
			public void run()
			{
				for (EventHandler handler : elapsed.invocationList)
				{
					handler.invoke(DelayTimer.this, new EventArgs());
				}
			}
		};
		// Timer.schedule rejects negative delays, so those are clamped to fire at once.
		timer.schedule(pending, Math.max(0, delay));
	}

	synchronized void stop()
	{
		if (pending != null)
		{
			pending.cancel();
			pending = null;
		}
	}

	public void dispose()
	{
		stop();
		timer.cancel();
	}
}
