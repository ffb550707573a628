/*
 * Static helpers for primitive arrays: the copy and duplicate overloads return a new array holding
 * the same elements, or null when given null, create allocates a zero-filled int array, and the
 * clear overloads zero a range after checking their arguments.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;

public class ArrayUtils {

    /**
     * Null input yields null rather than an exception; otherwise the result is a separate array,
     * so later writes to either one do not affect the other.
     */
    public static byte[] copy(byte[] array) {
        byte[] result = null;
        if (array != null) {
            result = new byte[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    public static short[] copy(short[] array) {
        short[] result = null;
        if (array != null) {
            result = new short[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    public static int[] copy(int[] array) {
        int[] result = null;
        if (array != null) {
            result = new int[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    /**
     * Behaves exactly like copy(int[]): null gives null, and anything else gives a new array with
     * the same elements.
     */
    public static int[] duplicate(int[] array) {
        int[] result = null;
        if (array != null) {
            result = new int[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    public static long[] copy(long[] array) {
        long[] result = null;
        if (array != null) {
            result = new long[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    public static byte[] duplicate(byte[] array) {
        byte[] result = null;
        if (array != null) {
            result = new byte[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    public static float[] copy(float[] array) {
        float[] result = null;
        if (array != null) {
            result = new float[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    public static double[] copy(double[] array) {
        double[] result = null;
        if (array != null) {
            result = new double[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    /**
     * Java fills the new array with zeros; a negative length makes the allocation throw
     * NegativeArraySizeException.
     */
    public static int[] create(int length) {
        return new int[length];
    }

    /**
     * Zeroes length elements starting at index; a null array or a negative length is rejected
     * before any element is touched.
     */
    public static void clear(byte[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        // Comparing against array.length - length cannot overflow because length is non-negative,
        // unlike index + length; for a 10-element array, index 8 with length 3 fails because 8 >
        // 7, while index 7 passes and clears slots 7 to 9.
        if (index > array.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Same checks and zeroing as the byte overload, applied to an int array.
     */
    public static void clear(int[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    public static void clear(long[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

}
