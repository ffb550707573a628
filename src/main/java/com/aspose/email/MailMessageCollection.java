package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * A list of mail messages (as fetched from a server, sent together or produced by a mail merge).
 */
public class MailMessageCollection extends Collection<MailMessage>
{
	/**
	 * Starts empty; messages are added through the inherited collection methods.
	 */
	public MailMessageCollection()
	{
	}
}
