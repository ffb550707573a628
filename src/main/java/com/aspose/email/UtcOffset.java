package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.LongConverter;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/// <summary>
/// Represents an offset from Coordinated Universal Time (UTC).
/// </summary>
class UtcOffset
{

	public static TimeSpan toTimeSpan(UtcOffset dt)
	{
		if (dt == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		return new TimeSpan(dt.getMilliseconds() * 10000);
	}

	public long getMilliseconds()
	{
		return milliseconds;
	}

	/// Constructs a UtcOffset from a signed offset string: hours at position 1,
	/// minutes at position 3 and optional seconds at position 5.
	/// 
	/// @param date String representation of the offset
	public UtcOffset(String date)
	{
		boolean sign = StringFormatter.startsWith(date, StringDecoder.decodeString(new byte[]{}));

		if (sign || StringFormatter.startsWith(date, StringDecoder.decodeString(new byte[]{})))
		{
			if (date.length() < 5)
			{
				throw new ArgumentException(StringFormatter.concat(new String[]{}));
			}

			milliseconds = 0;

			milliseconds += (((IntConverter.parse(StringFormatter.substring(date, 1, 2)))) * 60L * 60L * 1000L);
			milliseconds += (((IntConverter.parse(StringFormatter.substring(date, 3, 2)))) * 60L * 1000L);

			// Seconds are optional
			try
			{
				milliseconds += (((IntConverter.parse(StringFormatter.substring(date, 5, 2))) * 1000L));
			}
			catch(RuntimeException ex)
			{
				// Ignore
			}

			if (sign)
			{
				milliseconds = -milliseconds;
			}
		}
		else if (StringFormatter.areEqual(StringFormatter.trim(date, new char[] { '0' }), StringFormatter.EMPTY))
		{
			milliseconds = 0;
		}
		else
		{
			throw new ArgumentException(StringFormatter.concat(new String[]{}));
		}
	}

	public UtcOffset(long milliseconds)
	{
		this.milliseconds = (long) (MathHelper.round((milliseconds / 1000.0))) * 1000L;
	}

	@Override
	public String toString()
	{
		StringAccumulator output = new StringAccumulator();
		long timespanInMilliseconds = MathHelper.abs(milliseconds);
		
		char sign = milliseconds < 0 ? '-' : '+';

		output.append(sign);
		output.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { Long.valueOf(timespanInMilliseconds / (1000 * 60 * 60)) });

		timespanInMilliseconds = timespanInMilliseconds % (1000 * 60 * 60);
		output.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { Long.valueOf(timespanInMilliseconds / (1000 * 60)) });

		timespanInMilliseconds = timespanInMilliseconds % (1000 * 60);

		if (timespanInMilliseconds > 0)
		{
			output.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { Long.valueOf(timespanInMilliseconds / 1000) });
		}

		return output.toString();
	}

	/// <summary>
	/// Determines whether the specified <see cref="T:System.Object"></see> is equal to the current <see cref="T:System.Object"></see>.
	/// </summary>
	/// <returns>
	/// true if the specified <see cref="T:System.Object"></see> is equal to the current <see cref="T:System.Object"></see>; otherwise, false.
	/// </returns>
	/// <param name="obj">The <see cref="T:System.Object"></see> to compare with the current <see cref="T:System.Object"></see>.</param>
	@Override
	public boolean equals(Object obj)
	{
		if ((ObjectHelper.referenceEquals(null, obj)))
		{
			return false;
		}
		if ((ObjectHelper.referenceEquals(this, obj)))
		{
			return true;
		}
		if ((ObjectHelper.getType(obj) != ObjectHelper.getType(this)))
		{
			return false;
		}
		return isEqualTo((UtcOffset)obj);
	}

	/// <summary>
	/// Indicates whether the other offset is equal to this one.
	/// </summary>
	/// <param name="other">The other offset to be compared to this one.</param>
	/// <returns>
	/// true if both offsets have the same number of milliseconds; otherwise false.
	/// </returns>
	protected boolean isEqualTo(UtcOffset other)
	{
		return (this.milliseconds == other.milliseconds);
	}

	/// <summary>
	/// Returns the hash code for this instance.
	/// </summary>
	/// <returns>
	/// A 32-bit signed integer hash code.
	/// </returns>
	@Override
	public int hashCode()
	{
		return LongConverter.hash(milliseconds);
	}

	private long milliseconds;
};
