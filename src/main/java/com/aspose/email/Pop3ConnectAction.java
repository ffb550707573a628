package com.aspose.email;

/**
 * Commits the deletes of a POP3 session in the session's turn: the session is closed, which makes
 * the server remove the messages marked for deletion, and connects again.
 */
class Pop3ConnectAction extends Callback
{
	private final Pop3ClientClosure closure;

	Pop3ConnectAction(Pop3ClientClosure closure)
	{
		this.closure = closure;
	}

	@Override
	public void invoke()
	{
		// Only the first session of the closure is refreshed.
		closure.pop3Client.refreshMailboxState(closure.sessions[0]);
	}
}
