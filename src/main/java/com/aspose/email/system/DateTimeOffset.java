package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** A date and time with its offset from UTC (.NET DateTimeOffset). */
public class DateTimeOffset extends Struct<DateTimeOffset> implements Comparable<DateTimeOffset>
{
	private DateTime dateTime = new DateTime();
	private TimeSpan offset = new TimeSpan();

	public DateTimeOffset()
	{
	}

	/** The date with its offset: a UTC date needs a zero offset; a local date's offset is its zone's. */
	public DateTimeOffset(DateTime dateTime, TimeSpan offset)
	{
		// Offsets must be whole minutes: 90 minutes passes, while 90 minutes and 30 seconds
		// throws.
		if (offset.getTicks() % TimeSpan.TicksPerMinute != 0)
		{
			throw new ArgumentException("Offset must be specified in whole minutes.", "offset");
		}
		if (Math.abs(offset.getTicks()) > 14 * TimeSpan.TicksPerHour)
		{
			throw new ArgumentOutOfRangeException("offset", "Offset must be within plus or minus 14 hours.");
		}
		if (dateTime.getKind() == DateTime.KIND_UTC && offset.getTicks() != 0)
		{
			throw new ArgumentException("The UTC Offset for Utc DateTime instances must be 0.", "offset");
		}
		// The kind is dropped, so the stored date is always the clock reading at the offset; UTC
		// is found only by subtracting the offset.
		this.dateTime = DateTime.specifyKind(dateTime, DateTime.KIND_UNSPECIFIED);
		this.offset = offset.Clone();
	}

	/** The date with the offset it has: zero for UTC, the local zone's otherwise. */
	public DateTimeOffset(DateTime dateTime)
	{
		this(dateTime, dateTime.getKind() == DateTime.KIND_UTC ? new TimeSpan(0L) : new TimeSpan(DateTime.localOffsetTicks(dateTime)));
	}

	/** The local date and time (as given, unspecified kind). */
	public DateTime getDateTime()
	{
		return dateTime.Clone();
	}

	public TimeSpan getOffset()
	{
		return offset.Clone();
	}

	public DateTime getUtcDateTime()
	{
		// The clock reading minus the offset: 10:00 at +02:00 gives 08:00 UTC.
		return DateTime.specifyKind(dateTime.addTicks(-offset.getTicks()), DateTime.KIND_UTC);
	}

	/** Formats with a .NET format string; 'z' and 'K' give this value's offset. */
	public String toString(String format)
	{
		return DateTimeFormat.format(dateTime, format, offset.getTicks(), false);
	}

	/** Formats as MM/dd/yyyy HH:mm:ss zzz. */
	@Override
	public String toString()
	{
		return toString("MM/dd/yyyy HH:mm:ss zzz");
	}

	@Override
	public int compareTo(DateTimeOffset other)
	{
		// Ordered by instant, not by clock reading: 10:00+02:00 (08:00 UTC) sorts before
		// 09:00+00:00.
		return getUtcDateTime().compareTo(other.getUtcDateTime());
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equal when the instants match, whatever the offsets: 10:00+02:00 equals 08:00+00:00, and
		// hashCode uses the same instant.
		return obj instanceof DateTimeOffset && getUtcDateTime().equals(((DateTimeOffset) obj).getUtcDateTime());
	}

	@Override
	public int hashCode()
	{
		return getUtcDateTime().hashCode();
	}

	@Override
	public DateTimeOffset Clone()
	{
		DateTimeOffset copy = new DateTimeOffset();
		CloneTo(copy);
		return copy;
	}

	@Override
	public void CloneTo(DateTimeOffset target)
	{
		target.dateTime = dateTime.Clone();
		target.offset = offset.Clone();
	}
}
