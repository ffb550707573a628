/*
 * Base of the per-operation response messages. The reply's message text, response code and
 * descriptive link key are held as child elements in that order, and the response class is a
 * required attribute. The @XmlSeeAlso list registers the listed subclasses with JAXB, so a context
 * built from this class can bind each of those subtypes too. Subclasses add their own elements
 * after the three inherited ones. The accessors only read and write fields, apart from
 * getResponseCodeSpecified, which reports on one.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseMessageType", propOrder = {
	"messageText",
	"responseCode",
	"descriptiveLinkKey"
})
@XmlSeeAlso({
	// A new response message subclass must be added to this list before a JAXB context built from
	// this base class knows about it.
	AddDistributionGroupToImListResponseMessageType.class,
	AddImContactToGroupResponseMessageType.class,
	AddImGroupResponseMessageType.class,
	AddNewImContactToGroupResponseMessageType.class,
	AddNewTelUriContactToGroupResponseMessageType.class,
	AttachmentInfoResponseMessageType.class,
	BaseDelegateResponseMessageType.class,
	ConvertIdResponseMessageType.class,
	DelegateUserResponseMessageType.class,
	DisableAppResponseType.class,
	DisconnectPhoneCallResponseMessageType.class,
	FindConversationResponseMessageType.class,
	FindFolderResponseMessageType.class,
	FindItemResponseMessageType.class,
	FindMessageTrackingReportResponseMessageType.class,
	FindPeopleResponseMessageType.class,
	FolderInfoResponseMessageType.class,
	GetAppManifestsResponseType.class,
	GetAppMarketplaceUrlResponseMessageType.class,
	GetDiscoverySearchConfigurationResponseMessageType.class,
	GetEventsResponseMessageType.class,
	GetHoldOnMailboxesResponseMessageType.class,
	GetImItemListResponseMessageType.class,
	GetImItemsResponseMessageType.class,
	GetMailTipsResponseMessageType.class,
	GetMessageTrackingReportResponseMessageType.class,
	GetNonIndexableItemDetailsResponseMessageType.class,
	GetNonIndexableItemStatisticsResponseMessageType.class,
	GetPasswordExpirationDateResponseMessageType.class,
	GetPersonaResponseMessageType.class,
	GetPhoneCallInformationResponseMessageType.class,
	GetRoomListsResponseMessageType.class,
	GetRoomsResponseMessageType.class,
	GetSearchableMailboxesResponseMessageType.class,
	GetServiceConfigurationResponseMessageType.class,
	GetSharingFolderResponseMessageType.class,
	GetSharingMetadataResponseMessageType.class,
	GetUserPhotoResponseMessageType.class,
	GetUserRetentionPolicyTagsResponseMessageType.class,
	InstallAppResponseType.class,
	ItemInfoResponseMessageType.class,
	MarkAsJunkResponseMessageType.class,
	PlayOnPhoneResponseMessageType.class,
	RefreshSharingFolderResponseMessageType.class,
	RemoveContactFromImListResponseMessageType.class,
	RemoveDistributionGroupFromImListResponseMessageType.class,
	RemoveImContactFromGroupResponseMessageType.class,
	RemoveImGroupResponseMessageType.class,
	ResolveNamesResponseMessageType.class,
	SetHoldOnMailboxesResponseMessageType.class,
	SetImGroupResponseMessageType.class,
	SetImListMigrationCompletedResponseMessageType.class,
	SetTeamMailboxResponseMessageType.class,
	SubscribeResponseMessageType.class,
	SyncFolderHierarchyResponseMessageType.class,
	SyncFolderItemsResponseMessageType.class,
	UninstallAppResponseType.class,
	UnpinTeamMailboxResponseMessageType.class
})
public class ResponseMessageType
{
	// Optional human-readable text; null when the reply carried no MessageText.
	@XmlElement(name = "MessageText")
	protected String messageText;

	// Null when no ResponseCode element arrived; otherwise one of the ResponseCodeType constants.
	@XmlElement(name = "ResponseCode")
	protected ResponseCodeType responseCode;

	// Boxed so that an absent DescriptiveLinkKey stays null instead of reading as 0.
	@XmlElement(name = "DescriptiveLinkKey")
	protected Integer descriptiveLinkKey;

	// The attribute is required, but the field is an object reference, so it is null until it is
	// set or read from the XML.
	@XmlAttribute(name = "ResponseClass", required = true)
	protected ResponseClassType responseClass;

	public String getMessageText()
	{
		return messageText;
	}

	public void setMessageText(String value)
	{
		this.messageText = value;
	}

	public ResponseCodeType getResponseCode()
	{
		return responseCode;
	}

	public void setResponseCode(ResponseCodeType value)
	{
		this.responseCode = value;
	}

	// Tells whether a response code was present. For example, it returns true for a reply with
	// ErrorItemNotFound and false when the element was missing. It keeps no flag of its own and
	// only tests the field.
	public boolean getResponseCodeSpecified()
	{
		return responseCode != null;
	}

	public Integer getDescriptiveLinkKey()
	{
		return descriptiveLinkKey;
	}

	public void setDescriptiveLinkKey(Integer value)
	{
		this.descriptiveLinkKey = value;
	}

	public ResponseClassType getResponseClass()
	{
		return responseClass;
	}

	public void setResponseClass(ResponseClassType value)
	{
		this.responseClass = value;
	}
}
