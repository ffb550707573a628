package com.aspose.email;

/**  simple sequence set */
public class SimpleSeqSet extends SequenceSetBaseValue
{
	/** Sequence set query value. */
	private String _value;

    /**
     *  Initializes a new instance of the <see cref="SimpleSeqSet"/> class.
     */
	public SimpleSeqSet()
	{
	}

    /**
     *  Initializes a new instance of the <see cref="SimpleSeqSet"/> class.
     *  @param value Sequence set query value.
     */
	public SimpleSeqSet(String value) 
	{
		setValue(value);
	}

    /**
     *  Converts <see cref="String"/> to <see cref="SimpleSeqSet"/>.
     *  @param simple<see cref="String"/> instance.
     *  @return<see cref="SimpleSeqSet"/> instance.
     */
	public static SimpleSeqSet to_SimpleSeqSet(String simple)
	{
		return simple == null ? null : new SimpleSeqSet(simple);
	}

    /**
     *  Converts <see cref="SimpleSeqSet"/> to <see cref="String"/>.
     *  @param simple<see cref="SimpleSeqSet"/> instance.
     *  @return<see cref="String"/> instance.
     */
	public static String to_String(SimpleSeqSet simple)
	{
		return simple == null ? null : simple.toString();
	}

    /**
     *  Gets sequence set query value.
     */
	
	public String getValue()
	{
		return _value;
	}

    /**
     *  Sets sequence set query value.
     */
	public void setValue(String value)
	{
		_value = value;
	}

    @Override
	public String toString()
	{
		return getValue();
	}
}
