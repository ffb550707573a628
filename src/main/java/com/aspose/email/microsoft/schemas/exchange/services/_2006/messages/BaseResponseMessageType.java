/*
 * Common envelope for operation replies: every subclass named in @XmlSeeAlso inherits one
 * ResponseMessages element that holds the per-item messages as an ArrayOfResponseMessagesType. A
 * caller reads results by calling getResponseMessages and then getItems or the wrapped-element
 * list on the returned holder. The subclasses listed below add nothing in this base, so what
 * distinguishes one reply from another here is its XML type name and the message elements inside
 * the holder.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseResponseMessageType", propOrder = {
	"responseMessages"
})
@XmlSeeAlso({
	// Listing the reply subclasses pulls their XML types into the JAXB context when only this base
	// is registered; a new reply type has to be added here, or registered some other way, before
	// JAXB knows it.
	ApplyConversationActionResponseType.class,
	ArchiveItemResponseType.class,
	ConvertIdResponseType.class,
	CopyFolderResponseType.class,
	CopyItemResponseType.class,
	CreateAttachmentResponseType.class,
	CreateFolderPathResponseType.class,
	CreateFolderResponseType.class,
	CreateItemResponseType.class,
	CreateManagedFolderResponseType.class,
	CreateUserConfigurationResponseType.class,
	DeleteAttachmentResponseType.class,
	DeleteFolderResponseType.class,
	DeleteItemResponseType.class,
	DeleteUserConfigurationResponseType.class,
	EmptyFolderResponseType.class,
	ExpandDLResponseType.class,
	ExportItemsResponseType.class,
	FindFolderResponseType.class,
	FindItemResponseType.class,
	GetAttachmentResponseType.class,
	GetClientAccessTokenResponseType.class,
	GetConversationItemsResponseType.class,
	GetEventsResponseType.class,
	GetFolderResponseType.class,
	GetInboxRulesResponseType.class,
	GetItemResponseType.class,
	GetServerTimeZonesResponseType.class,
	GetStreamingEventsResponseType.class,
	GetUserConfigurationResponseType.class,
	MarkAllItemsAsReadResponseType.class,
	MarkAsJunkResponseType.class,
	MoveFolderResponseType.class,
	MoveItemResponseType.class,
	ResolveNamesResponseType.class,
	SearchMailboxesResponseType.class,
	SendItemResponseType.class,
	SubscribeResponseType.class,
	SyncFolderHierarchyResponseType.class,
	SyncFolderItemsResponseType.class,
	UnsubscribeResponseType.class,
	UpdateFolderResponseType.class,
	UpdateInboxRulesResponseType.class,
	UpdateItemInRecoverableItemsResponseType.class,
	UpdateItemResponseType.class,
	UpdateUserConfigurationResponseType.class,
	UploadItemsResponseType.class
})
public class BaseResponseMessageType
{
	// Marked required for the schema, but nothing in this class enforces it, so the field is null
	// until a setter call or an unmarshalled reply fills it.
	@XmlElement(name = "ResponseMessages", required = true)
	protected ArrayOfResponseMessagesType responseMessages;

	// Returns the held object itself, so changes made through it alter this response and what it
	// marshals.
	public ArrayOfResponseMessagesType getResponseMessages()
	{
		return responseMessages;
	}

	public void setResponseMessages(ArrayOfResponseMessagesType value)
	{
		this.responseMessages = value;
	}
}
