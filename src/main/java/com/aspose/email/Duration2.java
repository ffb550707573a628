/*
 * Value type holding a unit, a major number and a minor number, with copy, clone and
 * value-equality support. When the unit is 0, toString prints only the minor number. Otherwise it
 * formats the unit's name with both numbers. getUnitName throws ArgumentOutOfRangeException for
 * units outside 0 to 3. equals and hashCode both use all three fields, so equal values hash alike.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Duration2 extends Struct {
	public Duration2() {

	}

	public Duration2(int u, int major, int minor) {
		this.unit = u;
		this.major = major;
		this.minor = minor;
	}

	public int getUnit() {
		return this.unit;
	}

	public int getMinor() {
		return this.minor;
	}

	public int getMajor() {
		return this.major;
	}

	@Override
	public String toString() {
		// Unit 0 yields just the minor number, so Duration2(0, 5, 7) prints as "7".
		if (this.unit == 0) {
			return IntConverter.toString(this.minor);
		} else {
			return StringFormatter.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { getUnitName(this.unit), TypeConverter.convertToString(this.major),
							TypeConverter.convertToString(this.minor) });
		}
	}

	private String getUnitName(int u) {
		switch (u) {
			case 0:
				return StringDecoder.decode(new byte[] {});
			case 1:
				return StringDecoder.decode(new byte[] {});
			case 2:
				return StringDecoder.decode(new byte[] {});
			case 3:
				return StringDecoder.decode(new byte[] {});
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
	}

	private int unit;
	private int major;
	private int minor;

	public void copyTo(Duration2 target) {
		target.unit = this.unit;
		target.major = this.major;
		target.minor = this.minor;
	}

	public Duration2 copy() {
		Duration2 target = new Duration2();
		copyTo(target);
		return target;
	}

	/**
	 * Clone and CloneTo delegate to copy and copyTo; CloneTo throws ClassCastException if target
	 * is not a Duration2.
	 */
	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object target) {
		copyTo((Duration2) target);
	}

	private boolean isSameAs(Duration2 value) {
		return value.unit == this.unit && value.major == this.major && value.minor == this.minor;
	}

	@Override
	public Object clone() {
		return copy();
	}

	@Override
	public int hashCode() {
		// Standard 31-multiplier hash over unit, minor and major, the same fields isSameAs
		// compares.
		int result = 1;
		result = 31 * result + this.unit;
		result = 31 * result + this.minor;
		result = 31 * result + this.major;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;

		// If both are referring to same object
		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		// If types does not match
		if (!(obj instanceof Duration2))
			return false;

		return isSameAs((Duration2) obj);
	}

}
