/*
 * Response message that adds one optional DelegateUser element to ResponseMessageType. JAXB reads
 * and writes it directly through the field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelegateUserResponseMessageType", propOrder = {
	"delegateUser"
})
public class DelegateUserResponseMessageType extends ResponseMessageType
{
	// Optional element: null writes no DelegateUser element, and an absent element unmarshals to
	// null.
	@XmlElement(name = "DelegateUser")
	protected DelegateUserType delegateUser;

	public DelegateUserType getDelegateUser()
	{
		return delegateUser;
	}

	public void setDelegateUser(DelegateUserType value)
	{
		this.delegateUser = value;
	}
}
