/*
 * Static helpers for date-bearing text. They apply fixed character replacements, look up a value
 * in name=value lines, and rearrange a compact run of characters into text that DateTime.parse
 * reads with the library's format provider.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class DateStrings {
    static String normalizeValue(String value) {
        // The four replacements run in order, so each one works on the output of the one before.
        value = StringFormatter.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[0]));
        value = StringFormatter.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[0]));
        value = StringFormatter.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[0]));
        value = StringFormatter.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        return value;
    }

    static String trimValue(String value) {
        return StringFormatter.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
    }

    /**
     * Splits each line on '=' and compares the left part to headerName with the ignore-case flag
     * set. Returns the right part of the first line that matches, or null when none does.
     */
    static String findHeaderValue(String[] lines, String headerName) {
        for (int idx = 0; idx < lines.length; idx++) {
            String[] parts = StringFormatter.split(lines[idx], '=');
            if (StringFormatter.compare(parts[0], headerName, true) == 0)
                return parts[1];
        }
        return null;
    }

    static DateTime parseDate(String value) {
        // The kind is decided on the raw input, before any replacement: 1 when the input ends with
        // a fixed suffix, otherwise 0. specifyKind later applies it to the parsed result.
        long kind = StringFormatter.endsWith(value, StringDecoder.decode(new byte[] {})) ? 1L : 0L;

        value = StringFormatter.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[0]));

        int tIdx = StringFormatter.indexOf(value, StringDecoder.decode(new byte[] {}));
        if (tIdx == -1)
            value = StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {});

        String compact = StringFormatter.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[0]));

        // The text is built from characters 4–7 with a separator after their second character,
        // then characters 0–3, then characters 8–13 with separators after the second and fourth.
        // Inserting at 4 before inserting at 2 stops the first insertion from shifting the
        // second's index. For example, 123456 becomes 12, separator, 34, separator, 56.
        try {
            // date part is taken from positions 0..8, time part from 8..14
            DateTime date = DateTime.parse(StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { StringFormatter.insert(StringFormatter.substring(compact, 4, 4), 2, StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), StringFormatter.substring(compact, 0, 4), StringDecoder.decode(new byte[] {}), StringFormatter.insert(StringFormatter.insert(StringFormatter.substring(compact, 8, 6), 4, StringDecoder.decode(new byte[] {})), 2, StringDecoder.decode(new byte[] {})) }), Cultures.formatProvider());

            return DateTime.specifyKind(date, kind);
        } catch (FormatException e) {
            // Only a FormatException is translated here, with the message formatted around the
            // already-replaced value.
            throw new com.aspose.email.system.exceptions.Exception(StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { value }));
        }
    }
}
