package com.aspose.email.system;

import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.NoSuchElementException;

/**
 * A Java array (of any element type, primitive or not) seen as a .NET System.Array: {@link #boxing(Object)}
 * wraps an array, {@link #unboxing(Array)} gives it back; the static helpers copy, clear, reverse and
 * search ranges of arrays. Copies keep the value semantics of {@link Struct} elements by copying them.
 * As a list it has a fixed size: items can be replaced but not added or removed.
 */
public final class Array implements IList
{
	/** Creates the blank element that a struct element is copied into. */
	public interface ElementInitializer<T>
	{
		T createInstance();
	}

	/**
	 * The wrapped Java array. It is never null and never itself an Array, because boxing checks
	 * for both before wrapping.
	 */
	private final Object array;

	private Array(Object array)
	{
		this.array = array;
	}

	/** Wraps a Java array; null gives null. */
	public static Array boxing(Object javaArray)
	{
		if (javaArray == null)
		{
			return null;
		}
		// An already wrapped array comes back unchanged, so boxing twice never nests wrappers.
		if (javaArray instanceof Array)
		{
			return (Array) javaArray;
		}
		if (!javaArray.getClass().isArray())
		{
			throw new ArgumentException("Object is not an array.", "javaArray");
		}
		return new Array(javaArray);
	}

	/** The Java array inside; null gives null. */
	public static Object unboxing(Array array)
	{
		return array == null ? null : array.array;
	}

	/** Creates a one-dimensional array of the given element type and length, elements at their default values (a new value for each struct element, as .NET does). */
	public static Array createInstance(Class<?> elementType, int length)
	{
		if (elementType == null)
		{
			throw new ArgumentNullException("elementType");
		}
		if (length < 0)
		{
			throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
		}
		Array created = new Array(java.lang.reflect.Array.newInstance(elementType, length));
		// Without this step a struct array would start with null elements instead of blank values.
		created.initialize();
		return created;
	}

	/** Sets every struct element to a new default value (.NET Array.Initialize); other arrays keep their values. */
	public void initialize()
	{
		Class<?> type = getElementType();
		// Abstract struct types cannot be instantiated, so their elements stay null.
		if (!Struct.class.isAssignableFrom(type) || java.lang.reflect.Modifier.isAbstract(type.getModifiers()))
		{
			return;
		}
		for (int i = 0; i < getLength(); i++)
		{
			java.lang.reflect.Array.set(array, i, newDefault(type));
		}
	}

	public int getLength()
	{
		return java.lang.reflect.Array.getLength(array);
	}

	public long getLongLength()
	{
		return getLength();
	}

	/**
	 * This is always 1 because only one-dimensional arrays are modelled. An array of arrays counts
	 * as one dimension whose elements happen to be arrays.
	 */
	public int getRank()
	{
		return 1;
	}

	public Class<?> getElementType()
	{
		return array.getClass().getComponentType();
	}

	public Object getValue(int index)
	{
		checkIndex(index);
		return java.lang.reflect.Array.get(array, index);
	}

	public void setValue(Object value, int index)
	{
		checkIndex(index);
		java.lang.reflect.Array.set(array, index, value);
	}

	public Object get_Item(int index)
	{
		return getValue(index);
	}

	public void set_Item(int index, Object value)
	{
		setValue(value, index);
	}

	private void checkIndex(int index)
	{
		// Raises the .NET exception instead of letting Java's ArrayIndexOutOfBoundsException
		// escape.
		if (index < 0 || index >= getLength())
		{
			throw new com.aspose.email.system.exceptions.IndexOutOfRangeException("Index was outside the bounds of the array.");
		}
	}

	/** Copies the elements into another array from the given index. */
	@Override
	public void copyTo(Array destination, int index)
	{
		copy(this, 0, destination, index, getLength());
	}

	@Override
	public int size()
	{
		return getLength();
	}

	@Override
	public Object getSyncRoot()
	{
		return this;
	}

	@Override
	public boolean isSynchronized()
	{
		return false;
	}

