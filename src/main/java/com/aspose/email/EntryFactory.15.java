package com.aspose.email;

// Builds the default event entries and the term and dual-term entries they are made from.
class EntryFactory
{

    static EventList buildDefaults2() {
        EventList list = new EventList();
        DiagnosticEntry simple = createTerm(
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            null,
            null,
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}));
        list.addEvent(simple);
        Assertions.check(com.aspose.email.internal.text.StringOps.concat(
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            simple.toString()));

        DiagnosticEntry advanced = createDualTerm(
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}));
        list.addEvent(advanced);
        Assertions.check(com.aspose.email.internal.text.StringOps.concat(
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            advanced.toString()));

        return list;
    }

    static DiagnosticEntry createTerm(
        String prefix, String first, String second, String third,
        String fourth, String fifth)
    {
        HeaderList chunks = new HeaderList();
        if (first != null) {
            chunks.addHeader(new MailDateField(first));
        }
        chunks.addHeader(new DateProperty(third));
        chunks.addHeader(new TimeProperty(fourth));
        if (second != null) {
            chunks.addHeader(new MapiRecurrenceProperty(new Context(), second));
        }
        chunks.addHeader(new SuffixNode(fifth));

        GroupNode group = new GroupNode(chunks);
        HeaderList prefixData = new HeaderList();
        prefixData.addHeader(new PrefixNode(prefix));

        EventList events = new EventList();
        events.addEvent(group);
        return new DiagnosticEntry(prefixData, events);
    }

    static DiagnosticEntry createDualTerm(
        String prefix,
        String g1, String g2, String g3, String g4, String g5,
        String h1, String h2, String h3, String h4, String h5)
    {
        HeaderList groupA = new HeaderList();
        HeaderList groupB = new HeaderList();
        if (g1 != null) {
            groupA.addHeader(new MailDateField(g1));
        }
        if (h1 != null) {
            groupB.addHeader(new MailDateField(h1));
        }
        groupA.addHeader(new DateProperty(g3));
        groupA.addHeader(new TimeProperty(g4));
        groupB.addHeader(new DateProperty(h3));
        groupB.addHeader(new TimeProperty(h4));
        if (g2 != null) {
            groupA.addHeader(new MapiRecurrenceProperty(new Context(), g2));
        }
        if (h2 != null) {
            groupB.addHeader(new MapiRecurrenceProperty(new Context(), h2));
        }
        groupA.addHeader(new SuffixNode(g5));
        groupB.addHeader(new SuffixNode(h5));

        GroupNode first = new GroupNode(groupA);
        AccessRuleCollection second = new AccessRuleCollection(groupB);
        HeaderList prefixData = new HeaderList();
        prefixData.addHeader(new PrefixNode(prefix));

        EventList events = new EventList();
        events.addEvent(first);
        events.addEvent(second);
        return new DiagnosticEntry(prefixData, events);
    }

    private static final com.aspose.email.internal.collections.StringTable LABELS = new com.aspose.email.internal.collections.StringTable(
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}),
        com.aspose.email.StringDecoder.decode(new byte[]{}));
}
