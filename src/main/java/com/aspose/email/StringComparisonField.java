package com.aspose.email;

/**
 * A query field whose values are strings (e.g. the subject or the sender of a message).
 */
public final class StringComparisonField extends ComparisonField
{
	/**
	 * Package-private, so a field is only made by its MailQueryBuilder owner.
	 */
	StringComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}
}
