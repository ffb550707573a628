/*
 * Represents a decimal value as an immutable BigDecimal held in a replaceable field. Every
 * constructor except the no-argument one, and every factory or arithmetic method, passes through
 * the BigDecimal constructor, which enforces the 96-bit magnitude limit. Arithmetic results go
 * through round28 first, which trims scale and digits before that overflow check. The conversions
 * cover the four-int bit layout in both directions, truncating integer casts, and text. Equality
 * is numeric, so values that differ only in trailing zeros are equal.
 */
package com.aspose.email.internal.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * System.Decimal: a mutable value (struct) holding a 96-bit scaled integer, kept here as a BigDecimal.
 */
public class Decimal implements Comparable<Decimal>, CurrencyValue
{
	/**
	 * 2^96 - 1, the largest 96-bit unsigned integer; larger magnitudes are rejected.
	 */
	private static final BigDecimal MAX = new BigDecimal(new BigInteger("79228162514264337593543950335"));

	public static final Decimal MIN_VALUE = new Decimal(MAX.negate());
	public static final Decimal MAX_VALUE = new Decimal(MAX);
	public static final Decimal ZERO = new Decimal(BigDecimal.ZERO);

	/**
	 * BigDecimal is immutable, so copy and copyTo can share one instance; replacing this field is
	 * how assignment into an existing Decimal happens.
	 */
	protected BigDecimal value;

	public Decimal()
	{
		this.value = BigDecimal.ZERO;
	}

	public Decimal(BigDecimal value)
	{
		// Only the magnitude is checked here and the scale is not limited, which is why arithmetic
		// results pass through round28 first.
		if (value.abs().compareTo(MAX) > 0)
			throw new com.aspose.email.system.exceptions.OverflowException("Value was either too large or too small for a Decimal.");
		this.value = value;
	}

	/** new Decimal(int[] bits): lo, mid, hi words of the 96-bit integer, then flags (scale in bits 16-23, sign in bit 31). */
	public Decimal(int[] bits)
	{
		this(fromBitsValue(bits));
	}


	private static BigDecimal fromBitsValue(int[] bits)
	{
		if (bits == null || bits.length != 4)
			throw new com.aspose.email.system.exceptions.ArgumentException("Decimal byte array constructor requires an array of length four containing valid decimal bytes.");
		int flags = bits[3];
		// Scale comes from bits 16-23 and the sign from bit 31; the mask 0x7F00FFFF covers every
		// other bit, and all of those must be zero.
		int scale = (flags >> 16) & 0xFF;
		if ((flags & 0x7F00FFFF) != 0 || scale > 28)
			throw new com.aspose.email.system.exceptions.ArgumentException("Decimal byte array constructor requires an array of length four containing valid decimal bytes.");
		// Each word is read unsigned before shifting; {1, 0, 0, 0x00020000} gives unscaled 1 at
		// scale 2, which is 0.01.
		BigInteger unscaled = BigInteger.valueOf(bits[2] & 0xFFFFFFFFL).shiftLeft(64)
				.or(BigInteger.valueOf(bits[1] & 0xFFFFFFFFL).shiftLeft(32))
				.or(BigInteger.valueOf(bits[0] & 0xFFFFFFFFL));
		// flags < 0 is the same test as bit 31 being set, so 0x80020000 turns the example above
		// into -0.01.
		if (flags < 0)
			unscaled = unscaled.negate();
		return new BigDecimal(unscaled, scale);
	}

	/** Decimal.Parse with the invariant culture. */
	public Decimal(String text)
	{
		this(Numbers.parseDecimal(text));
	}

	/** This value (the Decimal behind a currency or numeric value). */
	public Decimal raw()
	{
		return this;
	}

	public Decimal getValue()
	{
		return this;
	}

	/** The value as text (Decimal.ToString() in the invariant culture). */
	public String getText()
	{
		return toString();
	}

	/** The value as an index: truncated to a whole number (Decimal.ToInt64). */
	public long getIndex()
	{
		return toInt64(this);
	}

