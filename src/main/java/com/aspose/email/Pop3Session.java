package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.exceptions.ThreadAbortException;

class Pop3Session extends SmtpSessionBase {
	/// <summary>
	/// Flags relating to the authentication methods advertised by the server
	/// in its capabilities.
	/// </summary>
	private int authTypes = 0;

	/// <summary>
	/// Stores the server greeting, in case the challenge authentication is required.
	/// </summary>
	private String greeting;

	/// <summary>
	/// Set during capability parsing if the server supports listing unique ids.
	/// </summary>
	private boolean uniqueIdsSupported = false;

	/// <summary>
	/// Lazy-loaded collection of messages on the server.
	/// </summary>
	private Pop3MessageInfoCollection messageInfos;

	/// <summary>
	/// A synchronization object for locking the session.
	/// </summary>
	private final Object syncRoot = new Object();

	/// <summary>
	/// Creates a new POP3 session for the given client.
	/// </summary>
	/// <param name="client">The client object, for raising status
	/// events.</param>
	/// <param name="authMechanisms">An array of mechanisms to use if AUTH command is supported.</param>
	/// <param name="logger">Logger to be set</param>
	/// <param name="defaultPort">The port number to use for this transport if it isn't specified by the URI.</param>
	Pop3Session(ProtocolBase client, Authenticator[] authMechanisms,Logger logger, int defaultPort) {
		super(client, authMechanisms, logger, defaultPort);

		session = new Pop3ResponseReader(this);
	}

	/// <summary>
	/// Gets the connection's default scheme.
	/// </summary>
	@Override
	protected String getProtocolName() {
		return StringDecoder.decode(new byte[]{});
	}

	/// <summary>
	/// Removes the lazy-loaded collection so it can be refreshed.
	/// </summary>
	void resetMessageInfos() {
		synchronized (syncRoot) {
			messageInfos = null;
		}
	}

	/// <summary>
	/// Finds the message sequence number based on the specified UID.
	/// </summary>
	/// <param name="uid">Message UID.</param>
	/// <returns>Message sequence number.</returns>
	int findSequenceNumber(String uid) {
		synchronized (syncRoot) {
			if (!uniqueIdsSupported)
				return -1;

			if (isDisposed())
				return -1;

			// Cache message information
			if (messageInfos == null) {
				Pop3UidlCommand uidlCmd = new Pop3UidlCommand(this);
				uidlCmd.sendAndWait();
				messageInfos = uidlCmd.getMessageInfos();
			}

			// Find the specified UID from cached message infos
			for (Pop3MessageInfo mi : messageInfos) {
				if (StringFormatter.areEqual(mi.getUniqueId(), uid))
					return mi.getSequenceNumber();
			}

			// UID not found.
			return -1;
		}
	}

	/// <summary>
	/// Adds support for modern POP3 extensions listed by server in response to
	/// the CAPA command.
	/// </summary>
	@Override
	protected void applyNames(String[] rawCaps) {
		// Ignore parsing null responses from failed connections
		if (rawCaps == null)
			return;

		// Reset authentication flags
		authTypes = 0;
		getClient().setPipeliningSupported(false);

		for (String rawCap : rawCaps) {
			if (rawCap == null)
				rawCap = StringDecoder.decode(new byte[] {});
			String[] capParts = StringFormatter.split(StringFormatter.trimEnd(rawCap), new char[] {}, (short) 1);

			// Ignore completely contentless entries
			if (capParts.length > 0) {
				switch (capabilityNames.indexOf(StringFormatter.trim(capParts[0]))) {

					case 5:
						getClient().setPipeliningSupported(true);
						break;

					case 6:
						uniqueIdsSupported = true;
						break;

					case 7:
						authTypes |= 0x40;
						break;

					case 8:
						authTypes |= 8;
						break;

					case 9:
						if (capParts.length > 1) {
							for (int i = 1;i < capParts.length; i++) {
								String authType = StringFormatter.trim(capParts[i]);

								// Set the flags for the supported mechanisms
								switch (capabilityNames.indexOf(authType)) {
									case 10:
										authTypes |= 2;
										break;
									case 11:
										authTypes |= 4;
										break;
									case 12:
										authTypes |= 1;
										break;
									case 13:
										authTypes |= 0x20;
										break;
									case 14:
										authTypes |= 0x10;
										break;
									case 15:
										authTypes |= 0x80;
										break;
								}
							}
						}
						break;

					case 0:
					default:
						break;
				}
			}
		}

		if (authTypes == 0) {
			authTypes |= 8;
		}
	}

