/*
 * Holds a character set's name, label and charset string, and turns the charset into a small
 * integer code. getCodePage normalizes the charset, finds its position in a fixed sixteen-entry
 * table and maps groups of positions to one code. Any position the switch does not list gives 30.
 */
package com.aspose.email;

class CharsetInfo {
    private String name;
    private String label;
    private String charset;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    public void setCharset(String value) {
        this.charset = value;
    }

    /**
     * The code depends only on the table position. Positions 0 to 2 give 2, and positions 10 to 13
     * give 64. Any position not listed, including one outside 0 to 15, falls through to 30.
     */
    public int getCodePage() {
        // The order of entries in charsetTable is significant, because the switch below works on
        // the position returned here and not on the string.
        int code = charsetTable.indexOf(com.aspose.email.internal.common.StringHelper.normalize(charset));
        switch (code) {
            case 0:
            case 1:
            case 2:
                return 2;
            case 3:
            case 4:
                return 3;
            case 5:
            case 6:
                return 20;
            case 7:
                return 4;
            case 8:
            case 9:
                return 5;
            case 10:
            case 11:
            case 12:
            case 13:
                return 64;
            case 14:
                return 6;
            case 15:
                return 11;
        }

        return 30;
    }

    // Charset lookup table
    private static final com.aspose.email.internal.runtime.StringSwitchMap charsetTable = new com.aspose.email.internal.runtime.StringSwitchMap(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
}