	/** Decimal.ToInt32: truncates toward zero; OverflowException outside the Int32 range. */
	public static int toInt32(Decimal d)
	{
		// setScale(0, DOWN) truncates toward zero, so -2.7 becomes -2 before the range check.
		BigDecimal t = d.value.setScale(0, RoundingMode.DOWN);
		if (t.compareTo(BigDecimal.valueOf(Integer.MIN_VALUE)) < 0 || t.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) > 0)
			throw new com.aspose.email.system.exceptions.OverflowException("Value was either too large or too small for an Int32.");
		return t.intValue();
	}

	/** Decimal.ToInt64: truncates toward zero; OverflowException outside the Int64 range. */
	public static long toInt64(Decimal d)
	{
		BigDecimal t = d.value.setScale(0, RoundingMode.DOWN);
		if (t.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) < 0 || t.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) > 0)
			throw new com.aspose.email.system.exceptions.OverflowException("Value was either too large or too small for an Int64.");
		return t.longValue();
	}

	/** Math.Ceiling(decimal). */
	public static Decimal ceiling(Decimal d)
	{
		// CEILING rounds toward positive infinity: 2.1 gives 3 and -2.1 gives -2.
		return new Decimal(d.value.setScale(0, RoundingMode.CEILING));
	}

	public static Decimal fromBigDecimal(BigDecimal value)
	{
		return new Decimal(value);
	}

	public static Decimal fromInt32(int value)
	{
		return new Decimal(BigDecimal.valueOf(value));
	}

	public static Decimal fromInt16(short value)
	{
		return new Decimal(BigDecimal.valueOf(value));
	}

	public static Decimal fromInt64(long value)
	{
		return new Decimal(BigDecimal.valueOf(value));
	}

	/** A .NET uint held in a long (or int bits). */
	public static Decimal fromUInt32(long value)
	{
		// Masks to the unsigned 32-bit value, so an argument of -1 yields 4294967295.
		return new Decimal(BigDecimal.valueOf(value & 0xFFFFFFFFL));
	}

	public BigDecimal toBigDecimal()
	{
		return value;
	}

	public Decimal copy()
	{
		// The new Decimal shares this BigDecimal; the constructor's range check cannot fail for a
		// value already in range.
		return new Decimal(value);
	}

	public void copyTo(Decimal target)
	{
		// Overwrites the target's value directly and skips the range check, which the source
		// already satisfies.
		target.value = this.value;
	}

	public static Decimal multiply(Decimal a, Decimal b)
	{
		// The exact product goes through round28, and the constructor throws OverflowException if
		// the integer part still exceeds MAX.
		return new Decimal(round28(a.value.multiply(b.value)));
	}

	public static Decimal divide(Decimal a, Decimal b)
	{
		if (b.value.signum() == 0)
			throw new ArithmeticException("Attempted to divide by zero.");
		// The quotient is rounded to 29 significant digits, half to even, before round28; 1 / 3
		// gives 29 threes after the point, which round28 cuts to 28.
		return new Decimal(round28(a.value.divide(b.value, new MathContext(29, RoundingMode.HALF_EVEN))));
	}

	public static Decimal add(Decimal a, Decimal b)
	{
		return new Decimal(round28(a.value.add(b.value)));
	}

	/**
	 * Applies two limits in order, always rounding half to even: at most 28 fraction digits, then
	 * at most 96 bits in the unscaled integer. Negative scales become 0 so that getBits can encode
	 * the result.
	 */
	private static BigDecimal round28(BigDecimal v)
	{
		if (v.scale() > 28)
			v = v.setScale(28, RoundingMode.HALF_EVEN);
		if (v.unscaledValue().bitLength() > 96)
		{
			// Drops the digits beyond 29 (at least one) from the fraction without going below
			// scale 0; 30 significant digits at scale 10 drop to scale 9, and if those 29 digits
			// still exceed 2^96 - 1 the next step drops one more.
			int excess = v.precision() - 29;
			v = v.setScale(Math.max(0, v.scale() - Math.max(1, excess)), RoundingMode.HALF_EVEN);
			if (v.unscaledValue().bitLength() > 96 && v.scale() > 0)
				v = v.setScale(v.scale() - 1, RoundingMode.HALF_EVEN);
		}
		// Raising a negative scale to 0 only appends zeros, so no rounding mode is needed.
		if (v.scale() < 0)
			v = v.setScale(0);
		return v;
	}

	public static boolean isEqual(Decimal a, Decimal b)
	{
		// All comparisons use compareTo, so 1.0 and 1.00 count as equal.
		return a.value.compareTo(b.value) == 0;
	}

	public static boolean isNotEqual(Decimal a, Decimal b)
	{
		return a.value.compareTo(b.value) != 0;
	}

	public static boolean isGreaterThan(Decimal a, Decimal b)
	{
		return a.value.compareTo(b.value) > 0;
	}

	public static boolean isGreaterThanOrEqual(Decimal a, Decimal b)
	{
		return a.value.compareTo(b.value) >= 0;
	}


	/** Decimal.GetBits: lo, mid, hi 32-bit words of the unscaled integer, then the scale and sign flags. */
	public static int[] getBits(Decimal d)
	{
		BigDecimal v = d.value;
		// A negative scale is widened to 0, which is exact because it only appends zeros; the
		// unscaled magnitude then fits in three words because MAX is 2^96 - 1.
		int scale = Math.max(0, v.scale());
		BigInteger unscaled = v.setScale(scale).unscaledValue();
		BigInteger abs = unscaled.abs();
		int lo = abs.intValue();
		int mid = abs.shiftRight(32).intValue();
		int hi = abs.shiftRight(64).intValue();
		// The sign goes into bit 31 of flags and the words hold the magnitude: -0.01 gives lo 1
		// and flags 0x80020000.
		int flags = (scale << 16) | (unscaled.signum() < 0 ? 0x80000000 : 0);
		return new int[] { lo, mid, hi, flags };
	}

	public int compareTo(Decimal other)
	{
		return value.compareTo(other.value);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof Decimal && ((Decimal) obj).value.compareTo(value) == 0;
	}

	@Override
	public int hashCode()
	{
		// Strips trailing zeros before hashing so values equal under equals, such as 1.0 and 1.00,
		// hash alike.
		return value.stripTrailingZeros().hashCode();
	}

	@Override
	public String toString()
	{
		// Plain notation keeps the stored scale, so a value built as 1.00 prints "1.00".
		return value.toPlainString();
	}

	public String toString(String format)
	{
		return CompositeFormatter.formatDecimal(value, format);
	}
}
