package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.OverflowException;

import java.util.ArrayList;
import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the library's enumerations, classes of integer constants (.NET enums). Each one registers
 * the names of its values (a {@link SimpleEnum}, or a {@link FlaggedEnum} whose values are bit flags)
 * from its static initializer; the static helpers name, parse and list the values.
 */
public abstract class Enum
{
	/**
	 * A concurrent map, because enumerations register from their static initializers, which may
	 * run on any thread while other threads look them up.
	 */
	private static final Map<Class<?>, EnumInfo<?, ?>> registry = new ConcurrentHashMap<Class<?>, EnumInfo<?, ?>>();

	protected Enum()
	{
	}

	/**
	 * The names and values of an enumeration, and the integer type that holds its values.
	 * @param <TEnum> the enumeration class
	 * @param <TUnderlying> the boxed integer type of its values
	 */
	public abstract static class EnumInfo<TEnum, TUnderlying>
	{
		private final Class<?> enumType;
		private final Class<?> underlyingType;
		// a list, not a map by name: names may repeat (hidden names all read as empty) and each value must stay
		private final ArrayList<Map.Entry<String, Long>> constants = new ArrayList<Map.Entry<String, Long>>();

		protected EnumInfo(Class<TEnum> enumType, Class<TUnderlying> underlyingType)
		{
			this.enumType = enumType;
			this.underlyingType = underlyingType;
		}

		/** Adds a named value. */
		protected void addConstant(String name, long value)
		{
			constants.add(new AbstractMap.SimpleImmutableEntry<String, Long>(name, value));
		}

		public Class<?> getEnumType()
		{
			return enumType;
		}

		public abstract boolean isFlags();

		/** The first name with the value, or null. */
		String nameOf(long value)
		{
			for (Map.Entry<String, Long> entry : constants)
			{
				if (entry.getValue() == value)
				{
					return entry.getKey();
				}
			}
			return null;
		}

		/** The name, the names of the flags ("A, B"), or the number. */
		String format(long value)
		{
			// An exact name wins before any flag split, so a constant that names a combination is
			// given as that one name.
			String name = nameOf(value);
			if (name != null)
			{
				return name;
			}
			if (isFlags())
			{
				long rest = value;
				ArrayList<String> names = new ArrayList<String>();
				ArrayList<Map.Entry<String, Long>> entries = new ArrayList<Map.Entry<String, Long>>(constants);
				// Largest values first, so a combined constant is used before its parts. With A=1,
				// B=2, AB=3 and C=4, the value 7 takes C and then AB. Inserting at the front gives
				// "AB, C".
				entries.sort((a, b) -> Long.compareUnsigned(b.getValue(), a.getValue()));
				for (Map.Entry<String, Long> entry : entries)
				{
					long flag = entry.getValue();
					// A zero constant would match every value, so it is never used as a flag.
					if (flag != 0 && (rest & flag) == flag)
					{
						rest &= ~flag;
						names.add(0, entry.getKey());
					}
				}
				// Bits that no constant covers make the whole value print as a number: 8 with only
				// 1, 2 and 4 defined gives "8".
				if (rest == 0 && !names.isEmpty())
				{
					return String.join(", ", names);
				}
			}
			return Long.toString(value);
		}

		long[] values()
		{
			ArrayList<Map.Entry<String, Long>> entries = sortedEntries();
			long[] result = new long[entries.size()];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = entries.get(i).getValue();
			}
			return result;
		}

		private ArrayList<Map.Entry<String, Long>> sortedEntries()
		{
			ArrayList<Map.Entry<String, Long>> entries = new ArrayList<Map.Entry<String, Long>>(constants);
			// Unsigned order puts values with the top bit set (negative longs) after all the
			// others: 5 comes before -1.
			entries.sort((a, b) -> Long.compareUnsigned(a.getValue(), b.getValue()));
			return entries;
		}

		Long valueOf(String name, boolean ignoreCase)
		{
			for (Map.Entry<String, Long> entry : constants)
			{
				// The first constant that matches wins; with ignoreCase that is the first match in
				// any case.
				if (ignoreCase ? entry.getKey().equalsIgnoreCase(name) : entry.getKey().equals(name))
				{
					return entry.getValue();
				}
			}
			return null;
		}

		boolean isDefined(long value)
		{
			for (Map.Entry<String, Long> entry : constants)
			{
				if (entry.getValue() == value)
				{
					return true;
				}
			}
			return false;
		}

		boolean isDefined(String name)
		{
			return valueOf(name, false) != null;
		}

