/*
 * Stores a set of folder URIs and a directory entry's contact properties as plain strings, all
 * null until set. Each accessor pair reads or writes one private field with no check, so nulls and
 * empty strings are kept exactly as given. The job title can be read under two getters. Eleven
 * reply fields without names are kept in a fixed array and addressed by their number.
 */
package com.aspose.email;

class FolderUriSet {
    /**
     * The folder URI accessors share no state, so setting one never changes another.
     */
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

    // contact properties of a directory entry (ExchangeClient.resolveEntries fills them, ContactConverter reads them)
    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String value) {
        givenName = value;
    }

    private String givenName;
    public String getSurname() {
        return surname;
    }

    public void setSurname(String value) {
        surname = value;
    }

    private String surname;
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        displayName = value;
    }

    private String displayName;
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String value) {
        nickname = value;
    }

    private String nickname;
    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String value) {
        businessPhone = value;
    }

    private String businessPhone;
    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String value) {
        jobTitle = value;
    }

    private String jobTitle;

    // the directory's title of a person is its job title (read under both names)
    public String getTitle() {
        // There is no separate title field, and no setTitle is declared, so setJobTitle is the
        // only way to change what both getJobTitle and getTitle return.
        return jobTitle;
    }
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String value) {
        companyName = value;
    }

    private String companyName;
    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String value) {
        departmentName = value;
    }

    private String departmentName;
    public String getOfficeLocation() {
        return officeLocation;
    }

    public void setOfficeLocation(String value) {
        officeLocation = value;
    }

    private String officeLocation;
    /**
     * The address is stored as given, with no parsing or validation here, so a malformed string is
     * read back unchanged.
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String value) {
        emailAddress = value;
    }

    private String emailAddress;

    // The directory entry's fields as the GAL reply lists them (indexes 28 to 38 of the reply's element names).
    // The names are hidden, so nothing shows which of the named fields above each one is; they are kept by index.
    private final String[] galFields = new String[11];

    /**
     * galFields is created with the object and never replaced, so it always has eleven slots, each
     * null until its setter runs. Slot index is the field number minus 28: setField28 writes slot
     * 0, setField33 writes galFields[5], and setField38 writes galFields[10], the last slot.
     */
    void setField28(String value) {
        galFields[0] = value;
    }

    void setField29(String value) {
        galFields[1] = value;
    }

    void setField30(String value) {
        galFields[2] = value;
    }

    void setField31(String value) {
        galFields[3] = value;
    }

    /**
     * Writes slot 4 (32 minus 28), the middle of the eleven.
     */
    void setField32(String value) {
        galFields[4] = value;
    }

    void setField33(String value) {
        galFields[5] = value;
    }

    void setField34(String value) {
        galFields[6] = value;
    }

    void setField35(String value) {
        galFields[7] = value;
    }

    void setField36(String value) {
        galFields[8] = value;
    }

    void setField37(String value) {
        galFields[9] = value;
    }

    void setField38(String value) {
        // This is the last valid slot. A setter for field 39 or higher using the same rule would
        // index past the array end and throw ArrayIndexOutOfBoundsException.
        galFields[10] = value;
    }
}