	/// <summary>
	/// Blocks until the transport connection can be established.  Performs
	/// authentication, if required.
	/// </summary>
	/// <param name="host">Remote host name.</param>
	/// <param name="port">Remote port number.</param>
	@Override
	public void connect(final String host, final int port) {
		final int waitMs = getClient().getTimeout();
		RuntimeException[] ex = new RuntimeException[] {
				null
		};

		if (waitMs > 0) {

			final RuntimeException[] exOut = ex;

			CancellationTokenSource source = new CancellationTokenSource();
			AsyncOperation asyncOp = new AsyncOperation(new UnaryDelegate<Object>() {

				@Override
				public void handle(Object token) {
					((CancellationToken) token).copy();

					try
					{
						connectWithRetries(host, port);
					}
					catch (ThreadAbortException patex)
					{
						// just kill the thread, do not do anything
					}
					catch (RuntimeException otherEx)
					{
						exOut[0] = otherEx;
					}
				}
			}, source.getToken(), source.getToken().copy(), 2);

			// start the background operation
			asyncOp.start();

			if (!asyncOp.waitFor(waitMs)) {
				try {
					source.cancel();
				} catch (Throwable inner) {

				}
				String message = StringFormatter.format("Connection failure. Timeout '{0}' has been reached.",
						new Object[] {
								TypeConverter.box(Integer.valueOf(waitMs))
						});
				log((message));
				throw new TimeoutException(message);

			} else {
				if (ex[0] != null) {
					throw new AsposeException(ex[0].getMessage(), ex[0]);
				}
			}
		} else {
			connectWithRetries(host, port);
		}
	}

	/// <summary>
	/// Connects trying each allowed transport in turn.
	/// </summary>
	/// <param name="host">Server host to connect</param>
	/// <param name="port">Server port to connect</param>
	private void connectWithRetries(String host, int port) {
		int possibleTransports[] = new int[0];
		int preferredTransport = getClient().getSecurityMode();
		RuntimeException ex = null;
		int timeout;

		switch (getClient().getSecurityMode()) {
			case 0:
				possibleTransports = new int[] {
						0
				};
				break;
			case 1:
				possibleTransports = new int[] {
						1
				};
				break;
			case 2:
				possibleTransports = new int[] {
						2
				};
				break;
			case 4:
				switch (port) {
					case 110:
						possibleTransports = new int[] {
								1,
								2
						};
						preferredTransport = 1;
						break;
					default:
						possibleTransports = new int[] {
								2,
								1
						};
						preferredTransport = 2;
						break;
				}
				break;
			case 256:
				switch (port) {
					// on port 110 try the plain connection first
					case 110:
						possibleTransports = new int[] {
								0,
								1,
								2
						};
						preferredTransport = 0;
						break;
					default:
						possibleTransports = new int[] {
								2,
								1,
								0
						};
						preferredTransport = 2;
						break;
				}
				break;
			default:
				break;
		}


		if (getClient().getTimeout() > 0) {
			timeout = getClient().getTimeout() / possibleTransports.length;
			if (timeout == 0) {
				timeout = 1;	// 1 ms of timeout
			}
		} else {
			timeout = 300000;
		}
		// Try all transports in order.
		for (int transport: possibleTransports) {
			try {

				closeStream();

				establishConnection(host, port, transport, timeout);

				if (getClient().isAuthenticationRequired()) {
					authenticate(host, port, timeout);
				}
				// Connected with success at this point.
				getClient().setSecurityMode(
						transport);
				return;
			} catch (RuntimeException e) {
				closeStream();

				// Only the failure of the preferred transport is reported.
				if (transport == preferredTransport) {
					ex = e;
				}

				// Do not step down in security in case of SSPIException.
				if (TypeConverter.isInstanceOf(ex, SSPIException.class)) {
					break; // forced fail.
				}
			}
		}

		if (ex != null) {
			throw new AsposeException(ex.getMessage(), ex);
		}

		/*
		* Set the timeouts for the operations that follow the connection.
		*/
		if (getClient().getTimeout() > 0) {
			timeout = getClient().getTimeout();
		} else {
			timeout = 300000;
		}

		stream.setReadTimeout(timeout);
		stream.setWriteTimeout(timeout);
	}

