package com.aspose.email;

import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

/**
 * UTC offset property of a time zone observance (RFC 5545 3.3.14, 3.8.3.4): the offset in use
 * within the observance, written as "+HHMM" or "-HHMM" with optional seconds "SS".
 */
class TimeProperty extends Header
{
	/**
	 * Zero until setValue runs. A constructor given a bad value throws instead.
	 */
	private TimeSpan offset = new TimeSpan();

	public TimeProperty(String value)
	{
		super(Header.TIME_PROPERTY_NAME);
		this.setValue(value);
	}

	public TimeProperty(Context context, String value)
	{
		super(Header.TIME_PROPERTY_NAME, context);
		this.setValue(value);
	}

	public TimeSpan getOffset()
	{
		return offset;
	}

	@Override
	protected void setValue(String value)
	{
		// A bad value throws FormatException and leaves the old offset in place.
		offset = parseOffset(value);
	}

	@Override
	protected String getValue()
	{
		return formatOffset(offset);
	}

	/**
	 * Reads a UTC offset ("+HHMM", "-HHMM", "+HHMMSS", "-HHMMSS").
	 */
	static TimeSpan parseOffset(String value)
	{
		if (value == null)
			throw new FormatException("UTC offset value is missing");

		// Surrounding whitespace is ignored.
		String text = value.trim();
		// 5 chars for ±HHMM, 7 for ±HHMMSS; anything else, e.g. "+1:00", fails.
		if (text.length() != 5 && text.length() != 7)
			throw new FormatException("Invalid UTC offset: " + value);

		char signChar = text.charAt(0);
		if (signChar != '+' && signChar != '-')
			throw new FormatException("Invalid UTC offset: " + value);

		int sign = signChar == '-' ? -1 : 1;
		int hours = readTwoDigits(text, 1, value);
		int minutes = readTwoDigits(text, 3, value);
		int seconds = text.length() == 7 ? readTwoDigits(text, 5, value) : 0;

		// Hours are not capped: "+9900" parses to 99 hours.
		if (minutes > 59 || seconds > 59)
			throw new FormatException("Invalid UTC offset: " + value);

		// Every part carries the sign, so "-0130" is -1 h -30 m = -90 minutes, not -1 h +30 m.
		return new TimeSpan(sign * hours, sign * minutes, sign * seconds);
	}

	/**
	 * Writes a UTC offset as "+HHMM" or "-HHMM", with "SS" added when the seconds are not zero.
	 */
	static String formatOffset(TimeSpan value)
	{
		TimeSpan span = value;
		char sign = '+';
		// Negated first so the parts below are non-negative; e.g. -5:30 writes "-0530".
		if (TimeSpan.op_LessThan(span, TimeSpan.Zero))
		{
			sign = '-';
			span = span.negate();
		}

		StringBuilder builder = new StringBuilder();
		builder.append(sign);
		// Days fold into the hours, so a span of 25 hours writes "+2500".
		appendTwoDigits(builder, span.getDays() * 24 + span.getHours());
		appendTwoDigits(builder, span.getMinutes());
		// Zero seconds are left out, so "+013000" reads back and writes as "+0130".
		if (span.getSeconds() != 0)
			appendTwoDigits(builder, span.getSeconds());
		return builder.toString();
	}

	private static int readTwoDigits(String text, int index, String value)
	{
		char high = text.charAt(index);
		char low = text.charAt(index + 1);
		if (high < '0' || high > '9' || low < '0' || low > '9')
			throw new FormatException("Invalid UTC offset: " + value);
		// e.g. "09" gives 9.
		return (high - '0') * 10 + (low - '0');
	}

	private static void appendTwoDigits(StringBuilder builder, int number)
	{
		// Pads to two digits. Numbers of 100 or more print all their digits.
		if (number < 10)
			builder.append('0');
		builder.append(number);
	}
}
