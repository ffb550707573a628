/*
 * Builds the argument text of an IMAP fetch command for one message or a range of sequence
 * numbers, then turns the server's responses into a collection of ImapMessageInfo objects. The
 * constructors fix the message set, the requested field names and an optional uid. getArgument
 * joins these with fixed strings, adding extra items only when the session settings report
 * condstore support. After the responses are collected, onFinish hands them to parseFetchResults.
 * That method walks each response's tokens and dispatches on keywordTable indices to private
 * helpers that share the response's token reader, each consuming its own value tokens in stream
 * order.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Class to fetch data for multiple messages.
 */
class ImapFetchCommand2 extends ImapCommand {
    /**
     * Always empty, so the item list built in getArgument starts directly with the field names.
     */
    private final String[] defaultItems = new String[] {};
    /**
     * Field names exactly as the caller gave them, written verbatim into the argument; each
     * constructor leaves this non-null, using an empty list when no names are supplied.
     */
    private final Iterable<String> fieldNames;
    /**
     * Invariant upper-case copies of the field names, filled only by the range constructor;
     * parseFetchResults checks them to decide whether an unrecognised item is kept as a custom
     * property.
     */
    private final List<String> requestedFields = new List<String>();
    /**
     * Only values above zero count: getArgument emits the uid option group only when this is
     * positive and condstore is supported, so 0 means no uid.
     */
    private final long uid;
    /**
     * Fixed at construction and placed first in the argument text.
     */
    private final String messageSet;
    /**
     * Volatile so a collection assigned in onFinish is visible to a thread that later calls
     * getMessageInfos.
     */
    private volatile ImapMessageInfoCollection messageInfos;

    /**
     * Creates instance of this class for specific message.
     *
     * @param sequenceNumber Sequence number of message.
     */
    public ImapFetchCommand2(ImapSession session, int sequenceNumber) {
        // Passes uid 0, which keeps getArgument from adding the uid option group.
        this(session, sequenceNumber, 0L);
    }

    /**
     * Creates instance of this class for specific message.
     *
     * @param sequenceNumber Sequence number of message.
     * @param uid Unique identifier of message.
     */
    public ImapFetchCommand2(ImapSession session, int sequenceNumber, long uid) {
        // Hands the base class a fixed decoded string together with the session.
        super(StringDecoder.decode(new byte[]{}), session);
        this.uid = uid;
        // The message set is the single sequence number followed by a fixed decoded suffix.
        messageSet = StringFormatter.concat(new String[] {
            IntConverter.toString(sequenceNumber), StringDecoder.decode(new byte[]{})
        });
        // No field names are requested, so requestedFields stays empty and parseFetchResults keeps
        // no custom properties for this instance.
        fieldNames = Array.toGenericList(new String[0]);
    }

