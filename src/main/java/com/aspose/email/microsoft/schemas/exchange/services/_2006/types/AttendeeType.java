/*
 * One attendee entry: a mailbox, the attendee's response and the time that response was last
 * recorded, bound to XML elements in that order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttendeeType", propOrder = {
	"mailbox",
	"responseType",
	"lastResponseTime"
})
public class AttendeeType
{
	// This is the only element flagged required in this mapping, but setMailbox accepts null
	// without any check.
	@XmlElement(name = "Mailbox", required = true)
	protected EmailAddressType mailbox;

	@XmlElement(name = "ResponseType")
	protected ResponseTypeType responseType;

	@XmlElement(name = "LastResponseTime")
	protected XMLGregorianCalendar lastResponseTime;

	public EmailAddressType getMailbox()
	{
		return mailbox;
	}

	public void setMailbox(EmailAddressType value)
	{
		this.mailbox = value;
	}

	public ResponseTypeType getResponseType()
	{
		return responseType;
	}

	public void setResponseType(ResponseTypeType value)
	{
		this.responseType = value;
	}

	public XMLGregorianCalendar getLastResponseTime()
	{
		return lastResponseTime;
	}

	public void setLastResponseTime(XMLGregorianCalendar value)
	{
		this.lastResponseTime = value;
	}
}
