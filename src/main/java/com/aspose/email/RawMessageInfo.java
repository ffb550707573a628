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
}
