package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * One IDLE cycle of a folder monitor (RFC 2177): sends IDLE, waits for a change, for a stop or for the given number of
 * minutes (the server may drop a client idling for 30 minutes), ends it with DONE, then reads the folder status (STATUS,
 * RFC 3501) to get its UIDNEXT. The monitor's callback is told of the end of a wait caused by the server or by a stop,
 * or of a changed UIDNEXT; on a failure it gets the monitor itself, whose state object marks it as faulty.
 */
class ImapIdleStateCommand extends WorkItem
{
	private final ImapSession session;
	private final ImapFetchCommand3 monitor;
	private final String uidNext;
	private final int minutes;
	private volatile ImapFolderInfo folderInfo;

	public ImapIdleStateCommand(ImapSession session, ImapFetchCommand3 monitor, String uidNext, int minutes)
	{
		super(StringDecoder.decode(new byte[] {}), session, new ItemHandler()
		{
			@Override
			public void handle(WorkItem sender)
			{
				((ImapIdleStateCommand) sender).run();
			}
		});
		this.session = session;
		this.monitor = monitor;
		this.uidNext = uidNext;
		this.minutes = minutes;
	}

	/** The folder status read after the cycle, or null. */
	public ImapFolderInfo getFolderInfo()
	{
		return folderInfo;
	}

	/** Waits for the cycle to end, however long the IDLE lasts, and throws its error if it failed. */
	public void waitForState()
	{
		getAsyncWaitHandle().waitOne();
		if (getErrorInfo() != null)
			throw getErrorInfo();
	}

	private void run()
	{
		try
		{
			// Cleared first so a failed cycle never leaves the status of an earlier one.
			folderInfo = null;
			// the replies of IDLE are read for as long as it lasts, plus a minute for DONE and its reply
			monitor.setTimeout((minutes + 1) * 60 * 1000);
			monitor.startIdle();
			// With minutes = 29 the wait ends after 1,740,000 ms, while reads may take up to
			// 1,800,000 ms.
			boolean changed = monitor.waitForChange(minutes * 60 * 1000);

			// ends the IDLE command; the server answers with the tagged reply
			session.writeAll(TextEncoding.getUtf8().getBytes(StringDecoder.decode(new byte[] {})));

			// After a stop no status is read, so folderInfo stays null.
			if (!monitor.isStopped())
			{
				ExistFolderAsyncResult status = new ExistFolderAsyncResult(session, monitor.getMailboxName());
				status.execute();
				folderInfo = status.getFolderInfo();
			}

			// A changed UIDNEXT is reported even when no untagged reply ended the wait.
			if (changed || (folderInfo != null && !uidNext.equals(String.valueOf(folderInfo.getUIDNext()))))
				monitor.notifyCompleted(this);
		}
		catch (RuntimeException ex)
		{
			// On failure the callback gets the monitor, not this command, before the error is
			// rethrown.
			monitor.notifyCompleted(monitor);
			throw ex;
		}
	}
}
