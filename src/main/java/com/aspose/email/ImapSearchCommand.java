/*
 * Sends an IMAP search whose criteria arrive as a queue of content holders, one holder per
 * sendCommand call, and gathers matching numbers from the replies. The tag, command name, optional
 * return option and optional charset go out only before the first non-literal holder, while
 * literal holders are sent as raw bytes. onStart gates each send on cancelEvent. The command is
 * marked finished once the queue is empty, and onFinish then parses the collected responses into
 * searchResults.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ContentQueue;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.generic.List;

class ImapSearchCommand extends ImapCommand
{
    private final ContentQueue<ContentHolder> pendingCommands = new ContentQueue<ContentHolder>();
    private final List<Integer> searchResults = new List<Integer>();
    private volatile boolean headerWritten;

    public ImapSearchCommand(ImapSession session, ContentHolder[] commands)
    {
        super(StringDecoder.decode(new byte[]{}), session);
        for (int i = 0; i < commands.length; i++)
        {
            ContentHolder currentHolder = commands[i];
            this.pendingCommands.enqueue(currentHolder);
        }
    }

    @Override
    public void onStart()
    {
        // Blocks until the event is signalled; resetting it while more than one piece remains
        // makes the next onStart block again.
        this.cancelEvent.waitOne();

        if (this.pendingCommands.size() > 1)
        {
            this.cancelEvent.reset();
        }

        // Before a literal is sent, the first response must have index 0; otherwise its text is
        // raised as an ImapException.
        if (TypeConverter.isInstance(this.pendingCommands.peek(), ImapLiteralRequest.class))
        {
            // Only the first response is checked.
            ImapBodyPart imapBody = this.getResponses()[0];
            if (imapBody.getIndex() != 0)
            {
                throw new ImapException(imapBody.getFormattedText());
            }
        }
    }

    @Override
    public void sendCommand()
    {
        ContentHolder currentHolder = this.pendingCommands.dequeue();
        BufferWriter writer = new BufferWriter();
        if (TypeConverter.isInstance(currentHolder, ImapLiteralRequest.class))
        {
            writer.appendBytes(((ImapLiteralRequest) ((currentHolder instanceof ImapLiteralRequest) ? currentHolder : null))
                    .getBytes());
            writer.appendBytes(CRLF);
        }
        else
        {
            if (!this.headerWritten)
            {
                writer.appendString(this.getTag());
                writer.appendChar(' ');
                writer.appendString(this.getName2());
                writer.appendChar(' ');

                // The option is written only when the session reports support as a non-null true
                // and this holder's text is not empty; the holder text is formatted into it.
                if (getSession().getSettings().getESearchSupported() != null && getSession().getSettings().getESearchSupported()
                        && !(StringFormatter.isEmpty(currentHolder.getText())))
                {
                    writer.appendFormat(StringDecoder.decode(new byte[]{}), currentHolder.getText());
                }

                // A non-null source adds the charset name derived from it, followed by a space.
                if (!(currentHolder.getSource() == null))
                {
                    writer.appendString(StringDecoder.decode(new byte[]{}));
                    writer.appendString(StringFormatter.encode(EncodingUtils.getEncodingName(currentHolder.getSource())));
                    writer.appendChar(' ');
                }

                // Later holders only append their buffer text, so the header appears once per
                // command.
                this.headerWritten = true;
            }

            writer.appendString(currentHolder.getBuffer().toString());
            writer.appendBytes(CRLF);
        }

        getConnection().writeAll(writer.toByteArray());

        if (this.pendingCommands.size() == 0)
        {
            this.setFinished(true);
        }
    }

    public List<Integer> getSearchResults()
    {
        return searchResults;
    }

    @Override
    public void onFinish()
    {
        ImapBodyPart[] body = this.getResponses();

        for (ImapBodyPart aBody : body)
        {
            int resIndex = aBody.getIndex();
            switch (resIndex)
            {
                case 1:
                    ImapTokenReader imapTokenReader = aBody.wrapFormatted();
                    // The first two tokens are skipped; every later token that parses as a 32-bit
                    // integer is added, and the others are ignored.
                    imapTokenReader.hasNext();
                    imapTokenReader.hasNext();
                    while (imapTokenReader.hasNext())
                    {
                        int[] seqNumberRef = new int[]{0};
                        boolean parsed = IntConverter.tryParseInt32(imapTokenReader.currentToken(),
                                seqNumberRef);
                        int seqNumber = seqNumberRef[0];
                        if (parsed)
                        {
                            this.searchResults.addItem(seqNumber);
                        }
                    }
                    break;

                case 2:
                    int resLen = aBody.getLength();
                    // An index 2 response raises an error only when its length is 1 or 2; other
                    // lengths pass.
                    if (resLen != 1 && resLen != 2)
                    {
                        break;
                    }
                    else
                    {
                        throw new ImapException(resLen, aBody.getFormattedText());
                    }
            }
        }
    }
}
