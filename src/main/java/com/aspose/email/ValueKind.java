package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;

/** 
 <p>Value kinds.</p>
*/
class ValueKind extends Header
{
	public static final ValueKind VALUE_1 = new ValueKind(StringDecoder.decode(new byte[] {}));
	public static final ValueKind VALUE_2 = new ValueKind(StringDecoder.decode(new byte[] {}));
	public static final ValueKind VALUE_3 = new ValueKind(StringDecoder.decode(new byte[] {}));
	public static final ValueKind VALUE_4 = new ValueKind(StringDecoder.decode(new byte[] {}));
	public static final ValueKind VALUE_5 = new ValueKind(StringDecoder.decode(new byte[] {}));
	public static final ValueKind VALUE_6 = new ValueKind(StringDecoder.decode(new byte[] {}));
	public static final ValueKind VALUE_7 = new ValueKind(StringDecoder.decode(new byte[] {}));
	public static final ValueKind VALUE_8 = new ValueKind(StringDecoder.decode(new byte[] {}));
	// toIndex numbers the values in the order RFC 5546 lists the methods (REQUEST second, CANCEL fifth)
	public static final ValueKind REQUEST = VALUE_2;
	public static final ValueKind CANCEL = VALUE_5;
	// Appointment falls back to REQUEST where the converter falls back to DEFAULT
	public static final ValueKind DEFAULT = REQUEST;
	private String value;

	/**
	 Creates a new instance of this class.
	*/
	public ValueKind()
	{
		super(constant04);
	}

	/** 
	 <p>Initializes a new instance of the <c>ValueKind</c> class.</p>
	*/
	public ValueKind(String value)
	{
		super(constant04);
		this.value = value;
	}

	/**
	 Initializes a new instance of the <see cref="ValueKind"/> class.
	*/
	public ValueKind(Context context, String value)
	{
		super(constant04, context);
		this.value = value;
	}

	/** 
	 <p>Gets the value of the header.</p>
	*/
	@Override
	protected String getValue()
	{
		return this.value;
	}

	/**
	 Sets the value of the header.
	*/
	@Override
	protected void setValue(String value)
	{
		if (!StringFormatter.isNullOrEmpty(value))
		{
			switch (ValueKind.lookup.indexOf(StringFormatter.normalize(value)))
			{
				case 0x00:
				case 0x01:
				case 0x02:
				case 0x03:
				case 0x04:
				case 0x05:
				case 0x06:
				case 0x07:
					break;
				default:
					throw new com.aspose.email.system.exceptions.Exception(StringFormatter.format("Unexpected value is discovered: {0}", new Object[] {value}));
			}
		}

		this.value = value;
	}

	/**
	 Gets value kind by index.
	 @param index The index of value kind.
	 @return Value kind instance.
	*/
	public static ValueKind fromIndex(int index)
	{
		switch (index)
		{
			case 0:
				return null;
			case 1:
				return VALUE_1;
			case 2:
				return VALUE_2;
			case 3:
				return VALUE_3;
			case 4:
				return VALUE_4;
			case 5:
				return VALUE_5;
			case 6:
				return VALUE_6;
			case 7:
				return VALUE_7;
			case 8:
				return VALUE_8;
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(Integer.valueOf(index)));
	}

	/**
	 Gets index of value kind.
	 @param valueKind The value kind.
	 @return Value kind index.
	*/
	public static int toIndex(ValueKind valueKind)
	{
		if (valueKind == null || StringFormatter.isNullOrEmpty(valueKind.getValue()))
			return 0;

		String text;
		switch (ValueKind.lookup.indexOf(StringFormatter.normalize(text = valueKind.getValue() == null ? StringDecoder.decode(new byte[0]) : valueKind.getValue())))
		{
			case 0x00:
				return 4;
			case 0x01:
				return 5;
			case 0x02:
				return 7;
			case 0x03:
				return 8;
			case 0x04:
				return 1;
			case 0x05:
				return 6;
			case 0x06:
				return 3;
			case 0x07:
				return 2;
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", valueKind);
	}

	private static final NameIndexMap lookup = new NameIndexMap(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
