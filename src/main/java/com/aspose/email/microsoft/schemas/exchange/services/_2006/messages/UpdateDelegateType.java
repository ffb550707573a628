/*
 * Builds the request body that names a target Mailbox and holds a wrapped list of DelegateUser
 * elements. getDelegateUsers creates the list on first use, and the array getter and setter both
 * reach it through that call, so callers never see null. The beforeMarshal hook drops an empty
 * list so that no empty DelegateUsers wrapper is written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateDelegateType", propOrder = {
	"mailbox",
	"delegateUsers"
})
public class UpdateDelegateType extends BaseRequestType
{
	@XmlElement(name = "Mailbox", required = true)
	protected EmailAddressType mailbox;

	@XmlElementWrapper(name = "DelegateUsers")
	@XmlElement(name = "DelegateUser", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	protected List<DelegateUserType> delegateUsers;

	public EmailAddressType getMailbox()
	{
		return mailbox;
	}

	public void setMailbox(EmailAddressType value)
	{
		this.mailbox = value;
	}

	public List<DelegateUserType> getDelegateUsers()
	{
		if (delegateUsers == null)
		{
			delegateUsers = new ArrayList<DelegateUserType>();
		}
		return this.delegateUsers;
	}

	public DelegateUserType[] getDelegateUsersArray()
	{
		return getDelegateUsers().toArray(new DelegateUserType[0]);
	}

	// Refills the existing list instead of replacing it, and skips nulls: {a, null, b} yields [a,
	// b], while a null array leaves the list empty.
	public void setDelegateUsers(DelegateUserType[] value)
	{
		getDelegateUsers().clear();
		if (value != null)
		{
			for (DelegateUserType v : value)
			{
				if (v != null)
				{
					getDelegateUsers().add(v);
				}
			}
		}
	}

	// When the list is null, JAXB leaves out the DelegateUsers wrapper. A list fetched earlier
	// stays detached from this object, and the next getter call makes a fresh one.
	void beforeMarshal(Marshaller marshaller)
	{
		if (delegateUsers != null && delegateUsers.isEmpty())
		{
			delegateUsers = null;
		}
	}
}
