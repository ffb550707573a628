package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a MIME multipart node and provides lookup helpers across children.
 */
class MultiPart extends MimePart2 {
    private volatile Collection<MimePart2> children = new Collection<>();
    private volatile String name = StringFormatter.EMPTY;
    private volatile Dictionary<String, String> attributes = new Dictionary<String, String>();
    private volatile List<String> ids = new List<String>();
    private volatile List<String> aliases = new List<String>();

    /**
     * Gets the child parts of this multipart node.
     *
     * @return collection of children
     */
    Collection<MimePart2> getChildren() {
        return this.children;
    }

    /**
     * Finds a child part by the name of its content type.
     * Nested multipart nodes are searched recursively.
     *
     * @param contentType content type name of the target part
     * @return matching part or null
     */
    MimePart2 findByTypeName(String contentType) {
        for (MimePart2 child : getChildren()) {
            if (child instanceof MultiPart) {
                MimePart2 found = ((MultiPart) child).findByTypeName(contentType);
                if (found != null) {
                    return found;
                }
                continue;
            }
            if (child.getContentType() != null && StringFormatter.areEqual(child.getContentType().getName(), contentType)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Finds a child part by file name value.
     *
     * @param value file name to match
     * @return matching part or null
     */
    MimePart2 findByValue(String value) {
        for (MimePart2 child : getChildren()) {
            if (child instanceof MultiPart) {
                MimePart2 found = ((MultiPart) child).findByValue(value);
                if (found != null) {
                    return found;
                }
                continue;
            }
            if (StringFormatter.areEqual(child.getFileName(), value)) {
                return child;
            }
        }
        return null;
    }
}
