package com.aspose.email;

import com.aspose.email.internal.text.StringFormatter;

class EntryFactory {

    // Builds the default diagnostic entries, adds each one to an event list and passes its text on.
    static EventList createDefaultEntries2() {
        EventList result = new EventList();
        DiagnosticEntry e;
        e = createTerm(StringDecoder.decode(new byte[]{}),
                null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(e);
        Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[]{}), e.toString()));

        e = createTerm(StringDecoder.decode(new byte[]{}),
                null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(e);
        Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[]{}), e.toString()));

        e = createTerm(StringDecoder.decode(new byte[]{}),
                null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(e);
        Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[]{}), e.toString()));

        e = createDualTerm(StringDecoder.decode(new byte[]{}),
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
        result.addEvent(e);
        Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[]{}), e.toString()));

        e = createDualTerm(StringDecoder.decode(new byte[]{}),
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
        result.addEvent(e);
        Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[]{}),
                e.toString()));

        return result;
    }
}