	@Override
	public boolean isFixedSize()
	{
		return true;
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	@Override
	public int addItem(Object value)
	{
		throw new com.aspose.email.system.exceptions.NotSupportedException("Collection was of a fixed size.");
	}

	@Override
	public void insertItem(int index, Object value)
	{
		throw new com.aspose.email.system.exceptions.NotSupportedException("Collection was of a fixed size.");
	}

	@Override
	public void removeItem(Object value)
	{
		throw new com.aspose.email.system.exceptions.NotSupportedException("Collection was of a fixed size.");
	}

	@Override
	public void removeAt(int index)
	{
		throw new com.aspose.email.system.exceptions.NotSupportedException("Collection was of a fixed size.");
	}

	/** Sets every element to its default value (the length stays). */
	@Override
	public void clear()
	{
		clear(this, 0, getLength());
	}

	@Override
	public boolean contains(Object value)
	{
		return indexOf(this, value) >= 0;
	}

	@Override
	public int indexOf(Object value)
	{
		return indexOf(this, value);
	}

	/** A shallow copy of the array (struct elements copied). */
	public Array deepClone()
	{
		// createInstance fills in blank structs first, and the copy then overwrites them with
		// clones of this array's elements.
		Array copy = createInstance(getElementType(), getLength());
		copy(this, 0, copy, 0, getLength());
		return copy;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public IEnumerator iterator()
	{
		return new IEnumerator<Object>()
		{
			// The position starts before the first element. next() reads the live array, so writes
			// made during iteration are seen.
			private int position = -1;

			@Override
			public boolean hasNext()
			{
				return position + 1 < getLength();
			}

			@Override
			public Object next()
			{
				if (!hasNext())
				{
					throw new NoSuchElementException();
				}
				position++;
				return java.lang.reflect.Array.get(array, position);
			}

			@Override
			public void reset()
			{
				position = -1;
			}

			@Override
			public void remove()
			{
				throw new com.aspose.email.system.exceptions.NotSupportedException("Collection was of a fixed size.");
			}
		};
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality is identity of the wrapped Java array. Two wrappers of the same array are
		// equal, but two arrays with equal contents are not.
		return obj instanceof Array && ((Array) obj).array == array;
	}

	@Override
	public int hashCode()
	{
		return System.identityHashCode(array);
	}

	/** Copies length elements from the start of one array to the start of another. */
	public static void copy(Array sourceArray, Array destinationArray, int length)
	{
		copy(sourceArray, 0, destinationArray, 0, length);
	}

	public static void copy(Array sourceArray, long sourceIndex, Array destinationArray, long destinationIndex, long length)
	{
		// Each long must fit in an int. Negative values that fit pass through here and are
		// rejected by the checks in copyInternal.
		copy(sourceArray, toInt(sourceIndex, "sourceIndex"), destinationArray, toInt(destinationIndex, "destinationIndex"), toInt(length, "length"));
	}

	/**
	 * Copies a range of elements; overlapping ranges of the same array are copied as if through a
	 * temporary array. Struct elements are copied, not shared.
	 */
	public static void copy(Array sourceArray, int sourceIndex, Array destinationArray, int destinationIndex, int length)
	{
		copyInternal(sourceArray, sourceIndex, destinationArray, destinationIndex, length, null);
	}

	/**
	 * Copies a range of elements; each struct element is copied into a blank instance made by the
	 * initializer (or into its own copy when no initializer is given).
	 */
	public static <T> void copyInternal(Array sourceArray, int sourceIndex, Array destinationArray, int destinationIndex, int length, ElementInitializer<T> initializer)
	{
		if (sourceArray == null)
		{
			throw new ArgumentNullException("sourceArray");
		}
		if (destinationArray == null)
		{
			throw new ArgumentNullException("destinationArray");
		}
		if (length < 0)
		{
			throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
		}
		if (sourceIndex < 0)
		{
			throw new ArgumentOutOfRangeException("sourceIndex", "Number was less than the array's lower bound in the first dimension.");
		}
		if (destinationIndex < 0)
		{
			throw new ArgumentOutOfRangeException("destinationIndex", "Number was less than the array's lower bound in the first dimension.");
		}
		if (sourceIndex + length > sourceArray.getLength())
		{
			throw new ArgumentException("Source array was not long enough. Check srcIndex and length, and the array's lower bounds.");
		}
		if (destinationIndex + length > destinationArray.getLength())
		{
			throw new ArgumentException("Destination array was not long enough. Check destIndex and length, and the array's lower bounds.");
		}
		Object src = sourceArray.array;
		Object dst = destinationArray.array;
		Class<?> srcType = src.getClass().getComponentType();
		Class<?> dstType = dst.getClass().getComponentType();
		// Two arrays of the same primitive type are copied directly. Any other mix that involves a
		// primitive, such as int[] into long[] or Object[] into int[], goes element by element
		// with conversion.
		if (srcType.isPrimitive() || dstType.isPrimitive())
		{
			if (srcType == dstType)
			{
				// System.arraycopy already copies overlapping ranges of one array correctly.
				System.arraycopy(src, sourceIndex, dst, destinationIndex, length);
				return;
			}
			copyElementwise(src, sourceIndex, dst, destinationIndex, length, null);
			return;
		}
		// Interface and Object element types may hold struct instances at run time, so they also
		// take the cloning path. Any other reference type is copied by reference.
		boolean mayHoldStructs = Struct.class.isAssignableFrom(srcType) || srcType.isInterface() || srcType == Object.class;
		if (!mayHoldStructs)
		{
			try
			{
				System.arraycopy(src, sourceIndex, dst, destinationIndex, length);
				return;
			}
			catch (ArrayStoreException e)
			{
				// System.arraycopy may have stored some elements before it failed, so the
				// destination can be left partly overwritten.
				throw new com.aspose.email.system.exceptions.InvalidCastException("At least one element in the source array could not be cast down to the destination array type.", e);
			}
		}
		copyElementwise(src, sourceIndex, dst, destinationIndex, length, initializer);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static <T> void copyElementwise(Object src, int sourceIndex, Object dst, int destinationIndex, int length, ElementInitializer<T> initializer)
	{
		// Every value is read before any is written. This keeps an overlapping copy within one
		// array from reading elements it has already overwritten.
		Object[] values = new Object[length];
		for (int i = 0; i < length; i++)
		{
			Object value = java.lang.reflect.Array.get(src, sourceIndex + i);
			if (value instanceof Struct)
			{
				if (initializer != null)
				{
					// The initializer supplies the destination's struct instance, and CloneTo
					// fills it from the source element.
					Object blank = initializer.createInstance();
					((Struct) value).CloneTo(blank);
					value = blank;
				}
				else
				{
					value = ((Struct) value).Clone();
				}
			}
			values[i] = value;
		}
		Class<?> dstType = dst.getClass().getComponentType();
		for (int i = 0; i < length; i++)
		{
			Object value = values[i];
			if (dstType.isPrimitive())
			{
				value = convertPrimitive(value, dstType);
			}
			try
			{
				// If this fails part way, the destination elements before that point are already
				// written.
				java.lang.reflect.Array.set(dst, destinationIndex + i, value);
			}
			catch (IllegalArgumentException e)
			{
				throw new com.aspose.email.system.exceptions.InvalidCastException("At least one element in the source array could not be cast down to the destination array type.", e);
			}
		}
	}

	/** Widens a boxed primitive to the destination's primitive type, as Array.Copy does. */
	private static Object convertPrimitive(Object value, Class<?> type)
	{
		if (value == null)
		{
			throw new com.aspose.email.system.exceptions.InvalidCastException("Null object cannot be converted to a value type.");
		}
		// A char becomes its numeric code so it can take the Number path below. A char going into
		// a char array is left alone.
		if (value instanceof Character && type != char.class)
		{
			value = Integer.valueOf((Character) value);
		}
		// Narrowing truncates like a Java cast: Integer 300 stored into a byte array becomes 44. A
		// Boolean is returned unchanged and only fits a boolean array.
		if (value instanceof Number)
		{
			Number number = (Number) value;
			if (type == long.class)
			{
				return number.longValue();
			}
			if (type == int.class)
			{
				return number.intValue();
			}
			if (type == short.class)
			{
				return number.shortValue();
			}
			if (type == byte.class)
			{
				return number.byteValue();
			}
			if (type == double.class)
			{
				return number.doubleValue();
			}
			if (type == float.class)
			{
				return number.floatValue();
			}
			if (type == char.class)
			{
				return (char) number.intValue();
			}
		}
		return value;
	}

	/**
	 * Rejects any value outside the int range, so 2^31 fails while -1 is passed on for the
	 * caller's own checks.
	 */
	private static int toInt(long value, String name)
	{
		if (value > Integer.MAX_VALUE || value < Integer.MIN_VALUE)
		{
			throw new ArgumentOutOfRangeException(name, "Arrays larger than 2GB are not supported.");
		}
		return (int) value;
	}

	/** Sets a range of elements to their default values (zero, false, null, a new blank struct). */
	public static void clear(Array array, int index, int length)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		if (index < 0 || length < 0 || index + length > array.getLength())
		{
			throw new com.aspose.email.system.exceptions.IndexOutOfRangeException("Index was outside the bounds of the array.");
		}
		Object target = array.array;
		Class<?> type = target.getClass().getComponentType();
		for (int i = index; i < index + length; i++)
		{
			// Boolean needs its own case because convertPrimitive would return Integer 0, which a
			// boolean array rejects.
			if (type == boolean.class)
			{
				java.lang.reflect.Array.setBoolean(target, i, false);
			}
			else if (type == char.class)
			{
				java.lang.reflect.Array.setChar(target, i, '\0');
			}
			else if (type.isPrimitive())
			{
				java.lang.reflect.Array.set(target, i, convertPrimitive(0, type));
			}
			else
			{
				// A null element stays null even in a struct array. A struct element is replaced
				// by a new instance of its own run-time class, not of the declared element type.
				Object value = java.lang.reflect.Array.get(target, i);
				if (value instanceof Struct)
				{
					java.lang.reflect.Array.set(target, i, newDefault(value.getClass()));
				}
				else
				{
					java.lang.reflect.Array.set(target, i, null);
				}
			}
		}
	}

	/** The default value of a struct type: a new instance from its public no-argument constructor. */
	private static Object newDefault(Class<?> type)
	{
		try
		{
			java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
			// This lets non-public no-argument constructors be used as well.
			constructor.setAccessible(true);
			return constructor.newInstance();
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			// Every failure, including a missing no-argument constructor, is reported this way
			// with the cause attached.
			throw new InvalidOperationException("Cannot create the default value of " + type.getName() + ".", e);
		}
	}

	/** Reverses the order of all elements. */
	public static void reverse(Array array)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		reverse(array, 0, array.getLength());
	}

	/** Reverses the order of the elements in a range. */
	public static void reverse(Array array, int index, int length)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		if (index < 0 || length < 0)
		{
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length", "Non-negative number required.");
		}
		if (index + length > array.getLength())
		{
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}
		Object target = array.array;
		// Swaps pairs from both ends inward. With an odd length the middle element stays put, and
		// lengths 0 and 1 change nothing. Elements are moved, not copied.
		for (int i = index, j = index + length - 1; i < j; i++, j--)
		{
			Object tmp = java.lang.reflect.Array.get(target, i);
			java.lang.reflect.Array.set(target, i, java.lang.reflect.Array.get(target, j));
			java.lang.reflect.Array.set(target, j, tmp);
		}
	}

