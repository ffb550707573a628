/*
 * Holds one log record: a text or binary message, severity, category, event id, title, timestamp,
 * host and thread names, contextual properties, an inner exception and accumulated error text.
 * Every constructor ends in the seven-argument one, which records the current time and takes a
 * sequence id from a class-wide atomic counter. The byte-array constructors then store the binary
 * message and its encoding. getMessage prefers the text message and decodes the binary one only
 * when there is no text.
 */
package com.aspose.email;

import com.aspose.email.internal.core.EnvironmentInfo;
import com.aspose.email.internal.common.ImageResource;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Log entry class
 */
public class LogEntry {
    private byte[] binaryMessage;
    private TextEncoding messageEncodingValue;
    /**
     * Used to decode the binary message when no message encoding was given.
     */
    private final TextEncoding defaultEncoding = TextEncoding.getDefault();
    private String message;
    private String title;
    private String category;
    private int eventId = 0;
    private LogLevel severity;
    private String machineName;
    /**
     * Set to a non-null instance here because the constructors and setters write into it with
     * CloneTo instead of replacing the reference.
     */
    private DateTime timeStamp = DateTime.MinValue.Clone();
    private int sequenceId;
    private StringAccumulator errorLog;
    private IGenericDictionary contextualProperties;
    private String threadName;
    private String appDomainName;

    public LogEntry() {
        this((String) null, LogLevel.Information, (String) null, 0, (String) null, (IGenericDictionary) null);
    }

    public LogEntry(String message) {
        this(message, LogLevel.Information, (String) null, 0, (String) null, (IGenericDictionary) null);
    }

    LogEntry(String message, DateTime timeStamp) {
        this(message, LogLevel.Information, (String) null, 0, (String) null, (IGenericDictionary) null);
        // Runs after the chained constructor has recorded the current time, so the given timestamp
        // replaces it.
        timeStamp.CloneTo(this.timeStamp);
    }

    public LogEntry(String message, Date timeStamp) {
        this(message, DateTime.fromJava(timeStamp));
    }

    public LogEntry(String message, Throwable innerException) {
        this(message, innerException, LogLevel.Information, (String) null, 0, (String) null, (IGenericDictionary) null);
    }

    public LogEntry(String message, LogLevel severity) {
        this(message, severity, (String) null, 0, (String) null, (IGenericDictionary) null);
    }

    public LogEntry(String message, Throwable innerException, LogLevel severity) {
        this(message, innerException, severity, (String) null, 0, (String) null, (IGenericDictionary) null);
    }

    public LogEntry(String message, IGenericDictionary contextualProperties) {
        this(message, (Throwable) null, com.aspose.email.LogLevel.Information, (String) null, 0, (String) null, contextualProperties);
    }

    public LogEntry(byte[] binaryMessage) {
        this(binaryMessage, (TextEncoding) null, (IGenericDictionary) null);
    }

    LogEntry(byte[] binaryMessage, TextEncoding messageEncoding) {
        this(binaryMessage, messageEncoding, (IGenericDictionary) null);
    }

    public LogEntry(byte[] binaryMessage, java.nio.charset.Charset messageEncoding) {
        this(binaryMessage, TextEncoding.fromCharset(messageEncoding));
    }

    public LogEntry(byte[] binaryMessage, IGenericDictionary contextualProperties) {
        this(binaryMessage, (TextEncoding) null, contextualProperties);
    }

    LogEntry(byte[] binaryMessage, TextEncoding messageEncoding, IGenericDictionary contextualProperties) {
        // The text message is passed as null so that getMessage falls through to the binary data
        // set below.
        this((String) null, (Throwable) null, LogLevel.Information, (String) null, 0, (String) null, contextualProperties);
        this.binaryMessage = binaryMessage;
        this.messageEncodingValue = messageEncoding;
    }

    public LogEntry(byte[] binaryMessage, java.nio.charset.Charset messageEncoding, IGenericDictionary contextualProperties) {
        this(binaryMessage, TextEncoding.fromCharset(messageEncoding), contextualProperties);
    }

    public LogEntry(String message, LogLevel severity, String category, int eventId, String title, IGenericDictionary contextualProperties) {
        this(message, (Throwable) null, severity, category, eventId, title, contextualProperties);
    }

    public LogEntry(String message, Throwable innerException, LogLevel severity, String category, int eventId, String title, IGenericDictionary contextualProperties) {
        // Every constructor reaches this one, so the final formatterTexts field is assigned on
        // every path.
        this.formatterTexts = new Dictionary();
        this.message = message;
        this.innerException = innerException;
        DateTime.getNow().CloneTo(this.timeStamp);
        this.category = category;
        this.eventId = eventId;
        this.severity = severity;
        this.title = title;
        this.contextualProperties = contextualProperties;
        // incrementAndGet gives distinct ids even when entries are created on several threads; the
        // first entry gets 1, and after Integer.MAX_VALUE the counter wraps to negative values.
        this.sequenceId = this.sequenceCounter.incrementAndGet();
    }

