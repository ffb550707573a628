/*
 * Builds fixed lists of diagnostic entries selected by a string key. findComponents finds the
 * key's position in LABELS and calls the matching one of 25 builder methods, and each builder
 * returns a new EventList. Builders make entries through createTerm, which gives one header group,
 * or createDualTerm, which gives two groups. Each entry's toString() result is compared with an
 * expected decoded string and the result goes to Assertions.check. The only shared state is
 * LABELS, which the class assigns once during initialization and afterwards only reads.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.core.StringFormatter;

/**
 * All members are static, so callers use EntryFactory.findComponents directly. No per-call state
 * is kept, and each builder allocates new lists and entries every time it runs.
 */
class EntryFactory {
    // Maps the requested key to one of the event-list builder methods; unknown keys
    // get an empty EventList.
    static EventList findComponents(String key) {
        // findComponents returns this list when the key's index has no case. When a case matches,
        // a builder's list replaces it and this one is dropped.
        EventList result = new EventList();
        // indexOf gives the key's position among the 25 LABELS strings, and position n selects the
        // builder numbered n+1. For example, position 0 runs buildCaseOne, position 6 runs
        // buildCaseSeven and position 24 runs buildCaseTwentyFive. Reordering LABELS or these
        // cases changes which key yields which list.
        switch (LABELS.indexOf(key)) {
            case 0:
                result = buildCaseOne();
                break;
            case 1:
                result = buildCaseTwo();
                break;
            case 2:
                result = buildCaseThree();
                break;
            case 3:
                result = buildCaseFour();
                break;
            case 4:
                result = buildCaseFive();
                break;
            case 5:
                result = buildCaseSix();
                break;
            case 6:
                result = buildCaseSeven();
                break;
            case 7:
                result = buildCaseEight();
                break;
            case 8:
                result = buildCaseNine();
                break;
            case 9:
                result = buildCaseTen();
                break;
            case 10:
                result = buildCaseEleven();
                break;
            case 11:
                result = buildCaseTwelve();
                break;
            case 12:
                result = buildCaseThirteen();
                break;
            case 13:
                result = buildCaseFourteen();
                break;
            case 14:
                result = buildCaseFifteen();
                break;
            case 15:
                result = buildCaseSixteen();
                break;
            case 16:
                result = buildCaseSeventeen();
                break;
            case 17:
                result = buildCaseEighteen();
                break;
            case 18:
                result = buildCaseNineteen();
                break;
            case 19:
                result = buildCaseTwenty();
                break;
            case 20:
                result = buildCaseTwentyOne();
                break;
            case 21:
                result = buildCaseTwentyTwo();
                break;
            case 22:
                result = buildCaseTwentyThree();
                break;
            case 23:
                result = buildCaseTwentyFour();
                break;
            // Last label position. A label appended after it in LABELS would have no case here and
            // would fall through to default.
            case 24:
                result = buildCaseTwentyFive();
                break;
            // Every builder calls addEvent at least once, while this branch hands back the
            // untouched list from above.
            default:
                break;
        }

        // The result is never null. It is either the list made at the start or a builder's return
        // value, and every builder returns a list it just created.
        return result;
    }

    // Builds two entries and checks each one's text form against its expected value.
    static EventList buildCaseOne() {
        // Each call creates a new list, so two calls never return the same list object.
        EventList result = new EventList();
        // The eleven strings go to createDualTerm by position: first the prefix, then the first
        // group's five values, then the second group's five values.
        DiagnosticEntry record1 = createDualTerm(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));

