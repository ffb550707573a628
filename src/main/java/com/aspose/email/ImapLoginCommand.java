/*
 * Sends an IMAP command line made of tag, command name, mailbox name and arguments, ended by CRLF,
 * over the session's connection. The bytes sent carry the real arguments, while the text passed
 * alongside to writeText puts fixed text in their place. getArgument formats the same two values
 * through a format string.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;

class ImapLoginCommand extends NestedException
{
	private volatile String mailboxName ;
	private volatile String commandArgs ;
	public ImapLoginCommand(ImapSession session, String mailboxName, String commandArgs)
	{
		super(StringDecoder.decodeString(new byte[]{}),session);
		this.mailboxName = mailboxName;
		this.commandArgs = commandArgs;
	}

	/// <summary>
	/// Sends command to the server.
	/// </summary>
	@Override
	public void sendCommand()
	{
		try
		{
			BufferWriter commandBytes = new BufferWriter();
			commandBytes.appendString(getTag()).appendChar(' ')
					.appendString(getName2()).appendChar(' ')
					.appendString(this.mailboxName).appendChar(' ')
					.appendString(this.commandArgs).appendBytes(CRLF);
			// the logged text hides the last argument
			StringAccumulator commandText = new StringAccumulator();
			commandText.append(getTag()).append(' ')
					.append(getName2()).append(' ')
					.append(this.mailboxName).append(' ')
					.append(com.aspose.email.internal.core.StringFormatter.EMPTY).append(StringDecoder.decodeString(new byte[]{}));
			getConnection().writeText(commandBytes.toByteArray(), commandText.toString());
		}
		catch(RuntimeException ex)
		{
			// Any runtime failure while building or writing is rethrown as ImapException with the
			// cause kept.
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
		finally
		{
			// Set in finally, so the command counts as finished whether the write succeeded or
			// failed.
			setFinished(true);
		}
	}

	/// <summary>
	/// Gets formatted command argument.
	/// </summary>
	@Override
	public String getArgument()
	{
		return StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{this.mailboxName, this.commandArgs});
	}
}
