/*
 * Sends the POP3 user command as one line, the command name, a space, the argument and CRLF,
 * written to the connection in a single call.
 */
package com.aspose.email;

class Pop3UserCommand extends Pop3SingleResponseCommand
{
	public Pop3UserCommand(Pop3Session session, String user)
	{
		super(StringDecoder.decodeString(new byte[]{}), session, user);
	} // Pop3UserCommand 

	@Override
	public void sendCommand()
	{
		try
		{
			BufferWriter writer = new BufferWriter();

			writer.appendString(this.getName2());
			writer.appendChar(' ');
			writer.appendString(this.getArgument());
			writer.appendBytes(CRLF);

			getConnection().writeAll(writer.toByteArray());
		}
		finally
		{
			// Sitting in finally, this marks the command finished even when the write throws.
			this.setFinished(true);
		}
	} // execute 
}
