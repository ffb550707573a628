/*
 * Parses one overridden occurrence of a recurring appointment from a binary stream: three
 * minute-offset times, then a 16-bit override mask that decides which optional fields follow. The
 * same mask later drives parseExceptionEmbeddedMessage, which copies values from a MapiCalendar
 * only into the fields the mask marks as overridden. Dates are held as DateTime objects that
 * setters copy into through CloneTo. Public accessors convert to and from java.util.Date on each
 * call.
 */
package com.aspose.email;

import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

public final class MapiCalendarExceptionInfo {
	/**
	 * These three fields are only assigned in the constructors. Setters and the reader pass the
	 * existing object to CloneTo instead of replacing it.
	 */
	private DateTime startDateTime;
	private DateTime endDateTime;
	private DateTime originalStartDate;
	/**
	 * Bit mask using the values in MapiCalendarOverrideFlags. It is only set by the reader
	 * constructor, so an object built with the public constructor keeps 0.
	 */
	private int overrideFlags;
	private boolean attachment;
	private int subType;
	private String subject;
	private int meetingType;
	private int reminderDelta;
	private boolean reminderSet;
	private String location;
	private int busyStatus;
	private String body;

	/**
	 * Leaves every flag and number at 0, every string null and each date as a default DateTime.
	 */
	public MapiCalendarExceptionInfo() {
		startDateTime = new DateTime();
		endDateTime = new DateTime();
		originalStartDate = new DateTime();
	}

