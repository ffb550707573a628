/*
 * Pairs a fixed name with a replaceable byte array. isDataValid looks only at the name, matching
 * it against the header name at index 8 through StringFormatter.matches, and never inspects the
 * bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class NamedBlob
{
    public NamedBlob(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    private String name;
    public String getName() {
        return name;
    }

    private byte[] data;
    public byte[] getData() {
        return data;
    }
    public void setData(byte[] value) {
        data = value;
    }

    static boolean isDataValid(NamedBlob nb) {
        return StringFormatter.matches(nb.getName(),HeaderNames.getNameAt(8), (short)5);
    }
}
