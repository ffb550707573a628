package com.aspose.email;

class EntryFactory
{
    static EventList createDiagnostics()
    {
        EventList result = new EventList();

        {
            DiagnosticEntry entry = EntryFactory.createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            result.addEvent(entry);
            Assertions.check(com.aspose.email.internal.text.StringFormatter.format(StringDecoder.decode(new byte[]{}), entry.toString()));
        }

        {
            DiagnosticEntry entry = EntryFactory.createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            result.addEvent(entry);
            Assertions.check(com.aspose.email.internal.text.StringFormatter.format(StringDecoder.decode(new byte[]{}), entry.toString()));
        }

        {
            DiagnosticEntry entry = EntryFactory.createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            result.addEvent(entry);
            Assertions.check(com.aspose.email.internal.text.StringFormatter.format(StringDecoder.decode(new byte[]{}), entry.toString()));
        }

        {
            DiagnosticEntry entry = EntryFactory.createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            result.addEvent(entry);
            Assertions.check(com.aspose.email.internal.text.StringFormatter.format(StringDecoder.decode(new byte[]{}), entry.toString()));
        }

        {
            DiagnosticEntry entry = EntryFactory.createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            result.addEvent(entry);
            Assertions.check(com.aspose.email.internal.text.StringFormatter.format(StringDecoder.decode(new byte[]{}), entry.toString()));
        }
        return result;
    }
}
