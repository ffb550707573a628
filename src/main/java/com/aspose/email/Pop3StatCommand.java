package com.aspose.email;

/// <summary>
/// Represents the STAT command.
/// </summary>
class Pop3StatCommand extends Pop3SingleResponseCommand {
	/// <summary>
	/// Creates a new STAT command object for the specified server.
	/// </summary>
	/// <param name="session">Server session</param>
	public Pop3StatCommand(Pop3Session session) {
		super(StringDecoder.decode(new byte[0]), session);
	}

	/// <summary>
	/// Causes the body of this command to be sent over the specified transport
	/// connection's output stream.
	/// </summary>
	@Override
	public void sendCommand() {
		super.sendCommand();
	}
}
