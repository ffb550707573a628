/*
 * Holds one recurrence rule as a set of named parts. A constructor reads alternating key and value
 * tokens and stores each value in the slot its key matches. toString writes the parts back as
 * key=value pairs joined by ';' in a fixed order. The list parts are created lazily by their
 * getters, so callers can add to a list absent from the input; because toString goes through those
 * getters, it also leaves every list non-null. The numeric parts use -1 for absent, and the alias
 * methods at the end reach the same slots under other names.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.IDictionary;

class RecurrenceRecord {
	/**
	 * Each key constant serves both directions: the constructor compares it with
	 * StringFormatter.areEqual, and toString writes it as the part name.
	 */
	private static final String nameKey;
	private static final String certKey;
	private static final String indexKey;
	private static final String sizeKey;
	private static final String listAKey;
	private static final String listBKey;
	private static final String listCKey;
	private static final String byDayKey;
	private static final String listDKey;
	private static final String listEKey;
	private static final String listFKey;
	private static final String listGKey;
	private static final String listHKey;
	private static final String descriptionKey;
	/**
	 * Lazily creates the list on first access. Later calls return the same instance, so changes
	 * made through it appear in toString.
	 */
	public ByDayList getByDays() {
		if (byDays == null) {
			byDays = new ByDayList();
		}

		return byDays;
	}

	/**
	 * Same lazy pattern as getByDays. Each list getter below creates its own list only when the
	 * field is still null.
	 */
	public IntegerList getListC() {
		if (listC == null) {
			listC = new IntegerList();
		}

		return listC;
	}

	public IntegerList getListB() {
		if (listB == null) {
			listB = new IntegerList();
		}

		return listB;
	}

	public IntegerList getListD() {
		if (listD == null) {
			listD = new IntegerList();
		}

		return listD;
	}

	public IntegerList getListG() {
		if (listG == null) {
			listG = new IntegerList();
		}

		return listG;
	}

	public IntegerList getListA() {
		if (listA == null) {
			listA = new IntegerList();
		}

		return listA;
	}

	public IntegerList getListH() {
		if (listH == null) {
			listH = new IntegerList();
		}

		return listH;
	}

	public IntegerList getListF() {
		if (listF == null) {
			listF = new IntegerList();
		}

		return listF;
	}

	public IntegerList getListE() {
		if (listE == null) {
			listE = new IntegerList();
		}

		return listE;
	}

	static final String separatorA;
	static final String separatorB;
	static final String separatorC;
	static final String separatorD;
	static final String separatorE;
	static final String separatorF;
	static final String separatorG;
	/**
	 * Written first by toString, unconditionally, even when no name part was read.
	 */
	private String value;
	/**
	 * Holds either a DateValue marked UTC or a RecurrenceEndDate, depending on the form of the
	 * parsed token.
	 */
	private RecurrenceEndDate encoding;
	/**
	 * Both index and size use -1 for absent. toString writes them only when they are 1 or more, so
	 * 0 is left out as well.
	 */
	private int index = -1;
	private int size = -1;
	private IntegerList listA;
	private IntegerList listB;
	private IntegerList listC;
	private ByDayList byDays;
	private IntegerList listD;
	private IntegerList listE;
	private IntegerList listF;
	private IntegerList listG;
	private IntegerList listH;
	private String description;


	static
	{
		separatorA = StringDecoder.decodeString(new byte[] {});
		separatorB = StringDecoder.decodeString(new byte[] {});
		separatorC = StringDecoder.decodeString(new byte[] {});

		separatorD = StringDecoder.decodeString(new byte[] {});

		separatorE = StringDecoder.decodeString(new byte[] {});

		separatorF = StringDecoder.decodeString(new byte[] {});

		separatorG = StringDecoder.decodeString(new byte[] {});
		nameKey = StringDecoder.decodeString(new byte[] {});
		certKey = StringDecoder.decodeString(new byte[] {});
		indexKey = StringDecoder.decodeString(new byte[] {});
		sizeKey = StringDecoder.decodeString(new byte[] {});
		listAKey = StringDecoder.decodeString(new byte[] {  });
		listBKey = StringDecoder.decodeString(new byte[] {  });
		listCKey = StringDecoder.decodeString(new byte[] {  });
		byDayKey = StringDecoder.decodeString(new byte[] {  });
		listDKey = StringDecoder.decodeString(new byte[] {});
		listEKey = StringDecoder.decodeString(new byte[] {});
		listFKey = StringDecoder.decodeString(new byte[] {});
		listGKey = StringDecoder.decodeString(new byte[] {});
		listHKey = StringDecoder.decodeString(new byte[] {});
		descriptionKey = StringDecoder.decodeString(new byte[] {  });

	}


	/**
	 * Receives every key that matches none of the constants, together with its value token.
	 */
	private IDictionary extras = new Hashtable();

	public RecurrenceRecord(String input) {
		String key;

		// Each loop pass consumes one key token and then one value token, so keys and values must
		// alternate. A repeated known key replaces the earlier value.
		Tokenizer reader = new Tokenizer(input, StringDecoder.decodeString(new byte[] {}));
		while (reader.canRead()) {
			key = reader.readToken();
			if (StringFormatter.areEqual(nameKey, key)) {
				value = reader.readToken();
			}
			else if (StringFormatter.areEqual(certKey, key)) {
				String token = reader.readToken();
				// A token containing the decoded marker becomes a DateValue marked UTC. Any other
				// token, including null, goes to DateValue.parseDateTime and is wrapped in a
				// RecurrenceEndDate.
				if (token != null && StringFormatter.indexOf(token, StringDecoder.decodeString(new byte[] {  })) > -1)
				{
					encoding = new DateValue(token);
					((DateValue)encoding).setUtc(true);
				}
				else
				{
					encoding = new RecurrenceEndDate(DateValue.parseDateTime(token).Clone());
				}
			}
			else if (StringFormatter.areEqual(indexKey, key)) {
				// Parse failures here and for size propagate out of the constructor.
				index = IntConverter.parse(reader.readToken());
			}
			else if (StringFormatter.areEqual(sizeKey, key)) {
				size = IntConverter.parse(reader.readToken());
			}
			else if (StringFormatter.areEqual(listAKey, key)) {
				listA = new IntegerList(reader.readToken());
			}
			else if (StringFormatter.areEqual(listBKey, key)) {
				listB = new IntegerList(reader.readToken());
			}
			else if (StringFormatter.areEqual(listCKey, key)) {
				listC = new IntegerList(reader.readToken());
			}
			else if (StringFormatter.areEqual(byDayKey, key)) {
				byDays = new ByDayList(reader.readToken());
			}
			else if (StringFormatter.areEqual(listDKey, key)) {
				listD = new IntegerList(reader.readToken());
			}
			else if (StringFormatter.areEqual(listEKey, key)) {
				listE = new IntegerList(reader.readToken());
			}
			else if (StringFormatter.areEqual(listFKey, key)) {
				listF = new IntegerList(reader.readToken());
			}
			else if (StringFormatter.areEqual(listGKey, key)) {
				listG = new IntegerList(reader.readToken());
			}
			else if (StringFormatter.areEqual(listHKey, key)) {
				listH = new IntegerList(reader.readToken());
			}
			else if (StringFormatter.areEqual(descriptionKey, key)) {
				description = reader.readToken();
			}
			else {
				extras.set_Item(key, reader.readToken());
			}
		}
	}

	/**
	 * Builds a record with only a value and an index. Size stays -1 and all lists are null until
	 * requested.
	 */
	public RecurrenceRecord(String value, int index) {
		this.value = value;
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int value) {
		size = value;
	}

	public RecurrenceEndDate getEncoding() {
		return encoding;
	}

	public void setEncoding(RecurrenceEndDate value) {
		encoding = value;
		// Setting an end date clears the index, so a record never keeps both from this setter, and
		// getCount then returns -1.
		index = -1;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}

	@Override
	public String toString() {
		// Output order is name, description, size, encoding, index, then lists F, E, D, by-day, G,
		// C, B, A and H; changing the order changes the text. For example, value X, size 2 and
		// list D holding 1 and 15 give nameKey=X;sizeKey=2;listDKey= followed by list D's text.
		StringAccumulator buf = new StringAccumulator();

		buf.append(nameKey);
		buf.append('=');
		buf.append(value);

		if (description != null)
		{
			buf.append(';').append(descriptionKey).append('=').append(description);
		}

		if (size >= 1) {
			buf.append(';');
			buf.append(sizeKey);
			buf.append('=');
			buf.appendInt(size);
		}

		if (encoding != null)
		{
			buf.append(';');
			buf.append(certKey);
			buf.append('=');
			buf.append(encoding);
		}
		if (index >= 1) {
			buf.append(';');
			buf.append(indexKey);
			buf.append('=');
			buf.appendInt(index);
		}

		// Going through the getter creates an empty list if none exists; an empty list is skipped.
		if (getListF().size() != 0) {
			buf.append(';');
			buf.append(listFKey);
			buf.append('=');
			buf.append(listF);
		}
		if (getListE().size() != 0) {
			buf.append(';');
			buf.append(listEKey);
			buf.append('=');
			buf.append(listE);
		}
		if (getListD().size() != 0) {
			buf.append(';');
			buf.append(listDKey);
			buf.append('=');
			buf.append(listD);
		}
		if (getByDays().size() != 0) {
			buf.append(';');
			buf.append(byDayKey);
			buf.append('=');
			buf.append(byDays);
		}
		if (getListG().size() != 0) {
			buf.append(';');
			buf.append(listGKey);
			buf.append('=');
			buf.append(listG);
		}
		if (getListC().size() != 0) {
			buf.append(';');
			buf.append(listCKey);
			buf.append('=');
			buf.append(listC);
		}
		if (getListB().size() != 0) {
			buf.append(';');
			buf.append(listBKey);
			buf.append('=');
			buf.append(listB);
		}
		if (getListA().size() != 0) {
			buf.append(';');
			buf.append(listAKey);
			buf.append('=');
			buf.append(listA);
		}
		if (getListH().size() != 0) {
			buf.append(';');
			buf.append(listHKey);
			buf.append('=');
			buf.append(listH);
		}

		return buf.toString();
	}

	// Frequencies of a recurrence rule (RFC 5545 3.3.10, FREQ)
	static final String DAILY = "DAILY";
	static final String WEEKLY = "WEEKLY";
	static final String MONTHLY = "MONTHLY";
	static final String YEARLY = "YEARLY";
	/**
	 * Refers to the same constant as MONTHLY, so both equality and identity comparisons agree.
	 */
	static final String FREQUENCY_MONTHLY = MONTHLY;
	// The rule a new recurrence property starts with: once, daily
	static final String DEFAULT_FREQUENCY = DAILY;

	// The rule parts under the names the callers use: the frequency is the value, COUNT the
	// index, INTERVAL the size, UNTIL the encoding; BYDAY, BYMONTHDAY (list D), BYMONTH (list G)
	// and BYSETPOS (list H) in the order RFC 5545 3.3.10 gives the parts.

	public String getFrequency() {
		return getValue();
	}

	// WKST, the day the week starts on (a weekday code such as MO), kept in the description part
	public String getWeekStart() {
		return getDescription();
	}

	public void setWeekStart(String value) {
		setDescription(value);
	}

	public void setFrequency(String value) {
		setValue(value);
	}

	/**
	 * Returns -1 when no count was read and after any setUntil or setEndDate call, since those
	 * clear the index.
	 */
	public int getCount() {
		return getIndex();
	}

	/**
	 * Returns -1 when no interval was read. toString writes it only when it is 1 or more.
	 */
	public int getInterval() {
		return getSize();
	}

	public void setInterval(int value) {
		setSize(value);
	}

	public RecurrenceEndDate getUntil() {
		return getEncoding();
	}

	public void setUntil(RecurrenceEndDate value) {
		setEncoding(value);
	}

	/**
	 * Same effect as setUntil, including clearing the count.
	 */
	public void setEndDate(RecurrenceEndDate value) {
		setEncoding(value);
	}

	/**
	 * This alias and the next two return the same lazily created list.
	 */
	public ByDayList getByDay() {
		return getByDays();
	}

	public ByDayList getByDayList() {
		return getByDays();
	}

	public ByDayList getByDayEntries() {
		return getByDays();
	}

	/**
	 * Both month-day aliases return list D, and the month and set-position aliases below return
	 * lists G and H.
	 */
	public IntegerList getByMonthDay() {
		return getListD();
	}

	public IntegerList getByMonthDays() {
		return getListD();
	}

	public IntegerList getByMonth() {
		return getListG();
	}

	public IntegerList getByMonths() {
		return getListG();
	}

	public IntegerList getBySetPos() {
		return getListH();
	}

	public IntegerList getBySetPositions() {
		return getListH();
	}
}
