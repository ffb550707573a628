package com.aspose.email;

class FolderUriSet {
    public String getCalendarUri() {
        return calendarUri;
    }

    public void setCalendarUri(String value) {
        calendarUri = value;
    }

    private String calendarUri;
    public String getTasksUri() {
        return tasksUri;
    }

    public void setTasksUri(String value) {
        tasksUri = value;
    }

    private String tasksUri;
    public String getSentItemsUri() {
        return sentItemsUri;
    }

    public void setSentItemsUri(String value) {
        sentItemsUri = value;
    }

    private String sentItemsUri;
    public String getRootUri() {
        return rootUri;
    }

    public void setRootUri(String value) {
        rootUri = value;
    }

    private String rootUri;
    public String getOutboxUri() {
        return outboxUri;
    }

    public void setOutboxUri(String value) {
        outboxUri = value;
    }

    private String outboxUri;
    public String getNotesUri() {
        return notesUri;
    }

    public void setNotesUri(String value) {
        notesUri = value;
    }

    private String notesUri;
    public String getSubmissionUri() {
        return submissionUri;
    }

    public void setSubmissionUri(String value) {
        submissionUri = value;
    }

    private String submissionUri;
    public String getJournalUri() {
        return journalUri;
    }

    public void setJournalUri(String value) {
        journalUri = value;
    }

    private String journalUri;
    public String getDraftsUri() {
        return draftsUri;
    }

    public void setDraftsUri(String value) {
        draftsUri = value;
    }

    private String draftsUri;

    public void setInboxUri(String value) {
        inboxUri = value;
    }

    private String inboxUri;
    public String getDeletedItemsUri() {
        return deletedItemsUri;
    }

    public void setDeletedItemsUri(String value) {
        deletedItemsUri = value;
    }

    private String deletedItemsUri;
}
