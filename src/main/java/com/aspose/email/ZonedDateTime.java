package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/// <summary>
/// DateTime with time zone offset support.
/// 
/// See <see cref="DateValue"/>
/// </summary>
class ZonedDateTime
{
	///  <summary>
	/// Private date value
	/// </summary>
	private DateTime dateTime;

	/// <summary>
	/// Date string value
	/// </summary>
	private String formatted;

	/// <summary>
	/// Offset time zone
	/// </summary>
	private TimeSpan offset;

	/// <summary>
	/// Create empty date instance
	/// </summary>
	public ZonedDateTime()
	{
		dateTime = new DateTime();
		offset = new TimeSpan();
	}

	/// <summary>
	/// instance initialization 
	/// </summary>
	/// <param name= "date">Date string to parse.</param>
	ZonedDateTime(String date)
	{
		dateTime = new DateTime();
		offset = new TimeSpan();

		formatted = date;

		TimeSpan[] pr2 = new TimeSpan[1];
		pr2[0] = offset;

		DateParser.parse(date, pr2).CloneTo(dateTime);
		pr2[0].CloneTo(offset);
	}

	/// <summary>
	/// Gets whole date represented by this instance.
	/// </summary>
	/// <value>The date time.</value>
	public DateTime getDateTime()
	{
		return dateTime;
	}

	/// <summary>
	/// Sets whole date represented by this instance.
	/// </summary>
	/// <param name= "value">The value.</param>
	public void setDateTime(DateTime value)
	{
		if (DateTime.op_Equality(dateTime, value))
		{
			return;
		}

		value.CloneTo(dateTime);

		formatted = DateFormatter.format(value.Clone(), offset.Clone(), null);
	}

	/// <summary>
	/// Gets or sets the offset.
	/// </summary>
	/// <value>The offset.</value>
	public TimeSpan getOffset()
	{
		return offset;
	}

	public void setOffset(TimeSpan value)
	{
		if (TimeSpan.op_Equality(offset, value))
		{
			return;
		}

		value.CloneTo(offset);

		formatted = DateFormatter.format(getDateTime().Clone(), value.Clone(), null);
	}

	/// <summary>
	/// Returns a <see cref="System.String"/> that represents this instance.
	/// </summary>
	/// <returns>A <see cref="System.String"/> that represents this instance.</returns>
	@Override
	public String toString()
	{
		return formatted;
	}
}
