/*
 * Builds mail query conditions for a binary field by passing a byte array or a string to createKey
 * with an equal or a not-equal operator.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntParser;

public final class BinaryComparisonField extends ComparisonField
{
	BinaryComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}

	public MailQuery equals(byte[] value)
	{
		// A null array is treated as empty, so bytesToString always receives an array, and null
		// and empty input build the same key.
		byte[] val = value == null ? new byte[0] : value;
		String content = IntParser.bytesToString(val);
		return this.createKey(FieldName, content, DateComparisonOperator.EQUALS);
	}

	public MailQuery notEquals(byte[] value)
	{
		byte[] val = value == null ? new byte[0] : value;
		String content = IntParser.bytesToString(val);
		return this.createKey(FieldName, content, DateComparisonOperator.NOT_EQUALS);
	}

	public MailQuery equals(String value)
	{
		return this.createKey(FieldName, value, DateComparisonOperator.EQUALS);
	}

	public MailQuery notEquals(String value)
	{
		return this.createKey(FieldName, value, DateComparisonOperator.NOT_EQUALS);
	}
}
