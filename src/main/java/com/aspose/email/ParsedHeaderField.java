/*
 * Date header that starts with an empty DateValue, with a value parsed from text, or with a given
 * RecurrenceEndDate.
 */
package com.aspose.email;

class ParsedHeaderField extends DateValueField {
	public ParsedHeaderField() {
		super(PARSED_DATE_FIELD);

		// The default constructor installs an empty DateValue, so the date value is set from the
		// start.
		setDateValue(new DateValue());
	}

	public ParsedHeaderField(Context context, String value) {
		super(PARSED_DATE_FIELD, context);

		setValue(value);
	}

	public ParsedHeaderField(RecurrenceEndDate value) {
		super(PARSED_DATE_FIELD);

		setDateValue(value);
	}


}
