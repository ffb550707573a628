package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * The IDLE command (RFC 2177) of a folder monitor, and the monitor's record: the monitored folder, the
 * listener, the snapshot of the folder's messages taken when the record is made, and the stop flag.
 * The command worker reads its replies line by line, so each untagged reply reaches {@link #onFinish()} as it arrives.
 */
class ImapFetchCommand3 extends ImapCommand
{
	private final String mailboxName;
	private final ImapMonitoringEventHandler handler;
	private final AsyncCallback monitorCallback;
	private final Object monitorState;
	/**
	 * Set by any reply other than a continuation or by stop(); reset at each startIdle.
	 */
	private final ManualResetEvent changed = new ManualResetEvent(false);
	private volatile ImapMessageInfoCollection messages;
	private volatile boolean stopped;

	public ImapFetchCommand3(ImapSession session, String mailboxName, ImapMonitoringEventHandler handler,
			AsyncCallback callback, Object state)
	{
		super(StringDecoder.decode(new byte[] {}), session);
		this.mailboxName = mailboxName;
		this.handler = handler;
		this.monitorCallback = callback;
		this.monitorState = state;

		// snapshot of the selected folder, compared with the next listing
		ImapFetchCommand2 fetchCommand = new ImapFetchCommand2(session, 1, -1, 0, null);
		fetchCommand.execute();
		this.messages = fetchCommand.getMessageInfos();
	}

	public String getMailboxName()
	{
		return mailboxName;
	}

	public ImapMonitoringEventHandler getHandler()
	{
		return handler;
	}

	public ImapMessageInfoCollection getMessages()
	{
		return messages;
	}

	public void setMessages(ImapMessageInfoCollection value)
	{
		messages = value;
	}

	public boolean isStopped()
	{
		return stopped;
	}

	/** Stops the monitor: the IDLE wait ends at once. */
	public void stop()
	{
		stopped = true;
		changed.set();
	}

	/** Sends IDLE with the monitor's state object and waits until the server accepts it. */
	void startIdle()
	{
		changed.reset();
		// A stop that came before this cycle is kept, so the wait returns at once.
		if (stopped)
			changed.set();
		endExecute(beginExecuteWithState(null, monitorState));
	}

	/**
	 * Waits for an untagged reply of the server or {@link #stop()}.
	 * @return false when the time ran out first
	 */
	boolean waitForChange(int milliseconds)
	{
		// True on a reply or a stop; the event stays set until the next startIdle.
		return changed.waitOne(milliseconds);
	}

	/** Tells the monitor's callback that the wait is over. */
	void notifyCompleted(IAsyncResult result)
	{
		// Without a callback the end of a wait goes unreported.
		if (monitorCallback != null)
			monitorCallback.invoke(result);
	}

	@Override
	public void onFinish()
	{
		ImapBodyPart[] results = getResults();
		// Nothing to check before the first reply.
		if (results == null)
			return;

		for (ImapBodyPart part : results)
		{
			// anything but the continuation reply means that the folder has changed or the server ended IDLE
			if (part.getIndex() != 0)
				changed.set();
		}
	}
}
