package com.aspose.email.internal.conversion;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.aspose.email.internal.core.CompositeFormatter;
import com.aspose.email.internal.core.Decimal;
import com.aspose.email.internal.types.StructFactory;

/**
 * Casts, boxing and numeric conversions of the ported code, with .NET semantics.
 * A conversion taking (value, typeCode) reads the value as the .NET type named by the System.TypeCode
 * (3 Boolean, 4 Char, 5 SByte, 6 Byte, 7 Int16, 8 UInt16, 9 Int32, 10 UInt32, 11 Int64, 12 UInt64,
 * 13 Single, 14 Double, 15 Decimal, 18 String) and converts it, unchecked, to the type the method names.
 */
public class TypeConverter
{
	private static final Map<Class<?>, StructFactory> factories = new ConcurrentHashMap<Class<?>, StructFactory>();

	protected TypeConverter()
	{
	}

	// ---------------------------------------------------------------- struct factories

	public static void register(Class<?> type, StructFactory factory)
	{
		factories.put(type, factory);
	}

	public static void registerFactory(Class<?> type, StructFactory factory)
	{
		factories.put(type, factory);
	}


	/** A new default instance of a registered struct type, or null when none is registered. */
	public static Object createDefault(Class<?> type)
	{
		StructFactory factory = factories.get(type);
		if (factory == null)
		{
			try
			{
				Class.forName(type.getName(), true, type.getClassLoader());
			}
			catch (ClassNotFoundException e)
			{
				return null;
			}
			factory = factories.get(type);
		}
		return factory == null ? null : factory.create();
	}

	// ---------------------------------------------------------------- types

