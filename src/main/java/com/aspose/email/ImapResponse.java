package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 <p>Provides properties for the storing data which has been retrieved after sending an <strong>IMAP</strong> command.</p>
 */
public final class ImapResponse
{
	/**
	 *	Returns the resulted command id from the <strong>IMAP</strong> server.
	 * @return The resulted command id from the <strong>IMAP</strong> server.
	 */
	public String getCommandId() {
		return commandId;
	}
	private String commandId;
	
	/**
	 *	Gets the status of the command which has been executed on an <strong>IMAP</strong> server.
	 @return The status of the command which has been executed on an <strong>IMAP</strong> server.
	 */
	public int getResult() {
		return result;
	}
	private int result;
	
	/**
	 *	Returns the generated response to the message from the <strong>IMAP</strong> server.
	 * @return The generated response to the message from the <strong>IMAP</strong> server.
	 */
	public String getMessage() {
		return message;
	}
	private String message;
	

	ImapResponse()
	{
		
	}
	
	ImapResponse(String commandTag, ImapBodyPart[] lines)
	{
		if (lines == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		commandId = commandTag;
		if (lines.length < 1)
		{
			return;
		}

		ImapBodyPart imapBodyPart = lines[lines.length - 1];
		message = imapBodyPart.toString();

		switch (imapBodyPart.getIndex())
		{
		case 0:
			result = ImapStatusCode.Bye;
			message = StringFormatter.substring(getMessage(), 2);
			break;
		case 2:
			int end = imapBodyPart.getName().length() + 1;
			switch (imapBodyPart.getLength())
			{
			case 0:
				result = 1;
				end += 3;
				break;
			case 1:
				result = 2;
				end += 3;
				break;
			case 2:
				result = 3;
				end += 4;
				break;
			default:
				break;
			}

			message = StringFormatter.substring(getMessage(), end);
			break;
		default:
			break;
		}

		for (int i = 0; i < lines.length - 1; i++)
		{
			getResponseLines().addItem(lines[i].toString());
		}
	}

	
	/**
	 *  <p>Returns the selected info item since the corresponding IMAP command has been executed.</p>
	 * 	<p>The property uses <b>StringCollection</b> class which provides a collection of strings.</p>
	 * @return The selected info item since the corresponding <strong>IMAP</strong> command has been executed.
	 */
	public StringCollection getResponseLines() {
		return responseLines;
	}
	private StringCollection responseLines = new StringCollection();
}
