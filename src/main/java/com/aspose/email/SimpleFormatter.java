package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/** Simple formatter for log messages */
public final class SimpleFormatter extends Formatter {
	// what stands between the time stamp, the message and the exception; hidden like the formatter's other texts
	private static final String separator = StringDecoder.decode(new byte[] {});

	/** Creates formatter with default header and footer */

	public SimpleFormatter() {

	}

	/**
	 * Construct formatter with custom header and footer
	 * 
	 * @param header
	 *            Header for each message
	 * @param footer
	 *            Footer for each message
	 */
	public SimpleFormatter(String header, String footer) {
		this();
		
		if (null == header) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (null == footer) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		setHeader(header);
		setFooter(footer);
	}

	/**
	 * Returns a string with values of the LogEntry object
	 * 
	 * @param entry
	 *            LogEntry object to be converted to string
	 * @return string from LogEntry data
	 */
	@Override
	public String format(LogEntry entry) {
		if (entry.formatterTexts.containsKey(this))
			return entry.formatterTexts.get_Item(this);

		StringAccumulator builder = new StringAccumulator(128);
		builder.append(getHeader());

		// years beyond the precomputed table are converted directly
		int year = entry.getTimeStampValue().getYear();
		if (year < yearNames().length) {
			builder.append(yearNames()[year]).append('-');
		} else {
			builder.append(IntConverter.toDecimalString(year)).append('-');
		}

		builder.append(twoDigitNames()[entry.getTimeStampValue().getMonth()]).append('-');
		builder.append(twoDigitNames()[entry.getTimeStampValue().getDay()]).append(' ');
		builder.append(twoDigitNames()[entry.getTimeStampValue().getHour()]).append(':');
		builder.append(twoDigitNames()[entry.getTimeStampValue().getMinute()]).append(':');
		builder.append(twoDigitNames()[entry.getTimeStampValue().getSecond()]).append('.');
		builder.append(threeDigitNames()[entry.getTimeStampValue().getMillisecond()]);

		if (entry.getMessage() != null)
			builder.append(separator).append(entry.getMessage()).append(separator);

		if (entry.getInnerException() != null)
			builder.append(separator).append(entry.getInnerException().toString()).append(separator);

		builder.append(getFooter());
		String ret = builder.toString();
		entry.formatterTexts.addItem(this, ret);

		return ret;
	}

	/**
	 * Formats a time value
	 * 
	 * @param time
	 *            time to be formatted
	 * @return formatted time value in string form
	 */
	@Override
	String formatTime(DateTime time) {
		StringAccumulator builder = new StringAccumulator(50);

		int year = time.getYear();
		if (year < yearNames().length) {
			builder.append(yearNames()[year]).append('-');
		} else {
			builder.append(IntConverter.toDecimalString(year)).append('-');
		}

		builder.append(twoDigitNames()[time.getMonth()]).append('-');
		builder.append(twoDigitNames()[time.getDay()]).append(' ');
		builder.append(twoDigitNames()[time.getHour()]).append(':');
		builder.append(twoDigitNames()[time.getMinute()]).append(':');
		builder.append(twoDigitNames()[time.getSecond()]).append('.');
		builder.append(threeDigitNames()[time.getMillisecond()]);

		return builder.toString();
	}

	@Override
	public String format(Date time) {
		return formatTime(DateTime.fromJava(time));

	}

}
