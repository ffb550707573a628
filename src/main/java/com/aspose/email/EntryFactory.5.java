package com.aspose.email;

import com.aspose.email.internal.text.StringFormatter;

class EntryFactory {

    static EventList createStandardEntries() {
        EventList result = new EventList();
        DiagnosticEntry entry = createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(entry);
        Assertions.check(StringFormatter.concat(StringDecoder.decode(new byte[]{}), entry.toString()));
        DiagnosticEntry secondEntry = createDualTerm(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(secondEntry);
        Assertions.check(StringFormatter.concat(StringDecoder.decode(new byte[]{}), secondEntry.toString()));
        return result;
    }

    static EventList createExtendedEntries() {
        EventList result = new EventList();
        DiagnosticEntry entry = createDualTerm(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(entry);
        Assertions.check(StringFormatter.concat(StringDecoder.decode(new byte[]{}), entry.toString()));
        DiagnosticEntry secondEntry = createDualTerm(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(secondEntry);
        Assertions.check(StringFormatter.concat(StringDecoder.decode(new byte[]{}), secondEntry.toString()));
        return result;
    }

    static EventList createMinimalEntries() {
        EventList result = new EventList();
        DiagnosticEntry entry = createDualTerm(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(entry);
        Assertions.check(StringFormatter.concat(StringDecoder.decode(new byte[]{}), entry.toString()));
        return result;
    }

}
