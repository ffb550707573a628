package com.aspose.email;

/**
 * Adapter which alows to get right MailQuery fields depends fied type
 * @see ComparisonField
 */
public class ComparisonFieldAdapter
{
    private ComparisonField comparisonField;
    
  /**
   * Constructor
   * @param comparisonField ComparisonField
   */
  ComparisonFieldAdapter(ComparisonField comparisonField)
  {
    this.comparisonField = comparisonField;
  }

  /**
   * Returns MailQuery field depends field name
   * @return StringComparisonField
   */
  public StringComparisonField getAsString()
  {
    return (StringComparisonField)this.comparisonField;
  }
  
  /**
   * Returns MailQuery field depends field name
   * @return DateComparisonField
   */
  public DateComparisonField getAsDateTime()
  {
    return (DateComparisonField)this.comparisonField;
  }
  
  /**
   * Returns MailQuery field depends field name
   * @return LongComparisonField
   */
  public LongComparisonField getAsInteger()
  {
    return (LongComparisonField)this.comparisonField;
  }
  
  /**
   * Returns MailQuery field depends field name
   * @return DoubleComparisonField
   */
  public DoubleComparisonField getAsFloating()
  {
    return (DoubleComparisonField)this.comparisonField;
  }

  /**
   * Returns MailQuery field depends field name
   * @return BoolComparisonField
   */
  public BoolComparisonField getAsBoolean()
  {
    return (BoolComparisonField)this.comparisonField;
  }

  /**
   * Returns MailQuery field
   * @return BinaryComparisonField
   */
  public BinaryComparisonField getAsBinary()
  {
    return (BinaryComparisonField)this.comparisonField;
  }

  /**
   * @param isExists bool isExists
   * @return MailQuery with exists
   */
  public MailQuery exists(boolean isExists)
  {
    return this.comparisonField.createExistsQuery(isExists);
  }
}
