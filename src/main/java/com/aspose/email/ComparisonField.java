package com.aspose.email;

/**
 *  Field for search among headers and fileds
 * 
 * 
 *
 */
public abstract class ComparisonField extends QueryField
{
	/**
	 * Constructor sets fieldName value and calls create method
	 * @param fieldName String fieldName
	 * @param owner MailQueryBuilder builder
	 */
	protected ComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}
	
	/**
	 * Create MailQuery for search
	 * @param fieldName String fieldName
	 * @param value String value
	 * @param comparsionOperation String Operation
	 * @return MailQuery by fieldName
	 */
	protected MailQuery createKey(String fieldName, String value, String comparsionOperation)
	{
	    MailQuery query = new MailQuery(fieldName, value, comparsionOperation);
	    // add query as string to the owner
	    this.owner.getQueries().addItem(new MailQuery(query.toString(), false));
	    return query;
	}
	
	/**
	 * Create MailQuery for search
	 * @param fieldName String fieldName
	 * @param value enum value
	 * @param comparsionOperation String operation
	 * @return MailQuery by fieldName
	 */
	protected MailQuery createKey(String fieldName, Enum value, String comparsionOperation)
	{		
		MailQuery query = new MailQuery(fieldName, value.toString(), comparsionOperation);
		// add query as string to the owner
	    this.owner.getQueries().addItem(new MailQuery(query.toString(), false));
		return query;
	}

    /**
     * @param isExists bool isExists
     * @return MailQuery for search
     */
	MailQuery createExistsQuery(boolean isExists)
	{
	    return this.createKey(this.FieldName, com.aspose.email.internal.core.BooleanConverter.toString(isExists), QueryConstants.EXISTS_OPERATOR);
	}
}
