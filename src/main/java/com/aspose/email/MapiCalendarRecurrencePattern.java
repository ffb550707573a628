/*
 * Abstract base holding the fields shared by recurrence patterns: start and end dates, the
 * frequency and type codes, occurrence count, week start day, a sliding flag, and three lists of
 * exception records and deleted or modified instance dates. Subclasses supply the period, the
 * interval in minutes, parsing of the type-specific part of the stream and conversion to a
 * RecurrenceRecord. Dates are held as DateTime objects that setters copy into, with public Date
 * accessors converting on each call.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Date;

public abstract class MapiCalendarRecurrencePattern {
	private DateTime startDate = new DateTime();
	private DateTime endDate = new DateTime();
	private int frequency;
	private int patternType;
	private int calendarType;
	private int endType;
	private long occurrenceCount;
	private int weekStartDay;
	/**
	 * The three lists are final and created once. getExceptions hands out the live list, so
	 * callers add exceptions to it directly.
	 */
	private final IGenericList<MapiCalendarExceptionInfo> exceptions = new List<MapiCalendarExceptionInfo>();
	private final IGenericList<DateTime> deletedInstanceDates = new List<DateTime>();
	private final IGenericList<DateTime> modifiedInstanceDates = new List<DateTime>();
	private boolean slidingFlag;

	abstract int getIntervalMinutes();

	DateTime getPatternStartDate() {
		return startDate;
	}

	public Date getStartDate() {
		return DateTime.toJava(getPatternStartDate());
	}

	void setPatternStartDate(DateTime dateTime) {
		// The argument is dereferenced, so it must not be null; the start date field object is
		// kept and overwritten.
		dateTime.CloneTo(startDate);
	}

	public void setStartDate(Date date) {
		setPatternStartDate(DateTime.fromJava(date));
	}

	DateTime getPatternEndDate() {
		return endDate;
	}

	public Date getEndDate() {
		return DateTime.toJava(getPatternEndDate());
	}

	// The pattern dates under the names the task and calendar code use
	DateTime getStartDateTime() {
		return getPatternStartDate();
	}

	DateTime getEndDateTime() {
		return getPatternEndDate();
	}

	void setPatternEndDate(DateTime dateTime) {
		dateTime.CloneTo(endDate);
	}

	public void setEndDate(Date date) {
		setPatternEndDate(DateTime.fromJava(date));
	}

	public abstract long getPeriod();

	public abstract void setPeriod(long value);

	public int getFrequency() {
		return frequency;
	}

	/**
	 * Protected, so only subclasses can change the frequency, while the type and end codes have
	 * public setters.
	 */
	protected void setFrequency(int value) {
		frequency = value;
	}

	public int getWeekStartDay() {
		return weekStartDay;
	}

	public void setWeekStartDay(int value) {
		weekStartDay = value;
	}

	public long getOccurrenceCount() {
		return occurrenceCount;
	}

	/**
	 * Stored as given without any check against the end type.
	 */
	public void setOccurrenceCount(long value) {
		occurrenceCount = value;
	}

	public int getPatternType() {
		return patternType;
	}

	public void setPatternType(int value) {
		patternType = value;
	}

	public int getCalendarType() {
		return calendarType;
	}

	public void setCalendarType(int value) {
		calendarType = value;
	}

	public int getEndType() {
		return endType;
	}

	public void setEndType(int value) {
		endType = value;
	}

	public boolean getSlidingFlag() {
		return slidingFlag;
	}

	public void setSlidingFlag(boolean value) {
		slidingFlag = value;
	}

	public IGenericList<MapiCalendarExceptionInfo> getExceptions() {
		return exceptions;
	}

	IGenericList<DateTime> getDeletedInstanceDatesInternal() {
		return deletedInstanceDates;
	}

	/**
	 * Each call builds a new DateTimeListWrapper around the backing list rather than copying its
	 * items.
	 */
	public IGenericList<Date> getDeletedInstanceDates() {
		return new DateTimeListWrapper(deletedInstanceDates);
	}

	IGenericList<DateTime> getModifiedInstanceDatesInternal() {
		return modifiedInstanceDates;
	}

	public IGenericList<Date> getModifiedInstanceDates() {
		return new DateTimeListWrapper(modifiedInstanceDates);
	}

	/**
	 * Subclasses read only their own fields here; the caller is expected to position the reader.
	 */
	abstract void readPatternTypeSpecific(BinaryReader binaryReader);

	abstract RecurrenceRecord toRecurrenceRecord();
}
