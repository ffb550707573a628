package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;

/**
 * Represent the comparison of the specified property value with an integer value.
 *  
 */
public final class IntComparisonField extends ComparisonField {

	IntComparisonField(String fieldName, MailQueryBuilder owner) {
		super(fieldName, owner);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Determines whether the specified query value is equal to the message property value.
	 *  
	 * @param value The query value.
	 */
	public MailQuery equals(int value) {
		return this.buildQuery(FieldName, value, DateComparisonOperator.equalOperator);
	}

	/**
	 * Determines whether the specified query value is not equal to the message property value.
	 *  
	 * @param value The query value.
	 */
	public MailQuery notEquals(int value) {
		return this.buildQuery(FieldName, value, DateComparisonOperator.notEqualOperator);
	}

	/**
	 * Determines whether the specified query value is less than the message property value.
	 *  
	 * @param value The query value.
	 */
	public MailQuery less(int value) {
		return this.buildQuery(FieldName, value, DateComparisonOperator.lessOperator);
	}

	/**
	 * Determine whether the specified query value is greater than the message property value.
	 *  
	 * @param value The query value.
	 */
	public MailQuery greater(int value) {
		return this.buildQuery(FieldName, value, DateComparisonOperator.greaterOperator);
	}

	/**
	 * Determines whether the specified query value is less than or equal to the message property value.
	 *  
	 * @param value The query value.
	 */
	public MailQuery lessOrEqual(int value) {
		return this.buildQuery(FieldName, value, DateComparisonOperator.lessOrEqualOperator);
	}

	/**
	 * Determines whether the specified query value is greater than or equal to a message property value.
	 *  
	 * @param value The query value.
	 */
	public MailQuery greaterOrEqual(int value) {
		return this.buildQuery(FieldName, value, DateComparisonOperator.greaterOrEqualOperator);
	}

	private MailQuery buildQuery(String propertyName, int obj, String operator) {
		return this.createKey(propertyName, IntConverter.toString(obj), operator);
	}
}
