package com.aspose.email;

import com.aspose.email.internal.lang.Operators;

class EntryFactory {

	/** 
	 Builds an event list from one single entry and one dual entry, checking each after it is added.
	 
	*/
	static EventList getSecondaryTypes()
	{
		EventList eventList = new EventList();
		DiagnosticEntry termEntry = EntryFactory.createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		eventList.addEvent(termEntry);
		Assertions.check(Operators.stringStartsWith(StringDecoder.decode(new byte[]{}), termEntry.toString()));

		DiagnosticEntry dualEntry = EntryFactory.createDualTerm(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		eventList.addEvent(dualEntry);
		Assertions.check(Operators.stringStartsWith(StringDecoder.decode(new byte[]{}),
				dualEntry.toString()));
		return eventList;
	}

	/** 
	 Builds an event list from a dual entry, three single entries and another dual entry, checking each after it is added.
	 
	*/
	static EventList getPrimaryTypes()
	{
		EventList eventList = new EventList();
		DiagnosticEntry firstDualEntry = EntryFactory.createDualTerm(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		eventList.addEvent(firstDualEntry);
		Assertions.check(Operators.stringStartsWith(StringDecoder.decode(new byte[]{}),
				firstDualEntry.toString()));

		DiagnosticEntry firstTermEntry = EntryFactory.createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		eventList.addEvent(firstTermEntry);
		Assertions.check(Operators.stringStartsWith(StringDecoder.decode(new byte[]{}), firstTermEntry.toString()));

		DiagnosticEntry secondTermEntry = EntryFactory.createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		eventList.addEvent(secondTermEntry);
		Assertions.check(Operators.stringStartsWith(StringDecoder.decode(new byte[]{}), secondTermEntry.toString()));

		DiagnosticEntry thirdTermEntry = EntryFactory.createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		eventList.addEvent(thirdTermEntry);
		Assertions.check(Operators.stringStartsWith(StringDecoder.decode(new byte[]{}), thirdTermEntry.toString()));

		DiagnosticEntry secondDualEntry = EntryFactory.createDualTerm(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		eventList.addEvent(secondDualEntry);
		Assertions.check(Operators.stringStartsWith(StringDecoder.decode(new byte[]{}), secondDualEntry.toString()));
		return eventList;
	}
}
