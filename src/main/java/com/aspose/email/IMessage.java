/*
 * Read and write contract for a mail message, with recipients exposed as generic collections and
 * the body available both as plain text and as HTML.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;

import java.io.OutputStream;
import java.util.Date;

/**
 * A mail message: its addresses, subject, date, bodies and attachments.
 */
public interface IMessage
{
	IMailAddress getFrom();

	void setFrom(IMailAddress value);

	/**
	 * To, Cc and Bcc have getters only, with no matching setters.
	 */
	IGenericCollection getTo();

	IGenericCollection getCc();

	IGenericCollection getBcc();

	String getSubject();

	void setSubject(String value);

	Date getDate();

	String getBody();

	void setBody(String value);

	String getHtmlBody();

	void setHtmlBody(String value);

	int getBodyType();

	AttachmentCollection getAttachments();

	/**
	 * Two save targets are offered: a named file or a caller-supplied output stream.
	 */
	void save(String fileName);

	void save(OutputStream stream);
}
