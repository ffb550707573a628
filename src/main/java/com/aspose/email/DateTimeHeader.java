/*
 * Parses a date header into a DateTime and a zone offset, keeping the raw header text for
 * toString. Only the last item of the split header is parsed. When parsing fails with a
 * FormatException, the date and offset keep their default values.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class DateTimeHeader {
	private DateTime date;
	private TimeSpan offset;
	private String text;

	public DateTimeHeader() {
		this.date = new DateTime();
		this.offset = new TimeSpan();
	}

	DateTimeHeader(String header) {
		this.date = new DateTime();
		this.offset = new TimeSpan();

		text = header;
		// If the split yields no items, no parsing is attempted and the defaults stay in place.
		String[] items = StringFormatter.split(header, new char[] {  });
		if (items.length > 0) {
			String value = items[items.length - 1];
			try
			{
				// The one-element array acts as an out parameter through which DateParser returns
				// the offset. It is then copied into the field.
				TimeSpan offsetHolder[];
				offsetHolder = new TimeSpan[] { offset };
				DateParser.parse(StringFormatter.trim(value, new char[]{ }), offsetHolder).CloneTo(this.date);
				offsetHolder[0].CloneTo(this.offset);
			}
			catch (FormatException fe)
			{
				//already initialized
			}
		}
	}

	public DateTime getDate() {
		return date;
	}

	public String toString() {
		return this.text;
	}
}
