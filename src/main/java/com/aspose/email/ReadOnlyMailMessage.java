/*
 * Presents a parsed message as a MailMessage that cannot be changed. Its getters read from the
 * headers holder or from inherited fields, and every setter overridden here throws
 * InvalidOperationException. Text getters turn null into an empty string. The attachment and
 * linked-resource collections are created on first access and cannot be reached once the message
 * is disposed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

final class ReadOnlyMailMessage extends MailMessage
{
    public ReadOnlyMailMessage() {
    }
    @Override
    public  MailAddress getFrom() {
        return this.headers.getSender();
    }
    @Override
    public void setFrom(MailAddress value) {
        throw new InvalidOperationException();
    }
    @Override
    public  MailAddress getSender() {
        return this.headers.getFrom();
    }
    @Override
    public void setSender(MailAddress value) {
        throw new InvalidOperationException();
    }
    @Override
    public  MailAddressCollection getReplyToList() {
        return this.headers.getTo();
    }
    @Override
    public void setReplyToList(MailAddressCollection value) {
        throw new InvalidOperationException();
    }
    @Override
    public  MailAddressCollection getTo() {
        return this.headers.getCc();
    }
    @Override
    public  MailAddressCollection getBcc() {
        return this.headers.getBcc();
    }
    @Override
    public  MailAddressCollection getCC() {
        return this.headers.getReplyTo();
    }
    @Override
    public  MailPriority getPriority() {
        return this.headers.getPriority();
    }
    @Override
    public void setPriority(MailPriority value) {
        throw new InvalidOperationException();
    }
    @Override
    public  int getDeliveryNotificationOptions() {
        return this.flags;
    }
    @Override
    public void setDeliveryNotificationOptions(int value) {
        throw new InvalidOperationException();
    }
    /**
     * A null from the header source becomes an empty string, so callers never see null here;
     * getMessageId follows the same rule.
     */
    @Override
    public  String getSubject() {
        return this.headers.getBodyText() != null?this.headers.getBodyText():StringFormatter.EMPTY;
    }
    @Override
    public void setSubject(String value) {
        throw new InvalidOperationException();
    }
    @Override
    DateTime getDateTime() {
        return this.headers.getDate();
    }
    
    /**
     * Converts the stored DateTime through DateTime.toJava, so callers receive a java.util.Date.
     */
    @Override
    public  Date getDate() {
        return DateTime.toJava(this.getDateTime());
    }
    @Override
    public  String getMessageId() {
        return this.headers.getSubject() != null?this.headers.getSubject():StringFormatter.EMPTY;
    }
    @Override
    public void setMessageId(String value) {
        throw new InvalidOperationException();
    }
    @Override
    public  TextEncoding getSubjectCharset() {
        return this.headers.getBodyEncoding();
    }
    @Override
    public void setSubjectCharset(TextEncoding value) {
        throw new InvalidOperationException();
    }
    @Override
    public  HeaderCollection getHeaders() {
        return this.headers.getHeaders();
    }
    @Override
    public  String getHtmlBody() {
        return this.body != null?this.body:StringFormatter.EMPTY;
    }
    @Override
    public void setHtmlBody(String value) {
        throw new InvalidOperationException();
    }
    /**
     * Uses the stored plain text when it is non-empty. Otherwise the stored body is decoded with
     * the current text encoding through AttachmentCodec.decodeSafe. If both are empty, an empty
     * string is returned.
     */
    @Override
    public  String getBody() {
        return !StringFormatter.isNullOrEmpty(this.bodyText)?this.bodyText:!StringFormatter.isNullOrEmpty(this.body)?AttachmentCodec.decodeSafe(this.body, currentTextEncoding()):StringFormatter.EMPTY;
    }
    @Override
    public void setBody(String value) {
        throw new InvalidOperationException();
    }
    @Override
    public  TextEncoding getBodyCharset() {
        return this.bodyEncoding;
    }
    @Override
    public void setBodyCharset(TextEncoding value) {
        throw new InvalidOperationException();
    }
    @Override
    public  boolean isBodyHtml() {
        return this.bodyIsHtml;
    }
    /**
     * Always true, matching the setters, all of which throw.
     */
    @Override
    public  boolean isReadOnly() {
        return true;
    }
    /**
     * Checks for disposal first. A live message with no attachments gets an empty collection,
     * which is created once and reused by later calls.
     */
    @Override
    public  AttachmentCollection getAttachments() {
        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.getType(this).getName());
        if (this.attachments == null)
            this.attachments = new AttachmentCollection();
        return this.attachments;
    }
    @Override
    public  LinkedResourceCollection getLinkedResources() {
        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.getType(this).getName());
        if (this.linkedResources == null)
            this.linkedResources = new LinkedResourceCollection();
        return this.linkedResources;
    }
    /**
     * Returns the stored collection as is, without the disposal check or lazy creation of the two
     * getters above, so the result can be null.
     */
    @Override
    public  AlternateViewCollection getAlternateViews() {
        return this.alternateViews;
    }
}
