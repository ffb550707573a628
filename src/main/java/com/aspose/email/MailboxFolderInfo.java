/*
 * Overrides the folder URI accessors of ExchangeMailboxInfo so that each one reads and writes a
 * field of this class, with no call to the superclass versions. Values are stored as given and
 * start null, and each getter returns exactly what its setter last received.
 */
package com.aspose.email;

class MailboxFolderInfo extends ExchangeMailboxInfo {
    @Override
    public String getCalendarUri() {
        return calendarUri;
    }

    @Override
    public void setCalendarUri(String value) {
        calendarUri = value;
    }

    /**
     * Unlike the other URI fields this one is package-private, so code in the package can assign
     * it directly without setCalendarUri. Both paths change the value getCalendarUri returns.
     */
    String calendarUri;
    @Override
    public String getContactsUri() {
        return contactsUri;
    }

    @Override
    public void setContactsUri(String value) {
        contactsUri = value;
    }

    private String contactsUri;
    @Override
    public String getDeletedItemsUri() {
        return deletedItemsUri;
    }

    @Override
    public void setDeletedItemsUri(String value) {
        deletedItemsUri = value;
    }

    private String deletedItemsUri;
    @Override
    public String getDraftsUri() {
        return draftsUri;
    }

    @Override
    public void setDraftsUri(String value) {
        draftsUri = value;
    }

    private String draftsUri;
    @Override
    public String getInboxUri() {
        return inboxUri;
    }

    @Override
    public void setInboxUri(String value) {
        inboxUri = value;
    }

    private String inboxUri;
    @Override
    public String getJournalUri() {
        return journalUri;
    }

    @Override
    public void setJournalUri(String value) {
        journalUri = value;
    }

    private String journalUri;
    @Override
    public String getSubmissionUri() {
        return submissionUri;
    }

    @Override
    public void setSubmissionUri(String value) {
        submissionUri = value;
    }

    private String submissionUri;
    @Override
    public String getNotesUri() {
        return notesUri;
    }

    @Override
    public void setNotesUri(String value) {
        notesUri = value;
    }

    private String notesUri;
    @Override
    public String getOutboxUri() {
        return outboxUri;
    }

    @Override
    public void setOutboxUri(String value) {
        outboxUri = value;
    }

    private String outboxUri;
    @Override
    public String getRootUri() {
        return rootUri;
    }

    @Override
    public void setRootUri(String value) {
        rootUri = value;
    }

    private String rootUri;
    @Override
    public String getSentItemsUri() {
        return sentItemsUri;
    }

    @Override
    public void setSentItemsUri(String value) {
        sentItemsUri = value;
    }

    private String sentItemsUri;
    @Override
    public String getTasksUri() {
        return tasksUri;
    }

    @Override
    public void setTasksUri(String value) {
        tasksUri = value;
    }

    private String tasksUri;
    @Override
    public String getJunkeMailsUri() {
        return junkMailsUri;
    }

    @Override
    public void setJunkeMailsUri(String value) {
        junkMailsUri = value;
    }

    private String junkMailsUri;

    /**
     * All URIs begin null and are filled only through the setters or the calendarUri field.
     */
    public MailboxFolderInfo() {
    }
}
