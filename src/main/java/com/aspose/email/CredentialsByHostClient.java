package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.NetworkCredential;

/**
 * Base of the mail protocol clients: holds the server address, the account's credentials and the
 * session factory that opens the connections, and answers the credentials for a host.
 */
public abstract class CredentialsByHostClient implements IDisposable
{
	private final String host;
	private final int port;
	private final int securityOptions;
	private NetworkCredential credential;
	private boolean useDefaultCredentials;
	private ProtocolBase sessionFactory;

	/** Raised before one of the client's connections closes. */
	public final Event<EventHandler<SessionEventArgs>> connectionClosing = new CredentialsByHostClient$1(this);

	EventHandler connectionClosingHandler;

	protected CredentialsByHostClient()
	{
		this.host = null;
		this.port = 0;
		this.securityOptions = 0;
	}

	protected CredentialsByHostClient(String host, int port)
	{
		this(host, port, 0);
	}

	protected CredentialsByHostClient(String host, int port, int securityOptions)
	{
		this.host = host;
		this.port = port;
		this.securityOptions = securityOptions;
		initialize();
	}

	protected CredentialsByHostClient(String host, int port, String username, String password)
	{
		this(host, port, username, password, 0);
	}

	protected CredentialsByHostClient(String host, int port, String username, String password, int securityOptions)
	{
		this(host, port, username, password, false, securityOptions);
	}

	protected CredentialsByHostClient(String host, int port, String username, String authInfo, boolean useOAuth)
	{
		this(host, port, username, authInfo, useOAuth, 0);
	}

	protected CredentialsByHostClient(String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions)
	{
		this.host = host;
		this.port = port;
		this.securityOptions = securityOptions;
		// With useOAuth, authInfo goes into an OAuthNetworkCredential; otherwise it is the
		// password of a NetworkCredential.
		this.credential = useOAuth ? new OAuthNetworkCredential(username, authInfo) : new NetworkCredential(username, authInfo);
		initialize();
	}

	protected CredentialsByHostClient(String host, int port, String username, ITokenProvider tokenProvider)
	{
		this(host, port, username, tokenProvider, 0);
	}

	protected CredentialsByHostClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
	{
		this.host = host;
		this.port = port;
		this.securityOptions = securityOptions;
		this.credential = new OAuthNetworkCredential(username, tokenProvider);
		initialize();
	}

	/**
	 * Applies the address and security options to the session factory that the client has set,
	 * and lets the client see its connections close.
	 */
	void initialize()
	{
		// Does nothing until a session factory is set; each call that gets past this adds another
		// AutoCommitHandler.
		if (sessionFactory == null)
		{
			return;
		}
		// Without a host, the factory keeps its own address, port and security settings.
		if (host != null)
		{
			sessionFactory.setHostName(host);
			// A port of 0 or less picks the protocol's default port.
			sessionFactory.setPort(port > 0 ? port : getDefaultPort());
			sessionFactory.setSecurityMode(securityOptions);
		}
		connectionClosing.add(new AutoCommitHandler());
	}

	/** The port the protocol listens on when none is given. */
	public abstract int getDefaultPort();

	/** Sends a NOOP to the server over the default connection. */
	public abstract void noop();

	/** Sends a NOOP over the given session, to check that it is still alive. */
	abstract void sendNoop(SmtpSessionBase session);

	/** Called before a session of the client closes. */
	void unselectIfAutoCommit(Object sender, SessionEventArgs e)
	{
	}

	ProtocolBase getSessionFactory()
	{
		return sessionFactory;
	}

	void setSessionFactory(ProtocolBase value)
	{
		sessionFactory = value;
	}

	/** Opens a connection of its own for the caller; disposing it closes the connection. */
	public IConnection createConnection()
	{
		// Needs a session factory; with none set this throws NullPointerException.
		return sessionFactory.acquireConnection();
	}

	/** The credentials for the host, port and authentication method: the account's own. */
	public NetworkCredential getCredential(String host, int port, String authenticationType)
	{
		// Host, port and type are not looked at: every request gets the same credential, null when
		// the client was built without one.
		return credential;
	}

	public boolean getUseDefaultCredentials()
	{
		return useDefaultCredentials;
	}

	public void setUseDefaultCredentials(boolean value)
	{
		useDefaultCredentials = value;
	}

	Logger getProtocolLogger()
	{
		// Needs a session factory, as createConnection does.
		return LoggerManager.getLogger(sessionFactory.getClientName());
	}

	void handleConnectionClosing(Object sender, SessionEventArgs args)
	{
		// Checked for null, so raising before the handler is installed does nothing.
		if (connectionClosingHandler != null)
		{
			connectionClosingHandler.invoke(sender, args);
		}
	}

	void verifyConnection(SmtpSessionBase session)
	{
		sendNoop(session);
	}

	public void dispose()
	{
		if (sessionFactory != null)
		{
			sessionFactory.dispose();
		}
	}

	private class AutoCommitHandler extends EventHandler<SessionEventArgs>
	{
		@Override
		public void invoke(Object sender, SessionEventArgs e)
		{
			// Forwards to the overridable method, so each protocol client decides what a closing
			// session does.
			unselectIfAutoCommit(sender, e);
		}
	}
}
