/*
 * Builds the argument of an IMAP FETCH command and turns the server's response lines into
 * ImapMessageInfo objects. The constructor keeps the caller's extra item names twice: as given,
 * for the request, and normalized in keywords, for matching response tokens. getArgument writes
 * the quoted source, then the extra names, plus one more item when the session settings report
 * condstore support, joined by fixed texts. After the exchange, onFinish passes the collected
 * response parts to parseMessages, which walks each line's tokens through tokenTable and the
 * helper parsers. Only the first parsed message becomes the command result.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/**
Represents IMAP FETCH command base.
*/
class ImapFetchCommandBase extends ImapCommand
{
    /**
     * A zero-length base list; getArgument copies it into parts first, so it adds no items ahead
     * of the extra values.
     */
    private final String[] emptyValues = new String[0];
    private final Iterable<String> extraValues;
    private final Object source;
    private final List<String> keywords = new List<String>();

    public ImapFetchCommandBase(String folderName, ImapSession session, Object source, Iterable<String> values)
    {
        super(folderName, session);
        this.source = source;
        // A null values argument becomes an empty list, so this loop and getArgument iterate
        // without null checks. values is iterated here and again on every getArgument call, so it
        // must be re-iterable.
        this.extraValues = values != null ? values : Array.toGenericList(new String[0]);

        for (String val : this.extraValues)
        {
            this.keywords.addItem(StringFormatter.normalize(val));
        }
    }

    /**
    Gets argument for FETCH command.
    
    @return The command argument.
    */
    @Override
    public String getArgument()
    {
        StringAccumulator sb = new StringAccumulator();
        // The source's string form passes through StringFormatter.quote and is followed by a fixed
        // text.
        sb.append(StringFormatter.quote(source.toString())).append(StringDecoder.decode(new byte[]{ }));

        // obtain message properties request
        List<String> parts = new List<String>();
        parts.addRange(Array.toGenericList(this.emptyValues));
        for (String val : this.extraValues)
        {
            parts.add(val);
        }

        // The Boolean is null-checked before unboxing, so only an explicit true adds the extra
        // item.
        if ((getSession().getSettings().getCondStoreSupported() != null) && (getSession().getSettings().getCondStoreSupported()))
        {
            parts.addItem(StringDecoder.decode(new byte[]{ }));
        }

        // append attributes request
        if (parts.size() > 0)
        {
            // Reached only when parts is non-empty. Fixed opening and closing texts wrap the whole
            // item list; with no parts, the argument is just the source and its trailing text.
            sb.append(StringDecoder.decode(new byte[]{ }));
            int i = 0;

            for (String part : parts)
            {
                // The separator goes before every part except the first: parts a, b, c give a,
                // sep, b, sep, c.
                sb.append((i++ > 0 ? StringDecoder.decode(new byte[]{ }) :  StringDecoder.decode(new byte[0])));
                sb.append(part);
            }

            sb.append(StringDecoder.decode(new byte[]{ }));
        }

        return sb.toString();
    }

    /**
    Occurs when command processing finished.
    */
    @Override
    public void onFinish()
    {
        // The parent folder name comes from the selected folder, or is null when none is selected.
        String parentFolder = (getSession().getSelectedFolder() != null) ? getSession().getSelectedFolder().getName() : null;
        ImapMessageInfoCollection messages = parseMessages(getResults(), parentFolder);
        // parseMessages may return several messages, but only the first becomes the result; an
        // empty or null collection sets null.
        setResult((messages == null || messages.size() == 0) ? null : messages.get_Item(0));
    }

