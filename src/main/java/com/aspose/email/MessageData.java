/*
 * Holds a mail message's data mostly as entries in a HeaderCollection, with typed accessors
 * reading and writing values under names from HeaderNames. Body text, date and offset are kept in
 * shared EncodedText3 and ZonedDateTime header objects. Address lists are merged from all values
 * of a header, and an empty cached collection is handed out when none exists; getHeaders writes
 * such cached lists back once they gain entries. getTransportHeaders and getSerializedHeaders
 * build filtered collections for output, and writeTo sends the serialized headers and then the
 * body to a MailWriterBase.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.globalization.CultureInfos;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.FallbackEncoding;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class MessageData {
    private HeaderCollection headers = new HeaderCollection();

    private boolean flagged;

    /**
     * Supplies the encoding for non-ASCII body text. It may be null, in which case
     * MimeParser.defaultEncoding is used.
     */
    private MailObject settings;

    private CharsetValidator body;

    /**
     * Cached empty collections returned by the address getters when their header has no collection
     * value. getHeaders stores them as headers once callers add addresses, and the setters and
     * setHeaders discard them.
     */
    private MailAddressCollection cachedCc = null;

    private MailAddressCollection cachedTo = null;

    private MailAddressCollection cachedBcc = null;

    private MailAddressCollection cachedReplyTo = null;

    /**
     * settings stays null with this constructor, so body text falls back to
     * MimeParser.defaultEncoding.
     */
    MessageData(HeaderCollection headers) {
        this.headers = headers;
    }

    /**
     * Starts from the empty HeaderCollection made by the field initializer.
     */
    MessageData(MailObject settings) {
        this.settings = settings;
    }

    MessageData() {
        this.settings = PreferredEncodingProvider.instance;
    }

    public MailPriority getPriority() {

        Object priority = null;

        // Three headers are consulted in a fixed order, and the first present one with a non-null
        // value wins; setPriority writes all three, so they normally agree.
        if (headers.contains(HeaderNames.getNameAt(17))) {
            priority = headers.getFirstValue(HeaderNames.getNameAt(17));
        }

        if (priority == null && headers.contains(HeaderNames.getNameAt(33))) {
            priority = headers.getFirstValue(HeaderNames.getNameAt(33));
        }

        if (priority == null && headers.contains(HeaderNames.getNameAt(11))) {
            priority = headers.getFirstValue(HeaderNames.getNameAt(11));
        }

        if (priority instanceof String
                && !StringFormatter.areEqual((String) priority, StringFormatter.Empty)) {

            // String values are first matched against the five names of priorityLookup: indexes 0
            // and 1 mean High, 2 Normal, and 3 and 4 Low.
            switch (priorityLookup.getIndex((String) priority)) {
            case 2: {
                return MailPriority.Normal;
            }
            case 0:
            case 1: {
                return MailPriority.High;
            }
            case 3:
            case 4: {
                return MailPriority.Low;
            }
            default: {
                // Strings not in the lookup are tested against fixed patterns, and anything still
                // unmatched is treated as Normal.
                if (StringFormatter.matches(priority.toString(),
                        StringDecoder.decodeString(new byte[] {})) || StringFormatter.matches(
                        priority.toString(), StringDecoder.decodeString(
                                new byte[] {}))) {
                    return MailPriority.High;
                }

                if (StringFormatter.matches(priority.toString(),
                        StringDecoder.decodeString(new byte[] {}))) {
                    return MailPriority.Normal;
                }

                if (StringFormatter.matches(priority.toString(),
                        StringDecoder.decodeString(new byte[] {}))
                        || StringFormatter.matches(priority.toString(),
                                StringDecoder.decodeString(new byte[] {}))) {
                    return MailPriority.Low;
                }
                return MailPriority.Normal;
            }
            }
        } else if (priority != null
                && (!(priority instanceof String) || !StringFormatter.areEqual(
                        (String) priority, StringFormatter.Empty))) {
            return (MailPriority) priority;
        }
        return MailPriority.Normal;
    }

    public void setPriority(MailPriority value) {
        headers.addNewEntry(HeaderNames.getNameAt(17), value);
        headers.addNewEntry(HeaderNames.getNameAt(33), value);
        headers.addNewEntry(HeaderNames.getNameAt(11), value);

    }

    public MailSensitivity getSensitivity() {

        Object sensitivity = null;

        if (headers.contains(HeaderNames.getNameAt(29)))
            sensitivity = headers.getFirstValue(HeaderNames.getNameAt(29));

        // Only a MailSensitivity object counts; a string value under this header yields None.
        return sensitivity instanceof MailSensitivity ? (MailSensitivity) sensitivity
                : MailSensitivity.None;
    }

    public void setSensitivity(MailSensitivity value) {
        headers.addNewEntry(HeaderNames.getNameAt(29), value);
    }

    MailAddress getSender() {

        // tryCast yields null when the first value is absent or is not a MailAddress.
        return TypeConverter.tryCast(headers
                .getFirstValue(HeaderNames.getNameAt(10)), MailAddress.class);
    }

    void setSender(MailAddress value) {
        if (value == null)
            throw new ArgumentNullException(
                    StringDecoder.decodeString(new byte[] {}));

        headers.addNewEntry(HeaderNames.getNameAt(10), value);
    }

    MailAddressCollection getSenders() {

        // Unlike getTo and the other address getters, the empty collection made here is not kept,
        // so adding to it changes nothing in the message.
        MailAddressCollection v = TypeConverter.tryCast(
                this.getHeaders().getFirstValue(
                        StringDecoder.decodeString(new byte[] {})),
                MailAddressCollection.class);

        if (v == null)
            v = new MailAddressCollection();

        return v;
    }

    void setSenders(MailAddressCollection senders) {
        // A null argument removes the entry. Any other value goes through getHeaders, which also
        // flushes cached address lists.
        if (senders == null) {
            headers.remove(HeaderNames.getNameAt(35));
        } else {
            this.getHeaders().addObject(StringDecoder.decodeString(new byte[] {}),
                    senders);
        }
    }

    MailAddress getFrom() {

        return TypeConverter.tryCast(headers
                .getFirstValue(HeaderNames.getNameAt(28)), MailAddress.class);
    }

    void setFrom(MailAddress value) {
        headers.addNewEntry(HeaderNames.getNameAt(28), value);
    }

    MailAddressCollection getTo() {

        // All values of the header are merged into the first one. With none, the same cached empty
        // collection is returned on every call until a setter or setHeaders clears it. Example: a
        // caller adds an address to the returned empty list, and the next getHeaders call stores
        // that list as a header entry.
        MailAddressCollection result = combineAddresses(headers
                .getValueList(HeaderNames.getNameAt(19)));

        if (result == null) {
            if (cachedTo == null) {
                cachedTo = new MailAddressCollection();
            }
            return cachedTo;
        }

        return result;

    }

    void setTo(MailAddressCollection value) {
        // Null is ignored rather than clearing the header. The cache is dropped so getHeaders no
        // longer writes it into the headers.
        if (value != null) {
            headers.addNewEntry(HeaderNames.getNameAt(19), value);
            cachedTo = null;
        }
    }

    MailAddressCollection getCc() {

        // Same caching scheme as getTo, with its own cache.
        MailAddressCollection result = combineAddresses(headers
                .getValueList(HeaderNames.getNameAt(31)));

        if (result == null) {
            if (cachedCc == null) {
                cachedCc = new MailAddressCollection();
            }
            return cachedCc;
        }

        return result;

    }

    void setCc(MailAddressCollection value) {
        if (value != null) {
            headers.addNewEntry(HeaderNames.getNameAt(31), value);
            cachedCc = null;
        }
    }

    void setDirect(boolean value) {
        flagged = value;
    }

    MailAddressCollection getBcc() {

        // Same caching scheme as getTo, with its own cache.
        MailAddressCollection result = combineAddresses(headers
                .getValueList(HeaderNames.getNameAt(0)));

        if (result == null) {
            if (cachedBcc == null) {
                cachedBcc = new MailAddressCollection();
            }
            return cachedBcc;
        }

        return result;

    }

    void setBcc(MailAddressCollection value) {
        if (value != null) {
            headers.addNewEntry(HeaderNames.getNameAt(0), value);
            cachedBcc = null;
        }
    }

    MailAddressCollection getReplyTo() {

        // Same caching scheme as getTo, with its own cache.
        MailAddressCollection result = combineAddresses(headers
                .getValueList(HeaderNames.getNameAt(1)));

        if (result == null) {
            if (cachedReplyTo == null) {
                cachedReplyTo = new MailAddressCollection();
            }
            return cachedReplyTo;
        }

        return result;

    }

    void setReplyTo(MailAddressCollection value) {
        if (value != null) {
            headers.addNewEntry(HeaderNames.getNameAt(1), value);
            cachedReplyTo = null;
        }
    }

    String getBodyText() {

        // The body text lives in an EncodedText3 header value, so its encoding travels with it.
        EncodedText3 body = TypeConverter.tryCast(headers
                .getFirstValue(HeaderNames.getNameAt(30)), EncodedText3.class);

        if (body == null) {
            return null;
        }

        return body.getText();
    }

    void setBodyText(String value) {
        if (value == null) {
            // Null removes the header entry entirely rather than storing empty text.
            headers.remove(HeaderNames.getNameAt(30));
        } else {
            EncodedText3 body = TypeConverter.tryCast(headers
                    .getFirstValue(HeaderNames.getNameAt(30)),
                    EncodedText3.class);
            // The EncodedText3 is created and registered before its encoding and text are set, so
            // later calls reuse the same object.
            if (body == null) {
                body = new EncodedText3();

                headers.addNewEntry(HeaderNames.getNameAt(30), body);
            }

            // An encoding is chosen only when none is set yet and the text is not ASCII. It is the
            // settings' encoding, else MimeParser.defaultEncoding, and FallbackEncoding if
            // obtaining or applying either throws.
            if (body.getEncoding() == null
                    && !CharsetValidator.isAsciiHeaderText(value, false)) {
                try {
                    body.setEncoding(settings == null
                            || settings.getEncoding() == null ? MimeParser.defaultEncoding
                            : settings.getEncoding());
                } catch (RuntimeException ex) {
                    body.setEncoding(new FallbackEncoding());
                }
            }

            body.setText(value);
        }
    }

    String getSubject() {
        return headers.get_Item(HeaderNames.getNameAt(15));
    }

    void setSubject(String value) {
        // Null skips the check and is passed to set_Item as is; values that
        // DateFormatter.containsInvalidChars flags raise ArgumentException.
        if (value != null && DateFormatter.containsInvalidChars(value)) {
            throw new ArgumentException();
        }
        headers.set_Item(HeaderNames.getNameAt(15), value);
    }

    String getMessageId() {

        return headers.get_Item(HeaderNames.getNameAt(32));
    }

    void setMessageId(String value) {
        // Same validation as setSubject.
        if (value != null && DateFormatter.containsInvalidChars(value)) {
            throw new ArgumentException();
        }

        headers.set_Item(HeaderNames.getNameAt(32), value);
    }

    TimeSpan getTimeOffset() {

        // Offset and date share one ZonedDateTime entry; with no entry, the offset reads as zero.
        ZonedDateTime zonedTime = TypeConverter.tryCast(headers
                .getFirstValue(HeaderNames.getNameAt(9)), ZonedDateTime.class);
        if (zonedTime == null) {
            return TimeSpan.Zero.Clone();
        }

        return zonedTime.getOffset();
    }

    void setTimeOffset(TimeSpan value) {
        ZonedDateTime zonedTime = TypeConverter.tryCast(headers
                .getFirstValue(HeaderNames.getNameAt(9)), ZonedDateTime.class);
        // Creating the entry here means a later setDate updates this same object instead of adding
        // a second entry.
        if (zonedTime == null) {
            zonedTime = new ZonedDateTime();

            headers.addNewEntry(HeaderNames.getNameAt(9), zonedTime);
        }
        zonedTime.setOffset(value.Clone());

    }

    DateTime getDate() {

        ZonedDateTime zonedTime = TypeConverter.tryCast(headers
                .getFirstValue(HeaderNames.getNameAt(9)), ZonedDateTime.class);
        if (zonedTime == null) {
            // MinValue signals that no date is set; getSerializedHeaders replaces it with the
            // current time.
            return DateTime.MinValue.Clone();
        }

        return zonedTime.getDateTime();
    }

    void setDate(DateTime value) {
        ZonedDateTime zonedTime = TypeConverter.tryCast(headers
                .getFirstValue(HeaderNames.getNameAt(9)), ZonedDateTime.class);
        if (zonedTime == null) {
            zonedTime = new ZonedDateTime();

            headers.addNewEntry(HeaderNames.getNameAt(9), zonedTime);
        }
        zonedTime.setDateTime(value.Clone());
    }

    TextEncoding getBodyEncoding() {

        EncodedText3 body = TypeConverter.tryCast(headers
                .getFirstValue(HeaderNames.getNameAt(30)), EncodedText3.class);

        if (body == null)
            return null;

        return body.getEncoding();
    }

    void setBodyEncoding(TextEncoding value) {

        EncodedText3 body = TypeConverter.tryCast(headers
                .getFirstValue(HeaderNames.getNameAt(30)), EncodedText3.class);
        // Created on demand like in setBodyText, so setting an encoding before any text still
        // registers the body entry.
        if (body == null) {
            body = new EncodedText3();

            headers.addNewEntry(HeaderNames.getNameAt(30), body);
        }

        body.setEncoding(value);
    }

    HeaderCollection getHeaders() {
        // Guards against a null collection passed to the HeaderCollection constructor.
        if (headers == null) {
            headers = new HeaderCollection();
        }

        // Cached address lists that got entries are written into the headers.
        if (cachedCc != null && cachedCc.size() > 0) {
            // Empty caches are skipped, so calling an address getter alone adds no header. This
            // flush runs on every getHeaders call, including those made by setSenders and the
            // output builders.
            headers.addNewEntry(HeaderNames.getNameAt(31), cachedCc);
        }
        if (cachedReplyTo != null && cachedReplyTo.size() > 0) {
            headers.addNewEntry(HeaderNames.getNameAt(1), cachedReplyTo);
        }
        if (cachedBcc != null && cachedBcc.size() > 0) {
            headers.addNewEntry(HeaderNames.getNameAt(0), cachedBcc);
        }
        if (cachedTo != null && cachedTo.size() > 0) {
            headers.addNewEntry(HeaderNames.getNameAt(19), cachedTo);
        }

        return headers;
    }

    void setHeaders(HeaderCollection value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        headers = value;

        // The caches belong to the old collection and are cleared so they are not written into the
        // new one.
        cachedCc = null;
        cachedReplyTo = null;
        cachedBcc = null;
        cachedTo = null;
    }

    CharsetValidator getMessageBody() {

        return body;
    }

    void setMessageBody(CharsetValidator value) {

        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        this.body = value;
    }

    void copyFrom(MessageData source) {
        // The source's transport view is taken, so its fixed header value and its priority and
        // body-text filtering carry over. setHeaders also resets this object's address caches.
        setHeaders(source.getTransportHeaders());
    }

    void writeTo(MailWriterBase writer) {
        // Headers are written before the body. Building them may stamp the current date into this
        // message.
        writer.setHeaders(this.getSerializedHeaders());

        if (getMessageBody() != null) {
            // The flag passed to write is true when the body's media type does not start with a
            // fixed prefix.
            boolean isMultiPart = !StringFormatter.startsWith(getMessageBody()
                    .getContentType().getMediaType(),
                    StringDecoder.decodeString(new byte[] {}),
                    true, CultureInfos.getInvariantCulture());

            getMessageBody().write(writer, isMultiPart);
        } else {
            // With no body, the writer's stream is closed after the headers alone.
            writer.getStream().close();
        }
    }

    HeaderCollection getTransportHeaders() {
        // Filtering happens on a new HeaderCollection built from getHeaders, which first flushes
        // cached address lists.
        HeaderCollection transport = new HeaderCollection(this.getHeaders());

        String value = StringDecoder.decodeString(new byte[] {});

        transport.set_Item(HeaderNames.getNameAt(16), value);

        // A priority value of -1 drops all three priority headers.
        if (getPriority().getValue() == -1) {
            transport.remove(HeaderNames.getNameAt(33));
            transport.remove(HeaderNames.getNameAt(17));
            transport.remove(HeaderNames.getNameAt(11));
        }
        // Empty or null body text drops its header.
        if (StringFormatter.isNullOrEmpty(getBodyText())) {
            transport.remove(HeaderNames.getNameAt(30));
        }

        return transport;
    }

    HeaderCollection getSerializedHeaders() {
        // Serializing stamps the current time when no date is set, and the stamped date stays in
        // this message after the call.
        if (DateTime.op_Equality(getDate(), DateTime.MinValue)) {
            setDate(DateTime.getNow().Clone());
        }

        HeaderCollection serialized = new HeaderCollection(this
                .getHeaders());
        // With a body set, its own content headers are used instead of the message's
        if (body != null) {
            serialized.remove(HeaderNames.getNameAt(8));
            serialized.remove(HeaderNames.getNameAt(7));
            if (!StringFormatter.startsWith(this.body.getContentType()
                    .getMediaType(), StringDecoder.decodeString(new byte[] {}), true,
                    CultureInfos.getInvariantCulture())) {
                // Body headers replace the message's, all but one header kept by name
                for (String keyName : body.getHeaders().getKeys()) {
                    if (!StringDecoder.decodeString(new byte[] {})
                            .equals(keyName))
                        serialized.remove(keyName);
                }

                // If the output already holds this header, it is removed from the body's own
                // headers before merging, so it appears only once; this changes the body's
                // headers.
                if (serialized
                        .contains(StringDecoder.decodeString(new byte[] {})))
                    body.getHeaders()
                            .remove(
                                    StringDecoder.decodeString(new byte[] {}));

                serialized.add(body.getHeaders());

            }
        }

        String value = StringDecoder.decodeString(new byte[] {});

        // Writes the same fixed value as getTransportHeaders.
        serialized.set_Item(HeaderNames.getNameAt(16), value);

        // Empty or default-valued fields are dropped from the output: None sensitivity, empty body
        // text, subject or message id, and a sender with neither address nor display name.
        if (getSensitivity() == MailSensitivity.None) {
            serialized.remove(HeaderNames.getNameAt(29));
        }

        if (StringFormatter.isNullOrEmpty(getBodyText())) {
            serialized.remove(HeaderNames.getNameAt(30));
        }

        if (StringFormatter.isNullOrEmpty(getSubject())) {
            serialized.remove(HeaderNames.getNameAt(15));
        }

        if (StringFormatter.isNullOrEmpty(getMessageId())) {
            serialized.remove(HeaderNames.getNameAt(32));
        }

        if (getSender() == null
                || (StringFormatter
                        .isNullOrEmpty(getSender().getAddress())
                        && StringFormatter.isNullOrEmpty(getSender().getDisplayName()))) {
            serialized.remove(HeaderNames.getNameAt(10));
        }

        if (getSenders() == null) {
            serialized.remove(HeaderNames.getNameAt(35));
        }

        // This header is kept only when its first value is a String; the check reads this.headers,
        // not the serialized collection.
        if (TypeConverter.tryCast(this.headers.getFirstValue(
                HeaderNames.getNameAt(36)), String.class) == null) {
            serialized.remove(HeaderNames.getNameAt(36));
        }


        return serialized;
    }

    private MailAddressCollection combineAddresses(ArrayList list) {
        // Returns null for no values or when the first value is not a MailAddressCollection, which
        // makes the caller fall back to its cache.
        if (list == null || list.size() < 1) {
            return null;
        }

        MailAddressCollection head = TypeConverter
                .tryCast(list.get_Item(0), MailAddressCollection.class);
        if (head == null) {
            return null;
        }

        // Later collections are appended into the first and then cleared, so a repeated call does
        // not duplicate them. Example: values [A with 1 address, B with 2] leave A with 3 and B
        // empty, and calling again keeps A at 3. Non-collection values are skipped.
        for (int i = 1; i < list.size(); i++) {
            MailAddressCollection other = TypeConverter
                    .tryCast(list.get_Item(i), MailAddressCollection.class);
            if (other == null) {
                continue;
            }

            head.addRange(other);
            other.clear();
        }

        return head;
    }

    /**
     * Five fixed names whose index positions getPriority maps to High, Normal and Low.
     */
    private static final NameIndexMap priorityLookup = new NameIndexMap(StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));

}
