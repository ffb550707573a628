package com.aspose.email;

import com.aspose.email.internal.lang.StringFormatter;

class EntryFactory {

    // Builds a list of five entries, checking the string form of each one after it is added.
    static EventList createSampleList() {
        EventList list = new EventList();

        DiagnosticEntry entry = createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addEvent(entry);
        Assertions.check(StringFormatter.matches(StringDecoder.decode(new byte[]{}), entry.toString()));

        entry = createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addEvent(entry);
        Assertions.check(StringFormatter.matches(StringDecoder.decode(new byte[]{}), entry.toString()));

        entry = createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addEvent(entry);
        Assertions.check(StringFormatter.matches(StringDecoder.decode(new byte[]{}), entry.toString()));

        entry = createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addEvent(entry);
        Assertions.check(StringFormatter.matches(StringDecoder.decode(new byte[]{}), entry.toString()));

        entry = createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addEvent(entry);
        Assertions.check(StringFormatter.matches(StringDecoder.decode(new byte[]{}), entry.toString()));

        return list;
    }

    // Creates a list with a single entry.
    static EventList createSimpleList() {
        EventList list = new EventList();

        DiagnosticEntry entry = createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addEvent(entry);
        Assertions.check(StringFormatter.matches(StringDecoder.decode(new byte[]{}), entry.toString()));
        return list;
    }

}
