package com.aspose.email;

import com.aspose.email.internal.text.StringFormatter;

class EntryFactory
{
	/** Builds a list of three dual-term entries and two single-term entries, logging each one. */
	static EventList buildCaseThree()
	{
		EventList log = new EventList();

		DiagnosticEntry firstEntry = createDualTerm(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] {}),
				firstEntry.toString()));
		log.addEvent(firstEntry);

		DiagnosticEntry secondEntry = createDualTerm(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] {}), secondEntry.toString()));
		log.addEvent(secondEntry);

		DiagnosticEntry thirdEntry = createDualTerm(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] {}),
				thirdEntry.toString()));
		log.addEvent(thirdEntry);

		DiagnosticEntry fourthEntry = createTerm(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		log.addEvent(fourthEntry);
		Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] {}), fourthEntry.toString()));

		DiagnosticEntry fifthEntry = createTerm(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		log.addEvent(fifthEntry);
		Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] {}), fifthEntry.toString()));

		return log;
	}
}
