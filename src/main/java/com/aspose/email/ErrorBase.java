/*
 * Turns the response parts of an IMAP command into quota records. onFinish walks getResults, sends
 * each index-1 part through parseQuota into the quotas list and throws an ImapException for a
 * non-empty index-2 part. getQuotas copies that list, so it reflects the latest onFinish.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Represents an IMAP command that collects quota information.
/// </summary>
class ErrorBase extends ImapCommand {
    /**
     * Cleared at the start of each onFinish, so it never mixes quotas from two finishes.
     */
    protected List<ImapQuota> quotas = new List<ImapQuota>();

    public ErrorBase(String commandName, ImapSession imapSession, String command) {
        super(commandName, imapSession, command);
    }

    public ErrorBase(String commandName, ImapSession imapSession) {
        super(commandName, imapSession);
    }

    public ImapQuota[] getQuotas() {
        return quotas.toArray(new ImapQuota[0]);
    }

    @Override
    public void onFinish() {
        quotas.clear();
        for (ImapBodyPart part : getResults()) {
            if (part.getIndex() == 1) {
                ImapQuota quota = parseQuota(part.getFormattedText());
                if (quota != null) {
                    quotas.addItem(quota);
                }
            } else if (part.getIndex() == 2) {
                // An empty index-2 part is ignored; only one with content becomes an error.
                if (part.getLength() != 0) {
                    throw new ImapException(part.getFormattedText());
                }
            }
        }
    }

    /**
     * Returns null unless the line has a '(' and both halves split into exactly three
     * space-separated tokens, with the first two prefix tokens matching fixed keywords.
     */
    protected ImapQuota parseQuota(String line) {
        if (line == null) {
            line = StringDecoder.decodeString(new byte[0]);
        }
        line = StringFormatter.trim(line);

        int startBuffer = StringFormatter.indexOf(line, '(');

        if (startBuffer == -1) {
            return null;
        }

        // Drops the character just before '(': for "a b root (" with '(' at 9 this keeps indices 0
        // to 7, "a b root".
        String quotaLine = StringFormatter.substring(line, 0, startBuffer - 1);

        String[] subStrings = StringFormatter.split(quotaLine, ' ');
        if (subStrings.length != 3) {
            return null;
        }

        if (!StringDecoder.decodeString(new byte[]{}).equals(StringFormatter.trim(subStrings[0]))) {
            return null;
        }

        // Only this keyword is matched after upper-casing, so it accepts any letter case; the
        // first keyword is matched exactly.
        if (!StringDecoder.decodeString(new byte[]{}).equals(StringFormatter.toUpper(StringFormatter.trim(subStrings[1])))) {
            return null;
        }

        String quotaRoot = StringFormatter.trim(subStrings[2]);

        line = StringFormatter.substringFrom(line, startBuffer);

        line = StringFormatter.replace(line, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[0]));
        line = StringFormatter.replace(line, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[0]));

        subStrings = StringFormatter.split(line, ' ');
        if (subStrings.length != 3) {
            return null;
        }
        String resourceName = StringFormatter.trim(subStrings[0]);

        int usage = IntParser.parse(subStrings[1]);
        int limit = IntParser.parse(subStrings[2]);

        return new ImapQuota(quotaRoot, resourceName, usage, limit);
    }
}