    public String getMessage() {
        if (this.message != null) {
            return this.message;
        } else if (this.binaryMessage != null) {
            TextEncoding messageEncoding = this.messageEncodingValue != null ? this.messageEncodingValue : this.defaultEncoding;
            // For example, bytes set with no message encoding are decoded with
            // TextEncoding.getDefault(), which was taken when the entry was built.
            return messageEncoding.getString(this.binaryMessage);
        } else {
            return null;
        }
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public byte[] getBinaryDataMessage() {
        return this.binaryMessage;
    }

    public void setBinaryDataMessage(byte[] value) {
        this.binaryMessage = value;
    }

    TextEncoding getMessageEncodingValue() {
        return this.messageEncodingValue;
    }

    public java.nio.charset.Charset getMessageEncoding() {
        return TextEncoding.toCharset(this.getMessageEncodingValue());
    }

    void setMessageEncodingValue(TextEncoding value) {
        this.messageEncodingValue = value;
    }

    public void setMessageEncoding(java.nio.charset.Charset value) {
        this.setMessageEncodingValue(TextEncoding.fromCharset(value));
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public int getEventId() {
        return this.eventId;
    }

    public void setEventId(int value) {
        this.eventId = value;
    }

    public LogLevel getSeverity() {
        return this.severity;
    }

    public void setSeverity(LogLevel value) {
        this.severity = value;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    DateTime getTimeStampValue() {
        return this.timeStamp;
    }

    public Date getTimeStamp() {
        return DateTime.toJava(this.getTimeStampValue());
    }

    void setTimeStampValue(DateTime value) {
        value.CloneTo(this.timeStamp);
    }

    public void setTimeStamp(Date value) {
        this.setTimeStampValue(DateTime.fromJava(value));
    }

    public String getMachineName() {
        return this.machineName;
    }

    public void setMachineName(String value) {
        this.machineName = value;
    }

    public String getAppDomainName() {
        return this.appDomainName;
    }

    public void setAppDomainName(String value) {
        this.appDomainName = value;
    }

    public String getThreadName() {
        return this.threadName;
    }

    public void setThreadName(String value) {
        this.threadName = value;
    }

    public IGenericDictionary getContextualProperties() {
        return this.contextualProperties;
    }

    public void setContextualProperties(IGenericDictionary value) {
        this.contextualProperties = value;
    }

    public LogEntry deepClone() {
        // The no-argument constructor takes a fresh id from the counter, and that id is then
        // replaced by the source's sequence id.
        LogEntry newLogEntry = new LogEntry();
        newLogEntry.message = this.message;
        newLogEntry.setCategory(this.getCategory());
        newLogEntry.setEventId(this.getEventId());
        newLogEntry.setTitle(this.getTitle());
        newLogEntry.setSeverity(this.getSeverity());
        // Writes into the clone's own timestamp through its getter, which returns the field
        // itself.
        this.getTimeStampValue().CloneTo(newLogEntry.getTimeStampValue());
        newLogEntry.setMachineName(this.getMachineName());
        newLogEntry.setAppDomainName(this.getAppDomainName());
        newLogEntry.sequenceId = this.getSequenceId();
        newLogEntry.setThreadName(this.getThreadName());
        // Contextual properties are cloned only when they are an ImageResource, and otherwise stay
        // null. The binary message, its encoding, the inner exception and the error log are not
        // copied.
        if (this.getContextualProperties() instanceof ImageResource) {
            newLogEntry.setContextualProperties((IGenericDictionary) ((ImageResource) this.getContextualProperties()).deepClone());
        }

        return newLogEntry;
    }

    public void addErrorMessage(String errorMessage) {
        if (this.errorLog == null) {
            this.errorLog = new StringAccumulator();
        }

        // The message and two newlines are each inserted at position 0, so the newest message
        // comes first: adding "A" and then "B" gives "B", two newlines, "A", two newlines.
        this.errorLog.insert(0, EnvironmentInfo.getNewLine());
        this.errorLog.insert(0, EnvironmentInfo.getNewLine());
        this.errorLog.insert(0, errorMessage);
    }

    public String getErrorMessages() {
        return this.errorLog == null ? null : this.errorLog.toString();
    }

    /**
     * One counter is shared by all entries and supplies their sequence ids.
     */
    static final AtomicInteger sequenceCounter = new AtomicInteger(0);

    public int getSequenceId() {
        return this.sequenceId;
    }

    final Dictionary<Formatter, String> formatterTexts;

    /**
     * The inner exception.
     */
    private Throwable innerException;

    /**
     * Gets the inner exception.
     */
    public Throwable getInnerException() {
        return innerException;
    }

    /**
     * Sets the inner exception.
     *
     * @param value the inner exception
     */
    public void setInnerException(Throwable value) {
        innerException = value;
    }

    public String toString() {
        // Returns only the text field, so an entry holding only binary data prints as null.
        return this.message;
    }
}
