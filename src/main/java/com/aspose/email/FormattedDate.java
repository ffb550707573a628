/*
 * Holds a date and a format string: equality and hash code depend on the date alone, while
 * toString renders the date using the format.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

abstract class FormattedDate
{
	public DateTime getDate()
	{
		return date;
	}

	public DateTime getDateTime()
	{
		return getDate();
	}
	private DateTime date = new DateTime();
	private final String format;

	public FormattedDate(DateTime date, String format)
	{
		// The date is cloned into this object's own DateTime instance instead of holding the
		// caller's reference.
		date.CloneTo(this.date);
		this.format = format;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		// If the cast yields null the objects compare unequal; two instances with the same date
		// but different formats are equal.
		FormattedDate other = com.aspose.email.internal.conversion.TypeConverter.safeCast(obj, FormattedDate.class);
		if (other != null)
		{
			return DateTime.op_Equality(other.date, this.date);
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		return date.hashCode();
	}

	@Override
	public String toString()
	{
		return date.toString(format);
	}
}
