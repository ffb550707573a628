package com.aspose.email;

import com.aspose.email.internal.lang.StringOps;

class EntryFactory {

    static EventList buildCaseThree() {
        EventList list = new EventList();
        DiagnosticEntry e1 = createTerm(ByteStringConverter.convert(new byte[]{}), null, null,
                ByteStringConverter.convert(new byte[]{}), ByteStringConverter.convert(new byte[]{}),
                ByteStringConverter.convert(new byte[]{}));
        list.addEvent(e1);
        Assertions.check(StringOps.areEqual(ByteStringConverter.convert(new byte[]{}), e1.toString()));
        return list;
    }

    static EventList buildCaseFour() {
        EventList list = new EventList();
        DiagnosticEntry e2 = createTerm(ByteStringConverter.convert(new byte[]{}), null, null,
                ByteStringConverter.convert(new byte[]{}), ByteStringConverter.convert(new byte[]{}),
                ByteStringConverter.convert(new byte[]{}));
        list.addEvent(e2);
        Assertions.check(StringOps.areEqual(ByteStringConverter.convert(new byte[]{}), e2.toString()));
        return list;
    }

    static EventList buildCaseFive() {
        EventList list = new EventList();
        DiagnosticEntry e3 = createTerm(ByteStringConverter.convert(new byte[]{}), null, null,
                ByteStringConverter.convert(new byte[]{}), ByteStringConverter.convert(new byte[]{}),
                ByteStringConverter.convert(new byte[]{}));
        list.addEvent(e3);
        Assertions.check(StringOps.areEqual(ByteStringConverter.convert(new byte[]{}), e3.toString()));
        return list;
    }

    static EventList buildCaseSix() {
        EventList list = new EventList();
        DiagnosticEntry e4 = createTerm(ByteStringConverter.convert(new byte[]{}), null, null,
                ByteStringConverter.convert(new byte[]{}), ByteStringConverter.convert(new byte[]{}),
                ByteStringConverter.convert(new byte[]{}));
        list.addEvent(e4);
        Assertions.check(StringOps.areEqual(ByteStringConverter.convert(new byte[]{}), e4.toString()));
        String t1 = ByteStringConverter.convert(new byte[]{});
        String v1 = ByteStringConverter.convert(new byte[]{});
        String t2 = ByteStringConverter.convert(new byte[]{});
        String v2 = ByteStringConverter.convert(new byte[]{});
        String a1 = ByteStringConverter.convert(new byte[]{});
        String a2 = ByteStringConverter.convert(new byte[]{});
        String b1 = ByteStringConverter.convert(new byte[]{});
        String b2 = ByteStringConverter.convert(new byte[]{});
        String text = ByteStringConverter.convert(new byte[]{});
        String ts = ByteStringConverter.convert(new byte[]{});
        String extra = ByteStringConverter.convert(new byte[]{});
        DiagnosticEntry e5 = createDualTerm(t1, v1, t2, v2, a1, a2, b1, b2, text, ts, extra);
        Assertions.check(StringOps.areEqual(ByteStringConverter.convert(new byte[]{}), e5.toString()));
        list.addEvent(e5);
        return list;
    }

}
