package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

/// <summary>
/// Namespace information.
/// </summary>
public class ImapNamespace {

    /// <summary>
    /// IMAP namespace class constructor.
    /// </summary>
    ImapNamespace(int namespaceType, String prefix, String hierarchyDelimiter) {
        this.namespaceType = namespaceType;
        this.prefix = prefix;
        this.hierarchyDelimiter = hierarchyDelimiter;
        this.description = StringFormatter.format(
                StringDecoder.decode(new byte[]{}),
                new Object[]{TypeConverter.box(Integer.valueOf(namespaceType)), prefix, hierarchyDelimiter});
    }

    /// <summary>
    /// Returns the namespace type.
    /// </summary>
    public int getNamespaceType() {
        return namespaceType;
    }

    private int namespaceType;

    /// <summary>
    /// Get namespace prefix.
    /// </summary>
    public String getPrefix() {
        return prefix;
    }

    private String prefix;

    /// <summary>
    /// Get hierarchy delimiter for the namespace.
    /// </summary>
    public String getHierarchyDelimiter() {
        return hierarchyDelimiter;
    }

    private String hierarchyDelimiter;

    /// <summary>
    /// Get description for the namespace.
    /// </summary>
    @Override
    public String toString() {
        return description;
    }

    private String description;
}
