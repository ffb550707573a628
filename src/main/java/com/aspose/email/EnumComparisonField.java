package com.aspose.email;

/**
 * A query field whose values are the constants of an enumeration (e.g. the status of a task).
 */
public final class EnumComparisonField extends ComparisonField
{
	private final Class<?> enumType;

	EnumComparisonField(Class<?> enumType, String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
		// The class is kept as given, with no check that it is an enumeration.
		this.enumType = enumType;
	}
}
