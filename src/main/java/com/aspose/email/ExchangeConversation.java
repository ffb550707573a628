package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;

import java.util.Date;

/**
 * The ExchangeConversation class represents aggregated information about a mailbox conversation.
 */
public final class ExchangeConversation
{
    /**
     * Initialize a new instance of the conversation class.
     */
    ExchangeConversation()
    {
        this.uniqueRecipients = new StringCollection();
        this.globalUniqueRecipients = new StringCollection();
        this.uniqueUnreadSenders = new StringCollection();
        this.globalUniqueUnreadSenders = new StringCollection();
        this.uniqueSenders = new StringCollection();
        this.globalUniqueSenders = new StringCollection();
        this.lastDeliveryDateTime = new DateTime();
        this.globalLastDeliveryDateTime = new DateTime();
        this.categories = new StringCollection();
        this.globalCategories = new StringCollection();
        this.messageCount = -1;
        this.globalMessageCount = -1;
        this.unreadCount = -1;
        this.globalUnreadCount = -1;
        this.size = -1;
        this.globalSize = -1;
        this.itemClasses = new StringCollection();
        this.globalItemClasses = new StringCollection();
        this.itemIds = new StringCollection();
        this.globalItemIds = new StringCollection();
    }

    /**
     * Conversation identifier.
     */
    private String conversationId;

    /**
     * Conversation topic.
     */
    private String conversationTopic;

    /**
     * Unique recipient list created as the aggregation of all the recipients of all the conversation items. (Field cannot be updated.)
     */
    private StringCollection uniqueRecipients;

    /**
     * Unique recipient list created as the aggregation of all the recipients of all the conversation items in the whole mailbox. (Field cannot be updated.)
     */
    private StringCollection globalUniqueRecipients;

    /**
     * Unique sender list created as the aggregation of unread messages' senders of all the conversation items.(Field cannot be updated.)
     */
    private StringCollection uniqueUnreadSenders;

    /**
     * Unique sender list created as the aggregation of unread messages' senders of all the conversation items in the whole mailbox.(Field cannot be updated.)
     */
    private StringCollection globalUniqueUnreadSenders;

    /**
     * Unique sender list created as the aggregation of messages' senders of all the conversation items.(Field cannot be updated.)
     */
    private StringCollection uniqueSenders;

    /**
     * Unique sender list created as the aggregation of messages' senders of all the conversation items in the whole mailbox.(Field cannot be updated.)
     */
    private StringCollection globalUniqueSenders;

    /**
     * Date and time the last item of the conversation was received. (Field cannot be updated.)
     */
    private DateTime lastDeliveryDateTime;

    /**
     * Date and time the last item of the conversation in the mailbox was received. (Field cannot be updated.)
     */
    private DateTime globalLastDeliveryDateTime;

    /**
     * List of categories used for all the items in the conversation.
     */
    private StringCollection categories;

    /**
     * List of categories used for all the items in the whole mailbox.
     */
    private StringCollection globalCategories;

    /**
     * Flag status of the conversation.
     */
    private int flagStatus;

    /**
     * Flag status of the conversation, when the items contained in the mailbox are exactly the same as the items contained in the conversation node.
     */
    private int globalFlagStatus;

    /**
     * Flag indicating whether any of the items have attachments.
     */
    private boolean hasAttachments;

    /**
     * Flag indicating whether any of the items have attachments in the whole mailbox.
     */
    private boolean globalHasAttachments;

    /**
     * Unit signed long number which indicates the total number of messages in the conversation. (Field cannot be updated.)
     */
    private int messageCount;

    /**
     * Unit signed long number which indicates the total number of messages in the whole mailbox. (Field cannot be updated.)
     */
    private int globalMessageCount;

    /**
     * Unit signed long number which indicates the total number of unread messages in the conversation. (Field cannot be updated.)
     */
    private int unreadCount;

    /**
     * Unit signed long number which indicates the total number of unread messages in the whole mailbox. (Field cannot be updated.)
     */
    private int globalUnreadCount;

