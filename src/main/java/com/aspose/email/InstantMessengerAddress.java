package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Represents an instant messaging address of a contact.
 *  
 */
public class InstantMessengerAddress implements Comparable {
	private InstantMessengerCategory category;

	/**
	 * Gets or sets whether this instant messenger address is the prefered contact means.
	 *  
	 * @return Whether this instant messenger address is the prefered contact means.
	 */
	public boolean getPrefered() {
		return prefered;
	}

	/**
	 * Gets or sets whether this instant messenger address is the prefered contact means.
	 *  
	 * @param value Whether this instant messenger address is the prefered contact means.
	 */
	public void setPrefered(boolean value) {
		prefered = value;
	}

	private boolean prefered;

	/**
	 * Gets or sets the category of this instant messenger address.
	 *  
	 * @return The category of this instant messenger address.
	 */
	public InstantMessengerCategory getCategory() {
		return category;
	}

	/**
	 * Gets or sets the category of this instant messenger address.
	 *  
	 * @param value The category of this instant messenger address.
	 */
	public void setCategory(InstantMessengerCategory value) {
		category = value;
	}

	private String address;

	/**
	 * Gets or sets the address.
	 *  
	 * @return The address.
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Gets or sets the address.
	 *  
	 * @param value The address.
	 */
	public void setAddress(String value) {
		address = value;
	}

	/**
	 * Returns a string that represents this instant messenger address.
	 *  
	 * @return A string built from the category and the address.
	 */
	public String toString() {
		return StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
				new Object[]{getCategory(), getAddress()});
	}

	/**
	 * Serves as a hash function for a particular type.
	 *  
	 * @return A hash code for the current Object.
	 */
	public int hashCode() {
		return getAddress() == null ? super.hashCode() : getAddress().hashCode();
	}

	/**
	 * Returns the hash code of the specified instant messenger address.
	 *  
	 * @param obj The instant messenger address.
	 * @return The hash code of obj.
	 */
	public int hashCode(Object obj) {
		if (obj == null)
			throw new AsposeArgumentNullException("Parameter can not be null");

		if (!TypeConverter.isInstance(obj, InstantMessengerAddress.class))
			throw new AsposeArgumentException("Parameter is not compatible");

		return obj.hashCode();
	}

	/**
	 * Determines whether the specified object is equal to the current instance.
	 *  
	 * @param obj The instant messenger address to compare with.
	 * @return True if the string representations are equal; otherwise, false.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (!TypeConverter.isInstance(obj, InstantMessengerAddress.class))
			return false;

		return StringFormatter.areEqual(toString(), obj.toString());
	}

	/**
	 * Determines whether two instant messenger addresses are equal.
	 *  
	 * @param x The first instance of comparison.
	 * @param y The second instance of comparison.
	 * @return True if instances are equal; otherwise, false.
	 */
	public boolean equals(Object x, Object y) {
		if (x == null && y == null)
			return true;

		if (x == null || y == null)
			return false;

		if (!TypeConverter.isInstance(x, InstantMessengerAddress.class))
			throw new AsposeArgumentException("Parameter is not compatible");

		return x.equals(y);
	}

	/**
	 * Compares two instances of InstantMessengerAddress for equality.
	 * @param x The first instance of comparison.
	 * @param y The second instance of comparison.
	 * @return True if instances are equal; otherwise, false.
	 */
	public static boolean op_Equality(InstantMessengerAddress x, InstantMessengerAddress y) {
		if (x == null && y == null)
			return true;

		if (x == null || y == null)
			return false;
			
		return x.equals(y);
	}

	/**
	 * Compares two instances of InstantMessengerAddress for inequality.
	 * @param x The first instance of comparison.
	 * @param y The second instance of comparison.
	 * @return True if instances are not equal; otherwise, false.
	 */
	public static boolean op_Inequality(InstantMessengerAddress x, InstantMessengerAddress y) {
		return !op_Equality(x, y);
	}

	/**
	 * Compare the current instance with another Object of the same type and returns an integer that indicates whether the current instanceprecedes, follows, or occurs in the same position in the sort order as the other Object.
	 *  
	 * @param obj An object to compare with this instance.
	 * @return Value Condition Less than zero  This instance precedes obj in the sort order. Zero  This instance occurs in the same position in the sort order as obj. Greater than zero  This instance follows obj in the sort order.
	 */
	public int compareTo(Object obj) {
		if (obj == null)
			return 1;

		if (!TypeConverter.isInstance(obj, InstantMessengerAddress.class))
			throw new AsposeArgumentException("Parameter is not compatible");

		InstantMessengerAddress iMAddress = (InstantMessengerAddress) obj;
		return StringFormatter.compare(getAddress(), iMAddress.getAddress(), EncodingUtils.getSupportedVersion());
	}
}
