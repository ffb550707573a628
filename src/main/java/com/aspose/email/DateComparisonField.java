package com.aspose.email;

/** 
 Represents the fields that support <b>on</b> and <b>before</b> <b>since</b> comparison.
*/
public final class DateComparisonField extends ComparisonField
{
	/** 
	 Initializes a new instance of the <see cref="DateComparisonField"/> class.
	 
	 @param fieldName Name of the date field.
	 
	 @param owner Query builder.
	*/
	DateComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}

	/** 
	 Initializes a new instance of the <see cref="MailQuery"/> class, setting <b>value</b> comparison to
	 <b>operator</b>.
	 
	 @param value The <b>value</b> operand.
	 
	 @return A new instance of <see cref="MailQuery"/> class.
	*/
	MailQuery createBefore(com.aspose.email.system.DateTime value)
	{
		return buildDateKey(FieldName, value.Clone(), DateComparisonOperator.Before, 0);
	}
	public MailQuery before(java.util.Date value)
	{
		return createBefore(
			com.aspose.email.system.DateTime.fromJava(value));
	}

	/** 
	 Initializes a new instance of the <see cref="MailQuery"/> class, setting <b>value</b> date to
	 <b>operator</b>.
	 
	 @param value The <b>value</b> operand.
	 
	 @return A new instance of <see cref="MailQuery"/> class.
	*/
	MailQuery createBefore(com.aspose.email.system.DateTime value, int dateComparisonType)
	{
		return buildDateKey(FieldName, value.Clone(), DateComparisonOperator.Before,
			dateComparisonType);
	}
	public MailQuery before(java.util.Date value, int dateComparisonType)
	{
		return createBefore(
			com.aspose.email.system.DateTime.fromJava(value), dateComparisonType);
	}

	/** 
	 Initializes a new instance of the <see cref="MailQuery"/> class, setting <b>value</b> comparison to
	 <b>operator</b>.
	 
	 @param value The <b>value</b> operand.
	 
	 @return A new instance of <see cref="MailQuery"/> class.
	*/
	MailQuery createBeforeOrEqual(com.aspose.email.system.DateTime value)
	{
		return buildDateKey(FieldName, value.Clone(), DateComparisonOperator.BeforeOrEqual, 0);
	}
	public MailQuery beforeOrEqual(java.util.Date value)
	{
		return createBeforeOrEqual(
			com.aspose.email.system.DateTime.fromJava(value));
	}

	/** 
	 Initializes a new instance of the <see cref="MailQuery"/> class, setting <b>value</b> date to
	 <b>operator</b>.
	 
	 @param value The <b>value</b> operand.
	 
	 @return A new instance of <see cref="MailQuery"/> class.
	*/
	MailQuery createBeforeOrEqual(com.aspose.email.system.DateTime value, int dateComparisonType)
	{
		return buildDateKey(FieldName, value.Clone(), DateComparisonOperator.BeforeOrEqual,
			dateComparisonType);
	}
	public MailQuery beforeOrEqual(java.util.Date value, int dateComparisonType)
	{
		return createBeforeOrEqual(
			com.aspose.email.system.DateTime.fromJava(value), dateComparisonType);
	}

	/** 
	 Initializes a new instance of the <see cref="MailQuery"/> class, setting <b>value</b> comparison to
	 <b>operator</b>.
	 
	 @param value The <b>value</b> operand.
	 
	 @return A new instance of <see cref="MailQuery"/> class.
	*/
	MailQuery createSince(com.aspose.email.system.DateTime value)
	{
		return buildDateKey(FieldName, value.Clone(), DateComparisonOperator.Since, 0);
	}
	public MailQuery since(java.util.Date value)
	{
		return createSince(
			com.aspose.email.system.DateTime.fromJava(value));
	}

	/** 
	 Initializes a new instance of the <see cref="MailQuery"/> class, setting <b>value</b> comparison to
	 <b>operator</b>.
	 
	 @param value The <b>value</b> operand.
	 
	 @return A new instance of <see cref="MailQuery"/> class.
	*/
	MailQuery createGreater(com.aspose.email.system.DateTime value)
	{
		return buildDateKey(FieldName, value.Clone(), DateComparisonOperator.Greater, 0);
	}
	public MailQuery greater(java.util.Date value)
	{
		return createGreater(
			com.aspose.email.system.DateTime.fromJava(value));
	}

	/** 
	 Initializes a new instance of the <see cref="MailQuery"/> class, setting <b>value</b> date to
	 <b>operator</b>.
	 
	 @param value The <b>value</b> operand.
	 
	 @return A new instance of <see cref="MailQuery"/> class.
	*/
	MailQuery createGreater(com.aspose.email.system.DateTime value, int dateComparisonType)
	{
		return buildDateKey(FieldName, value.Clone(), DateComparisonOperator.Greater,
			dateComparisonType);
	}
	public MailQuery greater(java.util.Date value, int dateComparisonType)
	{
		return createGreater(
			com.aspose.email.system.DateTime.fromJava(value), dateComparisonType);
	}

	/** 
	 Initializes a new instance of the <see cref="MailQuery"/> class, setting <b>value</b> date to
	 <b>operator</b>.
	 
	 @param value The <b>value</b> operand.
	 
	 @return A new instance of <see cref="MailQuery"/> class.
	*/
	MailQuery createSince(com.aspose.email.system.DateTime value, int dateComparisonType)
	{
		return buildDateKey(FieldName, value.Clone(), DateComparisonOperator.Since,
			dateComparisonType);
	}
	public MailQuery since(java.util.Date value, int dateComparisonType)
	{
		return createSince(
			com.aspose.email.system.DateTime.fromJava(value), dateComparisonType);
	}

	/** 
	 Initializes a new instance of the <see cref="MailQuery"/> class, setting <b>value</b> comparison to
	 <b>operator</b>.
	 
	 @param value The <b>value</b> operand.
	 
	 @return A new instance of <see cref="MailQuery"/> class.
	*/
	MailQuery createOn(com.aspose.email.system.DateTime value)
	{
		return buildDateKey(FieldName, value.Clone(), DateComparisonOperator.On, 0);
	}
	public MailQuery on(java.util.Date value)
	{
		return createOn(
			com.aspose.email.system.DateTime.fromJava(value));
	}

	/** 
	 Initializes a new instance of the <see cref="MailQuery"/> class, setting <b>value</b> date to
	 <b>operator</b>.
	 
	 @param value The <b>value</b> operand.
	 
	 @return A new instance of <see cref="MailQuery"/> class.
	*/
	MailQuery createOn(com.aspose.email.system.DateTime value, int dateComparisonType)
	{
		return buildDateKey(FieldName, value.Clone(), DateComparisonOperator.On,
			dateComparisonType);
	}
	public MailQuery on(java.util.Date value, int dateComparisonType)
	{
		return createOn(
			com.aspose.email.system.DateTime.fromJava(value), dateComparisonType);
	}

	/** 
	 Initializes a new instance of the <see cref="MailQuery"/> class, setting <b>value</b> comparison to
	 <b>operator</b>.
	 
	 @param value The <b>value</b> operand.
	 
	 @return A new instance of <see cref="MailQuery"/> class.
	*/
	MailQuery createNotOn(com.aspose.email.system.DateTime value)
	{
		return buildDateKey(FieldName, value.Clone(), DateComparisonOperator.NotOn, 0);
	}
	public MailQuery notOn(java.util.Date value)
	{
		return createNotOn(
			com.aspose.email.system.DateTime.fromJava(value));
	}

	/** 
	 Initializes a new instance of the <see cref="MailQuery"/> class, setting <b>value</b> date to
	 <b>operator</b>.
	 
	 @param value The <b>value</b> operand.
	 
	 @return A new instance of <see cref="MailQuery"/> class.
	*/
	MailQuery createNotOn(com.aspose.email.system.DateTime value, int dateComparisonType)
	{
		return buildDateKey(FieldName, value.Clone(), DateComparisonOperator.NotOn,
			dateComparisonType);
	}
	public MailQuery notOn(java.util.Date value, int dateComparisonType)
	{
		return createNotOn(
			com.aspose.email.system.DateTime.fromJava(value), dateComparisonType);
	}

	private MailQuery buildDateKey(String key, com.aspose.email.system.DateTime dateTime, String operator, int type)
	{
		String date = type == com.aspose.email.DateComparisonType.ByDate
			? dateTime.toString(StringDecoder.decode(new byte[]{}),
			com.aspose.email.internal.globalization.CultureInfoFactory.getCulture(StringDecoder.decode(new byte[]{})))
			: dateTime.toString(StringDecoder.decode(new byte[]{}), com.aspose.email.internal.globalization.CultureInfoHolder.getCurrent()).
			replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
		return createKey(key, date, operator);
	}
}