        // This check runs before addEvent, so the entry's text is compared before the entry joins
        // the list. StringFormatter.areEqual compares the decoded expected string with the entry's
        // own toString() output.
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}),
                record1.toString()));
        // The list receives the same object that was just checked.
        result.addEvent(record1);

        // The two nulls are createTerm's optional first and second values. This entry's group
        // therefore gets no MailDateField and no MapiRecurrenceProperty, which leaves three
        // headers: date, time and suffix.
        DiagnosticEntry record2 = createTerm(StringDecoder.decode(new byte[] {}),
                null,
                null,
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));

        // Unlike the other checks in this class, this one calls String.equals on the decoded
        // expected string directly instead of going through StringFormatter.areEqual.
        Assertions.check(StringDecoder.decode(new byte[] {}).equals(record2.toString()));
        result.addEvent(record2);
        return result;
    }

    // Builds one entry and checks its text form against the expected value.
    static EventList buildCaseTwo() {
        // The result holds a single two-group entry.
        EventList result = new EventList();
        DiagnosticEntry record1 = createDualTerm(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));

        // Here addEvent comes before the check. Both calls use the same object, so the order only
        // decides whether the entry is already in the list when its text is checked.
        result.addEvent(record1);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}),
                record1.toString()));
        return result;
    }

	/** Builds a list of three dual-term entries and two single-term entries, logging each one. */
	static EventList buildCaseSeven()
	{
		// Entries go in as first through fifth, in the order they are created below.
		EventList log = new EventList();

		// The first three entries are two-group entries, and for each one the check on its text
		// runs before it is added.
		DiagnosticEntry firstEntry = createDualTerm(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}),
				firstEntry.toString()));
		// The entry is added only after its check call has returned.
		log.addEvent(firstEntry);

		DiagnosticEntry secondEntry = createDualTerm(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), secondEntry.toString()));
		log.addEvent(secondEntry);

		DiagnosticEntry thirdEntry = createDualTerm(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}),
				thirdEntry.toString()));
		log.addEvent(thirdEntry);

		// The last two entries are one-group entries with both optional values null. For these the
		// order flips: each is added first, then checked.
		DiagnosticEntry fourthEntry = createTerm(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		log.addEvent(fourthEntry);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), fourthEntry.toString()));

		DiagnosticEntry fifthEntry = createTerm(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		// The fifth entry follows the same add-then-check order as the fourth.
		log.addEvent(fifthEntry);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), fifthEntry.toString()));

		return log;
	}


	// Builds a set of three entries, checking each entry's text form after it is added.
	static EventList buildCaseEight() {
        EventList events = new EventList();

        // The two two-group entries each follow the add-then-check pattern.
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
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entryA.toString()));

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
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entryB.toString()));

        // The expected text for entryC is decoded before entryC is built. This only moves when the
        // decode runs; the two strings compared are the same as if it were decoded inside the
        // check.
        String expected = StringDecoder.decode(new byte[]{});
        // The third entry is a single group. The nulls leave out the mail-date and recurrence
        // headers.
        DiagnosticEntry entryC = createTerm(StringDecoder.decode(new byte[]{}), null, null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
        events.addEvent(entryC);
        Assertions.check(StringFormatter.areEqual(expected, entryC.toString()));

        return events;
    }

	// Builds a set of one full entry and two short ones, checking each entry's text form after it is added.
	static EventList buildCaseNine() {
        EventList events = new EventList();

        // The one two-group entry is built first. Its events list will hold a GroupNode followed
        // by an AccessRuleCollection.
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
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entryA.toString()));

        // Both single-group entries pass null for the mail-date and recurrence values, so their
        // groups hold only date, time and suffix headers.
        DiagnosticEntry entryB = createTerm(StringDecoder.decode(new byte[]{}), null, null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
        events.addEvent(entryB);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entryB.toString()));

        DiagnosticEntry entryC = createTerm(StringDecoder.decode(new byte[]{}), null, null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
        events.addEvent(entryC);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entryC.toString()));

        return events;
    }



    // Builds the default entry list, passing each added entry's formatted text to the diagnostics check.
    static EventList buildCaseTen()
    {
        // The list gets five entries in all: three two-group entries, then two single-group ones.
        EventList events_ = new EventList();
        // The single variable entry is reassigned for each new entry. addEvent has already
        // received the previous reference, so reassigning the variable does not change what the
        // list holds.
        DiagnosticEntry entry = createDualTerm(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        events_.addEvent(entry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}),
                entry.toString()));

        // The second two-group entry replaces the variable's value, while the first entry stays in
        // the list.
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
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}),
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
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}),
                entry.toString()));

        // From here on the entries are single-group, built with null optional values.
        entry = createTerm(StringDecoder.decode(new byte[]{}), null, null,
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        events_.addEvent(entry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}),
                entry.toString()));

        entry = createTerm(StringDecoder.decode(new byte[]{}), null, null,
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        events_.addEvent(entry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}),
                entry.toString()));

        return events_;
    }



    /**
     * Builds a two-entry list: a single-group entry, then a two-group entry. Each is added before
     * its text is checked.
     */
    static EventList buildCaseEleven() {
        EventList result = new EventList();
        // The nulls mean this entry's one group carries only date, time and suffix headers.
        DiagnosticEntry entry = createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(entry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));
        // The second entry holds two groups, so its events list has a GroupNode followed by an
        // AccessRuleCollection.
        DiagnosticEntry secondEntry = createDualTerm(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(secondEntry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), secondEntry.toString()));
        return result;
    }

    /**
     * Builds a two-entry list of two-group entries only, each added and then checked. This builder
     * never calls createTerm.
     */
    static EventList buildCaseTwelve() {
        EventList result = new EventList();
        DiagnosticEntry entry = createDualTerm(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(entry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));
        // The second two-group entry is built from its own eleven decoded strings, in the same
        // positional layout as the first.
        DiagnosticEntry secondEntry = createDualTerm(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(secondEntry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), secondEntry.toString()));
        return result;
    }

    /**
     * Builds a list holding one entry from createDualTerm, added and then checked.
     */
    static EventList buildCaseThirteen() {
        EventList result = new EventList();
        DiagnosticEntry entry = createDualTerm(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(entry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));
        return result;
    }



    /**
     * Builds a one-entry list from a single-group entry with no optional headers. The entry is
     * added, then its text is checked.
     */
    static EventList buildCaseThree() {
        EventList list = new EventList();
        DiagnosticEntry e1 = createTerm(StringDecoder.decode(new byte[]{}), null, null,
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addEvent(e1);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), e1.toString()));
        return list;
    }

    /**
     * Has the same shape as buildCaseThree: one single-group entry, added and then checked. Only
     * the decoded arguments tell the two apart.
     */
    static EventList buildCaseFour() {
        EventList list = new EventList();
        DiagnosticEntry e2 = createTerm(StringDecoder.decode(new byte[]{}), null, null,
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addEvent(e2);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), e2.toString()));
        return list;
    }

    /**
     * Has the same layout as the two builders above. One createTerm entry with both optional
     * values null is added, then its toString() is compared with the expected text.
     */
    static EventList buildCaseFive() {
        EventList list = new EventList();
        DiagnosticEntry e3 = createTerm(StringDecoder.decode(new byte[]{}), null, null,
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addEvent(e3);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), e3.toString()));
        return list;
    }

    /**
     * Builds a two-entry list. First comes a single-group entry, added then checked. Second comes
     * a two-group entry built from named locals, checked then added.
     */
    static EventList buildCaseSix() {
        EventList list = new EventList();
        DiagnosticEntry e4 = createTerm(StringDecoder.decode(new byte[]{}), null, null,
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addEvent(e4);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), e4.toString()));
        // The eleven locals reach createDualTerm by position, not by name. t1 is the prefix. v1
        // and t2 are the first group's mail-date and recurrence values, v2 and a1 its date and
        // time, and a2 its suffix. b1 and b2 are the second group's mail-date and recurrence
        // values, text and ts its date and time, and extra its suffix.
        String t1 = StringDecoder.decode(new byte[]{});
        String v1 = StringDecoder.decode(new byte[]{});
        String t2 = StringDecoder.decode(new byte[]{});
        String v2 = StringDecoder.decode(new byte[]{});
        String a1 = StringDecoder.decode(new byte[]{});
        String a2 = StringDecoder.decode(new byte[]{});
        String b1 = StringDecoder.decode(new byte[]{});
        String b2 = StringDecoder.decode(new byte[]{});
        String text = StringDecoder.decode(new byte[]{});
        String ts = StringDecoder.decode(new byte[]{});
        String extra = StringDecoder.decode(new byte[]{});
        DiagnosticEntry e5 = createDualTerm(t1, v1, t2, v2, a1, a2, b1, b2, text, ts, extra);
        // This check comes before addEvent, so e5 is compared before it joins the list.
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), e5.toString()));
        list.addEvent(e5);
        return list;
    }


    /**
     * Builds a five-entry list: one single-group entry, then four two-group entries. Each entry is
     * added before its text is checked.
     */
    static EventList buildCaseFourteen()
    {
        EventList result = new EventList();

        {
            // Each bare block scopes its own entry variable, which lets the same name be declared
            // five times. EntryFactory.createTerm is the same static method as an unqualified
            // createTerm call.
            DiagnosticEntry entry = EntryFactory.createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            result.addEvent(entry);
            Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));
        }

        {
            // The four two-group entries that follow differ only in their decoded arguments.
            DiagnosticEntry entry = EntryFactory.createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            result.addEvent(entry);
            Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));
        }

        {
            DiagnosticEntry entry = EntryFactory.createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            result.addEvent(entry);
            Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));
        }

        {
            DiagnosticEntry entry = EntryFactory.createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            result.addEvent(entry);
            Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));
        }

        {
            DiagnosticEntry entry = EntryFactory.createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            result.addEvent(entry);
            Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));
        }
        return result;
    }


    /**
     * Builds a six-entry list: one single-group entry, then five two-group entries. Each is added
     * and then checked.
     */
    static EventList buildCaseFifteen() {
        EventList entries = new EventList();
        // com.aspose.email.DiagnosticEntry is the fully qualified name of the same DiagnosticEntry
        // type used unqualified elsewhere in this class, which sits in that package.
        com.aspose.email.DiagnosticEntry entry1 = EntryFactory.createTerm(
                        StringDecoder.decode(new byte[] {}), null, null, 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entries.addEvent(entry1);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry1.toString()));

        // Each two-group call passes eleven strings: the prefix, then five for each group.
        com.aspose.email.DiagnosticEntry entry2 = EntryFactory.createDualTerm(
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entries.addEvent(entry2);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry2.toString()));

        com.aspose.email.DiagnosticEntry entry3 = EntryFactory.createDualTerm(
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entries.addEvent(entry3);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry3.toString()));

        com.aspose.email.DiagnosticEntry entry4 = EntryFactory.createDualTerm(
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entries.addEvent(entry4);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry4.toString()));

        com.aspose.email.DiagnosticEntry entry5 = EntryFactory.createDualTerm(
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entries.addEvent(entry5);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry5.toString()));

        com.aspose.email.DiagnosticEntry entry6 = EntryFactory.createDualTerm(
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entries.addEvent(entry6);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry6.toString()));

        return entries;
    }

	// Builds the list of entries, reporting each one as it is added.
	static EventList buildCaseSixteen()
	{
		// The list gets six entries: three single-group ones, then three two-group ones, all made
		// through the one reused variable e.
		EventList el = new EventList();

		// In every single-group call here, the nulls drop the optional mail-date and recurrence
		// headers.
		DiagnosticEntry e = createTerm(StringDecoder.decode(new byte[] {})
		,	null, null
		,	StringDecoder.decode(new byte[] {})
		,	StringDecoder.decode(new byte[] {})
		,	StringDecoder.decode(new byte[] {})
		);
		el.addEvent(e);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), e.toString()));

		// Reassigning e does not touch the entry already added, because the list keeps the object
		// it was given.
		e = createTerm(StringDecoder.decode(new byte[] {})
		,	null, null, StringDecoder.decode(new byte[] {})
		,	StringDecoder.decode(new byte[] {})
		,	StringDecoder.decode(new byte[] {}));
		el.addEvent(e);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), e.toString()));

		e = createTerm(StringDecoder.decode(new byte[] {})
			,	null, null, StringDecoder.decode(new byte[] {})
			,	StringDecoder.decode(new byte[] {})
			,	StringDecoder.decode(new byte[] {}));
		el.addEvent(e);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), e.toString()));

		// From here the entries are two-group. The first group becomes a GroupNode and the second
		// an AccessRuleCollection.
		e = createDualTerm(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
		el.addEvent(e);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), e.toString()));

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
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), e.toString()));

		e = createDualTerm(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {}));
		el.addEvent(e);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), e.toString()));

		return el;
	}


    /**
     * Builds a six-entry list: five single-group entries and a final two-group entry. Each is
     * added to the list before its text is checked.
     */
    static EventList buildCaseSeventeen()
    {
        EventList transList = new EventList();

        
        // cmd is reused for every entry. Each addEvent keeps the object it was passed, so later
        // reassignments leave earlier entries in place.
        DiagnosticEntry cmd = createTerm(StringDecoder.decode(new byte[] { }), 
            null, null, StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        transList.addEvent(cmd);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] { }), 
            cmd.toString()));
        
        
        cmd = createTerm(StringDecoder.decode(new byte[] { }), 
            null, null, StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        transList.addEvent(cmd);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] { }), cmd.toString()));
        
        
        cmd = createTerm(StringDecoder.decode(new byte[] { }), 
            null, null, StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        transList.addEvent(cmd);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] { }), cmd.toString()));
        
        
        cmd = createTerm(StringDecoder.decode(new byte[] { }), 
            null, null, StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        transList.addEvent(cmd);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] { }), cmd.toString()));
        
        
        cmd = createTerm(StringDecoder.decode(new byte[] { }), null, null, 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        transList.addEvent(cmd);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] { }), 
            cmd.toString()));

        
        // This is the only two-group entry in this builder. Its events list holds a GroupNode and
        // then an AccessRuleCollection.
        cmd = createDualTerm(StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        transList.addEvent(cmd);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] { }), 
            cmd.toString()));

        return transList;
    }


	// Builds lists of diagnostic entries. The helpers used below are declared elsewhere in this class:
	//   static DiagnosticEntry createTerm(String part1, String part2, String part3, String part4, String part5, String part6)
	//   static DiagnosticEntry createDualTerm(String part1, String part2, String part3, String part4, String part5, String part6, String part7, String part8, String part9, String part10, String part11)

	static EventList buildCaseEighteen()
	{
		// The list gets four entries: three single-group ones, then one two-group one, each added
		// before it is checked.
		EventList list = new EventList();
		DiagnosticEntry entry = createTerm(StringDecoder.decode(new byte[] {})
				, null, null
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry.toString()));
		
		entry = createTerm(StringDecoder.decode(new byte[] {})
		, null, null
		, StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createTerm(StringDecoder.decode(new byte[] {})
		, null, null
		, StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {})
		, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry.toString()));
		
		// The two-group entry comes last, so it is the fourth element added to the list.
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
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry.toString()));
		
		return list;
	}

	/**
	 * Has the same layout as buildCaseEighteen: three single-group entries, then one two-group
	 * entry, each added and then checked. The two builders differ only in their decoded arguments.
	 */
	static EventList buildCaseNineteen()
	{
		EventList list = new EventList();
		DiagnosticEntry entry = createTerm(StringDecoder.decode(new byte[] {})
				, null, null
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createTerm(StringDecoder.decode(new byte[] {})
				, null, null
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createTerm(StringDecoder.decode(new byte[] {})
				, null, null
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {})
				, StringDecoder.decode(new byte[] {}));
		list.addEvent(entry);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry.toString()));
		
		// The closing two-group entry takes the prefix followed by five strings per group.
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
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}), entry.toString()));
		
		return list;
	}


	/** 
	 Builds an event list from one single entry and one dual entry, checking each after it is added.
	 
	*/
	static EventList buildCaseTwenty()
	{
		EventList eventList = new EventList();
		// Passing null as the second and third arguments drops this group's optional MailDateField
		// and MapiRecurrenceProperty headers.
		DiagnosticEntry termEntry = EntryFactory.createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		eventList.addEvent(termEntry);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), termEntry.toString()));

		// The two-group entry is added second, after the single-group one.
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
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}),
				dualEntry.toString()));
		return eventList;
	}

	/** 
	 Builds an event list from a dual entry, three single entries and another dual entry, checking each after it is added.
	 
	*/
	static EventList buildCaseTwentyOne()
	{
		EventList eventList = new EventList();
		// The list opens and closes with a two-group entry, with three single-group entries
		// between them.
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
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}),
				firstDualEntry.toString()));

		// All three single-group entries leave out the optional headers through their null
		// arguments.
		DiagnosticEntry firstTermEntry = EntryFactory.createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		eventList.addEvent(firstTermEntry);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), firstTermEntry.toString()));

		DiagnosticEntry secondTermEntry = EntryFactory.createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		eventList.addEvent(secondTermEntry);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), secondTermEntry.toString()));

		DiagnosticEntry thirdTermEntry = EntryFactory.createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		eventList.addEvent(thirdTermEntry);
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), thirdTermEntry.toString()));

		// The closing two-group entry becomes the fifth element of the list.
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
		Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), secondDualEntry.toString()));
		return eventList;
	}


    // Builds the default diagnostic entries, adds each one to an event list and passes its text on.
    static EventList buildCaseTwentyTwo() {
        // The list gets five entries: three single-group ones, then two two-group ones.
        EventList result = new EventList();
        // e is declared once and reassigned. Each earlier object stays in the list because
        // addEvent received its reference before the reassignment.
        DiagnosticEntry e;
        e = createTerm(StringDecoder.decode(new byte[]{}),
                null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(e);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), e.toString()));

        e = createTerm(StringDecoder.decode(new byte[]{}),
                null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(e);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), e.toString()));

        e = createTerm(StringDecoder.decode(new byte[]{}),
                null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addEvent(e);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), e.toString()));

        // The first of the two trailing two-group entries.
        e = createDualTerm(StringDecoder.decode(new byte[]{}),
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
        result.addEvent(e);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), e.toString()));

        e = createDualTerm(StringDecoder.decode(new byte[]{}),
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
        result.addEvent(e);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}),
                e.toString()));

        return result;
    }


    // Builds a list of five entries, checking the string form of each one after it is added.
    static EventList buildCaseTwentyThree() {
        EventList list = new EventList();

        // The first two entries are single-group, with both optional values null.
        DiagnosticEntry entry = createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addEvent(entry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));

        entry = createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addEvent(entry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));

        // The last three entries are two-group entries, each with eleven positional strings.
        entry = createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addEvent(entry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));

        entry = createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addEvent(entry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));

        entry = createDualTerm(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addEvent(entry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));

        return list;
    }

    // Creates a list with a single entry.
    static EventList buildCaseTwentyFour() {
        // The single entry is one group holding only date, time and suffix headers, since both
        // optional values are null.
        EventList list = new EventList();

        DiagnosticEntry entry = createTerm(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addEvent(entry);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), entry.toString()));
        return list;
    }


	// Builds the default event entries and the term and dual-term entries they are made from.


    static EventList buildCaseTwentyFive() {
        // The list gets two entries: a single-group one named simple and a two-group one named
        // advanced. Each is added, then checked.
        EventList list = new EventList();
        // com.aspose.email.StringDecoder names the same StringDecoder class that the other
        // builders call unqualified.
        DiagnosticEntry simple = createTerm(
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            null,
            null,
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}));
        list.addEvent(simple);
        Assertions.check(StringFormatter.areEqual(
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            simple.toString()));

        // advanced gets two header groups, the second wrapped in an AccessRuleCollection.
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
        Assertions.check(StringFormatter.areEqual(
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            advanced.toString()));

        return list;
    }

    /**
     * Builds a DiagnosticEntry whose header part is one PrefixNode from prefix and whose event
     * part is one GroupNode. third, fourth and fifth always become DateProperty, TimeProperty and
     * SuffixNode. first and second add a MailDateField and a MapiRecurrenceProperty only when
     * non-null. Headers go in as mail date, date, time, recurrence, suffix, so second lands after
     * fourth even though it comes earlier in the parameter list. With both optional values null,
     * as at every call in this class, the group holds three headers; with both set it holds five.
     */
    static DiagnosticEntry createTerm(
        String prefix, String first, String second, String third,
        String fourth, String fifth)
    {
        // Headers for the single group, kept in the order they are added.
        HeaderList chunks = new HeaderList();
        // A null first leaves out the mail-date header entirely rather than adding an empty one.
        if (first != null) {
            chunks.addHeader(new MailDateField(first));
        }
        // Date and time headers are added on every call, with no null test on third or fourth.
        chunks.addHeader(new DateProperty(third));
        chunks.addHeader(new TimeProperty(fourth));
        // When present, the recurrence header is built with a new Context of its own on each call.
        if (second != null) {
            chunks.addHeader(new MapiRecurrenceProperty(new Context(), second));
        }
        // The suffix header always closes the group.
        chunks.addHeader(new SuffixNode(fifth));

        // chunks is complete before it is wrapped, and nothing is added to it afterwards.
        GroupNode group = new GroupNode(chunks);
        // The prefix goes in its own header list, apart from the group's headers.
        HeaderList prefixData = new HeaderList();
        prefixData.addHeader(new PrefixNode(prefix));

        // The entry's event part holds just the one group.
        EventList events = new EventList();
        events.addEvent(group);
        return new DiagnosticEntry(prefixData, events);
    }

    /**
     * Repeats createTerm's construction twice: g1 to g5 fill the first group and h1 to h5 the
     * second. Each group takes mail date (if non-null), date, time, recurrence (if non-null), then
     * suffix. The first group is wrapped in a GroupNode and the second in an AccessRuleCollection,
     * and both go into the entry's events list in that order. For example, with g1 and g2 null but
     * h1 and h2 set, the first group holds three headers and the second five.
     */
    static DiagnosticEntry createDualTerm(
        String prefix,
        String g1, String g2, String g3, String g4, String g5,
        String h1, String h2, String h3, String h4, String h5)
    {
        // The two lists are filled side by side. Each addHeader call touches only one list, so the
        // interleaving does not change either list's order.
        HeaderList groupA = new HeaderList();
        HeaderList groupB = new HeaderList();
        // Each optional value is tested on its own, so one group can carry a mail-date header
        // while the other does not.
        if (g1 != null) {
            groupA.addHeader(new MailDateField(g1));
        }
        if (h1 != null) {
            groupB.addHeader(new MailDateField(h1));
        }
        // In both groups, date and time go in after the optional mail date.
        groupA.addHeader(new DateProperty(g3));
        groupA.addHeader(new TimeProperty(g4));
        groupB.addHeader(new DateProperty(h3));
        groupB.addHeader(new TimeProperty(h4));
        // Each recurrence header gets a separate new Context, so the two groups never share one.
        if (g2 != null) {
            groupA.addHeader(new MapiRecurrenceProperty(new Context(), g2));
        }
        if (h2 != null) {
            groupB.addHeader(new MapiRecurrenceProperty(new Context(), h2));
        }
        // Suffixes close both groups, matching createTerm's layout.
        groupA.addHeader(new SuffixNode(g5));
        groupB.addHeader(new SuffixNode(h5));

        // Only the first group becomes a GroupNode; the second becomes an AccessRuleCollection.
        // The two events therefore differ in type even when built from equal strings.
        GroupNode first = new GroupNode(groupA);
        AccessRuleCollection second = new AccessRuleCollection(groupB);
        HeaderList prefixData = new HeaderList();
        prefixData.addHeader(new PrefixNode(prefix));

        // The first group is added before the second, which fixes their order in the entry.
        EventList events = new EventList();
        events.addEvent(first);
        events.addEvent(second);
        return new DiagnosticEntry(prefixData, events);
    }

    /**
     * Lookup table for findComponents: each string's position is the case number that picks a
     * builder, from buildCaseOne for the first to buildCaseTwentyFive for the last. The count must
     * stay at 25 to match the switch; an extra label would reach default and yield an empty list.
     * It is declared last, yet Java sets it during class initialization, which finishes before any
     * static method such as findComponents runs.
     */
    private static final NameIndexMap LABELS = new NameIndexMap(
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
