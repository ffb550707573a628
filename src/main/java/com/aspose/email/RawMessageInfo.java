/*
 * Mutable holder for one raw reply item. ParsedMessageInfo reads only its title and entries;
 * encoding, content type, status and description are just stored.
 */
package com.aspose.email;

class RawMessageInfo {
    private String title;
    private ContainerEntry[] entries;
    private String encoding;
    private String contentType;

    void setContentType(String value) {
        contentType = value;
    }

    String getTitle() {
        return title;
    }

    void setTitle(String value) {
        title = value;
    }

    ContainerEntry[] getEntries() {
        return entries;
    }

    void setEntries(ContainerEntry[] value) {
        entries = value;
    }

    void setEncoding(String value) {
        encoding = value;
    }

    // The URL of the item (its title).
    void setHref(String value) {
        // Goes through setTitle, so href and title overwrite each other, and whichever was set
        // last becomes the unique URI after parsing.
        setTitle(value);
    }

    private String status;
    private String description;

    void setStatus(String value) {
        status = value;
    }

    void setDescription(String value) {
        description = value;
    }
}
