package com.aspose.email;

class EntryFactory {

    static EventList buildDefaults() {
        EventList entries = new EventList();
        com.aspose.email.DiagnosticEntry entry1 = EntryFactory.createTerm(
                        StringDecoder.decode(new byte[] {}), null, null, 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entries.add(entry1);
        Diagnostics.write(
        com.aspose.email.internal.strings.StringFormatter.format(StringDecoder.decode(new byte[] {}), entry1.toString()));

        com.aspose.email.DiagnosticEntry entry2 = EntryFactory.createDualTerm(
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entries.add(entry2);
        Diagnostics.write(
        com.aspose.email.internal.strings.StringFormatter.format(StringDecoder.decode(new byte[] {}), entry2.toString()));

        com.aspose.email.DiagnosticEntry entry3 = EntryFactory.createDualTerm(
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entries.add(entry3);
        Diagnostics.write(
        com.aspose.email.internal.strings.StringFormatter.format(StringDecoder.decode(new byte[] {}), entry3.toString()));

        com.aspose.email.DiagnosticEntry entry4 = EntryFactory.createDualTerm(
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entries.add(entry4);
        Diagnostics.write(
        com.aspose.email.internal.strings.StringFormatter.format(StringDecoder.decode(new byte[] {}), entry4.toString()));

        com.aspose.email.DiagnosticEntry entry5 = EntryFactory.createDualTerm(
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entries.add(entry5);
        Diagnostics.write(
        com.aspose.email.internal.strings.StringFormatter.format(StringDecoder.decode(new byte[] {}), entry5.toString()));

        com.aspose.email.DiagnosticEntry entry6 = EntryFactory.createDualTerm(
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entries.add(entry6);
        Diagnostics.write(
        com.aspose.email.internal.strings.StringFormatter.format(StringDecoder.decode(new byte[] {}), entry6.toString()));

        return entries;
    }
}