	/**
	 * Reads fields in a fixed order and leaves the reader just past the last optional field the
	 * mask names. Records stored back to back can therefore be read by constructing one after
	 * another.
	 */
	MapiCalendarExceptionInfo(BinaryReader reader) {
		startDateTime = new DateTime();
		endDateTime = new DateTime();
		originalStartDate = new DateTime();
		if (reader == null) {
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		// times are stored as minutes since 1601-01-01; 1525252319 marks a missing time
		DateTime baseTime = new DateTime(1601, 1, 1);
		// Each time is a signed 32-bit minute count added to the base, so 60 gives 1601-01-01
		// 01:00 and 1440 gives 1601-01-02.
		int startMinutes = reader.readInt32();
		DateTime value;
		if (startMinutes != 1525252319) {
			value = baseTime.addMinutes(startMinutes);
		} else {
			value = DateTime.MinValue;
		}
		// The value is copied into the preallocated field, so the field object created at the top
		// stays in place.
		value.CloneTo(startDateTime);
		int endMinutes = reader.readInt32();

		if (endMinutes != 1525252319) {
			value = baseTime.addMinutes(endMinutes);
		} else {
			value = DateTime.MinValue;
		}
		value.CloneTo(endDateTime);
		int originalStartMinutes = reader.readInt32();
		if (originalStartMinutes != 1525252319) {
			value = baseTime.addMinutes(originalStartMinutes);
		} else {
			value = DateTime.MinValue;
		}
		value.CloneTo(originalStartDate);
		// The checks below must stay in ascending bit order, because the optional fields sit in
		// the stream in that order. Reordering them would misread every later field.
		overrideFlags = reader.readInt16();
		// For the subject, a leading 16-bit value is skipped, then a 16-bit byte length is read
		// and that many bytes are decoded with TextEncoding's default encoding.
		if ((overrideFlags & 1) == 1) {
			reader.readInt16();
			short subjectLength = reader.readInt16();
			subject = TextEncoding.getDefault().getString(reader.readBytes(subjectLength));
		}
		if ((overrideFlags & 2) == 2) {
			meetingType = reader.readInt32();
		}
		if ((overrideFlags & 4) == 4) {
			reminderDelta = reader.readInt32();
		}
		if ((overrideFlags & 8) == 8) {
			// Any non-zero 32-bit value counts as true.
			reminderSet = reader.readInt32() != 0;
		}
		// The location uses the same layout as the subject: a skipped 16-bit value, then a 16-bit
		// byte length and the bytes.
		if ((overrideFlags & 16) == 16) {
			reader.readInt16();
			short locationLength = reader.readInt16();
			location = TextEncoding.getDefault().getString(reader.readBytes(locationLength));
		}
		if ((overrideFlags & 32) == 32) {
			busyStatus = reader.readInt32();
		}
		if ((overrideFlags & 64) == 64) {
			attachment = reader.readInt32() != 0;
		}
		if ((overrideFlags & 128) == 128) {
			subType = reader.readInt32();
		}
		// The value for bit 256 is read only to keep the stream position right; no field keeps it.
		// Bit 512 has no stream field here.
		if ((overrideFlags & 256) == 256) {
			reader.readInt32();
		}
	}

	/**
	 * Returns the field object itself, not a copy, so changes made through it show up in this
	 * instance.
	 */
	DateTime getStartDateTimeValue() {
		return startDateTime;
	}

	public Date getStartDateTime() {
		return DateTime.toJava(getStartDateTimeValue());
	}

	/**
	 * The argument is dereferenced, so it must not be null.
	 */
	void setStartDateTimeInternal(DateTime dateTime) {
		dateTime.CloneTo(startDateTime);
	}

	public void setStartDateTime(Date date) {
		setStartDateTimeInternal(DateTime.fromJava(date));
	}

	DateTime getEndDateTimeValue() {
		return endDateTime;
	}

	public Date getEndDateTime() {
		return DateTime.toJava(getEndDateTimeValue());
	}

	void setEndDateTimeInternal(DateTime dateTime) {
		dateTime.CloneTo(endDateTime);
	}

	public void setEndDateTime(Date date) {
		setEndDateTimeInternal(DateTime.fromJava(date));
	}

	DateTime getOriginalStartDateInternal() {
		return originalStartDate;
	}

	public Date getOriginalStartDate() {
		return DateTime.toJava(getOriginalStartDateInternal());
	}

	void setOriginalStartDateInternal(DateTime dateTime) {
		dateTime.CloneTo(originalStartDate);
	}

	// The exception dates under the names the recurrence blob code uses (MS-OXOCAL 2.2.1.44.2:
	// StartDateTime, EndDateTime, OriginalStartDate)
	DateTime getExceptionStart() {
		return getStartDateTimeValue();
	}

	/**
	 * The alias setters delegate to the same fields, so both sets of names read and write one
	 * value.
	 */
	void setExceptionStart(DateTime dateTime) {
		setStartDateTimeInternal(dateTime);
	}

	DateTime getExceptionEnd() {
		return getEndDateTimeValue();
	}

	void setExceptionEnd(DateTime dateTime) {
		setEndDateTimeInternal(dateTime);
	}

	DateTime getOriginalStart() {
		return getOriginalStartDateInternal();
	}

	void setOriginalStart(DateTime dateTime) {
		setOriginalStartDateInternal(dateTime);
	}

	public void setOriginalStartDate(Date date) {
		setOriginalStartDateInternal(DateTime.fromJava(date));
	}

	public int getOverrideFlags() {
		return overrideFlags;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String value) {
		subject = value;
	}

	/**
	 * The body is only filled by parseExceptionEmbeddedMessage when bit 512 is set. Otherwise it
	 * stays null.
	 */
	public String getBody() {
		return body;
	}

	public int getMeetingType() {
		return meetingType;
	}

	public int getReminderDelta() {
		return reminderDelta;
	}

	public boolean getReminderSet() {
		return reminderSet;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String value) {
		location = value;
	}

	public int getBusyStatus() {
		return busyStatus;
	}

	public boolean hasAttachment() {
		return attachment;
	}

	public int getSubType() {
		return subType;
	}

	/**
	 * A null calendar does nothing. Bits 64, 128 and 256 are ignored here. The subject is only
	 * replaced when the calendar's subject is non-empty, while the other marked fields are
	 * overwritten even with null. For example, flags 17 (1 | 16) copy just the subject and
	 * location.
	 */
	public void parseExceptionEmbeddedMessage(MapiCalendar mapiCalendar) {
		if (mapiCalendar != null) {
			if ((overrideFlags & 1) == 1 && !StringHelper.isNullOrEmpty(mapiCalendar.getSubject())) {
				subject = mapiCalendar.getSubject();
			}
			if ((overrideFlags & 2) == 2) {
				meetingType = mapiCalendar.getMeetingTypeValue();
			}
			if ((overrideFlags & 4) == 4) {
				reminderDelta = mapiCalendar.getReminderDelta();
			}
			if ((overrideFlags & 8) == 8) {
				reminderSet = mapiCalendar.getReminderSet();
			}
			if ((overrideFlags & 16) == 16) {
				location = mapiCalendar.getLocation();
			}
			if ((overrideFlags & 32) == 32) {
				busyStatus = mapiCalendar.getBusyStatus();
			}
			if ((overrideFlags & 512) == 512) {
				body = mapiCalendar.getBody();
			}
		}
	}
}
