package com.aspose.email;

/// Header holding an integer value.
/// </summary>
class ValueKind2 extends Header
{
	public final static ValueKind2 ZERO = new ValueKind2(0x0);
	public final static ValueKind2 ONE = new ValueKind2(0x1);
	public final static ValueKind2 FIVE = new ValueKind2(0x5);
	public final static ValueKind2 NINE = new ValueKind2(0x9);
    
	private int value;
    
	public ValueKind2()
	{
		super(Header.VALUE_KIND_HEADER_NAME);
		this.value = ZERO.getValue3();
	}

	/// Constructor
	/// </summary>
	/// <param name="ctx">Context</param>
	/// <param name="text">Value of the header</param>
	public ValueKind2(Context ctx, String text)
	{
		super(ValueKind2.VALUE_KIND_HEADER_NAME, ctx);
		this.value = com.aspose.email.internal.core.IntConverter.parse(text);
	}

	public ValueKind2(int value)
	{
		super(Header.VALUE_KIND_HEADER_NAME);
		this.value = value;
	}

	public int getValue3()
	{
		return value;
	}

	/// Sets the value of the header.
	/// </summary>
	/// <param name="value">value of the header to set.</param>
	@Override
	protected void setValue(String value)
	{
		this.value = com.aspose.email.internal.core.IntConverter.parse(value);
	}

	/// Returns value of the header.
	/// </summary>
	/// <returns>Value of the header</returns>
	@Override
	protected String getValue()
	{
		return com.aspose.email.internal.core.IntParser.valueToString(Integer.valueOf(this.getValue3()));
	}
}