    /**
     * Size of the conversation.
     */
    private int size;

    /**
     * Size of the conversation in the whole mailbox.
     */
    private int globalSize;

    /**
     * String collection which contains unique item classes for conversation items. (Field cannot be updated.)
     */
    private StringCollection itemClasses;

    /**
     * String collection which contains unique item classes for mailbox items. (Field cannot be updated.)
     */
    private StringCollection globalItemClasses;

    /**
     * Importance of the conversation.
     */
    private int importance;

    /**
     * Importance of the conversation,  when the items contained in the mailbox are exactly the same as the items contained in the conversation node.
     */
    private int globalImportance;

    /**
     * String collection containing item identifiers. (Field cannot be updated.)
     */
    private StringCollection itemIds;

    /**
     * String collection containing mailbox item identifiers. (Field cannot be updated.)
     */
    private StringCollection globalItemIds;

    /**
     * Gets conversation identifier.
     * @return conversation identifier.
     */
    public String getConversationId()
    {
        return conversationId;
    }

    /**
     * Sets conversation identifier.
     * @param value conversation identifier.
     */
    void setConversationId(String value)
    {
        conversationId = value;
    }

    /**
     * Gets conversation topic.
     * @return conversation topic.
     */
    public String getConversationTopic()
    {
        return conversationTopic;
    }

    /**
     * Sets conversation topic.
     * @param value conversation topic.
     */
    void setConversationTopic(String value)
    {
        conversationTopic = value;
    }

    /**
     * Gets unique recipient list created as the aggregation of all the recipients of all the conversation items. (Field cannot be updated.)
     * @return unique recipient list created as the aggregation of all the recipients of all the conversation items.
     */
    public StringCollection getUniqueRecipients()
    {
        return this.uniqueRecipients;
    }

    /**
     * Gets unique recipient list created as the aggregation of all the recipients of all the conversation items in the whole mailbox. (Field cannot be updated.)
     * @return unique recipient list created as the aggregation of all the recipients of all the conversation items in the whole mailbox.
     */
    public StringCollection getGlobalUniqueRecipients()
    {
        return this.globalUniqueRecipients;
    }

    /**
     * Gets unique sender list created as the aggregation of unread messages' senders of all the conversation items.(Field cannot be updated.)
     * @return unique sender list created as the aggregation of unread messages' senders of all the conversation items.
     */
    public StringCollection getUniqueUnreadSenders()
    {
        return this.uniqueUnreadSenders;
    }

    /**
     * Gets unique sender list created as the aggregation of unread messages' senders of all the conversation items in the whole mailbox.(Field cannot be updated.)
     * @return unique sender list created as the aggregation of unread messages' senders of all the conversation items in the whole mailbox.
     */
    public StringCollection getGlobalUniqueUnreadSenders()
    {
        return this.globalUniqueUnreadSenders;
    }

    /**
     * Gets unique sender list created as the aggregation of messages' senders of all the conversation items.(Field cannot be updated.)
     * @return unique sender list created as the aggregation of messages' senders of all the conversation items.
     */
    public StringCollection getUniqueSenders()
    {
        return this.uniqueSenders;
    }

    /**
     * Gets unique sender list created as the aggregation of messages' senders of all the conversation items in the whole mailbox.(Field cannot be updated.)
     * @return unique sender list created as the aggregation of messages' senders of all the conversation items in the whole mailbox.
     */
    public StringCollection getGlobalUniqueSenders()
    {
        return this.globalUniqueSenders;
    }

    /**
     * Date and time the last item of the conversation was received. (Field cannot be updated.)
     * @return date and time the last item of the conversation was received.
     */
    DateTime getLastDeliveryDateTime()
    {
        return this.lastDeliveryDateTime;
    }

    /**
     * Date and time the last item of the conversation was received. (Field cannot be updated.)
     * @return date and time the last item of the conversation was received.
     */
    public Date getLastDeliveryTime()
    {
        return DateTime.toJava(this.getLastDeliveryDateTime());
    }

