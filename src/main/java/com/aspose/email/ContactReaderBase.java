package com.aspose.email;

import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.NamespaceManager;

/**
 * Base for contact readers; reads the text of a child node, or an empty string when it is missing.
 */
class ContactReaderBase {
    static String readField(FilterNode item, String name) {
        return readField(item, name, null);
    }

    static String readField(FilterNode item, String name, NamespaceManager nsmgr) {
        FilterNode child = null;
        if (nsmgr == null) {
            child = item.selectNode(name);
        } else {
            child = item.selectNodeWithNamespaces(name, nsmgr);
        }

        return (child == null) ? StringDecoder.decodeString(new byte[0]) : child.getInnerText();
    }
}
