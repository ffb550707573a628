package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class PropertyBase extends DateValueField
{
	/// <summary>
	/// Not supported.
	/// </summary>
	/// <exception cref="InvalidOperationException">Always thrown.</exception>
	@Override
	public void setEncoding(MailSettings value)
	{
		throw new InvalidOperationException();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="PropertyBase"/> class.
	/// </summary>
	/// <param name="name">The name of the header.</param>
	/// <param name="ctx">The context.</param>
	public PropertyBase(String name, Context ctx)
	{
		super(name, ctx);
		setDateValue((RecurrenceEndDate) new DateValue(true));
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="PropertyBase"/> class.
	/// </summary>
	/// <param name="name">The name of the header.</param>
	public PropertyBase(String name)
	{
		super(name);
		setDateValue((RecurrenceEndDate) new DateValue(true));
	}

	/// <summary>
	/// Assigns specified value to the property, marking it as UTC first.
	/// </summary>
	/// <param name="value"></param>
	protected void setOption(DateValue value)
	{
		if (value != null)
		{
			value.setUtc(true);
		}

		setDateValue((RecurrenceEndDate) value);
	}
}
