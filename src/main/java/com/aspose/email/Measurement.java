/*
 * Stores a tagged measurement in the low 32 bits of a long: a 5-bit type tag (0–31) sits in bits
 * 27–31 and a signed 27-bit payload sits below it. Constructors and factories build the packed
 * value from booleans, ints, raw values or unit-coded numbers, scaling each number by the factor
 * for its code. Predicates such as isTriple compare only the tag bits. Getters sign-extend the
 * payload and divide it back by a unit factor. toString picks its format from the tag, and
 * equality, hashing and copying all work on the packed bits alone.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.common.FloatConverter;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.StructRegistry;
import com.aspose.email.system.Struct;

// The packed value keeps a 5-bit type tag above a 27-bit payload.
class Measurement extends Struct
{
	/**
	 * Packed value 0 gives tag 0 and payload 0, so isNone is true for this constant.
	 */
	static final Measurement ZERO = new Measurement();
	static final Measurement TRUE_VALUE = new Measurement(true);
	static final Measurement FALSE_VALUE = new Measurement(false);

	/**
	 * widthFromCode clamps its code into 1..7 and uses it as a 1-based index here, so the array
	 * must keep exactly seven entries.
	 */
	static final int[] presetWidths = new int[] { 151, 200, 240, 271, 360, 480, 720 };
	static final int[] presetHeights = new int[] { 160, 220, 260, 320, 420, 620 };

	/**
	 * Registers a factory at class load so the struct registry can create blank instances of this
	 * type.
	 */
	static
	{
		StructRegistry.register(Measurement.class, new StructFactory()
		{
			public Measurement createMeasurement()
			{
				return new Measurement();
			}

			@Override
			public Object create()
			{
				return createMeasurement();
			}
		});
	}

	/**
	 * Only the low 32 bits are meaningful; every reader masks with 0xFFFFFFFF before extracting
	 * the tag or the payload.
	 */
	private long packedValue;

	public Measurement()
	{
	}

	Measurement(boolean source)
	{
		this.packedValue = encodeBool(source);
	}

	Measurement(byte source, int source2)
	{
		this.packedValue = encode(source, source2);
	}

	Measurement(short source, int source2)
	{

		this.packedValue = encodeInt(source, source2);
	}

	/**
	 * Stores the low 27 bits of the duplicate's packed value under tag 6, so any higher bits of
	 * the raw value are dropped.
	 */
	Measurement(RawValue source)
	{


		this.packedValue = encodeRaw(source.duplicate());
	}

	static Measurement ofInt(int source)
	{
		Measurement m = new Measurement();
		// Tag 5 is 5 << 27 = 0x28000000; for source -1 the payload is 0x7FFFFFF, the packed value
		// is 0x2FFFFFFF, and getValue returns -1 again.
		long flag = typeMask((byte) 5) & 0x00000000FFFFFFFFL;
		long intPart = source & 0x7FFFFFF & 0x00000000FFFFFFFFL;
		m.packedValue = flag | intPart;
		return m;
	}

	void setFloat(short code, float value)
	{
		this.packedValue = encodeFloat(code, value);
	}

	private static long encodeBool(boolean source)
	{

		// Tag 2 with payload 1 for true and 0 for false; isNonZero reads it back.
		long flag = typeMask((byte) 2) & 0x00000000FFFFFFFFL;
		long inner = (source ? 1L : 0L);
		return flag | inner;
	}

	private static long encode(byte tag, int value)
	{
		// The tag is placed as given, so only tags 0–31 fit the 5-bit field; the payload keeps its
		// low 27 bits.
		return (tag << 27) | (value & 0x7FFFFFF);
	}

	/**
	 * Each code picks a tag and a scale factor. Codes 0–6 all use tag 10 but different factors, so
	 * the tag alone does not record which code was used. For example, code 2 with 2.5 stores 400,
	 * and getTwipsFloat gives back 2.5.
	 */
	private static long encodeFloat(short code, float source)
	{
		long flag;
		long term;
		switch (code)
		{
			case 0:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				// The cast truncates toward zero, so 2.99 stores 2. A negative value such as -3
				// survives as 0x7FFFFFD and decodes to -3.
				term = (long) source & 0x7FFFFFF;
				return flag | term;
			case 1:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				term = (long) (source * 8.0F) & 0x7FFFFFF;
				return flag | term;
			case 2:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				term = (long) (source * 160.0F) & 0x7FFFFFF;
				return flag | term;
			case 3:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				term = (long) (source * 1920.0F) & 0x7FFFFFF;
				return flag | term;
			case 4:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				// getInchesFloat divides by the same 11520, so 0.5 stores 5760 and reads back as
				// 0.5.
				term = (long) (source * 11520.0F) & 0x7FFFFFF;
				return flag | term;
			case 5:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				term = (long) (source * 4535.433F) & 0x7FFFFFF;
				return flag | term;
			case 6:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				term = (long) (source * 453.5433F) & 0x7FFFFFF;
				return flag | term;
			case 7:
				flag = typeMask((byte) 15) & 0x00000000FFFFFFFFL;
				term = (long) source & 0x7FFFFFF;
				return flag | term;
			case 8:
				flag = typeMask((byte) 12) & 0x00000000FFFFFFFFL;
				term = (long) (source * 96.0F) & 0x7FFFFFF;
				return flag | term;
			case 9:
				flag = typeMask((byte) 13) & 0x00000000FFFFFFFFL;
				term = (long) (source * 160.0F) & 0x7FFFFFF;
				return flag | term;
			case 10:
				flag = typeMask((byte) 14) & 0x00000000FFFFFFFFL;
				term = (long) (source * 160.0F) & 0x7FFFFFF;
				return flag | term;
			case 11:
				flag = typeMask((byte) 16) & 0x00000000FFFFFFFFL;
				// Converts through int rather than long before masking; either way, only the low
				// 27 bits are kept.
				int val = (int) source;
				term = (val & 0x7FFFFFF);
				return flag | term;
			case 12:
				flag = typeMask((byte) 9) & 0x00000000FFFFFFFFL;
				term = (long) source & 0x7FFFFFF;
				return flag | term;
			// Unknown codes give 0, which is tag 0, so isNone reports true for the result.
			default:
				return 0L;
		}
	}

	/**
	 * Mirrors encodeFloat with whole-number factors (codes 5 and 6 use 4535 and 453). The
	 * multiplication is done in int, and the result must fit the signed 27-bit range of ±2^26.
	 * With factor 11520, values beyond about ±5825 wrap around.
	 */
	private static long encodeInt(short code, int value)
	{
		long flag = 0L;
		switch (code)
		{
			case 0:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				return flag | (long)(value & 0x7FFFFFF);
			case 1:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				return flag | (long)((value * 8) & 0x7FFFFFF);
			case 2:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				return flag | (long)((value * 160) & 0x7FFFFFF);
			case 3:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				return flag | (long)((value * 1920) & 0x7FFFFFF);
			case 4:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				return flag | (long)((value * 11520) & 0x7FFFFFF);
			case 5:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				return flag | (long)((value * 4535) & 0x7FFFFFF);
			case 6:
				flag = typeMask((byte) 10) & 0x00000000FFFFFFFFL;
				return flag | (long)((value * 453) & 0x7FFFFFF);
			case 7:
				flag = typeMask((byte) 15) & 0x00000000FFFFFFFFL;
				return flag | (long)(value & 0x7FFFFFF);
			case 8:
				flag = typeMask((byte) 12) & 0x00000000FFFFFFFFL;
				return flag | (long)((value * 96) & 0x7FFFFFF);
			case 9:
				flag = typeMask((byte) 13) & 0x00000000FFFFFFFFL;
				return flag | (long)((value * 160) & 0x7FFFFFF);
			case 10:
				flag = typeMask((byte) 14) & 0x00000000FFFFFFFFL;
				return flag | (long)((value * 160) & 0x7FFFFFF);
			case 11:
				flag = typeMask((byte) 16) & 0x00000000FFFFFFFFL;
				return flag | (long)(value & 0x7FFFFFF);
			case 12:
				flag = typeMask((byte) 9) & 0x00000000FFFFFFFFL;
				return flag | (long)(value & 0x7FFFFFF);
		}
		// Codes outside 0–12 fall out of the switch and encode as tag 0 with payload 0.
		return 0L;
	}

	private static long encodeRaw(RawValue source)
	{
		long flag = typeMask((byte) 6) & 0x00000000FFFFFFFFL;
		long payload = source.getPackedValue() & 0x00000000FFFFFFFFL & 0x7FFFFFF;
		return flag | payload;
	}

	long getTypeBits()
	{

		// 0xF8000000 selects bits 27–31, so the result is the tag still shifted into place and is
		// compared directly against typeMask.
		long mask = 0xF8000000L;
		return this.packedValue & 0x00000000FFFFFFFFL & mask;
	}

	static long typeMask(byte tag)
	{
		return (long) tag << 27;
	}

	byte getType()
	{
		long unsignedPacked = this.packedValue & 0x00000000FFFFFFFFL;
		long unsignedPayload = unsignedPacked & 0x7FFFFFF;

		// Clearing the payload leaves only the tag bits, and shifting right by 27 yields 0–31.
		return (byte) ((unsignedPacked & ~unsignedPayload) >> 27);
	}

	int getValue()
	{
		long unsignedPacked = this.packedValue & 0x00000000FFFFFFFFL;
		long unsignedPayload = unsignedPacked & 0x7FFFFFF;
		// Shifting left by 5 moves payload bit 26 into the int sign bit, and the arithmetic shift
		// back sign-extends it, so 0x7FFFFFF becomes -1.
		long shifted = unsignedPayload << 5;
		return ((int) (shifted & 0x00000000FFFFFFFFL)) >> 5;
	}

	long getRawValue()
	{

		long unsignedPacked = this.packedValue & 0x00000000FFFFFFFFL;
		return unsignedPacked & 0x7FFFFFF;
	}

	boolean isNone()
	{

		final long targetTag = 0L;
		return getTypeBits() == typeMask((byte) targetTag);
	}

	boolean isBoolean()
	{

		final long targetTag = 2L;
		return getTypeBits() == typeMask((byte) targetTag);
	}

	boolean isType3()
	{

		final long targetTag = 3L;
		return getTypeBits() == typeMask((byte) targetTag);
	}

	/**
	 * True for tag 3 or tag 4.
	 */
	boolean isLengthLike()
	{
		if (isType3() == false)
			return isPercent();
		return true;
	}

	boolean isPercent()
	{

		final long targetTag = 4L;
		return getTypeBits() == typeMask((byte) targetTag);
	}

	boolean isRawType()
	{

		final long targetTag = 6L;
		return getTypeBits() == typeMask((byte) targetTag);
	}

	boolean isScale()
	{

		final long targetTag = 9L;
		return getTypeBits() == typeMask((byte) targetTag);
	}

	boolean isTriple()
	{

		final long targetTag = 10L;
		return getTypeBits() == typeMask((byte) targetTag);
	}

	boolean isPoints()
	{

		final long targetTag = 12L;
		return getTypeBits() == typeMask((byte) targetTag);
	}

	boolean isEmptyType()
	{

		final long targetTag = 15L;
		return getTypeBits() == typeMask((byte) targetTag);
	}

	boolean isFlagType()
	{

		final long targetTag = 16L;
		return getTypeBits() == typeMask((byte) targetTag);
	}

	boolean isDimensionType()
	{
		// True for tags 10, 11 and 12.
		if (getTypeBits() == typeMask((byte) 10) || getTypeBits() == typeMask((byte) 11))
			return true;

		final long targetTag = 12L;
		return getTypeBits() == typeMask((byte) targetTag);
	}

	int getValueAsInt()
	{
		return getValue();
	}

	int getValueAsCount()
	{
		return getValue();
	}

	boolean isNonZero()
	{

		// Unlike getValue, this tests the unsigned payload, so any non-zero bit pattern counts,
		// negative payloads included.
		long value = getRawValue() & 0x00000000FFFFFFFFL;
		return (int) value != 0;
	}

	int getLowBits()
	{
		return (int)(getRawValue() & 0x00000000FFFFFFFFL);
	}

	RawValue toRaw()
	{
		return new RawValue(getRawValue());
	}

	float getRatio()
	{
		return getValue() / 10000.0F;
	}

	int getInt0()
	{
		return getValue();
	}

	float getPercentage()
	{
		return getValue() / 10000.0F;
	}

	int getIndex()
	{
		return getValue();
	}

	int getCount()
	{
		return getValue();
	}

	int getOrdinal()
	{
		return getValue();
	}

	int getSlot()
	{
		return getValue();
	}

	int getIdentifier()
	{
		return getValue();
	}

	int getEighths()
	{
		return getValue() / 8;
	}

	float getTwipsFloat()
	{
		return getValue() / 160.0F;
	}

	int getTwipsInt()
	{
		return getValue() / 160;
	}

	float getInchesFloat()
	{
		return getValue() / 11520.0F;
	}

	float getMillimeters()
	{
		return getValue() / 453.5433F;
	}

	int getPosition()
	{
		return getValue();
	}

	float getPixelsFloat()
	{
		// The constant is 1/1440. For a payload of 11520: 11520 / 8 = 1440, times 1/1440 gives 1,
		// and times 96 gives 96.
		return (float)((double)(getValue() / 8.0F) * 0.0006944444444444445D * 96.0D);
	}

	int getPixelsInt()
	{
		// The int cast truncates toward zero after the same arithmetic as getPixelsFloat.
		return (int)((double)(getValue() / 8.0F) * 0.0006944444444444445D * 96.0D);
	}

	float getTwipsFloatA()
	{
		return getValue() / 160.0F;
	}

	float getTwipsFloatB()
	{
		return getValue() / 160.0F;
	}

	int getLevel()
	{
		return getValue();
	}

	static int widthFromCode(int code)
	{
		// Codes are clamped to 1..7 before indexing, so 0 gives 151, 3 gives 240 and 9 gives 720.
		int bucket = MathHelper.max(1, MathHelper.min(7, code));
		return presetWidths[bucket - 1];
	}

	static int heightIndex(int height)
	{
		// Returns the 1-based position of the first preset strictly above the height. For example,
		// 150 gives 1, 220 gives 3 because equality does not match, and 700 gives 7.
		for (int i = 0; i < presetHeights.length; i++)
		{
			if (height < presetHeights[i])
				return i + 1;
		}
		return presetHeights.length + 1;
	}

	public String toString()
	{
		// Formats by tag. Tags 10 and 11 print three conversions of the same payload, and tags 15
		// and 16 concatenate nothing.
		switch (getType())
		{
			case 0:
				return StringDecoder.decode(new byte[] {});
			case 1:
				return StringDecoder.decode(new byte[] {});
			case 2:
				// Tag 2 prints whether the payload is non-zero rather than its numeric value.
				return BooleanConverter.toString(isNonZero());
			case 3:
				return StringHelper.concat(new String[]
						{StringDecoder.decode(
						new byte[] {}), IntConverter.toString(
						getValueAsInt()) });
			case 4:
				return StringHelper.concat(new String[]
						{StringDecoder.decode(
						new byte[] {}), IntConverter.toString(
						getValueAsCount()) });
			case 5:
				return StringHelper.concat(new String[]
						{StringDecoder.decode(
						new byte[] {}), IntConverter.toString(
						getLowBits()) });
			case 6:
				return StringHelper.concat(new String[]
						{StringDecoder.decode(
						new byte[] {}), toRaw().toString() });
			case 7:
				return StringHelper.concat(
					new String[]
						{
							IntConverter.toString(this.getIndex()),
							StringDecoder.decode(
						new byte[] {})
						});
			case 8:
				return StringHelper.concat(
					new String[]
						{FloatConverter.toString(this.getPercentage()),
							StringDecoder.decode(
						new byte[] {})
						});
			case 9:
				return StringHelper.concat(new String[]
					{FloatConverter.toString(this.getRatio()), StringDecoder.decode(new byte[] {})});
			case 10:
				return StringHelper.concat(new String[]
						{FloatConverter.toString(
						getTwipsFloat()), StringDecoder.decode(
						new byte[] {}), FloatConverter.toString(
						getInchesFloat()), StringDecoder.decode(
						new byte[] {}), FloatConverter.toString(
						getMillimeters()), StringDecoder.decode(
						new byte[] {}) });
			case 11:
				return StringHelper.concat(new String[]
						{FloatConverter.toString(
						getTwipsFloat()), StringDecoder.decode(
						new byte[] {}), FloatConverter.toString(
						getInchesFloat()), StringDecoder.decode(
						new byte[] {}), FloatConverter.toString(
						getMillimeters()), StringDecoder.decode(
						new byte[] {}) });
			case 12:
				return StringHelper.concat(
					new String[]
						{FloatConverter.toString(this.getPixelsFloat()),
							StringDecoder.decode(
						new byte[] {})
						});
			case 13:
				return StringHelper.concat(new String[]
					{FloatConverter.toString(this.getTwipsFloatA()), StringDecoder.decode(new byte[] {})});
			case 14:
				return StringHelper.concat(new String[]
					{FloatConverter.toString(this.getTwipsFloatB()), StringDecoder.decode(new byte[] {})});
			case 15:
				return StringHelper.concat(new String[] {});
			case 16:
				return StringHelper.concat(new String[] {});
			case 17:
				return StringHelper.concat(new String[]
					{IntConverter.toString(this.getIndex()), StringDecoder.decode(new byte[] {})});
			case 18:
				return StringHelper.concat(new String[]
					{IntConverter.toString(this.getCount()), StringDecoder.decode(new byte[] {})});
			case 19:
				return StringHelper.concat(new String[]
					{IntConverter.toString(this.getOrdinal()), StringDecoder.decode(new byte[] {})});
			case 20:
				return StringHelper.concat(new String[]
					{IntConverter.toString(this.getSlot()), StringDecoder.decode(new byte[] {})});
		}

		// Reached for tags 21–31, which no case handles.
		return StringDecoder.decode(
			new byte[] {});
	}

	/**
	 * Copies the packed bits only; after the call the target has the same tag and payload as this
	 * instance.
	 */
	public void copyTo(Measurement target)
	{
		target.packedValue = this.packedValue;
	}

	public Measurement duplicate()
	{
		Measurement copy = new Measurement();
		copyTo(copy);
		return copy;
	}

	public Object clone()
	{
		return duplicate();
	}

	private boolean sameBits(Measurement target)
	{
		if (target.packedValue != this.packedValue)
		{
			return false;
		}
		return true;
	}

	/**
	 * Folds the high half into the low half of the long, so values equal under equals hash alike.
	 */
	public int hashCode()
	{
		int prime = 31;
		int result = 31 * 1 + (int)(this.packedValue ^ this.packedValue >>> 32);
		return result;
	}

	/**
	 * Two instances are equal exactly when their whole packed longs match.
	 */
	public boolean equals(Object obj)
	{
		assert (obj != null);
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof Measurement))
		{
			return false;
		}
		return sameBits((Measurement) obj);
	}

	public Object Clone()
	{

		return (Object) duplicate();
	}

	/**
	 * Throws ClassCastException if the target is not a Measurement.
	 */
	public void CloneTo(Object target)
	{

		copyTo((Measurement) target);
	}
}