    /**
     * Sets date and time the last item of the conversation was received. (Field cannot be updated.)
     * @param value date and time the last item of the conversation was received.
     */
    void setLastDeliveryDateTime(DateTime value)
    {
        value.CloneTo(this.lastDeliveryDateTime);
    }

    /**
     * Gets date and time the last item of the conversation in the mailbox was received. (Field cannot be updated.)
     * @return date and time the last item of the conversation in the mailbox was received.
     */
    DateTime getGlobalLastDeliveryDateTime()
    {
        return this.globalLastDeliveryDateTime;
    }

    /**
     * Gets date and time the last item of the conversation in the mailbox was received. (Field cannot be updated.)
     * @return date and time the last item of the conversation in the mailbox was received.
     */
    public Date getGlobalLastDeliveryTime()
    {
        return DateTime.toJava(this.getGlobalLastDeliveryDateTime());
    }

    /**
     * Sets date and time the last item of the conversation in the mailbox was received. (Field cannot be updated.)
     * @param value date and time the last item of the conversation in the mailbox was received.
     */
    void setGlobalLastDeliveryDateTime(DateTime value)
    {
        value.CloneTo(this.globalLastDeliveryDateTime);
    }

    /**
     * Gets list of categories used for all the items in the conversation.
     * @return list of categories used for all the items in the conversation.
     */
    public StringCollection getCategories()
    {
        return this.categories;
    }

    /**
     * Gets list of categories used for all the items in the whole mailbox.
     * @return list of categories used for all the items in the whole mailbox.
     */
    public StringCollection getGlobalCategories()
    {
        return this.globalCategories;
    }

    /**
     * Gets flag status of the conversation.
     * @return flag status of the conversation.
     */
    public int getFlagStatus()
    {
        return this.flagStatus;
    }

    /**
     * Sets flag status of the conversation.
     * @param value flag status of the conversation.
     */
    void setFlagStatus(int value)
    {
        this.flagStatus = value;
    }

    /**
     * Gets flag status of the conversation, when the items contained in the mailbox are exactly the same as the items contained in the conversation node.
     * @return flag status of the conversation, when the items contained in the mailbox are exactly the same as the items contained in the conversation node.
     */
    public int getGlobalFlagStatus()
    {
        return this.globalFlagStatus;
    }

    /**
     * Sets flag status of the conversation, when the items contained in the mailbox are exactly the same as the items contained in the conversation node.
     * @param value flag status of the conversation, when the items contained in the mailbox are exactly the same as the items contained in the conversation node.
     */
    void setGlobalFlagStatus(int value)
    {
        this.globalFlagStatus = value;
    }

    /**
     * Gets flag indicating whether any of the items have attachments.
     * @return flag indicating whether any of the items have attachments.
     */
    public boolean hasAttachments()
    {
        return this.hasAttachments;
    }

    /**
     * Sets flag indicating whether any of the items have attachments.
     * @param value flag indicating whether any of the items have attachments.
     */
    void setHasAttachments(boolean value)
    {
        this.hasAttachments = value;
    }

    /**
     * Gets flag indicating whether any of the items have attachments in the whole mailbox.
     * @return flag indicating whether any of the items have attachments in the whole mailbox.
     */
    public boolean getGlobalHasAttachments()
    {
        return this.globalHasAttachments;
    }

    /**
     * Sets flag indicating whether any of the items have attachments in the whole mailbox.
     * @param value flag indicating whether any of the items have attachments in the whole mailbox.
     */
    void setGlobalHasAttachments(boolean value)
    {
        this.globalHasAttachments = value;
    }

    /**
     * Gets unit signed long number which indicates the total number of messages in the conversation. (Field cannot be updated.)
     * @return total number of messages in the conversation.
     */
    public int getMessageCount()
    {
        return this.messageCount;
    }

    /**
     * Sets unit signed long number which indicates the total number of messages in the conversation. (Field cannot be updated.)
     * @param value total number of messages in the conversation.
     */
    void setMessageCount(int value)
    {
        this.messageCount = value;
    }

