package com.aspose.email;

/// <summary>
/// Represents a POP3 command with only a single response line.
/// </summary>
class Pop3SingleResponseCommand extends Pop3Command {
	/// <summary>
	/// The response.
	/// </summary>
	protected volatile EncodedText2 response;

	/// <summary>
	/// Initializes a new Pop3SingleResponseCommand object with a custom name.
	/// </summary>
	/// <param name="operationName">The name of the operation.</param>
	/// <param name="session">The session.</param>
	public Pop3SingleResponseCommand(String operationName, Pop3Session session) {
		super(operationName, true, session);
	}

	/// <summary>
	/// Initializes a new Pop3SingleResponseCommand object with a custom name.
	/// </summary>
	/// <param name="operationName">The name of the operation.</param>
	/// <param name="session">The session.</param>
	/// <param name="arguments">The command arguments.</param>
	public Pop3SingleResponseCommand(String operationName, Pop3Session session, String arguments) {
		super(operationName, true, session, arguments);
	}

	/// <summary>
	/// Returns the response.
	/// </summary>
	/// <returns>The response</returns>
	public EncodedText2 getResponse() {
		return response;
	}

	/// <summary>
	/// Parse response.
	/// </summary>
	@Override
	public void onFinish() {
		response = getResponses() != null && getResponses().length > 0 ? getResponses()[0] : new EncodedText2();
	}
}