    /**
     * Creates instance of this class for specific message.
     *
     * @param sequenceNumberStart Sequence number of adjacent message.
     * @param sequenceNumberEnd Sequence number of last message. Optional.
     * @param uid Unique identifier of message.
     * @param fieldNames Fields to retrieve.
     */
    public ImapFetchCommand2(ImapSession session, int sequenceNumberStart, int sequenceNumberEnd, long uid,
                             Iterable<String> fieldNames) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.uid = uid;
        // An end below 1, such as 0 or a negative value, counts as absent and is replaced by a
        // fixed decoded string, so start 5 with end 0 and start 5 with end 9 both go through the
        // same format template.
        String sequenceNumberEndStr = sequenceNumberEnd < 1
                ? StringDecoder.decode(new byte[]{})
                : IntConverter.toString(sequenceNumberEnd);
        // The start number is formatted with the invariant culture, so its digits do not depend on
        // the current locale.
        messageSet = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] {
          com.aspose.email.internal.conversion.TypeConverter.toInvariantString(Integer.valueOf(sequenceNumberStart)),
          sequenceNumberEndStr });
        // A null list is replaced by an empty one, so the loops over fieldNames here and in
        // getArgument never meet null.
        this.fieldNames = fieldNames != null ? fieldNames : Array.toGenericList(new String[0]);
        // Upper-casing with the invariant culture lets parseFetchResults match response item names
        // without regard to case.
        for (String fieldName : this.fieldNames) {
            requestedFields.addItem(StringFormatter.toUpperInvariant(fieldName));
        }
    }

    /**
     * Assembles the text in a fixed order: the message set, the optional item list, then the
     * optional uid option group. It reads the session settings on each call, so the result follows
     * the current condstore flag.
     */
    @Override
    public String getArgument() {
        StringAccumulator result = new StringAccumulator(messageSet);
        List<String> imapProps = new List<String>();
        // The default items come first, then the field names in the order the caller gave them.
        imapProps.addRange(Array.toGenericList(defaultItems));
        for (String fieldName : fieldNames) {
            imapProps.add(fieldName);
        }

        // getCondStoreSupported returns a Boolean; null is treated the same as false, and the null
        // check guards the unboxing in the second test.
        if (getSession().getSettings().getCondStoreSupported() != null && getSession().getSettings().getCondStoreSupported()) {
            imapProps.addItem(StringDecoder.decode(new byte[]{}));
        }

        // The item list is emitted only when it has at least one entry. It is wrapped in fixed
        // opening and closing strings, and itemIndex++ > 0 puts the separator before every item
        // but the first: for items A, B, C only B and C are preceded by it.
        if (imapProps.size() > 0) {
            result.append(StringDecoder.decode(new byte[]{}));
            int itemIndex = 0;
            for (String item : imapProps) {
                result.append(itemIndex++ > 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[0])).append(item);
            }

            result.append(StringDecoder.decode(new byte[]{}));
        }

        // The option token is built apart so that its enclosing strings are appended only when it
        // ends up non-empty.
        StringAccumulator extraOptionsToken = new StringAccumulator();
        // Both conditions must hold: with condstore support but uid 0, nothing is appended.
        if (getSession().getSettings().getCondStoreSupported() != null && getSession().getSettings().getCondStoreSupported()
                && uid > 0L) {
            extraOptionsToken.append(StringDecoder.decode(new byte[]{})).append(uid);
        }

        if (extraOptionsToken.length() > 0) {
            result.append(StringDecoder.decode(new byte[]{})).append(extraOptionsToken.toString()).append(StringDecoder.decode(new byte[]{}));
        }

        return result.toString();
    }

    /**
     * Gets the message info of one or more messages.
     */
    public ImapMessageInfoCollection getMessageInfos() {
        // Returns null until onFinish has run.
        return messageInfos;
    }

    /**
     * Parses the response messages of the command.
     */
    @Override
    public void onFinish() {
        // Each run replaces the stored collection with a fresh one built from every response
        // collected so far.
        messageInfos = this.parseFetchResults(getResponses());
    }

    /**
     * Only responses whose getIndex() is 1 are read; the rest are skipped. Each readable response
     * yields at most one ImapMessageInfo, and results keep the order of the responses.
     */
    ImapMessageInfoCollection parseFetchResults(ImapBodyPart[] responses) {
        ImapMessageInfoCollection results = new ImapMessageInfoCollection();
        for (int i = 0; i < responses.length; i++) {
            ImapMessageInfo message = null;
            switch (responses[i].getIndex()) {
                case 1:
                    ImapTokenReader chunks = responses[i].wrapFormatted();
                    String[] tokens = new String[4];
                    // Exactly three leading tokens are required. The second must be a number
                    // giving the message id: a second token of "12" gives ImapMessageInfo(12).
                    if (chunks.readTokens(3, tokens) == 3) {
                        int id = 0;
                        // The parent folder is null when there is no session or no folder is
                        // selected.
                        String folder = getSession() != null && getSession().getSelectedFolder() != null
                                ? getSession().getSelectedFolder().getName()
                                : null;

                        // A one-element array serves as the out parameter of tryParseInt32Array.
                        int[] idHolder = new int[] { id };
                        boolean parsed = TryParseHelper.tryParseInt32Array(tokens[1], idHolder);
                        id = idHolder[0];
                        // This break leaves the outer switch, so a response with a non-numeric id
                        // is dropped without reading the rest of its tokens.
                        if (!parsed) {
                            break;
                        }

                        message = new ImapMessageInfo(id);
                        message.setParentFolder(folder);
                    }

                    String field;
                    // Each pass reads one item name; the helper it dispatches to consumes that
                    // item's value tokens, so the next pass lands on the next item name.
                    while (chunks.hasNext()) {
                        // Item names are upper-cased before lookup, so the table matches them in
                        // any case.
                        field = StringFormatter.toUpper(chunks.nextToken());
                        // Indices 0 to 6 select the uid, length, envelope, flags, internal date,
                        // modification sequence and message id handlers in that order; any other
                        // index falls to the custom-property branch.
                        switch (keywordTable.indexOf(field)) {
                            case 0:
                                this.parseUniqueId(chunks, message);
                                break;
                            case 1:
                                this.parseLength(chunks, message);
                                break;
                            case 2:
                                this.parseEnvelope(chunks, message);
                                break;
                            case 3:
                                this.parseFlags(chunks, message);
                                break;
                            case 4:
                                // Needs a token after the item name; if none is left, the internal
                                // date stays unset.
                                if (!chunks.hasNext()) {
                                    break;
                                }

                                message.setInternalDate(MailDateParser.parseDate(chunks.nextToken()).Clone());
                                break;
                            case 5:
                                this.parseModificationSequence(chunks, message);
                                break;
                            case 6:
                                this.parseMessageId(chunks, message);
                                break;
                            default:
                                // A name is kept only if the caller requested it. For a request of
                                // "x-custom", requestedFields holds "X-CUSTOM", and a response
                                // item "X-Custom" is stored under "X-CUSTOM" with the next token
                                // as its value. For names not requested, the value token is not
                                // consumed here, so the next loop pass reads it as an item name.
                                if (requestedFields.indexOf(StringFormatter.toUpperInvariant(field))
                                        >= 0) { /* Here we store custom properties */
                                    String fieldValue = chunks.nextToken();
                                    message.getExtraParameters().addItem(field, fieldValue);
                                }

                                break;
                        }
                    }

                    break;
            }

            // Responses that produced no message add nothing.
            if (message != null) {
                results.add(message);
            }
        }

        return results;
    }

    /**
     * Requires a message and a chain of fixed tokens: a first token equal to one fixed string, a
     * second equal to another, then a non-NIL token starting with a fixed prefix. A later token,
     * with as many leading characters as the prefix length removed and then trimmed, becomes the
     * candidate id.
     */
    private void parseMessageId(ImapTokenReader chunks, ImapMessageInfo message) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!chunks.hasNext()) {
            return;
        }

        if (!StringFormatter.equals(chunks.nextToken(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return;
        }

        if (!chunks.hasNext()) {
            return;
        }

        if (StringFormatter.equals(chunks.nextToken(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            if (!chunks.hasNext()) {
                return;
            }

            if (chunks.isNil()
                    || !StringFormatter.startsWith(chunks.nextToken(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                return;
            }

            String messageId
                    = StringFormatter.trim(StringFormatter.substringFrom(chunks.nextToken(),
                    StringDecoder.decode(new byte[]{}).length()));
            // The candidate replaces the current message id only when that id is empty or equals a
            // fixed placeholder, so a non-empty id set earlier, for example from the envelope, is
            // kept.
            if (StringFormatter.isNullOrEmpty(message.message.getMessageId())
                    || StringFormatter.equalsOrdinal(message.message.getMessageId(), StringDecoder.decode(new byte[]{}))) {
                message.message.setMessageId(messageId);
            }
        }
    }

    /**
     * Consumes one token and continues only if it equals a fixed string; the token after it is
     * stored as the unique id text without parsing it as a number.
     */
    private void parseUniqueId(ImapTokenReader chunks, ImapMessageInfo message) {
        if (chunks == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!StringFormatter.equals(chunks.nextToken(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return;
        }

        if (chunks.hasNext()) {
            message.uniqueId = chunks.nextToken();
        }
    }

    /**
     * Follows the same pattern as parseUniqueId, but the value must parse as an int; if it does
     * not, the length keeps its earlier value.
     */
    private void parseLength(ImapTokenReader chunks, ImapMessageInfo message) {
        if (chunks == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!StringFormatter.equals(chunks.nextToken(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return;
        }

        if (chunks.hasNext()) {
            int length = 0;
            int[] lengthHolder = new int[] { length };
            boolean parsed = TryParseHelper.tryParseInt32Array(chunks.nextToken(), lengthHolder);
            length = lengthHolder[0];
            if (parsed) {
                message.length = length;
            }
        }
    }

    /**
     * Reads the envelope group strictly by position: date, subject, then six address lists (from,
     * sender, reply-to, to, cc, bcc), one more address list that is ignored, then the message id.
     * Each step consumes its token or group, so reordering these calls would shift every later
     * field.
     */
    private void parseEnvelope(ImapTokenReader chunks, ImapMessageInfo message) {
        if (chunks == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!StringFormatter.equals(chunks.nextToken(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return;
        }

        if (!chunks.readParenGroup()) {
            return;
        }

        // The inside of the parenthesised group is tokenised again, so the envelope fields are
        // read from their own reader.
        ImapTokenReader envelopeParts = new ImapTokenReader(chunks.currentToken());
        if (!envelopeParts.hasNext()) {
            return;
        }

        message.message.setDateTime(MailDateParser.parseDate(envelopeParts.nextToken()).Clone()); // date

        if (!envelopeParts.hasNext()) {
            return;
        }

        if (!envelopeParts.isNil()) {
            String messageSubject = CharsetValidator.decodeEncodedWords(envelopeParts.nextToken());
            if (messageSubject != null) {
                // Replaces two fixed substrings in the decoded subject before storing it.
                messageSubject = StringFormatter.replace(
                        StringFormatter.replace(messageSubject, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0])),
                        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
            }

            message.message.setSubject(messageSubject);
        }

        // From and sender keep only the first address of their lists; the later lists are stored
        // whole. A null or empty list leaves the field unchanged.
        MailAddressCollection addresses = parseAddressList(envelopeParts); // from
        if (addresses != null && addresses.size() > 0) {
            message.message.setFrom(addresses.get_Item(0));
        }

        addresses = parseAddressList(envelopeParts); // sender
        if (addresses != null && addresses.size() > 0) {
            message.message.setSender(addresses.get_Item(0));
        }

        addresses = parseAddressList(envelopeParts); // reply-to
        if (addresses != null && addresses.size() > 0) {
            message.message.setReplyToList(addresses);
        }

        addresses = parseAddressList(envelopeParts); // to
        if (addresses != null && addresses.size() > 0) {
            message.message.setTo(addresses);
        }

        addresses = parseAddressList(envelopeParts); // cc
        if (addresses != null && addresses.size() > 0) {
            message.message.setCC(addresses);
        }

        addresses = parseAddressList(envelopeParts); // bcc
        if (addresses != null && addresses.size() > 0) {
            message.message.setBcc(addresses);
        }

        // This list is read only to move the reader on to the message id that follows it.
        parseAddressList(envelopeParts); // skipped

        if (envelopeParts.hasNext() && !envelopeParts.isNil()) {
            message.message.setMessageId(envelopeParts.nextToken());
        }

        return;
    }

    /**
     * Returns null when the next item is neither a parenthesised group nor NIL, an empty
     * collection when it is NIL, and otherwise the parsed addresses. A group start, whose domain
     * is null and whose name is not, is followed by member entries up to an end marker.
     */
    private MailAddressCollection parseAddressList(ImapTokenReader chunks) {
        if (chunks == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!chunks.readParenGroup()) {
            if (chunks.hasNext() && chunks.isNil()) {
                return new MailAddressCollection();
            }

            return null;
        }

        ImapTokenReader listChunks = new ImapTokenReader(chunks.currentToken());
        MailAddressCollection addresses = new MailAddressCollection();
        MailAddressCollection groupMembers = new MailAddressCollection();
        MailAddress group = null;
        MailAddress addr = null;
        boolean isGroup = false;
        // Each pass reads one parenthesised address entry.
        while (listChunks.readParenGroup()) {
            boolean[] groupHolder = new boolean[] { isGroup };
            addr = parseAddress(listChunks.currentToken(), groupHolder);
            isGroup = groupHolder[0];
            if (isGroup) {
                group = addr;

                /* Parse group address */
                while (isGroup && listChunks.readParenGroup()) {
                    groupHolder[0] = isGroup;
                    addr = parseAddress(listChunks.currentToken(), groupHolder);
                    isGroup = groupHolder[0];
                    if (addr == null) {
                        break;
                    }

                    groupMembers.addMailAddress(addr);
                }

                // A group with members contributes only its members, so a group "team" holding a@x
                // and b@y adds those two addresses. An empty group contributes the group entry
                // itself.
                if (groupMembers.size() > 0) {
                    addresses.addRange(groupMembers);
                } else {
                    addresses.addMailAddress(group);
                }

                // Resetting here keeps the members of one group from carrying into the next group.
                groupMembers = new MailAddressCollection(); // Reset group membership
                isGroup = false;
            }

            // A null address, as returned for an end marker, is skipped.
            if (addr != null) {
                addresses.addMailAddress(addr);
            }
        }

        return addresses;
    }

    /**
     * Reads name, route, user and domain in order and reports through isGroup[0] whether the entry
     * opened a group.
     */
    private MailAddress parseAddress(String addrChunk, boolean[] isGroup) { // Addr: NAME ROUTE USER DOMAIN
        if (StringFormatter.isNullOrEmpty(addrChunk)) {
            return null;
        }

        ImapTokenReader addrChunks = new ImapTokenReader(addrChunk);
        String name = addrChunks.hasNext() && !addrChunks.isNil() ? CharsetValidator.decodeEncodedWords(addrChunks.nextToken()) : null;
        addrChunks.hasNext(); // route - ignore
        String user = addrChunks.hasNext() && !addrChunks.isNil() ? addrChunks.nextToken() : null;
        String domain = addrChunks.hasNext() && !addrChunks.isNil() ? addrChunks.nextToken() : null;

        /* Is group */
        if (domain == null) {
            if (user == null) {
                isGroup[0] = false;
                return null; // end of address list
            }

            isGroup[0] = true; // group definition (must be followed by group addresses)

            // A name quoted at both ends has its quote characters dropped before it is decoded.
            if (user.length() > 1 && user.charAt(0) == '\"' && user.charAt(user.length() - 1) == '\"') {
                user = StringFormatter.substring(user, 1, user.length() - 2);
            }

            return new MailAddress(StringDecoder.decode(new byte[0]), CharsetValidator.decodeEncodedWords(user), 0L);
        }

        // If both user and domain are empty, a fixed decoded string is used. If only one part is
        // present, that part alone is used. Otherwise both go through a fixed format template in
        // the order user, domain.
        String address = StringFormatter.isNullOrEmpty(user) && StringFormatter.isNullOrEmpty(domain) ? StringDecoder.decode(new byte[0])
                : StringFormatter.isNullOrEmpty(user) ? domain
                : StringFormatter.isNullOrEmpty(domain) ? user
                : StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { user, domain });

        String addrName = name != null ? name : StringDecoder.decode(new byte[0]);
        return new MailAddress(address, CharsetValidator.decodeEncodedWords(addrName), 0L);
    }

    /**
     * Consumes the item name, then the parenthesised flag list. Each flag is looked up after
     * invariant upper-casing, and indices 7 to 12 map to read, draft, deleted, answered, flagged
     * and recent. Every match is OR'ed into the existing flags, so flags already set are kept.
     */
    private void parseFlags(ImapTokenReader chunks, ImapMessageInfo message) {
        if (chunks == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!StringFormatter.equals(chunks.nextToken(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return;
        }

        if (!chunks.readParenGroup()) {
            return;
        }

        ImapTokenReader flagChunks = new ImapTokenReader(chunks.currentToken());
        while (flagChunks.hasNext()) {
            switch (keywordTable.indexOf(StringFormatter.toUpperInvariant(flagChunks.nextToken()))) {
                case 7:
                    message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.isRead());
                    break;
                case 10:
                    message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getAnswered());
                    break;
                case 11:
                    message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getFlagged());
                    break;
                case 9:
                    message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getDeleted());
                    break;
                case 8:
                    message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getDraft());
                    break;
                case 12:
                    message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getRecent());
                    break;
                // Other indices add a user-defined keyword flag built by ImapMessageFlags.keyword
                // when the reader still yields a non-empty token.
                default:
                    String flag = flagChunks.nextToken();
                    if (flag == null) {
                        flag = StringDecoder.decode(new byte[0]);
                    }

                    if (!StringFormatter.isEqual(flag, StringFormatter.Empty)) {
                        message.flags = ImapMessageFlags.op_BitwiseOr(message.flags,
                                ImapMessageFlags.keyword(flagChunks.nextToken())); // user-defined flag
                    }
                    break;
            }
        }

        return;
    }

    /**
     * Consumes the item name and a parenthesised group, then parses the first token inside the
     * group as a long and stores it as the modification sequence.
     */
    private void parseModificationSequence(ImapTokenReader chunks, ImapMessageInfo message) {
        if (chunks == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!StringFormatter.equals(chunks.nextToken(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return;
        }

        if (!chunks.readParenGroup()) {
            return;
        }

        ImapTokenReader sequenceChunks = new ImapTokenReader(chunks.currentToken());
        sequenceChunks.hasNext();
        message.setModificationSequence(IntParser.parseLong(sequenceChunks.nextToken()));

        return;
    }

    /**
     * Defines the HashTable for search the appropriate keywords
     */
    private static final NameIndexMap keywordTable = new NameIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
