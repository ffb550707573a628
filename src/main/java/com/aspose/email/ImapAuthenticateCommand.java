package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * The IMAP AUTHENTICATE command (RFC 3501, 6.2.2): runs the SASL exchange of an authentication
 * mechanism. Each server challenge ("+" continuation) is answered with the mechanism's next message
 * until the tagged reply ends the exchange; that reply is kept as the command's response.
 */
class ImapAuthenticateCommand extends ImapCommand
{
	private final Authenticator authenticator;
	// With login referrals (RFC 2221) a refused login names the server to use in its reply text.
	private final boolean loginReferralsSupported;
	/**
	 * 0 before the command line is sent, 1 after it, then one more per answered challenge.
	 */
	private volatile int step;
	private volatile String pendingReply;
	private volatile ImapBodyPart response;

	public ImapAuthenticateCommand(ImapSession session, Authenticator authenticator, boolean loginReferralsSupported)
	{
		super("AUTHENTICATE", session, authenticator.getMethodName());
		this.authenticator = authenticator;
		this.loginReferralsSupported = loginReferralsSupported;
	}

	/** The tagged reply that ended the exchange (its length holds the status, 0 for OK). */
	public ImapBodyPart getResponse()
	{
		return response;
	}

	@Override
	public void onStart()
	{
		if (step == 0)
		{
			// the command line goes first; the first challenge is waited for afterwards
			cancelEvent.reset();
			step = 1;
			return;
		}

		// Blocks until cancelEvent is set; if the tagged reply came meanwhile, there is nothing
		// left to answer.
		cancelEvent.waitOne();
		if (isFinished())
		{
			return;
		}

		ImapBodyPart[] replies = getResults();
		ImapBodyPart challenge = replies == null || replies.length == 0 ? null : replies[replies.length - 1];
		// Index 0 marks a continuation; anything else where a challenge is due is a protocol
		// error.
		if (challenge == null || challenge.getIndex() != 0)
		{
			throw new ImapException("The server returned an invalid response.");
		}

		NamedValue2 reply;
		if (step == 1)
		{
			ProtocolBase config = getSession().getConfig();
			NetworkCredential credential = config.getCredentials() == null ? null
					: config.getCredentials().getCredential(config.getHost(), config.getPort(), authenticator.getMethodName());
			// Credentials go only with the first answer; an initial response without the challenge
			// is tried before the challenge text is used.
			reply = authenticator.authenticate(null, credential, getSession());
			if (reply == null || reply.getValue() == null)
			{
				reply = authenticator.authenticate(challenge.getText().trim(), credential, getSession());
			}
		}
		else
		{
			reply = authenticator.authenticate(challenge.getText().trim(), null, getSession());
		}

		if (reply == null)
		{
			throw new ImapException("Authentication failed due to lack of credentials.");
		}

		// A null value still answers the challenge, with an empty line.
		pendingReply = reply.getValue() == null ? "" : reply.getValue();
		step++;
		// Reset so the next onStart blocks until the next reply arrives.
		cancelEvent.reset();
	}

	@Override
	public void sendCommand()
	{
		if (step == 1)
		{
			try
			{
				BufferWriter writer = new BufferWriter();
				writer.appendString(getTag()).appendChar(' ').appendString(getName2()).appendChar(' ').appendString(getArgument()).appendBytes(CRLF);
				getConnection().writeAll(writer.toByteArray());
			}
			catch (RuntimeException ex)
			{
				throw new ImapException("An error has arisen while command is sent.", ex);
			}
			return;
		}

		// an answer line carries no tag; it is not logged as it holds the credentials
		BufferWriter writer = new BufferWriter();
		writer.appendString(pendingReply).appendBytes(CRLF);
		getConnection().writeText(writer.toByteArray(), authenticator.getMethodName());
	}

	@Override
	public void onFinish()
	{
		ImapBodyPart[] replies = getResults();
		if (replies == null || replies.length == 0)
		{
			throw new ImapException("Empty response was received");
		}

		ImapBodyPart last = replies[replies.length - 1];
		if (last.getIndex() == 0)
		{
			// a challenge: onStart answers it
			return;
		}

		// Finished before the referral check, so a thrown referral still ends the command.
		response = last;
		setFinished(true);
		if (last.getLength() == 0)
		{
			authenticator.onEvent(getSession());
		}
		else if (loginReferralsSupported && last.getFormattedText().toUpperCase().contains("[REFERRAL"))
		{
			// Only refusals that name a referral throw; other refusals end quietly with the
			// response set.
			throw new ImapException(last.getLength(), last.getFormattedText());
		}
	}
}
