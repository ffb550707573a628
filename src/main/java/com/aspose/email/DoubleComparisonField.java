/*
 * Builds MailQuery comparisons on a numeric field. Each public method pairs the value with one
 * operator and calls buildComparison, which formats the double as text with DoubleConverter. It
 * then passes the field name, that text and the operator to the inherited createKey, so every
 * comparison on this field follows the same format.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DoubleConverter;

public final class DoubleComparisonField extends ComparisonField
{
    DoubleComparisonField(String fieldName, MailQueryBuilder owner)
    {
        super(fieldName, owner);
    }

    public MailQuery equals(double value)
    {
        return buildComparison(FieldName, value, DateComparisonOperator.EQUAL);
    }

    public MailQuery notEquals(double value)
    {
        return buildComparison(FieldName, value, DateComparisonOperator.NOT_EQUAL);
    }

    public MailQuery less(double value)
    {
        return buildComparison(FieldName, value, DateComparisonOperator.LESS);
    }

    public MailQuery greater(double value)
    {
        return buildComparison(FieldName, value, DateComparisonOperator.GREATER);
    }

    public MailQuery lessOrEqual(double value)
    {
        return buildComparison(FieldName, value, DateComparisonOperator.LESS_OR_EQUAL);
    }

    public MailQuery greaterOrEqual(double value)
    {
        return buildComparison(FieldName, value, DateComparisonOperator.GREATER_OR_EQUAL);
    }

    /**
     * The operators are string constants taken from DateComparisonOperator; every caller passes
     * FieldName, set through the constructor.
     */
    private MailQuery buildComparison(String fieldName, double value, String operator)
    {
        String formattedValue = DoubleConverter.format(value);
        return createKey(fieldName, formattedValue, operator);
    }
}
