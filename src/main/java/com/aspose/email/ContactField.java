/*
 * Holds one named field with a namespace, a value and a type, and any of these left unset stays
 * null. ParsedMessageInfo looks up a field's value among its header names and decodes the field's
 * type as that header's content.
 */
package com.aspose.email;

class ContactField {
    ContactField() {
    }

    /**
     * Sets only namespace and name, so value and type stay null until their setters run.
     */
    ContactField(String fieldNamespace, String fieldName) {
        this.namespace = fieldNamespace;
        this.name = fieldName;
    }

    private String value;
    private String name;
    private String type;
    private String namespace;

    String getNamespace() {
        return namespace;
    }

    void setNamespace(String value) {
        namespace = value;
    }

    String getValue() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }

    String getName() {
        return name;
    }

    void setName(String value) {
        this.name = value;
    }

    String getType() {
        return type;
    }

    void setType(String value) {
        this.type = value;
    }

    @Override
    public String toString() {
        // Formats name, value and type, in that order, into the decoded format string.
        return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{getName(), getValue(), getType()});
    }
}