		/** Checks that the number fits the enumeration's integer type. */
		long checkRange(long value, String text)
		{
			long min;
			long max;
			// Byte is checked as 0-255 (unsigned), not as Java's signed byte range.
			if (underlyingType == Byte.class)
			{
				min = 0;
				max = 255;
			}
			else if (underlyingType == Short.class)
			{
				min = Short.MIN_VALUE;
				max = Short.MAX_VALUE;
			}
			else if (underlyingType == Integer.class)
			{
				min = Integer.MIN_VALUE;
				max = Integer.MAX_VALUE;
			}
			else
			{
				// Other integer types are not range-checked; any long is returned as it is.
				return value;
			}
			if (value < min || value > max)
			{
				throw new OverflowException("Value '" + text + "' was either too large or too small for " + underlyingType.getSimpleName() + ".");
			}
			return value;
		}
	}

	/** An enumeration of distinct values. */
	public static class SimpleEnum<TEnum, TUnderlying> extends EnumInfo<TEnum, TUnderlying>
	{
		public SimpleEnum(Class<TEnum> enumType, Class<TUnderlying> underlyingType)
		{
			super(enumType, underlyingType);
		}

		@Override
		public boolean isFlags()
		{
			return false;
		}
	}

	/** An enumeration of bit flags, that may be combined. */
	public static class FlaggedEnum<TEnum, TUnderlying> extends EnumInfo<TEnum, TUnderlying>
	{
		public FlaggedEnum(Class<TEnum> enumType, Class<TUnderlying> underlyingType)
		{
			super(enumType, underlyingType);
		}

		@Override
		public boolean isFlags()
		{
			return true;
		}
	}

	/** Registers the names and values of an enumeration. */
	public static void register(EnumInfo<?, ?> info)
	{
		registry.put(info.getEnumType(), info);
	}

	/** The registration of the enumeration, running its static initializer first when needed. */
	private static EnumInfo<?, ?> info(Class<?> enumType)
	{
		if (enumType == null)
		{
			throw new ArgumentNullException("enumType");
		}
		EnumInfo<?, ?> info = registry.get(enumType);
		if (info == null)
		{
			try
			{
				// Loading with initialize=true runs the static initializer, which is where the
				// enumeration registers. A class that does not register is rejected below.
				Class.forName(enumType.getName(), true, enumType.getClassLoader());
			}
			catch (ClassNotFoundException e)
			{
				throw new ArgumentException("Type provided must be an Enum.", "enumType");
			}
			info = registry.get(enumType);
			if (info == null)
			{
				throw new ArgumentException("Type provided must be an Enum.", "enumType");
			}
		}
		return info;
	}

	/** The name of the value, or null when no constant has it. */
	public static String getName(Class<?> enumType, long value)
	{
		return info(enumType).nameOf(value);
	}

	/** The values of the constants (boxed longs), in order. */
	public static Array getValues(Class<?> enumType)
	{
		return Array.boxing(info(enumType).values());
	}

	/** Whether a constant has the value. */
	public static boolean isDefined(Class<?> enumType, long value)
	{
		return info(enumType).isDefined(value);
	}

	/** Whether a constant has the name (case-sensitive). */
	public static boolean isDefined(Class<?> enumType, String name)
	{
		return info(enumType).isDefined(name);
	}

	/** The value named, by a name, comma-separated names (flags combined) or a number. */
	public static long parse(Class<?> enumType, String value)
	{
		return parse(enumType, value, false);
	}

	public static long parse(Class<?> enumType, String value, boolean ignoreCase)
	{
		// The type is checked before the text, so a bad type is reported even when value is null.
		EnumInfo<?, ?> info = info(enumType);
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		String text = value.trim();
		if (text.isEmpty())
		{
			throw new ArgumentException("Must specify valid information for parsing in the string.", "value");
		}
		char first = text.charAt(0);
		// A leading digit or sign means a number. It must fit the underlying type: "300" for a
		// Byte enumeration throws OverflowException. A number too long for a long is reported as
		// not found.
		if (Character.isDigit(first) || first == '-' || first == '+')
		{
			try
			{
				return info.checkRange(Long.parseLong(text.startsWith("+") ? text.substring(1) : text), text);
			}
			catch (NumberFormatException e)
			{
				throw new ArgumentException("Requested value '" + value + "' was not found.");
			}
		}
		long result = 0;
		// Each comma-separated name is looked up and ORed in, for simple and flag enumerations
		// alike: "A, B" with A=1 and B=2 gives 3. Any unknown name throws.
		for (String part : text.split(","))
		{
			Long v = info.valueOf(part.trim(), ignoreCase);
			if (v == null)
			{
				throw new ArgumentException("Requested value '" + part.trim() + "' was not found.");
			}
			result |= v;
		}
		return result;
	}

	/** The name of the value, the names of its flags ("A, B"), or the number. */
	public static String toString(Class<?> enumType, long value)
	{
		return info(enumType).format(value);
	}
}
