/*
 * Contract for handing a finished MailMessage to whatever delivers it.
 */
package com.aspose.email;

/**
 * Sends messages.
 */
interface IMailTransferAgent
{
	void send(MailMessage message);
}
