package com.aspose.email;

import com.aspose.email.internal.text.StringFormatter;

class EntryFactory
{
	// Builds the list of entries, reporting each one as it is added.
	static EventList buildTemplates()
	{
		EventList el = new EventList();

		DiagnosticEntry e = createTerm(StringDecoder.decode(new byte[] {})
		,	null, null
		,	StringDecoder.decode(new byte[] {})
		,	StringDecoder.decode(new byte[] {})
		,	StringDecoder.decode(new byte[] {})
		);
		el.addEvent(e);
		Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] {}), e.toString()));

		e = createTerm(StringDecoder.decode(new byte[] {})
		,	null, null, StringDecoder.decode(new byte[] {})
		,	StringDecoder.decode(new byte[] {})
		,	StringDecoder.decode(new byte[] {}));
		el.addEvent(e);
		Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] {}), e.toString()));

		e = createTerm(StringDecoder.decode(new byte[] {})
			,	null, null, StringDecoder.decode(new byte[] {})
			,	StringDecoder.decode(new byte[] {})
			,	StringDecoder.decode(new byte[] {}));
		el.addEvent(e);
		Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] {}), e.toString()));

		e = createDualTerm(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
		el.addEvent(e);
		Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] {}), e.toString()));

		e = createDualTerm(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
		el.addEvent(e);
		Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] {}), e.toString()));

		e = createDualTerm(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {}));
		el.addEvent(e);
		Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] {}), e.toString()));

		return el;
	}
}
