package com.aspose.email;

/**
 * Specifies property data types.
 */
public final class PropertyDataType extends com.aspose.email.system.Enum
{
	/**
	 * The data type is unspecified or unknown.
	 */
	public static final int Unspecified = 0x0000;
	
	/**
	 * Null Value
	 */
	public static final int Null = 0x0001;
	
	/**
	 * 16bit Integer
	 */
	public static final int Integer16 = 0x0002;
	
	/**
	 * 32bit Integer
	 */
	public static final int Integer32 = 0x0003;
	
	/**
	 * Float 32bit value
	 */
	public static final int Floating32 = 0x0004;
	
	/**
	 * Double 64bit value
	 */
	public static final int Floating64 = 0x0005;
	
	/**
	 * 64bit Long decimal value
	 */
	public static final int Currency = 0x0006;
	
	/**
	 * Double 64bit value
	 */
	public static final int FloatingTime = 0x0007;
	
	/**
	 * Int32 Error code
	 */
	public static final int ErrorCode = 0x000A;
	
	/**
	 * Boolean value
	 */
	public static final int Boolean = 0x000B;
	
	/**
	 * 64bit Long integer
	 */
	public static final int Integer64 = 0x0014;
	
	/**
	 * Unicode string of byte array
	 */
	public static final int String = 0x001F;
	
	/**
	 * Ascii string of byte array
	 */
	public static final int String8 = 0x001E;
	
	/**
	 * Date/time value
	 */
	public static final int Time = 0x0040;
	
	/**
	 * 128bit globally unique identifier
	 */
	public static final int Guid = 0x0048;
	
	/**
	 * Server identifier
	 */
	public static final int ServerId = 0x00FB;
	
	/**
	 * Restriction data
	 */
	public static final int Restriction = 0x00FD;
	
	/**
	 * Rule action
	 */
	public static final int RuleAction = 0x00FE;
	
	/**
	 * Binary stream
	 */
	public static final int Binary = 0x0102;
	
	/**
	 * Multiple 16bit integer
	 */
	public static final int MultipleInteger16 = 0x1002;
	
	/**
	 * Multiple 32bit integer
	 */
	public static final int MultipleInteger32 = 0x1003;
	
	/**
	 * Multiple float 32bit value
	 */
	public static final int MultipleFloating32 = 0x1004;
	
	/**
	 * Multiple double 64bit value
	 */
	public static final int MultipleFloating64 = 0x1005;
	
	/**
	 * Multiple 64bit long decimal value
	 */
	public static final int MultipleCurrency = 0x1006;
	
	/**
	 * Multiple double 64bit value
	 */
	public static final int MultipleFloatingTime = 0x1007;
	
	/**
	 * Multiple boolean value
	 */
	public static final int MultipleBoolean = 0x100B;
	
	/**
	 * Multiple 64bit Long integer
	 */
	public static final int MultipleInteger64 = 0x1014;
	
	/**
	 * Multiple Unicode strings
	 */
	public static final int MultipleString = 0x101F;
	
	/**
	 * Multiple ascii strings
	 */
	public static final int MultipleString8 = 0x101E;
	
	/**
	 * Multiple date/time value
	 */
	public static final int MultipleTime = 0x1040;
	
	/**
	 * Multiple 128bit guid value
	 */
	public static final int MultipleGuid = 0x1048;
	
	/**
	 * Multiple binary data stream
	 */
	public static final int MultipleBinary = 0x1102;
	
	/**
	 * Object
	 */
	public static final int Object = 0x000D;
	
	static 
	{ 
	com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PropertyDataType.class, Integer.class) 
	{ 
		{
	addConstant(ByteStringConverter.convert(new byte[]{}), Unspecified);
	addConstant(ByteStringConverter.convert(new byte[]{}), Null);
	addConstant(ByteStringConverter.convert(new byte[]{}), Integer16);
	addConstant(ByteStringConverter.convert(new byte[]{}), Integer32);
	addConstant(ByteStringConverter.convert(new byte[]{}), Floating32);
	addConstant(ByteStringConverter.convert(new byte[]{}), Floating64);
	addConstant(ByteStringConverter.convert(new byte[]{}), Currency);
	addConstant(ByteStringConverter.convert(new byte[]{}), FloatingTime);
	addConstant(ByteStringConverter.convert(new byte[]{}), ErrorCode);
	addConstant(ByteStringConverter.convert(new byte[]{}), Boolean);
	addConstant(ByteStringConverter.convert(new byte[]{}), Integer64);
	addConstant(ByteStringConverter.convert(new byte[]{}), String);
	addConstant(ByteStringConverter.convert(new byte[]{}), String8);
	addConstant(ByteStringConverter.convert(new byte[]{}), Time);
	addConstant(ByteStringConverter.convert(new byte[]{}), Guid);
	addConstant(ByteStringConverter.convert(new byte[]{}), ServerId);
	addConstant(ByteStringConverter.convert(new byte[]{}), Restriction);
	addConstant(ByteStringConverter.convert(new byte[]{}), RuleAction);
	addConstant(ByteStringConverter.convert(new byte[]{}), Binary);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleInteger16);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleInteger32);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleFloating32);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleFloating64);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleCurrency);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleFloatingTime);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleBoolean);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleInteger64);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleString);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleString8);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleTime);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleGuid);
	addConstant(ByteStringConverter.convert(new byte[]{}), MultipleBinary);
	addConstant(ByteStringConverter.convert(new byte[]{}), Object);
		
}
}); 
	}
	private PropertyDataType()
	{
	}
}
