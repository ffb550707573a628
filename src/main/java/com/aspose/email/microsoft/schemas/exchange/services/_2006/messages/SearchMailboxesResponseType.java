/*
 * Binds SearchMailboxesResponseType by field access and adds no members to the base response
 * message type.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchMailboxesResponseType")
public class SearchMailboxesResponseType extends BaseResponseMessageType
{

}
