/*
 * Pairs a response message with a free/busy view for JAXB, both as optional elements. Unlike the
 * other response classes here it extends nothing, so these two fields are its whole content.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * ResponseMessage is written before FreeBusyView, following propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyResponseType", propOrder = {
	"responseMessage",
	"freeBusyView"
})
public class FreeBusyResponseType
{
	@XmlElement(name = "ResponseMessage")
	protected ResponseMessageType responseMessage;

	@XmlElement(name = "FreeBusyView")
	protected FreeBusyView freeBusyView;

	public ResponseMessageType getResponseMessage()
	{
		return responseMessage;
	}

	public void setResponseMessage(ResponseMessageType value)
	{
		this.responseMessage = value;
	}

	public FreeBusyView getFreeBusyView()
	{
		return freeBusyView;
	}

	public void setFreeBusyView(FreeBusyView value)
	{
		this.freeBusyView = value;
	}
}
