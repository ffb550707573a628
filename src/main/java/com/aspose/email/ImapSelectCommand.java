/*
 * Selects a mailbox on an IMAP session and turns the server's replies into an ImapFolderInfo,
 * which becomes the session's selected folder. sendCommand writes one line with the tag, command
 * name and encoded mailbox name, adds an optional parameter when CONDSTORE support is reported,
 * and marks the command finished at once. onFinish then walks every response: index 1 responses
 * fill the folder info, and an index 2 response with nonzero length raises an ImapException.
 * Keywords are matched by their position in responseCodes.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.runtime.NameIndexMap;

class ImapSelectCommand extends ImapCommand
{
    private volatile ImapFolderInfo folderInfo;
    private volatile String folderName;

    public ImapSelectCommand(ImapSession session, String folderName)
    {
        // Uses a fixed decoded tag; the protected overload lets a subclass supply its own.
        this(StringDecoder.decode(new byte[]{}), session, folderName);
    }

    protected ImapSelectCommand(String tag, ImapSession session, String folderName)
    {
        super(tag, session);
        this.folderName = folderName;
    }

    @Override
    public void sendCommand()
    {
        StringAccumulator flags = new StringAccumulator();
        BufferWriter writer = new BufferWriter();
        writer.appendString(this.getTag());
        writer.appendChar(' ');
        writer.appendString(this.getName2());
        writer.appendChar(' ');
        // The folder name is encoded to mailbox name syntax before being formatted in.
        writer.appendFormat(StringDecoder.decode(new byte[]{}), MailboxNameEncoder.encodeMailboxName(this.folderName));

        // A null support value counts as unsupported.
        if (getSession().getSettings().getCondStoreSupported() != null && getSession().getSettings().getCondStoreSupported().booleanValue())
        {
            flags.append(StringDecoder.decode(new byte[]{}));
        }

        // The optional block, with its opening and closing text, is written only when at least one
        // parameter was collected.
        if (flags.length() > 0)
        {
            writer.appendString(StringDecoder.decode(new byte[]{}));
            writer.appendString(flags.toString());
            writer.appendString(StringDecoder.decode(new byte[]{}));
        }

        writer.appendBytes(CRLF);
        getConnection().writeAll(writer.toByteArray());
        // One write completes the command; no continuation is awaited.
        this.setFinished(true);
    }

    /**
     * indexOf gives a token's position in this list, and the case numbers in onFinish refer to
     * these positions; position 5 has no case, so that keyword is skipped.
     */
    private static final NameIndexMap responseCodes = new NameIndexMap(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    );

    @Override
    public void onFinish()
    {
        // A fresh info object is built on every call, so values from an earlier select are not
        // carried over.
        this.folderInfo = new ImapFolderInfo(this.folderName);
        for (int i = 0; i < this.getResponses().length; i++)
        {
            int resIndex = this.getResponses()[i].getIndex();
            switch (resIndex)
            {
                case 1:
                    ImapTokenReader commandParser = this.getResponses()[i].wrapFormatted();
                    commandParser.hasNext();
                    int resLen = this.getResponses()[i].getLength();
                    // Length 0 selects the form where a keyword is followed by its value; any
                    // other length uses the else branch.
                    if (resLen == 0)
                    {
                        commandParser.hasNext();
                        while (commandParser.hasNext())
                        {
                            // Each continue restarts the while loop, so one keyword and its value
                            // are consumed per pass; unmatched tokens are passed over on the next
                            // pass.
                            int[] seqNumberRef = new int[]{0};
                            boolean parsed;
                            switch (ImapSelectCommand.responseCodes.indexOf(commandParser.currentToken()))
                            {
                                case 0:
                                    if (commandParser.hasNext())
                                    {
                                        int seqNumber = 0;
                                        seqNumberRef = new int[]{seqNumber};
                                        // The parsed value comes back through the one-element
                                        // array; a token that fails to parse leaves the count
                                        // unset.
                                        parsed = TryParseHelper.tryParseInt32Array(commandParser.currentToken(),
                                                seqNumberRef);
                                        seqNumber = seqNumberRef[0];
                                        if (parsed)
                                        {
                                            folderInfo.setNewMessageCount(seqNumber);
                                        }
                                    }
                                    continue;

                                case 1:
                                    // The flag list is read as one parenthesised group and then
                                    // split with its own token reader; NIL entries are skipped.
                                    if (commandParser.readParenGroup())
                                    {
                                        if (commandParser.isNil())
                                        {
                                            continue;
                                        }

                                        ImapTokenReader flagsReader = new ImapTokenReader(commandParser.currentToken());
                                        while (flagsReader.hasNext())
                                        {
                                            if (flagsReader.isNil())
                                            {
                                                continue;
                                            }

                                            this.folderInfo.getPermanentFlags().addItem(flagsReader.currentToken());
                                        }
                                    }
                                    continue;

                                case 2:
                                    if (commandParser.hasNext())
                                    {
                                        long uidNext = 0;
                                        long[] uidNextRef = new long[]{uidNext};
                                        // UID values are parsed as 64-bit numbers, so values above
                                        // the int range are kept.
                                        parsed = TryParseHelper.tryParseInt64Array(commandParser.currentToken(),
                                                uidNextRef);
                                        uidNext = uidNextRef[0];
                                        if (parsed)
                                        {
                                            folderInfo.setUIDNext(uidNext);
                                        }
                                    }
                                    continue;

                                case 3:
                                    if (commandParser.hasNext())
                                    {
                                        long uidValidity = 0;
                                        long[] uidValidityRef = new long[]{uidValidity};
                                        parsed = TryParseHelper.tryParseInt64Array(commandParser.currentToken(),
                                                uidValidityRef);
                                        uidValidity = uidValidityRef[0];
                                        if (parsed)
                                        {
                                            folderInfo.setValidityId(uidValidity);
                                        }
                                    }
                                    continue;

                                case 4:
                                    if (commandParser.hasNext())
                                    {
                                        long maxUid = 0;
                                        long[] maxUidRef = new long[]{maxUid};
                                        parsed = TryParseHelper.tryParseInt64Array(commandParser.currentToken(),
                                                maxUidRef);
                                        maxUid = maxUidRef[0];
                                        if (parsed)
                                        {
                                            folderInfo.setHighestModSequence(maxUid);
                                        }
                                    }
                                    continue;

                                case 6:
                                    // This keyword carries no value; it only sets the flag, and
                                    // the loop moves to the next token.
                                    folderInfo.setUidNotSticky(true);
                            }
                        }
                    }
                    else
                    {
                        // The value precedes the keyword it belongs to.
                        String token = StringFormatter.EMPTY;
                        while (commandParser.hasNext())
                        {
                            switch (ImapSelectCommand.responseCodes.indexOf(commandParser.currentToken()))
                            {
                                case 7:
                                    int seqNumber = 0;
                                    int[] seqNumberRef = new int[]{seqNumber};
                                    // Position 7 fills the total message count from the token seen
                                    // before the keyword.
                                    boolean hasSeqNumber = TryParseHelper.tryParseInt32Array(token,
                                            seqNumberRef);
                                    seqNumber = seqNumberRef[0];
                                    if (hasSeqNumber)
                                    {
                                        folderInfo.setTotalMessageCount(seqNumber);
                                    }
                                    break;

                                case 8:
                                    int unseen = 0;
                                    int[] unseenRef = new int[]{unseen};
                                    boolean hasUnseen = TryParseHelper.tryParseInt32Array(token,
                                            unseenRef);
                                    unseen = unseenRef[0];
                                    if (hasUnseen)
                                    {
                                        // Position 8 fills the recent message count from the
                                        // preceding token.
                                        folderInfo.setRecentMessageCount(unseen);
                                    }
                                    break;

                                case 9:
                                    if (commandParser.readParenGroup())
                                    {
                                        if (commandParser.isNil())
                                        {
                                            // Here break only leaves the switch, so token is still
                                            // updated afterwards.
                                            break;
                                        }

                                        ImapTokenReader flagsReader = new ImapTokenReader(commandParser.currentToken());
                                        while (flagsReader.hasNext())
                                        {
                                            if (flagsReader.isNil())
                                            {
                                                continue;
                                            }

                                            this.folderInfo.getFlags().addItem(flagsReader.currentToken());
                                        }
                                    }
                                    break;
                            }

                            // Saved after the switch, so when a keyword matches, token still holds
                            // the one before it. Example: the token 23 followed by the position-7
                            // keyword sets the total message count to 23.
                            token = commandParser.currentToken();
                        }
                    }
                    break;

                case 2:
                    // resLen is the variable declared under case 1, reused here.
                    resLen = this.getResponses()[i].getLength();
                    if (resLen != 0)
                    {
                        // Any nonzero length on an index 2 response aborts with the response text
                        // before the folder is stored.
                        throw new ImapException(resLen, this.getResponses()[i].getFormattedText());
                    }
                    break;
            }
        }

        // Stored even when no index 1 response arrived, which leaves the info holding only its
        // name.
        getSession().setSelectedFolder(folderInfo);
    }
}
