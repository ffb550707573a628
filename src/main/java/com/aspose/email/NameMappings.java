/*
 * Two static lookup tables: getLabel looks up an alias in labels, and getAlias looks up a name in
 * aliases. Both are filled once during class initialization, with fifteen label entries and eleven
 * alias entries, and nothing in this class changes them afterward. A missing key gives
 * StringFormatter.EMPTY rather than null or an exception.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class NameMappings {
    public static String getLabel(String alias) {
        // Checks containsKey before get_Item, so a missing alias returns EMPTY without depending
        // on what get_Item does for an absent key.
        return labels.containsKey(alias) ? labels.get_Item(alias) : com.aspose.email.internal.core.StringFormatter.EMPTY;
    }

    public static String getAlias(String name) {
        // Uses the same pattern against the separate aliases table. The two tables are
        // independent, so a key found in one need not exist in the other.
        return aliases.containsKey(name) ? aliases.get_Item(name) : com.aspose.email.internal.core.StringFormatter.EMPTY;
    }

    /**
     * This declaration must stay above the static block. Java runs static initializers in textual
     * order, and using labels by simple name before its declaration would not compile.
     */
    private static final IGenericDictionary<String, String> labels = new Dictionary<String, String>();
    private static final IGenericDictionary<String, String> aliases;

    static {
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        labels.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // aliases is final with no initializer, so this single assignment in the static block is
        // required before the class can finish initializing.
        aliases = new Dictionary<String, String>();
        aliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        aliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        aliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        aliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        aliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        aliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        aliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        aliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        aliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        aliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        aliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
}
