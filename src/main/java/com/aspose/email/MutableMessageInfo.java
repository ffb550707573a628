/*
 * A message summary whose properties can all be written from the package. The overridden accessors
 * for unique URI, read state, attachments and message info type keep their values in this class's
 * own fields. The other flags and the two dates are only stored. Both DateTime fields are created
 * once and then updated in place by their setters.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class MutableMessageInfo extends ExchangeMessageInfo {
    private boolean read;
    private String uniqueUri;
    private String title;
    private boolean attachments3;
    private boolean flagged;
    private boolean deleted;
    private boolean answered;
    private boolean forwarded;
    private boolean draft;
    /**
     * Created at construction and never reassigned; setDate writes into this object instead of
     * replacing it.
     */
    private DateTime date = new DateTime();
    private int messageInfoType = 0;

    @Override
    public String getUniqueUri() {
        return uniqueUri;
    }

    @Override
    void setUniqueUri(String value) {
        uniqueUri = value;
    }

    String getTitle() {
        return title;
    }

    void setTitle(String value) {
        title = value;
    }

    @Override
    public boolean isRead() {
        return read;
    }

    @Override
    void setRead(boolean value) {
        read = value;
    }

    void setFlagged(boolean value) {
        flagged = value;
    }

    void setDeleted(boolean value) {
        deleted = value;
    }

    void setAnswered(boolean value) {
        answered = value;
    }

    void setForwarded(boolean value) {
        forwarded = value;
    }

    void setDraft(boolean value) {
        draft = value;
    }

    @Override
    public boolean hasAttachments() {
        return attachments3;
    }

    @Override
    void setHasAttachments(boolean value) {
        attachments3 = value;
    }

    @Override
    public int getMessageInfoType() {
        return messageInfoType;
    }

    @Override
    void setMessageInfoType(int value) {
        messageInfoType = value;
    }

    private boolean submitted;
    private boolean fromMe;
    private boolean resend;
    private boolean unmodified;
    private DateTime lastModifiedTime = new DateTime();

    void setSubmitted(boolean value) {
        submitted = value;
    }

    void setFromMe(boolean value) {
        fromMe = value;
    }

    void setResend(boolean value) {
        resend = value;
    }

    void setUnmodified(boolean value) {
        unmodified = value;
    }

    void setLastModifiedTime(DateTime value) {
        // Calls CloneTo on the argument with the existing field as its target, so the field keeps
        // the same object. A null argument throws NullPointerException.
        value.CloneTo(lastModifiedTime);
    }

    void setDate(DateTime date) {
        // The parameter shadows the field, so this.date is the target here; this follows the same
        // in-place pattern as setLastModifiedTime.
        date.CloneTo(this.date);
    }
}
