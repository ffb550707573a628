/*
 * Abstract base for the four delegate responses listed in @XmlSeeAlso, adding a list of per-user
 * delegate results to the common response fields. The list is created lazily by
 * getResponseMessages and replaced wholesale by setResponseMessages. Just before marshalling, JAXB
 * runs beforeMarshal, which sets an empty list back to null so no empty ResponseMessages wrapper
 * is written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseDelegateResponseMessageType", propOrder = {
	"responseMessages"
})
@XmlSeeAlso({
	// Listing the concrete subclasses makes JAXB include them in the context even when only this
	// base class is registered.
	AddDelegateResponseMessageType.class,
	GetDelegateResponseMessageType.class,
	RemoveDelegateResponseMessageType.class,
	UpdateDelegateResponseMessageType.class
})
public abstract class BaseDelegateResponseMessageType extends ResponseMessageType
{
	@XmlElementWrapper(name = "ResponseMessages")
	@XmlElement(name = "DelegateUserResponseMessageType")
	protected List<DelegateUserResponseMessageType> responseMessages;

	// Creates the list on first call, so callers never receive null and may add to the returned
	// live list.
	public List<DelegateUserResponseMessageType> getResponseMessages()
	{
		if (responseMessages == null)
		{
			responseMessages = new ArrayList<DelegateUserResponseMessageType>();
		}
		return this.responseMessages;
	}

	public DelegateUserResponseMessageType[] getResponseMessagesArray()
	{
		return getResponseMessages().toArray(new DelegateUserResponseMessageType[0]);
	}

	// Clears and refills the same list object, skipping null entries, so a list reference obtained
	// earlier sees the new content; a null array leaves it empty.
	public void setResponseMessages(DelegateUserResponseMessageType[] value)
	{
		getResponseMessages().clear();
		if (value != null)
		{
			for (DelegateUserResponseMessageType v : value)
			{
				if (v != null)
				{
					getResponseMessages().add(v);
				}
			}
		}
	}

	// After this runs on an empty list, a later getResponseMessages call creates a fresh empty
	// list.
	void beforeMarshal(Marshaller marshaller)
	{
		if (responseMessages != null && responseMessages.isEmpty())
		{
			responseMessages = null;
		}
	}
}