	/// <summary>
	/// Connects to the server using the specified transport, optionally creating a secure channel,
	/// and reads the greeting and the capabilities.
	/// </summary>
	/// <param name="host">Remote host</param><param name="port">Port number</param><param name="transport">Transport type.</param>
	/// <param name="timeout">Timeout.</param>
	private void establishConnection(String host, int port, int transport,
			final int timeout) {

		int actualTimeout = timeout > 0 ? timeout	: 300000;

		HostConnector connector = null;
		if (getClient().getProxy() != null) {
			connector = new HostConnector(getClient().getProxy().getAddress(), getClient().getProxy().getPort());
		} else {
			connector = new HostConnector(host, port);
		}

		stream = createStream(connector, actualTimeout);
		if (getClient().getProxy() != null) {
			getClient().getProxy().setUpStream(stream, host, port);
		}
		stream.updateTimeout();

		// Set the timeouts before every new sequence of I/O operations.
		stream.setReadTimeout(actualTimeout);
		stream.setWriteTimeout(actualTimeout);

		switch (transport) {
			case 1:
				{
					final Pop3StatCommand statCommand = new Pop3StatCommand(this);

					statCommand.setTimeout(actualTimeout);
					statCommand.sendAndWait();

					greeting = (statCommand.getResponse() != null) ? statCommand.getResponse()
							.decodeText() : null;

					final EmptyNamedEntry emptyCommand = new EmptyNamedEntry(this);
					emptyCommand.setTimeout(actualTimeout);
					emptyCommand.sendAndWait();

					emptyCommand.getResult();
				}
				// fall through
			case 2:
				stream.setInnerStream(new ConnectionListener(connector.getHost(), stream.getInnerStream(),
						getClient().getSettings(), connector, getClient(), null, getClient().getCertificateValidationCallback()));

				stream.setReadTimeout(actualTimeout);
				stream.setWriteTimeout(actualTimeout);
				break;
			default:
				break;
		}


		/*
		* Read the server greeting unless it was already read above.
		*/
		if (transport != 1) {
			final Pop3StatCommand stat = new Pop3StatCommand(this);
			stat.setTimeout(actualTimeout);
			stat.sendAndWait();
			greeting = (stat.getResponse() != null) ? stat.getResponse().decodeText() : null;
		}

		/*
		* Read the server capabilities.
		*/
		final Pop3CapaCommand capaCmd = new Pop3CapaCommand(this);
		capaCmd.setTimeout(actualTimeout);
		capaCmd.sendAndWait();
		setCapabilities(capaCmd.getCapabilities());
		applyNames(getCapabilities());
	}

	/// <summary>
	/// Performs authentication depending on the supported AUTH* extensions.
	/// </summary>
	/// <param name="host">The source host name.</param>
	/// <param name="port">The source port number.</param>
	/// <param name="timeout">The timeout to set for authetication commands</param>
	private void authenticate(String host, int port, int timeout) {

		if (authTypes != 0) {
			if (authenticateWithUserPass(host, port, timeout))
				return;

			if (authenticateWithChallenge(host, port, timeout))
				return;

			if (authenticateWithProviders(host, port, timeout))
				return;

			throw new Pop3Exception("Authentication failed.");
		}
		/*
		* No supported authentication methods, so just assume we are logged
		* in.
		*/
	}

