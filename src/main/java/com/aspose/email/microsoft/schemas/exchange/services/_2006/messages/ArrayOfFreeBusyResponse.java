/*
 * List holder for free/busy responses, bound by JAXB to repeated FreeBusyResponse elements. The
 * add, get and size methods each go through getFreeBusyResponse, which creates the list lazily, so
 * none of them meets a null list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFreeBusyResponse", propOrder = {
	"freeBusyResponse"
})
public class ArrayOfFreeBusyResponse
{
	@XmlElement(name = "FreeBusyResponse")
	protected List<FreeBusyResponseType> freeBusyResponse;

	public List<FreeBusyResponseType> getFreeBusyResponse()
	{
		if (freeBusyResponse == null)
		{
			freeBusyResponse = new ArrayList<FreeBusyResponseType>();
		}
		return this.freeBusyResponse;
	}

	// Returns the same value it appends, so a caller can build, add and keep a reference in one
	// expression.
	public FreeBusyResponseType add(FreeBusyResponseType value)
	{
		getFreeBusyResponse().add(value);
		return value;
	}

	// Delegates to List.get, so an index outside 0 to size() - 1 throws IndexOutOfBoundsException.
	public FreeBusyResponseType get(int index)
	{
		return getFreeBusyResponse().get(index);
	}

	public int size()
	{
		return getFreeBusyResponse().size();
	}
}
