package com.aspose.email;

import com.aspose.email.internal.text.Strings;

// Builds lists of diagnostic entries. The helpers used below are declared elsewhere in this class:
//   static DiagnosticEntry createTerm(String part1, String part2, String part3, String part4, String part5, String part6)
//   static DiagnosticEntry createDualTerm(String part1, String part2, String part3, String part4, String part5, String part6, String part7, String part8, String part9, String part10, String part11)
class EntryFactory
{
	static EventList createDefaultEntries()
	{
		EventList list = new EventList();
		DiagnosticEntry entry = createTerm(StringDecoder.decode(new byte[] {})
				, null, null
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Diagnostics.check(Strings.format(StringDecoder.decode(new byte[] {}), entry.toString()));
		
		entry = createTerm(StringDecoder.decode(new byte[] {})
		, null, null
		, StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Diagnostics.check(Strings.format(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createTerm(StringDecoder.decode(new byte[] {})
		, null, null
		, StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Diagnostics.check(Strings.format(StringDecoder.decode(new byte[] {}), entry.toString()));
		
		entry = createDualTerm(StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {})
			, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Diagnostics.check(Strings.format(StringDecoder.decode(new byte[] {}), entry.toString()));
		
		return list;
	}

	static EventList createFallbackEntries()
	{
		EventList list = new EventList();
		DiagnosticEntry entry = createTerm(StringDecoder.decode(new byte[] {})
				, null, null
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Diagnostics.check(Strings.format(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createTerm(StringDecoder.decode(new byte[] {})
				, null, null
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Diagnostics.check(Strings.format(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createTerm(StringDecoder.decode(new byte[] {})
				, null, null
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Diagnostics.check(Strings.format(StringDecoder.decode(new byte[] {}), entry.toString()));
		
		entry = createDualTerm(StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Diagnostics.check(Strings.format(StringDecoder.decode(new byte[] {}), entry.toString()));
		
		return list;
	}
}
