package com.aspose.email;

import com.aspose.email.internal.core.LongConverter;

/** Represents a comparison field that contains comparison conditions related to a long field.*/
public final class LongComparisonField extends ComparisonField
{
    LongComparisonField(String fieldName, MailQueryBuilder mailQueryBuilder)
    {
        super(fieldName, mailQueryBuilder);
    }

    /** Constructs a long equality comparison condition for the field.

	:param value: The long value used in the equality test.
	:return: The constructed unary comparison condition.
    */
    public MailQuery equals(long value)
    {
        return buildQuery(FieldName, value, DateComparisonOperator.EQUALS);
    }	

	/** Constructs a long inequality comparison condition for the field.

    :param value: The long value used in the inequality test.
    :return: The constructed unary comparison condition.
	*/
    public MailQuery notEquals(long value)
    {
        return buildQuery(FieldName, value, DateComparisonOperator.NOT_EQUALS);
    }	

	/** Constructs a less-than comparison condition for the field.

    :param value: The long value used in the less-than test.
    :return: The constructed unary comparison condition.
	*/
    public MailQuery less(long value)
    {
        return buildQuery(FieldName, value, DateComparisonOperator.LESS);
    }
	
	/** Constructs a greater-than comparison condition for the field.

    :param value: The long value used in the greater-than test.
    :return: The constructed unary comparison condition.
	*/
    public MailQuery greater(long value)
    {
        return buildQuery(FieldName, value, DateComparisonOperator.GREATER);
    }	

	/** Constructs a less-than-or-equal comparison condition for the field.

    :param value: The long value used in the less-than-or-equal test.
    :return: The constructed unary comparison condition.
	*/
    public MailQuery lessOrEqual(long value)
    {
        return buildQuery(FieldName, value, DateComparisonOperator.LESS_OR_EQUAL);
    }	

    /** Constructs a greater-than-or-equal comparison condition for the field.

	:param value: The long value used in the greater-than-or-equal test.
	:return: The constructed unary comparison condition.
    */
    public MailQuery greaterOrEqual(long value)
    {
        return buildQuery(FieldName, value, DateComparisonOperator.GREATER_OR_EQUAL);
    }

    private MailQuery buildQuery(String fieldName, long value, String operator)
    {
        return createKey(fieldName, LongConverter.toString(value), operator);
    }
}
