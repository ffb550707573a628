/*
 * Declares the SOAP operations that a JAX-WS client proxy or endpoint exposes for an
 * Exchange-style mail service, one void method per operation, each bound to its own SOAP action.
 * Because the binding uses the bare parameter style, the first parameter of each method is the
 * whole request body element, and the remaining IN parameters marked as headers travel as SOAP
 * headers (impersonation, mailbox culture, requested server version, time zone, management role or
 * date-time precision, depending on the operation). Results come back only through caller-supplied
 * Holder objects: one for the body response and one for the ServerVersionInfo header, which the
 * runtime fills after the reply is read. The interface keeps no state, so calls are independent
 * and need no set order. Since no method declares a checked exception, a fault can only reach the
 * caller as an unchecked exception.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DateTimePrecisionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxCultureType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ManagementRoleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;

/**
 * Class representing ExchangeServicePortType.
 */

@WebService(targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExchangeServicePortType")
@XmlSeeAlso( {
// Listing both object factories makes the JAXB context used for this interface also know the
// element and type classes from the messages and the types namespaces. Without them, the header
// and body classes referenced only indirectly might not be bound, and marshalling those elements
// would fail at run time.
com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.class,
com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ExchangeServicePortType {


    /**
     * Enables a delegate to update the delegate properties for a group of messages or folders in a user's mailbox.
     */
    @WebMethod(operationName = "UpdateDelegate", action = "http://schemas.microsoft.com/exchange/services/2006/messages/UpdateDelegate")
    public void updateDelegate(
        @WebParam(partName = "request", name = "UpdateDelegate", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        UpdateDelegateType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "UpdateDelegateResult", name = "UpdateDelegateResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<UpdateDelegateResponseMessageType> updateDelegateResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Removes a contact from a user's IM contact list.
     */
    @WebMethod(operationName = "RemoveContactFromImList", action = "http://schemas.microsoft.com/exchange/services/2006/messages/RemoveContactFromImList")
    public void removeContactFromImList(
        @WebParam(partName = "request", name = "RemoveContactFromImList", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        RemoveContactFromImListType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "RemoveContactFromImListResult", name = "RemoveContactFromImListResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<RemoveContactFromImListResponseMessageType> removeContactFromImListResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets instant messaging items.
     */
    @WebMethod(operationName = "GetImItems", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetImItems")
    public void getImItems(
        @WebParam(partName = "request", name = "GetImItems", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetImItemsType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetImItemsResult", name = "GetImItemsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetImItemsResponseMessageType> getImItemsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets information about a persona object.
     */
    @WebMethod(operationName = "GetPersona", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetPersona")
    public void getPersona(
        @WebParam(partName = "request", name = "GetPersona", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetPersonaType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetPersonaResult", name = "GetPersonaResponseMessage", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetPersonaResponseMessageType> getPersonaResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Synchronizes the contents of a specified folder hierarchy with the Web Service client. The operation returns the differences between the two folder hierarchies.  Use SyncFolderHierarchy to create local folders in the Web Service client folder tree  that mirror folders in the Exchange tree.
     */
    @WebMethod(operationName = "SyncFolderHierarchy", action = "http://schemas.microsoft.com/exchange/services/2006/messages/SyncFolderHierarchy")
    public void syncFolderHierarchy(
        @WebParam(partName = "request", name = "SyncFolderHierarchy", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        SyncFolderHierarchyType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "SyncFolderHierarchyResult", name = "SyncFolderHierarchyResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<SyncFolderHierarchyResponseType> syncFolderHierarchyResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Updates information for the specified user configuration object within the user configuration's associated folder.
     */
    @WebMethod(operationName = "UpdateUserConfiguration", action = "http://schemas.microsoft.com/exchange/services/2006/messages/UpdateUserConfiguration")
    public void updateUserConfiguration(
        @WebParam(partName = "request", name = "UpdateUserConfiguration", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        UpdateUserConfigurationType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "UpdateUserConfigurationResult", name = "UpdateUserConfigurationResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<UpdateUserConfigurationResponseType> updateUserConfigurationResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets the In-Place eDiscovery and hold configuration details for the organization.
     */
    @WebMethod(operationName = "GetDiscoverySearchConfiguration", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetDiscoverySearchConfiguration")
    public void getDiscoverySearchConfiguration(
        @WebParam(partName = "request", name = "GetDiscoverySearchConfiguration", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetDiscoverySearchConfigurationType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "GetDiscoverySearchConfigurationResult", name = "GetDiscoverySearchConfigurationResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetDiscoverySearchConfigurationResponseMessageType> getDiscoverySearchConfigurationResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Updates folder properties by changing folder property values to new values as specified by the client.
     */
    @WebMethod(operationName = "UpdateFolder", action = "http://schemas.microsoft.com/exchange/services/2006/messages/UpdateFolder")
    public void updateFolder(
        @WebParam(partName = "request", name = "UpdateFolder", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        UpdateFolderType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "UpdateFolderResult", name = "UpdateFolderResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<UpdateFolderResponseType> updateFolderResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Fetches the latest content from the sharing partner and updates the shared folder on the mailbox, if necessary.
     */
    @WebMethod(operationName = "RefreshSharingFolder", action = "http://schemas.microsoft.com/exchange/services/2006/messages/RefreshSharingFolder")
    public void refreshSharingFolder(
        @WebParam(partName = "request", name = "RefreshSharingFolder", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        RefreshSharingFolderType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "RefreshSharingFolderResult", name = "RefreshSharingFolderResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<RefreshSharingFolderResponseMessageType> refreshSharingFolderResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets Information about the Out of Office (OOF) settings for the specified user.
     */
    @WebMethod(operationName = "GetUserOofSettings", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetUserOofSettings")
    public void getUserOofSettings(
        @WebParam(partName = "GetUserOofSettingsRequest", name = "GetUserOofSettingsRequest", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetUserOofSettingsRequest getUserOofSettingsRequest,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetUserOofSettingsResult", name = "GetUserOofSettingsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetUserOofSettingsResponse> getUserOofSettingsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Removes a delegate from a user's mailbox.
     */
    @WebMethod(operationName = "RemoveDelegate", action = "http://schemas.microsoft.com/exchange/services/2006/messages/RemoveDelegate")
    public void removeDelegate(
        @WebParam(partName = "request", name = "RemoveDelegate", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        RemoveDelegateType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "RemoveDelegateResult", name = "RemoveDelegateResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<RemoveDelegateResponseMessageType> removeDelegateResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Disables an app for a user for the organization.
     */
    @WebMethod(operationName = "DisableApp", action = "http://schemas.microsoft.com/exchange/services/2006/messages/DisableApp")
    public void disableApp(
        @WebParam(partName = "request", name = "DisableApp", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        DisableAppType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "DisableAppResult", name = "DisableAppResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<DisableAppResponseType> disableAppResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets inbox rules that are stored on the Exchange server.
     */
    @WebMethod(operationName = "GetInboxRules", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetInboxRules")
    public void getInboxRules(
        @WebParam(partName = "request", name = "GetInboxRules", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetInboxRulesRequestType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "GetInboxRulesResult", name = "GetInboxRulesResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetInboxRulesResponseType> getInboxRulesResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    // Returns mail tips through getMailTipsResult, with the server version reported in the
    // serverVersion holder. Unlike most operations here, it takes no impersonation header, and its
    // request-version header comes before the mailbox-culture header. Arguments are matched by
    // position, so a caller used to the usual culture-then-version order must swap them here. A
    // wrong order would not compile, because the two parameters have different types.
    @WebMethod(operationName = "GetMailTips", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetMailTips")
    public void getMailTips(
        @WebParam(partName = "request", name = "GetMailTips", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetMailTipsType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "GetMailTipsResult", name = "GetMailTipsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetMailTipsResponseMessageType> getMailTipsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Updates an item in the Recoverable Items folder
     */
    @WebMethod(operationName = "UpdateItemInRecoverableItems", action = "http://schemas.microsoft.com/exchange/services/2006/messages/UpdateItemInRecoverableItems")
    public void updateItemInRecoverableItems(
        @WebParam(partName = "request", name = "UpdateItemInRecoverableItems", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        UpdateItemInRecoverableItemsType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "UpdateItemInRecoverableItemsResult", name = "UpdateItemInRecoverableItemsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<UpdateItemInRecoverableItemsResponseType> updateItemInRecoverableItemsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets a series of events from a synchronous push or pull subscription.
     */
    @WebMethod(operationName = "GetEvents", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetEvents")
    public void getEvents(
        @WebParam(partName = "request", name = "GetEvents", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetEventsType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetEventsResult", name = "GetEventsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetEventsResponseType> getEventsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets the free/busy availability and Out of Office (OOF) information for multiple users.
     */
    @WebMethod(operationName = "GetUserAvailability", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetUserAvailability")
    public void getUserAvailability(
        @WebParam(partName = "GetUserAvailabilityRequest", name = "GetUserAvailabilityRequest", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetUserAvailabilityRequestType getUserAvailabilityRequest,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetUserAvailabilityResult", name = "GetUserAvailabilityResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetUserAvailabilityResponseType> getUserAvailabilityResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Converts Microsoft Exchange identifiers between formats.
     */
    @WebMethod(operationName = "ConvertId", action = "http://schemas.microsoft.com/exchange/services/2006/messages/ConvertId")
    public void convertId(
        @WebParam(partName = "request", name = "ConvertId", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        ConvertIdType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ConvertIdResult", name = "ConvertIdResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<ConvertIdResponseType> convertIdResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets all rooms that belong to the specified room list.
     */
    @WebMethod(operationName = "GetRooms", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetRooms")
    public void getRooms(
        @WebParam(partName = "GetRoomsRequest", name = "GetRooms", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetRoomsType getRoomsRequest,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetRoomsResult", name = "GetRoomsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetRoomsResponseMessageType> getRoomsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Uninstalls an app for an organization.  Once uninstalled, the app is unavailable during the app installation process for any users in the organization.
     */
    @WebMethod(operationName = "UninstallApp", action = "http://schemas.microsoft.com/exchange/services/2006/messages/UninstallApp")
    public void uninstallApp(
        @WebParam(partName = "request", name = "UninstallApp", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        UninstallAppType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "UninstallAppResult", name = "UninstallAppResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<UninstallAppResponseType> uninstallAppResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Marks all items in a given folder to read. This mirrors the functionality of the UpdateItem operation when updating the IsRead property, but is better when you need to mark all items as read within a folder.  Using MarkAllItemsAsRead is faster because it does not load or return items to the caller.
     */
    @WebMethod(operationName = "MarkAllItemsAsRead", action = "http://schemas.microsoft.com/exchange/services/2006/messages/MarkAllItemsAsRead")
    public void markAllItemsAsRead(
        @WebParam(partName = "request", name = "MarkAllItemsAsRead", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        MarkAllItemsAsReadType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "MarkAllItemsAsReadResult", name = "MarkAllItemsAsReadResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<MarkAllItemsAsReadResponseType> markAllItemsAsReadResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Adds a new IM group to a user's IM contact list.  You can use this operation to add an empty group with no IDs.
     */
    @WebMethod(operationName = "AddImGroup", action = "http://schemas.microsoft.com/exchange/services/2006/messages/AddImGroup")
    public void addImGroup(
        @WebParam(partName = "request", name = "AddImGroup", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        AddImGroupType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "AddImGroupResult", name = "AddImGroupResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<AddImGroupResponseMessageType> addImGroupResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Finds conversations matching specified search criteria in a user's mailbox.
     */
    @WebMethod(operationName = "FindConversation", action = "http://schemas.microsoft.com/exchange/services/2006/messages/FindConversation")
    public void findConversation(
        @WebParam(partName = "request", name = "FindConversation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        FindConversationType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "FindConversationResult", name = "FindConversationResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<FindConversationResponseMessageType> findConversationResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Unpins a team mailbox.
     */
    @WebMethod(operationName = "UnpinTeamMailbox", action = "http://schemas.microsoft.com/exchange/services/2006/messages/UnpinTeamMailbox")
    public void unpinTeamMailbox(
        @WebParam(partName = "request", name = "UnpinTeamMailbox", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        UnpinTeamMailboxRequestType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "UnpinTeamMailboxResult", name = "UnpinTeamMailboxResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<UnpinTeamMailboxResponseMessageType> unpinTeamMailboxResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Installs an app for an organization.
     */
    @WebMethod(operationName = "InstallApp", action = "http://schemas.microsoft.com/exchange/services/2006/messages/InstallApp")
    public void installApp(
        @WebParam(partName = "request", name = "InstallApp", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        InstallAppType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "InstallAppResult", name = "InstallAppResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<InstallAppResponseType> installAppResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Returns current configuration information about the Exchange server.
     */
    @WebMethod(operationName = "GetServiceConfiguration", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetServiceConfiguration")
    public void getServiceConfiguration(
        @WebParam(partName = "request", name = "GetServiceConfiguration", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetServiceConfigurationType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "GetServiceConfigurationResult", name = "GetServiceConfigurationResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetServiceConfigurationResponseMessageType> getServiceConfigurationResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Searches mailboxes matching supplied search criteria.
     */
    @WebMethod(operationName = "SearchMailboxes", action = "http://schemas.microsoft.com/exchange/services/2006/messages/SearchMailboxes")
    public void searchMailboxes(
        @WebParam(partName = "request", name = "SearchMailboxes", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        SearchMailboxesType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "SearchMailboxesResult", name = "SearchMailboxesResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<SearchMailboxesResponseType> searchMailboxesResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets message tracking data for a list of e-mail messages that were sent, routed, or received.
     */
    @WebMethod(operationName = "GetMessageTrackingReport", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetMessageTrackingReport")
    public void getMessageTrackingReport(
        @WebParam(partName = "request", name = "GetMessageTrackingReport", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetMessageTrackingReportRequestType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetMessageTrackingReportResult", name = "GetMessageTrackingReportResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetMessageTrackingReportResponseMessageType> getMessageTrackingReportResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Expands a distribution list into its members
     */
    @WebMethod(operationName = "ExpandDL", action = "http://schemas.microsoft.com/exchange/services/2006/messages/ExpandDL")
    public void expandDL(
        @WebParam(partName = "request", name = "ExpandDL", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        ExpandDLType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ExpandDLResult", name = "ExpandDLResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<ExpandDLResponseType> expandDLResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets phone call information.
     */
    @WebMethod(operationName = "GetPhoneCallInformation", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetPhoneCallInformation")
    public void getPhoneCallInformation(
        @WebParam(partName = "request", name = "GetPhoneCallInformation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetPhoneCallInformationType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetPhoneCallInformationResult", name = "GetPhoneCallInformationResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetPhoneCallInformationResponseMessageType> getPhoneCallInformationResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Returns the current hold state of mailboxes.
     */
    @WebMethod(operationName = "GetHoldOnMailboxes", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetHoldOnMailboxes")
    public void getHoldOnMailboxes(
        @WebParam(partName = "request", name = "GetHoldOnMailboxes", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetHoldOnMailboxesType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "GetHoldOnMailboxesResult", name = "GetHoldOnMailboxesResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetHoldOnMailboxesResponseMessageType> getHoldOnMailboxesResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets the contents of Exchange file attachments and item attachments by using the unique identifier for the attachment on the Exchange server.
     */
    @WebMethod(operationName = "GetAttachment", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetAttachment")
    public void getAttachment(
        @WebParam(partName = "request", name = "GetAttachment", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetAttachmentType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "GetAttachmentResult", name = "GetAttachmentResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetAttachmentResponseType> getAttachmentResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Adds delegates to a user's mailbox.
     */
    @WebMethod(operationName = "AddDelegate", action = "http://schemas.microsoft.com/exchange/services/2006/messages/AddDelegate")
    public void addDelegate(
        @WebParam(partName = "request", name = "AddDelegate", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        AddDelegateType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "AddDelegateResult", name = "AddDelegateResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<AddDelegateResponseMessageType> addDelegateResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Moves an item to the Deleted Items folder or permanently deletes an item from a mailbox.
     */
    @WebMethod(operationName = "DeleteItem", action = "http://schemas.microsoft.com/exchange/services/2006/messages/DeleteItem")
    public void deleteItem(
        @WebParam(partName = "request", name = "DeleteItem", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        DeleteItemType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "DeleteItemResult", name = "DeleteItemResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<DeleteItemResponseType> deleteItemResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets the list of room lists.
     */
    @WebMethod(operationName = "GetRoomLists", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetRoomLists")
    public void getRoomLists(
        @WebParam(partName = "GetRoomListsRequest", name = "GetRoomLists", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetRoomListsType getRoomListsRequest,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetRoomListsResult", name = "GetRoomListsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetRoomListsResponseMessageType> getRoomListsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Creates calendar items, meeting items, meeting messages, messages, tasks, or posts in public folders.
     */
    @WebMethod(operationName = "CreateItem", action = "http://schemas.microsoft.com/exchange/services/2006/messages/CreateItem")
    public void createItem(
        @WebParam(partName = "request", name = "CreateItem", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        CreateItemType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "CreateItemResult", name = "CreateItemResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<CreateItemResponseType> createItemResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Adds a new contact to a TelUri contact group.
     */
    @WebMethod(operationName = "AddNewTelUriContactToGroup", action = "http://schemas.microsoft.com/exchange/services/2006/messages/AddNewTelUriContactToGroup")
    public void addNewTelUriContactToGroup(
        @WebParam(partName = "request", name = "AddNewTelUriContactToGroup", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        AddNewTelUriContactToGroupType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "AddNewTelUriContactToGroupResult", name = "AddNewTelUriContactToGroupResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<AddNewTelUriContactToGroupResponseMessageType> addNewTelUriContactToGroupResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Finds message tracking reports.
     */
    @WebMethod(operationName = "FindMessageTrackingReport", action = "http://schemas.microsoft.com/exchange/services/2006/messages/FindMessageTrackingReport")
    public void findMessageTrackingReport(
        @WebParam(partName = "request", name = "FindMessageTrackingReport", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        FindMessageTrackingReportRequestType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "FindMessageTrackingReportResult", name = "FindMessageTrackingReportResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<FindMessageTrackingReportResponseMessageType> findMessageTrackingReportResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets sharing metadata for a shared folder.
     */
    @WebMethod(operationName = "GetSharingMetadata", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetSharingMetadata")
    public void getSharingMetadata(
        @WebParam(partName = "request", name = "GetSharingMetadata", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetSharingMetadataType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetSharingMetadataResult", name = "GetSharingMetadataResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetSharingMetadataResponseMessageType> getSharingMetadataResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Creates a new mail, calendar, contact, or task folder in a specified folder.
     */
    @WebMethod(operationName = "CreateFolder", action = "http://schemas.microsoft.com/exchange/services/2006/messages/CreateFolder")
    public void createFolder(
        @WebParam(partName = "request", name = "CreateFolder", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        CreateFolderType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "CreateFolderResult", name = "CreateFolderResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<CreateFolderResponseType> createFolderResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Flags an e-mail message as junk mail and can then move the e-mail messages to the Junk Mail folder.
     */
    @WebMethod(operationName = "MarkAsJunk", action = "http://schemas.microsoft.com/exchange/services/2006/messages/MarkAsJunk")
    public void markAsJunk(
        @WebParam(partName = "request", name = "MarkAsJunk", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        MarkAsJunkType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "MarkAsJunkResult", name = "MarkAsJunkResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<MarkAsJunkResponseType> markAsJunkResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Sends e-mail messages immediately.
     */
    @WebMethod(operationName = "SendItem", action = "http://schemas.microsoft.com/exchange/services/2006/messages/SendItem")
    public void sendItem(
        @WebParam(partName = "request", name = "SendItem", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        SendItemType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "SendItemResult", name = "SendItemResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<SendItemResponseType> sendItemResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Plays voice mail on a telephone. This operation contains an array of attachments on which the user wants to play voice mail.
     */
    @WebMethod(operationName = "PlayOnPhone", action = "http://schemas.microsoft.com/exchange/services/2006/messages/PlayOnPhone")
    public void playOnPhone(
        @WebParam(partName = "request", name = "PlayOnPhone", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        PlayOnPhoneType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "PlayOnPhoneResult", name = "PlayOnPhoneResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<PlayOnPhoneResponseMessageType> playOnPhoneResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets the latest copy of a shared, displayed folder from the sharing partner.
     */
    @WebMethod(operationName = "GetSharingFolder", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetSharingFolder")
    public void getSharingFolder(
        @WebParam(partName = "request", name = "GetSharingFolder", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetSharingFolderType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetSharingFolderResult", name = "GetSharingFolderResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetSharingFolderResponseMessageType> getSharingFolderResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Deletes a user configuration object from a user's Exchange mailbox.
     */
    @WebMethod(operationName = "DeleteUserConfiguration", action = "http://schemas.microsoft.com/exchange/services/2006/messages/DeleteUserConfiguration")
    public void deleteUserConfiguration(
        @WebParam(partName = "request", name = "DeleteUserConfiguration", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        DeleteUserConfigurationType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "DeleteUserConfigurationResult", name = "DeleteUserConfigurationResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<DeleteUserConfigurationResponseType> deleteUserConfigurationResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * A user configuration object is used to store and retrieve specific types of custom data from specific folders for each user in an Active Directory forest. You use the CreateUserConfiguration operation to create a user configuration object in a user's Exchange mailbox.
     */
    @WebMethod(operationName = "CreateUserConfiguration", action = "http://schemas.microsoft.com/exchange/services/2006/messages/CreateUserConfiguration")
    public void createUserConfiguration(
        @WebParam(partName = "request", name = "CreateUserConfiguration", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        CreateUserConfigurationType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "CreateUserConfigurationResult", name = "CreateUserConfigurationResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<CreateUserConfigurationResponseType> createUserConfigurationResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Places a litigation hold on one or more mailboxes.
     */
    @WebMethod(operationName = "SetHoldOnMailboxes", action = "http://schemas.microsoft.com/exchange/services/2006/messages/SetHoldOnMailboxes")
    public void setHoldOnMailboxes(
        @WebParam(partName = "request", name = "SetHoldOnMailboxes", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        SetHoldOnMailboxesType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "SetHoldOnMailboxesResult", name = "SetHoldOnMailboxesResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<SetHoldOnMailboxesResponseMessageType> setHoldOnMailboxesResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Sets the Out of Office (OOF) settings for either the calling user or for a different user, if explicitly specified.
     */
    @WebMethod(operationName = "SetUserOofSettings", action = "http://schemas.microsoft.com/exchange/services/2006/messages/SetUserOofSettings")
    public void setUserOofSettings(
        @WebParam(partName = "SetUserOofSettingsRequest", name = "SetUserOofSettingsRequest", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        SetUserOofSettingsRequest setUserOofSettingsRequest,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN)
        RequestServerVersion requestVersion,
        @WebParam(partName = "SetUserOofSettingsResult", name = "SetUserOofSettingsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<SetUserOofSettingsResponse> setUserOofSettingsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Disconnects a phone call.
     */
    @WebMethod(operationName = "DisconnectPhoneCall", action = "http://schemas.microsoft.com/exchange/services/2006/messages/DisconnectPhoneCall")
    public void disconnectPhoneCall(
        @WebParam(partName = "request", name = "DisconnectPhoneCall", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        DisconnectPhoneCallType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "DisconnectPhoneCallResult", name = "DisconnectPhoneCallResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<DisconnectPhoneCallResponseMessageType> disconnectPhoneCallResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Modifies an IM group in a user's IM contact list. You can use this operation to change the IM group name.
     */
    @WebMethod(operationName = "SetImGroup", action = "http://schemas.microsoft.com/exchange/services/2006/messages/SetImGroup")
    public void setImGroup(
        @WebParam(partName = "request", name = "SetImGroup", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        SetImGroupType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "SetImGroupResult", name = "SetImGroupResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<SetImGroupResponseMessageType> setImGroupResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets the contents of an ExchangeUserConfiguration object.
     */
    @WebMethod(operationName = "GetUserConfiguration", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetUserConfiguration")
    public void getUserConfiguration(
        @WebParam(partName = "request", name = "GetUserConfiguration", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetUserConfigurationType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetUserConfigurationResult", name = "GetUserConfigurationResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetUserConfigurationResponseType> getUserConfigurationResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets a user's instant messaging buddy list.
     */
    @WebMethod(operationName = "GetImItemList", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetImItemList")
    public void getImItemList(
        @WebParam(partName = "request", name = "GetImItemList", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetImItemListType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetImItemListResult", name = "GetImItemListResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetImItemListResponseMessageType> getImItemListResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Copies one or more folders and all their subfolders and items from a source mailbox to a destination mailbox.
     */
    @WebMethod(operationName = "CopyFolder", action = "http://schemas.microsoft.com/exchange/services/2006/messages/CopyFolder")
    public void copyFolder(
        @WebParam(partName = "request", name = "CopyFolder", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        CopyFolderType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "CopyFolderResult", name = "CopyFolderResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<CopyFolderResponseType> copyFolderResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets a series of events from a streaming subscription.
     */
    @WebMethod(operationName = "GetStreamingEvents", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetStreamingEvents")
    public void getStreamingEvents(
        @WebParam(partName = "request", name = "GetStreamingEvents", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetStreamingEventsType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetStreamingEventsResult", name = "GetStreamingEventsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetStreamingEventsResponseType> getStreamingEventsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Assigns or removes categories for all items in a conversation or for a selected list of items within a conversation.
     */
    @WebMethod(operationName = "ApplyConversationAction", action = "http://schemas.microsoft.com/exchange/services/2006/messages/ApplyConversationAction")
    public void applyConversationAction(
        @WebParam(partName = "request", name = "ApplyConversationAction", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        ApplyConversationActionType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ApplyConversationActionResult", name = "ApplyConversationActionResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<ApplyConversationActionResponseType> applyConversationActionResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Adds a new contact to a Lync contact group.
     */
    @WebMethod(operationName = "AddNewImContactToGroup", action = "http://schemas.microsoft.com/exchange/services/2006/messages/AddNewImContactToGroup")
    public void addNewImContactToGroup(
        @WebParam(partName = "request", name = "AddNewImContactToGroup", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        AddNewImContactToGroupType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "AddNewImContactToGroupResult", name = "AddNewImContactToGroupResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<AddNewImContactToGroupResponseMessageType> addNewImContactToGroupResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Uploads items into folders of a mailbox.
     */
    @WebMethod(operationName = "UploadItems", action = "http://schemas.microsoft.com/exchange/services/2006/messages/UploadItems")
    public void uploadItems(
        @WebParam(partName = "request", name = "UploadItems", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        UploadItemsType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "UploadItemsResult", name = "UploadItemsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<UploadItemsResponseType> uploadItemsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets the delegate permissions of a mailbox.
     */
    @WebMethod(operationName = "GetDelegate", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetDelegate")
    public void getDelegate(
        @WebParam(partName = "request", name = "GetDelegate", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetDelegateType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetDelegateResult", name = "GetDelegateResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetDelegateResponseMessageType> getDelegateResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Finds Outlook items (messages, meeting requests, meeting responses, meeting cancellations, calendar items, tasks, contacts, or posts) based on a string query or a query node. You can use service-defined indexed properties or any mapped extended properties in FindItem operation search expressions.
     */
    @WebMethod(operationName = "FindItem", action = "http://schemas.microsoft.com/exchange/services/2006/messages/FindItem")
    public void findItem(
        @WebParam(partName = "request", name = "FindItem", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        FindItemType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "DateTimePrecision", name = "DateTimePrecision", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        DateTimePrecisionType dateTimePrecision,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "FindItemResult", name = "FindItemResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<FindItemResponseType> findItemResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Finds Outlook folders (mail, calendar, contacts, tasks, or posts) based on a string query or a query node. You can use service-defined indexed properties or any mapped extended properties in search expressions.
     */
    @WebMethod(operationName = "FindFolder", action = "http://schemas.microsoft.com/exchange/services/2006/messages/FindFolder")
    public void findFolder(
        @WebParam(partName = "request", name = "FindFolder", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        FindFolderType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "FindFolderResult", name = "FindFolderResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<FindFolderResponseType> findFolderResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Sets up a team mailbox.
     */
    @WebMethod(operationName = "SetTeamMailbox", action = "http://schemas.microsoft.com/exchange/services/2006/messages/SetTeamMailbox")
    public void setTeamMailbox(
        @WebParam(partName = "request", name = "SetTeamMailbox", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        SetTeamMailboxRequestType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "SetTeamMailboxResult", name = "SetTeamMailboxResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<SetTeamMailboxResponseMessageType> setTeamMailboxResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Creates folders in a mailbox that are aligned with, and fit into, a hierarchy path. The provided path is case insensitive.
     */
    @WebMethod(operationName = "CreateFolderPath", action = "http://schemas.microsoft.com/exchange/services/2006/messages/CreateFolderPath")
    public void createFolderPath(
        @WebParam(partName = "request", name = "CreateFolderPath", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        CreateFolderPathType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "CreateFolderPathResult", name = "CreateFolderPathResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<CreateFolderPathResponseType> createFolderPathResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets a user photo.
     */
    @WebMethod(operationName = "GetUserPhoto", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetUserPhoto")
    public void getUserPhoto(
        @WebParam(partName = "request", name = "GetUserPhoto", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetUserPhotoType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetUserPhotoResult", name = "GetUserPhotoResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetUserPhotoResponseMessageType> getUserPhotoResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Removes a distribution group from a user's IM contact list.
     */
    @WebMethod(operationName = "RemoveDistributionGroupFromImList", action = "http://schemas.microsoft.com/exchange/services/2006/messages/RemoveDistributionGroupFromImList")
    public void removeDistributionGroupFromImList(
        @WebParam(partName = "request", name = "RemoveDistributionGroupFromImList", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        RemoveDistributionGroupFromImListType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "RemoveDistributionGroupFromImListResult", name = "RemoveDistributionGroupFromImListResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<RemoveDistributionGroupFromImListResponseMessageType> removeDistributionGroupFromImListResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Removes a contact from a Lync IM client's contact group.
     */
    @WebMethod(operationName = "RemoveImContactFromGroup", action = "http://schemas.microsoft.com/exchange/services/2006/messages/RemoveImContactFromGroup")
    public void removeImContactFromGroup(
        @WebParam(partName = "request", name = "RemoveImContactFromGroup", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        RemoveImContactFromGroupType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "RemoveImContactFromGroupResult", name = "RemoveImContactFromGroupResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<RemoveImContactFromGroupResponseMessageType> removeImContactFromGroupResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Add a Lync IM client contact to an existing group.
     */
    @WebMethod(operationName = "AddImContactToGroup", action = "http://schemas.microsoft.com/exchange/services/2006/messages/AddImContactToGroup")
    public void addImContactToGroup(
        @WebParam(partName = "request", name = "AddImContactToGroup", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        AddImContactToGroupType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "AddImContactToGroupResult", name = "AddImContactToGroupResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<AddImContactToGroupResponseMessageType> addImContactToGroupResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets a list of discovery search mailboxes accessible to the caller.
     */
    @WebMethod(operationName = "GetSearchableMailboxes", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetSearchableMailboxes")
    public void getSearchableMailboxes(
        @WebParam(partName = "request", name = "GetSearchableMailboxes", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetSearchableMailboxesType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "GetSearchableMailboxesResult", name = "GetSearchableMailboxesResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetSearchableMailboxesResponseMessageType> getSearchableMailboxesResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Deletes attachments from mailbox items.
     */
    @WebMethod(operationName = "DeleteAttachment", action = "http://schemas.microsoft.com/exchange/services/2006/messages/DeleteAttachment")
    public void deleteAttachment(
        @WebParam(partName = "request", name = "DeleteAttachment", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        DeleteAttachmentType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "DeleteAttachmentResult", name = "DeleteAttachmentResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<DeleteAttachmentResponseType> deleteAttachmentResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Copies items in a mailbox. This operation is similar to the MoveItem operation, but the source element does not lose any items because its items are copied to the destination element.
     */
    @WebMethod(operationName = "CopyItem", action = "http://schemas.microsoft.com/exchange/services/2006/messages/CopyItem")
    public void copyItem(
        @WebParam(partName = "request", name = "CopyItem", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        CopyItemType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "CopyItemResult", name = "CopyItemResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<CopyItemResponseType> copyItemResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets the conversation items for all items in a conversation or for a selected set of items in a conversation.
     */
    @WebMethod(operationName = "GetConversationItems", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetConversationItems")
    public void getConversationItems(
        @WebParam(partName = "request", name = "GetConversationItems", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetConversationItemsType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetConversationItemsResult", name = "GetConversationItemsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetConversationItemsResponseType> getConversationItemsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Creates a folder and marks it as a managed folder.
     */
    @WebMethod(operationName = "CreateManagedFolder", action = "http://schemas.microsoft.com/exchange/services/2006/messages/CreateManagedFolder")
    public void createManagedFolder(
        @WebParam(partName = "request", name = "CreateManagedFolder", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        CreateManagedFolderRequestType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "CreateManagedFolderResult", name = "CreateManagedFolderResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<CreateManagedFolderResponseType> createManagedFolderResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Unsubscribes a subscription from the server.
     */
    @WebMethod(operationName = "Unsubscribe", action = "http://schemas.microsoft.com/exchange/services/2006/messages/Unsubscribe")
    public void unsubscribe(
        @WebParam(partName = "request", name = "Unsubscribe", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        UnsubscribeType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "UnsubscribeResult", name = "UnsubscribeResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<UnsubscribeResponseType> unsubscribeResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets folder objects from the Exchange store.
     */
    @WebMethod(operationName = "GetFolder", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetFolder")
    public void getFolder(
        @WebParam(partName = "request", name = "GetFolder", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetFolderType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "GetFolderResult", name = "GetFolderResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetFolderResponseType> getFolderResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    // Fetches the retention policy tags for the calling user. The only input header is the
    // requested server version: there is no impersonation, culture or time-zone header. The
    // response body is written into getUserRetentionPolicyTagsResult, and the server version
    // header into serverVersion. Both holders must be created by the caller before the call,
    // because the runtime only sets their value fields.
    @WebMethod(operationName = "GetUserRetentionPolicyTags", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetUserRetentionPolicyTags")
    public void getUserRetentionPolicyTags(
        @WebParam(partName = "request", name = "GetUserRetentionPolicyTags", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetUserRetentionPolicyTagsType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetUserRetentionPolicyTagsResult", name = "GetUserRetentionPolicyTagsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetUserRetentionPolicyTagsResponseMessageType> getUserRetentionPolicyTagsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Moves folders from one folder (the source folder) to another folder (the destination folder) in the same mailbox.
     */
    @WebMethod(operationName = "MoveFolder", action = "http://schemas.microsoft.com/exchange/services/2006/messages/MoveFolder")
    public void moveFolder(
        @WebParam(partName = "request", name = "MoveFolder", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        MoveFolderType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "MoveFolderResult", name = "MoveFolderResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<MoveFolderResponseType> moveFolderResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets statistical information about the non-indexable items in a mailbox.
     */
    @WebMethod(operationName = "GetNonIndexableItemStatistics", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetNonIndexableItemStatistics")
    public void getNonIndexableItemStatistics(
        @WebParam(partName = "request", name = "GetNonIndexableItemStatistics", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetNonIndexableItemStatisticsType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "GetNonIndexableItemStatisticsResult", name = "GetNonIndexableItemStatisticsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetNonIndexableItemStatisticsResponseMessageType> getNonIndexableItemStatisticsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Changes the values of existing Outlook items (messages, meeting requests, meeting responses, meeting cancellations, calendar items, tasks, contacts, or posts) or deletes properties or elements from Outlook items.
     */
    @WebMethod(operationName = "UpdateItem", action = "http://schemas.microsoft.com/exchange/services/2006/messages/UpdateItem")
    public void updateItem(
        @WebParam(partName = "request", name = "UpdateItem", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        UpdateItemType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "UpdateItemResult", name = "UpdateItemResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<UpdateItemResponseType> updateItemResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Obtains the data for the specified items (messages, meeting requests, meeting responses, meeting cancellations, calendar items, tasks, contacts, or posts) or exports the items to a base64-encoded stream. A base64-encoded stream enables entire items to be embedded in apps or an exact reproduction of the items to be retrieved.
     */
    @WebMethod(operationName = "GetItem", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetItem")
    public void getItem(
        @WebParam(partName = "request", name = "GetItem", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetItemType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "DateTimePrecision", name = "DateTimePrecision", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        DateTimePrecisionType dateTimePrecision,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "GetItemResult", name = "GetItemResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetItemResponseType> getItemResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets detailed information about the non-indexable items in a mailbox.
     */
    @WebMethod(operationName = "GetNonIndexableItemDetails", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetNonIndexableItemDetails")
    public void getNonIndexableItemDetails(
        @WebParam(partName = "request", name = "GetNonIndexableItemDetails", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetNonIndexableItemDetailsType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "GetNonIndexableItemDetailsResult", name = "GetNonIndexableItemDetailsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetNonIndexableItemDetailsResponseMessageType> getNonIndexableItemDetailsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Updates inbox rules that are stored on the Exchange server.
     */
    @WebMethod(operationName = "UpdateInboxRules", action = "http://schemas.microsoft.com/exchange/services/2006/messages/UpdateInboxRules")
    public void updateInboxRules(
        @WebParam(partName = "request", name = "UpdateInboxRules", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        UpdateInboxRulesRequestType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "UpdateInboxRulesResult", name = "UpdateInboxRulesResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<UpdateInboxRulesResponseType> updateInboxRulesResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Deletes the items inside a given folder but not the folder itself.
     */
    @WebMethod(operationName = "EmptyFolder", action = "http://schemas.microsoft.com/exchange/services/2006/messages/EmptyFolder")
    public void emptyFolder(
        @WebParam(partName = "request", name = "EmptyFolder", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        EmptyFolderType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "EmptyFolderResult", name = "EmptyFolderResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<EmptyFolderResponseType> emptyFolderResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Moves items from one folder to another in the same mailbox.
     */
    @WebMethod(operationName = "MoveItem", action = "http://schemas.microsoft.com/exchange/services/2006/messages/MoveItem")
    public void moveItem(
        @WebParam(partName = "request", name = "MoveItem", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        MoveItemType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "MoveItemResult", name = "MoveItemResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<MoveItemResponseType> moveItemResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Updates the items in the local folder to match the items on the Exchange server, but does not update the folder hierarchy. Use the SyncFolderHierarchy operation to update the folder hierarchy.
     */
    @WebMethod(operationName = "SyncFolderItems", action = "http://schemas.microsoft.com/exchange/services/2006/messages/SyncFolderItems")
    public void syncFolderItems(
        @WebParam(partName = "request", name = "SyncFolderItems", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        SyncFolderItemsType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "SyncFolderItemsResult", name = "SyncFolderItemsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<SyncFolderItemsResponseType> syncFolderItemsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Adds a distribution group to a user's instant messaging (IM) contact list. Clients can then subscribe or unsubscribe to the entire group.
     */
    @WebMethod(operationName = "AddDistributionGroupToImList", action = "http://schemas.microsoft.com/exchange/services/2006/messages/AddDistributionGroupToImList")
    public void addDistributionGroupToImList(
        @WebParam(partName = "request", name = "AddDistributionGroupToImList", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        AddDistributionGroupToImListType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "AddDistributionGroupToImListResult", name = "AddDistributionGroupToImListResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<AddDistributionGroupToImListResponseMessageType> addDistributionGroupToImListResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Archives the specified items in the specified source mailbox out-of-place. Archiving out-of-place means that the item will not reside in the same user's mailbox in which it was originally stored.
     */
    @WebMethod(operationName = "ArchiveItem", action = "http://schemas.microsoft.com/exchange/services/2006/messages/ArchiveItem")
    public void archiveItem(
        @WebParam(partName = "request", name = "ArchiveItem", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        ArchiveItemType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ArchiveItemResult", name = "ArchiveItemResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<ArchiveItemResponseType> archiveItemResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets information about client access tokens that are used for cross-premises authentication.
     */
    @WebMethod(operationName = "GetClientAccessToken", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetClientAccessToken")
    public void getClientAccessToken(
        @WebParam(partName = "request", name = "GetClientAccessToken", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetClientAccessTokenType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetClientAccessTokenResult", name = "GetClientAccessTokenResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetClientAccessTokenResponseType> getClientAccessTokenResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Returns a list of the system's time zones as defined either in the operating system or on the server. These time zones correspond to the time zones that users can choose from when setting their own time zone. This operation does not return time zone information for the client.
     */
    @WebMethod(operationName = "GetServerTimeZones", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetServerTimeZones")
    public void getServerTimeZones(
        @WebParam(partName = "request", name = "GetServerTimeZones", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetServerTimeZonesType parameters,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetServerTimeZonesResult", name = "GetServerTimeZonesResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetServerTimeZonesResponseType> getServerTimeZonesResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets the URL where app developers register their apps. The app administrator is directed to the URL to install the app for their organization.
     */
    @WebMethod(operationName = "GetAppMarketplaceUrl", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetAppMarketplaceUrl")
    public void getAppMarketplaceUrl(
        @WebParam(partName = "request", name = "GetAppMarketplaceUrl", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetAppMarketplaceUrlType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetAppMarketplaceUrlResult", name = "GetAppMarketplaceUrlResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetAppMarketplaceUrlResponseMessageType> getAppMarketplaceUrlResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    // Asks for a password expiration date. It sends only the mailbox-culture and requested-version
    // headers, in that order, and carries no impersonation header, so it cannot act on behalf of
    // another mailbox through this method. The reply body lands in
    // getPasswordExpirationDateResult, and the server version in serverVersion.
    @WebMethod(operationName = "GetPasswordExpirationDate", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetPasswordExpirationDate")
    public void getPasswordExpirationDate(
        @WebParam(partName = "request", name = "GetPasswordExpirationDate", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetPasswordExpirationDateType parameters,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetPasswordExpirationDateResult", name = "GetPasswordExpirationDateResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetPasswordExpirationDateResponseMessageType> getPasswordExpirationDateResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Get people based on a specific folder or scope.
     */
    @WebMethod(operationName = "FindPeople", action = "http://schemas.microsoft.com/exchange/services/2006/messages/FindPeople")
    public void findPeople(
        @WebParam(partName = "request", name = "FindPeople", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        FindPeopleType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "FindPeopleResult", name = "FindPeopleResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<FindPeopleResponseMessageType> findPeopleResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Gets the manifest for each app that is installed for an organization.  The app manifest is an XML document that contains the data an Exchange client needs to display an app in the Outlook client and in Outlook on the web.
     */
    @WebMethod(operationName = "GetAppManifests", action = "http://schemas.microsoft.com/exchange/services/2006/messages/GetAppManifests")
    public void getAppManifests(
        @WebParam(partName = "request", name = "GetAppManifests", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        GetAppManifestsType parameters,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "GetAppManifestsResult", name = "GetAppManifestsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<GetAppManifestsResponseType> getAppManifestsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Removes an IM group from a user's IM contact list.
     */
    @WebMethod(operationName = "RemoveImGroup", action = "http://schemas.microsoft.com/exchange/services/2006/messages/RemoveImGroup")
    public void removeImGroup(
        @WebParam(partName = "request", name = "RemoveImGroup", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        RemoveImGroupType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "RemoveImGroupResult", name = "RemoveImGroupResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<RemoveImGroupResponseMessageType> removeImGroupResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Creates attachments on mailbox items.
     */
    @WebMethod(operationName = "CreateAttachment", action = "http://schemas.microsoft.com/exchange/services/2006/messages/CreateAttachment")
    public void createAttachment(
        @WebParam(partName = "request", name = "CreateAttachment", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        CreateAttachmentType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "TimeZoneContext", name = "TimeZoneContext", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        TimeZoneContextType timeZoneContext,
        @WebParam(partName = "CreateAttachmentResult", name = "CreateAttachmentResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<CreateAttachmentResponseType> createAttachmentResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Subscribes the Web service client to events. The SubscribeType operation returns a subscription identifier that the client uses to get event notifications from the Exchange server.
     */
    @WebMethod(operationName = "Subscribe", action = "http://schemas.microsoft.com/exchange/services/2006/messages/Subscribe")
    public void subscribe(
        @WebParam(partName = "request", name = "Subscribe", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        SubscribeType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "SubscribeResult", name = "SubscribeResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<SubscribeResponseType> subscribeResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Exports items (messages, meeting requests, meeting responses, meeting cancellations, calendar items, tasks, contacts, or posts) to base64-encoded streams. These base64-encoded streams enable the entire items (complete with MIME) to be embedded in client applications (apps) or external systems. An exact reproduction of the items can be retrieved from the base64-encoded streams returned by ExportItems.
     */
    @WebMethod(operationName = "ExportItems", action = "http://schemas.microsoft.com/exchange/services/2006/messages/ExportItems")
    public void exportItems(
        @WebParam(partName = "request", name = "ExportItems", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        ExportItemsType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ManagementRole", name = "ManagementRole", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ManagementRoleType managementRole,
        @WebParam(partName = "ExportItemsResult", name = "ExportItemsResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<ExportItemsResponseType> exportItemsResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Sets an IM contact list's migration status from not started to completed.
     */
    @WebMethod(operationName = "SetImListMigrationCompleted", action = "http://schemas.microsoft.com/exchange/services/2006/messages/SetImListMigrationCompleted")
    public void setImListMigrationCompleted(
        @WebParam(partName = "request", name = "SetImListMigrationCompleted", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        SetImListMigrationCompletedType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "SetImListMigrationCompletedResult", name = "SetImListMigrationCompletedResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<SetImListMigrationCompletedResponseMessageType> setImListMigrationCompletedResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Deletes folders from a mailbox.
     */
    @WebMethod(operationName = "DeleteFolder", action = "http://schemas.microsoft.com/exchange/services/2006/messages/DeleteFolder")
    public void deleteFolder(
        @WebParam(partName = "request", name = "DeleteFolder", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        DeleteFolderType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "DeleteFolderResult", name = "DeleteFolderResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<DeleteFolderResponseType> deleteFolderResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);

    /**
     * Resolves proxy elements or SMTP addresses and returns contact information for matching Microsoft Exchange mailboxes.
     */
    @WebMethod(operationName = "ResolveNames", action = "http://schemas.microsoft.com/exchange/services/2006/messages/ResolveNames")
    public void resolveNames(
        @WebParam(partName = "request", name = "ResolveNames", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.IN)
        ResolveNamesType parameters,
        @WebParam(partName = "Impersonation", name = "ExchangeImpersonation", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        ExchangeImpersonationType impersonation,
        @WebParam(partName = "MailboxCulture", name = "MailboxCulture", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        MailboxCultureType mailboxCulture,
        @WebParam(partName = "RequestVersion", name = "RequestServerVersion", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.IN, header = true)
        RequestServerVersion requestVersion,
        @WebParam(partName = "ResolveNamesResult", name = "ResolveNamesResponse", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", mode = WebParam.Mode.OUT)
        Holder<ResolveNamesResponseType> resolveNamesResult,
        @WebParam(partName = "ServerVersion", name = "ServerVersionInfo", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", mode = WebParam.Mode.OUT, header = true)
        Holder<ServerVersionInfo> serverVersion);
}