	public static <T> Class<T> typeOf(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> getType(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> toType(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> toRuntimeType(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> a(Class<T> type)
	{
		return type;
	}

	/** An empty array of the type, for List.toArray(T[]). */
	@SuppressWarnings("unchecked")
	public static <T> T[] newArray(Class<T> type)
	{
		return (T[]) Array.newInstance(wrapper(type), 0);
	}

	public static <T> T[] emptyArrayOf(Class<T> type)
	{
		return newArray(type);
	}

	public static <T> T[] createArray(Class<T> type)
	{
		return newArray(type);
	}

	public static <T> T[] arrayOf(Class<T> type)
	{
		return newArray(type);
	}

	static Class<?> wrapper(Class<?> type)
	{
		if (!type.isPrimitive())
			return type;
		if (type == int.class)
			return Integer.class;
		if (type == long.class)
			return Long.class;
		if (type == boolean.class)
			return Boolean.class;
		if (type == byte.class)
			return Byte.class;
		if (type == short.class)
			return Short.class;
		if (type == char.class)
			return Character.class;
		if (type == double.class)
			return Double.class;
		if (type == float.class)
			return Float.class;
		return Void.class;
	}

	// ---------------------------------------------------------------- type tests

	public static boolean isInstance(Object value, Class<?> type)
	{
		return value != null && wrapper(type).isInstance(value);
	}

	public static boolean isInstanceOf(Object value, Class<?> type)
	{
		return isInstance(value, type);
	}

	public static boolean isOfType(Object value, Class<?> type)
	{
		return isInstance(value, type);
	}

	public static boolean isType(Object value, Class<?> type)
	{
		return isInstance(value, type);
	}

	public static boolean is(Object value, Class<?> type)
	{
		return isInstance(value, type);
	}

	public static boolean canCast(Object value, Class<?> type)
	{
		return isInstance(value, type);
	}

	// ---------------------------------------------------------------- "as" casts: null when the type does not match

	@SuppressWarnings("unchecked")
	public static <T> T tryCast(Object value, Class<T> type)
	{
		return isInstance(value, type) ? (T) value : null;
	}

	public static <T> T asType(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	public static <T> T as(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	public static <T> T safeCast(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	public static <T> T castOrNull(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	public static <T> T castAs(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	// ---------------------------------------------------------------- explicit casts: InvalidCastException on mismatch

	@SuppressWarnings("unchecked")
	public static <T> T cast(Object value, Class<T> type)
	{
		if (value == null)
		{
			if (type.isPrimitive())
				throw new NullPointerException("Object reference not set to an instance of an object.");
			return null;
		}
		Class<?> target = wrapper(type);
		if (target.isInstance(value))
			return (T) value;
		if (type.isArray() && value instanceof com.aspose.email.system.Array)
			return cast(com.aspose.email.system.Array.unboxing((com.aspose.email.system.Array) value), type);
		if (type.isArray() && value.getClass().isArray())
			return (T) convertArray(value, type);
		if (value instanceof Number || value instanceof Character || value instanceof Decimal)
		{
			Object converted = convertNumber(value, target);
			if (converted != null)
				return (T) converted;
		}
		throw new ClassCastException("Specified cast is not valid: " + value.getClass().getName() + " to " + type.getName());
	}

	public static <T> T castTo(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T castToType(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T castValue(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T castArray(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T asArray(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T c(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T a(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T unbox(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T unboxTo(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T unboxValue(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	/** Convert.ChangeType-like conversion: a cast, or a numeric or string conversion. */
	@SuppressWarnings("unchecked")
	public static <T> T convert(Object value, Class<T> type)
	{
		if (value != null && type == String.class && !(value instanceof String))
			return (T) toInvariantString(value);
		if (value instanceof String && type != String.class && type != Object.class)
		{
			Class<?> target = wrapper(type);
			String s = ((String) value).trim();
			if (target == Boolean.class)
				return (T) Boolean.valueOf(parseBoolean(s));
			if (target == Integer.class || target == Long.class || target == Short.class || target == Byte.class)
				return (T) convertNumber(Long.valueOf(Long.parseLong(s)), target);
			if (target == Double.class || target == Float.class)
				return (T) convertNumber(Double.valueOf(Double.parseDouble(s)), target);
		}
		return cast(value, type);
	}

	public static <T> T convertTo(Object value, Class<T> type)
	{
		return convert(value, type);
	}

	private static boolean parseBoolean(String s)
	{
		if (s.equalsIgnoreCase("True"))
			return true;
		if (s.equalsIgnoreCase("False"))
			return false;
		throw new com.aspose.email.system.exceptions.FormatException("String was not recognized as a valid Boolean.");
	}

	private static Object convertNumber(Object value, Class<?> target)
	{
		if (value instanceof Decimal)
			value = ((Decimal) value).toBigDecimal();
		if (value instanceof Character)
			value = Integer.valueOf(((Character) value).charValue());
		Number n = (Number) value;
		boolean floating = n instanceof Double || n instanceof Float || n instanceof BigDecimal;
		if (target == Integer.class)
			return Integer.valueOf(n.intValue());
		if (target == Long.class)
			return Long.valueOf(n.longValue());
		if (target == Short.class)
			return Short.valueOf(n.shortValue());
		if (target == Byte.class)
			return Byte.valueOf(n.byteValue());
		if (target == Character.class)
			return Character.valueOf((char) n.intValue());
		if (target == Double.class)
			return Double.valueOf(n.doubleValue());
		if (target == Float.class)
			return Float.valueOf(n.floatValue());
		if (target == Decimal.class)
			return Decimal.fromBigDecimal(floating ? new BigDecimal(n.toString()) : BigDecimal.valueOf(n.longValue()));
		if (target == Object.class || target == Number.class)
			return n;
		return null;
	}

	/** Copies an array into a new array of the given array type, casting each element. */
	@SuppressWarnings("unchecked")
	public static <T> T convertArray(Object array, Class<T> arrayType)
	{
		if (array == null)
			return null;
		if (array instanceof com.aspose.email.system.Array)
			array = com.aspose.email.system.Array.unboxing((com.aspose.email.system.Array) array);
		if (arrayType.isInstance(array))
			return (T) array;
		int length = Array.getLength(array);
		Class<?> component = arrayType.getComponentType();
		Object result = Array.newInstance(component, length);
		for (int i = 0; i < length; i++)
		{
			Object item = Array.get(array, i);
			Array.set(result, i, cast(item, component));
		}
		return (T) result;
	}

	// ---------------------------------------------------------------- boxing

	public static Object box(Object value)
	{
		return value;
	}

	public static Object box(int value)
	{
		return Integer.valueOf(value);
	}

	public static Object box(long value)
	{
		return Long.valueOf(value);
	}

	public static Object box(boolean value)
	{
		return Boolean.valueOf(value);
	}

	public static Object box(char value)
	{
		return Character.valueOf(value);
	}

	public static Object box(double value)
	{
		return Double.valueOf(value);
	}

	public static Object box(byte value)
	{
		return Byte.valueOf(value);
	}

	public static Object box(short value)
	{
		return Short.valueOf(value);
	}

	public static Object toObject(Object value)
	{
		return value;
	}

	public static Object toObject(int value)
	{
		return Integer.valueOf(value);
	}

	public static Object toObject(long value)
	{
		return Long.valueOf(value);
	}

	public static Object toObject(boolean value)
	{
		return Boolean.valueOf(value);
	}

	public static Object boxValue(Object value)
	{
		return value;
	}

	public static Object boxValue(int value)
	{
		return Integer.valueOf(value);
	}

	public static Object wrapValue(Object value)
	{
		return value;
	}

	public static Object toValue(Object value)
	{
		return value;
	}

	public static Object convert(Object value)
	{
		return value;
	}

	public static Object convert(long value)
	{
		return Long.valueOf(value);
	}

	public static Object convert(int value)
	{
		return Integer.valueOf(value);
	}

	public static Object implicitCast(Object value)
	{
		return value;
	}

	/** A .NET uint held in an int, boxed as its unsigned value. */
	public static Object toUnsigned(Integer value)
	{
		return Long.valueOf(value.intValue() & 0xFFFFFFFFL);
	}

	public static long toUnsigned(int value)
	{
		return value & 0xFFFFFFFFL;
	}

	public static int toUnsigned(short value)
	{
		return value & 0xFFFF;
	}

	public static int toUnsigned(byte value)
	{
		return value & 0xFF;
	}

	public static boolean coalesce(Boolean value, boolean defaultValue)
	{
		return value != null ? value.booleanValue() : defaultValue;
	}

	public static <T> T coalesce(T value, T defaultValue)
	{
		return value != null ? value : defaultValue;
	}

	// ---------------------------------------------------------------- strings

	/** Object.ToString() with the invariant culture ("" for null). */
	public static String toInvariantString(Object value)
	{
		return CompositeFormatter.formatValue(value, null);
	}

	public static String toText(Object value)
	{
		return toInvariantString(value);
	}

	public static String convertToString(Object value)
	{
		return toInvariantString(value);
	}

	public static String convertToString(int value)
	{
		return Integer.toString(value);
	}

	public static String asString(Object value)
	{
		return toInvariantString(value);
	}

	public static String toString(Object value)
	{
		return toInvariantString(value);
	}

	public static String toString(char value)
	{
		return String.valueOf(value);
	}

	public static String enumToString(Object value)
	{
		return toInvariantString(value);
	}

	public static String GenericEnumToFlagWrapper(Object value)
	{
		return toInvariantString(value);
	}

	// ---------------------------------------------------------------- (value, typeCode) conversions

	/** Reads a raw Java value as the .NET type given by its TypeCode: a Long, Double, BigDecimal or Boolean. */
	static Object interpret(Object value, int typeCode)
	{
		if (value == null)
			return Long.valueOf(0);
		if (value instanceof Decimal)
			value = ((Decimal) value).toBigDecimal();
		if (value instanceof Boolean)
			return Long.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
		if (value instanceof Character)
			value = Integer.valueOf(((Character) value).charValue());
		if (value instanceof String)
			value = new BigDecimal(((String) value).trim());
		if (value instanceof Double || value instanceof Float)
		{
			if (typeCode == 13 || typeCode == 14 || typeCode == 15 || typeCode == 0 || typeCode == 1)
				return Double.valueOf(((Number) value).doubleValue());
			value = Long.valueOf(((Number) value).longValue());
		}
		if (value instanceof BigDecimal)
		{
			if (typeCode == 15 || typeCode == 13 || typeCode == 14 || typeCode == 0 || typeCode == 1 || typeCode == 18)
				return value;
			value = Long.valueOf(((BigDecimal) value).longValue());
		}
		if (!(value instanceof Number))
			throw new ClassCastException("Specified cast is not valid: " + value.getClass().getName());
		long v = ((Number) value).longValue();
		switch (typeCode)
		{
			case 3:
				return Long.valueOf(v != 0 ? 1 : 0);
			case 4:
			case 8:
				return Long.valueOf(v & 0xFFFFL);
			case 5:
				return Long.valueOf((byte) v);
			case 6:
				return Long.valueOf(v & 0xFFL);
			case 7:
				return Long.valueOf((short) v);
			case 9:
				return Long.valueOf((int) v);
			case 10:
				return Long.valueOf(v & 0xFFFFFFFFL);
			case 12:
				return v < 0 ? (Object) new BigDecimal(new BigInteger(Long.toUnsignedString(v))) : Long.valueOf(v);
			default:
				return Long.valueOf(v);
		}
	}

	static long toInt64Bits(Object v)
	{
		if (v instanceof Long)
			return ((Long) v).longValue();
		if (v instanceof BigDecimal)
			return ((BigDecimal) v).toBigInteger().longValue();
		double d = ((Number) v).doubleValue();
		if (Double.isNaN(d))
			return 0;
		return (long) d;
	}

	static int toInt32Bits(Object v)
	{
		if (v instanceof Double)
		{
			double d = ((Double) v).doubleValue();
			if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE)
				return (int) d;
			return (int) (long) d;
		}
		return (int) toInt64Bits(v);
	}

	static double toDoubleValue(Object v)
	{
		return ((Number) v).doubleValue();
	}

	static BigDecimal toBigDecimalValue(Object v)
	{
		if (v instanceof BigDecimal)
			return (BigDecimal) v;
		if (v instanceof Double)
			return new BigDecimal(((Double) v).toString());
		return BigDecimal.valueOf(((Number) v).longValue());
	}

	public static int toInt32(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromInt(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int compare(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int compare(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int compare(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int compare(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int compare(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int compare(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int compare(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int compare(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int compare(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int compare(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int compare(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int compare(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int compare(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int compare(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int compare(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int compare(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUInt16(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static byte toByte(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static long toInt64(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toLong(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long changeType(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long toUInt32(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long castToUInt32(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static short toInt16(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toInt16(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static short toShort(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (short) toInt64Bits(v);
	}

	public static char toChar(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char toChar(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static double toDouble(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double toDouble(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static double castToDouble(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toDoubleValue(v);
	}

	public static float toSingle(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (float) toDoubleValue(v);
	}

	public static float toSingle(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (float) toDoubleValue(v);
	}

	public static Decimal castToDecimal(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal castToDecimal(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static String format(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInvariantString(v);
	}

	public static String format(short value, int typeCode)
	{
		Object v = interpret(Short.valueOf(value), typeCode);
		return toInvariantString(v);
	}

	public static String format(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return toInvariantString(v);
	}

	public static String format(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInvariantString(v);
	}

	public static String format(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInvariantString(v);
	}

	public static String format(float value, int typeCode)
	{
		Object v = interpret(Float.valueOf(value), typeCode);
		return toInvariantString(v);
	}

	public static String format(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInvariantString(v);
	}

	public static String format(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInvariantString(v);
	}

	public static String format(Short value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInvariantString(v);
	}

	public static String format(Character value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInvariantString(v);
	}

	public static String format(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInvariantString(v);
	}

	public static String format(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInvariantString(v);
	}

	public static String format(Float value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInvariantString(v);
	}

	public static String format(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInvariantString(v);
	}

	public static String format(Boolean value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInvariantString(v);
	}

	public static String format(Object value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInvariantString(v);
	}

	public static String format(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInvariantString(v);
	}

	public static int convert(byte value, int typeCode)
	{
		return toInt32Bits(interpret(Byte.valueOf(value), typeCode));
	}

	public static int convert(short value, int typeCode)
	{
		return toInt32Bits(interpret(Short.valueOf(value), typeCode));
	}

	public static int convert(char value, int typeCode)
	{
		return toInt32Bits(interpret(Character.valueOf(value), typeCode));
	}

	public static int convert(int value, int typeCode)
	{
		return toInt32Bits(interpret(Integer.valueOf(value), typeCode));
	}

	public static int convert(Byte value, int typeCode)
	{
		return toInt32Bits(interpret(value, typeCode));
	}

	public static int convert(Short value, int typeCode)
	{
		return toInt32Bits(interpret(value, typeCode));
	}

	public static int convert(Character value, int typeCode)
	{
		return toInt32Bits(interpret(value, typeCode));
	}

	public static int convert(Integer value, int typeCode)
	{
		return toInt32Bits(interpret(value, typeCode));
	}

	public static int convert(Boolean value, int typeCode)
	{
		return toInt32Bits(interpret(value, typeCode));
	}

	public static long convert(long value, int typeCode)
	{
		return toInt64Bits(interpret(Long.valueOf(value), typeCode));
	}

	public static long convert(Long value, int typeCode)
	{
		return toInt64Bits(interpret(value, typeCode));
	}

	public static double convert(float value, int typeCode)
	{
		return toDoubleValue(interpret(Float.valueOf(value), typeCode));
	}

	public static double convert(double value, int typeCode)
	{
		return toDoubleValue(interpret(Double.valueOf(value), typeCode));
	}

	public static double convert(Float value, int typeCode)
	{
		return toDoubleValue(interpret(value, typeCode));
	}

	public static double convert(Double value, int typeCode)
	{
		return toDoubleValue(interpret(value, typeCode));
	}
}