	/// <summary>
	/// Authenticates with each of the providers which appear in the authenticators list.
	/// An AUTH command is issued for each provider that states it is compatible with the
	/// credential object and the remote server also indicates support for that
	/// mechanism.
	/// </summary>
	/// <returns>True if authentication succeeded, otherwise false.</returns>
	private boolean authenticateWithProviders(String host, int port, int timeout) {
		// Iterate through the providers attempting to find one that the
		// server supports and we have credentials compatible with.
		for (Authenticator authProvider : getAuthenticators().getValues()) {
			if (isMechanismEnabled(authProvider)
					&& authProvider.accepts(getClient().getCredentials()==null? null : getClient().getCredentials().getCredential(
							host, port, authProvider.getMethodName()))) {
				final CredentialWaitOperation operation = new CredentialWaitOperation(this, authProvider);
				operation.setTimeout(timeout);
				operation.sendAndWait();

				if (operation.getResponse().isText())
					return true;

				// authentication try has failed, go to the next one
			}
		}

		return false;
	}

	boolean isMechanismEnabled(Authenticator authProvider) {
		if (TypeConverter.isInstanceOf(authProvider, Pop3ChallengeAuthMechanism.class) && (authTypes & 4) > 0) {
			return true;
		} else if (TypeConverter.isInstanceOf(authProvider, Pop3UserAuthMechanism.class) && (authTypes & 1) > 0) {
			return true;
		}
		return false;
	}

	/// <summary>
	/// Performs authentication with the USER and PASS commands.
	/// </summary>
	/// <param name="host">Host.</param>
	/// <param name="port">Port.</param>
	/// <param name="timeout">Timeout.</param>
	/// <returns>True on success, otherwise false.</returns>
	private boolean authenticateWithUserPass(String host, int port, int timeout) {

		int expectedType = 8;
		String authMethod = ConstantsHolder.USER_PASS_METHOD;
		boolean isSupported = (authTypes & expectedType) == expectedType;
		if (!isSupported) {
			return false;
		}
		NetworkCredential cred = getClient().getCredentials()==null? null : getClient().getCredentials().getCredential(
				host, port, authMethod);
		if (cred != null) {
			Pop3UserCommand userCommand = new Pop3UserCommand(this, cred.getUserName());
			userCommand.setTimeout(timeout);
			userCommand.sendAndWait();

			if (userCommand.getResponse().isText()) {
				ResponseWriter passCommand = new ResponseWriter(this, cred
						.getPassword());
				passCommand.setTimeout(timeout);
				passCommand.sendAndWait();
				return passCommand.getResponse().isText();
			}
		}
		return false;
	}

	private boolean authenticateWithChallenge(String host, int port, int timeout) {
		int expectedType = 0x40;
		String authMethod = ConstantsHolder.GREETING_CHALLENGE_METHOD;
		boolean isSupported = (authTypes & expectedType) == expectedType;
		if (!isSupported) {
			return false;
		}
		if (getClient().getCredentials()== null) {
			return false;
		}
		NetworkCredential cred = getClient().getCredentials()==null? null : getClient().getCredentials().getCredential(
				host, port, authMethod);
		if (cred == null) {
			return false;
		}
		if (StringFormatter.isNullOrEmpty(greeting)) {
			// there is no server greeting
			return false;
		}
		// Take the last space-separated field of the greeting.
		String[] greetingFields = StringFormatter.splitOn(StringFormatter.trim(greeting), ' ');
		String greetingCookie = null;
		if (greetingFields != null && greetingFields.length > 0 ) {
			greetingCookie = greetingFields[greetingFields.length - 1];
		}

		if (StringFormatter.isNullOrEmpty(greetingCookie)) {
			return false;
		}

		FieldTypeResolver command = new FieldTypeResolver(this, cred
				.getUserName(), cred.getPassword(), greetingCookie);
		command.setTimeout(timeout);
		command.sendAndWait();

		return command.getResponse().isText();
	}

	/// <summary>
	/// A dictionary of known POP3 capability names and their corresponding enum values.
	/// </summary>
	private static final NameIndexMap capabilityNames = new NameIndexMap(
			new String[] {
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), });
}
