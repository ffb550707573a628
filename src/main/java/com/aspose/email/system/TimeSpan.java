/*
 * Stores an interval as one signed long tick count. Every constructor, factory and parser reduces
 * its input to that count, and the getters, arithmetic, comparisons and text form all read it
 * back. Arithmetic returns new instances and throws OverflowException where the long would wrap.
 * Parsing goes through one core routine that returns an error code, which parse turns into an
 * exception and tryParse into a false result.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.OverflowException;

/**
 * A time interval (.NET TimeSpan) counted in ticks of 100 nanoseconds; may be negative.
 * Its text form is [-][d.]hh:mm:ss[.fffffff].
 */
public class TimeSpan extends Struct<TimeSpan> implements Comparable<TimeSpan>
{
	public static final long TicksPerMillisecond = 10000L;
	public static final long TicksPerSecond = TicksPerMillisecond * 1000L;
	public static final long TicksPerMinute = TicksPerSecond * 60L;
	public static final long TicksPerHour = TicksPerMinute * 60L;
	public static final long TicksPerDay = TicksPerHour * 24L;

	public static final TimeSpan Zero = new TimeSpan(0L);
	public static final TimeSpan MaxValue = new TimeSpan(Long.MAX_VALUE);
	public static final TimeSpan MinValue = new TimeSpan(Long.MIN_VALUE);

	private long ticks;

	public TimeSpan()
	{
	}

	public TimeSpan(long ticks)
	{
		this.ticks = ticks;
	}

	public TimeSpan(int hours, int minutes, int seconds)
	{
		this.ticks = timeToTicks(0, hours, minutes, seconds, 0);
	}

	public TimeSpan(int days, int hours, int minutes, int seconds)
	{
		this.ticks = timeToTicks(days, hours, minutes, seconds, 0);
	}

	public TimeSpan(int days, int hours, int minutes, int seconds, int milliseconds)
	{
		this.ticks = timeToTicks(days, hours, minutes, seconds, milliseconds);
	}

	private static long timeToTicks(int days, int hours, int minutes, int seconds, int milliseconds)
	{
		// Sums everything in milliseconds first, e.g. TimeSpan(1, 2, 3) gives 3,723,000 ms, then
		// checks that multiplying by TicksPerMillisecond fits a long before producing
		// 37,230,000,000 ticks.
		long totalMs = ((long) days * 3600L * 24L + (long) hours * 3600L + (long) minutes * 60L + seconds) * 1000L + milliseconds;
		if (totalMs > Long.MAX_VALUE / TicksPerMillisecond || totalMs < Long.MIN_VALUE / TicksPerMillisecond)
		{
			throw new ArgumentOutOfRangeException(null, "TimeSpan overflowed because the duration is too long.");
		}
		return totalMs * TicksPerMillisecond;
	}

	public long getTicks()
	{
		return ticks;
	}

	public int getDays()
	{
		// Division truncates toward zero, so the components of a negative interval are negative:
		// -90 minutes gives getHours -1 and, below, getMinutes -30.
		return (int) (ticks / TicksPerDay);
	}

	public int getHours()
	{
		return (int) ((ticks / TicksPerHour) % 24);
	}

	public int getMinutes()
	{
		return (int) ((ticks / TicksPerMinute) % 60);
	}

	public int getSeconds()
	{
		return (int) ((ticks / TicksPerSecond) % 60);
	}

	public double getTotalDays()
	{
		return (double) ticks / TicksPerDay;
	}

	public double getTotalMinutes()
	{
		return (double) ticks / TicksPerMinute;
	}

	public double getTotalSeconds()
	{
		return (double) ticks / TicksPerSecond;
	}

	public double getTotalMilliseconds()
	{
		double ms = (double) ticks / TicksPerMillisecond;
		// The bounds are Long.MAX_VALUE / TicksPerMillisecond cut to whole milliseconds, the
		// largest millisecond magnitude a tick count can reach.
		if (ms > 922337203685477.0)
		{
			return 922337203685477.0;
		}
		if (ms < -922337203685477.0)
		{
			return -922337203685477.0;
		}
		return ms;
	}

	/** The interval in whole milliseconds (0 for null). */
	public static long toMilliseconds(TimeSpan value)
	{
		return value == null ? 0L : value.ticks / TicksPerMillisecond;
	}

	public TimeSpan add(TimeSpan ts)
	{
		long result = ticks + ts.ticks;
		// Overflow happened only when both operands share a sign and the sum's sign differs; e.g.
		// MaxValue plus one tick wraps negative and throws.
		if ((ticks >> 63) == (ts.ticks >> 63) && (ticks >> 63) != (result >> 63))
		{
			throw new OverflowException("TimeSpan overflowed because the duration is too long.");
		}
		return new TimeSpan(result);
	}

