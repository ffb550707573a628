/*
 * Binds the availability reply as a standalone type, derived from no response base, whose only
 * content is an optional FreeBusyResponseArray element; a null field simply omits it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserAvailabilityResponseType", propOrder = {
	"freeBusyResponseArray"
})
public class GetUserAvailabilityResponseType
{
	@XmlElement(name = "FreeBusyResponseArray")
	protected ArrayOfFreeBusyResponse freeBusyResponseArray;

	public ArrayOfFreeBusyResponse getFreeBusyResponseArray()
	{
		return freeBusyResponseArray;
	}

	public void setFreeBusyResponseArray(ArrayOfFreeBusyResponse value)
	{
		this.freeBusyResponseArray = value;
	}
}
