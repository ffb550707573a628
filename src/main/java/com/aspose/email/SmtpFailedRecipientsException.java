package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The exception thrown when the SMTP server refuses several recipients of a message; its message
 * holds one line for each refused recipient.
 */
public class SmtpFailedRecipientsException extends SmtpFailedRecipientException
{
	SmtpFailedRecipientsException(List<SmtpFailedRecipientException> failed, boolean allFailed)
	{
		super(joinMessages(failed));
		// Set after the base constructor, which leaves it false.
		this.allRecipientsFailed = allFailed;
	}

	private static String joinMessages(List<SmtpFailedRecipientException> failed)
	{
		StringBuilder text = new StringBuilder();
		for (SmtpFailedRecipientException e : failed)
		{
			// Messages are joined by newlines, with none before the first; an empty list gives an
			// empty message.
			if (text.length() > 0)
			{
				text.append('\n');
			}
			text.append(e.getMessage());
		}
		return text.toString();
	}

	private static final long serialVersionUID = 1L;
}
