package com.aspose.email;

import com.aspose.email.system.EventArgs;

public class ImapMonitoringEventArgs extends EventArgs {
    /**
     * Monitoring events arguments<property name="folderName">Name of the folder being monitored.</property>
     * <property name="newMessages">List of new messages, if any.</property> <property
     * name="deletedMessages">List of deleted messages, if any.</property>
     */
    public ImapMonitoringEventArgs(String folderName, ImapMessageInfo[] newMessages, ImapMessageInfo[] deletedMessages) {
        this.folderName = folderName;
        this.error = null;
        this.newMessages = ((newMessages == null) ? new ImapMessageInfo[0] : newMessages);
        this.deletedMessages = ((deletedMessages == null) ? new ImapMessageInfo[0] : deletedMessages);
    }

    public ImapMonitoringEventArgs(String folderName, Throwable error) {
        this.folderName = folderName;
        this.error = error;
        this.newMessages = new ImapMessageInfo[0];
        this.deletedMessages = new ImapMessageInfo[0];
    }

    /// <summary>
    /// Get name of the folder being monitored.
    /// </summary>
    public String getFolderName() {
        return folderName;
    }

    private final String folderName;

    /// <summary>
    /// Get exception on error case.
    /// </summary>
    public Throwable getError() {
        return error;
    }

    private final Throwable error;

    /// <summary>
    /// Get collection of new messages (if any).
    /// </summary>
    public ImapMessageInfo[] getNewMessages() {
        return newMessages;
    }

    private final ImapMessageInfo[] newMessages;

    /// <summary>
    /// Gets collection of messages which were deleted.
    /// </summary>
    public ImapMessageInfo[] getDeletedMessages() {
        return deletedMessages;
    }

    private final ImapMessageInfo[] deletedMessages;
}
