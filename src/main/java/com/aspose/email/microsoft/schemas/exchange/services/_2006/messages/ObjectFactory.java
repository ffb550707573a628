/*
 * Registers the element names of the messages namespace with JAXB and builds the JAXBElement
 * wrappers used to marshal or unmarshal them. Each create method pairs one precomputed QName with
 * its bound class. Most are global, while a first group is scoped to ArrayOfResponseMessagesType,
 * so one value type can appear there under several element names. The methods keep no state, so
 * the shared instance from getInstance and a new instance behave the same.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory
{
	private static final QName _ArrayOfResponseMessagesCreateItemResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateItemResponseMessage");

	private static final QName _ArrayOfResponseMessagesDeleteItemResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteItemResponseMessage");

	private static final QName _ArrayOfResponseMessagesGetItemResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetItemResponseMessage");

	private static final QName _ArrayOfResponseMessagesUpdateItemResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateItemResponseMessage");

	private static final QName _ArrayOfResponseMessagesSendItemResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SendItemResponseMessage");

	private static final QName _ArrayOfResponseMessagesDeleteFolderResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteFolderResponseMessage");

	private static final QName _ArrayOfResponseMessagesEmptyFolderResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "EmptyFolderResponseMessage");

	private static final QName _ArrayOfResponseMessagesCreateFolderResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateFolderResponseMessage");

	private static final QName _ArrayOfResponseMessagesGetFolderResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetFolderResponseMessage");

	private static final QName _ArrayOfResponseMessagesFindFolderResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindFolderResponseMessage");

	private static final QName _ArrayOfResponseMessagesUpdateFolderResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateFolderResponseMessage");

	private static final QName _ArrayOfResponseMessagesMoveFolderResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MoveFolderResponseMessage");

	private static final QName _ArrayOfResponseMessagesCopyFolderResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CopyFolderResponseMessage");

	private static final QName _ArrayOfResponseMessagesCreateFolderPathResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateFolderPathResponseMessage");

	private static final QName _ArrayOfResponseMessagesCreateAttachmentResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateAttachmentResponseMessage");

	private static final QName _ArrayOfResponseMessagesDeleteAttachmentResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteAttachmentResponseMessage");

	private static final QName _ArrayOfResponseMessagesGetAttachmentResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetAttachmentResponseMessage");

	private static final QName _ArrayOfResponseMessagesFindItemResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindItemResponseMessage");

	private static final QName _ArrayOfResponseMessagesMoveItemResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MoveItemResponseMessage");

	private static final QName _ArrayOfResponseMessagesCopyItemResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CopyItemResponseMessage");

	private static final QName _ArrayOfResponseMessagesArchiveItemResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ArchiveItemResponseMessage");

	private static final QName _ArrayOfResponseMessagesResolveNamesResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ResolveNamesResponseMessage");

	private static final QName _ArrayOfResponseMessagesExpandDLResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ExpandDLResponseMessage");

	private static final QName _ArrayOfResponseMessagesSubscribeResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SubscribeResponseMessage");

	private static final QName _ArrayOfResponseMessagesUnsubscribeResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UnsubscribeResponseMessage");

	private static final QName _ArrayOfResponseMessagesGetEventsResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetEventsResponseMessage");

	private static final QName _ArrayOfResponseMessagesSyncFolderHierarchyResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SyncFolderHierarchyResponseMessage");

	private static final QName _ArrayOfResponseMessagesSyncFolderItemsResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SyncFolderItemsResponseMessage");

	private static final QName _ArrayOfResponseMessagesConvertIdResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ConvertIdResponseMessage");

	private static final QName _ArrayOfResponseMessagesMarkAsJunkResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MarkAsJunkResponseMessage");

	private static final QName _ArrayOfResponseMessagesMarkAllItemsAsReadResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MarkAllItemsAsReadResponseMessage");

	private static final QName _ArrayOfResponseMessagesApplyConversationActionResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ApplyConversationActionResponseMessage");

	private static final QName _ArrayOfResponseMessagesUploadItemsResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UploadItemsResponseMessage");

	private static final QName _ArrayOfResponseMessagesExportItemsResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ExportItemsResponseMessage");

	private static final QName _ArrayOfResponseMessagesCreateManagedFolderResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateManagedFolderResponseMessage");

	private static final QName _ArrayOfResponseMessagesGetServerTimeZonesResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetServerTimeZonesResponseMessage");

	private static final QName _ArrayOfResponseMessagesCreateUserConfigurationResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateUserConfigurationResponseMessage");

	private static final QName _ArrayOfResponseMessagesDeleteUserConfigurationResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteUserConfigurationResponseMessage");

	private static final QName _ArrayOfResponseMessagesGetUserConfigurationResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserConfigurationResponseMessage");

	private static final QName _ArrayOfResponseMessagesUpdateUserConfigurationResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateUserConfigurationResponseMessage");

	private static final QName _ArrayOfResponseMessagesUpdateItemInRecoverableItemsResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateItemInRecoverableItemsResponseMessage");

	private static final QName _ArrayOfResponseMessagesGetStreamingEventsResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetStreamingEventsResponseMessage");

	private static final QName _ArrayOfResponseMessagesGetClientAccessTokenResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetClientAccessTokenResponseMessage");

	private static final QName _ArrayOfResponseMessagesGetConversationItemsResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetConversationItemsResponseMessage");

	private static final QName _ArrayOfResponseMessagesSearchMailboxesResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SearchMailboxesResponseMessage");

	private static final QName _ArrayOfResponseMessagesSendNotificationResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SendNotificationResponseMessage");

	private static final QName _ArrayOfResponseMessagesGetSharingMetadataResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetSharingMetadataResponseMessage");

	/**
	 * Global element names, listed mostly as request and response pairs; most responses append
	 * Response to the request name, with the exceptions noted below.
	 */
	private static final QName _UpdateDelegate_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateDelegate");

	private static final QName _UpdateDelegateResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateDelegateResponse");

	private static final QName _RemoveContactFromImList_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RemoveContactFromImList");

	private static final QName _RemoveContactFromImListResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RemoveContactFromImListResponse");

	private static final QName _GetImItems_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetImItems");

	private static final QName _GetImItemsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetImItemsResponse");

	/**
	 * Its response is GetPersonaResponseMessage, the only global response name here that ends in
	 * ResponseMessage rather than Response.
	 */
	private static final QName _GetPersona_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetPersona");

	private static final QName _GetPersonaResponseMessage_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetPersonaResponseMessage");

	private static final QName _SyncFolderHierarchy_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SyncFolderHierarchy");

	private static final QName _SyncFolderHierarchyResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SyncFolderHierarchyResponse");

	private static final QName _UpdateUserConfiguration_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateUserConfiguration");

	private static final QName _UpdateUserConfigurationResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateUserConfigurationResponse");

	private static final QName _GetDiscoverySearchConfiguration_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetDiscoverySearchConfiguration");

	private static final QName _GetDiscoverySearchConfigurationResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetDiscoverySearchConfigurationResponse");

	private static final QName _UpdateFolder_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateFolder");

	private static final QName _UpdateFolderResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateFolderResponse");

	private static final QName _RefreshSharingFolder_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RefreshSharingFolder");

	private static final QName _RefreshSharingFolderResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RefreshSharingFolderResponse");

	/**
	 * In this pair Response replaces a Request suffix instead of being appended to a bare name;
	 * SetUserOofSettingsRequest follows the same pattern.
	 */
	private static final QName _GetUserOofSettingsRequest_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserOofSettingsRequest");

	private static final QName _GetUserOofSettingsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserOofSettingsResponse");

	private static final QName _RemoveDelegate_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RemoveDelegate");

	private static final QName _RemoveDelegateResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RemoveDelegateResponse");

	private static final QName _DisableApp_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DisableApp");

	private static final QName _DisableAppResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DisableAppResponse");

	private static final QName _GetInboxRules_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetInboxRules");

	private static final QName _GetInboxRulesResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetInboxRulesResponse");

	private static final QName _GetMailTips_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetMailTips");

	private static final QName _GetMailTipsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetMailTipsResponse");

	private static final QName _UpdateItemInRecoverableItems_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateItemInRecoverableItems");

	private static final QName _UpdateItemInRecoverableItemsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateItemInRecoverableItemsResponse");

	private static final QName _GetEvents_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetEvents");

	private static final QName _GetEventsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetEventsResponse");

	/**
	 * Like the out-of-office pair, the availability request name ends in Request, and its response
	 * swaps that suffix for Response.
	 */
	private static final QName _GetUserAvailabilityRequest_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserAvailabilityRequest");

	private static final QName _GetUserAvailabilityResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserAvailabilityResponse");

	private static final QName _ConvertId_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ConvertId");

	private static final QName _ConvertIdResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ConvertIdResponse");

	private static final QName _GetRooms_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetRooms");

	private static final QName _GetRoomsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetRoomsResponse");

	private static final QName _UninstallApp_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UninstallApp");

	private static final QName _UninstallAppResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UninstallAppResponse");

	private static final QName _MarkAllItemsAsRead_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MarkAllItemsAsRead");

	private static final QName _MarkAllItemsAsReadResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MarkAllItemsAsReadResponse");

	private static final QName _AddImGroup_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddImGroup");

	private static final QName _AddImGroupResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddImGroupResponse");

	private static final QName _FindConversation_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindConversation");

	private static final QName _FindConversationResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindConversationResponse");

	private static final QName _UnpinTeamMailbox_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UnpinTeamMailbox");

	private static final QName _UnpinTeamMailboxResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UnpinTeamMailboxResponse");

	private static final QName _InstallApp_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "InstallApp");

	private static final QName _InstallAppResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "InstallAppResponse");

	private static final QName _GetServiceConfiguration_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetServiceConfiguration");

	private static final QName _GetServiceConfigurationResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetServiceConfigurationResponse");

	private static final QName _SearchMailboxes_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SearchMailboxes");

	private static final QName _SearchMailboxesResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SearchMailboxesResponse");

	private static final QName _GetMessageTrackingReport_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetMessageTrackingReport");

	private static final QName _GetMessageTrackingReportResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetMessageTrackingReportResponse");

	private static final QName _ExpandDL_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ExpandDL");

	private static final QName _ExpandDLResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ExpandDLResponse");

	private static final QName _GetPhoneCallInformation_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetPhoneCallInformation");

	private static final QName _GetPhoneCallInformationResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetPhoneCallInformationResponse");

	private static final QName _GetHoldOnMailboxes_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetHoldOnMailboxes");

	private static final QName _GetHoldOnMailboxesResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetHoldOnMailboxesResponse");

	private static final QName _GetAttachment_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetAttachment");

	private static final QName _GetAttachmentResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetAttachmentResponse");

	private static final QName _AddDelegate_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddDelegate");

	private static final QName _AddDelegateResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddDelegateResponse");

	private static final QName _DeleteItem_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteItem");

	private static final QName _DeleteItemResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteItemResponse");

	private static final QName _GetRoomLists_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetRoomLists");

	private static final QName _GetRoomListsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetRoomListsResponse");

	private static final QName _CreateItem_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateItem");

	private static final QName _CreateItemResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateItemResponse");

	private static final QName _AddNewTelUriContactToGroup_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddNewTelUriContactToGroup");

	private static final QName _AddNewTelUriContactToGroupResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddNewTelUriContactToGroupResponse");

	private static final QName _FindMessageTrackingReport_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindMessageTrackingReport");

	private static final QName _FindMessageTrackingReportResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindMessageTrackingReportResponse");

	private static final QName _GetSharingMetadata_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetSharingMetadata");

	private static final QName _GetSharingMetadataResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetSharingMetadataResponse");

	private static final QName _CreateFolder_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateFolder");

	private static final QName _CreateFolderResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateFolderResponse");

	private static final QName _MarkAsJunk_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MarkAsJunk");

	private static final QName _MarkAsJunkResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MarkAsJunkResponse");

	private static final QName _SendItem_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SendItem");

	private static final QName _SendItemResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SendItemResponse");

	private static final QName _PlayOnPhone_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "PlayOnPhone");

	private static final QName _PlayOnPhoneResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "PlayOnPhoneResponse");

	private static final QName _GetSharingFolder_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetSharingFolder");

	private static final QName _GetSharingFolderResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetSharingFolderResponse");

	private static final QName _DeleteUserConfiguration_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteUserConfiguration");

	private static final QName _DeleteUserConfigurationResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteUserConfigurationResponse");

	private static final QName _CreateUserConfiguration_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateUserConfiguration");

	private static final QName _CreateUserConfigurationResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateUserConfigurationResponse");

	private static final QName _SetHoldOnMailboxes_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SetHoldOnMailboxes");

	private static final QName _SetHoldOnMailboxesResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SetHoldOnMailboxesResponse");

	/**
	 * Third pair whose names end in Request and Response; the bound classes carry exactly these
	 * names, without a Type suffix.
	 */
	private static final QName _SetUserOofSettingsRequest_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SetUserOofSettingsRequest");

	private static final QName _SetUserOofSettingsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SetUserOofSettingsResponse");

	private static final QName _DisconnectPhoneCall_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DisconnectPhoneCall");

	private static final QName _DisconnectPhoneCallResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DisconnectPhoneCallResponse");

	private static final QName _SetImGroup_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SetImGroup");

	private static final QName _SetImGroupResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SetImGroupResponse");

	private static final QName _GetUserConfiguration_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserConfiguration");

	private static final QName _GetUserConfigurationResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserConfigurationResponse");

	private static final QName _GetImItemList_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetImItemList");

	private static final QName _GetImItemListResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetImItemListResponse");

	private static final QName _CopyFolder_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CopyFolder");

	private static final QName _CopyFolderResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CopyFolderResponse");

	private static final QName _GetStreamingEvents_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetStreamingEvents");

	private static final QName _GetStreamingEventsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetStreamingEventsResponse");

	private static final QName _ApplyConversationAction_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ApplyConversationAction");

	private static final QName _ApplyConversationActionResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ApplyConversationActionResponse");

	private static final QName _AddNewImContactToGroup_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddNewImContactToGroup");

	private static final QName _AddNewImContactToGroupResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddNewImContactToGroupResponse");

	private static final QName _UploadItems_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UploadItems");

	private static final QName _UploadItemsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UploadItemsResponse");

	private static final QName _GetDelegate_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetDelegate");

	private static final QName _GetDelegateResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetDelegateResponse");

	private static final QName _FindItem_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindItem");

	private static final QName _FindItemResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindItemResponse");

	private static final QName _FindFolder_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindFolder");

	private static final QName _FindFolderResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindFolderResponse");

	private static final QName _SetTeamMailbox_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SetTeamMailbox");

	private static final QName _SetTeamMailboxResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SetTeamMailboxResponse");

	private static final QName _CreateFolderPath_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateFolderPath");

	private static final QName _CreateFolderPathResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateFolderPathResponse");

	private static final QName _GetUserPhoto_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserPhoto");

	private static final QName _GetUserPhotoResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserPhotoResponse");

	private static final QName _RemoveDistributionGroupFromImList_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RemoveDistributionGroupFromImList");

	private static final QName _RemoveDistributionGroupFromImListResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RemoveDistributionGroupFromImListResponse");

	private static final QName _RemoveImContactFromGroup_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RemoveImContactFromGroup");

	private static final QName _RemoveImContactFromGroupResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RemoveImContactFromGroupResponse");

	private static final QName _AddImContactToGroup_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddImContactToGroup");

	private static final QName _AddImContactToGroupResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddImContactToGroupResponse");

	private static final QName _GetSearchableMailboxes_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetSearchableMailboxes");

	private static final QName _GetSearchableMailboxesResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetSearchableMailboxesResponse");

	private static final QName _DeleteAttachment_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteAttachment");

	private static final QName _DeleteAttachmentResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteAttachmentResponse");

	private static final QName _CopyItem_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CopyItem");

	private static final QName _CopyItemResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CopyItemResponse");

	private static final QName _GetConversationItems_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetConversationItems");

	private static final QName _GetConversationItemsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetConversationItemsResponse");

	private static final QName _CreateManagedFolder_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateManagedFolder");

	private static final QName _CreateManagedFolderResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateManagedFolderResponse");

	private static final QName _Unsubscribe_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "Unsubscribe");

	private static final QName _UnsubscribeResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UnsubscribeResponse");

	private static final QName _GetFolder_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetFolder");

	private static final QName _GetFolderResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetFolderResponse");

	private static final QName _GetUserRetentionPolicyTags_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserRetentionPolicyTags");

	private static final QName _GetUserRetentionPolicyTagsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserRetentionPolicyTagsResponse");

	private static final QName _MoveFolder_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MoveFolder");

	private static final QName _MoveFolderResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MoveFolderResponse");

	private static final QName _GetNonIndexableItemStatistics_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetNonIndexableItemStatistics");

	private static final QName _GetNonIndexableItemStatisticsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetNonIndexableItemStatisticsResponse");

	private static final QName _UpdateItem_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateItem");

	private static final QName _UpdateItemResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateItemResponse");

	private static final QName _GetItem_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetItem");

	private static final QName _GetItemResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetItemResponse");

	private static final QName _GetNonIndexableItemDetails_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetNonIndexableItemDetails");

	private static final QName _GetNonIndexableItemDetailsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetNonIndexableItemDetailsResponse");

	private static final QName _UpdateInboxRules_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateInboxRules");

	private static final QName _UpdateInboxRulesResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateInboxRulesResponse");

	private static final QName _EmptyFolder_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "EmptyFolder");

	private static final QName _EmptyFolderResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "EmptyFolderResponse");

	private static final QName _MoveItem_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MoveItem");

	private static final QName _MoveItemResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MoveItemResponse");

	private static final QName _SyncFolderItems_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SyncFolderItems");

	private static final QName _SyncFolderItemsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SyncFolderItemsResponse");

	private static final QName _AddDistributionGroupToImList_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddDistributionGroupToImList");

	private static final QName _AddDistributionGroupToImListResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddDistributionGroupToImListResponse");

	private static final QName _ArchiveItem_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ArchiveItem");

	private static final QName _ArchiveItemResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ArchiveItemResponse");

	private static final QName _GetClientAccessToken_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetClientAccessToken");

	private static final QName _GetClientAccessTokenResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetClientAccessTokenResponse");

	private static final QName _GetServerTimeZones_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetServerTimeZones");

	private static final QName _GetServerTimeZonesResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetServerTimeZonesResponse");

	private static final QName _GetAppMarketplaceUrl_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetAppMarketplaceUrl");

	private static final QName _GetAppMarketplaceUrlResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetAppMarketplaceUrlResponse");

	private static final QName _GetPasswordExpirationDate_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetPasswordExpirationDate");

	private static final QName _GetPasswordExpirationDateResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetPasswordExpirationDateResponse");

	private static final QName _FindPeople_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindPeople");

	private static final QName _FindPeopleResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindPeopleResponse");

	private static final QName _GetAppManifests_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetAppManifests");

	private static final QName _GetAppManifestsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetAppManifestsResponse");

	private static final QName _RemoveImGroup_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RemoveImGroup");

	private static final QName _RemoveImGroupResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RemoveImGroupResponse");

	private static final QName _CreateAttachment_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateAttachment");

	private static final QName _CreateAttachmentResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateAttachmentResponse");

	private static final QName _Subscribe_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "Subscribe");

	private static final QName _SubscribeResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SubscribeResponse");

	private static final QName _ExportItems_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ExportItems");

	private static final QName _ExportItemsResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ExportItemsResponse");

	private static final QName _SetImListMigrationCompleted_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SetImListMigrationCompleted");

	private static final QName _SetImListMigrationCompletedResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SetImListMigrationCompletedResponse");

	private static final QName _DeleteFolder_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteFolder");

	private static final QName _DeleteFolderResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteFolderResponse");

	private static final QName _ResolveNames_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ResolveNames");

	private static final QName _ResolveNamesResponse_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ResolveNamesResponse");

	/**
	 * Created eagerly when the class loads; the class has no instance fields, so one copy can
	 * serve every caller.
	 */
	private static final ObjectFactory instance = new ObjectFactory();

	/**
	 * Returns that shared instance; the implicit public constructor still lets JAXB or callers
	 * create others, which behave identically.
	 */
	public static ObjectFactory getInstance()
	{
		return instance;
	}

	/**
	 * Scoped to ArrayOfResponseMessagesType, so JAXB applies this name only to children of that
	 * type; CreateItemResponseMessage and GetItemResponseMessage both carry
	 * ItemInfoResponseMessageType, and only the QName kept in the JAXBElement tells them apart.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesCreateItemResponseMessage(ItemInfoResponseMessageType value)
	{
		return new JAXBElement<ItemInfoResponseMessageType>(_ArrayOfResponseMessagesCreateItemResponseMessage_QNAME, ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * Wraps a plain ResponseMessageType as DeleteItemResponseMessage; because the declared type is
	 * the base class, marshalling a subclass instance here makes JAXB add an xsi:type attribute.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesDeleteItemResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesDeleteItemResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * Same declared type as the CreateItemResponseMessage method; reading a GetItemResponseMessage
	 * child yields a JAXBElement whose getName() equals this QName, which is how callers can tell
	 * the results apart.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesGetItemResponseMessage(ItemInfoResponseMessageType value)
	{
		return new JAXBElement<ItemInfoResponseMessageType>(_ArrayOfResponseMessagesGetItemResponseMessage_QNAME, ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<UpdateItemResponseMessageType> createArrayOfResponseMessagesUpdateItemResponseMessage(UpdateItemResponseMessageType value)
	{
		return new JAXBElement<UpdateItemResponseMessageType>(_ArrayOfResponseMessagesUpdateItemResponseMessage_QNAME, UpdateItemResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * SendItemResponseMessage needs nothing beyond ResponseMessageType; passing null gives an
	 * element whose isNil() is true, which JAXB writes with xsi:nil.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SendItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesSendItemResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesSendItemResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * DeleteFolderResponseMessage reuses the base ResponseMessageType; with
	 * ArrayOfResponseMessagesType as scope, the same name met under any other parent does not
	 * match this declaration.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesDeleteFolderResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesDeleteFolderResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * EmptyFolderResponseMessage, base-typed like the delete results; the global EmptyFolder and
	 * EmptyFolderResponse elements further down are separate declarations.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "EmptyFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesEmptyFolderResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesEmptyFolderResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * One of seven scoped folder results bound to FolderInfoResponseMessageType; only the
	 * CreateFolderResponseMessage name in the QName separates it from the others.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesCreateFolderResponseMessage(FolderInfoResponseMessageType value)
	{
		return new JAXBElement<FolderInfoResponseMessageType>(_ArrayOfResponseMessagesCreateFolderResponseMessage_QNAME, FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetFolderResponseMessage, another FolderInfoResponseMessageType name; keep the annotation
	 * name and QName identical, since unmarshalling matches the former and marshalling writes the
	 * latter.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesGetFolderResponseMessage(FolderInfoResponseMessageType value)
	{
		return new JAXBElement<FolderInfoResponseMessageType>(_ArrayOfResponseMessagesGetFolderResponseMessage_QNAME, FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * FindFolderResponseMessage has its own FindFolderResponseMessageType instead of the
	 * folder-info type used by the neighbouring folder results.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FindFolderResponseMessageType> createArrayOfResponseMessagesFindFolderResponseMessage(FindFolderResponseMessageType value)
	{
		return new JAXBElement<FindFolderResponseMessageType>(_ArrayOfResponseMessagesFindFolderResponseMessage_QNAME, FindFolderResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * UpdateFolderResponseMessage shares FolderInfoResponseMessageType with the create, get, move
	 * and copy results; the scope argument must stay ArrayOfResponseMessagesType.class to agree
	 * with the annotation.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesUpdateFolderResponseMessage(FolderInfoResponseMessageType value)
	{
		return new JAXBElement<FolderInfoResponseMessageType>(_ArrayOfResponseMessagesUpdateFolderResponseMessage_QNAME, FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * MoveFolderResponseMessage per-folder result; the global MoveFolder request takes
	 * MoveFolderType and its MoveFolderResponse reply uses MoveFolderResponseType, both declared
	 * later.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MoveFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesMoveFolderResponseMessage(FolderInfoResponseMessageType value)
	{
		return new JAXBElement<FolderInfoResponseMessageType>(_ArrayOfResponseMessagesMoveFolderResponseMessage_QNAME, FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * CopyFolderResponseMessage uses the same value type as MoveFolderResponseMessage, so one
	 * FolderInfoResponseMessageType object can be wrapped under either name.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CopyFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesCopyFolderResponseMessage(FolderInfoResponseMessageType value)
	{
		return new JAXBElement<FolderInfoResponseMessageType>(_ArrayOfResponseMessagesCopyFolderResponseMessage_QNAME, FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * CreateFolderPathResponseMessage also maps to FolderInfoResponseMessageType, so path results
	 * are read through the same class as single-folder creation.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateFolderPathResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesCreateFolderPathResponseMessage(FolderInfoResponseMessageType value)
	{
		return new JAXBElement<FolderInfoResponseMessageType>(_ArrayOfResponseMessagesCreateFolderPathResponseMessage_QNAME, FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * CreateAttachmentResponseMessage and GetAttachmentResponseMessage both use
	 * AttachmentInfoResponseMessageType; DeleteAttachmentResponseMessage, declared between them,
	 * uses only the base type.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateAttachmentResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<AttachmentInfoResponseMessageType> createArrayOfResponseMessagesCreateAttachmentResponseMessage(AttachmentInfoResponseMessageType value)
	{
		return new JAXBElement<AttachmentInfoResponseMessageType>(_ArrayOfResponseMessagesCreateAttachmentResponseMessage_QNAME, AttachmentInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * DeleteAttachmentResponseMessage wraps ResponseMessageType; the method does not inspect the
	 * value, and a null one produces a nil element.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteAttachmentResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesDeleteAttachmentResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesDeleteAttachmentResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetAttachmentResponseMessage, the second AttachmentInfoResponseMessageType name; the
	 * declared-type argument fixes which class JAXB builds when reading this name.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetAttachmentResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<AttachmentInfoResponseMessageType> createArrayOfResponseMessagesGetAttachmentResponseMessage(AttachmentInfoResponseMessageType value)
	{
		return new JAXBElement<AttachmentInfoResponseMessageType>(_ArrayOfResponseMessagesGetAttachmentResponseMessage_QNAME, AttachmentInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * FindItemResponseMessage gets the dedicated FindItemResponseMessageType, parallel to
	 * FindFolderResponseMessage with FindFolderResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FindItemResponseMessageType> createArrayOfResponseMessagesFindItemResponseMessage(FindItemResponseMessageType value)
	{
		return new JAXBElement<FindItemResponseMessageType>(_ArrayOfResponseMessagesFindItemResponseMessage_QNAME, FindItemResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * MoveItemResponseMessage reuses ItemInfoResponseMessageType, so a move result reads like a
	 * create or get result apart from the element name.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MoveItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesMoveItemResponseMessage(ItemInfoResponseMessageType value)
	{
		return new JAXBElement<ItemInfoResponseMessageType>(_ArrayOfResponseMessagesMoveItemResponseMessage_QNAME, ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * CopyItemResponseMessage, also ItemInfoResponseMessageType; the optional Items element is the
	 * only content that type adds over ResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CopyItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesCopyItemResponseMessage(ItemInfoResponseMessageType value)
	{
		return new JAXBElement<ItemInfoResponseMessageType>(_ArrayOfResponseMessagesCopyItemResponseMessage_QNAME, ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ArchiveItemResponseMessage is the fifth name bound to ItemInfoResponseMessageType, after the
	 * create, get, move and copy item results.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ArchiveItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesArchiveItemResponseMessage(ItemInfoResponseMessageType value)
	{
		return new JAXBElement<ItemInfoResponseMessageType>(_ArrayOfResponseMessagesArchiveItemResponseMessage_QNAME, ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ResolveNamesResponseMessage maps to its own ResolveNamesResponseMessageType; the global
	 * ResolveNamesResponse at the end of the class uses ResolveNamesResponseType instead.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ResolveNamesResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResolveNamesResponseMessageType> createArrayOfResponseMessagesResolveNamesResponseMessage(ResolveNamesResponseMessageType value)
	{
		return new JAXBElement<ResolveNamesResponseMessageType>(_ArrayOfResponseMessagesResolveNamesResponseMessage_QNAME, ResolveNamesResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ExpandDLResponseMessage is declared as the bare ResponseMessageType, so on reading JAXB
	 * creates that base class unless the element carries an xsi:type naming a subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExpandDLResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesExpandDLResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesExpandDLResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * SubscribeResponseMessage uses SubscribeResponseMessageType, while UnsubscribeResponseMessage
	 * below needs only the base type.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SubscribeResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<SubscribeResponseMessageType> createArrayOfResponseMessagesSubscribeResponseMessage(SubscribeResponseMessageType value)
	{
		return new JAXBElement<SubscribeResponseMessageType>(_ArrayOfResponseMessagesSubscribeResponseMessage_QNAME, SubscribeResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * UnsubscribeResponseMessage is declared as ResponseMessageType; the global
	 * UnsubscribeResponse element uses UnsubscribeResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UnsubscribeResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesUnsubscribeResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesUnsubscribeResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetEventsResponseMessage has the dedicated GetEventsResponseMessageType, whereas
	 * GetStreamingEventsResponseMessage further down uses ResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetEventsResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<GetEventsResponseMessageType> createArrayOfResponseMessagesGetEventsResponseMessage(GetEventsResponseMessageType value)
	{
		return new JAXBElement<GetEventsResponseMessageType>(_ArrayOfResponseMessagesGetEventsResponseMessage_QNAME, GetEventsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * SyncFolderHierarchyResponseMessage binds to SyncFolderHierarchyResponseMessageType; the
	 * global SyncFolderHierarchyResponse uses a different class, SyncFolderHierarchyResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SyncFolderHierarchyResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<SyncFolderHierarchyResponseMessageType> createArrayOfResponseMessagesSyncFolderHierarchyResponseMessage(SyncFolderHierarchyResponseMessageType value)
	{
		return new JAXBElement<SyncFolderHierarchyResponseMessageType>(_ArrayOfResponseMessagesSyncFolderHierarchyResponseMessage_QNAME, SyncFolderHierarchyResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * SyncFolderItemsResponseMessage binds to SyncFolderItemsResponseMessageType, mirroring the
	 * hierarchy variant directly above.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SyncFolderItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<SyncFolderItemsResponseMessageType> createArrayOfResponseMessagesSyncFolderItemsResponseMessage(SyncFolderItemsResponseMessageType value)
	{
		return new JAXBElement<SyncFolderItemsResponseMessageType>(_ArrayOfResponseMessagesSyncFolderItemsResponseMessage_QNAME, SyncFolderItemsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ConvertIdResponseMessage uses ConvertIdResponseMessageType; the global ConvertIdResponse
	 * element wraps ConvertIdResponseType instead.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ConvertIdResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ConvertIdResponseMessageType> createArrayOfResponseMessagesConvertIdResponseMessage(ConvertIdResponseMessageType value)
	{
		return new JAXBElement<ConvertIdResponseMessageType>(_ArrayOfResponseMessagesConvertIdResponseMessage_QNAME, ConvertIdResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * MarkAsJunkResponseMessage carries MarkAsJunkResponseMessageType, whose only added field is
	 * the optional MovedItemId.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MarkAsJunkResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<MarkAsJunkResponseMessageType> createArrayOfResponseMessagesMarkAsJunkResponseMessage(MarkAsJunkResponseMessageType value)
	{
		return new JAXBElement<MarkAsJunkResponseMessageType>(_ArrayOfResponseMessagesMarkAsJunkResponseMessage_QNAME, MarkAsJunkResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * MarkAllItemsAsReadResponseMessage uses the base type, unlike the junk result above; the
	 * global MarkAllItemsAsReadResponse uses MarkAllItemsAsReadResponseType, a
	 * BaseResponseMessageType subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MarkAllItemsAsReadResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesMarkAllItemsAsReadResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesMarkAllItemsAsReadResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ApplyConversationActionResponseMessage is one of the many results in this group that declare
	 * no type beyond ResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ApplyConversationActionResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesApplyConversationActionResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesApplyConversationActionResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * UploadItemsResponseMessage wraps ResponseMessageType; the global UploadItems request and
	 * UploadItemsResponse reply are declared later.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UploadItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesUploadItemsResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesUploadItemsResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ExportItemsResponseMessage, base-typed like UploadItemsResponseMessage just above; the two
	 * differ only in QName.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExportItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesExportItemsResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesExportItemsResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * CreateManagedFolderResponseMessage is the last name in this group bound to
	 * FolderInfoResponseMessageType, bringing that count to seven.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateManagedFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesCreateManagedFolderResponseMessage(FolderInfoResponseMessageType value)
	{
		return new JAXBElement<FolderInfoResponseMessageType>(_ArrayOfResponseMessagesCreateManagedFolderResponseMessage_QNAME, FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetServerTimeZonesResponseMessage wraps ResponseMessageType, while the global
	 * GetServerTimeZonesResponse wraps GetServerTimeZonesResponseType, an empty
	 * BaseResponseMessageType subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetServerTimeZonesResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesGetServerTimeZonesResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesGetServerTimeZonesResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * CreateUserConfigurationResponseMessage starts four user-configuration results (create,
	 * delete, get, update), all declared with ResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesCreateUserConfigurationResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesCreateUserConfigurationResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * DeleteUserConfigurationResponseMessage, second of the four base-typed user-configuration
	 * results; only its QName differs from its siblings.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesDeleteUserConfigurationResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesDeleteUserConfigurationResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetUserConfigurationResponseMessage is base-typed here, whereas the global
	 * GetUserConfigurationResponse wraps GetUserConfigurationResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesGetUserConfigurationResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesGetUserConfigurationResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * UpdateUserConfigurationResponseMessage closes the user-configuration set; all four methods
	 * build identical wrappers except for the name.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesUpdateUserConfigurationResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesUpdateUserConfigurationResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * UpdateItemInRecoverableItemsResponseMessage uses ResponseMessageType and shares no value
	 * type with UpdateItemResponseMessage.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateItemInRecoverableItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesUpdateItemInRecoverableItemsResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesUpdateItemInRecoverableItemsResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetStreamingEventsResponseMessage wraps the base type; the global GetStreamingEventsResponse
	 * is bound to GetStreamingEventsResponseType, an empty BaseResponseMessageType subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetStreamingEventsResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesGetStreamingEventsResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesGetStreamingEventsResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetClientAccessTokenResponseMessage, base-typed; the JAXBElement keeps this QName, so
	 * marshalling the element again writes the same name back.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetClientAccessTokenResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesGetClientAccessTokenResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesGetClientAccessTokenResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetConversationItemsResponseMessage wraps ResponseMessageType; JAXB picks this declaration
	 * only for children of ArrayOfResponseMessagesType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetConversationItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesGetConversationItemsResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesGetConversationItemsResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * SearchMailboxesResponseMessage, base-typed; the global SearchMailboxes request and
	 * SearchMailboxesResponse reply are declared separately below.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SearchMailboxesResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesSearchMailboxesResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesSearchMailboxesResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * SendNotificationResponseMessage is the only name in this scoped group with no matching
	 * global request element in this class.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SendNotificationResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesSendNotificationResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesSendNotificationResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetSharingMetadataResponseMessage is declared as plain ResponseMessageType here, while the
	 * global GetSharingMetadataResponse uses the empty subclass
	 * GetSharingMetadataResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetSharingMetadataResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesGetSharingMetadataResponseMessage(ResponseMessageType value)
	{
		return new JAXBElement<ResponseMessageType>(_ArrayOfResponseMessagesGetSharingMetadataResponseMessage_QNAME, ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * First global declaration: JAXBElement records a null scope as global, so JAXB uses this
	 * mapping wherever an UpdateDelegate element is read, including at the document root.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateDelegate")
	public JAXBElement<UpdateDelegateType> createUpdateDelegate(UpdateDelegateType value)
	{
		return new JAXBElement<UpdateDelegateType>(_UpdateDelegate_QNAME, UpdateDelegateType.class, null, value);
	}

	/**
	 * UpdateDelegateResponse reply, bound to UpdateDelegateResponseMessageType; it is the
	 * counterpart of the UpdateDelegate method just above.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateDelegateResponse")
	public JAXBElement<UpdateDelegateResponseMessageType> createUpdateDelegateResponse(UpdateDelegateResponseMessageType value)
	{
		return new JAXBElement<UpdateDelegateResponseMessageType>(_UpdateDelegateResponse_QNAME, UpdateDelegateResponseMessageType.class, null, value);
	}

	/**
	 * RemoveContactFromImList request; like every global method here it passes null as scope and
	 * does not inspect the value it wraps.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RemoveContactFromImList")
	public JAXBElement<RemoveContactFromImListType> createRemoveContactFromImList(RemoveContactFromImListType value)
	{
		return new JAXBElement<RemoveContactFromImListType>(_RemoveContactFromImList_QNAME, RemoveContactFromImListType.class, null, value);
	}

	/**
	 * RemoveContactFromImListResponse wraps RemoveContactFromImListResponseMessageType, the
	 * ResponseMessageType-suffixed naming used by the Im pairs in this class.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RemoveContactFromImListResponse")
	public JAXBElement<RemoveContactFromImListResponseMessageType> createRemoveContactFromImListResponse(RemoveContactFromImListResponseMessageType value)
	{
		return new JAXBElement<RemoveContactFromImListResponseMessageType>(_RemoveContactFromImListResponse_QNAME, RemoveContactFromImListResponseMessageType.class, null, value);
	}

	/**
	 * GetImItems request wrapper; its QName and annotation name must agree so a marshalled
	 * GetImItems element unmarshals back through this declaration.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetImItems")
	public JAXBElement<GetImItemsType> createGetImItems(GetImItemsType value)
	{
		return new JAXBElement<GetImItemsType>(_GetImItems_QNAME, GetImItemsType.class, null, value);
	}

	/**
	 * GetImItemsResponse reply, declared with GetImItemsResponseMessageType; pairs with the
	 * GetImItems request directly above.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetImItemsResponse")
	public JAXBElement<GetImItemsResponseMessageType> createGetImItemsResponse(GetImItemsResponseMessageType value)
	{
		return new JAXBElement<GetImItemsResponseMessageType>(_GetImItemsResponse_QNAME, GetImItemsResponseMessageType.class, null, value);
	}

	/**
	 * GetPersona request wrapper; its reply is the differently named GetPersonaResponseMessage
	 * below.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetPersona")
	public JAXBElement<GetPersonaType> createGetPersona(GetPersonaType value)
	{
		return new JAXBElement<GetPersonaType>(_GetPersona_QNAME, GetPersonaType.class, null, value);
	}

	/**
	 * Declared under the name GetPersonaResponseMessage, not GetPersonaResponse, so XML using the
	 * latter name would not match this declaration.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetPersonaResponseMessage")
	public JAXBElement<GetPersonaResponseMessageType> createGetPersonaResponseMessage(GetPersonaResponseMessageType value)
	{
		return new JAXBElement<GetPersonaResponseMessageType>(_GetPersonaResponseMessage_QNAME, GetPersonaResponseMessageType.class, null, value);
	}

	/**
	 * SyncFolderHierarchy request wrapper; the global reply below and the scoped per-message
	 * result above use two different classes.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SyncFolderHierarchy")
	public JAXBElement<SyncFolderHierarchyType> createSyncFolderHierarchy(SyncFolderHierarchyType value)
	{
		return new JAXBElement<SyncFolderHierarchyType>(_SyncFolderHierarchy_QNAME, SyncFolderHierarchyType.class, null, value);
	}

	/**
	 * SyncFolderHierarchyResponse wraps SyncFolderHierarchyResponseType, not the
	 * SyncFolderHierarchyResponseMessageType used for the scoped result element.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SyncFolderHierarchyResponse")
	public JAXBElement<SyncFolderHierarchyResponseType> createSyncFolderHierarchyResponse(SyncFolderHierarchyResponseType value)
	{
		return new JAXBElement<SyncFolderHierarchyResponseType>(_SyncFolderHierarchyResponse_QNAME, SyncFolderHierarchyResponseType.class, null, value);
	}

	/**
	 * UpdateUserConfiguration request; the declared-type argument UpdateUserConfigurationType
	 * decides which class JAXB instantiates when reading the element.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateUserConfiguration")
	public JAXBElement<UpdateUserConfigurationType> createUpdateUserConfiguration(UpdateUserConfigurationType value)
	{
		return new JAXBElement<UpdateUserConfigurationType>(_UpdateUserConfiguration_QNAME, UpdateUserConfigurationType.class, null, value);
	}

	/**
	 * UpdateUserConfigurationResponse reply, bound to UpdateUserConfigurationResponseType rather
	 * than the ResponseMessageType used by the scoped result.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateUserConfigurationResponse")
	public JAXBElement<UpdateUserConfigurationResponseType> createUpdateUserConfigurationResponse(UpdateUserConfigurationResponseType value)
	{
		return new JAXBElement<UpdateUserConfigurationResponseType>(_UpdateUserConfigurationResponse_QNAME, UpdateUserConfigurationResponseType.class, null, value);
	}

	/**
	 * GetDiscoverySearchConfiguration request wrapper; a null value produces a nil element, since
	 * isNil() reports true for a null value.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetDiscoverySearchConfiguration")
	public JAXBElement<GetDiscoverySearchConfigurationType> createGetDiscoverySearchConfiguration(GetDiscoverySearchConfigurationType value)
	{
		return new JAXBElement<GetDiscoverySearchConfigurationType>(_GetDiscoverySearchConfiguration_QNAME, GetDiscoverySearchConfigurationType.class, null, value);
	}

	/**
	 * GetDiscoverySearchConfigurationResponse reply, declared with
	 * GetDiscoverySearchConfigurationResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetDiscoverySearchConfigurationResponse")
	public JAXBElement<GetDiscoverySearchConfigurationResponseMessageType> createGetDiscoverySearchConfigurationResponse(GetDiscoverySearchConfigurationResponseMessageType value)
	{
		return new JAXBElement<GetDiscoverySearchConfigurationResponseMessageType>(_GetDiscoverySearchConfigurationResponse_QNAME, GetDiscoverySearchConfigurationResponseMessageType.class, null, value);
	}

	/**
	 * UpdateFolder request wrapper around UpdateFolderType; global scope lets it serve as the root
	 * element of a marshalled document.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateFolder")
	public JAXBElement<UpdateFolderType> createUpdateFolder(UpdateFolderType value)
	{
		return new JAXBElement<UpdateFolderType>(_UpdateFolder_QNAME, UpdateFolderType.class, null, value);
	}

	/**
	 * UpdateFolderResponse wraps UpdateFolderResponseType; the per-folder
	 * UpdateFolderResponseMessage is the separate scoped declaration above.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateFolderResponse")
	public JAXBElement<UpdateFolderResponseType> createUpdateFolderResponse(UpdateFolderResponseType value)
	{
		return new JAXBElement<UpdateFolderResponseType>(_UpdateFolderResponse_QNAME, UpdateFolderResponseType.class, null, value);
	}

	/**
	 * RefreshSharingFolder request wrapper around RefreshSharingFolderType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RefreshSharingFolder")
	public JAXBElement<RefreshSharingFolderType> createRefreshSharingFolder(RefreshSharingFolderType value)
	{
		return new JAXBElement<RefreshSharingFolderType>(_RefreshSharingFolder_QNAME, RefreshSharingFolderType.class, null, value);
	}

	/**
	 * RefreshSharingFolderResponse reply, bound to RefreshSharingFolderResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RefreshSharingFolderResponse")
	public JAXBElement<RefreshSharingFolderResponseMessageType> createRefreshSharingFolderResponse(RefreshSharingFolderResponseMessageType value)
	{
		return new JAXBElement<RefreshSharingFolderResponseMessageType>(_RefreshSharingFolderResponse_QNAME, RefreshSharingFolderResponseMessageType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserOofSettingsRequest")
	public JAXBElement<GetUserOofSettingsRequest> createGetUserOofSettingsRequest(GetUserOofSettingsRequest value)
	{
		return new JAXBElement<GetUserOofSettingsRequest>(_GetUserOofSettingsRequest_QNAME, GetUserOofSettingsRequest.class, null, value);
	}

	/**
	 * GetUserOofSettingsResponse wraps a class with no base and no fields, so the marshalled
	 * element has no child content.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserOofSettingsResponse")
	public JAXBElement<GetUserOofSettingsResponse> createGetUserOofSettingsResponse(GetUserOofSettingsResponse value)
	{
		return new JAXBElement<GetUserOofSettingsResponse>(_GetUserOofSettingsResponse_QNAME, GetUserOofSettingsResponse.class, null, value);
	}

	/**
	 * RemoveDelegate request wrapper around RemoveDelegateType; pairs with RemoveDelegateResponse
	 * below.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RemoveDelegate")
	public JAXBElement<RemoveDelegateType> createRemoveDelegate(RemoveDelegateType value)
	{
		return new JAXBElement<RemoveDelegateType>(_RemoveDelegate_QNAME, RemoveDelegateType.class, null, value);
	}

	/**
	 * RemoveDelegateResponse reply, bound to RemoveDelegateResponseMessageType like the
	 * UpdateDelegate and AddDelegate replies.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RemoveDelegateResponse")
	public JAXBElement<RemoveDelegateResponseMessageType> createRemoveDelegateResponse(RemoveDelegateResponseMessageType value)
	{
		return new JAXBElement<RemoveDelegateResponseMessageType>(_RemoveDelegateResponse_QNAME, RemoveDelegateResponseMessageType.class, null, value);
	}

	/**
	 * DisableApp request wrapper; the app-related pairs here are DisableApp, UninstallApp and
	 * InstallApp.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DisableApp")
	public JAXBElement<DisableAppType> createDisableApp(DisableAppType value)
	{
		return new JAXBElement<DisableAppType>(_DisableApp_QNAME, DisableAppType.class, null, value);
	}

	/**
	 * DisableAppResponse reply, bound to DisableAppResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DisableAppResponse")
	public JAXBElement<DisableAppResponseType> createDisableAppResponse(DisableAppResponseType value)
	{
		return new JAXBElement<DisableAppResponseType>(_DisableAppResponse_QNAME, DisableAppResponseType.class, null, value);
	}

	/**
	 * Element GetInboxRules maps to GetInboxRulesRequestType, one of the classes here whose name
	 * carries a RequestType suffix instead of plain Type.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetInboxRules")
	public JAXBElement<GetInboxRulesRequestType> createGetInboxRules(GetInboxRulesRequestType value)
	{
		return new JAXBElement<GetInboxRulesRequestType>(_GetInboxRules_QNAME, GetInboxRulesRequestType.class, null, value);
	}

	/**
	 * GetInboxRulesResponse reply, bound to GetInboxRulesResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetInboxRulesResponse")
	public JAXBElement<GetInboxRulesResponseType> createGetInboxRulesResponse(GetInboxRulesResponseType value)
	{
		return new JAXBElement<GetInboxRulesResponseType>(_GetInboxRulesResponse_QNAME, GetInboxRulesResponseType.class, null, value);
	}

	/**
	 * GetMailTips request wrapper around GetMailTipsType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetMailTips")
	public JAXBElement<GetMailTipsType> createGetMailTips(GetMailTipsType value)
	{
		return new JAXBElement<GetMailTipsType>(_GetMailTips_QNAME, GetMailTipsType.class, null, value);
	}

	/**
	 * GetMailTipsResponse reply, declared with GetMailTipsResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetMailTipsResponse")
	public JAXBElement<GetMailTipsResponseMessageType> createGetMailTipsResponse(GetMailTipsResponseMessageType value)
	{
		return new JAXBElement<GetMailTipsResponseMessageType>(_GetMailTipsResponse_QNAME, GetMailTipsResponseMessageType.class, null, value);
	}

	/**
	 * UpdateItemInRecoverableItems request wrapper; its scoped per-message result was declared
	 * above with the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateItemInRecoverableItems")
	public JAXBElement<UpdateItemInRecoverableItemsType> createUpdateItemInRecoverableItems(UpdateItemInRecoverableItemsType value)
	{
		return new JAXBElement<UpdateItemInRecoverableItemsType>(_UpdateItemInRecoverableItems_QNAME, UpdateItemInRecoverableItemsType.class, null, value);
	}

	/**
	 * UpdateItemInRecoverableItemsResponse reply, bound to
	 * UpdateItemInRecoverableItemsResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateItemInRecoverableItemsResponse")
	public JAXBElement<UpdateItemInRecoverableItemsResponseType> createUpdateItemInRecoverableItemsResponse(UpdateItemInRecoverableItemsResponseType value)
	{
		return new JAXBElement<UpdateItemInRecoverableItemsResponseType>(_UpdateItemInRecoverableItemsResponse_QNAME, UpdateItemInRecoverableItemsResponseType.class, null, value);
	}

	/**
	 * GetEvents request wrapper around GetEventsType; the streaming variant is declared separately
	 * as GetStreamingEvents.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetEvents")
	public JAXBElement<GetEventsType> createGetEvents(GetEventsType value)
	{
		return new JAXBElement<GetEventsType>(_GetEvents_QNAME, GetEventsType.class, null, value);
	}

	/**
	 * GetEventsResponse reply, bound to GetEventsResponseType rather than the
	 * GetEventsResponseMessageType used by the scoped result.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetEventsResponse")
	public JAXBElement<GetEventsResponseType> createGetEventsResponse(GetEventsResponseType value)
	{
		return new JAXBElement<GetEventsResponseType>(_GetEventsResponse_QNAME, GetEventsResponseType.class, null, value);
	}

	/**
	 * Root element for GetUserAvailabilityRequestType; marshalling this wrapper still runs that
	 * class's beforeMarshal callback, which drops an empty mailbox list first.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserAvailabilityRequest")
	public JAXBElement<GetUserAvailabilityRequestType> createGetUserAvailabilityRequest(GetUserAvailabilityRequestType value)
	{
		return new JAXBElement<GetUserAvailabilityRequestType>(_GetUserAvailabilityRequest_QNAME, GetUserAvailabilityRequestType.class, null, value);
	}

	/**
	 * Reply wrapper for GetUserAvailabilityResponseType, the standalone class whose only field is
	 * FreeBusyResponseArray.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserAvailabilityResponse")
	public JAXBElement<GetUserAvailabilityResponseType> createGetUserAvailabilityResponse(GetUserAvailabilityResponseType value)
	{
		return new JAXBElement<GetUserAvailabilityResponseType>(_GetUserAvailabilityResponse_QNAME, GetUserAvailabilityResponseType.class, null, value);
	}

	/**
	 * ConvertId request wrapper around ConvertIdType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ConvertId")
	public JAXBElement<ConvertIdType> createConvertId(ConvertIdType value)
	{
		return new JAXBElement<ConvertIdType>(_ConvertId_QNAME, ConvertIdType.class, null, value);
	}

	/**
	 * ConvertIdResponse reply, bound to ConvertIdResponseType; the scoped ConvertIdResponseMessage
	 * uses a different class.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ConvertIdResponse")
	public JAXBElement<ConvertIdResponseType> createConvertIdResponse(ConvertIdResponseType value)
	{
		return new JAXBElement<ConvertIdResponseType>(_ConvertIdResponse_QNAME, ConvertIdResponseType.class, null, value);
	}

	/**
	 * GetRooms request wraps GetRoomsType, which adds nothing to BaseRequestType, so the element
	 * content comes from that base alone.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetRooms")
	public JAXBElement<GetRoomsType> createGetRooms(GetRoomsType value)
	{
		return new JAXBElement<GetRoomsType>(_GetRooms_QNAME, GetRoomsType.class, null, value);
	}

	/**
	 * GetRoomsResponse reply, declared with GetRoomsResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetRoomsResponse")
	public JAXBElement<GetRoomsResponseMessageType> createGetRoomsResponse(GetRoomsResponseMessageType value)
	{
		return new JAXBElement<GetRoomsResponseMessageType>(_GetRoomsResponse_QNAME, GetRoomsResponseMessageType.class, null, value);
	}

	/**
	 * UninstallApp request wrapper around UninstallAppType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UninstallApp")
	public JAXBElement<UninstallAppType> createUninstallApp(UninstallAppType value)
	{
		return new JAXBElement<UninstallAppType>(_UninstallApp_QNAME, UninstallAppType.class, null, value);
	}

	/**
	 * UninstallAppResponse reply, bound to UninstallAppResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UninstallAppResponse")
	public JAXBElement<UninstallAppResponseType> createUninstallAppResponse(UninstallAppResponseType value)
	{
		return new JAXBElement<UninstallAppResponseType>(_UninstallAppResponse_QNAME, UninstallAppResponseType.class, null, value);
	}

	/**
	 * MarkAllItemsAsRead wraps MarkAllItemsAsReadType, whose ReadFlag, SuppressReadReceipts and
	 * FolderIds are written in that order inside this element.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MarkAllItemsAsRead")
	public JAXBElement<MarkAllItemsAsReadType> createMarkAllItemsAsRead(MarkAllItemsAsReadType value)
	{
		return new JAXBElement<MarkAllItemsAsReadType>(_MarkAllItemsAsRead_QNAME, MarkAllItemsAsReadType.class, null, value);
	}

	/**
	 * Reply wrapper bound to MarkAllItemsAsReadResponseType, an empty BaseResponseMessageType
	 * subclass, unlike the scoped MarkAllItemsAsReadResponseMessage, which uses
	 * ResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MarkAllItemsAsReadResponse")
	public JAXBElement<MarkAllItemsAsReadResponseType> createMarkAllItemsAsReadResponse(MarkAllItemsAsReadResponseType value)
	{
		return new JAXBElement<MarkAllItemsAsReadResponseType>(_MarkAllItemsAsReadResponse_QNAME, MarkAllItemsAsReadResponseType.class, null, value);
	}

	/**
	 * AddImGroup request wrapper around AddImGroupType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddImGroup")
	public JAXBElement<AddImGroupType> createAddImGroup(AddImGroupType value)
	{
		return new JAXBElement<AddImGroupType>(_AddImGroup_QNAME, AddImGroupType.class, null, value);
	}

	/**
	 * AddImGroupResponse reply, bound to AddImGroupResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddImGroupResponse")
	public JAXBElement<AddImGroupResponseMessageType> createAddImGroupResponse(AddImGroupResponseMessageType value)
	{
		return new JAXBElement<AddImGroupResponseMessageType>(_AddImGroupResponse_QNAME, AddImGroupResponseMessageType.class, null, value);
	}

	/**
	 * FindConversation request wrapper around FindConversationType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindConversation")
	public JAXBElement<FindConversationType> createFindConversation(FindConversationType value)
	{
		return new JAXBElement<FindConversationType>(_FindConversation_QNAME, FindConversationType.class, null, value);
	}

	/**
	 * FindConversationResponse reply, declared with FindConversationResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindConversationResponse")
	public JAXBElement<FindConversationResponseMessageType> createFindConversationResponse(FindConversationResponseMessageType value)
	{
		return new JAXBElement<FindConversationResponseMessageType>(_FindConversationResponse_QNAME, FindConversationResponseMessageType.class, null, value);
	}

	/**
	 * UnpinTeamMailbox maps to UnpinTeamMailboxRequestType, another element whose bound class ends
	 * in RequestType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UnpinTeamMailbox")
	public JAXBElement<UnpinTeamMailboxRequestType> createUnpinTeamMailbox(UnpinTeamMailboxRequestType value)
	{
		return new JAXBElement<UnpinTeamMailboxRequestType>(_UnpinTeamMailbox_QNAME, UnpinTeamMailboxRequestType.class, null, value);
	}

	/**
	 * UnpinTeamMailboxResponse reply, bound to UnpinTeamMailboxResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UnpinTeamMailboxResponse")
	public JAXBElement<UnpinTeamMailboxResponseMessageType> createUnpinTeamMailboxResponse(UnpinTeamMailboxResponseMessageType value)
	{
		return new JAXBElement<UnpinTeamMailboxResponseMessageType>(_UnpinTeamMailboxResponse_QNAME, UnpinTeamMailboxResponseMessageType.class, null, value);
	}

	/**
	 * InstallApp request around InstallAppType, a field-less BaseRequestType subclass, so only
	 * inherited content is written.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "InstallApp")
	public JAXBElement<InstallAppType> createInstallApp(InstallAppType value)
	{
		return new JAXBElement<InstallAppType>(_InstallApp_QNAME, InstallAppType.class, null, value);
	}

	/**
	 * InstallAppResponse wraps InstallAppResponseType, which extends ResponseMessageType, not
	 * BaseResponseMessageType like most of the ResponseType classes shown here.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "InstallAppResponse")
	public JAXBElement<InstallAppResponseType> createInstallAppResponse(InstallAppResponseType value)
	{
		return new JAXBElement<InstallAppResponseType>(_InstallAppResponse_QNAME, InstallAppResponseType.class, null, value);
	}

	/**
	 * GetServiceConfiguration request around the field-less GetServiceConfigurationType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetServiceConfiguration")
	public JAXBElement<GetServiceConfigurationType> createGetServiceConfiguration(GetServiceConfigurationType value)
	{
		return new JAXBElement<GetServiceConfigurationType>(_GetServiceConfiguration_QNAME, GetServiceConfigurationType.class, null, value);
	}

	/**
	 * GetServiceConfigurationResponse wraps GetServiceConfigurationResponseMessageType, an empty
	 * ResponseMessageType subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetServiceConfigurationResponse")
	public JAXBElement<GetServiceConfigurationResponseMessageType> createGetServiceConfigurationResponse(GetServiceConfigurationResponseMessageType value)
	{
		return new JAXBElement<GetServiceConfigurationResponseMessageType>(_GetServiceConfigurationResponse_QNAME, GetServiceConfigurationResponseMessageType.class, null, value);
	}

	/**
	 * SearchMailboxes request wrapper around SearchMailboxesType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SearchMailboxes")
	public JAXBElement<SearchMailboxesType> createSearchMailboxes(SearchMailboxesType value)
	{
		return new JAXBElement<SearchMailboxesType>(_SearchMailboxes_QNAME, SearchMailboxesType.class, null, value);
	}

	/**
	 * SearchMailboxesResponse reply, bound to SearchMailboxesResponseType; the per-message result
	 * is the scoped SearchMailboxesResponseMessage.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SearchMailboxesResponse")
	public JAXBElement<SearchMailboxesResponseType> createSearchMailboxesResponse(SearchMailboxesResponseType value)
	{
		return new JAXBElement<SearchMailboxesResponseType>(_SearchMailboxesResponse_QNAME, SearchMailboxesResponseType.class, null, value);
	}

	/**
	 * GetMessageTrackingReport maps to GetMessageTrackingReportRequestType, whose name carries the
	 * RequestType suffix.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetMessageTrackingReport")
	public JAXBElement<GetMessageTrackingReportRequestType> createGetMessageTrackingReport(GetMessageTrackingReportRequestType value)
	{
		return new JAXBElement<GetMessageTrackingReportRequestType>(_GetMessageTrackingReport_QNAME, GetMessageTrackingReportRequestType.class, null, value);
	}

	/**
	 * GetMessageTrackingReportResponse reply, declared with
	 * GetMessageTrackingReportResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetMessageTrackingReportResponse")
	public JAXBElement<GetMessageTrackingReportResponseMessageType> createGetMessageTrackingReportResponse(GetMessageTrackingReportResponseMessageType value)
	{
		return new JAXBElement<GetMessageTrackingReportResponseMessageType>(_GetMessageTrackingReportResponse_QNAME, GetMessageTrackingReportResponseMessageType.class, null, value);
	}

	/**
	 * ExpandDL request wrapper around ExpandDLType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExpandDL")
	public JAXBElement<ExpandDLType> createExpandDL(ExpandDLType value)
	{
		return new JAXBElement<ExpandDLType>(_ExpandDL_QNAME, ExpandDLType.class, null, value);
	}

	/**
	 * ExpandDLResponse reply, bound to ExpandDLResponseType; the scoped ExpandDLResponseMessage
	 * uses ResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExpandDLResponse")
	public JAXBElement<ExpandDLResponseType> createExpandDLResponse(ExpandDLResponseType value)
	{
		return new JAXBElement<ExpandDLResponseType>(_ExpandDLResponse_QNAME, ExpandDLResponseType.class, null, value);
	}

	/**
	 * GetPhoneCallInformation request wrapper around GetPhoneCallInformationType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetPhoneCallInformation")
	public JAXBElement<GetPhoneCallInformationType> createGetPhoneCallInformation(GetPhoneCallInformationType value)
	{
		return new JAXBElement<GetPhoneCallInformationType>(_GetPhoneCallInformation_QNAME, GetPhoneCallInformationType.class, null, value);
	}

	/**
	 * GetPhoneCallInformationResponse reply, declared with
	 * GetPhoneCallInformationResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetPhoneCallInformationResponse")
	public JAXBElement<GetPhoneCallInformationResponseMessageType> createGetPhoneCallInformationResponse(GetPhoneCallInformationResponseMessageType value)
	{
		return new JAXBElement<GetPhoneCallInformationResponseMessageType>(_GetPhoneCallInformationResponse_QNAME, GetPhoneCallInformationResponseMessageType.class, null, value);
	}

	/**
	 * GetHoldOnMailboxes request wrapper; SetHoldOnMailboxes is its separate counterpart further
	 * down.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetHoldOnMailboxes")
	public JAXBElement<GetHoldOnMailboxesType> createGetHoldOnMailboxes(GetHoldOnMailboxesType value)
	{
		return new JAXBElement<GetHoldOnMailboxesType>(_GetHoldOnMailboxes_QNAME, GetHoldOnMailboxesType.class, null, value);
	}

	/**
	 * GetHoldOnMailboxesResponse reply, bound to GetHoldOnMailboxesResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetHoldOnMailboxesResponse")
	public JAXBElement<GetHoldOnMailboxesResponseMessageType> createGetHoldOnMailboxesResponse(GetHoldOnMailboxesResponseMessageType value)
	{
		return new JAXBElement<GetHoldOnMailboxesResponseMessageType>(_GetHoldOnMailboxesResponse_QNAME, GetHoldOnMailboxesResponseMessageType.class, null, value);
	}

	/**
	 * GetAttachment request wrapper around GetAttachmentType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetAttachment")
	public JAXBElement<GetAttachmentType> createGetAttachment(GetAttachmentType value)
	{
		return new JAXBElement<GetAttachmentType>(_GetAttachment_QNAME, GetAttachmentType.class, null, value);
	}

	/**
	 * GetAttachmentResponse reply, bound to GetAttachmentResponseType, distinct from the
	 * AttachmentInfoResponseMessageType used by the scoped result.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetAttachmentResponse")
	public JAXBElement<GetAttachmentResponseType> createGetAttachmentResponse(GetAttachmentResponseType value)
	{
		return new JAXBElement<GetAttachmentResponseType>(_GetAttachmentResponse_QNAME, GetAttachmentResponseType.class, null, value);
	}

	/**
	 * AddDelegate request wrapper around AddDelegateType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddDelegate")
	public JAXBElement<AddDelegateType> createAddDelegate(AddDelegateType value)
	{
		return new JAXBElement<AddDelegateType>(_AddDelegate_QNAME, AddDelegateType.class, null, value);
	}

	/**
	 * AddDelegateResponse reply, bound to AddDelegateResponseMessageType, matching the naming of
	 * the other delegate replies.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddDelegateResponse")
	public JAXBElement<AddDelegateResponseMessageType> createAddDelegateResponse(AddDelegateResponseMessageType value)
	{
		return new JAXBElement<AddDelegateResponseMessageType>(_AddDelegateResponse_QNAME, AddDelegateResponseMessageType.class, null, value);
	}

	/**
	 * DeleteItem request wrapper around DeleteItemType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteItem")
	public JAXBElement<DeleteItemType> createDeleteItem(DeleteItemType value)
	{
		return new JAXBElement<DeleteItemType>(_DeleteItem_QNAME, DeleteItemType.class, null, value);
	}

	/**
	 * DeleteItemResponse reply, bound to DeleteItemResponseType; the scoped
	 * DeleteItemResponseMessage wraps plain ResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteItemResponse")
	public JAXBElement<DeleteItemResponseType> createDeleteItemResponse(DeleteItemResponseType value)
	{
		return new JAXBElement<DeleteItemResponseType>(_DeleteItemResponse_QNAME, DeleteItemResponseType.class, null, value);
	}

	/**
	 * GetRoomLists request wrapper around GetRoomListsType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetRoomLists")
	public JAXBElement<GetRoomListsType> createGetRoomLists(GetRoomListsType value)
	{
		return new JAXBElement<GetRoomListsType>(_GetRoomLists_QNAME, GetRoomListsType.class, null, value);
	}

	/**
	 * GetRoomListsResponse reply, declared with GetRoomListsResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetRoomListsResponse")
	public JAXBElement<GetRoomListsResponseMessageType> createGetRoomListsResponse(GetRoomListsResponseMessageType value)
	{
		return new JAXBElement<GetRoomListsResponseMessageType>(_GetRoomListsResponse_QNAME, GetRoomListsResponseMessageType.class, null, value);
	}

	/**
	 * CreateItem request wrapper around CreateItemType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateItem")
	public JAXBElement<CreateItemType> createCreateItem(CreateItemType value)
	{
		return new JAXBElement<CreateItemType>(_CreateItem_QNAME, CreateItemType.class, null, value);
	}

	/**
	 * CreateItemResponse reply, bound to CreateItemResponseType; not to be confused with the
	 * scoped CreateItemResponseMessage, which wraps ItemInfoResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateItemResponse")
	public JAXBElement<CreateItemResponseType> createCreateItemResponse(CreateItemResponseType value)
	{
		return new JAXBElement<CreateItemResponseType>(_CreateItemResponse_QNAME, CreateItemResponseType.class, null, value);
	}

	/**
	 * AddNewTelUriContactToGroup request wrapper around AddNewTelUriContactToGroupType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddNewTelUriContactToGroup")
	public JAXBElement<AddNewTelUriContactToGroupType> createAddNewTelUriContactToGroup(AddNewTelUriContactToGroupType value)
	{
		return new JAXBElement<AddNewTelUriContactToGroupType>(_AddNewTelUriContactToGroup_QNAME, AddNewTelUriContactToGroupType.class, null, value);
	}

	/**
	 * AddNewTelUriContactToGroupResponse reply, declared with
	 * AddNewTelUriContactToGroupResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddNewTelUriContactToGroupResponse")
	public JAXBElement<AddNewTelUriContactToGroupResponseMessageType> createAddNewTelUriContactToGroupResponse(AddNewTelUriContactToGroupResponseMessageType value)
	{
		return new JAXBElement<AddNewTelUriContactToGroupResponseMessageType>(_AddNewTelUriContactToGroupResponse_QNAME, AddNewTelUriContactToGroupResponseMessageType.class, null, value);
	}

	/**
	 * FindMessageTrackingReport maps to FindMessageTrackingReportRequestType, matching the
	 * GetMessageTrackingReport naming.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindMessageTrackingReport")
	public JAXBElement<FindMessageTrackingReportRequestType> createFindMessageTrackingReport(FindMessageTrackingReportRequestType value)
	{
		return new JAXBElement<FindMessageTrackingReportRequestType>(_FindMessageTrackingReport_QNAME, FindMessageTrackingReportRequestType.class, null, value);
	}

	/**
	 * FindMessageTrackingReportResponse reply, declared with
	 * FindMessageTrackingReportResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindMessageTrackingReportResponse")
	public JAXBElement<FindMessageTrackingReportResponseMessageType> createFindMessageTrackingReportResponse(FindMessageTrackingReportResponseMessageType value)
	{
		return new JAXBElement<FindMessageTrackingReportResponseMessageType>(_FindMessageTrackingReportResponse_QNAME, FindMessageTrackingReportResponseMessageType.class, null, value);
	}

	/**
	 * GetSharingMetadata request around the field-less GetSharingMetadataType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetSharingMetadata")
	public JAXBElement<GetSharingMetadataType> createGetSharingMetadata(GetSharingMetadataType value)
	{
		return new JAXBElement<GetSharingMetadataType>(_GetSharingMetadata_QNAME, GetSharingMetadataType.class, null, value);
	}

	/**
	 * GetSharingMetadataResponse wraps the empty ResponseMessageType subclass
	 * GetSharingMetadataResponseMessageType, unlike the scoped result of nearly the same name.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetSharingMetadataResponse")
	public JAXBElement<GetSharingMetadataResponseMessageType> createGetSharingMetadataResponse(GetSharingMetadataResponseMessageType value)
	{
		return new JAXBElement<GetSharingMetadataResponseMessageType>(_GetSharingMetadataResponse_QNAME, GetSharingMetadataResponseMessageType.class, null, value);
	}

	/**
	 * CreateFolder request wrapper around CreateFolderType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateFolder")
	public JAXBElement<CreateFolderType> createCreateFolder(CreateFolderType value)
	{
		return new JAXBElement<CreateFolderType>(_CreateFolder_QNAME, CreateFolderType.class, null, value);
	}

	/**
	 * CreateFolderResponse reply, bound to CreateFolderResponseType; the scoped
	 * CreateFolderResponseMessage uses FolderInfoResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateFolderResponse")
	public JAXBElement<CreateFolderResponseType> createCreateFolderResponse(CreateFolderResponseType value)
	{
		return new JAXBElement<CreateFolderResponseType>(_CreateFolderResponse_QNAME, CreateFolderResponseType.class, null, value);
	}

	/**
	 * MarkAsJunk wraps MarkAsJunkType, so the marshalled element carries IsJunk and MoveItem as
	 * attributes and ItemIds as a child.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MarkAsJunk")
	public JAXBElement<MarkAsJunkType> createMarkAsJunk(MarkAsJunkType value)
	{
		return new JAXBElement<MarkAsJunkType>(_MarkAsJunk_QNAME, MarkAsJunkType.class, null, value);
	}

	/**
	 * MarkAsJunkResponse wraps MarkAsJunkResponseType, an empty BaseResponseMessageType subclass,
	 * separate from the MarkAsJunkResponseMessageType used in the scoped group.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MarkAsJunkResponse")
	public JAXBElement<MarkAsJunkResponseType> createMarkAsJunkResponse(MarkAsJunkResponseType value)
	{
		return new JAXBElement<MarkAsJunkResponseType>(_MarkAsJunkResponse_QNAME, MarkAsJunkResponseType.class, null, value);
	}

	/**
	 * SendItem request wrapper around SendItemType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SendItem")
	public JAXBElement<SendItemType> createSendItem(SendItemType value)
	{
		return new JAXBElement<SendItemType>(_SendItem_QNAME, SendItemType.class, null, value);
	}

	/**
	 * SendItemResponse reply, bound to SendItemResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SendItemResponse")
	public JAXBElement<SendItemResponseType> createSendItemResponse(SendItemResponseType value)
	{
		return new JAXBElement<SendItemResponseType>(_SendItemResponse_QNAME, SendItemResponseType.class, null, value);
	}

	/**
	 * PlayOnPhone request wrapper around PlayOnPhoneType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "PlayOnPhone")
	public JAXBElement<PlayOnPhoneType> createPlayOnPhone(PlayOnPhoneType value)
	{
		return new JAXBElement<PlayOnPhoneType>(_PlayOnPhone_QNAME, PlayOnPhoneType.class, null, value);
	}

	/**
	 * PlayOnPhoneResponse reply, declared with PlayOnPhoneResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "PlayOnPhoneResponse")
	public JAXBElement<PlayOnPhoneResponseMessageType> createPlayOnPhoneResponse(PlayOnPhoneResponseMessageType value)
	{
		return new JAXBElement<PlayOnPhoneResponseMessageType>(_PlayOnPhoneResponse_QNAME, PlayOnPhoneResponseMessageType.class, null, value);
	}

	/**
	 * GetSharingFolder request around the field-less GetSharingFolderType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetSharingFolder")
	public JAXBElement<GetSharingFolderType> createGetSharingFolder(GetSharingFolderType value)
	{
		return new JAXBElement<GetSharingFolderType>(_GetSharingFolder_QNAME, GetSharingFolderType.class, null, value);
	}

	/**
	 * GetSharingFolderResponse wraps GetSharingFolderResponseMessageType, an empty
	 * ResponseMessageType subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetSharingFolderResponse")
	public JAXBElement<GetSharingFolderResponseMessageType> createGetSharingFolderResponse(GetSharingFolderResponseMessageType value)
	{
		return new JAXBElement<GetSharingFolderResponseMessageType>(_GetSharingFolderResponse_QNAME, GetSharingFolderResponseMessageType.class, null, value);
	}

	/**
	 * DeleteUserConfiguration request wrapper around DeleteUserConfigurationType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteUserConfiguration")
	public JAXBElement<DeleteUserConfigurationType> createDeleteUserConfiguration(DeleteUserConfigurationType value)
	{
		return new JAXBElement<DeleteUserConfigurationType>(_DeleteUserConfiguration_QNAME, DeleteUserConfigurationType.class, null, value);
	}

	/**
	 * DeleteUserConfigurationResponse reply, bound to DeleteUserConfigurationResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteUserConfigurationResponse")
	public JAXBElement<DeleteUserConfigurationResponseType> createDeleteUserConfigurationResponse(DeleteUserConfigurationResponseType value)
	{
		return new JAXBElement<DeleteUserConfigurationResponseType>(_DeleteUserConfigurationResponse_QNAME, DeleteUserConfigurationResponseType.class, null, value);
	}

	/**
	 * CreateUserConfiguration request wrapper around CreateUserConfigurationType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateUserConfiguration")
	public JAXBElement<CreateUserConfigurationType> createCreateUserConfiguration(CreateUserConfigurationType value)
	{
		return new JAXBElement<CreateUserConfigurationType>(_CreateUserConfiguration_QNAME, CreateUserConfigurationType.class, null, value);
	}

	/**
	 * CreateUserConfigurationResponse reply, bound to CreateUserConfigurationResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateUserConfigurationResponse")
	public JAXBElement<CreateUserConfigurationResponseType> createCreateUserConfigurationResponse(CreateUserConfigurationResponseType value)
	{
		return new JAXBElement<CreateUserConfigurationResponseType>(_CreateUserConfigurationResponse_QNAME, CreateUserConfigurationResponseType.class, null, value);
	}

	/**
	 * SetHoldOnMailboxes request wrapper, the counterpart of GetHoldOnMailboxes.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SetHoldOnMailboxes")
	public JAXBElement<SetHoldOnMailboxesType> createSetHoldOnMailboxes(SetHoldOnMailboxesType value)
	{
		return new JAXBElement<SetHoldOnMailboxesType>(_SetHoldOnMailboxes_QNAME, SetHoldOnMailboxesType.class, null, value);
	}

	/**
	 * SetHoldOnMailboxesResponse reply, declared with SetHoldOnMailboxesResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SetHoldOnMailboxesResponse")
	public JAXBElement<SetHoldOnMailboxesResponseMessageType> createSetHoldOnMailboxesResponse(SetHoldOnMailboxesResponseMessageType value)
	{
		return new JAXBElement<SetHoldOnMailboxesResponseMessageType>(_SetHoldOnMailboxesResponse_QNAME, SetHoldOnMailboxesResponseMessageType.class, null, value);
	}

	/**
	 * Element and class are both named SetUserOofSettingsRequest, mirroring the get variant
	 * declared earlier.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SetUserOofSettingsRequest")
	public JAXBElement<SetUserOofSettingsRequest> createSetUserOofSettingsRequest(SetUserOofSettingsRequest value)
	{
		return new JAXBElement<SetUserOofSettingsRequest>(_SetUserOofSettingsRequest_QNAME, SetUserOofSettingsRequest.class, null, value);
	}

	/**
	 * SetUserOofSettingsResponse reply; class and element share the name, with no Type suffix.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SetUserOofSettingsResponse")
	public JAXBElement<SetUserOofSettingsResponse> createSetUserOofSettingsResponse(SetUserOofSettingsResponse value)
	{
		return new JAXBElement<SetUserOofSettingsResponse>(_SetUserOofSettingsResponse_QNAME, SetUserOofSettingsResponse.class, null, value);
	}

	/**
	 * DisconnectPhoneCall request wrapper around DisconnectPhoneCallType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DisconnectPhoneCall")
	public JAXBElement<DisconnectPhoneCallType> createDisconnectPhoneCall(DisconnectPhoneCallType value)
	{
		return new JAXBElement<DisconnectPhoneCallType>(_DisconnectPhoneCall_QNAME, DisconnectPhoneCallType.class, null, value);
	}

	/**
	 * DisconnectPhoneCallResponse reply, declared with DisconnectPhoneCallResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DisconnectPhoneCallResponse")
	public JAXBElement<DisconnectPhoneCallResponseMessageType> createDisconnectPhoneCallResponse(DisconnectPhoneCallResponseMessageType value)
	{
		return new JAXBElement<DisconnectPhoneCallResponseMessageType>(_DisconnectPhoneCallResponse_QNAME, DisconnectPhoneCallResponseMessageType.class, null, value);
	}

	/**
	 * SetImGroup request wrapper around SetImGroupType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SetImGroup")
	public JAXBElement<SetImGroupType> createSetImGroup(SetImGroupType value)
	{
		return new JAXBElement<SetImGroupType>(_SetImGroup_QNAME, SetImGroupType.class, null, value);
	}

	/**
	 * SetImGroupResponse reply, bound to SetImGroupResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SetImGroupResponse")
	public JAXBElement<SetImGroupResponseMessageType> createSetImGroupResponse(SetImGroupResponseMessageType value)
	{
		return new JAXBElement<SetImGroupResponseMessageType>(_SetImGroupResponse_QNAME, SetImGroupResponseMessageType.class, null, value);
	}

	/**
	 * GetUserConfiguration request around the field-less GetUserConfigurationType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserConfiguration")
	public JAXBElement<GetUserConfigurationType> createGetUserConfiguration(GetUserConfigurationType value)
	{
		return new JAXBElement<GetUserConfigurationType>(_GetUserConfiguration_QNAME, GetUserConfigurationType.class, null, value);
	}

	/**
	 * GetUserConfigurationResponse wraps GetUserConfigurationResponseType, an empty
	 * BaseResponseMessageType subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserConfigurationResponse")
	public JAXBElement<GetUserConfigurationResponseType> createGetUserConfigurationResponse(GetUserConfigurationResponseType value)
	{
		return new JAXBElement<GetUserConfigurationResponseType>(_GetUserConfigurationResponse_QNAME, GetUserConfigurationResponseType.class, null, value);
	}

	/**
	 * GetImItemList request wrapper; GetImItems is a separate element with its own request type.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetImItemList")
	public JAXBElement<GetImItemListType> createGetImItemList(GetImItemListType value)
	{
		return new JAXBElement<GetImItemListType>(_GetImItemList_QNAME, GetImItemListType.class, null, value);
	}

	/**
	 * GetImItemListResponse reply, declared with GetImItemListResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetImItemListResponse")
	public JAXBElement<GetImItemListResponseMessageType> createGetImItemListResponse(GetImItemListResponseMessageType value)
	{
		return new JAXBElement<GetImItemListResponseMessageType>(_GetImItemListResponse_QNAME, GetImItemListResponseMessageType.class, null, value);
	}

	/**
	 * CopyFolder request wrapper around CopyFolderType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CopyFolder")
	public JAXBElement<CopyFolderType> createCopyFolder(CopyFolderType value)
	{
		return new JAXBElement<CopyFolderType>(_CopyFolder_QNAME, CopyFolderType.class, null, value);
	}

	/**
	 * CopyFolderResponse reply, bound to CopyFolderResponseType; per-folder results use the scoped
	 * CopyFolderResponseMessage.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CopyFolderResponse")
	public JAXBElement<CopyFolderResponseType> createCopyFolderResponse(CopyFolderResponseType value)
	{
		return new JAXBElement<CopyFolderResponseType>(_CopyFolderResponse_QNAME, CopyFolderResponseType.class, null, value);
	}

	/**
	 * GetStreamingEvents request around the field-less GetStreamingEventsType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetStreamingEvents")
	public JAXBElement<GetStreamingEventsType> createGetStreamingEvents(GetStreamingEventsType value)
	{
		return new JAXBElement<GetStreamingEventsType>(_GetStreamingEvents_QNAME, GetStreamingEventsType.class, null, value);
	}

	/**
	 * GetStreamingEventsResponse wraps GetStreamingEventsResponseType, an empty
	 * BaseResponseMessageType subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetStreamingEventsResponse")
	public JAXBElement<GetStreamingEventsResponseType> createGetStreamingEventsResponse(GetStreamingEventsResponseType value)
	{
		return new JAXBElement<GetStreamingEventsResponseType>(_GetStreamingEventsResponse_QNAME, GetStreamingEventsResponseType.class, null, value);
	}

	/**
	 * ApplyConversationAction request wrapper around ApplyConversationActionType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ApplyConversationAction")
	public JAXBElement<ApplyConversationActionType> createApplyConversationAction(ApplyConversationActionType value)
	{
		return new JAXBElement<ApplyConversationActionType>(_ApplyConversationAction_QNAME, ApplyConversationActionType.class, null, value);
	}

	/**
	 * ApplyConversationActionResponse reply, bound to ApplyConversationActionResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ApplyConversationActionResponse")
	public JAXBElement<ApplyConversationActionResponseType> createApplyConversationActionResponse(ApplyConversationActionResponseType value)
	{
		return new JAXBElement<ApplyConversationActionResponseType>(_ApplyConversationActionResponse_QNAME, ApplyConversationActionResponseType.class, null, value);
	}

	/**
	 * AddNewImContactToGroup request wrapper around AddNewImContactToGroupType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddNewImContactToGroup")
	public JAXBElement<AddNewImContactToGroupType> createAddNewImContactToGroup(AddNewImContactToGroupType value)
	{
		return new JAXBElement<AddNewImContactToGroupType>(_AddNewImContactToGroup_QNAME, AddNewImContactToGroupType.class, null, value);
	}

	/**
	 * AddNewImContactToGroupResponse reply, declared with
	 * AddNewImContactToGroupResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddNewImContactToGroupResponse")
	public JAXBElement<AddNewImContactToGroupResponseMessageType> createAddNewImContactToGroupResponse(AddNewImContactToGroupResponseMessageType value)
	{
		return new JAXBElement<AddNewImContactToGroupResponseMessageType>(_AddNewImContactToGroupResponse_QNAME, AddNewImContactToGroupResponseMessageType.class, null, value);
	}

	/**
	 * UploadItems request wrapper around UploadItemsType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UploadItems")
	public JAXBElement<UploadItemsType> createUploadItems(UploadItemsType value)
	{
		return new JAXBElement<UploadItemsType>(_UploadItems_QNAME, UploadItemsType.class, null, value);
	}

	/**
	 * UploadItemsResponse reply, bound to UploadItemsResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UploadItemsResponse")
	public JAXBElement<UploadItemsResponseType> createUploadItemsResponse(UploadItemsResponseType value)
	{
		return new JAXBElement<UploadItemsResponseType>(_UploadItemsResponse_QNAME, UploadItemsResponseType.class, null, value);
	}

	/**
	 * GetDelegate request wrapper around GetDelegateType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetDelegate")
	public JAXBElement<GetDelegateType> createGetDelegate(GetDelegateType value)
	{
		return new JAXBElement<GetDelegateType>(_GetDelegate_QNAME, GetDelegateType.class, null, value);
	}

	/**
	 * GetDelegateResponse reply, bound to GetDelegateResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetDelegateResponse")
	public JAXBElement<GetDelegateResponseMessageType> createGetDelegateResponse(GetDelegateResponseMessageType value)
	{
		return new JAXBElement<GetDelegateResponseMessageType>(_GetDelegateResponse_QNAME, GetDelegateResponseMessageType.class, null, value);
	}

	/**
	 * FindItem request wrapper around FindItemType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindItem")
	public JAXBElement<FindItemType> createFindItem(FindItemType value)
	{
		return new JAXBElement<FindItemType>(_FindItem_QNAME, FindItemType.class, null, value);
	}

	/**
	 * FindItemResponse reply, bound to FindItemResponseType; the scoped FindItemResponseMessage
	 * has its own class.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindItemResponse")
	public JAXBElement<FindItemResponseType> createFindItemResponse(FindItemResponseType value)
	{
		return new JAXBElement<FindItemResponseType>(_FindItemResponse_QNAME, FindItemResponseType.class, null, value);
	}

	/**
	 * FindFolder request wrapper around FindFolderType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindFolder")
	public JAXBElement<FindFolderType> createFindFolder(FindFolderType value)
	{
		return new JAXBElement<FindFolderType>(_FindFolder_QNAME, FindFolderType.class, null, value);
	}

	/**
	 * FindFolderResponse reply, bound to FindFolderResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindFolderResponse")
	public JAXBElement<FindFolderResponseType> createFindFolderResponse(FindFolderResponseType value)
	{
		return new JAXBElement<FindFolderResponseType>(_FindFolderResponse_QNAME, FindFolderResponseType.class, null, value);
	}

	/**
	 * SetTeamMailbox maps to SetTeamMailboxRequestType, matching the RequestType naming of
	 * UnpinTeamMailbox.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SetTeamMailbox")
	public JAXBElement<SetTeamMailboxRequestType> createSetTeamMailbox(SetTeamMailboxRequestType value)
	{
		return new JAXBElement<SetTeamMailboxRequestType>(_SetTeamMailbox_QNAME, SetTeamMailboxRequestType.class, null, value);
	}

	/**
	 * SetTeamMailboxResponse reply, declared with SetTeamMailboxResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SetTeamMailboxResponse")
	public JAXBElement<SetTeamMailboxResponseMessageType> createSetTeamMailboxResponse(SetTeamMailboxResponseMessageType value)
	{
		return new JAXBElement<SetTeamMailboxResponseMessageType>(_SetTeamMailboxResponse_QNAME, SetTeamMailboxResponseMessageType.class, null, value);
	}

	/**
	 * CreateFolderPath request wrapper around CreateFolderPathType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateFolderPath")
	public JAXBElement<CreateFolderPathType> createCreateFolderPath(CreateFolderPathType value)
	{
		return new JAXBElement<CreateFolderPathType>(_CreateFolderPath_QNAME, CreateFolderPathType.class, null, value);
	}

	/**
	 * CreateFolderPathResponse reply, bound to CreateFolderPathResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateFolderPathResponse")
	public JAXBElement<CreateFolderPathResponseType> createCreateFolderPathResponse(CreateFolderPathResponseType value)
	{
		return new JAXBElement<CreateFolderPathResponseType>(_CreateFolderPathResponse_QNAME, CreateFolderPathResponseType.class, null, value);
	}

	/**
	 * GetUserPhoto request around the field-less GetUserPhotoType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserPhoto")
	public JAXBElement<GetUserPhotoType> createGetUserPhoto(GetUserPhotoType value)
	{
		return new JAXBElement<GetUserPhotoType>(_GetUserPhoto_QNAME, GetUserPhotoType.class, null, value);
	}

	/**
	 * GetUserPhotoResponse wraps GetUserPhotoResponseMessageType, an empty ResponseMessageType
	 * subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserPhotoResponse")
	public JAXBElement<GetUserPhotoResponseMessageType> createGetUserPhotoResponse(GetUserPhotoResponseMessageType value)
	{
		return new JAXBElement<GetUserPhotoResponseMessageType>(_GetUserPhotoResponse_QNAME, GetUserPhotoResponseMessageType.class, null, value);
	}

	/**
	 * RemoveDistributionGroupFromImList request wrapper, counterpart of
	 * AddDistributionGroupToImList further down.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RemoveDistributionGroupFromImList")
	public JAXBElement<RemoveDistributionGroupFromImListType> createRemoveDistributionGroupFromImList(RemoveDistributionGroupFromImListType value)
	{
		return new JAXBElement<RemoveDistributionGroupFromImListType>(_RemoveDistributionGroupFromImList_QNAME, RemoveDistributionGroupFromImListType.class, null, value);
	}

	/**
	 * RemoveDistributionGroupFromImListResponse reply, declared with
	 * RemoveDistributionGroupFromImListResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RemoveDistributionGroupFromImListResponse")
	public JAXBElement<RemoveDistributionGroupFromImListResponseMessageType> createRemoveDistributionGroupFromImListResponse(RemoveDistributionGroupFromImListResponseMessageType value)
	{
		return new JAXBElement<RemoveDistributionGroupFromImListResponseMessageType>(_RemoveDistributionGroupFromImListResponse_QNAME, RemoveDistributionGroupFromImListResponseMessageType.class, null, value);
	}

	/**
	 * RemoveImContactFromGroup request wrapper around RemoveImContactFromGroupType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RemoveImContactFromGroup")
	public JAXBElement<RemoveImContactFromGroupType> createRemoveImContactFromGroup(RemoveImContactFromGroupType value)
	{
		return new JAXBElement<RemoveImContactFromGroupType>(_RemoveImContactFromGroup_QNAME, RemoveImContactFromGroupType.class, null, value);
	}

	/**
	 * RemoveImContactFromGroupResponse reply, declared with
	 * RemoveImContactFromGroupResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RemoveImContactFromGroupResponse")
	public JAXBElement<RemoveImContactFromGroupResponseMessageType> createRemoveImContactFromGroupResponse(RemoveImContactFromGroupResponseMessageType value)
	{
		return new JAXBElement<RemoveImContactFromGroupResponseMessageType>(_RemoveImContactFromGroupResponse_QNAME, RemoveImContactFromGroupResponseMessageType.class, null, value);
	}

	/**
	 * AddImContactToGroup request wrapper, distinct from AddNewImContactToGroup declared earlier.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddImContactToGroup")
	public JAXBElement<AddImContactToGroupType> createAddImContactToGroup(AddImContactToGroupType value)
	{
		return new JAXBElement<AddImContactToGroupType>(_AddImContactToGroup_QNAME, AddImContactToGroupType.class, null, value);
	}

	/**
	 * AddImContactToGroupResponse reply, declared with AddImContactToGroupResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddImContactToGroupResponse")
	public JAXBElement<AddImContactToGroupResponseMessageType> createAddImContactToGroupResponse(AddImContactToGroupResponseMessageType value)
	{
		return new JAXBElement<AddImContactToGroupResponseMessageType>(_AddImContactToGroupResponse_QNAME, AddImContactToGroupResponseMessageType.class, null, value);
	}

	/**
	 * GetSearchableMailboxes request around the field-less GetSearchableMailboxesType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetSearchableMailboxes")
	public JAXBElement<GetSearchableMailboxesType> createGetSearchableMailboxes(GetSearchableMailboxesType value)
	{
		return new JAXBElement<GetSearchableMailboxesType>(_GetSearchableMailboxes_QNAME, GetSearchableMailboxesType.class, null, value);
	}

	/**
	 * GetSearchableMailboxesResponse wraps GetSearchableMailboxesResponseMessageType, an empty
	 * ResponseMessageType subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetSearchableMailboxesResponse")
	public JAXBElement<GetSearchableMailboxesResponseMessageType> createGetSearchableMailboxesResponse(GetSearchableMailboxesResponseMessageType value)
	{
		return new JAXBElement<GetSearchableMailboxesResponseMessageType>(_GetSearchableMailboxesResponse_QNAME, GetSearchableMailboxesResponseMessageType.class, null, value);
	}

	/**
	 * DeleteAttachment request wrapper around DeleteAttachmentType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteAttachment")
	public JAXBElement<DeleteAttachmentType> createDeleteAttachment(DeleteAttachmentType value)
	{
		return new JAXBElement<DeleteAttachmentType>(_DeleteAttachment_QNAME, DeleteAttachmentType.class, null, value);
	}

	/**
	 * DeleteAttachmentResponse reply, bound to DeleteAttachmentResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteAttachmentResponse")
	public JAXBElement<DeleteAttachmentResponseType> createDeleteAttachmentResponse(DeleteAttachmentResponseType value)
	{
		return new JAXBElement<DeleteAttachmentResponseType>(_DeleteAttachmentResponse_QNAME, DeleteAttachmentResponseType.class, null, value);
	}

	/**
	 * CopyItem request wrapper around CopyItemType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CopyItem")
	public JAXBElement<CopyItemType> createCopyItem(CopyItemType value)
	{
		return new JAXBElement<CopyItemType>(_CopyItem_QNAME, CopyItemType.class, null, value);
	}

	/**
	 * CopyItemResponse reply, bound to CopyItemResponseType; scoped per-item results use
	 * ItemInfoResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CopyItemResponse")
	public JAXBElement<CopyItemResponseType> createCopyItemResponse(CopyItemResponseType value)
	{
		return new JAXBElement<CopyItemResponseType>(_CopyItemResponse_QNAME, CopyItemResponseType.class, null, value);
	}

	/**
	 * GetConversationItems request wrapper around GetConversationItemsType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetConversationItems")
	public JAXBElement<GetConversationItemsType> createGetConversationItems(GetConversationItemsType value)
	{
		return new JAXBElement<GetConversationItemsType>(_GetConversationItems_QNAME, GetConversationItemsType.class, null, value);
	}

	/**
	 * GetConversationItemsResponse reply, bound to GetConversationItemsResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetConversationItemsResponse")
	public JAXBElement<GetConversationItemsResponseType> createGetConversationItemsResponse(GetConversationItemsResponseType value)
	{
		return new JAXBElement<GetConversationItemsResponseType>(_GetConversationItemsResponse_QNAME, GetConversationItemsResponseType.class, null, value);
	}

	/**
	 * CreateManagedFolder maps to CreateManagedFolderRequestType, another class whose name ends in
	 * RequestType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateManagedFolder")
	public JAXBElement<CreateManagedFolderRequestType> createCreateManagedFolder(CreateManagedFolderRequestType value)
	{
		return new JAXBElement<CreateManagedFolderRequestType>(_CreateManagedFolder_QNAME, CreateManagedFolderRequestType.class, null, value);
	}

	/**
	 * CreateManagedFolderResponse reply, bound to CreateManagedFolderResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateManagedFolderResponse")
	public JAXBElement<CreateManagedFolderResponseType> createCreateManagedFolderResponse(CreateManagedFolderResponseType value)
	{
		return new JAXBElement<CreateManagedFolderResponseType>(_CreateManagedFolderResponse_QNAME, CreateManagedFolderResponseType.class, null, value);
	}

	/**
	 * Unsubscribe request wrapper around UnsubscribeType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "Unsubscribe")
	public JAXBElement<UnsubscribeType> createUnsubscribe(UnsubscribeType value)
	{
		return new JAXBElement<UnsubscribeType>(_Unsubscribe_QNAME, UnsubscribeType.class, null, value);
	}

	/**
	 * UnsubscribeResponse reply, bound to UnsubscribeResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UnsubscribeResponse")
	public JAXBElement<UnsubscribeResponseType> createUnsubscribeResponse(UnsubscribeResponseType value)
	{
		return new JAXBElement<UnsubscribeResponseType>(_UnsubscribeResponse_QNAME, UnsubscribeResponseType.class, null, value);
	}

	/**
	 * GetFolder request wrapper around GetFolderType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetFolder")
	public JAXBElement<GetFolderType> createGetFolder(GetFolderType value)
	{
		return new JAXBElement<GetFolderType>(_GetFolder_QNAME, GetFolderType.class, null, value);
	}

	/**
	 * GetFolderResponse reply, bound to GetFolderResponseType; scoped results use
	 * FolderInfoResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetFolderResponse")
	public JAXBElement<GetFolderResponseType> createGetFolderResponse(GetFolderResponseType value)
	{
		return new JAXBElement<GetFolderResponseType>(_GetFolderResponse_QNAME, GetFolderResponseType.class, null, value);
	}

	/**
	 * GetUserRetentionPolicyTags request around the field-less GetUserRetentionPolicyTagsType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserRetentionPolicyTags")
	public JAXBElement<GetUserRetentionPolicyTagsType> createGetUserRetentionPolicyTags(GetUserRetentionPolicyTagsType value)
	{
		return new JAXBElement<GetUserRetentionPolicyTagsType>(_GetUserRetentionPolicyTags_QNAME, GetUserRetentionPolicyTagsType.class, null, value);
	}

	/**
	 * GetUserRetentionPolicyTagsResponse wraps an empty ResponseMessageType subclass of the same
	 * name plus MessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserRetentionPolicyTagsResponse")
	public JAXBElement<GetUserRetentionPolicyTagsResponseMessageType> createGetUserRetentionPolicyTagsResponse(GetUserRetentionPolicyTagsResponseMessageType value)
	{
		return new JAXBElement<GetUserRetentionPolicyTagsResponseMessageType>(_GetUserRetentionPolicyTagsResponse_QNAME, GetUserRetentionPolicyTagsResponseMessageType.class, null, value);
	}

	/**
	 * MoveFolder wraps MoveFolderType, whose required ToFolderId and FolderIds children are
	 * written in that order.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MoveFolder")
	public JAXBElement<MoveFolderType> createMoveFolder(MoveFolderType value)
	{
		return new JAXBElement<MoveFolderType>(_MoveFolder_QNAME, MoveFolderType.class, null, value);
	}

	/**
	 * MoveFolderResponse wraps MoveFolderResponseType, an empty BaseResponseMessageType subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MoveFolderResponse")
	public JAXBElement<MoveFolderResponseType> createMoveFolderResponse(MoveFolderResponseType value)
	{
		return new JAXBElement<MoveFolderResponseType>(_MoveFolderResponse_QNAME, MoveFolderResponseType.class, null, value);
	}

	/**
	 * GetNonIndexableItemStatistics request wrapper around GetNonIndexableItemStatisticsType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetNonIndexableItemStatistics")
	public JAXBElement<GetNonIndexableItemStatisticsType> createGetNonIndexableItemStatistics(GetNonIndexableItemStatisticsType value)
	{
		return new JAXBElement<GetNonIndexableItemStatisticsType>(_GetNonIndexableItemStatistics_QNAME, GetNonIndexableItemStatisticsType.class, null, value);
	}

	/**
	 * GetNonIndexableItemStatisticsResponse reply, declared with
	 * GetNonIndexableItemStatisticsResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetNonIndexableItemStatisticsResponse")
	public JAXBElement<GetNonIndexableItemStatisticsResponseMessageType> createGetNonIndexableItemStatisticsResponse(GetNonIndexableItemStatisticsResponseMessageType value)
	{
		return new JAXBElement<GetNonIndexableItemStatisticsResponseMessageType>(_GetNonIndexableItemStatisticsResponse_QNAME, GetNonIndexableItemStatisticsResponseMessageType.class, null, value);
	}

	/**
	 * UpdateItem request wrapper around UpdateItemType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateItem")
	public JAXBElement<UpdateItemType> createUpdateItem(UpdateItemType value)
	{
		return new JAXBElement<UpdateItemType>(_UpdateItem_QNAME, UpdateItemType.class, null, value);
	}

	/**
	 * UpdateItemResponse reply, bound to UpdateItemResponseType, not the
	 * UpdateItemResponseMessageType used by the scoped result.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateItemResponse")
	public JAXBElement<UpdateItemResponseType> createUpdateItemResponse(UpdateItemResponseType value)
	{
		return new JAXBElement<UpdateItemResponseType>(_UpdateItemResponse_QNAME, UpdateItemResponseType.class, null, value);
	}

	/**
	 * GetItem request wrapper around GetItemType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetItem")
	public JAXBElement<GetItemType> createGetItem(GetItemType value)
	{
		return new JAXBElement<GetItemType>(_GetItem_QNAME, GetItemType.class, null, value);
	}

	/**
	 * GetItemResponse reply, bound to GetItemResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetItemResponse")
	public JAXBElement<GetItemResponseType> createGetItemResponse(GetItemResponseType value)
	{
		return new JAXBElement<GetItemResponseType>(_GetItemResponse_QNAME, GetItemResponseType.class, null, value);
	}

	/**
	 * GetNonIndexableItemDetails request wrapper, a sibling of the statistics request above.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetNonIndexableItemDetails")
	public JAXBElement<GetNonIndexableItemDetailsType> createGetNonIndexableItemDetails(GetNonIndexableItemDetailsType value)
	{
		return new JAXBElement<GetNonIndexableItemDetailsType>(_GetNonIndexableItemDetails_QNAME, GetNonIndexableItemDetailsType.class, null, value);
	}

	/**
	 * GetNonIndexableItemDetailsResponse reply, declared with
	 * GetNonIndexableItemDetailsResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetNonIndexableItemDetailsResponse")
	public JAXBElement<GetNonIndexableItemDetailsResponseMessageType> createGetNonIndexableItemDetailsResponse(GetNonIndexableItemDetailsResponseMessageType value)
	{
		return new JAXBElement<GetNonIndexableItemDetailsResponseMessageType>(_GetNonIndexableItemDetailsResponse_QNAME, GetNonIndexableItemDetailsResponseMessageType.class, null, value);
	}

	/**
	 * UpdateInboxRules maps to UpdateInboxRulesRequestType, matching the RequestType naming of
	 * GetInboxRules.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateInboxRules")
	public JAXBElement<UpdateInboxRulesRequestType> createUpdateInboxRules(UpdateInboxRulesRequestType value)
	{
		return new JAXBElement<UpdateInboxRulesRequestType>(_UpdateInboxRules_QNAME, UpdateInboxRulesRequestType.class, null, value);
	}

	/**
	 * UpdateInboxRulesResponse reply, bound to UpdateInboxRulesResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateInboxRulesResponse")
	public JAXBElement<UpdateInboxRulesResponseType> createUpdateInboxRulesResponse(UpdateInboxRulesResponseType value)
	{
		return new JAXBElement<UpdateInboxRulesResponseType>(_UpdateInboxRulesResponse_QNAME, UpdateInboxRulesResponseType.class, null, value);
	}

	/**
	 * EmptyFolder request wrapper around EmptyFolderType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "EmptyFolder")
	public JAXBElement<EmptyFolderType> createEmptyFolder(EmptyFolderType value)
	{
		return new JAXBElement<EmptyFolderType>(_EmptyFolder_QNAME, EmptyFolderType.class, null, value);
	}

	/**
	 * EmptyFolderResponse reply, bound to EmptyFolderResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "EmptyFolderResponse")
	public JAXBElement<EmptyFolderResponseType> createEmptyFolderResponse(EmptyFolderResponseType value)
	{
		return new JAXBElement<EmptyFolderResponseType>(_EmptyFolderResponse_QNAME, EmptyFolderResponseType.class, null, value);
	}

	/**
	 * MoveItem wraps MoveItemType, whose required ToFolderId precedes ItemIds in the marshalled
	 * element.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MoveItem")
	public JAXBElement<MoveItemType> createMoveItem(MoveItemType value)
	{
		return new JAXBElement<MoveItemType>(_MoveItem_QNAME, MoveItemType.class, null, value);
	}

	/**
	 * MoveItemResponse wraps MoveItemResponseType, an empty BaseResponseMessageType subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MoveItemResponse")
	public JAXBElement<MoveItemResponseType> createMoveItemResponse(MoveItemResponseType value)
	{
		return new JAXBElement<MoveItemResponseType>(_MoveItemResponse_QNAME, MoveItemResponseType.class, null, value);
	}

	/**
	 * SyncFolderItems request wrapper around SyncFolderItemsType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SyncFolderItems")
	public JAXBElement<SyncFolderItemsType> createSyncFolderItems(SyncFolderItemsType value)
	{
		return new JAXBElement<SyncFolderItemsType>(_SyncFolderItems_QNAME, SyncFolderItemsType.class, null, value);
	}

	/**
	 * SyncFolderItemsResponse reply, bound to SyncFolderItemsResponseType rather than the scoped
	 * SyncFolderItemsResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SyncFolderItemsResponse")
	public JAXBElement<SyncFolderItemsResponseType> createSyncFolderItemsResponse(SyncFolderItemsResponseType value)
	{
		return new JAXBElement<SyncFolderItemsResponseType>(_SyncFolderItemsResponse_QNAME, SyncFolderItemsResponseType.class, null, value);
	}

	/**
	 * AddDistributionGroupToImList request wrapper around AddDistributionGroupToImListType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddDistributionGroupToImList")
	public JAXBElement<AddDistributionGroupToImListType> createAddDistributionGroupToImList(AddDistributionGroupToImListType value)
	{
		return new JAXBElement<AddDistributionGroupToImListType>(_AddDistributionGroupToImList_QNAME, AddDistributionGroupToImListType.class, null, value);
	}

	/**
	 * AddDistributionGroupToImListResponse reply, declared with
	 * AddDistributionGroupToImListResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddDistributionGroupToImListResponse")
	public JAXBElement<AddDistributionGroupToImListResponseMessageType> createAddDistributionGroupToImListResponse(AddDistributionGroupToImListResponseMessageType value)
	{
		return new JAXBElement<AddDistributionGroupToImListResponseMessageType>(_AddDistributionGroupToImListResponse_QNAME, AddDistributionGroupToImListResponseMessageType.class, null, value);
	}

	/**
	 * ArchiveItem request wrapper around ArchiveItemType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ArchiveItem")
	public JAXBElement<ArchiveItemType> createArchiveItem(ArchiveItemType value)
	{
		return new JAXBElement<ArchiveItemType>(_ArchiveItem_QNAME, ArchiveItemType.class, null, value);
	}

	/**
	 * ArchiveItemResponse reply, bound to ArchiveItemResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ArchiveItemResponse")
	public JAXBElement<ArchiveItemResponseType> createArchiveItemResponse(ArchiveItemResponseType value)
	{
		return new JAXBElement<ArchiveItemResponseType>(_ArchiveItemResponse_QNAME, ArchiveItemResponseType.class, null, value);
	}

	/**
	 * GetClientAccessToken request wrapper around GetClientAccessTokenType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetClientAccessToken")
	public JAXBElement<GetClientAccessTokenType> createGetClientAccessToken(GetClientAccessTokenType value)
	{
		return new JAXBElement<GetClientAccessTokenType>(_GetClientAccessToken_QNAME, GetClientAccessTokenType.class, null, value);
	}

	/**
	 * GetClientAccessTokenResponse reply, bound to GetClientAccessTokenResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetClientAccessTokenResponse")
	public JAXBElement<GetClientAccessTokenResponseType> createGetClientAccessTokenResponse(GetClientAccessTokenResponseType value)
	{
		return new JAXBElement<GetClientAccessTokenResponseType>(_GetClientAccessTokenResponse_QNAME, GetClientAccessTokenResponseType.class, null, value);
	}

	/**
	 * GetServerTimeZones request around the field-less GetServerTimeZonesType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetServerTimeZones")
	public JAXBElement<GetServerTimeZonesType> createGetServerTimeZones(GetServerTimeZonesType value)
	{
		return new JAXBElement<GetServerTimeZonesType>(_GetServerTimeZones_QNAME, GetServerTimeZonesType.class, null, value);
	}

	/**
	 * GetServerTimeZonesResponse wraps GetServerTimeZonesResponseType, an empty
	 * BaseResponseMessageType subclass.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetServerTimeZonesResponse")
	public JAXBElement<GetServerTimeZonesResponseType> createGetServerTimeZonesResponse(GetServerTimeZonesResponseType value)
	{
		return new JAXBElement<GetServerTimeZonesResponseType>(_GetServerTimeZonesResponse_QNAME, GetServerTimeZonesResponseType.class, null, value);
	}

	/**
	 * GetAppMarketplaceUrl request wrapper around GetAppMarketplaceUrlType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetAppMarketplaceUrl")
	public JAXBElement<GetAppMarketplaceUrlType> createGetAppMarketplaceUrl(GetAppMarketplaceUrlType value)
	{
		return new JAXBElement<GetAppMarketplaceUrlType>(_GetAppMarketplaceUrl_QNAME, GetAppMarketplaceUrlType.class, null, value);
	}

	/**
	 * GetAppMarketplaceUrlResponse reply, declared with GetAppMarketplaceUrlResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetAppMarketplaceUrlResponse")
	public JAXBElement<GetAppMarketplaceUrlResponseMessageType> createGetAppMarketplaceUrlResponse(GetAppMarketplaceUrlResponseMessageType value)
	{
		return new JAXBElement<GetAppMarketplaceUrlResponseMessageType>(_GetAppMarketplaceUrlResponse_QNAME, GetAppMarketplaceUrlResponseMessageType.class, null, value);
	}

	/**
	 * GetPasswordExpirationDate request wrapper around GetPasswordExpirationDateType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetPasswordExpirationDate")
	public JAXBElement<GetPasswordExpirationDateType> createGetPasswordExpirationDate(GetPasswordExpirationDateType value)
	{
		return new JAXBElement<GetPasswordExpirationDateType>(_GetPasswordExpirationDate_QNAME, GetPasswordExpirationDateType.class, null, value);
	}

	/**
	 * GetPasswordExpirationDateResponse reply, declared with
	 * GetPasswordExpirationDateResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetPasswordExpirationDateResponse")
	public JAXBElement<GetPasswordExpirationDateResponseMessageType> createGetPasswordExpirationDateResponse(GetPasswordExpirationDateResponseMessageType value)
	{
		return new JAXBElement<GetPasswordExpirationDateResponseMessageType>(_GetPasswordExpirationDateResponse_QNAME, GetPasswordExpirationDateResponseMessageType.class, null, value);
	}

	/**
	 * FindPeople request wrapper around FindPeopleType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindPeople")
	public JAXBElement<FindPeopleType> createFindPeople(FindPeopleType value)
	{
		return new JAXBElement<FindPeopleType>(_FindPeople_QNAME, FindPeopleType.class, null, value);
	}

	/**
	 * FindPeopleResponse reply, declared with FindPeopleResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindPeopleResponse")
	public JAXBElement<FindPeopleResponseMessageType> createFindPeopleResponse(FindPeopleResponseMessageType value)
	{
		return new JAXBElement<FindPeopleResponseMessageType>(_FindPeopleResponse_QNAME, FindPeopleResponseMessageType.class, null, value);
	}

	/**
	 * GetAppManifests request wrapper around GetAppManifestsType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetAppManifests")
	public JAXBElement<GetAppManifestsType> createGetAppManifests(GetAppManifestsType value)
	{
		return new JAXBElement<GetAppManifestsType>(_GetAppManifests_QNAME, GetAppManifestsType.class, null, value);
	}

	/**
	 * GetAppManifestsResponse reply, bound to GetAppManifestsResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetAppManifestsResponse")
	public JAXBElement<GetAppManifestsResponseType> createGetAppManifestsResponse(GetAppManifestsResponseType value)
	{
		return new JAXBElement<GetAppManifestsResponseType>(_GetAppManifestsResponse_QNAME, GetAppManifestsResponseType.class, null, value);
	}

	/**
	 * RemoveImGroup request wrapper, counterpart of AddImGroup declared earlier.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RemoveImGroup")
	public JAXBElement<RemoveImGroupType> createRemoveImGroup(RemoveImGroupType value)
	{
		return new JAXBElement<RemoveImGroupType>(_RemoveImGroup_QNAME, RemoveImGroupType.class, null, value);
	}

	/**
	 * RemoveImGroupResponse reply, declared with RemoveImGroupResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RemoveImGroupResponse")
	public JAXBElement<RemoveImGroupResponseMessageType> createRemoveImGroupResponse(RemoveImGroupResponseMessageType value)
	{
		return new JAXBElement<RemoveImGroupResponseMessageType>(_RemoveImGroupResponse_QNAME, RemoveImGroupResponseMessageType.class, null, value);
	}

	/**
	 * CreateAttachment request wrapper around CreateAttachmentType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateAttachment")
	public JAXBElement<CreateAttachmentType> createCreateAttachment(CreateAttachmentType value)
	{
		return new JAXBElement<CreateAttachmentType>(_CreateAttachment_QNAME, CreateAttachmentType.class, null, value);
	}

	/**
	 * CreateAttachmentResponse reply, bound to CreateAttachmentResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateAttachmentResponse")
	public JAXBElement<CreateAttachmentResponseType> createCreateAttachmentResponse(CreateAttachmentResponseType value)
	{
		return new JAXBElement<CreateAttachmentResponseType>(_CreateAttachmentResponse_QNAME, CreateAttachmentResponseType.class, null, value);
	}

	/**
	 * Subscribe request wrapper around SubscribeType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "Subscribe")
	public JAXBElement<SubscribeType> createSubscribe(SubscribeType value)
	{
		return new JAXBElement<SubscribeType>(_Subscribe_QNAME, SubscribeType.class, null, value);
	}

	/**
	 * SubscribeResponse reply, bound to SubscribeResponseType rather than the scoped
	 * SubscribeResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SubscribeResponse")
	public JAXBElement<SubscribeResponseType> createSubscribeResponse(SubscribeResponseType value)
	{
		return new JAXBElement<SubscribeResponseType>(_SubscribeResponse_QNAME, SubscribeResponseType.class, null, value);
	}

	/**
	 * ExportItems request wrapper around ExportItemsType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExportItems")
	public JAXBElement<ExportItemsType> createExportItems(ExportItemsType value)
	{
		return new JAXBElement<ExportItemsType>(_ExportItems_QNAME, ExportItemsType.class, null, value);
	}

	/**
	 * ExportItemsResponse reply, bound to ExportItemsResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExportItemsResponse")
	public JAXBElement<ExportItemsResponseType> createExportItemsResponse(ExportItemsResponseType value)
	{
		return new JAXBElement<ExportItemsResponseType>(_ExportItemsResponse_QNAME, ExportItemsResponseType.class, null, value);
	}

	/**
	 * SetImListMigrationCompleted request wrapper around SetImListMigrationCompletedType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SetImListMigrationCompleted")
	public JAXBElement<SetImListMigrationCompletedType> createSetImListMigrationCompleted(SetImListMigrationCompletedType value)
	{
		return new JAXBElement<SetImListMigrationCompletedType>(_SetImListMigrationCompleted_QNAME, SetImListMigrationCompletedType.class, null, value);
	}

	/**
	 * SetImListMigrationCompletedResponse reply, declared with
	 * SetImListMigrationCompletedResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SetImListMigrationCompletedResponse")
	public JAXBElement<SetImListMigrationCompletedResponseMessageType> createSetImListMigrationCompletedResponse(SetImListMigrationCompletedResponseMessageType value)
	{
		return new JAXBElement<SetImListMigrationCompletedResponseMessageType>(_SetImListMigrationCompletedResponse_QNAME, SetImListMigrationCompletedResponseMessageType.class, null, value);
	}

	/**
	 * DeleteFolder request wrapper around DeleteFolderType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteFolder")
	public JAXBElement<DeleteFolderType> createDeleteFolder(DeleteFolderType value)
	{
		return new JAXBElement<DeleteFolderType>(_DeleteFolder_QNAME, DeleteFolderType.class, null, value);
	}

	/**
	 * DeleteFolderResponse reply, bound to DeleteFolderResponseType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteFolderResponse")
	public JAXBElement<DeleteFolderResponseType> createDeleteFolderResponse(DeleteFolderResponseType value)
	{
		return new JAXBElement<DeleteFolderResponseType>(_DeleteFolderResponse_QNAME, DeleteFolderResponseType.class, null, value);
	}

	/**
	 * ResolveNames request wrapper around ResolveNamesType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ResolveNames")
	public JAXBElement<ResolveNamesType> createResolveNames(ResolveNamesType value)
	{
		return new JAXBElement<ResolveNamesType>(_ResolveNames_QNAME, ResolveNamesType.class, null, value);
	}

	/**
	 * Last declaration: the ResolveNamesResponse reply, bound to ResolveNamesResponseType; the
	 * scoped ResolveNamesResponseMessage uses ResolveNamesResponseMessageType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ResolveNamesResponse")
	public JAXBElement<ResolveNamesResponseType> createResolveNamesResponse(ResolveNamesResponseType value)
	{
		return new JAXBElement<ResolveNamesResponseType>(_ResolveNamesResponse_QNAME, ResolveNamesResponseType.class, null, value);
	}
}
