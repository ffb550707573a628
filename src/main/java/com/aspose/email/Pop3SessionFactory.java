package com.aspose.email;

class Pop3SessionFactory extends ProtocolBase {
	/// <summary>
	/// Authentication providers supported by POP3.
	/// </summary>
	private final static Authenticator[] authMechanisms = {
            new Pop3ChallengeAuthMechanism(), new Pop3UserAuthMechanism(),
    };

	/// <summary>
	/// Creates a new factory for the given client.
	/// </summary>
	public Pop3SessionFactory(final Pop3Client owner) {
		super(owner, authMechanisms, 110);
	}

	/// <summary>
	/// Gets the connection's default scheme.
	/// </summary>
	@Override
	public String getClientName() {
		return StringDecoder.decode(new byte[] {});
	}

	/// <summary>
	/// Creates a new <see cref="SmtpSessionBase"/> instance.
	/// </summary>
	/// <param name="port">The port number to use for this connection if it isn't specified by the URI.</param>
	@Override
	protected SmtpSessionBase createConnection(int port) {
		return new Pop3Session(this, getEndPoints(), getLogger(),	port);
	}
}