	/** The index of the first element equal to the value, or -1. */
	public static int indexOf(Array array, Object value)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		return indexOf(array, value, 0, array.getLength());
	}

	public static int indexOf(Array array, Object value, int startIndex)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		// A startIndex beyond the length would give a negative count, but the overload's
		// startIndex check reports that case first.
		return indexOf(array, value, startIndex, array.getLength() - startIndex);
	}

	public static int indexOf(Array array, Object value, int startIndex, int count)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		// startIndex may equal the length. With count 0 that searches nothing and returns -1.
		if (startIndex < 0 || startIndex > array.getLength())
		{
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
		if (count < 0 || startIndex + count > array.getLength())
		{
			throw new ArgumentOutOfRangeException("count", "Count must be positive and count must refer to a location within the string/array/collection.");
		}
		for (int i = startIndex; i < startIndex + count; i++)
		{
			Object element = java.lang.reflect.Array.get(array.array, i);
			// Primitive elements arrive boxed, so the value must box to the same type. Integer 1
			// does not match the element 1 of a long array.
			if (element == null ? value == null : element.equals(value))
			{
				return i;
			}
		}
		return -1;
	}

	/** A list holding the elements of the array, in order. */
	public static <T> List<T> toGenericList(T[] array)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		List<T> list = new List<T>(array.length);
		for (T item : array)
		{
			list.addItem(item);
		}
		return list;
	}

	/** A list holding the elements of the wrapped array (primitives boxed), in order. */
	@SuppressWarnings("unchecked")
	public static <T> List<T> toGenericList(Array array)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		int length = array.getLength();
		List<T> list = new List<T>(length);
		for (int i = 0; i < length; i++)
		{
			// This cast is unchecked, so a wrong T only fails when a caller reads an element.
			list.addItem((T) java.lang.reflect.Array.get(array.array, i));
		}
		return list;
	}
}
