/*
 * IMAP command on a mailbox whose target is one of three things: a list of sequence numbers, a
 * single start number or a start-to-end range. getArgument formats the target and then appends the
 * encoded mailbox name. onFinish checks the last response and keeps the first regex group of its
 * text as the result, which getResult4 returns.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.regex.MatchResult;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.text.StringAccumulator;

class ImapFetchCommand4 extends NestedException {
    private volatile int endNumber;
    private volatile Iterable<Integer> sequenceNumbers;
    private volatile int startNumber;
    private volatile String mailbox;

    public ImapFetchCommand4(ImapSession session, int startNumber, String mailbox) {
        super(StringDecoder.decode(new byte[]{}), session);

        this.startNumber = startNumber;
        this.mailbox = mailbox;
    }

    public ImapFetchCommand4(ImapSession session, Iterable<Integer> sequenceNumbers, String mailbox) {
        super(StringDecoder.decode(new byte[]{}), session);

        this.sequenceNumbers = sequenceNumbers;
        this.mailbox = mailbox;
    }

    public ImapFetchCommand4(ImapSession session, int startNumber, int endNumber, String mailbox) {
        super(StringDecoder.decode(new byte[]{}), session);

        this.startNumber = startNumber;
        this.endNumber = endNumber;
        this.mailbox = mailbox;
    }

    @Override
    public String getArgument() {
        StringAccumulator list = new StringAccumulator();
        // A list of numbers takes precedence. An empty iterable adds nothing before the mailbox
        // part.
        if (this.sequenceNumbers != null) {
            for (Integer number : this.sequenceNumbers) {
                int sequenceNumber = number.intValue();

                // The separator goes only before the second and later numbers, because the
                // accumulator is empty only before the first.
                list.append(list.getLength() > 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[0])).appendInt(sequenceNumber);
            }
        } else if ((this.startNumber > 0) && (this.endNumber <= 0)) {
            list.appendInt(this.startNumber);
        } else {
            list.append(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toText(Integer.valueOf(this.startNumber)), TypeConverter.toText(Integer.valueOf(this.endNumber))}));
        }

        list.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{MailboxNameEncoder.encodeMailboxName(this.mailbox)});

        return list.toString();
    }

    @Override
    public void onFinish() {
        // Only the last response is checked; a nonzero length there is reported as an
        // ImapException.
        ImapBodyPart part = getResponses()[(getResponses().length - 1)];
        if (part.getLength() != 0) {
            throw new ImapException("An error has arisen while command is sent.", part.toString());
        }
        MatchResult infoPieces = StringSplitter.match(part.getFormattedText(), StringDecoder.decode(new byte[]{}));

        // The result is null when the pattern does not match.
        this.result = infoPieces.isSuccess() ? infoPieces.getGroups().get(1).getValue() : null;
    }

    private String result;

    public String getResult4() {
        return this.result;
    }
}
