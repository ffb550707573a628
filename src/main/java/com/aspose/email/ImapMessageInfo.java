package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.util.Date;

public final class ImapMessageInfo implements IDisposable {
    ImapMessageInfo(int sequenceNumber) {
        internalDate = new DateTime();
        this.sequenceNumber = sequenceNumber;
        flags = ImapMessageFlags.getEmpty();
        message = new MailMessage();
    }

    private int sequenceNumber;

    /// <summary>
    /// Get CC (carbon copy) address collection.
    /// </summary>
    public MailAddressCollection getCC() {
        return message.getCC();
    }

    /// <summary>
    /// Get BCC (blind carbon copy) address collection.
    /// </summary>
    public MailAddressCollection getBCC() {
        return message.getBcc();
    }

    /// <summary>
    /// Get the folder this message is contained in.
    /// </summary>
    public String getParentFolder() {
        return parentFolder;
    }

    void setParentFolder(String value) {
        parentFolder = value;
    }

    private String parentFolder;

    /// <summary>
    /// Get the date and time of the message.
    /// </summary>
    DateTime getMessageDate() {
        return message.getDateTime();
    }

    public Date getDate() {
        return DateTime.toJava(getMessageDate());
    }

    /// <summary>
    /// Get the internal date and time of the message.
    /// </summary>
    DateTime getInternalDateTime() {
        return internalDate;
    }

    public Date getInternalDate() {
        return DateTime.toJava(getInternalDateTime());
    }

    void setInternalDate(DateTime value) {
        value.CloneTo(internalDate);
    }

    private DateTime internalDate;

    /// <summary>
    /// Get the modification sequence of the message.
    /// </summary>
    public long getModificationSequence() {
        return modificationSequence;
    }

    void setModificationSequence(long value) {
        modificationSequence = value;
    }

    private long modificationSequence;

    /// <summary>
    /// Get IMAP flags for the message.
    /// </summary>
    public ImapMessageFlags getFlags() {
        return flags;
    }

    ImapMessageFlags flags;

    /// <summary>
    /// Get FROM field of the message.
    /// </summary>
    public MailAddress getFrom() {
        return message.getFrom();
    }

    /// <summary>
    /// Check if message contains a keyword.
    /// </summary>
    /// <param name="keyword">The keyword to lookup.</param>
    /// <remarks>Returns true if contains, otherwise returns false.</remarks>
    public boolean containsKeyword(String keyword) {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.keyword(keyword)),
                ImapMessageFlags.getEmpty());
    }

    /// <summary>
    /// Check if message has the ANSWERED flag set.
    /// </summary>
    public boolean getAnswered() {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getAnswered()),
                ImapMessageFlags.getEmpty());
    }

    /// <summary>
    /// Check if message has the DELETED flag set.
    /// </summary>
    public boolean getDeleted() {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getDeleted()),
                ImapMessageFlags.getEmpty());
    }

    /// <summary>
    /// Check if message has the DRAFT flag set.
    /// </summary>
    public boolean getDraft() {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getDraft()),
                ImapMessageFlags.getEmpty());
    }

    /// <summary>
    /// Check if message has the FLAGGED flag set.
    /// </summary>
    public boolean getFlagged() {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getFlagged()),
                ImapMessageFlags.getEmpty());
    }

    /// <summary>
    /// Check if message has the RECENT flag set.
    /// </summary>
    public boolean getRecent() {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getRecent()),
                ImapMessageFlags.getEmpty());
    }

    /// <summary>
    /// Check if message has the READ flag set.
    /// </summary>
    public boolean isRead() {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.isRead()),
                ImapMessageFlags.getEmpty());
    }

    /// <summary>
    /// Get size of the message.
    /// </summary>
    public long getLength() {
        return length;
    }

    long length;

    /// <summary>
    /// Get REPLY-TO field for the message.
    /// </summary>
    public MailAddress getReplyTo() {
        return MailAddress.to_MailAddress(message.getReplyToList());
    }

    /// <summary>
    /// Get SENDER of the message.
    /// </summary>
    public MailAddress getSender() {
        MailAddress sender = message.getSender();
        if (sender != null) {
            return sender;
        }
        if (message.getFrom() != null) {
            return message.getFrom();
        }
        return null;
    }

    /// <summary>
    /// Gets sequence number of the message
    /// </summary>
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /// <summary>
    /// Get a subject for the message.
    /// </summary>
    public String getSubject() {
        return message.getSubject();
    }

    /// <summary>
    /// Gets the collection of TO addresses for the message.
    /// </summary>
    public MailAddressCollection getTo() {
        return message.getTo();
    }

    /// <summary>
    /// Get the value of the [Message-ID] field
    /// </summary>
    public String getMessageId() {
        return message.getMessageId();
    }

    String uniqueId;

    /// <summary>
    /// Gets unique identifier of the message
    /// </summary>
    public String getUniqueId() {
        return uniqueId;
    }

    /// <summary>
    /// Get dictionary containing any extra parameters from the response.
    /// </summary>
    public IGenericDictionary<String, String> getExtraParameters() {
        return extraParameters;
    }

    private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

    MailMessage message;

    @Override
    public void dispose() {
        if (message != null) {
            message.dispose();
        }
    }

    @Override
    public String toString() {
        return StringFormatter.format(StringDecoder.decode(new byte[]{}),
                new Object[]{TypeConverter.box(Integer.valueOf(getSequenceNumber())), getUniqueId(), getSubject()});
    }
}
