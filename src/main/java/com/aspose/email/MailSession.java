/*
 * Drives one SMTP client connection. It connects under an optional overall timeout and tries
 * security modes in an order chosen from the pool setting and port. It then reads the greeting,
 * sends EHLO (falling back to EhloResponse) and parses the advertised extensions into authFlags,
 * useSsl and startTls. Finally it authenticates with the first allowed authenticator that
 * succeeds. The call path is connect, tryConnect, openSocket, handshake, applyNames and then
 * authenticate, so authFlags must be rebuilt by applyNames before isAuthMechanismAllowed is asked.
 * stream, authFlags and startTls carry state between these steps.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.net.CredentialManager;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.io.Stream;

class MailSession extends SmtpSessionBase
{
	MailSession(ProtocolBase p, Authenticator[] values, Logger logger, int timeout)
	{
		super(p, values, logger, timeout);
		// handshake casts session back to SmtpReplyReader to read the greeting replies.
		session = new SmtpReplyReader(this);
	}

	@Override
	protected String getProtocolName()
	{
		return StringDecoder.decodeString(new byte[] {});
	}

	/**
	 * Set when an extension line matches the 3-character prefix. applyNames never clears it.
	 */
	boolean useSsl;
	boolean isUseSsl()
	{
		return useSsl;
	}

	@Override
	protected void applyNames(String[] names)
	{
		// A null list leaves every earlier flag untouched.
		if (names == null)
		{
			return;
		}
		// authFlags and pipelining are cleared before the list is scanned. A second EHLO, as in
		// mode 1 after the upgrade, therefore replaces what the first one advertised.
		authFlags = 0;
		getPool().setPipeliningSupported(false);
		for (String ext : names)
		{
			if (ext != null && StringFormatter.toLowerCase(ext).equals(StringDecoder.decodeString(new byte[] {})))
			{
				getPool().setPipeliningSupported(true);
			}
			// Each line is matched by a case-insensitive prefix of 5, 3 or 8 characters, and a
			// regionMatches result of 0 counts as a match.
			if (StringFormatter.regionMatches(ext, 0, StringDecoder.decodeString(new byte[] {}), 0, 5, true) == 0)
			{
				// The line is split on spaces and every token is compared, including the leading
				// keyword. Each recognised token ORs in its bit (1, 2, 4, 8 or 128).
				String[] mechanisms = StringFormatter.split(ext, ' ');
				for (String mechanism : mechanisms)
				{
					if (StringFormatter.compareIgnoreCase(mechanism, StringDecoder.decodeString(new byte[] {}), true) == 0)
					{
						authFlags |= 1;
					}
					else if (StringFormatter.compareIgnoreCase(mechanism, ProtocolConstants.textConstant01, true) == 0)
					{
						authFlags |= 2;
					}
					else if (StringFormatter.compareIgnoreCase(mechanism, StringDecoder.decodeString(new byte[] {}), true) == 0)
					{
						authFlags |= 4;
					}
					else if (StringFormatter.compareIgnoreCase(mechanism, StringDecoder.decodeString(new byte[] {}), true) == 0)
					{
						authFlags |= 8;
					}
					else if (StringFormatter.compareIgnoreCase(mechanism, ProtocolConstants.textConstant02, true) == 0)
					{
						authFlags |= 128;
					}
				}
			}
			else if (StringFormatter.regionMatches(ext, 0, StringDecoder.decodeString(new byte[] {}), 0, 3, true) == 0)
			{
				useSsl = true;
			}
			else if (StringFormatter.regionMatches(ext, 0, StringDecoder.decodeString(new byte[] {}), 0, 8, true) == 0)
			{
				startTls = true;
			}
		}
	}

	/**
	 * Only three authenticator types can pass, each tied to one bit: CredentialAuthenticator2 to
	 * 1, LoginMechanism to 128 and NtlmMechanism to 2. Any other type, or a clear bit, yields
	 * false.
	 */
	boolean isAuthMechanismAllowed(Authenticator m)
	{
		if (TypeConverter.isInstanceOf(m, CredentialAuthenticator2.class))
		{
			if ((authFlags & 1) > 0)
			{
				return true;
			}
		}
		else if (TypeConverter.isInstanceOf(m, LoginMechanism.class))
		{
			if ((authFlags & 128) > 0)
			{
				return true;
			}
		}
		else if (TypeConverter.isInstanceOf(m, NtlmMechanism.class))
		{
			if ((authFlags & 2) > 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void connect(String host, int port)
	{
		int timeout = getPool().getTimeout();
		// With a positive pool timeout, all of tryConnect must finish within it, including every
		// security mode tried and authentication. A timeout of 0 or less runs tryConnect directly
		// with no overall limit.
		if (timeout > 0)
		{
			// The worker cannot throw into this thread, so it stores its exception in this
			// one-slot array to be rethrown after the wait.
			final RuntimeException[] errors = new RuntimeException[1];
			CancellationTokenSource ctoken = new CancellationTokenSource();
			AsyncOperation asyncOperation = new AsyncOperation(new UnaryDelegate<Object>()
			{
				@Override
				public void handle(Object obj)
				{
					try
					{
						tryConnect(host, port);
					}
					catch (ThreadAbortException e)
					{
					}
					catch (RuntimeException e)
					{
						errors[0] = e;
					}
				}
			}, ctoken.getToken(), ctoken.getToken(), 2);
			asyncOperation.start();

			// On timeout the operation is cancelled, with any error from cancel ignored, and the
			// failure is logged and thrown as TimeoutException.
			if (!asyncOperation.waitFor(timeout))
			{
				try
				{
					ctoken.cancel();
				}
				catch (Throwable e)
				{
				}
				String message = StringFormatter.format("Connection failure. Timeout '{0}' has been reached.", TypeConverter.box(timeout));
				logText(message);
				throw new TimeoutException(message);
			}

			if (errors[0] != null)
			{
				// A worker failure is rethrown wrapped in AsposeException with the original
				// message.
				throw new AsposeException(errors[0].getMessage(), errors[0]);
			}
		}
		else
		{
			tryConnect(host, port);
		}
	}

	private void tryConnect(String host, int port)
	{
		// extra is the ordered list of security modes to try, and ssl is the preferred mode whose
		// failure gets reported.
		int[] extra = new int[0];
		int ssl = getPool().getSecurityMode();

		// Modes 0, 1 and 2 are each tried alone. Mode 256 tries all three in a port-based order:
		// 25 gives 0,1,2, 465 gives 2,1,0, and other ports give 1,2,0. Mode 4 drops mode 0: 465
		// gives 2,1, and other ports give 1,2. Any other value leaves extra empty, so no
		// connection is attempted.
		switch (getPool().getSecurityMode())
		{
			case 0:
				extra = new int[] { 0 };
				break;
			case 1:
				extra = new int[] { 1 };
				break;
			case 2:
				extra = new int[] { 2 };
				break;
			case 256:
				switch (port)
				{
					case 25:
						ssl = 0;
						extra = new int[] { 0, 1, 2 };
						break;
					case 465:
						ssl = 2;
						extra = new int[] { 2, 1, 0 };
						break;
					default:
						ssl = 1;
						extra = new int[] { 1, 2, 0 };
						break;
				}
				break;
			case 4:
				switch (port)
				{
					case 465:
						ssl = 2;
						extra = new int[] { 2, 1 };
						break;
					default:
						ssl = 1;
						extra = new int[] { 1, 2 };
						break;
				}
				break;
		}

		RuntimeException ex = null;
		int timeout = 300000;
		// The pool timeout is split evenly across attempts with a floor of 1. For example, 10000
		// ms over three modes gives 3333 ms each. Without a pool timeout, each attempt gets
		// 300000.
		if (getPool().getTimeout() > 0)
		{
			timeout = getPool().getTimeout() / extra.length;
			if (timeout == 0)
			{
				timeout = 1;
			}
		}

		for (int securityModeToTest : extra)
		{
			try
			{
				// Any stream left from an earlier attempt is closed before a new socket is opened.
				closeStream();
				openSocket(host, port, securityModeToTest, timeout);

				if (getPool().isAuthenticationRequired())
				{
					authenticate(host, port, timeout);
				}

				// Recorded only after the socket, greeting, EHLO and any required authentication
				// have all succeeded.
				getPool().setLastSecurityMode(securityModeToTest);
				return;
			}
			catch (RuntimeException e)
			{
				closeStream();

				// only the failure of the preferred mode is reported
				if (securityModeToTest == ssl)
				{
					ex = e;
				}

				// The test is on ex, not e. Only an SSPIException from the preferred mode ends the
				// loop early, and failures in other modes never break it.
				if (TypeConverter.isInstanceOf(ex, SSPIException.class))
				{
					break;
				}
			}
		}

		// Reaching this point means no mode succeeded. The preferred mode's error is rethrown,
		// even when later modes failed for other reasons.
		if (ex != null)
		{
			throw new AsposeException(ex.getMessage(), ex);
		}

		// Once connected, the per-attempt timeout is replaced by the request timeout, or by 300000
		// when none is set.
		timeout = 300000;
        if (getPool().getRequestTimeout() > 0)
            timeout = getPool().getRequestTimeout();

        stream.setReadTimeout(timeout);
        stream.setWriteTimeout(timeout);
	}

	private void openSocket(String host, int port, int securityMode, int timeout)
	{
		if (timeout <= 0)
		{
		    timeout = 300000;
		}

		// With a proxy, the socket goes to the proxy and setUpStream asks it to reach host:port.
		// conn_end's host, which is the proxy host in that case, is the name handed to
		// ConnectionListener.
		HostConnector conn_end = getPool().getProxy() != null ? new HostConnector(getPool().getProxy().getAddress(), getPool().getProxy().getPort()) : new HostConnector(host, port);
		stream = createStream(conn_end, timeout);
		if (getPool().getProxy() != null)
		{
			getPool().getProxy().setUpStream(stream, host, port);
		}
		stream.updateTimeout();
		stream.setReadTimeout(timeout);
		stream.setWriteTimeout(timeout);

		// Mode 0 reads the greeting and sends EHLO over the plain stream. Mode 1 does the same,
		// and if startTls was set it sends GreetingCommand, wraps the stream and repeats EHLO
		// without reading a new greeting. Mode 2 wraps first, so the greeting is read over the
		// wrapped stream.
		switch (securityMode)
		{
			case 0:
			{
				handshake(true, stream.getInnerStream(), timeout);
				break;
			}
			case 1:
			{
				handshake(true, stream.getInnerStream(), timeout);
				if (this.startTls)
				{
					GreetingCommand cmd = new GreetingCommand(this);
					cmd.setTimeout(timeout);
					cmd.execute();

					stream.setInnerStream(new ConnectionListener(conn_end.getHost(), stream.getInnerStream(), getPool().getSettings(), conn_end, getPool(), null, null));
					stream.setReadTimeout(timeout);
					stream.setWriteTimeout(timeout);

					handshake(false, stream.getInnerStream(), timeout);
				}
				break;
			}
			case 2:
			{
				stream.setInnerStream(new ConnectionListener(conn_end.getHost(), stream.getInnerStream(), getPool().getSettings(), conn_end, getPool(), null, null));
				stream.setReadTimeout(timeout);
				stream.setWriteTimeout(timeout);

				handshake(true, stream.getInnerStream(), timeout);
				break;
			}
		}
	}

	private void handshake(boolean parseInitialContent, Stream content, int timeout)
	{
		// The greeting must end with a 220 reply. Otherwise all reply lines are joined into the
		// SmtpException, or a fixed message is used when nothing was read.
		if (parseInitialContent)
		{
			SmtpReply[] replies = ((SmtpReplyReader)session).readReplies();
			if (replies == null || replies.length == 0 || replies[replies.length - 1].getCode() != 220)
			{
				StringAccumulator builder = new StringAccumulator();
				if (replies != null)
				{
					for (SmtpReply e : replies)
					{
						builder.append(e.toString());
					}
				}

				if(replies != null && replies.length > 0) {
					throw new SmtpException(replies[replies.length - 1].getCode(), builder.toString(), true);
				}
				else {
					throw new SmtpException("Initialization failed");
				}
			}
		}

		// EHLO names the client by SmtpProtocol.getHost, which is the configured or default name
		// and not the server host. The cast requires the pool to be an SmtpProtocol.
		final String host = ((SmtpProtocol)getPool()).getHost();
		try
		{
			EhloCommand ehlo = new EhloCommand(this, host);
			ehlo.setTimeout(timeout);
			ehlo.execute();
			setNames(ehlo.getExtensions());
			applyNames(getNames());
		}
		catch (SmtpException esmtp)
		{
			// On 500 or 502, the EhloResponse fallback is sent and authFlags is forced to 1 after
			// applyNames, so only CredentialAuthenticator2 passes. Other errors propagate.
			if (esmtp.getStatusCode() == 500 || esmtp.getStatusCode() == 502)
			{
				EhloResponse ehloResp = new EhloResponse(this, ((SmtpProtocol)getPool()).getHost());
				ehloResp.setTimeout(timeout);
				ehloResp.execute();
				setNames(ehloResp.getValues());
				applyNames(getNames());
				authFlags = 1;
			}
			else
			{
				throw esmtp;
			}
		}
	}

	private void authenticate(String host, int port, int timeout)
	{
		// Skipped entirely when there are no credentials and default credentials are not allowed.
		if (getPool().getCredentials() == null && !getPool().isDefaultCredentialsAllowed())
		{
			return;
		}

		// Authenticators are tried in list order, and the first to get 235 returns. A 504 reply or
		// a null first message moves on to the next one. If all fail, the method returns without
		// error.
		for (Authenticator authenticator : getParameters().getValues())
		{
			if (!isAuthMechanismAllowed(authenticator))
			{
				continue;
			}

			NetworkCredential credentials = getPool().getCredentials() == null ? null : getPool().getCredentials().getCredential(host, port, authenticator.getMethodName());
			if (credentials == null)
			{
				// A missing credential is filled from CredentialManager only for the method named
				// like AuthType value 2, and only when default credentials are allowed. Every
				// other method is skipped.
				if (!StringFormatter.equalsIgnoreCase(authenticator.getMethodName(), EnumExtensions.toString(AuthType.class, 2L)) || !getPool().isDefaultCredentialsAllowed())
				{
					continue;
				}
				MailboxUrl uri = new MailboxUrl(StringFormatter.concat(host, StringDecoder.decodeString(new byte[] {}), IntConverter.toText(port)), 0);
				credentials = CredentialManager.getInstance().getCredential(uri, authenticator.getMethodName());
			}

			if (authenticator instanceof NtlmMechanism)
			{
				((NtlmMechanism)authenticator).setHost(host);
			}

			// The first step sends no challenge and uses this session as state, so
			// CredentialAuthenticator2 caches the credential under it.
			NamedValue2 msg = getCredentialResult(authenticator, credentials);
			if (msg == null || msg.getValue() == null)
			{
				continue;
			}

			FormattedCommand cmd = new FormattedCommand(this, authenticator.getMethodName(), msg.getValue());
			cmd.setTimeout(timeout);
			cmd.execute();
			if (cmd.getResponseCode() == 504)
			{
				continue;
			}

			if (cmd.getResponseCode() == 235)
			{
				authenticator.onEvent(this);
				return;
			}

			// Each 334 reply passes the last line's text back with no credential, and the
			// authenticator finds the cached one through this session. A null answer here is fatal
			// rather than skipped. Any code other than 235 or 334 ends the loop and moves on to
			// the next authenticator.
			while (cmd.getResponseCode() == 334)
			{
				if (authenticator instanceof NtlmMechanism)
				{
					((NtlmMechanism)authenticator).setHost(host);
				}

				msg = authenticator.authenticate(cmd.getLines()[cmd.getLines().length - 1].getText(), null, this);
				if (msg == null)
				{
					throw new SmtpException("Authentication failed due to lack of credentials.");
				}

				cmd = new FormattedCommand(this, msg.getValue());
				cmd.setTimeout(timeout);
				cmd.execute();
				if (cmd.getResponseCode() == 235)
				{
					authenticator.onEvent(this);
					return;
				}
			}
		}
	}

	/**
	 * Set by applyNames and read by openSocket in mode 1 to decide whether to upgrade.
	 */
	boolean startTls = false;
	/**
	 * A single permit makes this a mutual-exclusion lock that, unlike synchronized, another thread
	 * can release.
	 */
	private final java.util.concurrent.Semaphore syncLock = new java.util.concurrent.Semaphore(1);

	/** Held while a message's MAIL, RCPT and DATA commands are queued, so they go out together. */
	java.util.concurrent.Semaphore getSyncLock()
	{
		return syncLock;
	}

	/**
	 * Bit set of advertised mechanisms, rebuilt by applyNames and read by isAuthMechanismAllowed.
	 */
	int authFlags = 0;
	NamedValue2 getCredentialResult(Authenticator authenticator, NetworkCredential credentials)
	{
		return authenticator.authenticate(null, credentials, this);
	}
}
