/*
 * Builds mail query conditions for a boolean field by turning the value into text with
 * BooleanConverter.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;

public final class BoolComparisonField extends ComparisonField
{
	BoolComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}

	public MailQuery equals(boolean value)
	{
		return this.createBoolKey(FieldName, value, DateComparisonOperator.EQUALS);
	}

	/**
	 * Not-equal is written as equality to the negated value, so notEquals(true) builds the same
	 * key as equals(false).
	 */
	public MailQuery notEquals(boolean value)
	{
		return this.createBoolKey(FieldName, !value, DateComparisonOperator.EQUALS);
	}

	private MailQuery createBoolKey(String fieldName, boolean value, String operator)
	{
		return this.createKey(fieldName, BooleanConverter.toString(value), operator);
	}
}
