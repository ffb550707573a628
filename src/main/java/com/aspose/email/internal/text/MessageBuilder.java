package com.aspose.email.internal.text;

/**
 * The name some callers use for {@link StringAccumulator} when they collect message text.
 */
public class MessageBuilder extends StringAccumulator
{
	public MessageBuilder()
	{
		super();
	}

	/**
	 * A null value starts empty, as in StringAccumulator.
	 */
	public MessageBuilder(String value)
	{
		super(value);
	}

	public MessageBuilder(int capacity)
	{
		super(capacity);
	}
}
