/*
 * Holds a set of IMAP message flags as a 64-bit mask. Six fixed system flags sit in the low bits,
 * and keyword flags get bits from 10 upward, assigned on demand in a static registry. Instances
 * never change after construction: the OR/AND helpers return new instances, and hasFlag or an AND
 * compared with the empty value tests membership. split, toImapString and toString walk the known
 * system bits and then every registered keyword, so a keyword is only named after keyword has
 * registered it.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Int64Extensions;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

public class ImapMessageFlags {
    /// <summary>
    /// Get "answered" flag
    /// </summary>
    public static ImapMessageFlags getAnswered() {
        return answered;
    }


    /**
     * Each system singleton owns one distinct bit: read 0x01, answered 0x02, flagged 0x04, deleted
     * 0x08, draft 0x10, recent 0x20.
     */
    static ImapMessageFlags answered = new ImapMessageFlags(0x02);

    /// <summary>
    /// Get "deleted" flag
    /// </summary>
    public static ImapMessageFlags getDeleted() {
        return deleted;
    }


    static ImapMessageFlags deleted = new ImapMessageFlags(0x08);

    /// <summary>
    /// Get "draft" flag
    /// </summary>
    public static ImapMessageFlags getDraft() {
        return draft;
    }


    static ImapMessageFlags draft = new ImapMessageFlags(0x10);

    /// <summary>
    /// Get "flagged" flag
    /// </summary>
    public static ImapMessageFlags getFlagged() {
        return flagged;
    }


    static ImapMessageFlags flagged = new ImapMessageFlags(0x04);

    /// <summary>
    /// Get "recent" flag.
    /// </summary>
    public static ImapMessageFlags getRecent() {
        return recent;
    }


    static ImapMessageFlags recent = new ImapMessageFlags(0x20);

    /// <summary>
    /// Get "read" flag.
    /// </summary>
    public static ImapMessageFlags isRead() {
        return read;
    }


    static ImapMessageFlags read = new ImapMessageFlags(0x01);

    /**
     * Comparisons against this value go through equals, so any instance whose mask is zero counts
     * as empty, not only this object.
     */
    static ImapMessageFlags empty = new ImapMessageFlags(0x00);

    public static ImapMessageFlags getEmpty() {
        return empty;
    }

    /**
     * Shared by every instance; entries are only ever added, so a keyword keeps the same bit for
     * the life of the class.
     */
    static Dictionary<String, ImapMessageFlags> keywordFlags = new Dictionary<String, ImapMessageFlags>();
    static Object syncRoot = new Object();

    public static ImapMessageFlags keyword(String flag) {
        // The lock makes reading the size and adding the entry one step, so two registrations
        // cannot get the same bit. For example, the first keyword gets 1L << 10 = 1024, the second
        // 2048, and asking for the first again returns the same instance.
        synchronized (syncRoot) {
            if (!keywordFlags.containsKey(flag)) {
                // Keyword flags take the bits from 10 upwards, in order of registration
                keywordFlags.addItem(flag, new ImapMessageFlags(1L << (10 + keywordFlags.size())));
            }
            return keywordFlags.get_Item(flag);
        }
    }


    /**
     * Assigned only in the constructor, so the static singletons can be handed out without
     * copying.
     */
    private long bits;

    ImapMessageFlags(long bits) {
        this.bits = bits;
    }

    public boolean isEmpty() {
        return this.equals(getEmpty());
    }

    /**
     * System flags are tested in the fixed order answered, deleted, draft, flagged, recent, read,
     * then each registered keyword; bits that match no known flag are dropped. Example: a mask of
     * 0x0A yields [answered, deleted], and a zero mask yields an empty array.
     */
    public ImapMessageFlags[] split() {
        List<ImapMessageFlags> ret = new List<ImapMessageFlags>();
        for (ImapMessageFlags flag : (Iterable<ImapMessageFlags>) getSystemFlags()) {
            if (this.hasFlag(flag)) {
                ret.addItem(flag);
            }
        }
        for (ImapMessageFlags flag : (Iterable<ImapMessageFlags>) getKeywordFlags()) {
            if (this.hasFlag(flag)) {
                ret.addItem(flag);
            }
        }

        return ret.toArray(new ImapMessageFlags[0]);
    }

    @Override
    public int hashCode() {
        return Int64Extensions.getHashCode(bits);
    }

    /**
     * Like every combining helper, this builds a new instance and leaves both operands unchanged;
     * a null operand throws NullPointerException.
     */
    public static ImapMessageFlags bitwiseOr(ImapMessageFlags left, ImapMessageFlags right) {
        return new ImapMessageFlags(left.bits | right.bits);
    }

    public static ImapMessageFlags bitwiseOr(ImapMessageFlags left, long right) {
        return new ImapMessageFlags(left.bits | right);
    }

    public static ImapMessageFlags bitwiseOr(long left, ImapMessageFlags right) {
        return new ImapMessageFlags(left | right.bits);
    }

    public static ImapMessageFlags bitwiseAnd(ImapMessageFlags left, ImapMessageFlags right) {
        return new ImapMessageFlags(left.bits & right.bits);
    }

    /**
     * True when the masks share any bit, so a combined argument means "any of", not "all of": 0x03
     * has 0x06 because 0x02 overlaps. A null argument gives false.
     */
    public boolean hasFlag(ImapMessageFlags other) {
        if (null == other) {
            return false;
        }

        return ((this.bits & other.bits) != 0x0);
    }

    @Override
    public boolean equals(Object other) {
        // When the cast yields null the result is false; otherwise only the masks are compared,
        // which matches hashCode.
        ImapMessageFlags f = TypeConverter.tryCast(other, ImapMessageFlags.class);
        if (f == null)
        {
            return false;
        }
        return bits == f.bits;
    }

    /**
     * Appends a decoded fragment for each system bit tested below, then the name of each
     * registered keyword whose bit is set, in dictionary order.
     */
    String toImapString() {

        StringAccumulator val = new StringAccumulator();
        if ((bits & 0x02) != 0) {
            val.append(StringDecoder.decode(new byte[]{}));
        }
        if ((bits & 0x08) != 0) {
            val.append(StringDecoder.decode(new byte[]{}));
        }
        if ((bits & 0x10) != 0) {
            val.append(StringDecoder.decode(new byte[]{}));
        }
        if ((bits & 0x04) != 0) {
            val.append(StringDecoder.decode(new byte[]{}));
        }
        if ((bits & 0x01) != 0) {
            val.append(StringDecoder.decode(new byte[]{}));
        }
        for (KeyValuePair kvp : keywordFlags) {
            if ((bits & ((ImapMessageFlags) kvp.getValue()).bits) != 0) {
                val.append(StringFormatter.concat(new String[]{(String) kvp.getKey(), StringDecoder.decode(new byte[]{})}));
            }
        }

        // Trims the last accumulated character only when more than one has been appended.
        if (val.length() > 1) {
            val.setLength(val.length() - 1); // Drop the last character
        }
        return val.toString();
    }

    static Array getSystemFlags() {
        return Array
                .boxing(new ImapMessageFlags[]{getAnswered(), getDeleted(), getDraft(), getFlagged(), getRecent(), isRead()});
    }

    static Array getKeywordFlags() {
        // The array is sized and filled from the values present now, so keywords registered later
        // do not appear in it.
        Array res = Array.boxing(new ImapMessageFlags[keywordFlags.size()]);
        keywordFlags.getValues().copyTo(res, 0);
        return res;
    }

    /**
     * No check is made on the mask: bits matching no system or registered keyword flag are kept
     * but skipped by split and the renderers.
     */
    public static ImapMessageFlags to_ImapMessageFlags(long bits) {
        return new ImapMessageFlags(bits);
    }

    public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags left, ImapMessageFlags right) {
        return new ImapMessageFlags(left.bits | right.bits);
    }

    public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags left, long right) {
        return new ImapMessageFlags(left.bits | right);
    }

    public static ImapMessageFlags op_BitwiseOr(long left, ImapMessageFlags right) {
        return new ImapMessageFlags(left | right.bits);
    }

    public static ImapMessageFlags op_BitwiseAnd(ImapMessageFlags left, ImapMessageFlags right) {
        return new ImapMessageFlags(left.bits & right.bits);
    }

    /**
     * Nulls are settled before equals is called: two nulls count as equal and a single null as
     * unequal; op_Equality mirrors this.
     */
    public static boolean op_Inequality(ImapMessageFlags left, ImapMessageFlags right) {
        if (left == null && right == null)
            return false;
        else if (left == null && right != null)
            return true;
        else if (left != null && right == null)
            return true;
        else
            return !(left.equals(right));
    }

    public static boolean op_Equality(ImapMessageFlags left, ImapMessageFlags right) {
        if (left == null && right == null)
            return true;
        else if (left == null && right != null)
            return false;
        else if (left != null && right == null)
            return false;
        else
            return left.equals(right);
    }

    @Override
    public String toString() {
        String res = StringFormatter.EMPTY;
        if ((bits & 0x02) != 0) {
            res = StringFormatter.concat(res, StringDecoder.decode(new byte[]{}));
        }
        if ((bits & 0x08) != 0) {
            res = StringFormatter.concat(res, StringDecoder.decode(new byte[]{}));
        }
        if ((bits & 0x10) != 0) {
            res = StringFormatter.concat(res, StringDecoder.decode(new byte[]{}));
        }
        if ((bits & 0x04) != 0) {
            res = StringFormatter.concat(res, StringDecoder.decode(new byte[]{}));
        }
        if ((bits & 0x20) != 0) {
            res = StringFormatter.concat(res, StringDecoder.decode(new byte[]{}));
        }
        if ((bits & 0x01) != 0) {
            res = StringFormatter.concat(res, StringDecoder.decode(new byte[]{}));
        }
        for (KeyValuePair kvp : keywordFlags) {
            if ((bits & ((ImapMessageFlags) kvp.getValue()).bits) != 0) {
                res = StringFormatter.concat(res,
                        StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), (String) kvp.getKey()}));
            }
        }
        return StringFormatter.trimEnd(res, new char[]{});
    }
}
