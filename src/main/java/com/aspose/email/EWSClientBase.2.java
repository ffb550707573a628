package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

abstract class EWSClientBase extends EWSClient {

    static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers =
        new Dictionary<PropertyDescriptor, PropertyIndexResolver>();

    protected String exchangeUrl;
    protected String mailboxAddress;

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

    TimeZoneDefinitionType timeZone;

    protected ManualResetEvent syncLock = new ManualResetEvent(false);

    /**
     * Indexes of mailbox folders.
     */
    protected Dictionary<String, Integer> folderIndexes;

    private ExchangeServiceProxy requestContext;
    protected CancellationTokenSource cancellationToken;
    protected ThreadTask pollingTask;

    protected Object lock = new Object();

    /**
     * Subscribes to the Exchange events corresponding to the event filter.
     */
    public void updateSubscription() {
        resetSubscription();
        requestContext = buildRequestContext();

        if (folderIndexes == null) {
            // initialize folder indexes
            folderIndexes = new Dictionary<String, Integer>();
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getRootUri())).getId(), 1);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getCalendarUri())).getId(), 2);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getContactsUri())).getId(), 3);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), 4);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getDraftsUri())).getId(), 5);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getInboxUri())).getId(), 6);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getJournalUri())).getId(), 7);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getNotesUri())).getId(), 8);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getOutboxUri())).getId(), 9);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getSentItemsUri())).getId(), 10);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getTasksUri())).getId(), 11);
        }

        // Creates subscribe request

        SubscribeType request = createSubscribeRequest();
        if (request == null) {
            return;
        }
        SubscribeResponseType response = requestContext.subscribe(request);
        SubscribeResponseMessageType message =
            (SubscribeResponseMessageType) TypeConverter.asType(response.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);

        if (message.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                new Object[] {TypeConverter.enumToString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        exchangeUrl = message.getSubscriptionId();
        mailboxAddress = message.getWatermark();

        // Start polling thread

        synchronized (lock) {
            cancellationToken = new CancellationTokenSource();
            pollingTask =
                new ThreadTask(new UnaryDelegate<Object>() {
                    @Override
                    public void handle(Object state) {
                        pollEvents(folderIndexes);
                    }
                }, 
                cancellationToken.getToken(), 
                cancellationToken.getToken().getWaitHandle(), 
                2);
            pollingTask.start();
        }
    }

    private SubscribeType createSubscribeRequest() {

        com.aspose.email.system.collections.generic.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType> folderIdsList =
            new com.aspose.email.system.collections.generic.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType>();
        int filter = 0;

        if (CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.CALENDAR);

            folderIdsList.addItem(rootFolder);
            filter |= getCalendarFolderEventFilter();
        }

        if (ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.CONTACTS);

            folderIdsList.addItem(rootFolder);
            filter |= getContactsFolderEventFilter();
        }

        if (DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.DELETEDITEMS);

            folderIdsList.addItem(rootFolder);
            filter |= getDeletedItemsFolderEventFilter();
        }

        if (DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.DRAFTS);

            folderIdsList.addItem(rootFolder);
            filter |= getDraftsFolderEventFilter();
        }

        if (InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.INBOX);

            folderIdsList.addItem(rootFolder);
            filter |= getInboxFolderEventFilter();
        }

        if (JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.JOURNAL);
            folderIdsList.addItem(rootFolder);
            filter |= getJournalFolderEventFilter();
        }

        if (NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.NOTES);
            folderIdsList.addItem(rootFolder);
            filter |= getNotesFolderEventFilter();
        }

        if (OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.OUTBOX);
            folderIdsList.addItem(rootFolder);
            filter |= getOutboxFolderEventFilter();
        }

        if (RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            folderIdsList.addItem(rootFolder);
            filter |= getRootFolderEventFilter();
        }

        if (SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
            folderIdsList.addItem(rootFolder);
            filter |= getSentItemsFolderEventFilter();
        }

        if (TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.TASKS);
            folderIdsList.addItem(rootFolder);
            filter |= getTasksFolderEventFilter();
        }

        if (folderIdsList.size() == 0) {
            return null;
        }

        BaseFolderIdType[] folderIds = folderIdsList.toArray(new BaseFolderIdType[0]);
        com.aspose.email.system.collections.generic.List<NotificationEventTypeType> eventsList =
            new com.aspose.email.system.collections.generic.List<NotificationEventTypeType>();

        if ((filter & 0x01) == 0x01) {
            eventsList.addItem(NotificationEventTypeType.COPIED_EVENT);
        }
        if ((filter & 0x02) == 0x02) {
            eventsList.addItem(NotificationEventTypeType.CREATED_EVENT);
        }
        if ((filter & 0x04) == 0x04) {
            eventsList.addItem(NotificationEventTypeType.DELETED_EVENT);
        }
        if ((filter & 0x08) == 0x08) {
            eventsList.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }
        if ((filter & 0x10) == 0x10) {
            eventsList.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        }

        if ((filter & 0x20) == 0x20) {
            eventsList.addItem(NotificationEventTypeType.MOVED_EVENT);
        }
        if ((filter & 0x40) == 0x40) {
            eventsList.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        }

        NotificationEventTypeType[] eventTypes = eventsList.toArray(new NotificationEventTypeType[0]);

        PullSubscriptionRequestType pullSubscriptionReqMsg = new PullSubscriptionRequestType();
        pullSubscriptionReqMsg.setTimeout(getNotificationTimeout() / 60000);
        if (pullSubscriptionReqMsg.getTimeout() == 0) {
            pullSubscriptionReqMsg.setTimeout(1);
        }
        pullSubscriptionReqMsg.setFolderIds(folderIds);
        pullSubscriptionReqMsg.setEventTypes(eventTypes);

        SubscribeType request = new SubscribeType();
        request.setItem(pullSubscriptionReqMsg);

        return request;
    }

    public void resetSubscription() {
        stopPolling();
        if (this.exchangeUrl != null) {
            UnsubscribeType unsubscribeReq = new UnsubscribeType();
            unsubscribeReq.setSubscriptionId(this.exchangeUrl);
            UnsubscribeResponseType responseUnsubscribe = null;

            if (requestContext != null) {
                responseUnsubscribe = requestContext.unsubscribe(unsubscribeReq);

                if (((ResponseMessageType) responseUnsubscribe.getResponseMessages().getItems().get(0)).getResponseClass() ==
                    ResponseClassType.ERROR) {
                    throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                        new Object[] {TypeConverter.enumToString(((ResponseMessageType) responseUnsubscribe.getResponseMessages().getItems().get(0)).getResponseCode()),
                        ((ResponseMessageType) responseUnsubscribe.getResponseMessages().getItems().get(0)).getMessageText()}));
                }
            }

            this.requestContext = null;

            this.exchangeUrl = null;
        }
    }

    /**
     * Stops polling thread
     */
    private void stopPolling() {
        synchronized (lock) {
            if (pollingTask != null) {
                cancellationToken.cancel();
                syncLock.set();

                pollingTask.abort();
                pollingTask = null;
            }
        }
    }

    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Polling thread.
     * 
     * @param state
     *            Folder indexes dictionary.
     */
    private void pollEvents(Object state) {
        Dictionary<String, Integer> folderIndexes = (Dictionary<String, Integer>) state;
        String waterMark = this.mailboxAddress;
        running.set(false);

        while (!running.get()) {
            syncLock.waitOne(getNotificationsCheckInterval());
            if (cancellationToken.isCancelRequested()) {
                return;
            }

            Dictionary<Integer, ServerNotificationEventArgs> eventArgs =
                new Dictionary<Integer, ServerNotificationEventArgs>();
            GetEventsType request = new GetEventsType();
            request.setSubscriptionId(exchangeUrl);
            request.setWatermark(waterMark);
            GetEventsResponseType response = requestContext.getEvents(request);

            if (DateTimeConverter.getResponseMessage(response,0).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] {TypeConverter.enumToString(DateTimeConverter.getResponseMessage(response,0).getResponseCode()),
                    DateTimeConverter.getResponseMessage(response,0).getMessageText()}));
            }

            GetEventsResponseMessageType message =
                (GetEventsResponseMessageType) ((JAXBElement) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

            for (int i = 0; i < message.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++) {
                if (cancellationToken.isCancelRequested()) {
                    return;
                }

                int e = 0;
                JAXBElement notificationEvent = (JAXBElement) message.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);

                String eventName = notificationEvent.getName().getLocalPart().replace(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[0]));

                BaseNotificationEventType notification = (BaseNotificationEventType) notificationEvent.getValue();

                e |= 0;
                waterMark = notification.getWatermark();

                if (notification instanceof BaseObjectChangedEventType) {
                    e |= (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventName);

                    FolderIdType parentFolderId = ((BaseObjectChangedEventType) notification).getParentFolderId();

                    int folderIndex =
                        folderIndexes.containsKey(parentFolderId.getId()) ?
                            (int) folderIndexes.get_Item(parentFolderId.getId()) : 0;
                    if (folderIndex != 0)
                    // process event from own mailbox
                    {
                        if (eventArgs.containsKey(folderIndex))
                            eventArgs.get_Item(folderIndex).setEventTypes(eventArgs.get_Item(folderIndex).getEventTypes() | e);
                        else
                            eventArgs.addItem(folderIndex, new ServerNotificationEventArgs(folderIndex, e));
                    }
                }
            }

            // send server notification events

            for (int folderIndex : eventArgs.getKeys()) {
                if (cancellationToken.isCancelRequested()) {
                    return;
                }
                switch (folderIndex) {
                case 1:
                    if (RootFolderServerNotificationsDelegate != null) {
                        ((EventHandler) RootFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 2:
                    if (CalendarFolderServerNotificationsDelegate != null) {
                        ((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 3:
                    if (ContactsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 4:
                    if (DeletedItemsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 5:
                    if (DraftsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 6:
                    if (InboxFolderServerNotificationsDelegate != null) {
                        ((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 7:
                    if (JournalFolderServerNotificationsDelegate != null) {
                        ((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 8:
                    if (NotesFolderServerNotificationsDelegate != null) {
                        ((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 9:
                    if (OutboxFolderServerNotificationsDelegate != null) {
                        ((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 10:
                    if (SentItemsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 11:
                    if (TasksFolderServerNotificationsDelegate != null) {
                        ((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                }
            }

        }
    }

    public void send(String from, String to, String subject, String body)

    {
        if (from == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        if (to == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        if (from.length() == 0)
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        if (to.length() == 0)
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

        this.send(new MailMessage(from, to, subject, body));
    }

    public void send(MailMessage message)

    {
        sendMessage(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
    }

    private void sendMessage(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> initializationProperties)

    {
        this.sendWithProperties(message, initializationProperties, (String) null);
    }

    abstract
    static class PropertyIndexResolver
    {
        abstract  int resolve(String request);
    }
}
