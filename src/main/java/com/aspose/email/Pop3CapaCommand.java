package com.aspose.email;

/// <summary>
/// Represents the CAPA command.
/// </summary>
class Pop3CapaCommand extends Pop3Command {
    /// <summary>
    /// List of server capabilities
    /// </summary>
    private volatile String[] capabilities;

    /// <summary>
    /// Creates a new CAPA command object for the specified server.
    /// </summary>
    /// <param name="session">Server session</param>
    public Pop3CapaCommand(Pop3Session session) {
        super(StringDecoder.decode(new byte[]{}), session);
    }

    /// <summary>
    /// Gets the list of server capabilities.
    /// </summary>
    String[] getCapabilities() {
        return capabilities;
    }

    /// <summary>
    /// Processes the response of the CAPA command.
    /// </summary>
    @Override
    public void onFinish() {
        capabilities = new String[0];

        if (getResponses() == null || getResponses().length < 1) {
            throw new Pop3Exception("The server returned an invalid response to the CAPA command.");
        }

        if (getResponses()[0].getType() != 1 || getResponses().length <= 1) {
            return;
        }

        // The first line is the status line, the rest are capabilities
        String[] capabilityLines = new String[getResponses().length - 1];

        for (int i = 1; i < getResponses().length; i++) {
            capabilityLines[i - 1] = getResponses()[i].decodeText();
        }

        capabilities = capabilityLines;
    }
}