    /**
    Parses message list.
    
    @param data - The server message lines.
    @return Messages collection.
    */
    ImapMessageInfoCollection parseMessages(ImapBodyPart[] data, String parentFolder)
    {
        ImapMessageInfoCollection messages = new ImapMessageInfoCollection();

        for (ImapBodyPart item : data)
        {
            ImapMessageInfo message = null;

            // Index 2 lines are only checked: a length of 2 raises ImapException with the line's
            // text, and other lengths are skipped. Index 1 lines carry message data, and any other
            // index is ignored.
            switch (item.getIndex())
            {
                case 2:
                    if (item.getLength() == 2)
                    {
                        throw new ImapException(item.getLength(), item.getText());
                    }
                    break;
                case 1:
                    // access message parts via token reader
                    ImapTokenReader reader = item.wrap(false);
                    // read first message parts
                    String[] parts = new String[4];
                    // Three tokens are read into a four-slot array. The second, parts[1], must
                    // parse as an integer and becomes the number passed to ImapMessageInfo.
                    int count = 3;
                    if (reader.readTokens(count, parts) == count)
                    {
                        // extract message index
                        int[] uid = {0};
                        if (!TryParseHelper.tryParseInt32Array(parts[1], uid))
                        {
                            // A non-numeric second token abandons the whole line, so no message is
                            // added for it.
                            continue;
                        }

                        // create message information object
                        message = new ImapMessageInfo(uid[0]);
                        message.setParentFolder(parentFolder);
                    }
                    // read rest message parts
                    String part = null;

                    // A recognized table name consumes the following token as its value. A name
                    // requested in the constructor stores the next token in the message's extra
                    // parameters.
                    while ((part = reader.nextToken()) != null)
                    {
                        switch (tokenTable.indexOf(part))
                        {
                            case 0:
                                String ln = reader.nextToken();
                                int[] lnLen = {0};
                                if (TryParseHelper.tryParseInt32Array(ln, lnLen))
                                {
                                    // A length that does not parse leaves message.length
                                    // unchanged.
                                    message.length = lnLen[0];
                                }
                                break;

                            case 1:
                                message.uniqueId = reader.nextToken();
                                break;

                            case 2:
                                parseFlags(reader, message);
                                break;

                            case 3:
                                // The reader advances to the value token, and currentToken then
                                // reads it back for date parsing.
                                reader.nextToken();
                                message.setInternalDate(MailDateParser.parseDate(reader.currentToken()).Clone());
                                break;

                            case 4:
                                // parse message object from the chunk of the declared size

                                int size = IntConverter.toInt32(StringFormatter.quote(StringFormatter.replace(StringFormatter.replace(reader.nextToken(), StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[0])), StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[0]))));
                                // The size token is stripped of two fixed texts and quoted, then
                                // converted to a byte count. The first chunk of exactly that
                                // length is decoded; a size of 512 picks the first 512-byte chunk.
                                // If no chunk matches, rfcPart stays null.
                                String rfcPart = null;
                                if (item.getChunks() != null)
                                {
                                    for (byte[] part2 : item.getChunks())
                                    {
                                        byte[] chunk = part2;
                                        if (chunk.length == size)
                                        {
                                            rfcPart = TextEncoding.getDefaultEncoding().decodeBytes(chunk);
                                            break;
                                        }
                                    }
                                }
                                // parse mime message
                                ByteArrayStream strm = new ByteArrayStream(rfcPart);
                                // Only the header section is loaded, and the stream is disposed in
                                // finally even when loading throws.
                                try
                                {
                                    message.message.loadHeaderSection(strm);
                                }
                                finally
                                {
                                    if (strm != null)
                                    {
                                        strm.dispose();
                                    }
                                }
                                break;

                            case 5:
                                parseInternalDate(reader, message);
                                break;
                            default:
                                // An unknown token is kept only if its normalized form was
                                // requested in the constructor. Other unknown tokens are skipped
                                // without consuming a value.
                                if (this.keywords.indexOf(StringFormatter.normalize(part)) >= 0)
                                {
                                    String val = reader.nextToken();
                                    message.getExtraParameters().addItem(part, val);
                                }
                                break;
                        }
                    }
                    break;
            }

            // append parsed information object to the result
            if (message != null)
            {
                // Only lines that produced a message are added, in response order.
                messages.add(message);
            }
        }

        return messages;
    }

    /**
    Parses flags.
    
    @param reader The tokens reader.
    @param message The message information.
    @return Returns state of operation.
    */
    private boolean parseFlags(ImapTokenReader reader, ImapMessageInfo message)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{ }));
        }
        if (reader == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{ }));
        }

        // Flags are read only when the current token equals a fixed name and an opening bracket is
        // found. The method then returns true, otherwise false; parseMessages ignores the result.
        if (StringDecoder.decode(new byte[]{ }).equals(reader.currentToken()) && reader.seekOpenBracket())
        {
            String token;
            // parse flags
            while (reader.skipToAtom())
            {
                token = reader.currentToken();
                if (token == null)
                {
                    // A null token becomes the decoded empty text before normalization and lookup.
                    token = StringDecoder.decode(new byte[0]);
                }
                // Table entries 6 to 11 each OR one standard flag into message.flags, so flags
                // already set are kept.
                switch (tokenTable.indexOf(StringFormatter.normalize(token)))
                {
                    case 6:
                        message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.isRead());
                        break;
                    case 7:
                        message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getDraft());
                        break;
                    case 8:
                        message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getDeleted());
                        break;
                    case 9:
                        message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getAnswered());
                        break;
                    case 10:
                        message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getFlagged());
                        break;
                    case 11:
                        message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getRecent());
                        break;
                    default:
                        token = reader.currentToken();
                        if (token == null)
                        {
                            token = StringDecoder.decode(new byte[0]);
                        }
                        // Any other non-empty atom is added as a keyword flag. It uses the raw
                        // current token, not the normalized form used for the lookup.
                        if (!StringFormatter.equalsIgnoreCase(token, StringFormatter.emptyString))
                        {
                            message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.keyword(reader.currentToken()));
                        }
                        break;
                }
            }
            return true;
        }
        return false;
    }

    /**
    Parses the parenthesized value that follows a matching token and stores it in the message.
    
    @param reader The tokens reader.
    @param message The message to parse.
    */
    private static void parseInternalDate(ImapTokenReader reader, ImapMessageInfo message)
    {
        if (reader == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{ }));
        }
        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{ }));
        }

        // When matchesPrefix accepts the current token and a parenthesized group is read, the
        // group's first token is parsed as a long. The result is stored as the message's
        // modification sequence.
        if (StringFormatter.matchesPrefix(reader.currentToken(), StringDecoder.decode(new byte[]{ }), (short)5) && reader.readParenGroup())
        {
            ImapTokenReader valueReader = new ImapTokenReader(reader.currentToken() ) ;
            // hasNext moves the value reader onto its first token before currentToken is read.
            valueReader.hasNext();
            message.setModificationSequence(IntParser.parseLong(valueReader.currentToken()));
        }
    }

    /**
     * Order matters: parseMessages uses indices 0 to 5 for response items and parseFlags uses 6 to
     * 11 for flags. Reordering the twelve names changes which branch each token takes.
     */
    private static final NameIndexMap tokenTable = new NameIndexMap(StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }));
}