	public TimeSpan negate()
	{
		// Long.MIN_VALUE has no positive counterpart in a long, so MinValue cannot be negated.
		if (ticks == Long.MIN_VALUE)
		{
			throw new OverflowException("Negating the minimum value of a twos complement number is invalid.");
		}
		return new TimeSpan(-ticks);
	}

	private static TimeSpan interval(double value, long scale)
	{
		if (Double.isNaN(value))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("TimeSpan does not accept floating point Not-a-Number values.");
		}
		// Integer division gives milliseconds per unit (3,600,000 for an hour); adding ±0.5 before
		// the truncating cast rounds half away from zero to whole milliseconds, e.g.
		// fromMilliseconds(2.6) gives 3 ms and fromHours(1.5) gives 5,400,000 ms.
		double millis = value * (scale / TicksPerMillisecond);
		millis = millis + (value >= 0 ? 0.5 : -0.5);
		if (millis > Long.MAX_VALUE / TicksPerMillisecond || millis < Long.MIN_VALUE / TicksPerMillisecond)
		{
			throw new OverflowException("TimeSpan overflowed because the duration is too long.");
		}
		return new TimeSpan((long) millis * TicksPerMillisecond);
	}

	public static TimeSpan fromHours(double value)
	{
		return interval(value, TicksPerHour);
	}

	public static TimeSpan fromMinutes(double value)
	{
		return interval(value, TicksPerMinute);
	}

	public static TimeSpan fromMilliseconds(double value)
	{
		return interval(value, TicksPerMillisecond);
	}

	public static TimeSpan fromTicks(long value)
	{
		return new TimeSpan(value);
	}

	public static TimeSpan op_Addition(TimeSpan t1, TimeSpan t2)
	{
		return t1.add(t2);
	}

	public static TimeSpan op_UnaryNegation(TimeSpan t)
	{
		return t.negate();
	}

	public static boolean op_Equality(TimeSpan t1, TimeSpan t2)
	{
		return t1.ticks == t2.ticks;
	}

	public static boolean op_Inequality(TimeSpan t1, TimeSpan t2)
	{
		return t1.ticks != t2.ticks;
	}

	public static boolean op_LessThan(TimeSpan t1, TimeSpan t2)
	{
		return t1.ticks < t2.ticks;
	}

	public static boolean op_GreaterThan(TimeSpan t1, TimeSpan t2)
	{
		return t1.ticks > t2.ticks;
	}

	@Override
	public int compareTo(TimeSpan other)
	{
		return Long.compare(ticks, other.ticks);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof TimeSpan && ((TimeSpan) obj).ticks == ticks;
	}

	@Override
	public int hashCode()
	{
		// Folds the high and low 32 bits of the tick count together, consistent with equals
		// comparing ticks.
		return (int) ticks ^ (int) (ticks >> 32);
	}

	@Override
	public TimeSpan Clone()
	{
		return new TimeSpan(ticks);
	}

	@Override
	public void CloneTo(TimeSpan target)
	{
		target.ticks = ticks;
	}

	/** The interval as [-][d.]hh:mm:ss[.fffffff]. */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		long value = ticks;
		if (value < 0)
		{
			sb.append('-');
		}
		// Quotient and remainder both take the sign of ticks, so their absolute values give the
		// parts after the single leading '-'; e.g. minus one and a half days prints -1.12:00:00.
		long days = Math.abs(value / TicksPerDay);
		long rest = Math.abs(value % TicksPerDay);
		if (days != 0)
		{
			sb.append(days).append('.');
		}
		long hours = rest / TicksPerHour;
		long minutes = (rest / TicksPerMinute) % 60;
		long seconds = (rest / TicksPerSecond) % 60;
		// The fraction stays in ticks and is padded to seven digits, so half a second prints as
		// .5000000.
		long fraction = rest % TicksPerSecond;
		sb.append(pad(hours, 2)).append(':').append(pad(minutes, 2)).append(':').append(pad(seconds, 2));
		if (fraction != 0)
		{
			sb.append('.').append(pad(fraction, 7));
		}
		return sb.toString();
	}

	private static String pad(long value, int width)
	{
		String s = Long.toString(value);
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < width; i++)
		{
			sb.append('0');
		}
		return sb.append(s).toString();
	}

	/**
	 * Parses [ws][-]{ d | [d.]hh:mm[:ss[.ff]] }[ws]: days, hours 0-23, minutes 0-59, seconds 0-59,
	 * up to seven fraction digits.
	 */
	public static TimeSpan parse(String s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("input");
		}
		TimeSpan[] result = new TimeSpan[1];
		String error = tryParseCore(s, result);
		if (error != null)
		{
			// tryParseCore reports failures as the codes "overflow" or "format", which choose the
			// exception thrown here.
			if (error.startsWith("overflow"))
			{
				throw new OverflowException("The TimeSpan string '" + s + "' could not be parsed because at least one of the numeric components is out of range or contains too many digits.");
			}
			throw new FormatException("String '" + s + "' was not recognized as a valid TimeSpan.");
		}
		return result[0];
	}

	/** Parses as {@link #parse(String)} into result[0]; returns false (and TimeSpan.Zero) when the text is not valid. */
	public static boolean tryParse(String s, TimeSpan[] result)
	{
		// The caller's array needs at least one slot; a separate buffer is used so result[0] is
		// written once, with zero on failure.
		TimeSpan[] parsed = new TimeSpan[1];
		if (s == null || tryParseCore(s, parsed) != null)
		{
			result[0] = new TimeSpan(0L);
			return false;
		}
		result[0] = parsed[0];
		return true;
	}

	private static String tryParseCore(String input, TimeSpan[] result)
	{
		// Surrounding whitespace is trimmed and one leading '-' is stripped here, then applied to
		// the total at the end; a leading '+' fails as a format error.
		String s = input.trim();
		boolean negative = false;
		if (s.startsWith("-"))
		{
			negative = true;
			s = s.substring(1);
		}
		if (s.isEmpty())
		{
			return "format";
		}
		long days = 0;
		long hours = 0;
		long minutes = 0;
		long seconds = 0;
		long fraction = 0;
		try
		{
			int colon = s.indexOf(':');
			if (colon < 0)
			{
				// Without a colon the whole text must be digits and counts days, so "5" is five
				// days; a number too long for a long throws NumberFormatException, caught below as
				// a format error.
				if (!s.matches("\\d+"))
				{
					return "format";
				}
				days = Long.parseLong(s);
			}
			else
			{
				String head = s.substring(0, colon);
				int dot = head.indexOf('.');
				if (dot >= 0)
				{
					days = parseDigits(head.substring(0, dot));
					head = head.substring(dot + 1);
				}
				hours = parseDigits(head);
				// The limit -1 keeps trailing empty parts, so "1:2:" yields an empty seconds part
				// that parseDigits rejects, and more than two parts after the first colon is a
				// format error.
				String[] parts = s.substring(colon + 1).split(":", -1);
				if (parts.length > 2)
				{
					return "format";
				}
				minutes = parseDigits(parts[0]);
				if (parts.length == 2)
				{
					String sec = parts[1];
					int fdot = sec.indexOf('.');
					if (fdot >= 0)
					{
						String digits = sec.substring(fdot + 1);
						if (digits.isEmpty() || digits.length() > 7 || !digits.matches("\\d+"))
						{
							// More than seven fraction digits is an overflow; an empty or
							// non-digit fraction is a format error.
							return digits.length() > 7 ? "overflow" : "format";
						}
						fraction = Long.parseLong(digits);
						// Scales the digits to ticks by padding to seven places: ".5" becomes
						// 5,000,000 ticks, half a second.
						for (int i = digits.length(); i < 7; i++)
						{
							fraction *= 10;
						}
						sec = sec.substring(0, fdot);
					}
					seconds = parseDigits(sec);
				}
				// Well-formed but out-of-range components, such as "24:00", are overflows rather
				// than format errors.
				if (hours > 23 || minutes > 59 || seconds > 59)
				{
					return "overflow";
				}
			}
		}
		catch (NumberFormatException e)
		{
			return "format";
		}
		// 10675199 is the whole-day count of Long.MAX_VALUE ticks; more days are reported as
		// overflow.
		if (days > 10675199)
		{
			return "overflow";
		}
		long ticks = days * TicksPerDay + hours * TicksPerHour + minutes * TicksPerMinute + seconds * TicksPerSecond + fraction;
		result[0] = new TimeSpan(negative ? -ticks : ticks);
		return null;
	}

	private static long parseDigits(String s)
	{
		// At most ten digits, so Long.parseLong here cannot overflow; the thrown
		// NumberFormatException becomes a format error in tryParseCore.
		if (s.isEmpty() || s.length() > 10 || !s.matches("\\d+"))
		{
			throw new NumberFormatException(s);
		}
		return Long.parseLong(s);
	}
}
