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
        writer.appendFormat(StringDecoder.decode(new byte[]{}), MailboxNameEncoder.encodeMailboxName(this.folderName));

        if (getSession().getSettings().getCondStoreSupported() != null && getSession().getSettings().getCondStoreSupported().booleanValue())
        {
            flags.append(StringDecoder.decode(new byte[]{}));
        }

        if (flags.length() > 0)
        {
            writer.appendString(StringDecoder.decode(new byte[]{}));
            writer.appendString(flags.toString());
            writer.appendString(StringDecoder.decode(new byte[]{}));
        }

        writer.appendBytes(CRLF);
        getConnection().writeAll(writer.toByteArray());
        this.setFinished(true);
    }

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
                    if (resLen == 0)
                    {
                        commandParser.hasNext();
                        while (commandParser.hasNext())
                        {
                            int[] tempVar = new int[]{0};
                            boolean tempVar2;
                            switch (ImapSelectCommand.responseCodes.indexOf(commandParser.currentToken()))
                            {
                                case 0:
                                    if (commandParser.hasNext())
                                    {
                                        int seqNumber = 0;
                                        tempVar = new int[]{seqNumber};
                                        tempVar2 = TryParseHelper.tryParseInt32Array(commandParser.currentToken(),
                                                tempVar);
                                        seqNumber = tempVar[0];
                                        if (tempVar2)
                                        {
                                            folderInfo.setNewMessageCount(seqNumber);
                                        }
                                    }
                                    continue;

                                case 1:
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
                                        long[] tempVar3 = new long[]{uidNext};
                                        tempVar2 = TryParseHelper.tryParseInt64Array(commandParser.currentToken(),
                                                tempVar3);
                                        uidNext = tempVar3[0];
                                        if (tempVar2)
                                        {
                                            folderInfo.setUIDNext(uidNext);
                                        }
                                    }
                                    continue;

                                case 3:
                                    if (commandParser.hasNext())
                                    {
                                        long uidValidity = 0;
                                        long[] tempVar4 = new long[]{uidValidity};
                                        tempVar2 = TryParseHelper.tryParseInt64Array(commandParser.currentToken(),
                                                tempVar4);
                                        uidValidity = tempVar4[0];
                                        if (tempVar2)
                                        {
                                            folderInfo.setValidityId(uidValidity);
                                        }
                                    }
                                    continue;

                                case 4:
                                    if (commandParser.hasNext())
                                    {
                                        long maxUid = 0;
                                        long[] tempVar5 = new long[]{maxUid};
                                        tempVar2 = TryParseHelper.tryParseInt64Array(commandParser.currentToken(),
                                                tempVar5);
                                        maxUid = tempVar5[0];
                                        if (tempVar2)
                                        {
                                            folderInfo.setHighestModSequence(maxUid);
                                        }
                                    }
                                    continue;

                                case 6:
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
                                    int[] tempVar6 = new int[]{seqNumber};
                                    boolean tempVar7 = TryParseHelper.tryParseInt32Array(token,
                                            tempVar6);
                                    seqNumber = tempVar6[0];
                                    if (tempVar7)
                                    {
                                        folderInfo.setTotalMessageCount(seqNumber);
                                    }
                                    break;

                                case 8:
                                    int unseen = 0;
                                    int[] tempVar8 = new int[]{unseen};
                                    boolean tempVar9 = TryParseHelper.tryParseInt32Array(token,
                                            tempVar8);
                                    unseen = tempVar8[0];
                                    if (tempVar9)
                                    {
                                        folderInfo.setRecentMessageCount(unseen);
                                    }
                                    break;

                                case 9:
                                    if (commandParser.readParenGroup())
                                    {
                                        if (commandParser.isNil())
                                        {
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

                            token = commandParser.currentToken();
                        }
                    }
                    break;

                case 2:
                    resLen = this.getResponses()[i].getLength();
                    if (resLen != 0)
                    {
                        throw new ImapException(resLen, this.getResponses()[i].getFormattedText());
                    }
                    break;
            }
        }

        getSession().setSelectedFolder(folderInfo);
    }
}
