package com.aspose.email;

import com.aspose.email.internal.text.StringHelper;

class EntryFactory {

	// Builds a set of three entries, checking each entry's text form after it is added.
	static EventList createExtendedSet() {
        EventList events = new EventList();

        DiagnosticEntry entryA = createDualTerm(StringDecoder.decode(new byte[]{}),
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
        events.addEvent(entryA);
        Assertions.check(StringHelper.equals(StringDecoder.decode(new byte[]{}), entryA.toString()));

        DiagnosticEntry entryB = createDualTerm(StringDecoder.decode(new byte[]{}),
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
        events.addEvent(entryB);
        Assertions.check(StringHelper.equals(StringDecoder.decode(new byte[]{}), entryB.toString()));

        String expected = StringDecoder.decode(new byte[]{});
        DiagnosticEntry entryC = createTerm(StringDecoder.decode(new byte[]{}), null, null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
        events.addEvent(entryC);
        Assertions.check(StringHelper.equals(expected, entryC.toString()));

        return events;
    }

	// Builds a set of one full entry and two short ones, checking each entry's text form after it is added.
	static EventList createBasicSet() {
        EventList events = new EventList();

        DiagnosticEntry entryA = createDualTerm(StringDecoder.decode(new byte[]{}),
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
        events.addEvent(entryA);
        Assertions.check(StringHelper.equals(StringDecoder.decode(new byte[]{}), entryA.toString()));

        DiagnosticEntry entryB = createTerm(StringDecoder.decode(new byte[]{}), null, null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
        events.addEvent(entryB);
        Assertions.check(StringHelper.equals(StringDecoder.decode(new byte[]{}), entryB.toString()));

        DiagnosticEntry entryC = createTerm(StringDecoder.decode(new byte[]{}), null, null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
        events.addEvent(entryC);
        Assertions.check(StringHelper.equals(StringDecoder.decode(new byte[]{}), entryC.toString()));

        return events;
    }

}
