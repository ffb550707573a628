/*
 * Builds quota-root records, each with its quotas, from an IMAP command's response. onFinish tries
 * each index-1 part first as a quota-root line, which registers an empty quota list under the root
 * name. Otherwise it treats the part as a quota line read by the inherited parseQuota and appends
 * it to its root's list. It then wraps every root name and list into an ImapQuotaRoot that
 * getQuotaRoots returns.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaRootListCommand extends ErrorBase {

    /**
     * Cleared at the start of each onFinish.
     */
    private List<ImapQuotaRoot> quotaRoots = new List<ImapQuotaRoot>();

    public ImapQuotaRootListCommand(ImapSession imapSession, String command) {
        super(StringDecoder.decodeString(new byte[]{}), imapSession, command);
    }

    /// <summary>
    /// Handles command response.
    /// </summary>
    @Override
    public void onFinish() {
        quotaRoots.clear();

        // Maps root name to its quotas; a quota line is appended to the list that a root line
        // registered earlier under the same name.
        Dictionary<String, List<ImapQuota>> quotes = new Dictionary<String, List<ImapQuota>>();

        for (ImapBodyPart part : getResults()) {
            if (part.getIndex() == 1) {
                ImapQuotaRoot quotaRoot = parseQuotaRoot(part.getFormattedText());
                if (quotaRoot != null) {
                    quotes.addItem(quotaRoot.getQuotaRootName(), new List<ImapQuota>());
                } else {
                    ImapQuota quota = parseQuota(part.getFormattedText());
                    if (quota != null) {
                        quotes.get_Item(quota.getQuotaRootName()).addItem(quota);
                    }
                }
            } else if (part.getIndex() == 2) {
                if (part.getLength() != 0) {
                    throw new ImapException(part.getFormattedText());
                }
            }
        }

        for (KeyValuePair<String, List<ImapQuota>> kvp : (Iterable<KeyValuePair<String, List<ImapQuota>>>) quotes) {
            // The mailbox name parsed from the root line is not kept; each record takes the
            // command's argument instead.
            ImapQuotaRoot quotaRoot = new ImapQuotaRoot(this.getArgument(), kvp.getKey(), ((IGenericEnumerable<ImapQuota>) kvp.getValue()));
            quotaRoots.addItem(quotaRoot);
        }
    }

    /**
     * Returns the collection of ImapQuotaRoot structures.
     */
    public ImapQuotaRoot[] getQuotaRoots() {
        return quotaRoots.toArray(new ImapQuotaRoot[0]);
    }

    /**
     * Creates the instance of the ImapQuotaRoot from string.
     */
    protected ImapQuotaRoot parseQuotaRoot(String line) {
        if (line == null) {
            line = StringDecoder.decodeString(new byte[0]);
        }

        // Needs exactly four space-separated tokens: two fixed keywords, the mailbox name and the
        // root name. Any other count yields null, which onFinish takes as a quota line.
        String[] subStrings = StringFormatter.split(StringFormatter.trim(line), ' ');
        if (subStrings.length != 4) {
            return null;
        }

        if (!StringDecoder.decodeString(new byte[]{}).equals(StringFormatter.trim(subStrings[0]))) {
            return null;
        }

        if (!StringDecoder.decodeString(new byte[]{}).equals(StringFormatter.toUpper(StringFormatter.trim(subStrings[1])))) {
            return null;
        }

        String mailboxName = StringFormatter.trim(subStrings[2]);
        String rootName = StringFormatter.trim(subStrings[3]);

        return new ImapQuotaRoot(mailboxName, rootName);
    }

}
