package com.aspose.email;

class EntryFactory
{

    // Builds the default entry list, passing each added entry's formatted text to the diagnostics check.
    static EventList createDefaults()
    {
        EventList events_ = new EventList();
        DiagnosticEntry entry = createDualTerm(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        events_.addEvent(entry);
        Diagnostics.check(com.aspose.email.internal.text
            .Strings
            .format(StringDecoder.decode(new byte[]{}),
                entry.toString()));

        entry = createDualTerm(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        events_.addEvent(entry);
        Diagnostics.check(com.aspose.email.internal.text
            .Strings
            .format(StringDecoder.decode(new byte[]{}),
                entry.toString()));

        entry = createDualTerm(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        events_.addEvent(entry);
        Diagnostics.check(com.aspose.email.internal.text
            .Strings
            .format(StringDecoder.decode(new byte[]{}),
                entry.toString()));

        entry = createTerm(StringDecoder.decode(new byte[]{}), null, null,
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        events_.addEvent(entry);
        Diagnostics.check(com.aspose.email.internal.text
            .Strings
            .format(StringDecoder.decode(new byte[]{}),
                entry.toString()));

        entry = createTerm(StringDecoder.decode(new byte[]{}), null, null,
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        events_.addEvent(entry);
        Diagnostics.check(com.aspose.email.internal.text
            .Strings
            .format(StringDecoder.decode(new byte[]{}),
                entry.toString()));

        return events_;
    }

}
