/*
 * Header field whose value is kept as a MailboxUrl built from normalized text. setValue runs
 * normalizeValue and wraps the result, and getValue returns the MailboxUrl's string form.
 * formatHeader turns that value, plus an optional parameter value, into header text.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.internal.core.StringFormatter;

/**
 * A header field whose value is held as a URI.
 */
class HeaderField2 extends Header {
    private MailboxUrl value;

    public HeaderField2() {
        super(URI_TYPE);
    }

    public HeaderField2(Context header, String typeName) {
        super(URI_TYPE, header);
        this.setValue(typeName);
    }

    @Override
    String formatHeader() {
        String name = StringFormatter.EMPTY;
        // The parameter's value text becomes the name part; without that parameter the name stays
        // empty and the single-argument pattern is used.
        HeaderField field = this.getParameter(StringDecoder.decode(new byte[]{}));
        if (field != null) {
            name = field.getValueText();
        }

        String str = StringFormatter.replace(this.getValue(), StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY);
        if (!StringFormatter.isNullOrEmpty(str)) {
            if (!StringFormatter.isNullOrEmpty(name)) {

                return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{name, str});
            }
            return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{str});
        }
        // Returns null, not an empty string, when the value is empty after the replace above.
        return null;

    }

    @Override
    protected void setValue(String val) {

        this.value = new MailboxUrl(this.normalizeValue(val), 0);
    }

    @Override
    protected String getValue() {

        return this.value.toString();
    }


    private String normalizeValue(String value) {
        // Null or empty input is returned as is, without any search.
        if (StringFormatter.isNullOrEmpty(value)) {
            return value;
        }
        String addr = StringDecoder.decode(new byte[]{});
        int i1 = StringFormatter.indexOf(value, addr, (short) 5);
        // After the first marker, the rest of the value is searched for two other strings, and
        // only the text between them is kept, with the first marker put back in front. For i2 = 3
        // and i3 = 10, the kept text is positions 4 to 9, six characters.
        if (i1 >= 0) {
            String rest = StringFormatter.substring(value, i1 + addr.length());
            if (StringFormatter.equals(StringDecoder.decode(new byte[]{}), rest)) {
                return rest;
            }
            int i2 = StringFormatter.indexOf(rest, StringDecoder.decode(new byte[]{}), (short) 5);
            if (i2 >= 0) {
                int i3 = StringFormatter.indexOf(rest, StringDecoder.decode(new byte[]{}), (short) 5);
                if (i3 >= 0) {
                    // keep the part between the two markers
                    String enclosed = StringFormatter.substring(rest, i2 + 1, i3 - (i2 + 1));

                    return StringFormatter.concat(new String[]{addr, enclosed});
                }
            }


        }
        return value;

    }


}