    /**
     * Gets unit signed long number which indicates the total number of messages in the whole mailbox. (Field cannot be updated.)
     * @return total number of messages in the whole mailbox
     */
    public int getGlobalMessageCount()
    {
        return this.globalMessageCount;
    }

    /**
     * Sets unit signed long number which indicates the total number of messages in the whole mailbox. (Field cannot be updated.)
     * @param value total number of messages in the whole mailbox
     */
    void setGlobalMessageCount(int value)
    {
        this.globalMessageCount = value;
    }

    /**
     * Gets unit signed long number which indicates the total number of unread messages in the conversation. (Field cannot be updated.)
     * @return total number of unread messages in the conversation.
     */
    public int getUnreadCount()
    {
        return this.unreadCount;
    }

    /**
     * Sets unit signed long number which indicates the total number of unread messages in the conversation. (Field cannot be updated.)
     * @param value total number of unread messages in the conversation.
     */
    void setUnreadCount(int value)
    {
        this.unreadCount = value;
    }

    /**
     * Gets unit signed long number which indicates the total number of unread messages in the whole mailbox. (Field cannot be updated.)
     * @return total number of unread messages in the whole mailbox.
     */
    public int getGlobalUnreadCount()
    {
        return this.globalUnreadCount;
    }

    /**
     * Sets unit signed long number which indicates the total number of unread messages in the whole mailbox. (Field cannot be updated.)
     * @param value total number of unread messages in the whole mailbox.
     */
    void setGlobalUnreadCount(int value)
    {
        this.globalUnreadCount = value;
    }

    /**
     * Gets size of the conversation.
     * @return size of the conversation.
     */
    public int getSize()
    {
        return this.size;
    }

    /**
     * Sets size of the conversation.
     * @param value size of the conversation.
     */
    void setSize(int value)
    {
        this.size = value;
    }

    /**
     * Gets size of the conversation in the whole mailbox.
     * @return size of the conversation in the whole mailbox.
     */
    public int getGlobalSize()
    {
        return this.globalSize;
    }

    /**
     * Sets size of the conversation in the whole mailbox.
     * @param value size of the conversation in the whole mailbox.
     */
    void setGlobalSize(int value)
    {
        this.globalSize = value;
    }

    /**
     * Gets string collection which contains unique item classes for conversation items. (Field cannot be updated.)
     * @return string collection which contains unique item classes for conversation items.
     */
    public StringCollection getItemClasses()
    {
        return this.itemClasses;
    }

    /**
     * Gets string collection which contains unique item classes for mailbox items. (Field cannot be updated.)
     * @return string collection which contains unique item classes for mailbox items.
     */
    public StringCollection getGlobalItemClasses()
    {
        return this.globalItemClasses;
    }

    /**
     * Gets importance of the conversation.
     * @return importance of the conversation.
     */
    public int getImportance()
    {
        return this.importance;
    }

    /**
     * Sets importance of the conversation.
     * @param value importance of the conversation.
     */
    void setImportance(int value)
    {
        this.importance = value;
    }

    /**
     * Gets importance of the conversation,  when the items contained in the mailbox are exactly the same as the items contained in the conversation node.
     * @return importance of the conversation,  when the items contained in the mailbox are exactly the same as the items contained in the conversation node.
     */
    public int getGlobalImportance()
    {
        return this.globalImportance;
    }

    /**
     * Sets importance of the conversation,  when the items contained in the mailbox are exactly the same as the items contained in the conversation node.
     * @param value importance of the conversation,  when the items contained in the mailbox are exactly the same as the items contained in the conversation node.
     */
    void setGlobalImportance(int value)
    {
        this.globalImportance = value;
    }

    /**
     * Gets string collection containing item identifiers. (Field cannot be updated.)
     * @return string collection containing item identifiers.
     */
    public StringCollection getItemIds()
    {
        return this.itemIds;
    }

    /**
     * Gets string collection containing mailbox item identifiers. (Field cannot be updated.)
     * @return string collection containing mailbox item identifiers.
     */
    public StringCollection getGlobalItemIds()
    {
        return this.globalItemIds;
    }
}
