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
		// The map is a ConcurrentHashMap, so registration from several threads needs no lock;
		// registering the same class again replaces its earlier factory.
		factories.put(type, factory);
	}

	public static void registerFactory(Class<?> type, StructFactory factory)
	{
		// Identical to register: a second call for the same class overwrites its factory.
		factories.put(type, factory);
	}


	// ---------------------------------------------------------------- types

	public static <T> Class<T> typeOf(Class<T> type)
	{
		// A Java Class already serves as the .NET Type value, so typeOf, getType, toType and
		// toRuntimeType return their argument unchanged.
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

	/** An empty array of the type, for List.toArray(T[]). */
	@SuppressWarnings("unchecked")
	public static <T> T[] newArray(Class<T> type)
	{
		// The element class goes through wrapper, so a primitive class yields an empty boxed array
		// that List.toArray can fill; int.class gives Integer[0].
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
		// Reference classes, array classes included, come back unchanged; only primitives are
		// mapped.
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
		// After the eight checks the one primitive left is void, which maps to Void.
		return Void.class;
	}

	// ---------------------------------------------------------------- type tests

	public static boolean isInstance(Object value, Class<?> type)
	{
		// Null is never an instance, and a primitive class matches its wrapper:
		// isInstance(Integer.valueOf(5), int.class) is true, while a Long 5 is not.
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
		// The .NET as operator: it returns the value itself when isInstance holds and null
		// otherwise, with no numeric conversion, so tryCast(5L, Integer.class) is null.
		return isInstance(value, type) ? (T) value : null;
	}

	public static <T> T asType(Object value, Class<T> type)
	{
		// asType, as, safeCast, castOrNull and castAs all behave exactly as tryCast.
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
		// A null casts to null for a reference type; for a primitive class there is nothing to
		// unbox, so it throws NullPointerException with the .NET message.
		if (value == null)
		{
			if (type.isPrimitive())
				throw new NullPointerException("Object reference not set to an instance of an object.");
			return null;
		}
		Class<?> target = wrapper(type);
		// An exact instance match returns the same object before any conversion is tried.
		if (target.isInstance(value))
			return (T) value;
		// A system Array is unwrapped to its Java array and the cast is retried, which then
		// reaches the instance check or convertArray.
		if (type.isArray() && value instanceof com.aspose.email.system.Array)
			return cast(com.aspose.email.system.Array.unboxing((com.aspose.email.system.Array) value), type);
		if (type.isArray() && value.getClass().isArray())
			return (T) convertArray(value, type);
		// Numbers, chars and Decimals narrow with unchecked Java semantics: cast(300, byte.class)
		// gives 44, cast(3.9, int.class) gives 3 and cast('A', int.class) gives 65.
		if (value instanceof Number || value instanceof Character || value instanceof Decimal)
		{
			Object converted = convertNumber(value, target);
			if (converted != null)
				return (T) converted;
		}
		// Reached for non-numeric mismatches and for targets that convertNumber does not handle,
		// such as a number cast to Boolean.
		throw new ClassCastException("Specified cast is not valid: " + value.getClass().getName() + " to " + type.getName());
	}

	public static <T> T castTo(Object value, Class<T> type)
	{
		// castTo, castArray, asArray and the unbox variants all behave as cast, with the same
		// null, array and numeric rules.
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
		// A non-string value asked for as String is formatted with toInvariantString and does not
		// go through cast.
		if (value != null && type == String.class && !(value instanceof String))
			return (T) toInvariantString(value);
		if (value instanceof String && type != String.class && type != Object.class)
		{
			Class<?> target = wrapper(type);
			// Only strings bound for a type other than String or Object are parsed, and the
			// surrounding whitespace is trimmed first.
			String s = ((String) value).trim();
			if (target == Boolean.class)
				return (T) Boolean.valueOf(parseBoolean(s));
			if (target == Integer.class || target == Long.class || target == Short.class || target == Byte.class)
				return (T) convertNumber(Long.valueOf(Long.parseLong(s)), target);
			if (target == Double.class || target == Float.class)
				return (T) convertNumber(Double.valueOf(Double.parseDouble(s)), target);
			if (target == Decimal.class)
				return (T) Decimal.fromBigDecimal(new BigDecimal(s));
		}
		// Everything else goes through cast, including null and strings for targets such as
		// Character; cast throws ClassCastException for a string it cannot match.
		return cast(value, type);
	}

	public static <T> T convertTo(Object value, Class<T> type)
	{
		return convert(value, type);
	}

	private static boolean parseBoolean(String s)
	{
		// Accepts True or False in any letter case; any other text throws FormatException.
		if (s.equalsIgnoreCase("True"))
			return true;
		if (s.equalsIgnoreCase("False"))
			return false;
		throw new com.aspose.email.system.exceptions.FormatException("String was not recognized as a valid Boolean.");
	}

	private static Object convertNumber(Object value, Class<?> target)
	{
		// Decimal is turned into a BigDecimal and char into its int code, so every branch below
		// can treat the value as a Number.
		if (value instanceof Decimal)
			value = ((Decimal) value).toBigDecimal();
		if (value instanceof Character)
			value = Integer.valueOf(((Character) value).charValue());
		Number n = (Number) value;
		// Marks the values whose decimal text must be kept; integral values reach Decimal through
		// their long value.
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
		// A floating value goes through its string form, so the double 0.1 becomes Decimal 0.1 and
		// not its exact binary expansion.
		if (target == Decimal.class)
			return Decimal.fromBigDecimal(floating ? new BigDecimal(n.toString()) : BigDecimal.valueOf(n.longValue()));
		if (target == Object.class || target == Number.class)
			return n;
		// Null tells cast that no numeric conversion exists for this target, for example Boolean
		// or String.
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
		// An array that already has the requested type is returned as is, without copying;
		// otherwise a fresh array of the component type is filled.
		if (arrayType.isInstance(array))
			return (T) array;
		int length = Array.getLength(array);
		Class<?> component = arrayType.getComponentType();
		Object result = Array.newInstance(component, length);
		for (int i = 0; i < length; i++)
		{
			Object item = Array.get(array, i);
			// Each element goes through cast with the component class, and Array.set unboxes into
			// primitive arrays, so Integer[] {1, 2} to long[] yields {1L, 2L}. A null element
			// bound for a primitive array makes cast throw.
			Array.set(result, i, cast(item, component));
		}
		return (T) result;
	}

	// ---------------------------------------------------------------- boxing

	public static Object box(Object value)
	{
		// The box, toObject, boxValue and toValue overloads only autobox; object arguments come
		// back unchanged.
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

	public static Object toValue(Object value)
	{
		return value;
	}

	public static Object convert(Object value)
	{
		// Unlike convert(value, type), this one-argument overload returns its argument unchanged.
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

	/** A .NET uint held in an int, boxed as its unsigned value. */
	public static Object toUnsigned(Integer value)
	{
		// Masks the value to 32 bits, so -1 becomes the Long 4294967295.
		return Long.valueOf(value.intValue() & 0xFFFFFFFFL);
	}

	public static int toUnsigned(byte value)
	{
		// Reads a signed byte as unsigned: (byte) -1 gives 255.
		return value & 0xFF;
	}

	public static boolean coalesce(Boolean value, boolean defaultValue)
	{
		// Null falls back to the default; a non-null value is returned even when it is false.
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
		// Null reads as zero whatever the type code.
		if (value == null)
			return Long.valueOf(0);
		if (value instanceof Decimal)
			value = ((Decimal) value).toBigDecimal();
		// Booleans become 1 or 0 and return at once, so the type code is ignored for them.
		if (value instanceof Boolean)
			return Long.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
		if (value instanceof Character)
			value = Integer.valueOf(((Character) value).charValue());
		// Strings are trimmed and parsed as BigDecimal; non-numeric text throws
		// NumberFormatException.
		if (value instanceof String)
			value = new BigDecimal(((String) value).trim());
		if (value instanceof Double || value instanceof Float)
		{
			// Floating values stay floating only for codes 13, 14, 15, 0 and 1. Any other code
			// truncates toward zero: 3.7 with code 9 becomes 3, NaN becomes 0, and out-of-range
			// values saturate at the long limits.
			if (typeCode == 13 || typeCode == 14 || typeCode == 15 || typeCode == 0 || typeCode == 1)
				return Double.valueOf(((Number) value).doubleValue());
			value = Long.valueOf(((Number) value).longValue());
		}
		if (value instanceof BigDecimal)
		{
			// BigDecimals also stay as they are for code 18. For integral codes, longValue drops
			// the fraction and keeps only the low 64 bits of larger values.
			if (typeCode == 15 || typeCode == 13 || typeCode == 14 || typeCode == 0 || typeCode == 1 || typeCode == 18)
				return value;
			value = Long.valueOf(((BigDecimal) value).longValue());
		}
		// Anything that is still not a Number, such as an arbitrary object, cannot be read under
		// any type code.
		if (!(value instanceof Number))
			throw new ClassCastException("Specified cast is not valid: " + value.getClass().getName());
		long v = ((Number) value).longValue();
		// Each integral code keeps the bits of its .NET type. Code 5 sign-extends a byte, so 200
		// gives -56; code 6 keeps the low 8 bits unsigned, so -1 gives 255; code 9 turns
		// 4294967295 back into -1.
		switch (typeCode)
		{
			case 3:
				return Long.valueOf(v != 0 ? 1 : 0);
			case 4:
			// Codes 4 and 8 both read 16 unsigned bits, so -1 gives 65535.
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
				// Code 10 reads 32 unsigned bits, so -1 gives 4294967295.
				return Long.valueOf(v & 0xFFFFFFFFL);
			case 12:
				// Code 12 keeps a non-negative value as a Long and turns a negative one into its
				// unsigned BigDecimal value, so -1 becomes 18446744073709551615.
				return v < 0 ? (Object) new BigDecimal(new BigInteger(Long.toUnsignedString(v))) : Long.valueOf(v);
			default:
				// Code 11 leaves the long unchanged, as does every other code, including the
				// floating and string codes when they are reached with an integral value.
				return Long.valueOf(v);
		}
	}

	static long toInt64Bits(Object v)
	{
		if (v instanceof Long)
			return ((Long) v).longValue();
		// toBigInteger drops any fraction and longValue keeps the low 64 bits, so the unsigned
		// 18446744073709551615 from code 12 comes back as -1.
		if (v instanceof BigDecimal)
			return ((BigDecimal) v).toBigInteger().longValue();
		double d = ((Number) v).doubleValue();
		// For a double, NaN gives 0 and out-of-range values saturate through the Java long cast.
		if (Double.isNaN(d))
			return 0;
		return (long) d;
	}

	static int toInt32Bits(Object v)
	{
		if (v instanceof Double)
		{
			double d = ((Double) v).doubleValue();
			// An in-range double truncates directly. Beyond the int range it goes through long
			// first and keeps the low 32 bits, so 3e9 gives -1294967296 and not Integer.MAX_VALUE.
			if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE)
				return (int) d;
			return (int) (long) d;
		}
		// Longs and BigDecimals are reduced to 64 bits, and then their low 32 bits are kept.
		return (int) toInt64Bits(v);
	}

	static double toDoubleValue(Object v)
	{
		// A Long, Double or BigDecimal from interpret widens or rounds through Number.doubleValue.
		return ((Number) v).doubleValue();
	}

	static BigDecimal toBigDecimalValue(Object v)
	{
		if (v instanceof BigDecimal)
			return (BigDecimal) v;
		// A double goes through Double.toString, so 0.1 stays 0.1 and not its exact binary value.
		if (v instanceof Double)
			return new BigDecimal(((Double) v).toString());
		// Anything else arriving from interpret is integral and is read through its long value.
		return BigDecimal.valueOf(((Number) v).longValue());
	}

	public static int toInt32(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		// The int-returning overloads all interpret the value under the type code and then take
		// int bits; a byte argument is already signed, so (byte) -1 with code 6 reads as 255.
		return toInt32Bits(v);
	}

	public static int toInt32(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		// toInt32(200, 5) gives -56, and toInt32(-1, 6) gives 255.
		return toInt32Bits(v);
	}

	public static int toInt32(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toInt32(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		// With a floating code such as 14, a double stays a Double until toInt32Bits; with an
		// integral code it is truncated first. Either way 3.9 gives 3.
		return toInt32Bits(v);
	}

	public static int toInt32(Byte value, int typeCode)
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

	public static int toInt(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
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

	public static int toInt(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Character value, int typeCode)
	{
		// A char reads as its code, so 'A' with code 9 gives 65.
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toInt(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt32(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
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

	public static int castToInt32(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToInt(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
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

	public static int extractIntFromInt(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int extractIntFromByte(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castToType(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castValue(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int toNumber(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertInt(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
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

	public static int castToInt(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int castToInt(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertValue(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int compare(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int castTo(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUnsigned(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		// Returns int bits, so with code 10 the value 4294967295 read from -1 comes back as -1.
		return toInt32Bits(v);
	}

	public static int toUnsigned(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int convertToUnsigned(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxToInt(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int wrapValue(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt32Bits(v);
	}

	public static int unboxByte(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int unbox(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt32Bits(v);
	}

	public static int toUInt16(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		// After the type-code read only the low 16 bits are kept: toUInt16(-1, 9) gives 65535, and
		// toUInt16(70000, 9) gives 4464.
		return (int) (toInt64Bits(v) & 0xFFFFL);
	}

	public static int toUInt16(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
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

	public static byte toByte(char value, int typeCode)
	{
		Object v = interpret(Character.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		// Keeps the low 8 bits as a signed Java byte, so toByte(255, 6) returns -1 for the .NET
		// byte 255.
		return (byte) toInt64Bits(v);
	}

	public static byte toByte(Byte value, int typeCode)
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

	public static byte castToByte(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte castToByte(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (byte) toInt64Bits(v);
	}

	public static byte convertToByte(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (byte) toInt64Bits(v);
	}

	public static long toInt64(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toInt64(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		// Long-returning overloads stop at toInt64Bits with no further narrowing: toInt64(-1, 10)
		// gives 4294967295, and toInt64(-1, 12) gives -1.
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
		// A float stays a Double under a floating code and is cast afterwards, so 2.9f with code
		// 13 gives 2.
		return toInt64Bits(v);
	}

	public static long toInt64(Byte value, int typeCode)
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

	public static long toLong(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castToInt64(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		// A Decimal becomes a BigDecimal, and code 11 drops its fraction through longValue, so
		// 12.75 gives 12.
		return toInt64Bits(v);
	}

	public static long castToLong(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long castToLong(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLong(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long extractLongFromInt(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long convertBoxed(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long explicitCast(Decimal value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v);
	}

	public static long castNumber(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v);
	}

	public static long toUInt32(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		// The final mask keeps 32 unsigned bits, so toUInt32(-1, 9) gives 4294967295.
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static long toUInt32(double value, int typeCode)
	{
		Object v = interpret(Double.valueOf(value), typeCode);
		// A double reaches the mask through toInt64Bits, so toUInt32(-1.0, 14) also gives
		// 4294967295, and NaN gives 0.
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

	public static long castToUInt32(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return toInt64Bits(v) & 0xFFFFFFFFL;
	}

	public static short toInt16(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		// Keeps the low 16 bits as a signed short, so toInt16(40000, 9) gives -25536.
		return (short) toInt64Bits(v);
	}

	public static short toShort(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (short) toInt64Bits(v);
	}

	public static char toChar(byte value, int typeCode)
	{
		Object v = interpret(Byte.valueOf(value), typeCode);
		// The low 16 bits become the char, so (byte) -1 read with code 6 gives the char 255.
		return (char) toInt64Bits(v);
	}

	public static char toChar(Byte value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return (char) toInt64Bits(v);
	}

	public static char convertTo(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
	}

	public static char castToChar(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return (char) toInt64Bits(v);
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

	public static double castToDouble(long value, int typeCode)
	{
		Object v = interpret(Long.valueOf(value), typeCode);
		return toDoubleValue(v);
	}

	public static float toSingle(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		// Narrowed to float after the read; an integral code truncates first, so 2.5 with code 9
		// gives 2.0f.
		return (float) toDoubleValue(v);
	}

	public static Decimal castToDecimal(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		// The Decimal takes its digits from toBigDecimalValue, so -1 with code 10 gives
		// 4294967295.
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal implicitCast(int value, int typeCode)
	{
		Object v = interpret(Integer.valueOf(value), typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(Integer value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static Decimal toDecimal(Double value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		// A double kept by a floating code keeps its decimal text, so 0.1 with code 15 gives
		// Decimal 0.1.
		return Decimal.fromBigDecimal(toBigDecimalValue(v));
	}

	public static String format(Long value, int typeCode)
	{
		Object v = interpret(value, typeCode);
		// Formats the value as it stands after the type-code read, for example the Long 4294967295
		// for -1 with code 10.
		return toInvariantString(v);
	}

	public static int convert(byte value, int typeCode)
	{
		return toInt32Bits(interpret(Byte.valueOf(value), typeCode));
	}

	public static int convert(Byte value, int typeCode)
	{
		return toInt32Bits(interpret(value, typeCode));
	}

	public static int convert(Integer value, int typeCode)
	{
		return toInt32Bits(interpret(value, typeCode));
	}

	public static long convert(long value, int typeCode)
	{
		// The convert overloads pick the helper by their return type: int results go through
		// toInt32Bits and long results through toInt64Bits.
		return toInt64Bits(interpret(Long.valueOf(value), typeCode));
	}

	public static long convert(Long value, int typeCode)
	{
		return toInt64Bits(interpret(value, typeCode));
	}

	public static double convert(Double value, int typeCode)
	{
		// For a double result, code 14 keeps 2.5, while code 9 truncates it to 2.0 before
		// widening.
		return toDoubleValue(interpret(value, typeCode));
	}
}
